/*
 * Tests the NOSOSOSOSOSOS screens by starting each one with an explicit intent, as the host does.
 * One shared set of helpers drives the list screens: assertList checks the title, the rows,
 * one-time seeding of each Datalove table and Up; assertSearch checks accent-free search;
 * assertLove checks love toggling and that it persists; and assertTap checks that a row opens its
 * page with the right extras. The remaining tests cover the hub, the year picker, the
 * fortune-stick screen and the plain pages. Each list's expected row 0 is "#", so real entries
 * start at index 1 and the Datalove Id of a row is its index + 1.
 */
package com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS.MainActivityScreen;

import static com.SolraRio.GuiLoiYeuThuong.Screens.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS.ActivityMainScreen;
import com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS.MainActivity;
import com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS.MainActivity2;
import com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS.MainActivity3;
import com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS.MainActivity5;
import com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS.MainActivity_MonAnChoBe;
import com.SolraRio.GuiLoiYeuThuong.R;
import com.SolraRio.GuiLoiYeuThuong.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The NOSOSOSOSOSOS screens, which the host starts with an explicit intent. */
@RunWith(RobolectricTestRunner.class)
public class HostScreensTest {

    /**
     * Every screen is started from the application context through Screens.start, with no extras.
     */
    private static Activity open(Class<? extends Activity> screen) throws Exception {
        return Screens.start(new Intent(app(), screen));
    }

    /**
     * The list screens use one of two RecyclerView ids, so rvdanhsach is tried first and
     * recyclerdanhsach is the fallback.
     */
    private static RecyclerView list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rvdanhsach);
        return list != null ? list : screen.findViewById(R.id.recyclerdanhsach);
    }

    @Test
    public void hubShowsItsSliderAndTenCardsAndAsksToRateOrExitOnBack() throws Exception {
        Activity hub = open(ActivityMainScreen.class);
        ImageView picture = (ImageView) ((ViewGroup) hub.findViewById(R.id.main_layout_jingdong)).getChildAt(0);
        assertEquals(R.drawable.v1, shadowOf(picture.getDrawable()).getCreatedFromResId());
        int[] cards = {R.id.h1, R.id.h2, R.id.h3, R.id.h4, R.id.h5, R.id.h6, R.id.h7, R.id.h8, R.id.h9, R.id.h10};
        // On this hub the ten cards carry no click listeners at all; only the slider and the Back
        // dialog are active.
        for (int card : cards) assertFalse(hub.findViewById(card).hasOnClickListeners());
        assertEquals(View.GONE, hub.findViewById(R.id.unitQC).getVisibility());

        hub.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(Screens.findText(dialog.getWindow().getDecorView(), "THÔNG BÁO !"));
        // The positive button is the rate choice; idling runs the work its click posts before the
        // launch is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        Intent rate = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.SolraRio.GuiLoiYeuThuong", rate.getDataString());
        assertFalse(hub.isFinishing());
        // The negative button is the exit choice and must finish the hub.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertTrue(hub.isFinishing());
    }

    /** Opens with its title and rows; its Datalove table is seeded once, one row per list row; Up finishes. */
    private static void assertList(Class<? extends Activity> screen, int toolbar, String title, String db, int rows, String... first)
            throws Exception {
        Activity opened = open(screen);
        assertEquals(title, ((Toolbar) opened.findViewById(toolbar)).getTitle().toString());
        // Only the leading titles are spelled out; rows() pads the expected array with empty
        // strings up to the row count.
        Screens.assertRows(list(opened), rows(first, rows));
        // db is null for the PDF list, which gets no Datalove count check.
        if (db != null) {
            assertEquals(rows, Screens.datalove(db, "SELECT COUNT(*) FROM Datalove"));
            // Opening the screen a second time must not seed the table again, so the count stays
            // equal to the row count.
            open(screen);
            assertEquals(rows, Screens.datalove(db, "SELECT COUNT(*) FROM Datalove"));
        }
        // Up is the toolbar's home item; clicking it must finish the screen.
        shadowOf(opened).clickMenuItem(android.R.id.home);
        assertTrue(opened.isFinishing());
    }

    /**
     * Pads the given titles to `count` entries; for example, {"#", "Chỉ Tay 1", "Chỉ Tay 2"} with
     * count 9 gives those three followed by six empty strings.
     */
    private static String[] rows(String[] first, int count) {
        String[] rows = new String[count];
        for (int i = 0; i < count; i++) rows[i] = i < first.length ? first[i] : "";
        return rows;
    }

    @Test
    public void boiChiTay() throws Exception {
        assertList(Screen_BoiChiTay.class, R.id.toolba, "Bói Chỉ Tay", "boichitay.sqlite", 9, "#", "Chỉ Tay 1", "Chỉ Tay 2");
    }

    @Test
    public void boiTongHop() throws Exception {
        assertList(Screen_BoiTongHop.class, R.id.toolba, "Bói Tổng Hợp", "boitonghop.sqlite", 8, "#", "Bói bàn chân", "Bói bàn tay");
    }

    @Test
    public void muoiHaiConGiap() throws Exception {
        // 13 rows: the "#" row plus the twelve zodiac animals.
        assertList(Screen_MuoiHaiConGiap.class, R.id.toolba, "Bói Mười Hai Con Giáp", "congiap.sqlite", 13, "#", "Tý - Con Chuột");
    }

    @Test
    public void muoiHaiCungHoangDao() throws Exception {
        assertList(Screen_MuoiHaiCungHoangDao.class, R.id.toolba, "Mười Hai Cung Hoàng Đạo", "hoangdao.sqlite", 14,
                "#", "Mười Hai Cung Hoàng Đạo", "Cung Bạch Dương");
    }

    @Test
    public void nhanTuongHoc() throws Exception {
        assertList(Screen_NhanTuongHoc.class, R.id.toolba, "Nhân Tướng Học", "nhantuonghoc.sqlite", 42,
                "#", "Lời mở đầu", "Tổng quát về khuôn mặt", "1. tam đình");
    }

    @Test
    public void tuongMenh() throws Exception {
        assertList(Screen_TuongMenh.class, R.id.toolba, "Xem Tướng Mệnh", "tuongmennhh.sqlite", 5,
                "#", "Lời mở đầu", "Phần một. tử sinh hữu mệnh phú quý tại thiên", "Phần hai", "Phần ba");
    }

    @Test
    public void xemTuongSo() throws Exception {
        assertList(Screen_XemTuongSo.class, R.id.toolba, "Xem Tướng Số", "tuongso.sqlite", 35, "#", "Mở đầu", "Tại sao có cuốn sách này?");
    }

    @Test
    public void taiLieuXemTuongXemBoi() throws Exception {
        // This screen uses the R.id.toolbar id instead of R.id.toolba, and passes null so the
        // Datalove check is skipped.
        assertList(Screen_TaiLieuXemTuongXemBoiPDF.class, R.id.toolbar, "Tài Liệu Xem Tướng - Xem Bói", null, 22,
                "#", "Tài Liệu Xem Tướng - Xem Bói", "Cách xem chỉ tay phần 1");
    }

    private static void assertSearch(Class<? extends Activity> screen, int toolbar, String query, String found) throws Exception {
        Activity opened = open(screen);
        // Each query below is written without diacritics and must still match the accented title
        // it names.
        Screens.assertSearch(opened, toolbar, list(opened), query, found);
    }

    @Test
    public void loveListSearch() throws Exception {
        assertSearch(Screen_BoiChiTay.class, R.id.toolba, "chi tay 3", "Chỉ Tay 3");
    }

    @Test
    public void combinedListSearch() throws Exception {
        assertSearch(Screen_BoiTongHop.class, R.id.toolba, "doi moi", "Bói đôi môi");
    }

    @Test
    public void favoriteListSearch() throws Exception {
        assertSearch(Screen_MuoiHaiConGiap.class, R.id.toolba, "con ga", "Dậu - Con Gà");
    }

    @Test
    public void interstitialListSearch() throws Exception {
        assertSearch(Screen_MuoiHaiCungHoangDao.class, R.id.toolba, "kim nguu", "Cung Kim Ngưu");
    }

    @Test
    public void foodListSearch() throws Exception {
        assertSearch(Screen_NhanTuongHoc.class, R.id.toolba, "ngu nhac", "2. ngũ nhạc");
    }

    @Test
    public void menuRecipeSearch() throws Exception {
        assertSearch(Screen_TuongMenh.class, R.id.toolba, "nu nhan", "Phần hai. nữ nhân và tướng mệnh");
    }

    @Test
    public void recipeSearch() throws Exception {
        assertSearch(Screen_XemTuongSo.class, R.id.toolba, "ban do", "Bản đồ các niên vận");
    }

    @Test
    public void homeListSearch() throws Exception {
        assertSearch(Screen_TaiLieuXemTuongXemBoiPDF.class, R.id.toolbar, "chi tay phan 2", "Cách xem chỉ tay phần 2");
    }

    /**
     * Love on a row flips its icon, writes its Datalove row (Id = its index + 1) with the toast, and
     * is there when the screen opens again; then, while a search shows another row first, love hits
     * that row's own record.
     */
    private static void assertLove(Class<? extends Activity> screen, String db, int row, String query, int foundIndex)
            throws Exception {
        RecyclerView list = list(open(screen));
        // The row starts unloved, so this also relies on a fresh database for each test.
        assertEquals(R.drawable.unlove, Screens.loveIcon(list, row));
        Screens.row(list, row).findViewById(R.id.love).performClick();
        Screens.idle();
        assertEquals("Đã thích", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.love, Screens.loveIcon(list, row));
        // Row 1 maps to Datalove Id 2, because Ids are 1-based.
        assertEquals(1, Screens.datalove(db, "SELECT love FROM Datalove WHERE Id = " + (row + 1)));

        // A second instance reads love back from the database, which proves the state was stored
        // and not only drawn.
        Activity again = open(screen);
        assertEquals(R.drawable.love, Screens.loveIcon(list(again), row));
        Screens.row(list(again), row).findViewById(R.id.love).performClick();
        Screens.idle();
        assertEquals("Xóa thích", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Screens.datalove(db, "SELECT love FROM Datalove WHERE Id = " + (row + 1)));

        // While filtered, row 0 is the hit; its record is found through foundIndex, its position
        // in the unfiltered list, and not through 0.
        Screens.search(again, R.id.toolba, query);
        Screens.row(list(again), 0).findViewById(R.id.love).performClick();
        Screens.idle();
        assertEquals(R.drawable.love, Screens.loveIcon(list(again), 0));
        assertEquals(1, Screens.datalove(db, "SELECT love FROM Datalove WHERE Id = " + (foundIndex + 1)));
        // A sum of 1 proves that only the hit's record is loved: the row cleared earlier stays at
        // 0.
        assertEquals(1, Screens.datalove(db, "SELECT SUM(love) FROM Datalove"));
    }

    @Test
    public void loveListLove() throws Exception {
        // "chi tay 3" finds Chỉ Tay 3 at index 3, so its record is Id 4.
        assertLove(Screen_BoiChiTay.class, "boichitay.sqlite", 1, "chi tay 3", 3);
    }

    @Test
    public void combinedListLove() throws Exception {
        assertLove(Screen_BoiTongHop.class, "boitonghop.sqlite", 1, "doi moi", 5);
    }

    @Test
    public void favoriteListLove() throws Exception {
        assertLove(Screen_MuoiHaiConGiap.class, "congiap.sqlite", 1, "con ga", 10);
    }

    @Test
    public void interstitialListLove() throws Exception {
        assertLove(Screen_MuoiHaiCungHoangDao.class, "hoangdao.sqlite", 1, "kim nguu", 3);
    }

    @Test
    public void foodListLove() throws Exception {
        assertLove(Screen_NhanTuongHoc.class, "nhantuonghoc.sqlite", 1, "ngu nhac", 4);
    }

    @Test
    public void menuRecipeLove() throws Exception {
        assertLove(Screen_TuongMenh.class, "tuongmennhh.sqlite", 1, "nu nhan", 3);
    }

    @Test
    public void recipeLove() throws Exception {
        // Here row 2 is loved, so Id 3 is checked; the search hit at index 7 maps to Id 8.
        assertLove(Screen_XemTuongSo.class, "tuongso.sqlite", 2, "ban do", 7);
    }

    /** A tap highlights the row and opens its page with the extras the adapter puts. */
    private static Intent assertTap(Class<? extends Activity> screen, int row, Class<? extends Activity> page, String title)
            throws Exception {
        RecyclerView list = list(open(screen));
        Screens.row(list, row).performClick();
        Screens.idle();
        // The tapped row's background must become this highlight colour.
        assertEquals(0xbeb1defa, ((ColorDrawable) Screens.row(list, row).getBackground()).getColor());
        // The launch is read from the application's shadow, not the activity's.
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(page.getName(), opened.getComponent().getClassName());
        assertEquals(title, opened.getStringExtra("tieude"));
        // Starting the page with the captured intent checks that its extras are enough for it to
        // stay open.
        assertFalse(Screens.start(opened).isFinishing());
        return opened;
    }

    @Test
    public void loveListTapOpensThePage() throws Exception {
        assertEquals("chitay1.html", assertTap(Screen_BoiChiTay.class, 1, MainActivity.class, "Chỉ Tay 1").getStringExtra("link"));
    }

    @Test
    public void combinedListTapOpensThePage() throws Exception {
        assertEquals("tuvi_banchan.html", assertTap(Screen_BoiTongHop.class, 1, MainActivity.class, "Bói bàn chân").getStringExtra("link"));
    }

    @Test
    public void favoriteListTapOpensThePage() throws Exception {
        assertEquals("1.htm", assertTap(Screen_MuoiHaiConGiap.class, 1, MainActivity.class, "Tý - Con Chuột").getStringExtra("link"));
    }

    @Test
    public void interstitialListTapOpensThePageAfterTheAdManager() throws Exception {
        assertEquals("hinfo.html",
                assertTap(Screen_MuoiHaiCungHoangDao.class, 1, MainActivity.class, "Mười Hai Cung Hoàng Đạo").getStringExtra("link"));
    }

    @Test
    public void foodListTapOpensThePage() throws Exception {
        // This page is passed an int "id" extra instead of a "link", and its title extra is the
        // upper-case form of the row text.
        assertEquals(7, assertTap(Screen_NhanTuongHoc.class, 1, MainActivity.class, "LỜI MỞ ĐẦU").getIntExtra("id", 0));
    }

    @Test
    public void menuRecipeTapOpensThePage() throws Exception {
        // This row opens MainActivity_MonAnChoBe instead of MainActivity.
        assertEquals(5, assertTap(Screen_TuongMenh.class, 1, MainActivity_MonAnChoBe.class, "LỜI MỞ ĐẦU").getIntExtra("id", 0));
    }

    @Test
    public void recipeTapOpensThePageAfterTheAdManager() throws Exception {
        assertEquals(3, assertTap(Screen_XemTuongSo.class, 2, MainActivity.class, "Tại sao có cuốn sách này?").getIntExtra("id", 0));
    }

    @Test
    public void homeListTapOpensThePage() throws Exception {
        // The PDF list is checked without the highlight; row 2 opens MainActivity_MonAnChoBe with
        // the document's address as "link".
        RecyclerView list = list(open(Screen_TaiLieuXemTuongXemBoiPDF.class));
        Screens.row(list, 2).performClick();
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity_MonAnChoBe.class.getName(), opened.getComponent().getClassName());
        assertEquals("Cách xem chỉ tay phần 1", opened.getStringExtra("tieude"));
        assertEquals("http://docs.example/A_Data/EbookStore/DATA_HCDV_NhanTuongHoc_Ebook/Cach_Xem_Chi_Tay_P1.pdf",
                opened.getStringExtra("link"));
        assertFalse(Screens.start(opened).isFinishing());
    }

    @Test
    public void xemTuoiVanMenhOffersTheYearsAndTwoOptionsAndKeepsTheChoices() throws Exception {
        Screen_XemTuoiVanMenh screen = (Screen_XemTuoiVanMenh) open(Screen_XemTuoiVanMenh.class);
        Spinner years = screen.findViewById(R.id.spinner);
        // 69 entries: the "Năm" placeholder followed by the years 1948 to 2015, which are 68
        // years.
        assertEquals(69, years.getAdapter().getCount());
        assertEquals("Năm", years.getAdapter().getItem(0));
        assertEquals("1948", years.getAdapter().getItem(1));
        assertEquals("2015", years.getAdapter().getItem(68));

        years.setSelection(5);
        Screens.idle();
        // selectedIndex follows the spinner position, including 0 for the placeholder.
        assertEquals(5, screen.selectedIndex);
        years.setSelection(0);
        Screens.idle();
        assertEquals(0, screen.selectedIndex);
        ((RadioButton) screen.findViewById(R.id.radb)).setChecked(true);
        // The radio buttons map to 2 for radb and 1 for rada.
        assertEquals(2, screen.selectedOption);
        ((RadioButton) screen.findViewById(R.id.rada)).setChecked(true);
        assertEquals(1, screen.selectedOption);

        // Both Back and Up must finish this screen; a second instance is opened because the first
        // is already finishing.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        Activity again = open(Screen_XemTuoiVanMenh.class);
        shadowOf(again).clickMenuItem(android.R.id.home);
        assertTrue(again.isFinishing());
    }

    @Test
    public void xinXamShowsItsTwoImagesAndTheBannerArea() throws Exception {
        Activity screen = open(Screen_XinXam.class);
        assertTrue(screen.findViewById(R.id.xinxam).isShown());
        assertTrue(screen.findViewById(R.id.xamketqua).isShown());
        // The banner container holds exactly one child view.
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.unitquangcao)).getChildCount());
    }

    @Test
    public void thePagesOpenWithTheirLayouts() throws Exception {
        for (Class<? extends Activity> page : List.of(MainActivity.class, MainActivity2.class, MainActivity3.class,
                MainActivity5.class, MainActivity_MonAnChoBe.class)) {
            // Each page must inflate exactly one root view into the content frame.
            ViewGroup content = open(page).findViewById(android.R.id.content);
            assertEquals(1, content.getChildCount());
        }
    }
}
