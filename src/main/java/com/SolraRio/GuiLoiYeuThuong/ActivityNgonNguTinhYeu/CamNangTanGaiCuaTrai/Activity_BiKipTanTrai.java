/*
 * Shows a searchable one-column list of tips from the BiKipCuaTrai table; apart from the layout,
 * title and table, it works like the BiKipCuaGai list screen. onCreate builds the toolbar, loads a
 * banner ad into quangcaobn, and calls loadItems before creating TipsListAdapter on the same items
 * list. onCreateOptionsMenu then sends every search query to adapter.filter. Back presses finish
 * only in AdManager's onComplete callback, while the up arrow finishes immediately.
 */
package com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.CamNangTanGaiCuaTrai;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Activity_BiKipTanTrai extends AppCompatActivity {

    TipsListAdapter adapter;
    /**
     * Holds the Integer 0, the title string and the BiKipEntry rows, in that order. The adapter
     * wraps this very list, so it must be filled before the adapter is created.
     */
    private List<Object> items = new ArrayList<>();
    RecyclerView recyclerView;

    @Override
    public void onBackPressed() {
        // The activity finishes only when AdManager calls onComplete. Nothing here calls finish
        // directly.
        AdManager.getInstance().showAd(this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                Activity_BiKipTanTrai.this.finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__bi_kip_tan_trai);

        Toolbar toolbar = findViewById(R.id.toolbarch);
        toolbar.setTitle("Bí Kíp Cua Trai");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Revealed only from onAdLoaded; without a loaded ad it keeps the layout's own visibility.
        final LinearLayout adContainer = findViewById(R.id.quangcaobn);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        final BaseAdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Banner));
        adView.setAdSize(AdSize.BANNER);
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adContainer.setVisibility(View.VISIBLE);

            }
        });

        recyclerView = findViewById(R.id.RVMain);
        // Appends to items, so calling it more than once would duplicate the title and all tips.
        loadItems();
        // One span per row makes this a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        adapter = new TipsListAdapter(getApplicationContext(), items);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.seach, menu);
        MenuItem searchItem = menu.findItem(R.id.mnuSeach);
        SearchView searchView =
                (SearchView) searchItem.getActionView();
        // Reaches into the SearchView for its text field to set white text and a light gray hint.
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHint("Tìm Kiếm...");
        searchEditText.setHintTextColor(Color.LTGRAY);
        // Each change and each submit filters through the adapter set in onCreate, which has run
        // by the time the menu is created. Returning false leaves the SearchView's own handling in
        // place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                adapter.filter(query);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen directly without the ad shown on back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Reads and decrypts the whole BiKipCuaTrai table synchronously on the calling thread, which
     * here is the UI thread.
     */
    public void loadItems() {
        items.add(0);
        items.add("Bí Kíp Cua Trai");
        items.addAll(BiKipDatabase.getInstance(getApplicationContext()).getTraiTips());
    }

}
