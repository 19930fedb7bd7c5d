/*
 * Robolectric tests for the lists behind the nine buttons of the "Lời Yêu Thương" tab and the
 * detail screens they open. assertScreen and the open helpers start each list from its button's
 * Intent, and storage lets tests add a row or read likes in the installed .png database files. Row
 * 0 of every list is "#", so row 1 is the first quote. Two adapters are covered in pairs:
 * QuoteAdapter on btn1, whose quotes carry HTML, and QuoteAdapter2 on btn4, whose quotes are plain
 * text.
 */
package com.SolraRio.GuiLoiYeuThuong;

import static com.SolraRio.GuiLoiYeuThuong.Screens.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong.MainActivity_ChucTetNguoiThuong;
import com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong.MainActivity_LoiChucChoTinhYeu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The nine lists of the "Lời Yêu Thương" tab, opened from its buttons, on the installed content. */
@RunWith(RobolectricTestRunner.class)
public class LoiYeuThuongTest {
    /**
     * Stored with <b> tags; the detail shows it rendered, while copy and share must give it as
     * stored.
     */
    private static final String FIRST_TET = "Năm mới chúc em luôn <b>xinh đẹp</b> và rạng rỡ như hoa mai đầu xuân.";
    /**
     * Plain text, shown exactly as stored.
     */
    private static final String FIRST_TIN_NHAN = "Gửi em ngàn lời yêu thương, mong em luôn bình an.";
    private File storage;

    @Before
    public void installContent() throws Exception {
        storage = Screens.installContent();
    }

    /** Opens from its button with its rows in order; Back finishes through the ad manager, Up at once. */
    private void assertScreen(int button, String... rows) throws Exception {
        // Position 1 is the "Lời Yêu Thương" tab in MainPagerAdapter's order.
        Intent intent = Screens.tap(1, button);
        Screens.assertRows(Screens.start(intent).findViewById(R.id.recyclerdanhsach), rows);
        // Given the Intent rather than the screen started above.
        Screens.assertBackAndUp(intent);
    }

    @Test
    public void chucTetNguoiThuong() throws Exception {
        assertScreen(R.id.btn1, "#", "Năm mới chúc em luôn xinh đẹp", "Xuân sang", "Chúc tình yêu", "Giao thừa", "Một năm mới", "Pháo hoa");
    }

    @Test
    public void guiLoiYeuThuongWithItsThreeHeaders() throws Exception {
        // Ten rows: "#" and three headers, each followed by two messages.
        assertScreen(R.id.btn2, "#", "Chúc ngủ ngon", "Chúc em ngủ ngon, mơ thấy anh trong những giấc mơ đẹp", "Đêm đã khuya",
                "Chúc buổi sáng", "Chào buổi sáng", "Sáng nay", "Chúc mừng Valentine", "Valentine này", "Chúc mừng ngày tình yêu");
    }

    @Test
    public void loiChucLangMang() throws Exception {
        // Each of the remaining lists shows "#" and two rows.
        assertScreen(R.id.btn3, "#", "Em là bài thơ", "Dưới ánh trăng");
    }

    @Test
    public void loiChucChoTinhYeu1() throws Exception {
        assertScreen(R.id.btn4, "#", FIRST_TIN_NHAN, "Có em");
    }

    @Test
    public void loiChucChoTinhYeu2() throws Exception {
        assertScreen(R.id.btn5, "#", "Chúc tình yêu của chúng ta mãi xanh", "Anh muốn cùng em");
    }

    @Test
    public void loiChucChoTinhYeu3() throws Exception {
        assertScreen(R.id.btn6, "#", "Nhớ em", "Chỉ cần em cười");
    }

    @Test
    public void danhNgonTinhYeu1() throws Exception {
        assertScreen(R.id.btn7, "#", "Tình yêu không phải", "Yêu là khi");
    }

    @Test
    public void danhNgonTinhYeu2() throws Exception {
        assertScreen(R.id.btn8, "#", "Trái tim", "Được yêu");
    }

    @Test
    public void danhNgonTinhYeu3() throws Exception {
        assertScreen(R.id.btn9, "#", "Tình yêu lớn lên", "Nơi nào có tình yêu");
    }

    /** The Danh Ngôn tables have no like column, so a quote that begins with a number shows as not liked. */
    @Test
    public void danhNgonQuoteBeginningWithANumberIsNotLiked() throws Exception {
        // Flags 0 is SQLiteDatabase.OPEN_READWRITE, so the insert is written to the file the list
        // reads.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(storage, "DanhNgonTinhYeu.png").getPath(), null, 0);
        // Four positional values, so they follow the table's column order; the quote text starts
        // with the number 1000.
        db.execSQL("INSERT INTO DanhNgonTinhYeu2 VALUES (?, ?, ?, ?)",
                new Object[]{1, "Tình yêu", "1000 lá thư cũng không bằng một lần gặp mặt.", "Khuyết danh"});
        db.close();
        RecyclerView list = open(R.id.btn8);
        // The inserted quote is listed first, so it is row 1, the row that loveIcon reads.
        Screens.assertRows(list, "#", "1000 lá thư", "Trái tim", "Được yêu");
        assertEquals(R.drawable.unlike, loveIcon(list));
    }

    // QuoteAdapter, on "Chúc Tết Người Thương"; QuoteAdapter2, on "Lời Chúc Cho Tình Yêu 1".

    @Test
    public void quoteAdapterSearchIgnoresAccentsAndClearingRestoresEveryRow() throws Exception {
        // The unaccented "tinh yeu" must find an accented quote, and clearing the search must
        // bring every row back.
        assertSearch(R.id.btn1, "tinh yeu", "Chúc tình yêu của chúng mình");
    }

    @Test
    public void quoteAdapter2SearchIgnoresAccentsAndClearingRestoresEveryRow() throws Exception {
        // "co em" must match "Có em, mỗi ngày" despite its accents.
        assertSearch(R.id.btn4, "co em", "Có em, mỗi ngày");
    }

    @Test
    public void quoteAdapterPictureRowRebindsWithoutPilingUp() throws Exception {
        // Works from the activity class and the toolbar and list ids rather than from a button.
        Screens.assertFlipperRebindsAndStops(MainActivity_ChucTetNguoiThuong.class, R.id.toolbar, R.id.recyclerdanhsach);
    }

    @Test
    public void quoteAdapter2PictureRowRebindsWithoutPilingUp() throws Exception {
        Screens.assertFlipperRebindsAndStops(MainActivity_LoiChucChoTinhYeu.class, R.id.toolbar, R.id.recyclerdanhsach);
    }

    private void assertSearch(int button, String query, String found) throws Exception {
        Activity screen = Screens.start(Screens.tap(1, button));
        Screens.assertSearch(screen, R.id.toolbar, screen.findViewById(R.id.recyclerdanhsach), query, found);
    }

    @Test
    public void quoteAdapterRowOpensTheQuoteRenderedAsHtml() throws Exception {
        // The <b> tags of FIRST_TET are gone from the detail's text.
        assertEquals("Năm mới chúc em luôn xinh đẹp và rạng rỡ như hoa mai đầu xuân.", text(openFirst(R.id.btn1), R.id.tvtruyen));
    }

    @Test
    public void quoteAdapter2RowOpensTheQuoteAsPlainText() throws Exception {
        // FIRST_TIN_NHAN has no markup, so the detail text equals it exactly.
        assertEquals(FIRST_TIN_NHAN, text(openFirst(R.id.btn4), R.id.tvtruyen));
    }

    @Test
    public void quoteAdapterCopiesTheQuote() throws Exception {
        click(R.id.btn1, R.id.btncopy);
        // The row's copy button gives the stored text, tags included.
        Screens.assertCopied(FIRST_TET);
    }

    @Test
    public void quoteAdapter2CopiesTheQuote() throws Exception {
        click(R.id.btn4, R.id.btncopy);
        Screens.assertCopied(FIRST_TIN_NHAN);
    }

    @Test
    public void quoteAdapterSharesTheQuote() throws Exception {
        click(R.id.btn1, R.id.btnshare);
        // The row's share Intent is recorded on the application's shadow.
        Screens.assertShared(shadowOf(app()).getNextStartedActivity(), FIRST_TET);
    }

    @Test
    public void quoteAdapter2SharesTheQuote() throws Exception {
        click(R.id.btn4, R.id.btnshare);
        Screens.assertShared(shadowOf(app()).getNextStartedActivity(), FIRST_TIN_NHAN);
    }

    @Test
    public void quoteAdapterLikeFlipsTheIconKeepsItAndWritesTheLike() throws Exception {
        assertLike(R.id.btn1);
    }

    @Test
    public void quoteAdapter2LikeFlipsTheIconKeepsItAndWritesTheLike() throws Exception {
        assertLike(R.id.btn4);
    }

    /** The like of the first quote (id 1) is written, as the code has it, to FunTinhYeu of TinhYeuHaiHuoc.png. */
    private void assertLike(int button) throws Exception {
        RecyclerView list = open(button);
        // Row 1 starts unliked.
        assertEquals(R.drawable.unlike, loveIcon(list));
        Screens.row(list, 1).findViewById(R.id.btnlove).performClick();
        Screens.idle();
        assertEquals("Đã thích", ShadowToast.getTextOfLatestToast());
        // Rebinding every row checks that the liked icon survives a new bind, not only the click's
        // direct change.
        list.getAdapter().notifyDataSetChanged();
        Screens.idle();
        assertEquals(R.drawable.love, loveIcon(list));
        // Read from FunTinhYeu in TinhYeuHaiHuoc.png, row 1, whichever button the list came from.
        assertEquals(1, funTinhYeuLove(1));

        Screens.row(list, 1).findViewById(R.id.btnlove).performClick();
        Screens.idle();
        assertEquals("Xóa thích", ShadowToast.getTextOfLatestToast());
        // No rebind this time: the icon is checked straight after the click.
        assertEquals(R.drawable.unlike, loveIcon(list));
        assertEquals(0, funTinhYeuLove(1));
    }

    // The detail screens: NoiDung_ChucTetTinhYeu (from QuoteAdapter) and NoiDung_ChucTetTinhYeu2 (from QuoteAdapter2).

    @Test
    public void detailCopiesItsText() throws Exception {
        // The detail's copy button gives the stored text with its tags.
        openFirst(R.id.btn1).findViewById(R.id.btncopy).performClick();
        Screens.assertCopied(FIRST_TET);
    }

    @Test
    public void detail2CopiesItsText() throws Exception {
        openFirst(R.id.btn4).findViewById(R.id.btncopy).performClick();
        Screens.assertCopied(FIRST_TIN_NHAN);
    }

    @Test
    public void detailSharesItsText() throws Exception {
        Activity detail = openFirst(R.id.btn1);
        detail.findViewById(R.id.btnshare).performClick();
        // Share is read from the detail screen's shadow, as that screen starts it.
        Screens.assertShared(shadowOf(detail).getNextStartedActivity(), FIRST_TET);
    }

    @Test
    public void detail2SharesItsText() throws Exception {
        Activity detail = openFirst(R.id.btn4);
        detail.findViewById(R.id.btnshare).performClick();
        Screens.assertShared(shadowOf(detail).getNextStartedActivity(), FIRST_TIN_NHAN);
    }

    @Test
    public void detailBackFinishesThroughTheAdManager() throws Exception {
        Activity detail = openFirst(R.id.btn1);
        // With no ad loaded, or the last ad shown under a minute ago, AdManager.showAd calls back
        // at once, so the screen can already be finishing right after Back.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void detail2BackFinishesThroughTheAdManager() throws Exception {
        Activity detail = openFirst(R.id.btn4);
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    /** The list of the tab's button, opened as the user does. */
    private static RecyclerView open(int button) throws Exception {
        // tap(1, button) gives that button's Intent on the tab; all nine screens list into
        // R.id.recyclerdanhsach.
        return Screens.start(Screens.tap(1, button)).findViewById(R.id.recyclerdanhsach);
    }

    private Activity openFirst(int button) throws Exception {
        RecyclerView list = open(button);
        // Row 1 is the first quote; Screens.next() returns the screen the click started.
        Screens.row(list, 1).performClick();
        return Screens.next();
    }

    private void click(int button, int rowButton) throws Exception {
        RecyclerView list = open(button);
        // Acts on a button inside row 1 without leaving the list.
        Screens.row(list, 1).findViewById(rowButton).performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int loveIcon(RecyclerView list) {
        return shadowOf(Screens.row(list, 1).findViewById(R.id.btnlove).getBackground()).getCreatedFromResId();
    }

    private int funTinhYeuLove(int id) {
        // The id is concatenated into the SQL; callers here pass only 1.
        return Screens.readInt(new File(storage, "TinhYeuHaiHuoc.png"), "SELECT Love FROM FunTinhYeu WHERE ID = " + id);
    }
}
