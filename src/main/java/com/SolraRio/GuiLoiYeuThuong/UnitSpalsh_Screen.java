/*
 * Splash screen that makes sure the app's data directory exists before opening the main screen.
 * onCreate resolves the storage paths into fields shared by startDownload and unzip, and resets a
 * saved ad timestamp. If the "ThoTinh" directory exists, it waits 3000 ms, initializes AdManager,
 * waits 500 ms more and opens UnitMain_Screen. Otherwise it initializes AdManager and downloads a
 * zip with PRDownloader, updating the progress views. Once the download completes, unzip extracts
 * the archive into the storage directory, deletes it and opens the main screen. startDownload
 * depends on downloadUrl and storagePath, which onCreate sets first.
 */
package com.SolraRio.GuiLoiYeuThuong;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.SolraRio.GuiLoiYeuThuong.ads.AdManager;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.Status;
import com.downloader.request.DownloadRequest;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnitSpalsh_Screen extends AppCompatActivity {

    SharedPreferences prefs;
    /**
     * Holds the id returned by request.start, so the status checks in startDownload refer to the
     * latest request. onError sets it back to 0.
     */
    int downloadId;
    String downloadUrl;
    ProgressBar progressBar;
    TextView progressText;
    /**
     * Assigned in onCreate and used by startDownload as the download directory.
     */
    private static String storagePath;
    /**
     * Only whether this directory exists is checked. Its contents are never inspected.
     */
    File dataDir;
    /**
     * Target directory for extraction. Its path is also the download directory.
     */
    File baseDir;
    /**
     * Must name the same file that startDownload passes to PRDownloader, so unzip opens the
     * downloaded archive.
     */
    File zipFile;

    /**
     * Uses element 0 of the array from ContextCompat.getExternalFilesDirs when external storage reports MEDIA_MOUNTED.
     * Otherwise it uses the internal files directory.
     */
    public static String getStoragePath(Context mContext) {
        boolean external = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        mContext = mContext.getApplicationContext();
        File file = external ? ContextCompat.getExternalFilesDirs(mContext, null)[0] : mContext.getFilesDir();
        return file.getAbsolutePath();
    }

    /**
     * Compares the full display size with the size available to the app. Any positive gap in width
     * or height counts as a navigation bar. Example: real 1080x2340 against usable 1080x2214 gives
     * a height gap of 126, so the result is true.
     */
    public static boolean hasNavigationBar(WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        display.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }

    /**
     * An existing id in state RUNNING is paused and one in PAUSED is resumed. Only other
     * states start a new request.
     */
    private void startDownload() {
        if (Status.RUNNING == PRDownloader.getStatus(downloadId)) {
            PRDownloader.pause(downloadId);
            return;
        }

        if (Status.PAUSED == PRDownloader.getStatus(downloadId)) {
            PRDownloader.resume(downloadId);
            return;
        }

        // A new request is built only when no running or paused request matches downloadId.
        progressText.setText("Đang Nạp Dữ Liệu:....");
        DownloadRequest request = PRDownloader.download(downloadUrl, storagePath, "HCDV_SolraRioDanhChoNguoiYeu.zip")
                .build();
        request.setOnStartOrResumeListener(new OnStartOrResumeListener() {
            @Override
            public void onStartOrResume() {
                progressBar.setIndeterminate(false);
            }
        });
        request.setOnPauseListener(new OnPauseListener() {
            @Override
            public void onPause() {

            }
        });
        request.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
            }
        });
        request.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Progress progress) {
                // Multiplying by 100L before dividing keeps the math in long, so the fraction is
                // not cut to 0 before scaling. Example: 2,500,000 of 10,000,000 bytes gives
                // 250,000,000 / 10,000,000 = 25.
                long percent = progress.currentBytes * 100L / progress.totalBytes;
                int progressPercent = (int) percent;
                progressBar.setProgress(progressPercent);
                progressText.setText("Đang Nạp Dữ Liệu: " + progressPercent + " %");
                progressBar.setIndeterminate(false);
            }
        });
        downloadId = request.start(new OnDownloadListener() {

            @Override
            public void onDownloadComplete() {
                // The bar switches to an indeterminate blue state while unpacking waits to start.
                progressBar.setIndeterminate(true);
                progressBar.getIndeterminateDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);
                progressText.setText("Unpacking....");

                // Unpacking starts 2000 ms after completion. The main screen opens only if unzip
                // returns without throwing; an IOException is told to the user, as a failed
                // download is.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            unzip(zipFile, baseDir);
                        } catch (IOException e) {
                            e.printStackTrace();
                            progressText.setText("Unpacking failed. Check your storage and try again !");
                            progressText.setVisibility(View.VISIBLE);
                        }
                    }
                }, 2000);
            }

            @Override
            public void onError(Error error) {
                // Clears the bar and sets downloadId back to 0. The user sees a message, and no
                // retry is started here.
                progressText.setText("No Internet. Check your connection and try again !");
                progressBar.setProgress(0);
                downloadId = 0;
                progressBar.setIndeterminate(false);
            }

        });
    }

    /**
     * Extracts every entry of zipname under location and rejects any entry whose canonical path
     * leaves location. Directories are created as needed, and file entries are copied in buffered
     * reads. The outer finally deletes zipFile and closes the stream whether or not extraction
     * succeeded. The main screen opens only after a normal return.
     */
    public void unzip(File zipname, File location) throws IOException {
        ZipInputStream zipin = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipname)));

        try {
            byte[] b = new byte[80192];
            String basePath = location.getCanonicalPath();
            // The trailing separator stops a sibling such as "/data/filesX/a" from passing the
            // prefix check for base "/data/files".
            String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            for (ZipEntry ze = null; (ze = zipin.getNextEntry()) != null; ) {
                File file = new File(location, ze.getName());
                String filePath = file.getCanonicalPath();
                // An entry resolving exactly to the base passes. Example: "../x" under
                // "/data/files" resolves to "/data/x", fails both tests and throws.
                if (!filePath.equals(basePath) && !filePath.startsWith(basePrefix))
                    throw new IOException("Entry is outside of the target directory: " + ze.getName());
                // A directory entry needs itself created, while a file entry needs its parent
                // created.
                File dir = ze.isDirectory() ? file : file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs()) throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
                if (ze.isDirectory()) continue;
                FileOutputStream fileout = new FileOutputStream(file);
                try {
                    int n;
                    // read returns -1 at the end of the current entry, not the end of the whole
                    // archive.
                    while ((n = zipin.read(b)) != -1)
                        fileout.write(b, 0, n);
                } finally {
                    progressBar.setVisibility(View.INVISIBLE);
                    progressText.setVisibility(View.INVISIBLE);
                    fileout.close();
                }
            }
        } finally {
            // Runs whether or not an exception escaped, so the archive is removed either way.
            zipFile.delete();
            progressBar.setVisibility(View.INVISIBLE);
            zipin.close();
        }
        zipFile.delete();

        // Reached only when every entry was extracted without throwing.
        Intent mainScreen = new Intent(getApplicationContext(), UnitMain_Screen.class);
        mainScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainScreen);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalsh_ung_dung);

        // The bottom spacer shown below makes up for the space a navigation bar takes while the
        // window is laid out without limits.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        downloadUrl = getString(R.string.url);

        progressBar = findViewById(R.id.progress);
        progressText = findViewById(R.id.progress_text);

        LinearLayout bottomspaceview = findViewById(R.id.spaceview);

        if (hasNavigationBar((WindowManager) getSystemService(Context.WINDOW_SERVICE))) { //Show
            bottomspaceview.setVisibility(View.VISIBLE);
        }

        prefs = getSharedPreferences("DataQC", MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        // Every splash launch stores 0 under "TimeShowFullBN". apply() writes asynchronously.
        editor.putLong("TimeShowFullBN", 0);
        editor.apply();

        // Sets storagePath before startDownload can run. zipFile and dataDir are built from the
        // same storage path.
        baseDir = new File(getStoragePath(getApplicationContext()));
        storagePath = baseDir.getPath();
        zipFile = new File(getStoragePath(getApplicationContext()) + "/HCDV_SolraRioDanhChoNguoiYeu.zip");
        dataDir = new File(getStoragePath(getApplicationContext()) + "/ThoTinh");

        if (!dataDir.exists()) {
            progressBar.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);

            // AdManager is initialized before the download starts, so it does not wait for the
            // data.
            AdManager.getInstance().init(getApplicationContext());
            startDownload();
        } else {
            // The outer delay is 3000 ms and the inner one 500 ms, so the main screen opens about
            // 3500 ms after this branch starts.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdManager.getInstance().init(getApplicationContext());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent mainScreen = new Intent(getApplicationContext(), UnitMain_Screen.class);
                            startActivity(mainScreen);
                            finish();
                        }
                    }, 500);
                }
            }, 3000);
        }
    }
}
