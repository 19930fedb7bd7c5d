/*
 * Lists the rows of the DanhNgonTinhYeu1 table in a one-column, searchable RecyclerView, under the
 * toolbar title "Danh Ngôn Tình Yêu 1" and a banner ad. In onCreate, the toolbar and banner are
 * set up first, then loadItems fills items, the adapter wraps that list, and a random layout
 * animation plays once. Menu search text is passed straight to the adapter's filter. The back key
 * waits for AdManager's callback before finishing, while the up arrow finishes at once.
 */
package com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class MainActivity_DanhNgonTinhYeu extends AppCompatActivity {
    /**
     * Set in onCreate, and used by runLayoutAnimation and the search listener, which therefore
     * must not run before it is assigned.
     */
    QuoteAdapter adapter;
    RecyclerView recyclerView;
    /**
     * First element is the Integer 0 from loadItems, followed by the table rows. Object lets both
     * kinds share the list given to the adapter.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Twelve animation resources, and the random pick in onCreate is bounded by this array's
     * length.
     */
    int[] animationIds = {R.anim.layout_animation_up_to_down, R.anim.layout_animation_right_to_left, R.anim.layout_animation_down_to_up, R.anim.layout_animation_left_to_right, R.anim.layout_animation_1, R.anim.layout_animation_2, R.anim.layout_animation_3, R.anim.layout_animation_4, R.anim.layout_animation_5, R.anim.layout_animation_6, R.anim.layout_animation_7, R.anim.layout_animation_8};

    /**
     * Indexes animationIds directly, so type outside 0 to 11 throws. After the controller is set,
     * notifyDataSetChanged triggers a new layout, and scheduleLayoutAnimation makes that layout
     * animate.
     */
    private void runLayoutAnimation(int type) {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, this.animationIds[type]);
        this.recyclerView.setLayoutAnimation(controller);
        this.adapter.notifyDataSetChanged();
        this.recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Back never reaches super.onBackPressed. The only exit on this path is finish inside
     * onComplete, so the screen stays open until AdManager calls back.
     */
    @Override
    public void onBackPressed() {
        // The activity finishes only once the ad manager calls back
        AdManager.getInstance().showAd(this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                MainActivity_DanhNgonTinhYeu.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookups below for toolbar, layoutquangcaomain and recyclerdanhsach all rely on this
        // layout having been set first.
        setContentView(R.layout.activity_main_danh_ngon_tinh_yeu);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Danh Ngôn Tình Yêu 1");
        // Installing the toolbar first makes getSupportActionBar return an action bar for it, on
        // which the up arrow is enabled.
        setSupportActionBar(toolbar);
        // This throws NullPointerException during onCreate if getSupportActionBar() yields null.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        final LinearLayout adContainer = findViewById(R.id.layoutquangcaomain);
        // Nothing waits for this to finish, because the listener body is empty. The banner is
        // created and requested immediately after.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The ad unit id and the BANNER size are set before the view is added and loadAd is
        // called.
        BaseAdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Banner));
        adView.setAdSize(AdSize.BANNER);
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        // The listener is attached after loadAd is issued. layoutquangcaomain is made visible
        // only inside onAdLoaded.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adContainer.setVisibility(View.VISIBLE);
            }
        });
        this.recyclerView = findViewById(R.id.recyclerdanhsach);
        loadItems();
        // A span count of 1 lays the entries out one per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        this.adapter = new QuoteAdapter(getApplicationContext(), this.items, "truelove");
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        // Comes after setAdapter because runLayoutAnimation calls notifyDataSetChanged on the
        // adapter. A draw of 0 picks layout_animation_up_to_down, and 11 picks layout_animation_8.
        runLayoutAnimation(new Random().nextInt(this.animationIds.length));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.seach, menu);
        MenuItem searchViewItem = menu.findItem(R.id.mnuSeach);
        // search_src_text is the SearchView's internal EditText. It gets white text and a light
        // grey hint to suit the toolbar.
        final SearchView searchView = (SearchView) searchViewItem.getActionView();
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHint("Tìm Kiếm");
        searchEditText.setHintTextColor(Color.LTGRAY);
        // Filtering runs on every text change and again on submit. Returning false keeps
        // SearchView's own submit and change handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                MainActivity_DanhNgonTinhYeu.this.adapter.filter(newText);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                MainActivity_DanhNgonTinhYeu.this.adapter.filter(query);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Tapping the toolbar's up arrow closes the screen at once, bypassing AdManager. All other
        // items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Clears items, adds the Integer 0 first, then appends every row of DanhNgonTinhYeu1. For
     * example, a table of 40 rows yields 41 items, and an empty table yields just the single 0.
     */
    public void loadItems() {
        this.items.clear();
        this.items.add(0);
        this.items.addAll(DanhNgonDatabase.getInstance(getApplicationContext()).getItemsFromTable("DanhNgonTinhYeu1"));
    }
}
