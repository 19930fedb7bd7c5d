/*
 * Shows one message from the NoiDung intent extra as plain text, with a banner ad and buttons to
 * copy or share it. No HTML parsing happens, so any markup in the extra appears literally. The
 * same string is copied to the clipboard and sent to the share sheet. Back finishes only after
 * AdManager's callback.
 */
package com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.SolraRio.GuiLoiYeuThuong.R;
import com.SolraRio.GuiLoiYeuThuong.ads.AdManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

@SuppressLint("Registered")
public class NoiDung_ChucTetTinhYeu2 extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // Back shows the ad first. The screen finishes only when AdManager calls onComplete.
        AdManager.getInstance().showAd(this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        });
    }
    @SuppressLint({"SetJavaScriptEnabled", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nd_detail_noidung);

        final LinearLayout adContainer = findViewById(R.id.layoutquangcaomain);
        // Initialization is not awaited, so the banner request below goes out right away.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Built in code, with the Banner string resource as its unit id, and added to the
        // container before loading.
        final BaseAdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Banner));
        adView.setAdSize(AdSize.BANNER);
        adContainer.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Visibility changes only on a successful load. On failure the container keeps its layout
        // state.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adContainer.setVisibility(View.VISIBLE);
            }
        });

        final TextView noidung = findViewById(R.id.tvtruyen);
        TextView tieude = findViewById(R.id.tentieude);
        final ImageView btncopy = findViewById(R.id.btncopy);
        ImageView btnshare = findViewById(R.id.btnshare);

        Intent intent = getIntent();
        // Null when the extra is missing, and setText then shows an empty view.
        final String content = intent.getStringExtra("NoiDung");
        noidung.setText(content);

        btncopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the extra exactly as received, markup included.
                ClipData clip = ClipData.newPlainText("label", content);
                clipboard.setPrimaryClip(clip);

                // LENGTH_LONG keeps the confirmation on screen for the longer standard duration.
                Toast toast = Toast.makeText(getApplicationContext(),"Đã sao chép! Hãy pase để chia sẻ", Toast.LENGTH_LONG);
                toast.show();
            }
        });

        btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent();
                myIntent.setAction(Intent.ACTION_SEND);
                // Concatenating with "" turns a null content into the text "null" before sharing.
                myIntent.putExtra(Intent.EXTRA_TEXT, ""+ content);
                myIntent.setType("text/plain");
                // createChooser shows the app picker titled Chia Sẻ instead of a default app.
                Intent shareIntent = Intent.createChooser(myIntent, "Chia Sẻ");
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(shareIntent);

            }
        });
    }
}
