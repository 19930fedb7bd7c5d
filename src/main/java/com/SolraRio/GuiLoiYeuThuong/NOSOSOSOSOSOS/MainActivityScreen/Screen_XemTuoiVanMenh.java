/*
 * Lets the user pick a birth year from a spinner and one of two radio options on the "Tử Vi Trọn
 * Đời" screen, storing the choices in selectedIndex and selectedOption. A banner ad appears in
 * layoutquangcaomain once loaded. Leaving with the back button goes through AdManager before the
 * screen closes.
 */
package com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS.MainActivityScreen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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
import java.util.Objects;

public class Screen_XemTuoiVanMenh extends AppCompatActivity {

    /**
     * selectedIndex is the spinner position, with 0 for the placeholder. selectedOption is 1 or 2
     * after a radio choice and keeps the int default 0 until then.
     */
    int selectedIndex, selectedOption;

    @Override
    public void onBackPressed() {
        // The screen finishes only when AdManager calls onComplete, so closing waits on that
        // callback instead of the default back handling.
        AdManager.getInstance().showAd(this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                Screen_XemTuoiVanMenh.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen__xem_tuoi_van_menh);

        Toolbar toolbar = findViewById(R.id.toolba);
        Button btnXemKetQua = findViewById(R.id.xemketqua);
        RadioGroup radioGroup = findViewById(R.id.radioGroup);

        toolbar.setTitle("Tử Vi Trọn Đời");

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        final LinearLayout adContainer = findViewById(R.id.layoutquangcaomain);

        // The listener does nothing, and loadAd below is called without waiting for
        // initialization.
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
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded(){
                super.onAdLoaded();
                // The container becomes visible only after a banner loads.
                adContainer.setVisibility(View.VISIBLE);
            }
        });

        ArrayList<String> years = new ArrayList<>();
        // Position 0 holds this placeholder, so years start at position 1: year = 1947 + position,
        // e.g. position 1 is 1948 and position 68 is 2015.
        years.add("Năm");
        // The loop is inclusive at both ends, giving 68 years and a list of 69 entries with the
        // placeholder.
        for (int year = 1948; year <= 2015; year++) {
            years.add(String.valueOf(year));
        }

        Spinner spnYears = findViewById(R.id.spinner);
        ArrayAdapter<String> adapterYears = new ArrayAdapter<>(getApplicationContext(), R.layout.mytext, years);

        // The closed spinner uses the app's mytext layout, while the open list uses the platform
        // single-choice row.
        adapterYears.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

        spnYears.setAdapter(adapterYears);
        spnYears.setOnItemSelectedListener(new SpinnerSelectionListener());
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id, including -1 when the group is cleared, leaves
                // selectedOption unchanged.
                if (checkedId == R.id.rada) {
                    selectedOption = 1;
                } else if (checkedId == R.id.radb) {
                    selectedOption = 2;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes directly, without the AdManager step that the back button takes.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
        @Override
        @SuppressLint("SetTextI18n")
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            // Choosing the placeholder stores 0, and any year stores its position; e.g. choosing
            // 1950 (position 3) gives selectedIndex 3.
            if (pos > 0) {
                selectedIndex = pos;
            } else {
                selectedIndex = 0;
            }
        }

        /**
         * With nothing selected, selectedIndex keeps its last value.
         */
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
