/*
 * Shows a searchable list of love poems, read from a JSON file in the app's storage, with a banner
 * ad above it. onCreate sets up the toolbar and the banner, fills the shared poems list through
 * loadPoems, and then hands that same list to a PoemSearchAdapter. Later, the search box in the
 * options menu calls the adapter's filter, which rewrites the list in place. Pressing back shows
 * an ad before the screen finishes, while the toolbar's up arrow finishes it at once.
 */
package com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.ThoTinhYeu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.SolraRio.GuiLoiYeuThuong.common.PoemItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ThoTinhYeu2 extends AppCompatActivity
{
    /**
     * Rows for the list, in order: the Integer 0 for the image row, a header String, then one
     * PoemItem per poem. The adapter keeps this same list object, so its filter clears and refills
     * it.
     */
    private List<Object> poems = new ArrayList<>();
    PoemSearchAdapter adapter;

    RecyclerView recyclerView;

    /**
     * Returns the absolute path of the app's first external files directory when external storage
     * is mounted, and otherwise of its internal files directory. openPoemFile builds its file
     * paths under this directory.
     */
    public static String getStorageDirectory(Context context)
    {
        String state = Environment.getExternalStorageState();
        File file = null;
        if(Environment.MEDIA_MOUNTED.equals(state))
        {
            Context applicationContext = context.getApplicationContext();
            file = ContextCompat.getExternalFilesDirs(applicationContext, null)[0];
        }
        else
        {
            file = context.getApplicationContext().getFilesDir();
        }
        return file.getAbsolutePath();
    }
    

    @SuppressLint("WorldReadableFiles")
    public BufferedReader openPoemFile(String fileName)
    {
        FileInputStream fis = null;
        File file = new File(getStorageDirectory(getApplicationContext()) + "/" + fileName);
        try
        {
            fis = new FileInputStream(file.getPath());
        }
        catch(IOException ie)
        {
            // A missing file gives no reader, and the list shows no poems.
            ie.printStackTrace();
            return null;
        }

        InputStreamReader isr = new InputStreamReader(fis);
        BufferedReader buffer = new BufferedReader(isr);
        return buffer;
    }

    @Override
    public void onBackPressed()
    {
        // The activity finishes only from the callback's onComplete, so back does not close the
        // screen until AdManager calls it.
        AdManager.getInstance().showAd(Activity_ThoTinhYeu2.this, new AdManager.AdCallback()
        {
            @Override
            public void onComplete()
            {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__tho_tinh_yeu2);
        Toolbar toolbar = findViewById(R.id.toolbarch);
        toolbar.setTitle("Thơ Tình 2");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        final LinearLayout adContainer = findViewById(R.id.quangcaobn);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The banner is added to the container here, but the listener below makes the container
        // visible only once an ad has loaded.
        BaseAdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Banner));
        adView.setAdSize(AdSize.BANNER);
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                super.onAdLoaded();
                adContainer.setVisibility(View.VISIBLE);
            }
        });
        // khai bao layout
        recyclerView = findViewById(R.id.RVMain);
        // This must run before the adapter is created. The adapter copies poems once in its
        // constructor as the full set it filters from, so poems added later would vanish after the
        // first search.
        loadPoems();
        // khai bao layout
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(),1);
        adapter = new PoemSearchAdapter(getApplicationContext(),poems);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.seach,menu);
        MenuItem menuItem = menu.findItem(R.id.mnuSeach);
        SearchView searchView = (SearchView) menuItem.getActionView();
        EditText searchEditText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHint("Tìm Kiếm...");
        searchEditText.setHintTextColor(Color.LTGRAY);

        // Typing and submitting both rerun the filter on the whole query text. The adapter is
        // already set, because onCreate runs before the menu is built. Returning false leaves the
        // SearchView's own handling in place.
        SearchView.OnQueryTextListener onQueryTextListener = new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextChange(String query) {
                adapter.filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.filter(query);
                return false;
            }
        };
        searchView.setOnQueryTextListener(onQueryTextListener);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       // The up arrow closes the screen at once and skips the ad that onBackPressed shows.
       if (item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The image and header rows are added first, so they hold positions 0 and 1 even when the poem
     * file cannot be opened and the method returns early.
     */
    public void loadPoems() {
        poems.add(0);
        poems.add("Những bài thơ tình yêu hay");
        BufferedReader reader = openPoemFile("ThoTinh.json");
        if (reader == null) return;
        StringBuilder data = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with no separator, which the JSON parser does not need between
                // tokens.
                data.append(line);
            }
            reader.close();
        } catch (Exception e) {
            e.getMessage();
        }
        try {
            // Expects a top-level array of objects, each with the string fields title and content.
            // A missing field or a malformed entry throws and ends the loop, and poems added
            // before it stay in the list.
            JSONArray poemsArr = new JSONArray(data.toString());
            for (int i = 0; i < poemsArr.length(); i++) {
                JSONObject poemObj = poemsArr.getJSONObject(i);
                String title = poemObj.getString("title");
                String content = poemObj.getString("content");
                // The array index becomes the poem's id, so the third entry gets id 2.
                poems.add(new PoemItem(i, title, content, ""));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
