/*
 * Shows the rows of table "Data" whose topic is "TINHYEU" or "TOTINH" in a one-column
 * RecyclerView, with a banner ad and a toolbar titled for the screen. loadItems builds a shared
 * list: first an Integer 0, then the "TINHYEU" rows, then the "TOTINH" rows. That list is given to
 * LoveMessageAdapter, and one of twelve layout animations is then chosen at random and played.
 * Search text goes to adapter.filter on every change and on submit. The up arrow closes the
 * screen.
 */
package com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.TinhYeuHaiHuoc;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraRio.GuiLoiYeuThuong.R;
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

public class TinhYeuVuiNhon extends AppCompatActivity {

    LoveMessageAdapter adapter;
    RecyclerView recyclerView;
    /**
     * The list starts with the Integer 0 and continues with LoveMessage objects. The adapter
     * receives this same list object.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * Twelve animation resources. The random index drawn in onCreate ranges from 0 to 11, e.g. 0
     * gives layout_animation_up_to_down.
     */
    int[] animations = new int[]{
            R.anim.layout_animation_up_to_down,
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
            R.anim.layout_animation_8
    };


    private void playAnimation(int position) {
        // The index must be within the array; onCreate only passes values from
        // nextInt(animations.length).
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, animations[position]);
        recyclerView.setLayoutAnimation(controller);
        // The adapter is refreshed before the animation is scheduled, so the animation plays as
        // the rows are laid out again.
        adapter.notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Tình Yêu Vui Nhộn");
        setSupportActionBar(toolbar);
        // Throws if the theme provides no action bar; otherwise the up arrow is enabled.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);


        final LinearLayout layoutquangcao = findViewById(R.id.layoutquangcaomain);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        BaseAdView bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.Banner));
        bannerAd.setAdSize(AdSize.BANNER);
        layoutquangcao.addView(bannerAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The container becomes visible only when an ad has loaded.
                layoutquangcao.setVisibility(View.VISIBLE);
            }
        });





        recyclerView = findViewById(R.id.recyclerdanhsach);
        // Rows are loaded before the adapter exists, so it starts with the complete list.
        loadItems();
        // Span count 1 makes a single-column grid.
        RecyclerView.LayoutManager manager = new GridLayoutManager(getApplicationContext(), 1);
        adapter = new LoveMessageAdapter(getApplicationContext(), items, "truelove");
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        //run layout animation.

        int index = new Random().nextInt(animations.length);
        playAnimation(index);



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.seach, menu);

        MenuItem searchItem = menu.findItem(R.id.mnuSeach);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // This id refers to the SearchView's internal text field, given white text and a light
        // gray hint.
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHint("Tìm Kiếm");
        searchEditText.setHintTextColor(Color.LTGRAY);
        // Filtering on each change and on submit keeps results in step with the typed text.
        // Returning false keeps the SearchView's default behavior.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.filter(query);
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
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // Handles the up arrow that onCreate enabled by closing this activity.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void loadItems() {
        // Clearing stops rows from doubling when loadItems is called again, and the header 0
        // always comes first.
        items.clear();
        items.add(0);

        // The two topics are queried separately and appended in this order. "TINHYEU" rows always
        // come before "TOTINH" rows, and a row cannot match both since ChuDe holds one value.
        items.addAll(FavoriteStore.getInstance(getApplicationContext()).getQuotesByTopic("Data", "TINHYEU"));
        items.addAll(FavoriteStore.getInstance(getApplicationContext()).getQuotesByTopic("Data", "TOTINH"));
    }

}
