/*
 * Each test hosts a ComplainListFragment for one complaint state in a bare AppCompatActivity and
 * reads its RecyclerView. Content is checked through Ui.texts once Backend.waitFor sees the
 * expected line. The finished-state test also taps a row, picks the first dialog entry, and reads
 * the detail fragment that then fills the same container.
 */
package com.evdelin.pysy.business;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.R;
import com.evdelin.pysy.Ui;
import com.evdelin.pysy.ui.business.complain.ComplainListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Complaints by state and one complaint's detail. Nothing in the app shows the list, so
 * it is added to a plain screen's R.id.content, the container its detail goes to.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplainTest {

    @Before
    public void setUp() {
        Backend.reset();
        Backend.loginOwner();
    }

    /**
     * The state is passed to ComplainListFragment.newInstance. The transaction commits
     * asynchronously, so callers wait before reading the list.
     */
    private AppCompatActivity show(int state) {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        FrameLayout content = new FrameLayout(host);
        content.setId(R.id.content);
        host.setContentView(content);
        host.getSupportFragmentManager().beginTransaction()
                .add(R.id.content, ComplainListFragment.newInstance(state)).commit();
        return host;
    }

    private View list(AppCompatActivity host) {
        return host.findViewById(R.id.rv);
    }

    @Test
    public void complaintsAreListedByState() {
        // State 1 lists pending complaints with their content and order number.
        AppCompatActivity pending = show(1);
        Backend.waitFor(() -> Ui.texts(list(pending)).contains("投诉内容：送水超时"));
        assertTrue(Ui.texts(list(pending)).contains("客户单编号：103"));
        Ui.click(((RecyclerView) list(pending)).getChildAt(0));
        // Tapping a pending row opens no dialog.
        assertNull(Business.dialog(pending));

        AppCompatActivity working = show(2);
        // State 2 has no seeded complaints, so the empty-list text shows.
        Backend.waitFor(() -> Ui.texts(list(working)).contains("暂无处理中投诉"));
    }

    @Test
    public void finishedComplaintOpensItsDetail() {
        // Adds a finished complaint with a penalty, next to a seeded one whose penalty line reads
        // 已处理.
        Backend.stub("stub/complaint", "content", "水质浑浊", "oId", "102", "address", "教工路18号",
                "status", "3", "process", "罚款50元");
        AppCompatActivity done = show(3);
        Backend.waitFor(() -> Ui.texts(list(done)).contains("处罚结果：罚款50元"));
        assertTrue(Ui.texts(list(done)).contains("处罚结果：已处理"));

        Ui.click(((RecyclerView) list(done)).getChildAt(0));
        // The row opens a single-choice dialog, and entry 0 opens the detail in R.id.content.
        Ui.pick(done, 0);
        View detail = Business.fragmentView(done, R.id.content);
        Backend.waitFor(() -> Ui.texts(detail).contains("投诉内容：水质浑浊"));
        String text = Ui.texts(detail);
        assertTrue(text, text.contains("客户单编号：102"));
        assertTrue(text, text.contains("已完成"));
        assertTrue(text, text.contains("罚款50元"));
    }
}
