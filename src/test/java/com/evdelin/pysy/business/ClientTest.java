/*
 * Walks ClientActivity in a single test. It checks the first load, then a search run from the
 * keyboard's search action. A row's call button must produce a tel: intent once CALL_PHONE is
 * granted. Tapping a row shows that customer's order history in R.id.content.
 */
package com.evdelin.pysy.business;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.R;
import com.evdelin.pysy.Ui;
import com.evdelin.pysy.ui.business.client.ClientActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The station's customers, searched, with one customer's order history. */
@RunWith(RobolectricTestRunner.class)
public class ClientTest {

    @Before
    public void setUp() {
        Backend.reset();
        Backend.loginOwner();
    }

    @Test
    public void customersAreListedSearchedAndShowTheirOrders() {
        ClientActivity activity = Robolectric.setupActivity(ClientActivity.class);
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Waits for the first load before reading any rows.
        Backend.waitFor(() -> Ui.texts(rv).contains("张先生"));
        assertTrue(Ui.texts(rv).contains("陈女士"));

        Ui.click(activity.findViewById(R.id.fl_over));
        EditText search = activity.findViewById(R.id.ed_content);
        search.setText("教工路");
        // The search runs on the IME search action; setting the text alone does not query.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search by street drops one seeded customer and keeps the other.
        Backend.waitFor(() -> !Ui.texts(rv).contains("张先生"));
        assertTrue(Ui.texts(rv).contains("陈女士"));

        // CALL_PHONE is granted first, so the call button goes straight to starting the dial
        // intent.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Ui.click(rv.getChildAt(0).findViewById(R.id.iv_call));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // The dial intent carries the row's phone as a tel: URI.
        assertEquals("tel:13900000002", dial.getDataString());

        Ui.click(rv.getChildAt(0));
        Backend.waitFor(() -> Ui.texts(activity.findViewById(R.id.content)).contains("13900000002"));
        String history = Ui.texts(activity.findViewById(R.id.content));
        assertTrue(history, history.contains("2024-06-01 11:00:00"));
        // The history shows the 11:00 order but not the 09:00 one.
        assertFalse(history, history.contains("2024-06-01 09:00:00"));
    }
}
