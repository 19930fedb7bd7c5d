/*
 * Shows one screen that lists messages grouped under section headings, with a banner ad, a search
 * box and a randomly chosen entry animation. onCreate sets up the toolbar and banner, fills items
 * through loadItems, hands that list to a QuoteAdapter in a one-column grid, then plays one of
 * twelve layout animations. Text in the search field goes to the adapter's filter on every change
 * and on submit. The back key runs an ad through AdManager before finishing, while the toolbar's
 * up arrow finishes at once.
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

public class MainActivity_GuiLoiYeuThuong extends AppCompatActivity {

    RecyclerView recyclerView;

    /**
     * Mixed list handed to the adapter: an Integer 0 first, then heading strings each followed by
     * one category's database rows; within this class it is changed only by loadItems.
     */
    private List<Object> items = new ArrayList<>();
    // these are the animations for grid layout
    int[] layoutAnimations = {R.anim.layout_animation_up_to_down
            , R.anim.layout_animation_right_to_left
            , R.anim.layout_animation_down_to_up
            , R.anim.layout_animation_left_to_right
            , R.anim.layout_animation_1
            , R.anim.layout_animation_2
            , R.anim.layout_animation_3
            , R.anim.layout_animation_4
            , R.anim.layout_animation_5
            , R.anim.layout_animation_6
            , R.anim.layout_animation_7
            , R.anim.layout_animation_8
    };

    /**
     * Stays null until onCreate builds it, so runLayoutAnimation and the search listener rely on
     * onCreate having run first.
     */
    QuoteAdapter adapter;

    /**
     * Index must lie in 0..layoutAnimations.length-1; onCreate passes random.nextInt(12), so a
     * draw of 4 selects layout_animation_1.
     */
    private void runLayoutAnimation(int index) {
        // Load animation
        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(this, layoutAnimations[index]);
        // Set controller to RecyclerView
        recyclerView.setLayoutAnimation(controller);
        // Marks every row as changed so the next layout pass rebinds them, and
        // scheduleLayoutAnimation runs the new controller on that pass.
        adapter.notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the activity closes only when AdManager invokes
        // onComplete.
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
        setContentView(R.layout.activity_main_gui_loi_yeu_thuong);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Toolbar
        toolbar.setTitle("Gửi Lời Yêu Thương");
        setSupportActionBar(toolbar);
        // Throws NullPointerException if no support action bar was installed; otherwise the up
        // arrow appears and is handled in onOptionsItemSelected.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);


//quang cao
        final LinearLayout adContainer = findViewById(R.id.layoutquangcaomain);
        // The initialization result is ignored; the banner below is built and requested without
        // waiting for this callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Banner of size AdSize.BANNER using the unit id from the string resource Banner, added to
        // the container before its request is sent.
        BaseAdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Banner));
        adView.setAdSize(AdSize.BANNER);
        adContainer.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The container is made visible only after a successful load, so a failed request
                // leaves it as the layout set it.
                adContainer.setVisibility(View.VISIBLE);
            }
        };

        adView.setAdListener(adListener);


        recyclerView = findViewById(R.id.recyclerdanhsach);
        // Items are loaded before the adapter is created, so the adapter receives an already
        // filled list.
        loadItems();

        // Span count 1 gives a single column, so the grid behaves as a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);


        adapter = new QuoteAdapter(getApplicationContext(), items, "truelove");
        // Declares that adapter changes don't alter the RecyclerView's own size, so it need not
        // re-measure itself on each change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        Random random = new Random();

        // pick a random animation from layoutAnimations each time
        runLayoutAnimation(random.nextInt(this.layoutAnimations.length));


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.seach, menu);

        final MenuItem menuItem = menu.findItem(R.id.mnuSeach);
        // The cast requires the item's action view to be an appcompat SearchView; its inner text
        // field is then restyled with white text and a light gray hint.
        SearchView search = (SearchView) menuItem.getActionView();

        EditText searchEditText = search.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHint("Tìm Kiếm");
        searchEditText.setHintTextColor(Color.LTGRAY);

        // Both callbacks pass the current text to adapter.filter, so results narrow with each
        // typed character as well as on submit.
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.filter(query);
                // Returning false leaves the SearchView's default handling in place after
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


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes the screen directly, skipping the ad that the back key
                // shows.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    public void loadItems() {
        // Clearing first makes a repeat call rebuild the list instead of appending duplicate
        // sections.
        items.clear();
        // The Integer 0 takes position 0, ahead of every heading string.
        items.add(0);
        items.add("Chúc ngủ ngon");
        // Each heading string is added just before the rows of category 1, 2 or 9 of the
        // GuiLoiYeuThuong group, giving the order heading, rows, heading, rows, heading, rows.
        items.addAll(GuiLoiDatabase.getInstance(getApplicationContext()).getItemsByCategory("GuiLoiYeuThuong",1));

        items.add("Chúc buổi sáng");
        items.addAll(GuiLoiDatabase.getInstance(getApplicationContext()).getItemsByCategory("GuiLoiYeuThuong",2));


        // hiển thị title

        items.add("Chúc mừng Valentine");
        items.addAll(GuiLoiDatabase.getInstance(getApplicationContext()).getItemsByCategory("GuiLoiYeuThuong",9));




    }

}
