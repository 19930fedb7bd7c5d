/*
 * Shows a single-column, searchable table of contents for the "Xem Tướng Số" screen, with a banner
 * ad in the unitQC container. onCreate builds items, then seeds the local SQLite table Datalove in
 * tuongso.sqlite with one row per item on the first run. It then binds RecipeAdapter and loads the
 * rows into loveRecords, which the adapter also receives. populateItems must run before seeding,
 * and the adapter must exist before loadLoveData, because that method notifies it.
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

import com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS.adapter.RecipeAdapter;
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

public class Screen_XemTuongSo extends AppCompatActivity {

    DatabaseHelper2 dbHelper;
    RecyclerView recyclerView;
    RecipeAdapter adapter;

    /**
     * Mixed list in display order: an Integer first, then String entries placed between groups of
     * Dish2 entries.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * One FavoriteItem per Datalove row (Id, love), refilled in place by loadLoveData.
     */
    private ArrayList<FavoriteItem> loveRecords = new ArrayList<>();

    /**
     * Reads columns 0 and 1 of every row, which are Id and love in CREATE TABLE order. It replaces
     * the contents of the list instance given to the adapter's constructor, then asks the adapter
     * to redraw.
     */
    private void loadLoveData() {
        Cursor cursor = dbHelper.query("SELECT * FROM Datalove");
        loveRecords.clear();
        cursor.moveToFirst();
        // The do-while reads a row before testing, so it needs at least one row; the first-run
        // seeding below supplies 35.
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
        toolbar.setTitle("Xem Tướng Số");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        final LinearLayout adContainer = findViewById(R.id.unitQC);

        // The listener is empty, and the ad request below does not wait for initialization.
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
                // The container is shown only once a banner has loaded; a failed load leaves it as
                // the layout set it.
                adContainer.setVisibility(View.VISIBLE);
            }
        });

        recyclerView = findViewById(R.id.rvdanhsach);
        // Must run before seeding, since the number of inserted rows is items.size().
        populateItems();

        // Separate database file from Screen_TuongMenh's tuongmennhh.sqlite, so the two screens'
        // Datalove rows never mix.
        dbHelper = new DatabaseHelper2(this, "tuongso.sqlite", null, 1);
        dbHelper.execSql("CREATE TABLE IF NOT EXISTS Datalove(Id INTEGER PRIMARY KEY AUTOINCREMENT, love INTEGER )");
        Cursor dataLove = dbHelper.query("SELECT * FROM Datalove");
        // Seeds only when the table is empty. items holds 35 entries here (1 Integer, 5 Strings
        // and 29 Dish2), so the first run inserts rows with Id 1 to 35 and love 0. Later launches
        // skip this, so the row count stays fixed at that first size.
        if (dataLove.getCount() == 0) {
            for (int i = 0; i < items.size(); i++) {
                dbHelper.execSql("INSERT INTO Datalove VALUES(null,0)");
            }
        }
        dataLove.close();
        // A span count of 1 gives a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        // Unlike Screen_TuongMenh, this adapter gets the activity itself as its context, not the
        // application context.
        adapter = new RecipeAdapter(this, items, loveRecords);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Must come after setAdapter, because it ends with notifyDataSetChanged on the adapter.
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
                // The adapter is filtered on submit and on each keystroke. Returning false keeps
                // the SearchView's default handling.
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
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void populateItems() {
        items.clear();
        // Clearing first keeps repeated calls from appending duplicates.
        items.add(0);
        // String entries count toward items.size() like any other entry, and so toward the seeded
        // rows.
        items.add("MỞ ĐẦU");
        // Numbers may repeat across Dish2 entries, e.g. 3 here and 48 below; each is still its own
        // item.
        items.add(new Dish2(3, "Tại sao có cuốn sách này?"));
        items.add(new Dish2(3, "Đường hướng trình bày của cuốn sách"));
        items.add(new Dish2(4, "Những khó khăn khi học tướng và các kiến thức hỗ trợ"));
        items.add("TÌM HIỂU VỀ CON NGƯỜI");
        items.add(new Dish2(6, "ĐỊNH VỊ CÁC PHẦN TRÊN MẶT"));
        items.add(new Dish2(7, "BẢN ĐỒ CÁC NIÊN VẬN"));
        items.add(new Dish2(8, "ĐƯƠNG SỐ SINH RA VÀ LỚN LÊN NHƯ THẾ NÀO?"));
        items.add(new Dish2(12, "TRÍ NĂNG ĐƯƠNG SỐ RA SAO"));
        items.add(new Dish2(17, "LỰA CHỌN CỦA ĐƯƠNG SỐ CÓ HỢP LÝ KHÔNG?"));
        items.add(new Dish2(21, "HOẠT LỰC CỦA ĐƯƠNG SỐ RA SAO?"));
        items.add(new Dish2(25, "SỰ HƯỞNG THỤ VÀ THAM VỌNG"));
        items.add(new Dish2(27, "LUẬN VỀ VÓC DÁNG, THẦN THÁI (PHONG THÁI) VÀ GIỌNG NÓI"));
        items.add("BÀN VỀ CÁC BỘ VỊ");
        items.add(new Dish2(33, "ẤN ĐƯỜNG, MŨI VÀ QUYỀN"));
        items.add(new Dish2(38, "TRÁN"));
        items.add(new Dish2(40, "MÀY, MẮT VÀ LỆ ĐƯỜNG"));
        items.add(new Dish2(45, "NHÂN TRUNG, MIỆNG"));
        items.add(new Dish2(48, "HÀM VÀ CẰM."));
        items.add(new Dish2(48, "TAI"));
        items.add(new Dish2(49, "KHÁI QUÁT VỀ CÁC CUNG"));
        items.add("XEM VẬN HẠN");
        items.add(new Dish2(52, "Xem niên vận"));
        items.add(new Dish2(54, "Xem khí vận"));
        items.add(new Dish2(55, "Tính toán thời điểm xảy ra một sự kiện"));
        items.add("BONUS");
        items.add(new Dish2(64, "Về chuyện cải sửa số mệnh"));
        items.add(new Dish2(70, "Một số câu hỏi khó chịu"));
        items.add(new Dish2(74, "Lý trong tướng số"));
        items.add(new Dish2(80, "Về phật giáo"));
        items.add(new Dish2(86, "Bàn về hạnh phúc"));
        items.add(new Dish2(88, "Linh hồn là gì?"));
        items.add(new Dish2(92, "Những nghi ngờ về khả năng của phân tích chữ viết"));
        items.add(new Dish2(94, "Các tiểu xảo của ông đồng bà cốt"));
    }
}
