package com.SolraRio.GuiLoiYeuThuong;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.SolraRio.GuiLoiYeuThuong.UnitMainData.MainPagerAdapter;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.g;
import com.google.android.gms.ads.i;
import com.google.android.gms.ads.k;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.ArrayList;

public class UnitMain_Screen extends androidx.appcompat.app.c_2 {

    private void setupNavigationTabs() {
        final ViewPager viewPager = (ViewPager) findViewById(R.id.vp_horizontal_ntb);
        viewPager.setAdapter(new MainPagerAdapter(i()));

        // The array needs at least five entries because indices 3, 4 and 0 are read. Each entry
        // must be a color string Color.parseColor accepts, or it throws IllegalArgumentException.
        final String[] colors = getResources().getStringArray(R.array.default_preview);

        final NavigationTabBar navigationTabBar = (NavigationTabBar) findViewById(R.id.ntb_horizontal);

        // The tab order here is the index order used by get(position) in the page-change listener.
        final ArrayList<NavigationTabBar.m> models = new ArrayList<>();
        NavigationTabBar.m.b_2 firstBuilder = new NavigationTabBar.m.b_2(
                getResources().getDrawable(R.drawable.z1),
                Color.parseColor(colors[3]));
        firstBuilder.a("Tình Yêu Là Gì");
        models.add(firstBuilder.a());
        NavigationTabBar.m.b_2 secondBuilder = new NavigationTabBar.m.b_2(
                getResources().getDrawable(R.drawable.z2),
                Color.parseColor(colors[4]));
        secondBuilder.a("Lời Yêu Thương");
        models.add(secondBuilder.a());
        NavigationTabBar.m.b_2 thirdBuilder = new NavigationTabBar.m.b_2(
                getResources().getDrawable(R.drawable.z3),
                Color.parseColor(colors[0]));
        thirdBuilder.a("Ngôn Ngữ Tình Yêu");
        models.add(thirdBuilder.a());
        navigationTabBar.setModels(models);
        navigationTabBar.setIsBadged(false);

        navigationTabBar.a(viewPager, 0);
        navigationTabBar.setOnPageChangeListener(new ViewPager.j() {
            @Override
            public void a(int state) {

            }

            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void b(int position) {
                // The page position indexes the models list directly, so the pager must never
                // report a position at or beyond the three models added above.
                navigationTabBar.getModels().get(position).d();
            }
        });

        // After a 500 ms wait, e() is called on each model in turn, 100 ms apart. With three tabs
        // that is 500, 600 and 700 ms after setup.
        navigationTabBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < navigationTabBar.getModels().size(); i++) {
                    // Each runnable captures its own final copy, so it acts on the model from its
                    // own iteration and not a later one.
                    final NavigationTabBar.m model = navigationTabBar.getModels().get(i);
                    navigationTabBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            model.e();
                        }
                    }, i * 100);
                }
            }
        }, 500);
    }

    @Override
    public void onBackPressed() {
        c.a.a.a.b_2 dialog = new c.a.a.a.b_2(this);
        dialog.setTitle("Thông Báo");
        dialog.a("Rất mong bạn dành chút thời gian đánh giá ứng dụng. Trân trọng cám ơn bạn. Chúc bạn gặp nhiều may mắn !");
        dialog.a(true);
        dialog.a("Đánh Giá", new c.a.a.a.b_2.b_3() {
            @Override
            public void a(c.a.a.a.b_2 sweetAlertDialog) {
                // The package name is read at run time, so the store link follows whatever package
                // the app is installed as.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });
        dialog.a("Thoát Ứng Dụng", new c.a.a.a.b_2.c_2() {
            @Override
            public void a(c.a.a.a.b_2 sweetAlertDialog) {
                // Only this activity is finished; the dialog offers no other exit path.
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

        MobileAds.a(this, new com.google.android.gms.ads.d0.c_2() {
            @Override
            public void a(com.google.android.gms.ads.d0.b_2 initializationStatus) {
            }
        });

        final k adView = new i(this);
        adView.setAdUnitId(getString(R.string.Banner));
        adView.setAdSize(g.i);
        adContainer.addView(adView);
        com.google.android.gms.ads.f adRequest = new com.google.android.gms.ads.f.a_2().a();
        adView.a(adRequest);
        // The banner container is set VISIBLE only inside c(). Nothing here makes it visible
        // otherwise.
        adView.setAdListener(new com.google.android.gms.ads.c_2() {
            @Override
            public void c() {
                super.c();
                adContainer.setVisibility(View.VISIBLE);
            }
        });

        // This runs after setContentView because it looks up views from the inflated layout.
        setupNavigationTabs();
    }
}
