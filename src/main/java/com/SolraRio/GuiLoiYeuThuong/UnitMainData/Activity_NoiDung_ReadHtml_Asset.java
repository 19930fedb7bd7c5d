/*
 * Shows one HTML page from the app's assets in a WebView, with a banner ad and two buttons that
 * change the text size. The page name arrives in the launching Intent's "noidung" extra and
 * becomes the file name under the BiQuyetGiuGinTinhYeu asset folder. A WebViewClient shows the
 * progress bar while a page loads and hides it when loading ends or fails. The zoom buttons share
 * the textZoom field and the final settings object, and each tap applies the new size at once.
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

public class Activity_NoiDung_ReadHtml_Asset extends AppCompatActivity {
    WebView webView;
    ProgressBar progressBar;
    private String content;
    /**
     * Text size as a WebView percentage, starting at 130. The two click listeners read and change
     * this field.
     */
    private int textZoom = 130;


    /**
     * Closing waits on AdManager: finish runs only inside onComplete.
     */
    @Override
    public void onBackPressed() {
        // Hiển thị quảng cáo trước khi thoát
        AdManager.getInstance().showAd(this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                // Đóng màn hình hiện tại
                finish();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noi_dung_chi_tiet);
        progressBar = findViewById(R.id.progressbar);
        final LinearLayout adLayout = findViewById(R.id.layoutquangcaomain);
        // The initialization callback is empty, and the banner request is sent without waiting for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        //---Admob------------------------------------------------
        BaseAdView mAdView = new AdView(this);
        mAdView.setAdUnitId(getString(R.string.Banner));
        mAdView.setAdSize(AdSize.BANNER);
        adLayout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The ad container turns visible only once a banner has loaded.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adLayout.setVisibility(View.VISIBLE);
            }
        });
        //---Admob--------------------------------------------------

        Intent intent = getIntent();
        intent.getStringExtra("tieude");
        // If the extra is absent, content is null, and the string join below yields "null.htm" as
        // the file name.
        content = intent.getStringExtra("noidung");

        webView = findViewById(R.id.wvtruyen);
        ImageView imagezoomin = findViewById(R.id.zoomin);
        ImageView imagezoomout = findViewById(R.id.zoomout);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Held in a final local so that the zoom listeners can call setTextZoom on the same
        // settings object.
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);
        // Applies the starting 130 percent before the page loads.
        settings.setTextZoom(textZoom);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.setWebViewClient(new WebViewClient());
        // This client replaces the one set on the line above, and its callbacks drive the progress
        // bar: visible on start, invisible on finish or on an error.
        webView.setWebViewClient(new WebViewClient(){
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
        webView.loadUrl("file:///android_asset/BiQuyetGiuGinTinhYeu/"+content+".htm");
        webView.requestFocus();
        imagezoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap adds 10 percent, so the first tap takes 130 to 140.
                textZoom = textZoom +10;
                settings.setTextZoom(textZoom);
            }
        });
        imagezoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap subtracts 10, so 130 becomes 120, down to 10 at the least, so the text
                // never vanishes.
                if (textZoom > 10) textZoom = textZoom -10;
                // At the floor of 10, the same value is applied again unchanged.
                settings.setTextZoom(textZoom);
            }
        });
    }


}
