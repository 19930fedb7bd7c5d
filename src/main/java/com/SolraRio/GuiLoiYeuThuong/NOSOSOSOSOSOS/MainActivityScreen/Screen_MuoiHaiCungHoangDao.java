/*
 * Lists thirteen topic entries in a single searchable column with a banner ad, keeping one integer
 * per entry in its own SQLite file. onCreate fills items, creates Datalove and seeds it with
 * items.size() zero rows when empty, builds the adapter, and only then runs reloadLoveData. Unlike
 * the other topic screens, the adapter here receives the activity itself rather than the
 * application context. Queries from the search field go to the adapter's filter, and Up finishes
 * the activity.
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

import com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS.adapter.InterstitialListAdapter;
import com.SolraRio.GuiLoiYeuThuong.R;
import com.SolraRio.GuiLoiYeuThuong.data.ContentItem;
import com.SolraRio.GuiLoiYeuThuong.data.DatabaseHelper2;
import com.SolraRio.GuiLoiYeuThuong.data.FavoriteItem;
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

public class Screen_MuoiHaiCungHoangDao extends AppCompatActivity {

    InterstitialListAdapter adapter;
    RecyclerView recyclerView;
    DatabaseHelper2 dbHelper;

    /**
     * Adapter rows: Integer 0 at index 0, then the ContentItems; shared with the adapter, and its
     * length fixes how many rows are seeded.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Holds one FavoriteItem per Datalove row, refilled in place by reloadLoveData and passed to
     * the adapter.
     */
    private ArrayList<FavoriteItem> loveRecords = new ArrayList<>();

    /**
     * Rebuilds loveRecords from all Datalove rows, with column 0 as Id and column 1 as love,
     * before notifying the adapter.
     */
    private void reloadLoveData() {
        Cursor data = dbHelper.query("SELECT * FROM Datalove");
        loveRecords.clear();
        // The do-while reads a row before checking moveToNext, so at least one row must exist; the
        // seed in onCreate provides 14.
        data.moveToFirst();
        do {
            int id = data.getInt(0);
            int loveValue = data.getInt(1);
            FavoriteItem love = new FavoriteItem(id, loveValue);
            loveRecords.add(love);
        } while (data.moveToNext());
        data.close();
        adapter.notifyDataSetChanged(); // Gọi notifyDataSetChanged trên đối tượng adapter cụ thể
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boi_chi_tay);

        Toolbar toolbar = findViewById(R.id.toolba);
        toolbar.setTitle("Mười Hai Cung Hoàng Đạo");
        setSupportActionBar(toolbar);
        // setSupportActionBar above is what gives getSupportActionBar a value; without it
        // requireNonNull would throw.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);


        final LinearLayout adContainerView = findViewById(R.id.unitQC);

        // The callback is empty, so the banner request below does not wait for initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Created in code and added to unitQC; the container is switched to VISIBLE only in
        // onAdLoaded.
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
        // Runs before seeding, because the insert loop below counts items.
        loadTopics();
        dbHelper = new DatabaseHelper2(this, "hoangdao.sqlite", null, 1); // Tên database cho hoàng đạo
        // Only creates the table on first run; existing rows are left untouched.
        dbHelper.execSql("CREATE TABLE IF NOT EXISTS Datalove(Id INTEGER PRIMARY KEY AUTOINCREMENT, love INTEGER )");

        Cursor existingRows = dbHelper.query("SELECT * FROM Datalove");
        // Seeding happens once per database file, while the table is still empty.
        if (existingRows.getCount() == 0) {
            // 1 + 13 = 14 rows: one for the Integer 0 and one per topic, each with an
            // autoincremented Id and love 0.
            for (int i = 0; i < items.size(); i++)
                dbHelper.execSql("INSERT INTO Datalove VALUES(null,"+0+")");
        }
        existingRows.close();

        // Span count 1 gives a single column; the adapter below is built with this activity as its
        // context.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        // Khởi tạo InterstitialListAdapter
        adapter = new InterstitialListAdapter(this, items, loveRecords);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        reloadLoveData(); // Gọi reloadLoveData sau khi adapter được khởi tạo
    }

    /**
     * Inflates the search menu, styles its field white with a light gray hint, and wires queries
     * to the adapter created in onCreate.
     */
    @Override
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
                adapter.filter(query); // Gọi filter trên đối tượng adapter cụ thể
                // Returning false here and in onQueryTextChange keeps the SearchView's default
                // handling after filtering.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.filter(newText); // Gọi filter trên đối tượng adapter cụ thể
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up, enabled in onCreate, finishes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Clears items, then adds an Integer 0 and thirteen ContentItems, each built with 1, a title
     * and an HTML file name; clearing first keeps a repeat call from duplicating entries.
     */
    public void loadTopics(){

        items.clear();
        // Index 0 holds a plain Integer, so the first ContentItem is at index 1.
        items.add(0);
        items.add(new ContentItem(1,"Mười Hai Cung Hoàng Đạo","hinfo.html"));
        items.add(new ContentItem(1,"Cung Bạch Dương","h00.html"));
        items.add(new ContentItem(1,"Cung Kim Ngưu","h01.html"));
        items.add(new ContentItem(1,"Cung Song Tử","h02.html"));
        items.add(new ContentItem(1,"Cung Cự Giải","h03.html"));
        items.add(new ContentItem(1,"Cung Sư Tử","h04.html"));
        items.add(new ContentItem(1,"Cung Xử Nữ","h05.html"));
        items.add(new ContentItem(1,"Cung Thiên Bình","h06.html"));
        items.add(new ContentItem(1,"Cung Bọ Cạp","h07.html"));
        items.add(new ContentItem(1,"Cung Nhân Mã","h08.html"));
        items.add(new ContentItem(1,"Cung Ma Kết","h09.html"));
        items.add(new ContentItem(1,"Cung Bảo Bình","h010.html"));
        items.add(new ContentItem(1,"Cung Song Ngư","h011.html"));
    }
}
