/*
 * Shows a one-column, searchable list of six chapter entries titled "Bí Quyết Tình Yêu", with a
 * banner ad. onCreate fills displayList through loadItems and then gives that same list to
 * QuoteListAdapter, so the list has to be filled before the adapter is built. The toolbar search
 * box sends each typed or submitted query to the adapter's filter method. A back press closes the
 * screen only through an AdManager callback, while the up arrow closes it at once.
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

public class Activity_BiQuyetTinhYeu extends AppCompatActivity {
    QuoteListAdapter adapter;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    ArrayList<QuoteItem> items = new ArrayList<QuoteItem>();
    /**
     * A mixed-type list that the adapter shares by reference. Position 0 holds the Integer 0,
     * position 1 the title string, and positions 2 to 7 the six QuoteItem entries, 8 entries in
     * all.
     */
    private final List<Object> displayList  = new ArrayList<>();
    /**
     * Rebuilds displayList from scratch and never reads str. onCreate calls it once, before the
     * adapter exists.
     */
    public void loadItems(String str) {

            displayList.clear();
            // On a List<Object>, add(0) boxes 0 to an Integer and appends it; it does not insert
            // at index 0.
            displayList.add(0);
            displayList.add("Bí Quyết Tình Yêu");
            items.add(new QuoteItem(0,"Thư gửi con gái","BiQuyetGiuGinTinhYeu","eBookVie002"));
            items.add(new QuoteItem(0,"Phần I: Người đàn ông nào hợp với bạn?","mmmmmmmmmmmmmm","eBookVie003"));
            items.add(new QuoteItem(0,"Phần II: Chuẩn bị cho ngày hẹn chàng","mmmmmmmmmmmmmm","eBookVie004"));
            items.add(new QuoteItem(0,"Phần III: Bí quyết trong tình yêu","mmmmmmmmmmmmmm","eBookVie005"));
            items.add(new QuoteItem(0,"Phần IV: Nhận diện tình yêu","mmmmmmmmmmmmmm","eBookVie006"));
            items.add(new QuoteItem(0,"Phần V: Đối diện với chàng","mmmmmmmmmmmmmm","eBookVie007"));

        // Appends the chapters after the two leading entries and keeps their order.
        displayList.addAll(items);

    }

    /**
     * Back does not close the screen directly: finish runs only inside onComplete, so the screen
     * stays open until AdManager invokes the callback.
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
        mTopToolbar.setTitle("Bí Quyết Tình Yêu");
        setSupportActionBar(mTopToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        final LinearLayout adLayout = findViewById(R.id.layoutquangcaomain);
        // The listener is empty, so the banner request below goes out without waiting for
        // initialization to finish.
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
        // The ad container becomes visible only when a banner actually loads; if loading fails,
        // the container keeps whatever visibility the layout gave it.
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
        // This call must come before the adapter is created, because the adapter receives
        // displayList itself and shows only what the list holds.
        loadItems("");
        // A span count of 1 turns the grid into a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext() , 1);
        adapter = new QuoteListAdapter(getApplicationContext(), displayList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.seach, menu);
        MenuItem searchItem = menu.findItem(R.id.mnuSeach);
        final SearchView searchView = (SearchView) searchItem.getActionView();
        final EditText txtSearch = (EditText) searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        txtSearch.setTextColor(Color.WHITE);
        txtSearch.setHint("Tìm kiếm...");
        txtSearch.setHintTextColor(Color.LTGRAY);
        // Both callbacks return false, so SearchView still does its default handling after
        // filtering. adapter is already set because onCreate finishes before the options menu is
        // built.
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
