/*
 * Sets activity_main4 as the screen's content in onCreate and does nothing more, so no view of
 * that layout gets a listener or data from this class.
 */
package com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.SolraRio.GuiLoiYeuThuong.R;

/**
 * The page that the recipe and document rows open; like MainActivity, it shows the
 * activity_main4 layout only.
 */
public class MainActivity_MonAnChoBe extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);
    }
}
