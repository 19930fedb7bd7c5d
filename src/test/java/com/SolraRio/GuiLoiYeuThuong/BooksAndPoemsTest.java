/*
 * Robolectric tests that open each card's screen, check its rows, search it, and follow a row into
 * its reader or poem screen. Every test starts from the content that Screens.installContent sets
 * up, and storage points at its directory so a test can delete a file to reach the empty case.
 * open chains Screens.tap and Screens.start, while assertReader and assertPoemScreen hold the
 * checks that the two kinds of detail screen share. Each list starts with a "#" row and then the
 * screen's title row, so the first entry sits at index 2.
 */
package com.SolraRio.GuiLoiYeuThuong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Cards h1 to h4 of the "Ngôn Ngữ Tình Yêu" tab: the two books and the two poem lists. */
@RunWith(RobolectricTestRunner.class)
public class BooksAndPoemsTest {
    /**
     * What the "Hẹn Ước" poem screen must show, copy and share, compared exactly, with the
     * trailing newline included.
     */
    private static final String POEM = "Ngày mai dẫu có xa xôi,\nTrăng kia vẫn sáng, lòng tôi vẫn chờ.\n"
            + "Một lời hẹn ước ngây thơ,\nGiữ trong tim mãi đến giờ chưa phai.\n";
    /**
     * The text of "Tình Yêu Đầu" in ThoTinh.json; unlike POEM it ends without a newline, and that
     * must match exactly too.
     */
    private static final String JSON_POEM = "Tình yêu đầu như giọt sương mai,\nTrong veo, mong manh giữa sớm dài.\n"
            + "Một ánh nhìn thôi mà nhớ mãi,\nNgười ơi, tim đã hẹn cùng ai.";

    private File storage;

    @Before
    public void installContent() throws Exception {
        storage = Screens.installContent();
    }

    private static Activity open(int card) throws Exception {
        // Screens.tap gets 2 here and 1 in LoiYeuThuongTest, matching the positions of the two
        // tabs in MainPagerAdapter.
        return Screens.start(Screens.tap(2, card));
    }

    @Test
    public void biQuyetTinhYeuListsItsSixChapters() throws Exception {
        // Eight rows: "#", the title, then the letter and the five parts, which make the six
        // chapters.
        Screens.assertRows(open(R.id.h1).findViewById(R.id.recyclerdanhsach), "#", "Bí quyết tình yêu", "Thư gửi con gái",
                "Phần i: người đàn ông", "Phần ii: chuẩn bị", "Phần iii: bí quyết", "Phần iv: nhận diện", "Phần v: đối diện");
        Screens.assertBackAndUp(Screens.tap(2, R.id.h1));
    }

    @Test
    public void ngonNguCuaTinhYeuListsItsFifteenChapters() throws Exception {
        List<String> rows = Screens.rows(open(R.id.h2).findViewById(R.id.recyclerdanhsach));
        // 17 rows: "#", the title and 15 chapters ("Lời giới thiệu" plus 14 numbered ones), so the
        // last chapter is at index 16.
        assertEquals(17, rows.size());
        assertEquals(Arrays.asList("#", "Ngôn ngữ tình yêu", "Lời giới thiệu"), rows.subList(0, 3));
        assertEquals("Chương 14 : tình yêu chính là chìa khóa đạt đến thành công", rows.get(16));
        Screens.assertBackAndUp(Screens.tap(2, R.id.h2));
    }

    @Test
    public void thoTinhYeuListsOnePoemPerFile() throws Exception {
        List<String> rows = Screens.rows(open(R.id.h3).findViewById(R.id.RVMain));
        assertEquals(Arrays.asList("#", "Tuyển tập thơ tình"), rows.subList(0, 2));
        // Compared as sets, so the test holds whatever order the poem files come in.
        assertEquals(new HashSet<>(Arrays.asList("Bài thơ: Mùa Thu Nhớ Em", "Bài thơ: Biển Và Em", "Bài thơ: Hẹn Ước")),
                new HashSet<>(rows.subList(2, rows.size())));
        // Five rows: "#", the title and three poems. The set comparison above would hide a
        // duplicated poem, but the size check does not.
        assertEquals(5, rows.size());
        Screens.assertBackAndUp(Screens.tap(2, R.id.h3));
    }

    @Test
    public void thoTinhYeu2ListsThePoemsOfTheJsonFile() throws Exception {
        Screens.assertRows(open(R.id.h4).findViewById(R.id.RVMain), "#", "Những bài thơ tình yêu hay",
                "Bài thơ: Gửi Người Phương Xa", "Bài thơ: Tình Yêu Đầu", "Bài thơ: Mưa");
        Screens.assertBackAndUp(Screens.tap(2, R.id.h4));
    }

    @Test
    public void thoTinhYeu2WithoutItsJsonFileListsNoPoems() throws Exception {
        // assertTrue makes sure the file existed, so the short list really comes from its absence.
        assertTrue(new File(storage, "ThoTinh.json").delete());
        Screens.assertRows(open(R.id.h4).findViewById(R.id.RVMain), "#", "Những bài thơ tình yêu hay");
    }

    @Test
    public void bookSearchIgnoresAccentsAndClearingRestoresEveryRow() throws Exception {
        // The unaccented "bi quyet" must find the accented chapter title. The book screen's
        // toolbar is R.id.toolbar, while the poem screens use R.id.toolbarch.
        assertSearch(open(R.id.h1), R.id.toolbar, R.id.recyclerdanhsach, "bi quyet", "Phần iii: bí quyết");
    }

    @Test
    public void poemListSearchIgnoresAccentsAndClearingRestoresEveryRow() throws Exception {
        assertSearch(open(R.id.h3), R.id.toolbarch, R.id.RVMain, "hen uoc", "Bài thơ: Hẹn Ước");
    }

    @Test
    public void poemSearchIgnoresAccentsAndClearingRestoresEveryRow() throws Exception {
        assertSearch(open(R.id.h4), R.id.toolbarch, R.id.RVMain, "tinh yeu", "Bài thơ: Tình Yêu Đầu");
    }

    private static void assertSearch(Activity screen, int toolbar, int list, String query, String found) {
        Screens.assertSearch(screen, toolbar, screen.findViewById(list), query, found);
    }

    @Test
    public void bookChapterOpensItsPageWhichZoomsAndGoesBack() throws Exception {
        assertReader(R.id.h1, "BiQuyetGiuGinTinhYeu/eBookVie002.htm");
    }

    @Test
    public void phraseChapterOpensItsPageWhichZoomsAndGoesBack() throws Exception {
        // Row 2 of h2 is "Lời giới thiệu", whose page is index_split_004.html.
        assertReader(R.id.h2, "NgonNguCuaTinhYeu/index_split_004.html");
    }

    private static void assertReader(int card, String asset) throws Exception {
        RecyclerView list = open(card).findViewById(R.id.recyclerdanhsach);
        Screens.row(list, 2).performClick();
        Activity reader = Screens.next();
        WebView page = reader.findViewById(R.id.wvtruyen);
        assertEquals("file:///android_asset/" + asset, shadowOf(page).getLastLoadedUrl());
        // Opening the same path through AssetManager shows the page exists; read returns -1 on an
        // empty stream, so an empty file fails.
        try (InputStream in = Screens.app().getAssets().open(asset)) {
            assertTrue(in.read() > 0);
        }
        reader.findViewById(R.id.zoomin).performClick();
        // With equal steps, 140 after one zoomin and 120 after two zoomouts put the step at 10 and
        // the starting zoom at 130.
        assertEquals(140, page.getSettings().getTextZoom());
        reader.findViewById(R.id.zoomout).performClick();
        reader.findViewById(R.id.zoomout).performClick();
        assertEquals(120, page.getSettings().getTextZoom());
        reader.onBackPressed();
        assertTrue(reader.isFinishing());
    }

    @Test
    public void poemFileOpensItsPoemWhichCopiesSharesAndGoesBack() throws Exception {
        RecyclerView list = open(R.id.h3).findViewById(R.id.RVMain);
        // Looked up by title because the poem rows of h3 have no set order.
        int row = Screens.rows(list).indexOf("Bài thơ: Hẹn Ước");
        Screens.row(list, row).performClick();
        assertPoemScreen(Screens.next(), "Hẹn Ước", POEM);
    }

    @Test
    public void jsonPoemOpensItsPoemWhichCopiesSharesAndGoesBack() throws Exception {
        // Row 3: "#", the title, "Gửi Người Phương Xa", then "Tình Yêu Đầu".
        Screens.row(open(R.id.h4).findViewById(R.id.RVMain), 3).performClick();
        assertPoemScreen(Screens.next(), "Tình Yêu Đầu", JSON_POEM);
    }

    private static void assertPoemScreen(Activity poem, String title, String text) {
        assertEquals(title, ((TextView) poem.findViewById(R.id.tentieude)).getText().toString());
        assertEquals(text, ((TextView) poem.findViewById(R.id.noidungdichuc)).getText().toString());
        poem.findViewById(R.id.btncopy).performClick();
        Screens.assertCopied(text);
        poem.findViewById(R.id.btnshare).performClick();
        // The share Intent is taken from the poem screen's own shadow, since that screen starts
        // it.
        Screens.assertShared(shadowOf(poem).getNextStartedActivity(), text);
        poem.onBackPressed();
        assertTrue(poem.isFinishing());
    }

    @Test
    public void aMissingPoemFileShowsAnEmptyPoem() throws Exception {
        // Started directly from an Intent rather than from a list, so the linkdata extra names no
        // existing poem; tieude carries the title.
        Intent intent = new Intent(Screens.app(), com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.ThoTinhYeu.Activity_NoiDungThoTinh.class)
                .putExtra("linkdata", "Không Có").putExtra("tieude", "Không Có");
        Activity poem = Screens.start(intent);
        // A missing poem gives empty text, while the title still comes from the tieude extra.
        assertEquals("", ((TextView) poem.findViewById(R.id.noidungdichuc)).getText().toString());
        assertEquals("Không Có", ((TextView) poem.findViewById(R.id.tentieude)).getText().toString());
    }
}
