/*
 * Tests MessageActivity end to end. openNewest seeds a site message through a stub from
 * field/value pairs, opens the list, waits for it to fill, taps row 0 and returns the detail
 * fragment's view. The first test checks the detail, the read flag in the backend, and the web
 * page opened from the link. It then checks that back first returns to the list and then finishes
 * with a result code. The second test checks that a message with jump_type 7 starts the barrel
 * agreement screen for a result, carrying its jump_value as listId.
 */
package com.evdelin.pysy.start;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.R;
import com.evdelin.pysy.ui.business.barrel.BarrelAgreementDetailActivity;
import com.evdelin.pysy.ui.message.ui.MessageActivity;
import com.evdelin.pysy.ui.message.ui.MessageDetailFragment;
import com.evdelin.pysy.ui.web.InfoWebFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evdelin.pysy.start.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Site messages (MineFragment's 消息) and a message's web page. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private AppCompatActivity messages;

    @Before
    public void setUp() {
        Backend.reset();
        Backend.loginOwner();
    }

    /** Opens the message list as MineFragment does and taps the newest message. */
    private View openNewest(String... message) {
        // The varargs reach the stub as alternating field names and values, e.g. "title", "新功能上线".
        Backend.stub("stub/site-message", message);
        messages = open(MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.recy);
        // Waits for more than two rows before tapping row 0, the row openNewest treats as the
        // seeded newest message.
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        click(row(list, 0));
        return fragment(messages, MessageDetailFragment.class);
    }

    @Test
    public void aMessageIsListedReadAndItsPageOpened() {
        View detail = openNewest("title", "新功能上线", "content", "库存管理已上线", "app_url", "http://app.example/m/news.html");
        assertEquals("新功能上线", text(detail.findViewById(R.id.tv_title)));
        assertEquals("库存管理已上线", text(detail.findViewById(R.id.tv_content)));
        assertEquals("消息详情", ((Toolbar) messages.findViewById(R.id.tb)).getTitle().toString());
        // Opening the detail marks the message read on the backend: record 1 of sitemsgs now has
        // read_status "1".
        assertEquals("1", record("sitemsgs", 1).get("read_status").getAsString());

        click(detail.findViewById(R.id.tv_click));
        // The link starts another activity, whose InfoWebFragment takes the message title and
        // loads the message's app_url.
        View web = fragment(next(), InfoWebFragment.class);
        assertEquals("新功能上线", ((Toolbar) web.findViewById(R.id.tb)).getTitle().toString());
        assertEquals("http://app.example/m/news.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        messages.onBackPressed();   // back from the page goes to the list
        assertFalse(messages.isFinishing());
        messages.onBackPressed();
        assertTrue(messages.isFinishing());
        // Leaving the list sets result code 1001 for its caller.
        assertEquals(1001, shadowOf(messages).getResultCode());
    }

    @Test
    public void aBarrelMessageOpensItsAgreement() {
        click(openNewest("title", "押桶协议", "jump_type", "7", "jump_value", "91").findViewById(R.id.tv_click));

        // The agreement screen is started for a result, so it is read from the message activity's
        // shadow rather than from the application's.
        Intent agreement = shadowOf(messages).getNextStartedActivityForResult().intent;
        assertEquals(BarrelAgreementDetailActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("91", agreement.getStringExtra("listId"));
    }
}
