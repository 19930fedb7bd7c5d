/*
 * Shows the fixed asset page TinhYeuLaGi/TinhYeuLaGi.html in a WebView, with two buttons that step
 * the text size and a progress bar that follows page loading. The WebViewClient cancels every
 * navigation the page itself requests, so the view stays on that one page. The zoom level lives in
 * the textZoom field, so it outlasts a rebuilt view for as long as the fragment instance lives.
 */
package com.SolraRio.GuiLoiYeuThuong.UnitMainData;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.SolraRio.GuiLoiYeuThuong.R;

public class WhatIsLoveFragment extends Fragment {

    /**
     * Percent for setTextZoom, where 100 is normal; both zoom listeners share it, and it is
     * reapplied whenever onCreateView runs again.
     */
    private int textZoom = 130;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_trac_nghiem, container,false );
        final  WebView webView= view.findViewById(R.id.noidungw);
        final ImageView zoomin=view.findViewById(R.id.zoomin);
        final ImageView zoomout=view.findViewById(R.id.zoomout);
        final ProgressBar progressBar= view.findViewById(R.id.progressdialog);
        final   WebSettings webSettings = webView.getSettings();
        webSettings.setTextZoom(textZoom);
        webSettings.setJavaScriptEnabled(true);
        // Lays the page out at its viewport width and starts zoomed out, so the whole width fits
        // the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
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

            // Returning true cancels link taps and page-initiated redirects; the loadUrl call
            // below does not go through this method, so the initial page still loads.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }

            // The older String overload also returns true, so devices that call this version block
            // navigation the same way.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                return true;
            }
        });

        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps of 10 percent: 130 becomes 140, then 150.
                textZoom= textZoom+10;
                webSettings.setTextZoom(textZoom);
            }
        });
        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at 10, so the text never vanishes.
                if (textZoom > 10) textZoom= textZoom-10;
                webSettings.setTextZoom(textZoom);
            }
        });
        String path="TinhYeuLaGi/TinhYeuLaGi.html";
        // Loaded after the client is installed, so its onPageStarted shows the progress bar for
        // this first load.
        webView.loadUrl("file:///android_asset/"+path);
        webView.requestFocus();
        return view;

    }
}
