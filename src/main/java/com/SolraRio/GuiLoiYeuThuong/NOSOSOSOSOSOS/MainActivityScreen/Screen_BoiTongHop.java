/*
 * Lists seven reading topics in one searchable column under a banner ad, with one stored integer
 * per list entry in its own SQLite file. onCreate must call loadTopics before seeding, because the
 * seed inserts items.size() zero rows into an empty Datalove table. reloadLoveData then copies
 * those rows into loveRecords, which the adapter shares with items. Search text goes straight to
 * the adapter's filter, and Up finishes the screen.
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

import com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS.adapter.CombinedListAdapter;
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

public class Screen_BoiTongHop extends AppCompatActivity {

    CombinedListAdapter adapter;
    RecyclerView recyclerView;
    DatabaseHelper2 dbHelper;

    /**
     * Adapter rows: Integer 0 first, then the topics; this list is passed to the adapter by
     * reference, and its length sets the seed row count.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Filled only by reloadLoveData, one FavoriteItem per Datalove row, and given to the adapter
     * alongside items.
     */
    private ArrayList<FavoriteItem> loveRecords = new ArrayList<>();

    /**
     * Clears loveRecords and rebuilds it from every Datalove row, with column 0 as Id and column 1
     * as love, then notifies the adapter.
     */
    private void reloadLoveData() {
        Cursor data = dbHelper.query("SELECT * FROM Datalove");
        loveRecords.clear();
        // The first row is read before moveToNext is ever checked, so the table must hold a row;
        // the seeding in onCreate puts 8 rows here.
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
        toolbar.setTitle("Bói Tổng Hợp");
        setSupportActionBar(toolbar);
        // setSupportActionBar just above is what makes getSupportActionBar non-null for this call.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);


        final LinearLayout adContainerView = findViewById(R.id.unitQC);

        // The initialization callback does nothing, so the banner below is requested right away.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The banner is created in code, added to unitQC, and the container is shown only once
        // onAdLoaded fires.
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
        // Must precede the seeding below, which counts items to decide how many rows to insert.
        loadTopics();
        // A separate database file per screen, so the love values here are independent of the
        // other topic screens.
        dbHelper = new DatabaseHelper2(this, "boitonghop.sqlite", null, 1);
        dbHelper.execSql("CREATE TABLE IF NOT EXISTS Datalove(Id INTEGER PRIMARY KEY AUTOINCREMENT, love INTEGER )");

        Cursor existingRows = dbHelper.query("SELECT * FROM Datalove");
        // Only an empty table is seeded, so rows and their values persist across launches.
        if (existingRows.getCount() == 0) {
            // Inserts 1 + 7 = 8 rows, one for the leading Integer 0 and one per topic, each with
            // an autoincremented Id and love 0.
            for (int i = 0; i < items.size(); i++)
                dbHelper.execSql("INSERT INTO Datalove VALUES(null,"+0+")");
        }
        existingRows.close();

        // Span count 1, so the grid lays out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        // The application context is passed, along with the same items and loveRecords lists this
        // activity fills.
        adapter = new CombinedListAdapter(getApplicationContext(), items, loveRecords);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // Runs after the adapter exists, because it calls adapter.notifyDataSetChanged.
        reloadLoveData();

    }

    /**
     * Sets up the search action: white input text, light gray hint, and a listener that forwards
     * queries to the adapter created in onCreate.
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
                // Returning false in both callbacks keeps the SearchView's default handling after
                // filtering.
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

        // Up, enabled in onCreate, simply finishes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Clears items, then adds an Integer 0 and seven ContentItems, each built with 1, a title and
     * an HTML file name; clearing keeps a repeat call from doubling the list.
     */
    public void loadTopics(){

        items.clear();
        // A plain Integer at index 0, so the first topic sits at index 1.
        items.add(0);

        items.add(new ContentItem(1,"Bói bàn chân","tuvi_banchan.html"));
        items.add(new ContentItem(1,"Bói bàn tay","tuvi_bantay.html"));
        items.add(new ContentItem(1,"Bói nốt ruồi","tuvi_boinotruoi.html"));
        items.add(new ContentItem(1,"Bói đôi mắt","tuvi_doimat.html"));
        items.add(new ContentItem(1,"Bói đôi môi","tuvi_doimoi.html"));
        items.add(new ContentItem(1,"Bói hàm răng","tuvi_hamrang.html"));
        items.add(new ContentItem(1,"Bói tướng đi","tuvi_tuongdi.html"));
    }
}
