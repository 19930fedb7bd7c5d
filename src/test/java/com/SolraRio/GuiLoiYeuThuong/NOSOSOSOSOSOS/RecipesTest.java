/*
 * Tests the children's recipe lists and the baby page, starting each the way the host does, after
 * Screens.installContent has put the content files in place. The recipe list shows one of two sets
 * depending on the "code" extra, code 1 being foods and code 2 cakes; its rows, pictures, search,
 * love and dish details are checked. The baby page maps an asset URL onto a file in external
 * storage and refuses paths that leave that folder. It shows a toast when storage is missing.
 */
package com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS;

import static com.SolraRio.GuiLoiYeuThuong.Screens.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraRio.GuiLoiYeuThuong.R;
import com.SolraRio.GuiLoiYeuThuong.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The children's recipe lists and the baby pages, started as the host starts them, on the installed content. */
@RunWith(RobolectricTestRunner.class)
public class RecipesTest {

    /**
     * The content is installed before the start, because the list reads its dishes from those
     * files.
     */
    private static Activity recipes(int code) throws Exception {
        Screens.installContent();
        return Screens.start(new Intent(app(), MainActivity_CacMonAnDam.class).putExtra("code", code));
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.rvdanhsach);
    }

    /** One row per dish with its picture; Datalove is seeded once, one row per list row. */
    private static void assertRecipes(int code, String title, String db, String... rows) throws Exception {
        Activity screen = recipes(code);
        assertEquals(title, ((Toolbar) screen.findViewById(R.id.toolba)).getTitle().toString());
        Screens.assertRows(list(screen), rows);
        // The picture of row 1 may arrive only after background work, so the loop idles and
        // sleeps, giving up after 200 × 10 ms (about 2 s).
        ImageView picture = Screens.row(list(screen), 1).findViewById(R.id.hianhmau);
        for (int i = 0; i < 200 && picture.getDrawable() == null; i++) {
            Screens.idle();
            Thread.sleep(10);
        }
        assertNotNull(picture.getDrawable());
        assertEquals(rows.length, Screens.datalove(db, "SELECT COUNT(*) FROM Datalove"));
        // A second start must not seed again, so the count still equals the number of rows.
        Screens.start(new Intent(app(), MainActivity_CacMonAnDam.class).putExtra("code", code));
        assertEquals(rows.length, Screens.datalove(db, "SELECT COUNT(*) FROM Datalove"));
    }

    @Test
    public void foodListShowsItsDishesWithPictures() throws Exception {
        assertRecipes(1, "Món Ăn Cho Trẻ", "cacmonbanh1.sqlite", "#", "Cháo bí đỏ thịt gà", "Súp khoai tây cà rốt", "Cháo cá hồi rau ngót");
    }

    @Test
    public void cakeListShowsItsDishesWithPictures() throws Exception {
        assertRecipes(2, "Món Bánh Cho Trẻ", "cacmonbanh2.sqlite", "#", "Bánh chuối hấp", "Bánh flan sữa");
    }

    @Test
    public void aListWhoseFileIsMissingShowsNoDishes() throws Exception {
        // installContent returns the root folder of the content; deleting the cake file leaves the
        // code 2 list with only the "#" row.
        assertTrue(new File(Screens.installContent(), "MonAnDam/MonBanhChoBeCon.json").delete());
        Screens.assertRows(list(Screens.start(new Intent(app(), MainActivity_CacMonAnDam.class).putExtra("code", 2))), "#");
    }

    @Test
    public void searchIgnoresAccentsAndClearingRestoresEveryRow() throws Exception {
        Activity screen = recipes(1);
        Screens.assertSearch(screen, R.id.toolba, list(screen), "ca hoi", "Cháo cá hồi rau ngót");
    }

    @Test
    public void loveIsWrittenKeptOnReopeningAndHitsTheDishOwnRecordDuringASearch() throws Exception {
        RecyclerView dishes = list(recipes(1));
        Screens.row(dishes, 1).findViewById(R.id.love).performClick();
        Screens.idle();
        assertEquals("Đã thích", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.love, Screens.loveIcon(dishes, 1));
        // Row 1 maps to Datalove Id 2.
        assertEquals(1, Screens.datalove("cacmonbanh1.sqlite", "SELECT love FROM Datalove WHERE Id = 2"));

        Activity again = Screens.start(new Intent(app(), MainActivity_CacMonAnDam.class).putExtra("code", 1));
        assertEquals(R.drawable.love, Screens.loveIcon(list(again), 1));
        Screens.row(list(again), 1).findViewById(R.id.love).performClick();
        Screens.idle();
        assertEquals("Xóa thích", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Screens.datalove("cacmonbanh1.sqlite", "SELECT love FROM Datalove WHERE Id = 2"));

        // The hit "Cháo cá hồi rau ngót" is at index 3 in the full list, so its record is Id 4; a
        // sum of 1 shows that the earlier row stayed cleared.
        Screens.search(again, R.id.toolba, "ca hoi");
        Screens.row(list(again), 0).findViewById(R.id.love).performClick();
        Screens.idle();
        assertEquals(R.drawable.love, Screens.loveIcon(list(again), 0));
        assertEquals(1, Screens.datalove("cacmonbanh1.sqlite", "SELECT love FROM Datalove WHERE Id = 4"));
        assertEquals(1, Screens.datalove("cacmonbanh1.sqlite", "SELECT SUM(love) FROM Datalove"));
    }

    @Test
    public void dishOpensItsIngredientsAndStepsWhichZoom() throws Exception {
        RecyclerView dishes = list(recipes(2));
        // Row 2 of the cake list is "Bánh flan sữa"; Screens.next supplies the activity that the
        // click started.
        Screens.row(dishes, 2).performClick();
        Activity dish = Screens.next();
        TextView ingredients = dish.findViewById(R.id.nguyenlieu);
        TextView steps = dish.findViewById(R.id.cachlam);
        assertEquals("Bánh flan sữa", ((TextView) dish.findViewById(R.id.tentieude)).getText().toString());
        assertEquals("CHUẨN BỊ NGUYÊN LIỆU :\n2 quả trứng, 200 ml sữa tươi, một ít đường.", ingredients.getText().toString());
        assertTrue(steps.getText().toString().startsWith("CÁCH CHẾ BIẾN :\nĐánh tan trứng"));

        // Text sizes are in pixels, so dividing by Screens.sp() gives sp: 18, then 17 after a
        // zoom-out, then 19 after two zoom-ins, one sp per click.
        assertEquals(18, Math.round(ingredients.getTextSize() / Screens.sp()));
        assertEquals(18, Math.round(steps.getTextSize() / Screens.sp()));
        dish.findViewById(R.id.zoomout).performClick();
        assertEquals(17, Math.round(ingredients.getTextSize() / Screens.sp()));
        assertEquals(17, Math.round(steps.getTextSize() / Screens.sp()));
        dish.findViewById(R.id.zoomin).performClick();
        dish.findViewById(R.id.zoomin).performClick();
        assertEquals(19, Math.round(steps.getTextSize() / Screens.sp()));
    }

    @Test
    public void upFinishesTheList() throws Exception {
        Activity screen = recipes(1);
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    private static Activity babyPage(String noidung) throws Exception {
        return Screens.start(new Intent(app(), Activity_NoiDung_DanhChoBaby.class).putExtra("noidung", noidung));
    }

    @Test
    public void babyPageLoadsFromStorageZoomsAndGoesBackThroughTheAdManager() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File storage = Screens.installContent();
        Activity page = babyPage("file:///android_asset/monchobe/chao_bi_do.html");
        WebView web = page.findViewById(R.id.wvtruyen);
        // The asset URL is rewritten to the same file name under MonAnDam/MonAnChoBe in the
        // installed storage, and that file must exist.
        assertEquals("file://" + storage + "/MonAnDam/MonAnChoBe/chao_bi_do.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(new File(storage, "MonAnDam/MonAnChoBe/chao_bi_do.html").isFile());

        page.findViewById(R.id.zoomin).performClick();
        // The zoom starts at 130 and moves by 10: 140 after one zoom-in, then 120 after two
        // zoom-outs.
        assertEquals(140, web.getSettings().getTextZoom());
        page.findViewById(R.id.zoomout).performClick();
        page.findViewById(R.id.zoomout).performClick();
        assertEquals(120, web.getSettings().getTextZoom());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void babyPageRefusesAPageOutsideStorage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Screens.installContent();
        // The ".." segments lead outside the storage folder, so nothing may be loaded.
        Activity page = babyPage("file:///android_asset/../../../../etc/hosts");
        assertNull(shadowOf((WebView) page.findViewById(R.id.wvtruyen)).getLastLoadedUrl());
    }

    @Test
    public void babyPageWithoutStorageSaysNoSdcard() throws Exception {
        // With storage removed the page shows the "No SDCARD" toast and loads nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Activity page = babyPage("file:///android_asset/monchobe/chao_bi_do.html");
        assertEquals("No SDCARD", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((WebView) page.findViewById(R.id.wvtruyen)).getLastLoadedUrl());
    }
}
