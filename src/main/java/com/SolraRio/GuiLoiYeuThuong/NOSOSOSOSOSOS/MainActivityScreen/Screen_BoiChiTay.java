/*
 * Shows a single-column, searchable list of topics with a banner ad, and keeps one integer per
 * list entry in a local SQLite table. onCreate fills the topic list first, then creates the
 * Datalove table and, only when it is empty, seeds one zero-valued row per list entry. It then
 * gives the topic list and the loaded rows to the adapter. The search box sends every query to the
 * adapter's filter, and the Up arrow finishes the activity.
 */
package com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS.MainActivityScreen;

import android.database.Cursor;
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

import com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS.adapter.LoveListAdapter;
import com.SolraRio.GuiLoiYeuThuong.R;
import com.SolraRio.GuiLoiYeuThuong.data.FavoriteItem;
import com.SolraRio.GuiLoiYeuThuong.data.ContentItem;
import com.SolraRio.GuiLoiYeuThuong.data.DatabaseHelper2;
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

public class Screen_BoiChiTay extends AppCompatActivity {

    LoveListAdapter adapter;
    RecyclerView recyclerView;
    DatabaseHelper2 dbHelper;

    /**
     * Rows for the adapter: an Integer 0 at index 0, then the ContentItem topics. The same list
     * object is passed to the adapter, and its size also sets how many Datalove rows are seeded.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * One FavoriteItem per Datalove row, in query order; reloadLoveData clears and refills this
     * same list object, which is the one handed to the adapter.
     */
    private ArrayList<FavoriteItem> loveRecords = new ArrayList<>();

    /**
     * Reads every Datalove row into loveRecords, taking Id from column 0 and love from column 1,
     * then tells the adapter to redraw; it must run after adapter is assigned.
     */
    private void reloadLoveData() {
        Cursor data = dbHelper.query("SELECT * FROM Datalove");
        loveRecords.clear();
        // The do-while reads the first row before any moveToNext check, so it needs at least one
        // row in the table, which the seeding in onCreate provides; with 9 seeded rows the body
        // runs 9 times.
        data.moveToFirst();
        do {
            int id = data.getInt(0);
            int loveValue = data.getInt(1);
            FavoriteItem love = new FavoriteItem(id, loveValue);
            loveRecords.add(love);
        } while (data.moveToNext());
        data.close();
        adapter.notifyDataSetChanged();
    }

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boi_chi_tay);


        Toolbar toolbar = findViewById(R.id.toolba);
        toolbar.setTitle("Bói Chỉ Tay");
        setSupportActionBar(toolbar);
        // requireNonNull turns a missing action bar into an immediate exception;
        // setSupportActionBar on the line above is what supplies it.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);


        final LinearLayout adContainerView = findViewById(R.id.unitQC);

        // The completion callback is empty, so the banner request below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The banner is built in code and added to the unitQC container, which is made visible
        // only from onAdLoaded.
        BaseAdView mAdView = new AdView(this);
        mAdView.setAdUnitId(getString(R.string.Banner));
        mAdView.setAdSize(AdSize.BANNER);
        adContainerView.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adContainerView.setVisibility(View.VISIBLE);
            }

        });

        recyclerView = findViewById(R.id.rvdanhsach);
        // loadTopics must run before seeding because the number of rows inserted below is
        // items.size().
        loadTopics();
        // Each topic screen opens its own database file, so these Datalove rows are kept apart
        // from the other screens that share this layout.
        dbHelper = new DatabaseHelper2(this, "boichitay.sqlite", null, 1);
        dbHelper.execSql("CREATE TABLE IF NOT EXISTS Datalove(Id INTEGER PRIMARY KEY AUTOINCREMENT, love INTEGER )");

        Cursor existingRows = dbHelper.query("SELECT * FROM Datalove");
        // Seeding runs only while the table is empty, so it happens once per database file; later
        // launches keep the existing rows and their love values.
        if (existingRows.getCount() == 0) {
            // One row per items entry, including the leading Integer 0: here 1 + 8 = 9 rows, each
            // with an autoincremented Id and love 0.
            for (int i = 0; i < items.size(); i++)
                dbHelper.execSql("INSERT INTO Datalove VALUES(null,"+0+")");
        }
        existingRows.close();

        // A span count of 1 gives a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        adapter = new LoveListAdapter(getApplicationContext(), items, loveRecords);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // Called only now because it ends with adapter.notifyDataSetChanged, which needs adapter
        // assigned.
        reloadLoveData();

    }

    /**
     * Inflates the search menu and styles its text field white with a light gray hint; the filter
     * calls depend on adapter, which onCreate has already set.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.seach, menu);
        SearchView searchView =
                (SearchView) menu.findItem(R.id.mnuSeach).getActionView();
        EditText searchEditText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHint("Tìm Kiếm");
        searchEditText.setHintTextColor(Color.LTGRAY);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.filter(query);
                // Returning false in both callbacks leaves the SearchView's default handling in
                // place after the adapter has filtered.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.filter(newText);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        // The Up arrow enabled in onCreate closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Rebuilds items from scratch; clearing first means a repeat call does not append duplicates.
     * It then adds an Integer 0 and eight ContentItems, each built with 1, a title and an HTML
     * file name.
     */
    public void loadTopics(){

        items.clear();
        // Index 0 holds a plain Integer rather than a ContentItem, which is why items is a
        // List<Object>; topic n sits at index n.
        items.add(0);
        items.add(new ContentItem(1,"Chỉ Tay 1","chitay1.html"));
        items.add(new ContentItem(1,"Chỉ Tay 2","chitay2.html"));
        items.add(new ContentItem(1,"Chỉ Tay 3","chitay3.html"));
        items.add(new ContentItem(1,"Chỉ Tay 4","chitay4.html"));
        items.add(new ContentItem(1,"Chỉ Tay 5","chitay5.html"));
        items.add(new ContentItem(1,"Chỉ Tay 6","chitay6.html"));
        items.add(new ContentItem(1,"Chỉ Tay 7","chitay7.html"));
        items.add(new ContentItem(1,"Chỉ Tay 8","chitay8.html"));
    }
}
