/*
 * Presents twelve topic entries in a searchable single-column list with a banner ad, and stores
 * one integer per entry in a dedicated SQLite file. In onCreate, loadTopics fills items, the
 * Datalove table is created and, when empty, seeded with items.size() zero rows, and
 * reloadLoveData reads those rows into loveRecords after the adapter is built. The adapter shares
 * both lists; the search field forwards text to its filter, and Up closes the screen.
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

import com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS.adapter.FavoriteListAdapter;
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

public class Screen_MuoiHaiConGiap extends AppCompatActivity {

    FavoriteListAdapter adapter;
    RecyclerView recyclerView;
    DatabaseHelper2 dbHelper;


    /**
     * Adapter rows: Integer 0 at index 0 followed by the ContentItem topics; the list is handed to
     * the adapter, and its size sets the seed count.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Rebuilt by reloadLoveData from the Datalove table, one FavoriteItem per row, and shared with
     * the adapter.
     */
    private ArrayList<FavoriteItem> loveRecords = new ArrayList<>();

    /**
     * Replaces loveRecords with every Datalove row, reading Id from column 0 and love from column
     * 1, then asks the adapter to redraw.
     */
    private void reloadLoveData() {
        Cursor data = dbHelper.query("SELECT * FROM Datalove");
        loveRecords.clear();
        // The loop body runs before the first moveToNext, so the table needs a row; onCreate seeds
        // 13, giving 13 passes.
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


        toolbar.setTitle("Bói Mười Hai Con Giáp");
        setSupportActionBar(toolbar);
        // Works only because setSupportActionBar above has installed the toolbar; otherwise
        // requireNonNull throws.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);


        final LinearLayout adContainerView = findViewById(R.id.unitQC);

        // Empty completion callback: the banner request below is sent without waiting for
        // initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Built in code and placed in unitQC; the container is only made visible when onAdLoaded
        // runs.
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
        // Fills items first, because the seeding below inserts one row per entry.
        loadTopics();
        // This screen's own database file, so its stored values do not mix with the other topic
        // screens.
        dbHelper = new DatabaseHelper2(this, "congiap.sqlite", null, 1);
        dbHelper.execSql("CREATE TABLE IF NOT EXISTS Datalove(Id INTEGER PRIMARY KEY AUTOINCREMENT, love INTEGER )");

        Cursor existingRows = dbHelper.query("SELECT * FROM Datalove");
            // Seeds only an empty table, so existing rows and their love values survive later
            // launches.
            if (existingRows.getCount() == 0) {
                // 1 + 12 = 13 rows: one for the leading Integer 0 and one per topic, each with an
                // autoincremented Id and love 0.
                for (int i = 0; i < items.size(); i++)
                    dbHelper.execSql("INSERT INTO Datalove VALUES(null,"+0+")");
            }
            existingRows.close();

        // One span, so the list is a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        // Receives the application context and the very lists this activity fills.
        adapter = new FavoriteListAdapter(getApplicationContext(), items, loveRecords);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is created, because it calls adapter.notifyDataSetChanged.
        reloadLoveData();

    }

    /**
     * Adds the search action, colors its input white with a light gray hint, and sends every
     * submitted or typed query to the adapter built in onCreate.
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
                // place after the filter runs.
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

        // The Up arrow enabled in onCreate finishes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }
    /**
     * Clears items so a repeat call does not double the list, then adds an Integer 0 and twelve
     * ContentItems, each built with 1, a title and an .htm file name.
     */
    public void loadTopics(){

        items.clear();
        // Index 0 is a plain Integer, so topic n is at index n and items must be a List<Object>.
        items.add(0);
        items.add(new ContentItem(1,"Tý - Con Chuột","1.htm"));
        items.add(new ContentItem(1,"Sửu - Con Trâu","2.htm"));
        items.add(new ContentItem(1,"Dần - Con Hổ","3.htm"));
        items.add(new ContentItem(1,"Mão - Con Mèo","4.htm"));
        items.add(new ContentItem(1,"Thìn - Con Rồng","5.htm"));
        items.add(new ContentItem(1,"Tỵ -  Con Rắn","6.htm"));
        items.add(new ContentItem(1,"Ngọ - Con Ngựa","7.htm"));
        items.add(new ContentItem(1,"Mùi - Con Dê","8.htm"));
        items.add(new ContentItem(1,"Thân - Con Khỉ","9.htm"));
        items.add(new ContentItem(1,"Dậu - Con Gà","10.htm"));
        items.add(new ContentItem(1,"Tuất - Con Chó","11.htm"));
        items.add(new ContentItem(1,"Hợi - Con Lợn","12.htm"));

    }
}
