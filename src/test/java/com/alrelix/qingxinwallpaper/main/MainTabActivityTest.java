/*
 * Covers the main screen's tab bar and its consent dialog. The first test checks that the radio
 * buttons and the ViewPager stay in step in both directions and that each page loads its list. It
 * also checks that the consent text's two links open the service and privacy documents, then
 * declines and agrees across relaunches. The second test checks the back key: from another tab it
 * returns to the first page, and on the first page a second press within three seconds exits. The
 * helpers press keys, step the pager's scroll by hand, count adapter items, and make fresh pages
 * for a relaunch.
 */
package com.alrelix.qingxinwallpaper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrelix.qingxinwallpaper.AppTestCase;
import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.common.util.PreferencesUtility;
import com.alrelix.qingxinwallpaper.main.fragment.CategoryFragment;
import com.alrelix.qingxinwallpaper.main.fragment.DailyRecommendFragment;
import com.alrelix.qingxinwallpaper.main.fragment.UserCenterFragment;
import com.alrelix.qingxinwallpaper.module.doc.activity.PrivacyDocActivity;
import com.alrelix.qingxinwallpaper.module.doc.activity.ServiceDocActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MainTabActivityTest extends AppTestCase {

    @Test
    @SuppressWarnings("unchecked")
    public void tabsFollowButtonsAndConsentDialogShowsUntilAgreed() {
        useDevice(false);
        MainTabActivity main = launchApp();
        assertEquals(0, main.vpAllView.getCurrentItem());
        assertTrue(main.rbDayTab.isChecked());

        // The click moves the pager at once, but its scroll has to settle before the new page's
        // list is checked.
        main.rbCategoryTab.performClick();
        assertEquals(1, main.vpAllView.getCurrentItem());
        settle(main.vpAllView);
        // The category page should hold 7 items and the my page 4.
        waitUntil("the category page to load", () -> itemCount(main, R.id.categoryRecyclerView) == 7);
        main.rbMyTab.performClick();
        assertEquals(2, main.vpAllView.getCurrentItem());
        settle(main.vpAllView);
        waitUntil("the my page to load", () -> itemCount(main, R.id.funcRecyclerView) == 4);
        // Setting the page directly must check the matching radio button, the reverse of the
        // clicks above.
        main.vpAllView.setCurrentItem(1);
        assertTrue(main.rbCategoryTab.isChecked());
        settle(main.vpAllView);
        main.vpAllView.setCurrentItem(0);
        assertTrue(main.rbDayTab.isChecked());

        // Each link of the consent text opens its document.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        TextView text = consent.findViewById(R.id.vContent);
        Spanned content = (Spanned) text.getText();
        ClickableSpan[] links = content.getSpans(0, content.length(), ClickableSpan.class);
        // The spans are matched by index to the names below, so the service agreement's link must
        // come first.
        assertEquals(2, links.length);
        String[] names = {"服务协议", "隐私政策"};
        Class<?>[] pages = {ServiceDocActivity.class, PrivacyDocActivity.class};
        int[] docs = {R.string.service_doc_content, R.string.privacy_doc_content};
        Activity doc = null;
        for (int i = 0; i < 2; i++) {
            String linked = content.subSequence(content.getSpanStart(links[i]), content.getSpanEnd(links[i])).toString();
            assertEquals("《" + names[i] + "》", linked);
            // Calls the span's onClick with the text view, as a tap on the link would.
            links[i].onClick(text);
            // doc keeps the last document page opened, so the decline check can see that it
            // finished too.
            doc = startNext((Class<? extends Activity>) pages[i]);
            assertEquals(names[i], ((TextView) doc.findViewById(R.id.tvTitleShow)).getText().toString());
            assertEquals(app.getString(docs[i]), ((TextView) doc.findViewById(R.id.docTextView)).getText().toString());
        }

        // 暂不使用 finishes every activity and stores nothing, so the next launch asks again.
        consent.findViewById(R.id.btnSure).performClick();
        // Declining closes the open document page as well as the main screen.
        assertTrue(main.isFinishing() && doc.isFinishing());
        MainTabActivity next = relaunch();
        Dialog again = ShadowDialog.getLatestDialog();
        // Nothing was stored, so the relaunch shows a new consent dialog.
        assertTrue(again != consent && again.isShowing());
        again.findViewById(R.id.btnCancel).performClick();
        // Agreeing dismisses the dialog and keeps the app running.
        assertFalse(again.isShowing() || next.isFinishing());
        relaunch();
        // After agreeing, the relaunch opens no new dialog, so the latest one is still the dialog
        // agreed to.
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backReturnsToFirstPageThenAsksForSecondPressWithinThreeSeconds() {
        useDevice(false);
        PreferencesUtility.setPreferencesField("ifUserAgree", true); // no consent dialog to take the key
        MainTabActivity main = launchApp();
        main.rbMyTab.performClick();
        settle(main.vpAllView);
        // Back from the third tab returns to page 0 instead of leaving.
        pressBack(main);
        assertEquals(0, main.vpAllView.getCurrentItem());
        assertTrue(main.rbDayTab.isChecked());
        assertFalse(main.isFinishing());

        pressBack(main);
        // The first back on page 0 only warns.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        long warned = System.currentTimeMillis();
        // After more than 3 s (3300 ms, with margin) the next press counts as a first press again,
        // so it shows a second warning.
        waitUntil("3 s to pass", () -> System.currentTimeMillis() - warned > 3300);
        pressBack(main);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // Pressed right after the last warning, so this one exits.
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    private static void pressBack(Activity activity) {
        // Sends a full press, down and then up, so the key is handled whichever of the two events
        // the activity acts on.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Robolectric draws no frames, so the pager's scroll runs here as each frame's draw runs it. */
    private static void settle(ViewPager pager) {
        waitUntil("the pager to settle", () -> {
            pager.computeScroll();
            // mScrollState is private to ViewPager, so it is read by reflection. The loop ends
            // once the pager reports idle.
            return (int) ReflectionHelpers.getField(pager, "mScrollState") == ViewPager.SCROLL_STATE_IDLE;
        });
    }

    private static int itemCount(Activity activity, int recyclerId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(recyclerId)).getAdapter();
        // Before the page has its adapter the count is 0, so waitUntil keeps polling.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** A new start of the app, its pages made anew as in a new process, its preferences kept. */
    private MainTabActivity relaunch() {
        for (Class<?> c : new Class<?>[]{DailyRecommendFragment.class, CategoryFragment.class, UserCenterFragment.class}) {
            // Clearing each fragment's static "instance" field makes the next launch build new
            // pages instead of reusing the previous ones.
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        return launchApp();
    }
}
