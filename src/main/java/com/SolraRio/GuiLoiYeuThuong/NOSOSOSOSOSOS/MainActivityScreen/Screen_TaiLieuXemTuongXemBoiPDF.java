/*
 * Shows a one-column, searchable list of PDF document entries with a banner ad. onCreate sets up
 * the toolbar and the ad, fills the list with a fixed sequence of entries, and then wraps it in a
 * HomeListAdapter shown by the RecyclerView. There is no database code here; each ArticleItem
 * holds a title and a URL string. Search text typed in the options menu is passed to the adapter's
 * filter on every change and on submit.
 */
package com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS.MainActivityScreen;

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

import com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS.adapter.HomeListAdapter;
import com.SolraRio.GuiLoiYeuThuong.R;
import com.SolraRio.GuiLoiYeuThuong.data.ArticleItem;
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

public class Screen_TaiLieuXemTuongXemBoiPDF extends AppCompatActivity {
    RecyclerView recyclerView;
    HomeListAdapter adapter;
    /**
     * Element order is display order: an Integer 0 first, then one String heading, then the
     * ArticleItem entries. The adapter receives this exact list object.
     */
    private List<Object> items = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar, ad container and list ids looked up below must exist in this layout;
        // otherwise findViewById returns null and the next call on that view throws.
        setContentView(R.layout.activity_screen__ky_niem_mai_truong);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Tài Liệu Xem Tướng - Xem Bói");
        setSupportActionBar(toolbar);
        // requireNonNull throws at once if no action bar was installed, instead of failing on the
        // up-arrow call.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        LinearLayout adLayout=findViewById(R.id.layoutquangcaomain);
        // Initialization completes asynchronously with an empty callback; the ad request is sent
        // without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        final BaseAdView adView = new AdView(Screen_TaiLieuXemTuongXemBoiPDF.this);
        adView.setAdUnitId(getString(R.string.Banner));
        adView.setAdSize(AdSize.BANNER);
        // The ad view is added to the container before loading, so it has a place in the hierarchy
        // once content arrives.
        adLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        // Registered after loadAd; the container becomes visible only on a successful load, so
        // after a failed load it keeps whatever visibility the layout gives it.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adLayout.setVisibility(View.VISIBLE);
            }
        });

        recyclerView=findViewById(R.id.recyclerdanhsach);
        // Filled before the adapter is built, so the adapter is constructed over the complete
        // list.
        loadItems();

        GridLayoutManager gridLayoutManager= new GridLayoutManager(getApplicationContext(),1);
        // Receives the same list that loadItems filled, together with an empty string as the third
        // argument.
        adapter= new HomeListAdapter(getApplicationContext(),items, "");

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.seach,menu);
        MenuItem mnuitem=menu.findItem(R.id.mnuSeach);
        SearchView searchView= (SearchView) mnuitem.getActionView();
        EditText sea=(EditText) searchView.findViewById(R.id.search_src_text);
        sea.setTextColor(Color.WHITE);
        sea.setHint("Tìm kiếm...");
        sea.setHintTextColor(Color.LTGRAY);
        // Every keystroke and every submit refilters through the adapter. Returning false from
        // submit leaves SearchView's default submit handling in place.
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
        // This id comes from the up arrow enabled in onCreate, and it finishes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the list before adding, so repeated calls do not duplicate entries. Each call yields
     * 22 elements: the Integer 0, one heading and 20 ArticleItem entries. Every ArticleItem gets 0
     * as its first argument and "0" as its last, so the entries differ only in title and URL.
     */
    public void loadItems() {
        items.clear();
        items.add(0);
        items.add("Tài Liệu Xem Tướng - Xem Bói");
        // All entries share the same host and folder and differ only in file name, so moving the
        // documents means editing every URL.
        items.add(new ArticleItem(0,
                "Cách xem chỉ tay phần 1",
                "http://docs.example/A_Data/EbookStore/DATA_HCDV_NhanTuongHoc_Ebook/Cach_Xem_Chi_Tay_P1.pdf",
                "0"));
        items.add(new ArticleItem(0,
                "Cách xem chỉ tay phần 2",
                "http://docs.example/A_Data/EbookStore/DATA_HCDV_NhanTuongHoc_Ebook/Cach_Xem_Chi_Tay_P2.pdf",
                "0"));
        items.add(new ArticleItem(0,
                "Cẩm nang tử vi trọn đời",
                "http://docs.example/A_Data/EbookStore/DATA_HCDV_NhanTuongHoc_Ebook/CamNangTuViTronDoi.pdf",
                "0"));
        items.add(new ArticleItem(0,
                "Dương cơ chứng giải",
                "http://docs.example/A_Data/EbookStore/DATA_HCDV_NhanTuongHoc_Ebook/DuongCoChungGiai.pdf",
                "0"));
        items.add(new ArticleItem(0,
                "Kinh nghiệm xem chỉ tay",
                "http://docs.example/A_Data/EbookStore/DATA_HCDV_NhanTuongHoc_Ebook/KinhNghiemXemChiTay.pdf",
                "0"));
        items.add(new ArticleItem(0,
                "Lập và giải tử vi",
                "http://docs.example/A_Data/EbookStore/DATA_HCDV_NhanTuongHoc_Ebook/LapVaGiaiTuVi.pdf",
                "0"));
        items.add(new ArticleItem(0,
                "Phong thủy ứng dụng",
                "http://docs.example/A_Data/EbookStore/DATA_HCDV_NhanTuongHoc_Ebook/PhongThuyUngDung.pdf",
                "0"));
        items.add(new ArticleItem(0,
                "Qua cửa chuyển tiếp",
                "http://docs.example/A_Data/EbookStore/DATA_HCDV_NhanTuongHoc_Ebook/QuaCuaChuyenTiep.pdf",
                "0"));

        items.add(new ArticleItem(0,
                "Quỷ cốc toàn mệnh",
                "http://docs.example/A_Data/EbookStore/DATA_HCDV_NhanTuongHoc_Ebook/QuyCocToanMenh.pdf",
                "0"));
        items.add(new ArticleItem(0,
                "Sách tử vi vỡ lòng",
                "http://docs.example/A_Data/EbookStore/DATA_HCDV_NhanTuongHoc_Ebook/SachTuViVoLong.pdf",
                "0"));
        items.add(new ArticleItem(0,
                "Tarot dẫn nhập ngắn",
                "http://docs.example/A_Data/EbookStore/DATA_HCDV_NhanTuongHoc_Ebook/TarotDanNhapNgan.pdf",
                "0"));
        items.add(new ArticleItem(0,
                "Tủ vi áo bí",
                "http://docs.example/A_Data/EbookStore/DATA_HCDV_NhanTuongHoc_Ebook/TuViAoBi.pdf",
                "0"));
        items.add(new ArticleItem(0,
                "Tủ vi đẩu số toàn thư",
                "http://docs.example/A_Data/EbookStore/DATA_HCDV_NhanTuongHoc_Ebook/TuViDauSoToanThu.pdf",
                "0"));
        items.add(new ArticleItem(0,
                "Tủ vi thực hành",
                "http://docs.example/A_Data/EbookStore/DATA_HCDV_NhanTuongHoc_Ebook/TuViThucHanh.pdf",
                "0"));
        items.add(new ArticleItem(0,
                "Tủ vi tổng hợp",
                "http://docs.example/A_Data/EbookStore/DATA_HCDV_NhanTuongHoc_Ebook/Tu_vi_tong_hop.pdf",
                "0"));
        items.add(new ArticleItem(0,
                "Tướng pháp phần 1",
                "http://docs.example/A_Data/EbookStore/DATA_HCDV_NhanTuongHoc_Ebook/Tuongphap1_Tongquat.pdf",
                "0"));
        items.add(new ArticleItem(0,
                "Tướng pháp phần 2",
                "http://docs.example/A_Data/EbookStore/DATA_HCDV_NhanTuongHoc_Ebook/Tuongphap2_May_Mat.pdf",
                "0"));
        // Unlike the other entries, this file name is written with percent-escapes, so it has to
        // stay encoded as shown to remain a valid URL.
        items.add(new ArticleItem(0,
                "Tướng thuật căn bản",
                "http://docs.example/A_Data/EbookStore/DATA_HCDV_NhanTuongHoc_Ebook/T%C6%B0%E1%BB%9Bng%20thu%E1%BA%ADt%20c%C4%83n%20b%E1%BA%A3n.pdf",
                "0"));
        items.add(new ArticleItem(0,
                "Văn khấn toàn tập",
                "http://docs.example/A_Data/EbookStore/DATA_HCDV_NhanTuongHoc_Ebook/VanKhanToanTap.pdf",
                "0"));
        // The final entry. A new document is added by appending another ArticleItem in the same
        // four-argument form.
        items.add(new ArticleItem(0,
                "Xem ngày tốt xấu",
                "http://docs.example/A_Data/EbookStore/DATA_HCDV_NhanTuongHoc_Ebook/XemNgayTotXau.pdf",
                "0"));
    }
}
