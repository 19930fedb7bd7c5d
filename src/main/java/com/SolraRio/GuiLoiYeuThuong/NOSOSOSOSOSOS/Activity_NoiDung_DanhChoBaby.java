/*
 * Shows one content page in a WebView. It reads the "noidung" extra, rewrites it from an
 * asset-style URL to a path under the app's storage directory, checks with isInsideFolder that the
 * path stays inside that directory, and loads it as a file URL only if the check passes. A banner
 * ad is added as on the other screens. A progress bar follows page loading, and two buttons change
 * the text zoom. Back shows an ad through AdManager and finishes once its callback completes.
 */
package com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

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

import java.io.File;
import java.io.IOException;

public class Activity_NoiDung_DanhChoBaby extends AppCompatActivity {
    WebView webView;
    ProgressBar progressBar;
    private String noidung;


    /**
     * WebView text zoom in percent. It starts at 130 and each button press moves it by 10, never
     * below 10.
     */
    private int textZoom=130;

    /**
     * Returns the first external files directory when external storage is mounted, and the
     * internal files directory otherwise. The absolute path has no trailing separator, so callers
     * append paths that start with "/".
     */
    public static String getStoragePath(Context mContext) {
        final boolean isExternalStorageWritable =
            Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        final Context appContext = mContext.getApplicationContext();
        final File filesDir = !isExternalStorageWritable ? appContext.getFilesDir()
            : ContextCompat.getExternalFilesDirs(appContext, null)[0];
        return filesDir.getAbsolutePath();
    }

    /**
     * Cuts the relative path at the earlier of '?' or '#' and percent-decodes the rest. It then
     * resolves that against the canonical base and accepts it only if the canonical target lies
     * strictly below the base. Example: base /s with "/MonAnDam/a.html?x=1" gives
     * /s/MonAnDam/a.html, which is accepted. "/../x" resolves to /x and is rejected, and the base
     * itself fails because the check needs a trailing separator.
     */
    private static boolean isInsideFolder(String base, String relative) {
        String path = relative;
        int cut = path.length();
        int query = path.indexOf('?');
        int fragment = path.indexOf('#');
        if (query >= 0) cut = Math.min(cut, query);
        if (fragment >= 0) cut = Math.min(cut, fragment);
        path = Uri.decode(path.substring(0, cut));
        try {
            String basePath = new File(base).getCanonicalPath();
            String targetPath = new File(basePath, path).getCanonicalPath();
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            // If canonicalization fails, the path counts as outside the folder, so nothing is
            // loaded.
            return false;
        }
    }

    @Override
    public void onBackPressed() {

        // The activity finishes only inside onComplete, so leaving the screen depends on AdManager
        // calling the callback back.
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
        setContentView(R.layout.activity_noi_dung_chi_tiet);
        progressBar = findViewById(R.id.progressbar);
        LinearLayout adLayout;
        adLayout = findViewById(R.id.layoutquangcaomain);
        // As on the other screens, the ad request goes out without waiting for SDK initialization.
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
        Intent i =getIntent();
        noidung = i.getStringExtra("noidung");
        webView = findViewById(R.id.wvtruyen);
        ImageView plus, sub;
        plus= findViewById(R.id.zoomin);
        sub= findViewById(R.id.zoomout);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        webView.setWebViewClient(new WebViewClient());
        // The starting zoom of 130 percent is applied before any page loads.
        settings.setTextZoom(textZoom);
        // Khởi tạo WebViewClient để xử lý sự kiện
        webView.setWebViewClient(new WebViewClient());
        // Khởi tạo WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Đã tải xong trang web, ẩn progress
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Bắt đầu tải trang web, hiện progress
                super.onPageStarted(view, url, favicon);
                // The bar is shown at the start of each page load and hidden again on finish or on
                // error.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Xảy ra lỗi khi tải trang web, ẩn progress
                super.onReceivedError(view, request, error);
                // This overload of onReceivedError is called for errors on any resource,
                // subresources included, so the bar can be hidden before the main page has
                // finished.
                progressBar.setVisibility(View.INVISIBLE);



            }
        });
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no upper limit, so each press adds 10 percent without bound.
                textZoom=textZoom+10;
                settings.setTextZoom(textZoom);
            }
        });
        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at 10, so the text never vanishes.
                if (textZoom > 10) textZoom=textZoom-10;
                settings.setTextZoom(textZoom);

            }
        });

        // When external storage is not mounted, only a toast is shown and no page loads, even
        // though getStoragePath would fall back to internal storage.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "No SDCARD", Toast.LENGTH_SHORT).show();
        } else {
            String convert = noidung.replace("file:///android_asset", "");
            String pagePath = convert.replace("monchobe", "MonAnDam/MonAnChoBe");
            String storagePath = getStoragePath(getApplicationContext());
            // If the check fails, the WebView stays empty and no message is shown.
            if (isInsideFolder(storagePath, pagePath)) {
                webView.loadUrl("file://" + storagePath + pagePath);
            }

        }
        webView.requestFocus();
    }
}
