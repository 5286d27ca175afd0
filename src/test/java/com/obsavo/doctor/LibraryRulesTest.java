package com.obsavo.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.obsavo.doctor.activitys.main.PhoneRegisterActivity;
import com.obsavo.doctor.activitys.mycenter.VerifiedActivity;
import com.obsavo.doctor.config.ConfigData;
import com.tortenor.applibrary.utils.PreferenceUtils;
import com.tortenor.applibrary.utils.PreferencesUtils;
import com.tortenor.applibrary.utils.SPUtils;
import com.tortenor.applibrary.utils.SharedPreferencesUtils;
import com.tortenor.applibrary.utils.SpUtils;
import com.tortenor.applibrary.view.dialog.CustomAlertView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules of the library that several screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {

    /**
     * The preference helpers share one file: a key written by one is read by another, also when the
     * writer stored a String and the reader wants a boolean, or the other way round.
     */
    @Test
    public void preferenceHelpersShareKeysWhateverTypeWasStored() {
        Context context = RuntimeEnvironment.getApplication();
        PreferencesUtils.saveString(context, ConfigData.ISCERTIF, "1"); // as login stores it
        assertTrue(SpUtils.getBoolean(context, ConfigData.ISCERTIF)); // as the club screens read it
        PreferencesUtils.saveBooleanValues(context, ConfigData.ISCERTIF, true); // as Home stores it
        assertEquals("true", PreferencesUtils.getStringValues(context, ConfigData.ISCERTIF)); // as the QR form reads it

        PreferenceUtils.put(context, "login_tag", true);
        assertTrue(SharedPreferencesUtils.getBoolean(context, "login_tag"));
        SPUtils.put(context, "token", "abc");
        assertEquals("abc", SharedPreferencesUtils.getString(context, "token"));
    }

    /** A modal alert closes from either button, also when no AlertOnClick listens to them. */
    @Test
    public void alertClosesFromItsButtonsWithoutAListener() {
        CustomAlertView alert = new CustomAlertView(Robolectric.setupActivity(Activity.class));
        alert.showAlertInfo("提示", "内容", "取消", "确定", false);
        alert.findViewById(com.tortenor.applibrary.R.id.tv_right_btn).performClick();
        assertFalse(alert.isShowing());
    }

    /**
     * The library's bar shows the title a screen sets after setActionBar, and hides the older
     * version's title row of a layout that two versions share.
     */
    @Test
    public void libraryBarShowsTheScreensTitleAndHidesTheLayoutsOwnRow() {
        PhoneRegisterActivity register = Robolectric.setupActivity(PhoneRegisterActivity.class);
        assertEquals(register.getString(R.string.register_account), register.getSupportActionBar().getTitle());
        VerifiedActivity chooser = Robolectric.setupActivity(VerifiedActivity.class);
        assertFalse(chooser.findViewById(R.id.title_bar).isShown());
        assertTrue(chooser.findViewById(R.id.my_doctor).isShown());
    }
}
