/*
 * Checks the hospital search screen end to end: text typed into the search box reaches the server
 * stub, the rows it returns fill the list, and a picked row becomes the activity's result. A blank
 * query gets the server's refusal as a toast, and the list stays empty.
 */
package com.obsavo.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obsavo.doctor.activitys.mycenter.HospitalSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A newer screen (ButterKnife views, newSubscriber) through the api/* layer and the stand-in
 * server's routes: a search that finds, and one that the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiLayerTest extends ServerTestBase {

    @Test
    public void hospitalSearchListsWhatTheServerFindsAndReturnsTheChoice() throws Exception {
        HospitalSearchActivity search = Robolectric.buildActivity(HospitalSearchActivity.class).setup().get();
        ListView list = search.findViewById(R.id.hospital_list_search);
        ((EditText) search.findViewById(R.id.search_edit)).setText("北京");
        // Typing into the box is all that starts the search; the wait ends when the adapter holds
        // the three rows the server returns.
        waitFor(() -> list.getAdapter().getCount() == 3);
        // Builds the first row with the adapter's getView to read its hospital name, then clicks
        // row 0 with that view, so the returned name extra can be compared with the displayed
        // text.
        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.hospital_name);
        assertTrue(first.getText().toString().startsWith("北京"));
        list.performItemClick(first, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals(first.getText().toString(), shadowOf(search).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void aRefusedSearchShowsTheServersMessage() throws Exception {
        HospitalSearchActivity search = Robolectric.buildActivity(HospitalSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("  ");
        // Two spaces count as a blank query: the server's message is shown and the adapter keeps
        // zero rows.
        waitFor(() -> "请输入医院名称".equals(latestToast()));
        assertEquals(0, ((ListView) search.findViewById(R.id.hospital_list_search)).getAdapter().getCount());
    }
}
