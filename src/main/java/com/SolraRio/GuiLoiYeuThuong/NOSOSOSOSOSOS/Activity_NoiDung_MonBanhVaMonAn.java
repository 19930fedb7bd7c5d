/*
 * Shows one recipe taken from the intent extras "tieude", "nguyenlieu" and "cachlam". The title
 * goes into a selected text view, and the ingredients and the method each get a heading in front
 * of them. Two buttons resize both body text views together, and a banner ad is added the same way
 * as on the other screens.
 */
package com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS;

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
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Activity_NoiDung_MonBanhVaMonAn extends AppCompatActivity {
    /**
     * Text size in sp for the zoom buttons. It starts at 18, moves by 1 per press and never goes
     * below 1. The first press sets 17 or 19 on both text views.
     */
    private int textSize=18;
    @Override
    @SuppressLint({"SetJavaScriptEnabled", "SetTextI18n"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noi_dung_mon_banh_va_mon_an);

        Intent intent= getIntent();
        // A missing extra comes back as null, and the string concatenation below then shows it as
        // the text "null" after its heading.
        String nguyenlieu= intent.getStringExtra("nguyenlieu");
        String tieude= intent.getStringExtra("tieude");
        String cachlam= intent.getStringExtra("cachlam");
        intent.getIntExtra("code",0);

        LinearLayout adLayout;
        adLayout = findViewById(R.id.unitquangcao);
        // The ad request below is sent without waiting for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        final BaseAdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Banner));
        adView.setAdSize(AdSize.BANNER);
        adLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adLayout.setVisibility(View.VISIBLE);
            }
        });
        TextView txtnguyenlieu, txtcachlam, txtTieuDe;
        txtnguyenlieu= findViewById(R.id.nguyenlieu);
        txtcachlam= findViewById(R.id.cachlam);
        txtTieuDe= findViewById(R.id.tentieude);
        txtTieuDe.setText(tieude);
        // setSelected(true) is what lets a TextView set to marquee in the layout scroll. The title
        // view's own attributes decide whether it does.
        txtTieuDe.setSelected(true);
        ImageView zoomin, zoomout;
        zoomin= findViewById(R.id.zoomin);
        zoomout= findViewById(R.id.zoomout);
        txtnguyenlieu.setText("CHUẨN BỊ NGUYÊN LIỆU :\n"+nguyenlieu);
        txtcachlam.setText("CÁCH CHẾ BIẾN :\n"+cachlam);
        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // There is no upper bound here. setTextSize(float) reads the value in sp, and
                 // only the two body views change, not the title.
                 textSize=textSize+1;
                 txtnguyenlieu.setTextSize(textSize);
                 txtcachlam.setTextSize(textSize);
            }
        });
        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at 1 sp, so the text never vanishes.
                if (textSize > 1) textSize=textSize-1;
                // Even when the size is already 1, the size is reapplied, so both views stay in
                // step.
                txtnguyenlieu.setTextSize(textSize);
                txtcachlam.setTextSize(textSize);
            }
        });




    }
}
