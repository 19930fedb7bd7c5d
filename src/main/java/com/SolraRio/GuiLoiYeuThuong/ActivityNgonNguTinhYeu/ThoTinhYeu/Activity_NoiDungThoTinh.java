/*
 * Shows one poem read from a text file and lets the user copy or share it. The "linkdata" extra
 * names the file, which is looked up with ".txt" added in the ThoTinh folder under the app storage
 * directory. The "tieude" extra supplies the title. A banner ad is requested into a container that
 * is made visible once the ad loads. Back navigation goes through AdManager before the screen
 * finishes.
 */
package com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.ThoTinhYeu;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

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

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class Activity_NoiDungThoTinh extends AppCompatActivity
{
    /**
     * Returns the first app-specific external files directory when external storage is mounted,
     * and the internal files directory otherwise. Activity_ThoTinhYeu uses the same logic, so both
     * screens resolve the same ThoTinh folder.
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
        // finish runs only in the callback, so the screen stays open until AdManager reports
        // completion.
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
        setContentView(R.layout.activity__noi_dung_ban_di_chuc);
        final LinearLayout adContainer = findViewById(R.id.quangcaobn);
        // The completion listener is empty, so the banner request below does not wait for
        // initialization to finish.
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
                // The container is only set visible on a successful load, so nothing here shows it
                // when loading fails.
                adContainer.setVisibility(View.VISIBLE);

            }
        });

        ImageView copy = findViewById(R.id.btncopy);
        ImageView share = findViewById(R.id.btnshare);
        final TextView tv = findViewById(R.id.noidungdichuc);
        TextView tentieude=findViewById(R.id.tentieude);
        // Selecting the title lets a marquee-ellipsized TextView scroll, because marquee only runs
        // while the view is selected.
        tentieude.setSelected(true);

        final Intent myintent=getIntent();
        final String poemName=myintent.getStringExtra("linkdata");
        String tieude=myintent.getStringExtra("tieude");
        tentieude.setText(tieude);

        // For linkdata "Bai1" this reads <storage dir>/ThoTinh/Bai1.txt.
        File root = new File(getStorageDir(getApplicationContext())+"/ThoTinh/");
        File poemFile = new File(root, poemName+".txt");
        StringBuilder text = new StringBuilder();

        try {
            BufferedReader reader = new BufferedReader(new FileReader(poemFile));


            String line;
            // readLine strips line terminators and each line gets '\n' back, so every line,
            // including the last, ends in a newline.
            while ((line = reader.readLine()) != null) {
                text.append(line);
                text.append('\n');

            }
            reader.close();
        }
        catch (IOException e) {
            // the content stays empty when the file cannot be read
        }

        // The StringBuilder is shown as is, so an unreadable file leaves the poem view empty.
        tv.setText(text);


        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The listener captures the same StringBuilder, so it copies whatever the file
                // loading produced.
                ClipData clip = ClipData.newPlainText("label", text);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "Đã sao chép! Hãy pase để chia sẻ", Toast.LENGTH_LONG).show();

            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // Concatenating with "" turns the StringBuilder into a String for the extra.
                intent.putExtra(Intent.EXTRA_TEXT, "" + text);
                intent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(intent, "Chia Sẻ");
                // A new-task flag is set on the chooser before it is launched from this activity.
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(shareIntent);
            }
        });


    }
}
