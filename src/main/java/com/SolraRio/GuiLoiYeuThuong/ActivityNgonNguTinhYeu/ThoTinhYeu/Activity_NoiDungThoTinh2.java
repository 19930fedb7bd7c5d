/*
 * Shows a poem whose full text arrives directly in the "linkdata" extra instead of being read from
 * a file, along with a title from "tieude". It offers the same copy and share actions, the same
 * banner ad and the same ad-gated back navigation as the file-based poem screen.
 */
package com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.ThoTinhYeu;

import android.content.ClipData;
import android.content.ClipboardManager;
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

public class Activity_NoiDungThoTinh2 extends AppCompatActivity {


    @Override
    public void onBackPressed() {
        // Back press waits for AdManager's completion callback before finishing, so the
        // interstitial flow controls when the screen closes.
        AdManager.getInstance().showAd(this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {

                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__noi_dung_ban_di_chuc);
        final LinearLayout adContainer = findViewById(R.id.quangcaobn);
        // Initialization is not awaited because its listener is empty, and the banner is requested
        // right after it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        BaseAdView mAdView=new AdView(this);
        mAdView.setAdUnitId(getString(R.string.Banner));
        mAdView.setAdSize(AdSize.BANNER);
        adContainer.addView(mAdView);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad container becomes visible only after a banner has loaded.
                adContainer.setVisibility(View.VISIBLE);

            }
        });

        ImageView copy = findViewById(R.id.btncopy);
        ImageView share = findViewById(R.id.btnshare);
        final TextView tv = findViewById(R.id.noidungdichuc);
        TextView tentieude=findViewById(R.id.tentieude);
        // Selecting the title lets a marquee-ellipsized TextView scroll.
        tentieude.setSelected(true);

        final Intent myintent=getIntent();
        // Unlike the file-based screen, this extra carries the poem text itself, so nothing is
        // read from storage.
        final String content = myintent.getStringExtra("linkdata");
        String tieude=myintent.getStringExtra("tieude");
        tentieude.setText(tieude);
        tv.setText(content);

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clip and the share extra below both use this same captured content string.
                ClipData clip = ClipData.newPlainText("label", content);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "Đã sao chép! Hãy pase để chia sẻ", Toast.LENGTH_LONG).show();

            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // Concatenating with "" turns a missing extra (null) into the text "null" instead
                // of a null extra.
                intent.putExtra(Intent.EXTRA_TEXT, "" + content);
                intent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(intent, "Chia Sẻ");
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(shareIntent);
            }
        });


    }
}
