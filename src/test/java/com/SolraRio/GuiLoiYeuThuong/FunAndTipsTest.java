/*
 * Robolectric tests for the message and tip screens: their list rows, search, the picture row, the
 * detail screens, copy, share and likes. storage is the installed content directory; the message
 * databases there carry .png names and are opened as SQLite files so tests can empty tables or
 * read likes. list takes recyclerdanhsach and falls back to RVMain, because the screens of this
 * tab use one or the other. Lists begin with a "#" row, so row 1 is the first message of h5 and
 * h6.
 */
package com.SolraRio.GuiLoiYeuThuong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.TinhYeuHaiHuoc.TinhYeuHaiHuoc;
import com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.TinhYeuHaiHuoc.TinhYeuVuiNhon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Cards h5 to h8 of the "Ngôn Ngữ Tình Yêu" tab: the two message lists and the two tip books. */
@RunWith(RobolectricTestRunner.class)
public class FunAndTipsTest {
    /**
     * Stored text with <b> tags. List rows and the detail screen show it rendered without the
     * tags, while copy and share must give it as stored.
     */
    private static final String FIRST_FUN = "Anh không giỏi toán, nhưng anh biết <b>em + anh = mãi mãi</b>.";
    /**
     * Has no markup, so the shown text and the stored text are the same.
     */
    private static final String FIRST_VUI = "Yêu em là điều dễ nhất mà anh từng làm.";
    private File storage;

    @Before
    public void installContent() throws Exception {
        storage = Screens.installContent();
    }

    private static RecyclerView list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerdanhsach);
        return list != null ? list : screen.findViewById(R.id.RVMain);
    }

    private static RecyclerView open(int card) throws Exception {
        return list(Screens.start(Screens.tap(2, card)));
    }

    @Test
    public void tinhYeuHaiHuocListsItsMessages() throws Exception {
        Screens.assertRows(open(R.id.h5), "#", "Anh không giỏi toán, nhưng anh biết em + anh = mãi mãi.", "Em có biết",
                "Tình yêu giống như wifi", "Trái đất tròn", "Người ta say", "Nếu yêu em");
        Screens.assertBackAndUp(Screens.tap(2, R.id.h5));
    }

    @Test
    public void tinhYeuVuiNhonListsItsTwoTopicsInTurn() throws Exception {
        // Two topics: once TOTINH's rows are deleted in emptyTablesListNoMessages, only the first
        // two remain, so the last two rows here belong to TOTINH.
        Screens.assertRows(open(R.id.h6), "#", FIRST_VUI, "Tình yêu là khi", "Anh không cần cả thế giới", "Cho anh mượn");
        Screens.assertBackAndUp(Screens.tap(2, R.id.h6));
    }

    @Test
    public void biKipTanGaiListsItsTips() throws Exception {
        // Row 1 is the book's title, and the tips follow it.
        Screens.assertRows(open(R.id.h7), "#", "Bí Kíp Tán Gái", "Lắng nghe nhiều hơn nói", "Nhớ những điều nhỏ");
        Screens.assertBackAndUp(Screens.tap(2, R.id.h7));
    }

    @Test
    public void biKipTanTraiListsItsTips() throws Exception {
        Screens.assertRows(open(R.id.h8), "#", "Bí Kíp Cua Trai", "Tự tin là chính mình", "Khen đúng lúc");
        Screens.assertBackAndUp(Screens.tap(2, R.id.h8));
    }

    /** A table, or a topic, with no rows lists none. */
    @Test
    public void emptyTablesListNoMessages() throws Exception {
        // Flags 0 is SQLiteDatabase.OPEN_READWRITE; a null where clause deletes every row of
        // FunTinhYeu.
        SQLiteDatabase fun = SQLiteDatabase.openDatabase(new File(storage, "TinhYeuHaiHuoc.png").getPath(), null, 0);
        fun.delete("FunTinhYeu", null, null);
        fun.close();
        // With the table empty, only the "#" row is left.
        Screens.assertRows(open(R.id.h5), "#");
        SQLiteDatabase vui = SQLiteDatabase.openDatabase(new File(storage, "TinhYeuVuiNhon.png").getPath(), null, 0);
        // Deletes only the TOTINH topic, so the other topic's rows must still be listed.
        vui.delete("Data", "ChuDe = ?", new String[]{"TOTINH"});
        vui.close();
        Screens.assertRows(open(R.id.h6), "#", FIRST_VUI, "Tình yêu là khi");
    }

    @Test
    public void loveQuoteSearchIgnoresAccentsAndClearingRestoresEveryRow() throws Exception {
        assertSearch(R.id.h5, R.id.toolbar, "wifi", "Tình yêu giống như wifi");
    }

    @Test
    public void loveMessageSearchIgnoresAccentsAndClearingRestoresEveryRow() throws Exception {
        assertSearch(R.id.h6, R.id.toolbar, "muon nu cuoi", "Cho anh mượn nụ cười");
    }

    @Test
    public void tipsSearchIgnoresAccentsAndClearingRestoresEveryRow() throws Exception {
        // The tip book's toolbar is toolbarch; the message screens use toolbar.
        assertSearch(R.id.h7, R.id.toolbarch, "nho nhung", "Nhớ những điều nhỏ");
    }

    @Test
    public void loveQuotePictureRowRebindsWithoutPilingUp() throws Exception {
        // Works from the activity class and the toolbar and list ids rather than from a tapped
        // card.
        Screens.assertFlipperRebindsAndStops(TinhYeuHaiHuoc.class, R.id.toolbar, R.id.recyclerdanhsach);
    }

    @Test
    public void loveMessagePictureRowRebindsWithoutPilingUp() throws Exception {
        Screens.assertFlipperRebindsAndStops(TinhYeuVuiNhon.class, R.id.toolbar, R.id.recyclerdanhsach);
    }

    private static void assertSearch(int card, int toolbar, String query, String found) throws Exception {
        Activity screen = Screens.start(Screens.tap(2, card));
        Screens.assertSearch(screen, toolbar, list(screen), query, found);
    }

    @Test
    public void funMessageOpensRenderedCopiesSharesAndGoesBack() throws Exception {
        Screens.row(open(R.id.h5), 1).performClick();
        // The detail shows FIRST_FUN rendered, without its <b> tags, yet copy and share must give
        // it raw.
        assertMessageScreen(Screens.next(), "Anh không giỏi toán, nhưng anh biết em + anh = mãi mãi.", FIRST_FUN);
    }

    @Test
    public void vuiNhonMessageOpensRenderedCopiesSharesAndGoesBack() throws Exception {
        Screens.row(open(R.id.h6), 1).performClick();
        assertMessageScreen(Screens.next(), FIRST_VUI, FIRST_VUI);
    }

    private static void assertMessageScreen(Activity detail, String shown, String raw) {
        assertEquals(shown, ((TextView) detail.findViewById(R.id.tvtruyen)).getText().toString());
        detail.findViewById(R.id.btncopy).performClick();
        Screens.assertCopied(raw);
        detail.findViewById(R.id.btnshare).performClick();
        // The share Intent is read from the detail screen's shadow, because that screen starts it.
        Screens.assertShared(shadowOf(detail).getNextStartedActivity(), raw);
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void tipOpensWithItsTitleAndDecryptedTextAndZooms() throws Exception {
        // Row 3: "#", the title, "Tự tin là chính mình", then "Khen đúng lúc".
        Screens.row(open(R.id.h8), 3).performClick();
        Activity tip = Screens.next();
        TextView text = tip.findViewById(R.id.tvtruyen);
        assertEquals("Khen đúng lúc", ((TextView) tip.findViewById(R.id.tentieude)).getText().toString());
        assertEquals("Một lời khen chân thành về nỗ lực của anh ấy có sức mạnh hơn bạn nghĩ.", text.getText().toString());
        // The text size is divided by Screens.sp() and rounded, so float error does not matter. It
        // reads 20, then 19 after one zoomout and 21 after two zoomins, a step of 1.
        assertEquals(20, Math.round(text.getTextSize() / Screens.sp()));
        tip.findViewById(R.id.zoomout).performClick();
        assertEquals(19, Math.round(text.getTextSize() / Screens.sp()));
        tip.findViewById(R.id.zoomin).performClick();
        tip.findViewById(R.id.zoomin).performClick();
        assertEquals(21, Math.round(text.getTextSize() / Screens.sp()));
    }

    @Test
    public void loveQuoteCopiesAndShares() throws Exception {
        Screens.row(open(R.id.h5), 1).findViewById(R.id.btncopy).performClick();
        Screens.assertCopied(FIRST_FUN);
        // The list is opened again before share, so each row button acts on a screen just started.
        Screens.row(open(R.id.h5), 1).findViewById(R.id.btnshare).performClick();
        // A row's share is found on the application's shadow, not on an activity's.
        Screens.assertShared(shadowOf(Screens.app()).getNextStartedActivity(), FIRST_FUN);
    }

    @Test
    public void loveMessageCopiesAndShares() throws Exception {
        Screens.row(open(R.id.h6), 1).findViewById(R.id.btncopy).performClick();
        Screens.assertCopied(FIRST_VUI);
        Screens.row(open(R.id.h6), 1).findViewById(R.id.btnshare).performClick();
        Screens.assertShared(shadowOf(Screens.app()).getNextStartedActivity(), FIRST_VUI);
    }

    @Test
    public void funLikeIsWrittenAndSurvivesReopening() throws Exception {
        // FunTinhYeu's first message has ID 1.
        assertLike(R.id.h5, "TinhYeuHaiHuoc.png", "SELECT Love FROM FunTinhYeu WHERE ID = 1");
    }

    @Test
    public void vuiNhonLikeIsWrittenAndSurvivesReopening() throws Exception {
        // The first message row of h6 is the Data row with id 2.
        assertLike(R.id.h6, "TinhYeuVuiNhon.png", "SELECT Love FROM Data WHERE id = 2");
    }

    /** Likes the first message, checks the icon and the file, reopens the screen, then unlikes it. */
    private void assertLike(int card, String file, String loveOfFirstRow) throws Exception {
        RecyclerView list = open(card);
        Screens.row(list, 1).findViewById(R.id.btnlove).performClick();
        Screens.idle();
        // "Đã thích" appears on liking and "Xóa thích" on unliking.
        assertEquals("Đã thích", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.love, loveIcon(list));
        assertEquals(1, read(file, loveOfFirstRow));

        // A new screen reads the like back from the file, so its icon must already be love.
        RecyclerView reopened = open(card);
        assertEquals(R.drawable.love, loveIcon(reopened));
        Screens.row(reopened, 1).findViewById(R.id.btnlove).performClick();
        Screens.idle();
        assertEquals("Xóa thích", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.unlike, loveIcon(reopened));
        // Unliking writes 0 back, so the row ends up not liked in both the icon and the file.
        assertEquals(0, read(file, loveOfFirstRow));
    }

    private static int loveIcon(RecyclerView list) {
        // getCreatedFromResId tells which drawable resource the background was built from:
        // R.drawable.love or R.drawable.unlike.
        return shadowOf(Screens.row(list, 1).findViewById(R.id.btnlove).getBackground()).getCreatedFromResId();
    }

    private int read(String file, String sql) {
        return Screens.readInt(new File(storage, file), sql);
    }
}
