/*
 * Drives the app's screens from Robolectric tests the way a user and the host would.
 * installContent copies src/main/content into the storage path the splash reads. It also clears
 * the static instance field of each database helper class, so a helper made in an earlier test is
 * not reused. Screens are built from intents in two ways: tap clicks a view on a main-screen page
 * and returns what that click started, and start/next build the screen that an intent names. The
 * rows, search and assert helpers then inspect the list adapter, toolbar and clipboard. The main
 * looper stays paused, so idle() follows every step whose effect arrives as a posted task.
 */
package com.SolraRio.GuiLoiYeuThuong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong.ChucTetDatabase;
import com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong.DanhNgonDatabase;
import com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong.GuiLoiDatabase;
import com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong.LoiChucDatabase;
import com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong.LoiChucLangMangDatabase;
import com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.CamNangTanGaiCuaTrai.BiKipDatabase;
import com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.TinhYeuHaiHuoc.FavoriteDatabase;
import com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.TinhYeuHaiHuoc.FavoriteStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/** Helpers that drive the app's screens the way a user and the host do. */
public final class Screens {
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Puts the content package where the splash unpacks it, and drops the database helpers that an
     * earlier test's run kept (they keep their first path for the life of the process).
     */
    public static File installContent() throws Exception {
        // The target tree mirrors the source tree. For example, src/main/content/ThoTinh/Hẹn
        // Ước.txt is copied to <storage>/ThoTinh/Hẹn Ước.txt.
        Path storage = new File(UnitSpalsh_Screen.getStoragePath(app())).toPath();
        Path content = new File("src/main/content").toPath();
        try (Stream<Path> files = Files.walk(content)) {
            // Files.walk yields a directory before its contents, so each folder exists before its
            // files are copied. The content root relativizes to an empty path, which resolves to
            // storage itself.
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = storage.resolve(content.relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(target);
                else Files.copy(file, target);
            }
        }
        // Each listed class must declare a static field named instance. Otherwise getDeclaredField
        // throws NoSuchFieldException, and set(null, ...) needs the field to be static.
        for (Class<?> helper : new Class<?>[]{ChucTetDatabase.class, DanhNgonDatabase.class, GuiLoiDatabase.class,
                LoiChucDatabase.class, LoiChucLangMangDatabase.class, FavoriteDatabase.class, FavoriteStore.class,
                BiKipDatabase.class}) {
            Field instance = helper.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        return storage.toFile();
    }

    /** The intent that the main screen's page (tab) starts when its view is tapped. */
    public static Intent tap(int page, int viewId) {
        UnitMain_Screen main = Robolectric.buildActivity(UnitMain_Screen.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_horizontal_ntb)).setCurrentItem(page, false);
        idle();
        main.findViewById(viewId).performClick();
        // This reads the activity's own shadow, so it only sees starts made through main. The call
        // removes the intent it returns, and gives null if the click started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component, because getComponent() is null otherwise and
        // this line throws. The cast to T is unchecked, so a caller asking for the wrong type
        // fails only at the assignment.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The screen that a row, button or card started from the application context. */
    public static <T extends Activity> T next() throws ClassNotFoundException {
        // Unlike tap, this reads the application's shadow, so it catches screens started with the
        // application context rather than with an activity.
        return start(shadowOf(app()).getNextStartedActivity());
    }

    public static void idle() {
        // With the paused looper, idle() runs only tasks that are already due. Delayed posts wait
        // for idleFor or a clock advance.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each row of the list as the adapter binds it: its text, or "#" for a picture row. */
    public static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for every position, so rows that would be off
            // screen are read too. Nothing depends on what the RecyclerView currently shows.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView text = holder.itemView.findViewById(R.id.tieude);
            if (text == null) text = holder.itemView.findViewById(R.id.header_id);
            // A row with neither tieude nor header_id counts as a picture row. For example, a
            // picture row followed by two text rows gives ["#", text1, text2].
            rows.add(text == null ? "#" : text.getText().toString());
        }
        return rows;
    }

    /** Asserts each row starts with the expected text, in order. */
    public static void assertRows(RecyclerView list, String... expected) {
        List<String> rows = rows(list);
        // The whole row list is the failure message, so a wrong count shows every row.
        assertEquals(rows.toString(), expected.length, rows.size());
        // Matching with startsWith lets a caller give only the opening words of a long text.
        for (int i = 0; i < expected.length; i++) assertTrue(rows.toString(), rows.get(i).startsWith(expected[i]));
    }

    /**
     * A search ignores accents and keeps only the matching rows; a text that matches nothing shows
     * none; clearing it brings every row back.
     */
    public static void assertSearch(Activity screen, int toolbarId, RecyclerView list, String query, String... found) {
        // The full count is taken before searching, so clearing the query can be checked against
        // it.
        int all = list.getAdapter().getItemCount();
        search(screen, toolbarId, query);
        assertRows(list, found);
        // This query is expected to match no row at all.
        search(screen, toolbarId, "khong co dong nao");
        assertEquals(0, list.getAdapter().getItemCount());
        search(screen, toolbarId, "");
        assertEquals(all, list.getAdapter().getItemCount());
    }

    /** Back finishes the screen (through the ad manager where it has one), and so does Up. */
    public static void assertBackAndUp(Intent intent) throws ClassNotFoundException {
        Activity screen = start(intent);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // A second instance is built because the first is already finishing. Up is then tested on
        // a screen that has not seen Back.
        Activity again = start(intent);
        // android.R.id.home is the menu id the toolbar's Up arrow dispatches.
        shadowOf(again).clickMenuItem(android.R.id.home);
        assertTrue(again.isFinishing());
    }

    public static void assertCopied(String text) {
        ClipboardManager clipboard = app().getSystemService(ClipboardManager.class);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Only the most recent toast is compared, and the text must match exactly.
        assertEquals("Đã sao chép! Hãy pase để chia sẻ", ShadowToast.getTextOfLatestToast());
    }

    /** The chooser that a share started holds an ACTION_SEND text/plain intent with the text. */
    public static void assertShared(Intent chooser, String text) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser carries the real share intent in EXTRA_INTENT, which is unwrapped here before
        // checking action, type and text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The first column of the first row that the query reads from a database file. */
    public static int readInt(File database, String sql) {
        // The file is opened read-only and closed in finally, even when the query or cursor
        // throws.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(database.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery(sql, null)) {
            // moveToFirst's result is not checked. A query that returns no row makes getInt throw
            // instead of returning 0.
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            db.close();
        }
    }

    /** One sp in pixels, to read text sizes back in sp. */
    public static float sp() {
        // The pixel size of one sp, for the current display metrics. Dividing a TextView's
        // getTextSize() by it gives the size in sp: 18 for a view set to 18sp.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, app().getResources().getDisplayMetrics());
    }

    /** The drawable shown by the love icon (R.id.love) of a list row. */
    public static int loveIcon(RecyclerView list, int row) {
        // getCreatedFromResId gives the drawable resource the icon was loaded from, so callers
        // compare it with R.drawable ids. row() lays the row out first.
        return shadowOf(((ImageView) row(list, row).findViewById(R.id.love)).getDrawable()).getCreatedFromResId();
    }

    /** Reads a number from the Datalove table of one of the app's own database files. */
    public static int datalove(String db, String sql) {
        // getDatabasePath turns the file name into its path in the app's databases folder. Any
        // table named in sql can be read this way, not only Datalove.
        return readInt(app().getDatabasePath(db), sql);
    }

    /** Types into the screen's search field, as the user does. */
    public static void search(Activity screen, int toolbarId, String text) {
        Toolbar toolbar = screen.findViewById(toolbarId);
        ((SearchView) toolbar.getMenu().findItem(R.id.mnuSeach).getActionView()).setQuery(text, false);
        idle();
    }

    /**
     * The picture row, rebound when a search is cleared, holds its six pictures once, and nothing
     * of the screen (its picture timers) runs on after it is destroyed.
     */
    public static void assertFlipperRebindsAndStops(Class<? extends Activity> screen, int toolbarId, int listId) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        // Searching for nothing and then clearing rebuilds the list, so the picture row is bound a
        // second time. Six children afterwards shows the rebind did not add the pictures again.
        search(controller.get(), toolbarId, "khong co dong nao");
        search(controller.get(), toolbarId, "");
        RecyclerView list = controller.get().findViewById(listId);
        assertEquals(6, ((ViewFlipper) row(list, 0).findViewById(R.id.flipper)).getChildCount());
        // The screen is taken through pause, stop and destroy, then the looper runs what is due.
        // Any delayed task still queued would give a nonzero next task time.
        controller.pause().stop().destroy();
        idle();
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /** The list row at a position, laid out on screen. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Scrolling alone only requests a layout, and the idle runs it. Without it,
        // findViewHolderForAdapterPosition gives null and itemView throws.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static View findText(View view, String text) {
        // Searches depth first in child order for the first view whose text equals text exactly,
        // returning null if none does.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
