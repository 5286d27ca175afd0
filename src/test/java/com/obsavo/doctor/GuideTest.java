/*
 * Drives the guide screen under Robolectric: it checks that the pager and its dot row each hold
 * four entries, jumps to the last page and checks that only that dot shows the selected image,
 * then taps the button and checks the stored flag, the started login screen and that the guide is
 * finishing.
 */
package com.obsavo.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.obsavo.doctor.activitys.GuideActivity;
import com.obsavo.doctor.activitys.main.LoginActivity;
import com.tortenor.applibrary.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Guide: four pages with one dot each; the button marks the guide seen and goes on to login. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void pagesSwipeAndButtonGoesToLogin() {
        // setup() runs the activity through create, start and resume, so the pager adapter and the
        // dots exist before the view lookups.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guideViewPager);
        LinearLayout dots = guide.findViewById(R.id.linePoint);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());

        pager.setCurrentItem(3);
        assertEquals(3, pager.getCurrentItem());
        // getCreatedFromResId gives the drawable resource a background was inflated from, so page
        // 3's dot is selected and dot 0 is back to normal.
        assertEquals(R.mipmap.common_point_select, shadowOf(dots.getChildAt(3).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.common_point_nomal, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());

        guide.findViewById(R.id.btnNext).performClick();
        assertTrue(PreferencesUtils.getBooleanValues(guide, "guide"));
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
