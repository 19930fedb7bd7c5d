/*
 * Shows a one-column, searchable table of contents with a banner ad, and keeps a per-entry love
 * value in a local SQLite table. onCreate builds the in-memory list, opens the database, seeds one
 * Datalove row per list element on a first run, and then hands both the list and the love values
 * to FoodListAdapter. The order of these steps matters: the list must exist before the seeding
 * loop counts it, and the adapter must exist before loadLoves notifies it. The search field in the
 * options menu forwards each query to the adapter's filter.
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

import com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS.adapter.FoodListAdapter;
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

public class Screen_NhanTuongHoc extends AppCompatActivity {
    RecyclerView recyclerView;
    FoodListAdapter adapter;
    /**
     * Mixed-type rows: the Integer 0 first, then String section headings and Dish2 entries; the
     * adapter is given this exact list object.
     */
    private List<Object> items = new ArrayList<>();
    DatabaseHelper2 dbHelper;
    /**
     * One FavoriteItem per Datalove row, in query order; the same list object goes to the adapter
     * at construction and is refilled in place by loadLoves, never replaced.
     */
    private ArrayList<FavoriteItem> loves = new ArrayList<>();

    /**
     * Rereads every Datalove row into loves, taking column 0 as the Id and column 1 as the love
     * value, then notifies the adapter, so adapter must already be assigned.
     */
    private void loadLoves() {
        Cursor cursor = dbHelper.query("SELECT * FROM Datalove");
        loves.clear();
        // The do-while reads the first row before any check, so it relies on the table holding at
        // least one row; the seeding in onCreate provides that whenever items is not empty.
        cursor.moveToFirst();
        do {
            int ID= cursor.getInt(0);
            int s= cursor.getInt(1);
            loves.add(new FavoriteItem(
                    ID,s));
        }while (cursor.moveToNext());
        cursor.close();
        adapter.notifyDataSetChanged();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xem_tuong_so);
        Toolbar toolbar = findViewById(R.id.toolba);
        toolbar.setTitle("Nhân Tướng Học");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        LinearLayout adLayout=findViewById(R.id.unitQC);
        // Initialization completes asynchronously and its callback does nothing; the ad request
        // below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        final BaseAdView adView = new AdView(Screen_NhanTuongHoc.this);
        adView.setAdUnitId(getString(R.string.Banner));
        adView.setAdSize(AdSize.BANNER);
        adLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        // The listener is attached after loadAd is called, and the ad container is made visible
        // only when a load succeeds, so on failure it keeps the visibility set by the layout.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adLayout.setVisibility(View.VISIBLE);
            }
        });
        recyclerView=findViewById(R.id.rvdanhsach);
        // Must run before the seeding loop, which sizes itself on items.
        loadItems();
        dbHelper= new DatabaseHelper2(Screen_NhanTuongHoc.this,"nhantuonghoc.sqlite",null,1);
        // Id autoincrements from 1, so seeded rows get Ids 1, 2, 3 and so on in insert order.
        dbHelper.execSql("CREATE TABLE IF NOT EXISTS Datalove(Id INTEGER PRIMARY KEY AUTOINCREMENT, love INTEGER )");

        // On first run, create one love row per list entry
        Cursor c= dbHelper.query("SELECT * FROM Datalove");
        int row=c.getCount();
        c.close();
        // Seeds only an empty table: with the 42 elements loadItems adds, a first run inserts 42
        // rows, each with love 0; later runs insert nothing, even if the list length has changed
        // since.
        if(row==0){
            for (int i=0; i<items.size();i++ ){
                dbHelper.execSql("INSERT INTO Datalove VALUES(null,0)");
            }
        }
        GridLayoutManager gridLayoutManager= new GridLayoutManager(getApplicationContext(),1);
        // Created after seeding and before loadLoves, which calls notifyDataSetChanged on it.
        adapter= new FoodListAdapter(getApplicationContext(),items,loves);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        loadLoves();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.seach,menu);
        MenuItem mnuitem=menu.findItem(R.id.mnuSeach);
        SearchView searchView= (SearchView) mnuitem.getActionView();
        EditText sea=(EditText) searchView.findViewById(R.id.search_src_text);
        sea.setTextColor(Color.WHITE);
        sea.setHint("Tìm Kiếm");
        sea.setHintTextColor(Color.LTGRAY);
        // Both typed and submitted text go to the adapter's filter; returning false from submit
        // lets SearchView carry out its default submit handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                adapter.filter(newText);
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
        // This id comes from the up arrow enabled in onCreate, and it closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Clears and rebuilds the list, so element order is display order; its length also fixes how
     * many love rows a first run seeds.
     */
    public void loadItems() {
        items.clear();
        items.add(0);
        items.add(new Dish2(7,"LỜI MỞ ĐẦU"));
        items.add("TỔNG QUÁT VỀ KHUÔN MẶT");
        items.add(new Dish2(10,"1. TAM ĐÌNH"));
        items.add(new Dish2(15,"2. NGŨ NHẠC"));
        items.add(new Dish2(17,"3. TỨ ĐẬU"));
        items.add(new Dish2(18,"4. LỤC PHỦ"));
        items.add(new Dish2(20,"5. NGŨ QUAN"));
        items.add(new Dish2(22,"6. 13 BỘ VỊ QUAN TRỌNG"));
        items.add(new Dish2(24,"7. Ý NGHĨA CỦA TỪNG BỘ VỊ"));
        items.add(new Dish2(42,"8. TRÁN"));
        items.add("LÔNG MÀY");
        items.add(new Dish2(57,"1. TỔNG QUÁT VỀ LÔNG MÀY"));
        // The integers are not unique across entries: this entry and the previous one both use 57.
        items.add(new Dish2(57,"2. CÁC Ý NGHĨA CỦA LÔNG MÀY"));
        items.add(new Dish2(63,"3. CÁC LOẠI LÔNG MÀY ĐIỂN HÌNH"));
        items.add("MẮT");
        items.add(new Dish2(76,"1. TỔNG QUÁT VỀ MẮT"));
        items.add(new Dish2(79,"2. CÁC Ý NGHĨA CỦA MẮT"));
        items.add(new Dish2(87,"3. CÁC LOẠI MẮT ĐIỂN HÌNH"));
        items.add("MŨI VÀ LƯỠNG QUYỀN");
        items.add(new Dish2(112,"1. MŨI"));
        items.add(new Dish2(152,"2. LƯỠNG QUYỀN"));
        items.add(new Dish2(155,"3- PHỤ LUẬN VỀ MŨI VÀ LƯỠNG QUYỀN"));
        items.add("MÔI MIỆNG VÀ KHU VỰC HẠ ĐÌNH");
        items.add(new Dish2(160,"1. MIỆNG VÀ MÔI"));
        items.add(new Dish2(178,"2. KHU VỰC HẠ ĐÌNH"));
        items.add("TAI");
        items.add(new Dish2(205,"1. TỔNG QUÁT VỀ TAI"));
        items.add(new Dish2(213,"2. Ý NGHĨA CỦA TAI"));
        items.add(new Dish2(218,"3. CÁC LOẠI TAI ĐIỂN HÌNH"));
        items.add("CÁC LOẠI TƯỚNG");
        items.add(new Dish2(235,"1. LOẠI TƯỚNG CHÍNH THƯỜNG"));
        items.add(new Dish2(260,"2. LOẠI TƯỚNG BIẾN CÁCH"));
        items.add(new Dish2(268,"3. NHỮNG TƯỚNG CÁCH ĐẶC BIỆT"));
        items.add(new Dish2(272,"4. ÂM THANH, RÂU TÓC VÀ NỐT RUỒI VÀ ĐỘNG TÁC"));
        items.add("LÝ TƯỚNG VÀ PHÁP TƯỚNG");
        items.add(new Dish2(294,"1. NGUYÊN TẮC THANH TRỌC"));
        items.add(new Dish2(303,"2. NGUYÊN LÝ ÂM DƯƠNG VÀ NGŨ HÀNH TRONG"));
        items.add(new Dish2(331,"3. THẦN, KHÍ, SẮC VÀ KHÍ PHÁCH"));
        items.add(new Dish2(376,"4. PHƯƠNG PHÁP XEM TƯỚNG"));
        items.add(new Dish2(389,"5. ỨNG DỤNG NHÂN TƯỚNG HỌC"));
        items.add(new Dish2(408,"6. TƯỚNG PHỤ NỮ"));
    }
}
