/*
 * Shows a one-column, searchable list of the fourteen chapters of "Ngôn Ngữ Tình Yêu", with a
 * banner ad. loadItems fills displayList, and onCreate then passes that same list to
 * PhraseAdapter, so the list has to be complete before the adapter is constructed. The search box
 * in the toolbar forwards every keystroke and every submit to the adapter's filter method.
 * Pressing back waits for AdManager's callback before the screen closes, while the toolbar's up
 * arrow finishes the screen straight away.
 */
package com.SolraRio.GuiLoiYeuThuong.UnitMainData;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraRio.GuiLoiYeuThuong.R;
import com.SolraRio.GuiLoiYeuThuong.ads.AdManager;
import com.SolraRio.GuiLoiYeuThuong.exitdialog.QuoteItem;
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

public class Activity_NgonNguCuaTinhYeu extends AppCompatActivity {
    PhraseAdapter adapter;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    /**
     * Holds the chapter QuoteItem entries. Only loadItems adds to this list, and the same call
     * then appends its contents to displayList.
     */
    ArrayList<QuoteItem> items = new ArrayList<QuoteItem>();
    /**
     * Shared with the adapter by reference. It holds the Integer 0 at position 0, the title string
     * at position 1, and the fourteen chapters at positions 2 to 15, sixteen entries in all.
     */
    private final List<Object> displayList  = new ArrayList<>();
    /**
     * Clears and refills displayList and ignores str. Its only caller is onCreate, which calls it
     * before the adapter is created.
     */
    public void loadItems(String str) {

        displayList.clear();
        // Because the list is List<Object>, add(0) autoboxes 0 and appends an Integer element; it
        // is not the two-argument insert at index 0.
        displayList.add(0);
        displayList.add("Ngôn Ngữ Tình Yêu");


        // Each entry has the same first and third arguments and differs only in its title and its
        // fourth argument, which runs from index_split_004 to index_split_018.
        items.add(new QuoteItem(0,"Lời giới thiệu","mmmmmmmmmmmmmm","index_split_004"));
        items.add(new QuoteItem(0,"Chương 1 : Người trưởng thành độc thân : Chân dung và nỗi niềm","mmmmmmmmmmmmmm","index_split_005"));
        items.add(new QuoteItem(0,"Chương 2 : Chìa khóa thành công cho những mối quan hệ","mmmmmmmmmmmmmm","index_split_006"));
        items.add(new QuoteItem(0,"Chương 3 : Ngôn ngữ yêu thương thứ 1 : Lời khen ngợi","mmmmmmmmmmmmmm","index_split_007"));
        items.add(new QuoteItem(0,"Chương 4 : Ngôn ngữ yêu thương thứ 2 : Quà tặng","mmmmmmmmmmmmmm","index_split_008"));
        items.add(new QuoteItem(0,"Chương 5 : Ngôn ngữ yêu thương thứ 3 : Sự tận tụy","mmmmmmmmmmmmmm","index_split_009"));
        items.add(new QuoteItem(0,"Chương 6 : Ngôn ngữ yêu thương thứ 4 : Thời gian chia sẻ ","mmmmmmmmmmmmmm","index_split_010"));
        items.add(new QuoteItem(0,"Chương 7 : Ngôn ngữ yêu thương thứ 5 : Cử chỉ âu yếm","mmmmmmmmmmmmmm","index_split_011"));
        items.add(new QuoteItem(0,"Chương 8 : Khám phá ngôn ngữ tình yêu của bạn","mmmmmmmmmmmmmm","index_split_012"));
        items.add(new QuoteItem(0,"Chương 9 : Kết nối với các thành viên trong gia đình","mmmmmmmmmmmmmm","index_split_013"));
        items.add(new QuoteItem(0,"Chương 10 : Hẹn hò phần 1 :Ngôn ngữ yêu thương và người đặc biệt của bạn","mmmmmmmmmmmmmm","index_split_014"));
        items.add(new QuoteItem(0,"Chương 11 : Hẹn hò phần 2 :Tình yêu có dẫn đến hôn nhân?","mmmmmmmmmmmmmm","index_split_015"));
        items.add(new QuoteItem(0,"Chương 12 : Các mối quan hệ với bạn chung nhà,bạn chung lớp,đồng nghiệp","mmmmmmmmmmmmmm","index_split_016"));
        items.add(new QuoteItem(0,"Chương 13 : Ngôn ngữ yêu thương đối với những bậc cha mẹ sống đơn thân","mmmmmmmmmmmmmm","index_split_017"));
        items.add(new QuoteItem(0,"Chương 14 : Tình yêu chính là chìa khóa đạt đến thành công","mmmmmmmmmmmmmm","index_split_018"));



        // Copies the chapters in order after the two leading entries, so the first chapter sits at
        // position 2.
        displayList.addAll(items);

    }
    /**
     * finish is called only from onComplete, so the screen stays open until AdManager invokes that
     * callback.
     */
    @Override
    public void onBackPressed() {
        // Hiển thị quảng cáo trước khi thoát
        AdManager.getInstance().showAd(this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                // Đóng màn hình hiện tại
                finish();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main__phat_hoc_co_ban);
        Toolbar mTopToolbar = findViewById(R.id.toolbar);
        mTopToolbar.setTitle("Ngôn Ngữ Tình Yêu");
        setSupportActionBar(mTopToolbar);
        // requireNonNull throws here if the toolbar did not become the support action bar, instead
        // of failing later on a null.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        final LinearLayout adLayout = findViewById(R.id.layoutquangcaomain);
        // The completion listener does nothing, and the banner below is requested without waiting
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        BaseAdView mAdView = new AdView(this);
        mAdView.setAdUnitId(getString(R.string.Banner));
        mAdView.setAdSize(AdSize.BANNER);
        adLayout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The ad container is shown only after a banner loads; on a failed load, its visibility
        // stays as the layout defines it.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adLayout.setVisibility(View.VISIBLE);
            }
        });
        // List
        recyclerView = findViewById(R.id.recyclerdanhsach);
        progressBar = findViewById(R.id.proload);
        // Must run before the adapter is built, because PhraseAdapter is handed displayList itself
        // and sees only the entries already in it.
        loadItems("");
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext() , 1);
        adapter = new PhraseAdapter(getApplicationContext(), displayList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.seach, menu);
        MenuItem searchItem = menu.findItem(R.id.mnuSeach);
        final SearchView searchView = (SearchView) searchItem.getActionView();
        final EditText txtSearch = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        txtSearch.setTextColor(Color.WHITE);
        txtSearch.setHint("Tìm kiếm...");
        txtSearch.setHintTextColor(Color.LTGRAY);
        // Both methods filter the adapter and return false, so SearchView still carries out its
        // default action. The adapter field is set because onCreate completes before the options
        // menu is created.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                adapter.filter(s);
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
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
