/*
 * Shows the "Xin Xăm" layout, with a banner ad that becomes visible in the unitquangcao container
 * once it loads.
 */
package com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS.MainActivityScreen;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

import java.util.ArrayList;

public class Screen_XinXam extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen__xin_xam);

        ImageView screenxinxam = findViewById(R.id.xinxam);
        ImageView xamketqua = findViewById(R.id.xamketqua);
        // Declared final so the ad listener below can reach it.
        final LinearLayout adContainer = findViewById(R.id.unitquangcao);

        // The listener is empty, and the ad load below does not wait for initialization to
        // complete.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Tạo AdView
        BaseAdView adView = new AdView(this);
        // The unit id comes from the Banner string resource. The id and size are set before the
        // view is added and loaded.
        adView.setAdUnitId(getString(R.string.Banner));
        adView.setAdSize(AdSize.BANNER);

        // Thêm vào LinearLayout
        adContainer.addView(adView);

        // Tải QC
        adView.loadAd(new AdRequest.Builder().build());

        // Hiển thị QC
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The container is made visible only after a banner arrives; on a failed load it
                // keeps its layout visibility.
                adContainer.setVisibility(View.VISIBLE);
            }
        });

        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(R.drawable.v1);
    }

    /**
     * The platform home id closes the screen; every other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
