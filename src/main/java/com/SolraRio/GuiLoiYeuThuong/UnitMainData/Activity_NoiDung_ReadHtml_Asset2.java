/*
 * Shows one HTML page from the app's assets in a WebView, chosen by the "noidung" extra of the
 * launching intent, with a banner ad in its own container and two buttons that step the text size.
 * onCreate sets up the ad, configures the WebView, installs a client that drives the progress bar,
 * and then loads the page. The zoom listeners and the textZoom field share one WebSettings object
 * for the rest of the activity's life. Leaving goes through AdManager, so an ad can run before the
 * activity closes.
 */
package com.SolraRio.GuiLoiYeuThuong.UnitMainData;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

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

public class Activity_NoiDung_ReadHtml_Asset2 extends AppCompatActivity {
    WebView webView;
    ProgressBar progressBar;

    private String assetName; // Tên file HTML trong thư mục assets
    /**
     * Text size as a percent for WebSettings.setTextZoom, where 100 is normal; it starts at 130
     * and changes in steps of 10 on each zoom click.
     */
    private int textZoom = 130;
    @Override
    public void onBackPressed() {
        // Back does not call super, so the activity closes only when AdManager invokes onComplete
        // and finish runs there.
        AdManager.getInstance().showAd(this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        });
    }
    @Override
    protected void onCreate(Bundle saveInstanceState) {

        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_noi_dung_chi_tiet);
        progressBar=findViewById(R.id.progressbar);

        LinearLayout layoutAd=findViewById(R.id.layoutquangcaomain);
        // The initialization result is ignored, and the banner request below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener(){
            @Override
            public void onInitializationComplete(InitializationStatus status){
            }
        });

        // Create a new ad view.
        BaseAdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Banner));
        adView.setAdSize(AdSize.BANNER);
        // Add the ad view to its container.
        layoutAd.addView(adView);

// Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

// Start loading the ad.
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad container is made visible only after a banner actually loads, so a failed
                // request leaves it as the layout set it.
                layoutAd.setVisibility(View.VISIBLE);
            }
        });



        Intent intent= getIntent();
        intent.getStringExtra("tieude");
        // The asset name comes without folder or extension; if the extra is missing this is null,
        // and the string concatenation below turns it into the text "null".
        assetName=intent.getStringExtra("noidung");
        webView=findViewById(R.id.wvtruyen);
        ImageView zoomin=findViewById(R.id.zoomin);
        ImageView zoomout=findViewById(R.id.zoomout);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            WebSettings webSettings=webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setBlockNetworkImage(false);
            webSettings.setDisplayZoomControls(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setTextZoom(textZoom);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.setWebViewClient(new WebViewClient());
        // Shows the progress bar when a load starts and hides it on finish or on an error. It is
        // installed before loadUrl so that the first load already triggers these callbacks.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                progressBar.setVisibility(View.INVISIBLE);

            }
        });
            // Tải file HTML từ thư mục assets
            webView.loadUrl("file:///android_asset/NgonNguCuaTinhYeu/"+assetName+".html");
            webView.requestFocus();

        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click adds 10 percent with no upper limit: 130 becomes 140, then 150.
                textZoom= textZoom+10;
                webSettings.setTextZoom(textZoom);
            }
        });
        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at 10, so the text never vanishes.
                if (textZoom > 10) textZoom= textZoom-10;
                // From the starting 130, twelve clicks reach 10, and after that further clicks
                // reapply 10 unchanged.
                webSettings.setTextZoom(textZoom);
            }
        });
        }

}
