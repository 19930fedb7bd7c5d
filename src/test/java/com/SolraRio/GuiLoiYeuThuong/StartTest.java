/*
 * Starts whatever activity the manifest names as launcher and follows the splash through four
 * outcomes. A full first start runs against a local ContentServer on the port of R.string.url. A
 * later start finds the ThoTinh folder present and runs without a server. A download fails because
 * no server runs. An unpack fails because a file stands where the archive needs a folder. The
 * download runs on a real thread while the main looper stays paused, so each test polls, idling
 * and sleeping until an expected progress text appears. idleFor then advances the clock past the
 * splash's delayed steps.
 */
package com.SolraRio.GuiLoiYeuThuong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import contentserver.ContentServer;

/** The launcher named in the manifest, started as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tests create files under this path before starting the launcher, to choose which path the
     * splash takes.
     */
    private final File storage = new File(UnitSpalsh_Screen.getStoragePath(app));

    /** Also the README's start command: it leaves a PNG of each screen it reaches under target/. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void firstStartDownloadsUnpacksAndOpensTheMainScreen() throws Exception {
        // The server listens on the port from the app's own url resource, so the splash's download
        // reaches it. Stopping it in finally frees the port even when an assert fails.
        ContentServer server = ContentServer.start(new File("src/main/content"), Uri.parse(app.getString(R.string.url)).getPort());
        try {
            // The recorder is registered before the launcher is built, because it attaches during
            // that activity's creation.
            List<String> texts = recordSplashTexts();
            Activity splash = startLauncher();
            savePng(splash, "splash");
            // The loop polls for up to 500 × 20 ms, about 10 s of real time. Each idle delivers
            // the progress texts the download thread has posted by then.
            for (int i = 0; i < 500 && !texts.contains("Unpacking...."); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(texts.toString(), texts.contains("Đang Nạp Dữ Liệu: 100 %"));
            assertTrue(texts.contains("Unpacking...."));
            // The clock is advanced by 2 s so the delayed steps after unpacking run and the main
            // screen is started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(UnitMain_Screen.class.getName(), next.getComponent().getClassName());
            // The content is checked on disk: one unpacked text file, the json beside it, and the
            // zip removed after unpacking.
            assertTrue(new File(storage, "ThoTinh/Hẹn Ước.txt").isFile());
            assertTrue(new File(storage, "ThoTinh.json").isFile());
            assertFalse(new File(storage, "HCDV_SolraRioDanhChoNguoiYeu.zip").exists());

            Activity main = Robolectric.buildActivity(UnitMain_Screen.class, next).setup().get();
            ViewPager pager = main.findViewById(R.id.vp_horizontal_ntb);
            // The first three pages are switched to without animation, with an idle after each so
            // the page is laid out before it is drawn to a PNG.
            for (int page = 0; page < 3; page++) {
                pager.setCurrentItem(page, false);
                shadowOf(Looper.getMainLooper()).idle();
                savePng(main, "main-tab" + page);
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void nextStartOpensTheMainScreenAfterItsWaitWithoutDownloading() throws Exception {
        // No server runs in this test, so reaching the main screen shows that no download was
        // needed once this folder exists.
        new File(storage, "ThoTinh").mkdirs();
        Activity splash = startLauncher();
        // Nothing has started after 3400 ms, but it has after 3500 ms, which bounds the splash's
        // wait between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3400));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(UnitMain_Screen.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", ((TextView) splash.findViewById(R.id.progress_text)).getText().toString());
    }

    @Test
    public void downloadErrorSaysSoAndStaysOnTheSplash() throws Exception {
        // Neither a server nor any storage is set up, so the download fails when it tries to
        // connect.
        Activity splash = startLauncher();
        TextView text = splash.findViewById(R.id.progress_text);
        // The loop polls for up to 250 × 20 ms, about 5 s, for the error text.
        for (int i = 0; i < 250 && !text.getText().toString().startsWith("No Internet"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Another 5 s of clock shows that nothing later replaces the error or moves on to the main
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));

        assertEquals("No Internet. Check your connection and try again !", text.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void unpackingErrorSaysSoAndStaysOnTheSplash() throws Exception {
        storage.mkdirs();
        // createNewFile is true only if no MonAnDam existed, so storage starts clean. The plain
        // file then blocks that folder from being created during unpacking.
        assertTrue(new File(storage, "MonAnDam").createNewFile()); // a file where the archive has a folder
        ContentServer server = ContentServer.start(new File("src/main/content"), Uri.parse(app.getString(R.string.url)).getPort());
        try {
            Activity splash = startLauncher();
            TextView text = splash.findViewById(R.id.progress_text);
            for (int i = 0; i < 500 && !text.getText().toString().equals("Unpacking...."); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

            assertEquals("Unpacking failed. Check your storage and try again !", text.getText().toString());
            // The error must stay visible, not just be set on a hidden view.
            assertEquals(View.VISIBLE, text.getVisibility());
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            server.stop();
        }
    }

    private Activity startLauncher() throws ClassNotFoundException {
        // getLaunchIntentForPackage gives null if the manifest declares no launcher, and the next
        // line would then throw.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    private static void savePng(Activity activity, String name) throws IOException {
        View view = activity.getWindow().getDecorView();
        // The decor view already has its size from setup(). Real pixels come from the NATIVE
        // graphics mode of the test that calls this.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // FileOutputStream throws FileNotFoundException if the target folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Records every text of the splash's progress line, from the moment onCreate returns. */
    private List<String> recordSplashTexts() {
        final List<String> texts = new ArrayList<>();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // onActivityPostCreated runs after onCreate returns, so progress_text exists. The
            // watcher then sees every later setText.
            public void onActivityPostCreated(Activity activity, Bundle state) {
                ((TextView) activity.findViewById(R.id.progress_text)).addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                    public void onTextChanged(CharSequence s, int start, int before, int count) { }

                    public void afterTextChanged(Editable s) {
                        // Every change is appended in order, including a text that repeats the one
                        // before it.
                        texts.add(s.toString());
                    }
                });
                // Unregistering after the first activity keeps the hook off the main screen, which
                // would otherwise be searched for progress_text as well.
                app.unregisterActivityLifecycleCallbacks(this);
            }

            public void onActivityCreated(Activity activity, Bundle state) { }

            public void onActivityStarted(Activity activity) { }

            public void onActivityResumed(Activity activity) { }

            public void onActivityPaused(Activity activity) { }

            public void onActivityStopped(Activity activity) { }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }

            public void onActivityDestroyed(Activity activity) { }
        });
        return texts;
    }
}
