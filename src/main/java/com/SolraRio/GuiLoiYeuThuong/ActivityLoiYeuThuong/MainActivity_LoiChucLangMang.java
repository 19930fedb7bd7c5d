/*
 * Shows a searchable, single-column list of quotes from the LoiChucLangMang table, with a banner
 * ad and a random layout animation. onCreate fills items first, then builds QuoteAdapter over that
 * same list, then animates it. The search field forwards every query change and submit to the
 * adapter's filter. Back goes through AdManager before finishing, while the toolbar's up arrow
 * finishes at once.
 */
package com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraRio.GuiLoiYeuThuong.R;
import com.SolraRio.GuiLoiYeuThuong.ads.AdManager;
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
import java.util.Random;

public class MainActivity_LoiChucLangMang extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Shared with QuoteAdapter. It holds an Integer 0 at position 0, followed by the quotes, so
     * the quote at database list index i sits at position i + 1.
     */
    private List<Object> items = new ArrayList<>();
    QuoteAdapter adapter;

    /**
     * Twelve layout animation resources. runLayoutAnimation picks one by index, so valid indexes
     * are 0 to 11.
     */
    int[] animations = {R.anim.layout_animation_up_to_down,
            R.anim.layout_animation_right_to_left,
            R.anim.layout_animation_down_to_up,
            R.anim.layout_animation_left_to_right,
            R.anim.layout_animation_1,
            R.anim.layout_animation_2,
            R.anim.layout_animation_3,
            R.anim.layout_animation_4,
            R.anim.layout_animation_5,
            R.anim.layout_animation_6,
            R.anim.layout_animation_7,
            R.anim.layout_animation_8};

    private void runLayoutAnimation(int index) {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, animations[index]);
        recyclerView.setLayoutAnimation(controller);
        // Setting the controller alone does not replay the animation. The data change notice and
        // scheduleLayoutAnimation make it run on the next layout pass. The adapter must already
        // exist at this point.
        adapter.notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }
    @Override
    public void onBackPressed() {
        // Back shows the ad first. The activity finishes only when AdManager calls onComplete.
        AdManager.getInstance().showAd(this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_loi_chuc_lang_mang);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Lời Chúc Lãng Mạng");
        setSupportActionBar(toolbar);
        // requireNonNull throws if no action bar was installed. setSupportActionBar just above
        // provides one, so keep that order.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        final LinearLayout adContainer = findViewById(R.id.layoutquangcaomain);
        // The completion listener is empty, so nothing waits for initialization before the banner
        // request below.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        final BaseAdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Banner));
        adView.setAdSize(AdSize.BANNER);
        adContainer.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The container becomes visible only on a successful load. A failed load leaves it as the
        // layout defined it.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adContainer.setVisibility(View.VISIBLE);
            }
        });

        recyclerView = findViewById(R.id.recyclerdanhsach);
        // Fills items before the adapter is built. notifyDataSetChanged in runLayoutAnimation then
        // redraws with the full list.
        loadItems();

        // A span count of 1 gives a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        adapter = new QuoteAdapter(getApplicationContext(), items, "truelove");
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // nextInt(animations.length) yields 0 to 11, so any of the twelve animations may play on
        // each creation.
        runLayoutAnimation(new Random().nextInt(animations.length));

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.seach, menu);
        MenuItem searchItem = menu.findItem(R.id.mnuSeach);

        SearchView searchView = (SearchView) searchItem.getActionView();
        // Reaches the SearchView's inner EditText by its AppCompat id to recolor the text and
        // hint.
        EditText searchEditText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHint("Tìm Kiếm");
        searchEditText.setHintTextColor(Color.LTGRAY);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // pass filtered list to an adapter
                adapter.filter(query);
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // pass filtered list to an adapter
                adapter.filter(newText);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // The up arrow finishes directly, without the ad that back shows.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void loadItems() {
        // Clearing first stops repeated calls from stacking duplicate entries. The 0 added next
        // therefore always lands at position 0.
        items.clear();
        items.add(0);
        items.addAll(LoiChucLangMangDatabase.getInstance(getApplicationContext()).getItemsFromTable("LoiChucLangMang"));
    }
}
