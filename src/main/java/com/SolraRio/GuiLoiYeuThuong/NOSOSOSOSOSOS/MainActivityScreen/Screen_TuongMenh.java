/*
 * Shows a single-column, searchable list of five fixed entries for the "Xem Tướng Mệnh" screen,
 * with a banner ad in the unitQC container. onCreate first builds items, then seeds the local
 * SQLite table Datalove with one row per item on the first run. It then binds the adapter and
 * loads those rows into loveRecords, which the adapter also receives. The order matters: seeding
 * counts items, and loadLoveData notifies the adapter, so both populateItems and the adapter must
 * exist before it runs.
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

import com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS.adapter.MenuRecipeAdapter;
import com.SolraRio.GuiLoiYeuThuong.R;
import com.SolraRio.GuiLoiYeuThuong.data.DatabaseHelper2;
import com.SolraRio.GuiLoiYeuThuong.data.Dish2;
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

public class Screen_TuongMenh extends AppCompatActivity {

    DatabaseHelper2 dbHelper;
    RecyclerView recyclerView;
    MenuRecipeAdapter adapter;

    /**
     * Mixed list handed to the adapter: an Integer first, then Dish2 entries, all filled by
     * populateItems.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * One FavoriteItem per Datalove row, holding its Id and love value; refilled by loadLoveData.
     */
    private ArrayList<FavoriteItem> loveRecords = new ArrayList<>();

    /**
     * Reads columns 0 and 1 (Id, then love, in CREATE TABLE order) of every row. It replaces the
     * contents of the same list instance passed to the adapter's constructor, then tells the
     * adapter to redraw.
     */
    private void loadLoveData() {
        Cursor cursor = dbHelper.query("SELECT * FROM Datalove");
        loveRecords.clear();
        cursor.moveToFirst();
        // The do-while reads the current row before testing, so it relies on the table holding at
        // least one row; the seeding in onCreate provides that whenever items is non-empty.
        do {
            int id = cursor.getInt(0);
            int love = cursor.getInt(1);
            loveRecords.add(new FavoriteItem(id, love));
        } while (cursor.moveToNext());
        cursor.close();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xem_tuong_so);

        Toolbar toolbar = findViewById(R.id.toolba);
        toolbar.setTitle("Xem Tướng Mệnh");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        final LinearLayout adContainer = findViewById(R.id.unitQC);

        // The listener does nothing, and loadAd below is called without waiting for initialization
        // to complete.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Tạo AdView
        BaseAdView adView = new AdView(this);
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
                // The container is made visible only once a banner has loaded; a failed load
                // leaves it with the visibility the layout gave it.
                adContainer.setVisibility(View.VISIBLE);
            }
        });


        recyclerView = findViewById(R.id.rvdanhsach);
        // Must run before the seeding loop, because that loop inserts one row per entry in items.
        populateItems();

        // Own database file, so these Datalove rows are kept apart from the tuongso.sqlite table
        // used by Screen_XemTuongSo.
        dbHelper = new DatabaseHelper2(this, "tuongmennhh.sqlite", null, 1);
        dbHelper.execSql("CREATE TABLE IF NOT EXISTS Datalove(Id INTEGER PRIMARY KEY AUTOINCREMENT, love INTEGER )");
        Cursor dataLove = dbHelper.query("SELECT * FROM Datalove");
        // Seeds only while the table is empty. Here items holds 5 entries, so the first run
        // inserts rows with Id 1 to 5 and love 0; later launches find rows and skip this, so the
        // row count stays at what items held that first time.
        if (dataLove.getCount() == 0) {
            for (int i = 0; i < items.size(); i++) {
                dbHelper.execSql("INSERT INTO Datalove VALUES(null,0)");
            }
        }
        dataLove.close();

        // A span count of 1 gives a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        adapter = new MenuRecipeAdapter(getApplicationContext(), items, loveRecords);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Must follow setAdapter, because it ends by notifying the adapter.
        loadLoveData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.seach, menu);
        MenuItem menuItem = menu.findItem(R.id.mnuSeach);
        SearchView searchView = (SearchView) menuItem.getActionView();
        EditText editText = searchView.findViewById(R.id.search_src_text);
        editText.setTextColor(Color.WHITE);
        editText.setHint("Tìm Kiếm");
        editText.setHintTextColor(Color.LTGRAY);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filtering runs on submit and on every text change. Returning false leaves the
                // SearchView's default handling in place.
                adapter.filter(query);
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void populateItems() {
        items.clear();
        // A leading Integer entry, followed by section titles, each paired with a number in a
        // Dish2.
        items.add(0);
        items.add(new Dish2(5, "LỜI MỞ ĐẦU"));
        items.add(new Dish2(9, "PHẦN MỘT. TỬ SINH HỮU MỆNH PHÚ QUÝ TẠI THIÊN"));
        items.add(new Dish2(168, "PHẦN HAI. NỮ NHÂN VÀ TƯỚNG MỆNH"));
        items.add(new Dish2(222, "PHẦN BA. TINH HOA CỦA TƯỚNG PHÁP"));
    }
}
