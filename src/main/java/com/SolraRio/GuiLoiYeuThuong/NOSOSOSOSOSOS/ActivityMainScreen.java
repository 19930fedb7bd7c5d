/*
 * Builds the home screen. On creation it starts the Mobile Ads SDK, adds a banner whose container
 * is shown only once an ad loads, and fills an image slider with nine drawables, starting at index
 * zero. Pressing back does not leave at once: it opens a dialog whose positive button opens the
 * app's store listing and whose negative button finishes the activity. It also looks up ten card
 * views by id.
 */
package com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.SolraRio.GuiLoiYeuThuong.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.liuting.sliderlayout.SliderLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivityMainScreen extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // setCancelable(true) lets the user close the dialog with back or a tap outside it, and in
        // that case the activity stays open.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("THÔNG BÁO !");
        builder.setMessage("Rất mong bạn dành chút thời gian đánh giá ứng dụng. Trân trọng cảm ơn bạn !");
        builder.setPositiveButton("ĐÁNH GIÁ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listing URI is built from getPackageName(), so it follows the installed
                // package id. The activity is not finished here, so coming back from the store
                // returns to this screen.
                ActivityMainScreen.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ActivityMainScreen.this.getPackageName())));
            }
        });
        builder.setNegativeButton("THOÁT ỨNG DỤNG", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityMainScreen.this.finish();
            }
        });
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_main);
        LinearLayout adLayout = findViewById(R.id.unitQC);
        // The completion listener is empty, so the banner request below is sent without waiting
        // for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        final BaseAdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Banner));
        adView.setAdSize(AdSize.BANNER);
        // The banner goes into its container before loading. The container is made visible only in
        // onAdLoaded, so a failed load leaves it with whatever visibility the layout gives it.
        adLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adLayout.setVisibility(View.VISIBLE);
            }
        });
        SliderLayout slider = findViewById(R.id.main_layout_jingdong);
        // This dialog is built on the application context and is handed to the slider below as its
        // loading dialog.
        final ProgressDialog progressDialog= new ProgressDialog(getApplicationContext());
        slider.setPictureIndex(0);
        // The list order is the slide order, v1 through v9. The resource ids are boxed as Integer
        // because the slider's setList takes a List of Object.
        List<Object> list =new ArrayList<>();
        list.add(R.drawable.v1);
        list.add(R.drawable.v2);
        list.add(R.drawable.v3);
        list.add(R.drawable.v4);
        list.add(R.drawable.v5);
        list.add(R.drawable.v6);
        list.add(R.drawable.v7);
        list.add(R.drawable.v8);
        list.add(R.drawable.v9);
        slider.setList(list);
        slider.setLoadingDialog(progressDialog);
        // The ten cards are only looked up here, and no listeners are attached to them in this
        // method.
        CardView h1,h9, h2, h10, h3, h4, h5, h6, h7, h8;
        h1= findViewById(R.id.h1);
        h2= findViewById(R.id.h2);
        h3= findViewById(R.id.h3);
        h4= findViewById(R.id.h4);
        h5= findViewById(R.id.h5);
        h6= findViewById(R.id.h6);
        h7= findViewById(R.id.h7);
        h8= findViewById(R.id.h8);
        h9= findViewById(R.id.h9);
        h10= findViewById(R.id.h10);
    }


}
