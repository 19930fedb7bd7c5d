/*
 * Displays a single message received in the "NoiDung" extra as HTML, with a banner ad above it.
 * The copy button puts the unrendered extra string on the clipboard. The share button offers that
 * string to other apps through a text/plain ACTION_SEND chooser. Back is routed through
 * AdManager.showAd, and finish runs only from its onComplete callback.
 */
package com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.TinhYeuHaiHuoc;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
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
public class NoiDungTinhYeuVuiNhon extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        // The activity is not closed here; closing waits for AdManager to call onComplete.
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



        final LinearLayout layoutquangcao = findViewById(R.id.layoutquangcaomain);
        // The initialization listener is empty, and the banner load is not tied to its completion.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        BaseAdView bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.Banner));
        bannerAd.setAdSize(AdSize.BANNER);
        // The ad view joins the container before loading. The container is made visible only once
        // onAdLoaded fires, so if no ad loads, visibility stays as set in the layout.
        layoutquangcao.addView(bannerAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                layoutquangcao.setVisibility(View.VISIBLE);
            }
        });


        TextView contentText = findViewById(R.id.tvtruyen);
        TextView titleText = findViewById(R.id.tentieude);

        ImageView img_copy = findViewById(R.id.btncopy);
        ImageView img_share = findViewById(R.id.btnshare);



        final  Intent intent = getIntent();
        // The anonymous listeners capture this final string, so copy, share and display all use
        // one value.
        final String NoiDung = intent.getStringExtra("NoiDung");

        img_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard gets the raw string including any tags, not the formatted display
                // text.
                ClipData clip = ClipData.newPlainText("label",NoiDung);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(getApplicationContext(), "Đã sao chép! Hãy pase để chia sẻ", Toast.LENGTH_LONG).show();
            }
        });


        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent sendIntent = new Intent();

                sendIntent.setAction(Intent.ACTION_SEND);
                // Prefixing with "" makes a missing extra send the literal text "null".
                sendIntent.putExtra(Intent.EXTRA_TEXT, ""+NoiDung);

                sendIntent.setType("text/plain");

                Intent chooser = Intent.createChooser(sendIntent, "Chia Sẻ");
                // The chooser is launched with FLAG_ACTIVITY_NEW_TASK set.
                chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(chooser);
            }
        });

        // This plain text is overwritten straight away by the HTML version set below.
        contentText.setText(NoiDung);

        // API 24 and later need the mode argument to fromHtml. Older versions use the one-argument
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            contentText.setText(Html.fromHtml(NoiDung, Html.FROM_HTML_MODE_LEGACY));
        }
        else
        {
            contentText.setText(Html.fromHtml(NoiDung));
        }




    }
}
