/*
 * Robolectric tests that drive UnitMain_Screen through its full start-up lifecycle and check what
 * the user sees. They check that the tab strip and the ViewPager stay in step in both directions,
 * that Back offers rating or exit, that the first page's WebView zooms and toggles its spinner,
 * and that every button, card and slider on the other two pages works. JUnit creates a new test
 * instance per method, so the `main` and `pager` fields give each test a freshly set-up activity
 * with no launches or dialogs left from another test.
 */
package com.SolraRio.GuiLoiYeuThuong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong.MainActivity_ChucTetNguoiThuong;
import com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong.MainActivity_DanhNgonTinhYeu;
import com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong.MainActivity_DanhNgonTinhYeu2;
import com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong.MainActivity_DanhNgonTinhYeu3;
import com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong.MainActivity_GuiLoiYeuThuong;
import com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong.MainActivity_LoiChucChoTinhYeu;
import com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong.MainActivity_LoiChucChoTinhYeu2;
import com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong.MainActivity_LoiChucChoTinhYeu3;
import com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong.MainActivity_LoiChucLangMang;
import com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.CamNangTanGaiCuaTrai.Activity_BiKipTanGai;
import com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.CamNangTanGaiCuaTrai.Activity_BiKipTanTrai;
import com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.ThoTinhYeu.Activity_ThoTinhYeu;
import com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.ThoTinhYeu.Activity_ThoTinhYeu2;
import com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.TinhYeuHaiHuoc.TinhYeuHaiHuoc;
import com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.TinhYeuHaiHuoc.TinhYeuVuiNhon;
import com.SolraRio.GuiLoiYeuThuong.UnitMainData.Activity_BiQuyetTinhYeu;
import com.SolraRio.GuiLoiYeuThuong.UnitMainData.Activity_NgonNguCuaTinhYeu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** UnitMain_Screen as the splash opens it: tabs, pages, and the Back dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * setup() runs create, start, resume and make-visible, so the views below can be looked up at
     * once.
     */
    private final UnitMain_Screen main = Robolectric.buildActivity(UnitMain_Screen.class).setup().get();
    private final ViewPager pager = main.findViewById(R.id.vp_horizontal_ntb);

    @Test
    public void tabsFollowThePagerBothWaysAndTheBannerStaysHidden() {
        // The tab strip's children are expected to be the three TextViews, in the same order as
        // the pager's pages.
        ViewGroup tabs = main.findViewById(R.id.ntb_horizontal);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Tình Yêu Là Gì", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Lời Yêu Thương", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("Ngôn Ngữ Tình Yêu", ((TextView) tabs.getChildAt(2)).getText().toString());

        tabs.getChildAt(2).performClick();
        // Page changes and tab callbacks are posted to the main looper, so it is drained before
        // asserting on the result.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        // h1 belongs to the third page, so it being shown proves the tab click really moved the
        // pager.
        assertTrue(main.findViewById(R.id.h1).isShown());

        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.btn1).isShown());
        // Moving the pager must restyle the tabs, so the selected tab's background differs from
        // the one just left.
        assertNotEquals(tabs.getChildAt(2).getBackground(), tabs.getChildAt(1).getBackground());
        assertEquals(View.GONE, main.findViewById(R.id.quangcaobn).getVisibility());
    }

    @Test
    public void backAsksToRateOrExit() {
        main.onBackPressed();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Screens.findText searches the dialog's view tree for a view carrying that text; the
        // buttons below are clicked through the same lookup.
        assertTrue(Screens.findText(dialog, "Thông Báo") != null);

        Screens.findText(dialog, "Đánh Giá").performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.SolraRio.GuiLoiYeuThuong", rate.getDataString());
        // Rating only launches the store page and leaves the activity running; exit is a separate
        // choice.
        assertFalse(main.isFinishing());

        Screens.findText(dialog, "Thoát Ứng Dụng").performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void whatIsLoveShowsItsPageZoomsAndHidesTheSpinnerWhenLoaded() {
        WebView web = main.findViewById(R.id.noidungw);
        View spinner = main.findViewById(R.id.progressdialog);
        assertEquals("file:///android_asset/TinhYeuLaGi/TinhYeuLaGi.html", shadowOf(web).getLastLoadedUrl());
        // The page opens at a text zoom of 130, not the WebView default.
        assertEquals(130, web.getSettings().getTextZoom());

        main.findViewById(R.id.zoomin).performClick();
        main.findViewById(R.id.zoomin).performClick();
        main.findViewById(R.id.zoomout).performClick();
        // Each click moves the zoom by 10: 130 → 140 → 150 → 140.
        assertEquals(140, web.getSettings().getTextZoom());

        // The shadow WebView only records the loaded URL, so the client callbacks are invoked by
        // hand to check the spinner.
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, spinner.getVisibility());
        // Returning true means the client takes over the outside link, so the WebView itself does
        // not navigate away.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/"));
    }

    @Test
    public void everyButtonOfLoiYeuThuongOpensItsList() {
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The buttons and the screens are parallel arrays: the button at index i must open the
        // screen at index i.
        int[] buttons = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
        Class<?>[] screens = {MainActivity_ChucTetNguoiThuong.class, MainActivity_GuiLoiYeuThuong.class,
                MainActivity_LoiChucLangMang.class, MainActivity_LoiChucChoTinhYeu.class, MainActivity_LoiChucChoTinhYeu2.class,
                MainActivity_LoiChucChoTinhYeu3.class, MainActivity_DanhNgonTinhYeu.class, MainActivity_DanhNgonTinhYeu2.class,
                MainActivity_DanhNgonTinhYeu3.class};
        assertOpens(buttons, screens);
        // The slider on this page must have a picture set once the page is shown.
        assertTrue(((ImageView) main.findViewById(R.id.image_slider)).getDrawable() != null);
    }

    @Test
    public void everyCardOfNgonNguTinhYeuOpensItsScreenAndTheSliderShowsPictures() {
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        int[] cards = {R.id.h1, R.id.h2, R.id.h3, R.id.h4, R.id.h5, R.id.h6, R.id.h7, R.id.h8};
        Class<?>[] screens = {Activity_BiQuyetTinhYeu.class, Activity_NgonNguCuaTinhYeu.class, Activity_ThoTinhYeu.class,
                Activity_ThoTinhYeu2.class, TinhYeuHaiHuoc.class, TinhYeuVuiNhon.class, Activity_BiKipTanGai.class,
                Activity_BiKipTanTrai.class};
        // Runs the same parallel-array check for the eight cards of the third page.
        assertOpens(cards, screens);

        ImageView picture = (ImageView) ((ViewGroup) main.findViewById(R.id.main_layout_jingdong)).getChildAt(0);
        // The slider starts on v1; advancing the looper clock by 4000 ms must switch it to v2.
        assertEquals(R.drawable.v1, shadowOf(picture.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(4000));
        assertEquals(R.drawable.v2, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each pass checks only the launch
     * caused by its own click; both arrays must have the same length.
     */
    private void assertOpens(int[] views, Class<?>[] screens) {
        for (int i = 0; i < views.length; i++) {
            main.findViewById(views[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
