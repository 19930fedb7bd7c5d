/*
 * Lists the poems found as .txt files in the ThoTinh storage folder and hands them to
 * PoemListAdapter. The list always starts with an Integer 0 and a header string, followed by one
 * ArticleItem per poem file. The search box in the options menu passes every query change and
 * every submit to adapter.filter. A back press goes through AdManager before finishing, while the
 * toolbar's up arrow finishes directly.
 */
package com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.ThoTinhYeu;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraRio.GuiLoiYeuThuong.R;
import com.SolraRio.GuiLoiYeuThuong.ads.AdManager;
import com.SolraRio.GuiLoiYeuThuong.data.ArticleItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Activity_ThoTinhYeu extends AppCompatActivity {

    RecyclerView recyclerView;
    PoemListAdapter adapter;
    /**
     * Filled by loadPoems and then appended to items; it is not updated after onCreate.
     */
    ArrayList<ArticleItem> poems = new ArrayList<>();
    /**
     * This list is handed to the adapter, which reads from it as its data.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * Same lookup as in Activity_NoiDungThoTinh, so both screens agree on where the ThoTinh folder
     * is.
     */
    public static String getStorageDir(Context context)
    {
        boolean externalStorageAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        File dir;
        Context applicationContext = context.getApplicationContext();
        if(externalStorageAvailable)
        {
            dir = ContextCompat.getExternalFilesDirs(applicationContext, null)[0];
        } else
        {
            dir = applicationContext.getFilesDir();
        }
        return dir.getAbsolutePath();
    }


    @Override
    public void onBackPressed() {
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
        setContentView(R.layout.activity_tho_tinh_yeu);
        Toolbar toolbar = findViewById(R.id.toolbarch);
        toolbar.setTitle("Thơ Tình 1");
        setSupportActionBar(toolbar);
        // The action bar was set on the line above, so requireNonNull should not throw here.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The banner goes into this container, which is made visible only once an ad has loaded.
        final LinearLayout adContainer = findViewById(R.id.quangcaobn);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        BaseAdView mAdView=new AdView(this);
        mAdView.setAdUnitId(getString(R.string.Banner));
        mAdView.setAdSize(AdSize.BANNER);
        adContainer.addView(mAdView);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adContainer.setVisibility(View.VISIBLE);

            }
        });

        recyclerView = findViewById(R.id.RVMain);

        // The order added here is the display order: Integer 0 first, then the header string, then
        // the poems.
        items.add(0);
        items.add("Tuyển tập thơ tình");
        // loadPoems must run before addAll, or no poems would be copied into items.
        loadPoems();
        items.addAll(poems);
        // A span count of 1 makes the grid a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        adapter = new PoemListAdapter(getApplicationContext(), items);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        super.getMenuInflater().inflate(R.menu.seach, menu);


        MenuItem searchItem = menu.findItem(R.id.mnuSeach);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // The SearchView's inner text field is reached through the appcompat id so its text and
        // hint colors can be set.
        EditText searchEditText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHint("Tìm Kiếm...");
        searchEditText.setHintTextColor(Color.LTGRAY);


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit and text change both filter, so the list follows every keystroke.
                // Returning false leaves SearchView's default handling in place.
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
        // The up arrow finishes at once, without the ad that onBackPressed shows.
        if(item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requires the ThoTinh folder to exist, because File.list returns null for a missing directory
     * and the loop reads files.length.
     */
    public void loadPoems() {
        File folder = new File(getStorageDir(getApplicationContext())+"/ThoTinh/");
        String[] files = folder.list();
        // File.list gives no guaranteed order, so poems appear in whatever order the file system
        // returns.
        for (int i = 0; i < files.length; i++) {
            String fileName = files[i];
            if (fileName.endsWith(".txt")) {
                // Removing the four characters of ".txt" turns "Bai1.txt" into "Bai1", which fills
                // both string arguments. i counts every directory entry, so its numbers skip over
                // entries that are not .txt files.
                String name = fileName.substring(0, fileName.length() - 4);
                ArticleItem item = new ArticleItem(i, name, name, "");
                poems.add(item);
            }
        }
    }
}
