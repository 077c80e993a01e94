/*
 * Tests for the shop notice list and its editor. open() logs in as the owner and taps fl_shop_ad,
 * setting main and list. rows(n) re-lays out the RecyclerView on each poll until the adapter holds
 * n notices, so later pages get requested. stored() counts the notices collection through Ui.dump.
 * Together these check ten-per-page paging and newest-first order, deletion through the row
 * dialog, publishing and editing in EditShopNoticeFragment, a refresh that does not duplicate
 * rows, and form validation.
 */
package com.evdelin.pysy.mine;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.R;
import com.evdelin.pysy.Ui;
import com.evdelin.pysy.ui.MainActivity;
import com.evdelin.pysy.ui.mine.adapter.NoticeListAdapter;
import com.evdelin.pysy.ui.mine.fragment.EditShopNoticeFragment;
import com.evdelin.pysy.ui.mine.fragment.ShopNoticeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evdelin.pysy.Ui.find;
import static com.evdelin.pysy.Ui.menu;
import static com.evdelin.pysy.Ui.pick;
import static com.evdelin.pysy.Ui.row;
import static com.evdelin.pysy.Ui.snackbar;
import static com.evdelin.pysy.Ui.text;
import static com.evdelin.pysy.Ui.type;
import static org.junit.Assert.assertEquals;

/** 商家公告 (MineFragment fl_shop_ad): the list, deleting, publishing and editing a notice. */
@RunWith(RobolectricTestRunner.class)
public class ShopNoticeTest {

    /**
     * Set by open(); helpers that read it, such as rows and the menu taps, must run after open().
     */
    private MainActivity main;
    private ShopNoticeFragment list;

    @Before
    public void setUp() {
        Backend.reset();
    }

    @After
    public void tearDown() {
        Mine.close();
    }

    private void open() {
        main = Mine.open("13800000001");
        list = Mine.tap(main, R.id.fl_shop_ad, ShopNoticeFragment.class);
    }

    /**
     * The list once it holds n notices, laid out on a tall screen: every row is in view, so the
     * next page is asked for as soon as a full page has come.
     */
    private RecyclerView rows(int n) {
        // The count is read from the adapter's list rather than from the laid-out children.
        RecyclerView rv = list.getView().findViewById(R.id.rv);
        Backend.waitFor(() -> {
            Ui.layout(rv);
            return ((NoticeListAdapter) rv.getAdapter()).getList().size() == n;
        });
        return rv;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    private static int stored() {
        return Ui.dump("notices").size();
    }

    @Test
    public void noticesPageByTenAndOneIsDeleted() {
        Backend.loginOwner();
        // Eleven notices is one more than a page, so reaching 11 rows shows that the second page
        // was loaded.
        for (int i = 0; i < 11; i++) {
            Ui.data().addShopNotice("", "51", "4", "公告" + i, "内容" + i).blockingFirst();
        }
        open();
        // Newest first: "公告10", added last, is at index 0, and "公告0" is at index 10.
        assertEquals("公告10", title(row(rows(11), 0)));
        assertEquals("公告0", title(row(rows(11), 10)));

        // Tapping a row opens the action dialog, where item 1 deletes and item 0 edits.
        row(rows(11), 0).performClick();
        pick(main, 1); // 删除公告
        Ui.answer(main, R.id.positive);
        snackbar(main, "删除成功");
        // After "公告10" is deleted the list reloads to 10 rows headed by "公告9", and the store holds
        // 10.
        assertEquals("公告9", title(row(rows(10), 0)));
        assertEquals(10, stored());
    }

    @Test
    public void aNoticeIsPublishedThenEdited() {
        open();
        // Waits for the empty first load before the toolbar is used, so publishing starts from a
        // settled list.
        rows(0);
        // The list's toolbar menu opens the editor in publish mode; the editor's own menu later
        // submits it.
        menu(list.getView().findViewById(R.id.tb));
        EditShopNoticeFragment edit = find(main, EditShopNoticeFragment.class);
        assertEquals("发布公告", ((Toolbar) edit.getView().findViewById(R.id.tb)).getTitle());
        type(edit, R.id.et_title, "春节放假");
        type(edit, R.id.et_content, "初一至初三休息");
        menu(edit.getView().findViewById(R.id.tb));
        snackbar(main, "发布成功");
        assertEquals("春节放假", title(row(rows(1), 0)));

        row(rows(1), 0).performClick();
        pick(main, 0); // 编辑公告
        EditShopNoticeFragment again = find(main, EditShopNoticeFragment.class);
        // The edit screen is prefilled from the chosen notice, so only the title is retyped.
        assertEquals("初一至初三休息", text(again, R.id.et_content));
        type(again, R.id.et_title, "春节安排");
        menu(again.getView().findViewById(R.id.tb));
        snackbar(main, "编辑成功");
        // The reload after an edit is asynchronous, so the test polls the title instead of
        // asserting it once.
        Backend.waitFor(() -> title(row(rows(1), 0)).equals("春节安排"));
        // Still one stored notice, so the edit changed the notice in place and did not add a
        // second one.
        assertEquals(1, stored());
    }

    /** Publishing posts one refresh that two handlers answer: the list still reloads as one page 1 and page 2. */
    @Test
    public void aNoticePublishedOnAFullListIsListedOnce() throws Exception {
        Backend.loginOwner();
        // Exactly ten notices: one full page, so the eleventh, new notice forces a second page on
        // reload.
        for (int i = 0; i < 10; i++) {
            Ui.data().addShopNotice("", "51", "4", "公告" + i, "内容" + i).blockingFirst();
        }
        open();
        rows(10);
        menu(list.getView().findViewById(R.id.tb));
        EditShopNoticeFragment edit = find(main, EditShopNoticeFragment.class);
        type(edit, R.id.et_title, "春节放假");
        type(edit, R.id.et_content, "初一至初三休息");
        menu(edit.getView().findViewById(R.id.tb));
        snackbar(main, "发布成功");
        Backend.waitFor(() -> title(row(rows(11), 0)).equals("春节放假"));
        Thread.sleep(500); // any second answer has come by now
        // Ten older notices plus the new one: "公告0" stays last at index 10, and a duplicated page
        // would push it out.
        assertEquals("公告0", title(row(rows(11), 10)));
    }

    @Test
    public void aNoticeNeedsATitleAndAContent() {
        open();
        menu(list.getView().findViewById(R.id.tb));
        EditShopNoticeFragment edit = find(main, EditShopNoticeFragment.class);
        type(edit, R.id.et_content, "内容");
        // Submitting with the title empty must fail first on the title check.
        menu(edit.getView().findViewById(R.id.tb));
        snackbar(main, "请输入公告标题");
        type(edit, R.id.et_title, "标题");
        // Content made only of spaces counts as missing.
        type(edit, R.id.et_content, "  ");
        menu(edit.getView().findViewById(R.id.tb));
        snackbar(main, "请输入公告内容");
        // Neither rejected attempt reached the store.
        assertEquals(0, stored());
    }
}
