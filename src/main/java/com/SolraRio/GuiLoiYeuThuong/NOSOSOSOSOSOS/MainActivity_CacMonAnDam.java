/*
 * Lists the dishes of one category chosen by the "code" extra. Code 1 reads MonAnChoBeCon.json and
 * code 2 reads MonBanhChoBeCon.json, both from the MonAnDam folder under the storage path, and
 * each code has its own SQLite file. The parsed Dish objects follow a placeholder 0 in items. The
 * Datalove table is seeded with one row per item when it is empty, then read into loveRecords, and
 * FoodAdapter receives both lists. The toolbar search filters the adapter on each keystroke and on
 * submit, and the up button finishes the activity.
 */
package com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import com.SolraRio.GuiLoiYeuThuong.data.Dish;
import com.SolraRio.GuiLoiYeuThuong.data.DatabaseHelper;
import com.SolraRio.GuiLoiYeuThuong.data.Recipe;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity_CacMonAnDam extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Holds an Integer 0 placeholder at index 0 followed by the Dish entries. It is the same list
     * object the adapter receives.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Holds one Recipe(id, love) per Datalove row. It is refilled in place, so the adapter, which
     * holds the same list, sees the changes after notifyDataSetChanged.
     */
    private ArrayList<Recipe> loveRecords = new ArrayList<>();
    FoodAdapter adapter;
    DatabaseHelper dbHelper;
    ArrayList<Dish> recipes = new ArrayList<>();

    public static String getStoragePath(Context mContext) {
        final boolean isExternalStorageWritable =
                Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        final Context appContext = mContext.getApplicationContext();
        final File filesDir = !isExternalStorageWritable ? appContext.getFilesDir()
                : ContextCompat.getExternalFilesDirs(appContext, null)[0];
        return filesDir.getAbsolutePath();
    }

    /**
     * Reads <storage>/MonAnDam/<filename> into one buffer and decodes it as UTF-8. Any
     * IOException, such as a missing file, returns null, and both callers turn null into an empty
     * JSON array.
     */
    public static String readTextFile(Context context, String filename) {
        try {
            String aFile = getStoragePath(context) + "/MonAnDam/" + filename;
            File file = new File(aFile);
            InputStream is = new FileInputStream(file.getPath());
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Column 0 is read as the id and column 1 as the love value. The list is cleared first so that
     * repeated calls do not duplicate rows. The do-while reads the first row without checking it,
     * which relies on onCreate seeding at least one row; the placeholder item ensures it does. It
     * must run after the adapter exists because it notifies the adapter.
     */
    private void loadLoveRecords() {
        Cursor cursor = dbHelper.query("SELECT * FROM Datalove");
        loveRecords.clear();
        cursor.moveToFirst();
        do {

            int id = cursor.getInt(0);
            int love = cursor.getInt(1);
            loveRecords.add(new Recipe(id, love));


        } while (cursor.moveToNext());
        cursor.close();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_main_cac_mon_banh_an_dam);

        recyclerView = findViewById(R.id.rvdanhsach);
        Toolbar toolbar = findViewById(R.id.toolba);
        LinearLayout adLayout = findViewById(R.id.unitQC);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        final BaseAdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Banner));
        adView.setAdSize(AdSize.BANNER);
        adLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adLayout.setVisibility(View.VISIBLE);
            }
        });

        Intent i= getIntent();
        // Each case sets its own toolbar title, parses its own file and opens its own database
        // file, so the love values of the two categories are stored apart.
        int code= i.getIntExtra("code",0);
        switch (code){
            case 1:
                toolbar.setTitle("Món Ăn Cho Trẻ");
                setSupportActionBar(toolbar);
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                String dishesJson= readTextFile(getApplicationContext(),"MonAnChoBeCon.json");
                try {
                    // A file that cannot be read lists no dishes.
                    JSONArray jsonArray= new JSONArray(dishesJson == null ? "[]" : dishesJson);
                    // Each object needs title, nguyen_lieu, cach_lam and image_name. A missing key
                    // throws a JSONException, which is caught below, and the dishes parsed before
                    // it are kept. The Dish index j is its position in the JSON array.
                    for(int j=0;j<jsonArray.length();j++){
                        JSONObject jsonObject= jsonArray.getJSONObject(j);
                        String name=jsonObject.getString("title");
                        String nguyenlieu= jsonObject.getString("nguyen_lieu");
                        String cachlam= jsonObject.getString("cach_lam");
                        String imagename= jsonObject.getString("image_name");
                        recipes.add(new Dish(j,name,nguyenlieu,cachlam,imagename));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dbHelper= new DatabaseHelper(MainActivity_CacMonAnDam.this,"cacmonbanh1.sqlite",null,1);
                break;
            case 2:

                toolbar.setTitle("Món Bánh Cho Trẻ");
                setSupportActionBar(toolbar);
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                // This case is the same as case 1, except for the title, the JSON file and the
                // database file.
                String cakesJson= readTextFile(getApplicationContext(),"MonBanhChoBeCon.json");
                try {
                    // A file that cannot be read lists no dishes.
                    JSONArray jsonArray= new JSONArray(cakesJson == null ? "[]" : cakesJson);
                    for(int j=0;j<jsonArray.length();j++){
                        JSONObject jsonObject= jsonArray.getJSONObject(j);
                        String name=jsonObject.getString("title");
                        String nguyenlieu= jsonObject.getString("nguyen_lieu");
                        String cachlam= jsonObject.getString("cach_lam");
                        String imagename= jsonObject.getString("image_name");
                        recipes.add(new Dish(j,name,nguyenlieu,cachlam,imagename));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dbHelper= new DatabaseHelper(MainActivity_CacMonAnDam.this,"cacmonbanh2.sqlite",null,1);
                break;
        }
        // The placeholder makes items.size() one more than the dish count. With 9 dishes there are
        // 10 items.
        items.add(0);
        items.addAll(recipes);
        // Id autoincrements from 1, and love holds an integer for each item.
        dbHelper.execSql("CREATE TABLE IF NOT EXISTS Datalove(Id INTEGER PRIMARY KEY AUTOINCREMENT, love INTEGER )");
        Cursor cursor=  dbHelper.query("SELECT * FROM Datalove");
        // Rows are seeded only when the table is empty. For example, 10 items give rows 1 to 10,
        // all with love 0. Once the table has rows, later growth in the JSON adds no rows.
        if(cursor.getCount()==0){
            for(int c=0;c<items.size();c++){
                dbHelper.execSql("INSERT INTO Datalove VALUES(null,0)");
            }
        }
        cursor.close();
        // A span count of 1 lays the grid out as a single column.
        final GridLayoutManager m = new GridLayoutManager(getApplicationContext(),1);
        adapter= new FoodAdapter(getApplicationContext(),items,loveRecords,code);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(m);
        recyclerView.setAdapter(adapter);
        // This call comes after setAdapter so that its notifyDataSetChanged reaches the attached
        // adapter.
        loadLoveRecords();
        }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.seach, menu);
        MenuItem searchItem = menu.findItem(R.id.mnuSeach);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // search_src_text is the id of the text field inside the appcompat SearchView, and it is
        // styled directly here.
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHint("Tìm Kiếm");
        searchEditText.setHintTextColor(Color.LTGRAY);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves the SearchView's default handling in place. Both submit
                // and text change pass the current query to filterItems.
                adapter.filterItems(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                adapter.filterItems(s);

                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow finishes this activity rather than starting a parent activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
