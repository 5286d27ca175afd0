/*
 * Tests MainActivity's three tabs against the server after the @Before has stored a login. The
 * @Before also marks the study guide as seen and sets the server's latest version to "1.0". Each
 * test builds the activity fresh, and tab finds a tab's fragment by its container id. Where a
 * server reply matters, a test waits on the view state that reply produces. drag feeds a synthetic
 * vertical swipe for the pull-to-refresh check, and BannerView is also exercised alone on a bare
 * activity.
 */
package com.obsavo.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obsavo.doctor.activitys.MainActivity;
import com.obsavo.doctor.activitys.TrainVedioDetailsActivity;
import com.obsavo.doctor.config.ConfigData;
import com.obsavo.doctor.response.BannerBean;
import com.obsavo.doctor.view.BannerView;
import com.tortenor.applibrary.utils.PreferencesUtils;
import com.tortenor.pullrefresh.library.PullToRefreshListView;
import com.tortenor.pullrefresh.library.PullToRefreshScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** The main screen with its three tabs, each loading from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainTest extends ServerTestBase {

    @Before
    public void loggedIn() {
        PreferencesUtils.saveString(RuntimeEnvironment.getApplication(), ConfigData.USERID, "13800000000");
        PreferencesUtils.saveString(RuntimeEnvironment.getApplication(), ConfigData.DOCTORGUID, "6f1c2a4e-3b7d-4e21-9a58-0d2c7e5b9a10");
        // With this flag true the guide dialog stays away; only homeShowsTheGuideOnFirstRun clears
        // it.
        PreferencesUtils.saveBooleanGuide(RuntimeEnvironment.getApplication(), "guidestudy", true);
        // noUpdateDialogWhenCurrent relies on this value; updateDialogShowsOnlyForANewerVersion
        // raises it to "9.0" to bring the dialog up.
        server.setLatestVersion("1.0");
    }

    private static Fragment tab(MainActivity main, int id) {
        // Each tab's fragment sits in its own container, so the container id finds it, and
        // isHidden then tells which tab is on screen.
        return main.getSupportFragmentManager().findFragmentById(id);
    }

    /** The carousel takes a new, shorter list while a later dot is selected, and an empty one. */
    @Test
    public void bannerTakesAShorterListAndAnEmptyOne() {
        Activity host = Robolectric.setupActivity(Activity.class);
        BannerView banner = new BannerView(host);
        host.setContentView(banner);
        // Three banners with empty image strings; only the count matters here, since it sets the
        // number of dots.
        banner.setBannerList(Arrays.asList(new BannerBean(""), new BannerBean(""), new BannerBean("")));
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Moves two pages ahead so that a later dot is selected before the list shrinks to one.
        // The assert then expects the selection to be on the only dot left.
        pager.setCurrentItem(pager.getCurrentItem() + 2);
        banner.setBannerList(Arrays.asList(new BannerBean("")));
        assertTrue(((LinearLayout) banner.getChildAt(1)).getChildAt(0).isSelected());
        banner.setBannerList(new ArrayList<>());
        // The looper is idled before the dots are counted, so work posted by setBannerList has
        // run.
        shadowOf(host.getMainLooper()).idle();
        assertEquals(0, ((LinearLayout) banner.getChildAt(1)).getChildCount());
    }

    @Test
    public void tabBarSwitchesTheThreeTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView tabs = main.findViewById(R.id.tabView);
        assertEquals(3, tabs.getCount());
        assertFalse(tab(main, R.id.fragmentHome).isHidden());
        assertTrue(tab(main, R.id.fragmentMine).isHidden());

        // performItemClick(view, position, id) with position 2 picks the third tab; idling lets
        // the fragment show/hide commit before isHidden is read.
        tabs.performItemClick(tabs.getChildAt(2), 2, 2);
        shadowOf(main.getMainLooper()).idle();
        assertTrue(tab(main, R.id.fragmentHome).isHidden());
        assertFalse(tab(main, R.id.fragmentMine).isHidden());
        tabs.performItemClick(tabs.getChildAt(1), 1, 1);
        shadowOf(main.getMainLooper()).idle();
        assertFalse(tab(main, R.id.fragmentTrainingInformation).isHidden());
        assertTrue(tab(main, R.id.fragmentMine).isHidden());
    }

    @Test
    public void updateDialogShowsOnlyForANewerVersion() throws Exception {
        // A later version string on the server makes the app's update check show the dialog,
        // identified by its title.
        server.setLatestVersion("9.0");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("软件更新", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void noUpdateDialogWhenCurrent() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout points = tab(main, R.id.fragmentHome).getView().findViewById(R.id.linePoint);
        waitFor(() -> points.getChildCount() > 0); // the home request, sent after the update check, is back
        // An absent dialog cannot be waited for, so the test sleeps 1.5 s and idles the looper,
        // giving a late dialog the chance to appear before asserting there is none.
        Thread.sleep(1500);
        shadowOf(main.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the first back press shows the toast and keeps the screen; the second press in a
        // row finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", latestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShowsTheServersBannersAndDoctorStateAndReloadsOnPull() throws Exception {
        // The flag is stored false first, so it reading true in the wait below proves the home
        // reply stored it.
        PreferencesUtils.saveBooleanValues(RuntimeEnvironment.getApplication(), ConfigData.ISCERTIF, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = tab(main, R.id.fragmentHome).getView();
        LinearLayout points = home.findViewById(R.id.linePoint);
        // A single dot means the home reply brought back one banner.
        waitFor(() -> points.getChildCount() == 1 && PreferencesUtils.getBooleanValues(main, ConfigData.ISCERTIF));

        // The dots are cleared so that a count of one afterwards can only come from the reload.
        points.removeAllViews();
        PullToRefreshScrollView pull = home.findViewById(R.id.pullScrollView);
        // The scroll view starts at its top, so the downward drag is taken as a pull rather than a
        // scroll.
        pull.getRefreshableView().scrollTo(0, 0);
        // A 600 px downward drag that starts at the top edge.
        drag(pull, 0, 600);
        waitFor(() -> points.getChildCount() == 1);
    }

    @Test
    public void homeShowsTheGuideOnFirstRun() {
        // Clearing the flag makes the guide dialog show when the home tab opens; closing it must
        // set the flag back to true and dismiss the dialog.
        PreferencesUtils.saveBooleanGuide(RuntimeEnvironment.getApplication(), "guidestudy", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        guide.findViewById(R.id.imgClose_guide).performClick();
        assertTrue(PreferencesUtils.getBooleanGuide(main, "guidestudy"));
        assertFalse(guide.isShowing());
    }

    @Test
    public void trainingTabListsTheServersVideosAndOpensOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) tab(main, R.id.fragmentTrainingInformation).getView()
                .findViewById(R.id.pull_listview)).getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() == 2 + 3); // pull header + top header + 3 videos
        // Position 2 is the first video row, after the two header rows that the adapter count
        // includes.
        list.performItemClick(null, 2, 0);
        assertEquals(TrainVedioDetailsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mineTabShowsTheDoctor() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = tab(main, R.id.fragmentMine).getView();
        TextView name = mine.findViewById(R.id.my_name);
        // The name is waited for because it arrives with the profile reply; by then the phone and
        // the certified badges come from the same data.
        waitFor(() -> "张明".equals(name.getText().toString()));
        assertEquals("13800000000", ((TextView) mine.findViewById(R.id.my_tel)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.renzheng_ok).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.renzheng_no).getVisibility());
    }

    /** A finger drag on a view, from y0 down to y1. */
    static void drag(View view, float y0, float y1) {
        // Every event shares down time 0 and event times step 10 ms apart; y moves in ten equal
        // steps, so 0→600 gives 60, 120, … 600, and then ACTION_UP comes at 120 ms. x stays at 10
        // and metaState at 0.
        long t = 0;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 10, y1, 0));
    }
}
