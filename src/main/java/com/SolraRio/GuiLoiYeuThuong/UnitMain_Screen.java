/*
 * Runs the app's main screen. onCreate loads the layout and starts Mobile Ads initialization. It
 * then adds a banner ad whose container is shown only once an ad loads, and finally builds a
 * three-tab NavigationTabBar tied to a ViewPager filled by MainPagerAdapter. Tab badges appear one
 * by one after a short delay, and selecting a page hides that tab's badge. Pressing back opens a
 * dialog with a rating button and an exit button instead of closing the screen.
 */
package com.SolraRio.GuiLoiYeuThuong;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.SolraRio.GuiLoiYeuThuong.UnitMainData.MainPagerAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import cn.refactor.lib.colordialog.ColorDialog;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.ArrayList;

public class UnitMain_Screen extends AppCompatActivity {

    /**
     * Builds one tab model per page and binds the bar to the pager. It must run after
     * setContentView, because both views are found by id in the current layout.
     */
    private void setupNavigationTabs() {
        final ViewPager viewPager = findViewById(R.id.vp_horizontal_ntb);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));

        // The code reads entries 3, 4 and 0, so the array needs at least five entries. Each one
        // must be a string that Color.parseColor accepts, or setup throws.
        final String[] colors = getResources().getStringArray(R.array.default_preview);

        final NavigationTabBar navigationTabBar = findViewById(R.id.ntb_horizontal);

        final ArrayList<NavigationTabBar.Model> models = new ArrayList<>();
        // Each model pairs a drawable with an accent color. The title is set on the builder before
        // build(), so it is part of the built model.
        NavigationTabBar.Model.Builder firstBuilder = new NavigationTabBar.Model.Builder(
                getResources().getDrawable(R.drawable.z1),
                Color.parseColor(colors[3]));
        firstBuilder.title("Tình Yêu Là Gì");
        models.add(firstBuilder.build());
        NavigationTabBar.Model.Builder secondBuilder = new NavigationTabBar.Model.Builder(
                getResources().getDrawable(R.drawable.z2),
                Color.parseColor(colors[4]));
        secondBuilder.title("Lời Yêu Thương");
        models.add(secondBuilder.build());
        NavigationTabBar.Model.Builder thirdBuilder = new NavigationTabBar.Model.Builder(
                getResources().getDrawable(R.drawable.z3),
                Color.parseColor(colors[0]));
        thirdBuilder.title("Ngôn Ngữ Tình Yêu");
        models.add(thirdBuilder.build());
        navigationTabBar.setModels(models);
        navigationTabBar.setIsBadged(false);

        // Index 0 is the page selected first. The pager's page events then reach the listener
        // registered on the bar below.
        navigationTabBar.setViewPager(viewPager, 0);
        navigationTabBar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected page index is used as an index into the models list. If a tab is
                // selected at 200 ms, its badge is hidden then but shown again by the delayed
                // runnable at 500–700 ms.
                navigationTabBar.getModels().get(position).hideBadge();
            }
        });

        // After a 500 ms wait, showBadge() is called on each model in turn, 100 ms apart. With three tabs
        // that is 500, 600 and 700 ms after setup.
        navigationTabBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each pass captures its model in a final local so the inner runnable shows that
                // tab's badge. The loop counter i sets that runnable's extra delay.
                for (int i = 0; i < navigationTabBar.getModels().size(); i++) {
                    final NavigationTabBar.Model model = navigationTabBar.getModels().get(i);
                    navigationTabBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            model.showBadge();
                        }
                    }, i * 100);
                }
            }
        }, 500);
    }

    @Override
    public void onBackPressed() {
        ColorDialog dialog = new ColorDialog(this);
        dialog.setTitle("Thông Báo");
        dialog.setContentText("Rất mong bạn dành chút thời gian đánh giá ứng dụng. Trân trọng cám ơn bạn. Chúc bạn gặp nhiều may mắn !");
        dialog.setAnimationEnable(true);
        dialog.setPositiveListener("Đánh Giá", new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog colorDialog) {
                // Builds the store listing URL from getPackageName(), so it always points at
                // whichever package is installed.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });
        dialog.setNegativeListener("Thoát Ứng Dụng", new ColorDialog.OnNegativeListener() {
            @Override
            public void onClick(ColorDialog colorDialog) {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maiiin);

        final LinearLayout adContainer = findViewById(R.id.quangcaobn);

        // The completion callback is empty, and the banner request below is made right away
        // without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The banner takes its ad unit id from a string resource. It is added to the container
        // before loading, so the container only needs to become visible once an ad arrives.
        final BaseAdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Banner));
        adView.setAdSize(AdSize.BANNER);
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner container is set VISIBLE only inside onAdLoaded(). Nothing here makes it visible
        // otherwise.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adContainer.setVisibility(View.VISIBLE);
            }
        });

        // Tab setup runs last, after the ad views are in place.
        setupNavigationTabs();
    }
}
