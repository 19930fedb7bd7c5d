/*
 * Shows a single tip. The title and body come from the intent extras TieuDe and NoiDung, and two
 * image buttons step the body's font size up or down. A banner ad is loaded into
 * layoutquangcaomain, and its container is shown once an ad arrives.
 */
package com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.CamNangTanGaiCuaTrai;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.SolraRio.GuiLoiYeuThuong.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

@SuppressLint("Registered")
public class NoiDungTanGaiCuaTrai extends AppCompatActivity {
    /**
     * Font size in sp, changed by 1 per tap. It is not read from the layout, so the first tap sets
     * 21 or 19 sp whatever size the layout used.
     */
    private int textSize = 20;
    @SuppressLint({"SetTextI18n", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nd_detail);

        final LinearLayout adContainer = findViewById(R.id.layoutquangcaomain);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        final BaseAdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Banner));
        adView.setAdSize(AdSize.BANNER);
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adContainer.setVisibility(View.VISIBLE);

            }
        });
        final TextView tv = findViewById(R.id.tvtruyen);
        TextView titleText = findViewById(R.id.tentieude);
        // A TextView has to be selected for a marquee ellipsize to scroll.
        titleText.setSelected(true);
        ImageView zoomin = findViewById(R.id.zoomin);
        ImageView zoomout = findViewById(R.id.zoomout);

        Intent intent = getIntent();
        final String noidung = intent.getStringExtra("NoiDung");


        String tieude = intent.getStringExtra("TieuDe");
        // TieuDe is required: if the extra is missing, it is null and trim throws.
        titleText.setText(tieude.trim());
        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper limit; each tap adds 1 sp, for example 20 to 21.
                textSize = textSize+1;
                tv.setTextSize(textSize);
            }
        });

        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at 1 sp, so the text never vanishes.
                if (textSize > 1) textSize = textSize-1;
                tv.setTextSize(textSize);
            }
        });

        // A missing NoiDung extra gives null, which leaves the body empty.
        tv.setText(noidung);

    }
}
