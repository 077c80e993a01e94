/*
 * Robolectric tests of GoodsActivity's goods list, whose tabs are GoodsListFragment instances told
 * apart by a "state" argument. In these tests, 1 holds goods on the shelf, 0 goods off it, and -1
 * goods under review, with seeded goods 3 and 4 on the shelf and 5 off it. Helpers find a tab once
 * its view exists, wait on its RecyAdapter for an exact row count, and drive its spinners. The
 * tests move goods on and off the shelf singly and in batches, delete, edit and resubmit, then
 * read the records back through Screen.field.
 */
package com.evdelin.pysy.goods;

import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.R;
import com.evdelin.pysy.Ui;
import com.evdelin.pysy.data.bean.ServiceProduct;
import com.evdelin.pysy.ui.business.goods.AddGoodsByHandFragment;
import com.evdelin.pysy.ui.business.goods.AddGoodsFromLibraryFragment;
import com.evdelin.pysy.ui.business.goods.GoodsActivity;
import com.evdelin.pysy.ui.business.goods.GoodsListFragment;
import com.evdelin.pysy.ui.business.goods.adapter.RecyAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.evdelin.pysy.Ui.row;
import static com.evdelin.pysy.Ui.text;
import static com.evdelin.pysy.goods.Screen.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** GoodsActivity (业务 → 商品): the goods of each state, what their rows and the batch bar do, and editing. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {

    private GoodsActivity activity;

    @Before
    public void setUp() {
        Backend.reset();
        Backend.loginOwner();
    }

    /** An item of the shop's own, added by hand as the app sends it (type 押金, default freight). */
    static void goods(String name) {
        // blockingFirst makes the item exist on the server before the caller opens the activity.
        Ui.data().addOrEditGood("", "3", "", "1", name, name, "1个", "个", "30", "goods/x.jpg", "1",
                "20240101000000", "10", "", "", "", "", "", "", "", "", null).blockingFirst();
    }

    private void open() {
        activity = Robolectric.buildActivity(GoodsActivity.class).setup().get();
    }

    private GoodsListFragment tab(int state) {
        // A tab counts only once its fragment has a view, so tab waits until fragment finds one.
        Backend.waitFor(() -> fragment(state) != null);
        return fragment(state);
    }

    private GoodsListFragment fragment(int state) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Every GoodsListFragment is assumed to carry arguments; a null getArguments would
            // throw here.
            if (f instanceof GoodsListFragment && f.getArguments().getInt("state") == state && f.getView() != null) {
                return (GoodsListFragment) f;
            }
        }
        return null;
    }

    private RecyclerView rv(int state) {
        return tab(state).getView().findViewById(R.id.rv);
    }

    /** The short names the tab shows, once it shows n rows. */
    private List<String> names(int state, int n) {
        RecyAdapter adapter = (RecyAdapter) rv(state).getAdapter();
        // The size must equal n exactly, so names(state, 0) also confirms that a list has emptied.
        Backend.waitFor(() -> adapter.getList().size() == n);
        List<String> names = new ArrayList<>();
        for (ServiceProduct p : adapter.getList()) names.add(p.getGi_shortname());
        return names;
    }

    private void select(int state, int spinner, int position) {
        AppCompatSpinner sp = tab(state).getView().findViewById(spinner);
        sp.setSelection(position);
        Ui.layout(tab(state).getView());
    }

    @Test
    public void goodsShowByStateFilterByTypeAndPageByTen() {
        // Nine items are added to the two seeded shelf goods, 11 in all, of which the first page
        // shows 10.
        for (int i = 0; i < 9; i++) goods("押金" + i);
        open();

        assertEquals(Arrays.asList("桶押金", "清泉18.9L"), names(1, 10).subList(0, 2));
        // Reaching row 9, the last of the first page, loads the next page, which adds the 11th
        // row.
        row(rv(1), 9);                                   // scrolled to the end: the next page
        assertEquals(11, names(1, 11).size());
        assertEquals(Arrays.asList("山泉550ml"), names(0, 1));
        // The review tab is empty while no goods await review.
        assertEquals(0, names(-1, 0).size());

        // Type position 1 is 桶装水, which leaves only 清泉18.9L on the shelf.
        select(1, R.id.sp_type, 1);                      // 桶装水
        assertEquals(Arrays.asList("清泉18.9L"), names(1, 1));
        select(0, R.id.sp_brand, 1);                     // 清泉: nothing off the shelf
        assertEquals(0, names(0, 0).size());
    }

    @Test
    public void oneItemGoesOffAndOnTheShelf() {
        open();
        names(1, 2);
        // tv_sold_out takes item 3 off the shelf, setting its gi_status to "0".
        row(rv(1), 0).findViewById(R.id.tv_sold_out).performClick();
        assertEquals(Arrays.asList("清泉18.9L"), names(1, 1));
        assertEquals("0", field("goods", "3", "gi_status"));

        names(0, 1);
        // tv_put_away puts item 5 back on the shelf, setting gi_status to "1" and emptying the
        // off-shelf tab.
        row(rv(0), 0).findViewById(R.id.tv_put_away).performClick();
        assertEquals(0, names(0, 0).size());
        assertEquals("1", field("goods", "5", "gi_status"));
    }

    @Test
    public void anOffShelfItemIsDeleted() {
        open();
        names(0, 1);
        View row = row(rv(0), 0);
        // Delete is offered on off-shelf rows, and it removes the record entirely.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_delete).getVisibility());
        row.findViewById(R.id.tv_delete).performClick();
        assertEquals(0, names(0, 0).size());
        assertNull(Screen.record("goods", "5"));
    }

    @Test
    public void theBatchBarActsOnTheCheckedRows() {
        open();
        names(1, 2);
        View on = tab(1).getView();
        // tv_down turns on batch mode: the bt_down button and the row checkboxes become visible.
        on.findViewById(R.id.tv_down).performClick();
        assertEquals(View.VISIBLE, on.findViewById(R.id.bt_down).getVisibility());
        assertEquals(View.VISIBLE, row(rv(1), 0).findViewById(R.id.cb).getVisibility());
        // With nothing checked, the batch action only shows a snackbar, and item 3 stays on the
        // shelf.
        on.findViewById(R.id.bt_down).performClick();
        Ui.snackbar(activity, "请勾选产品！");
        assertEquals("1", field("goods", "3", "gi_status"));

        ((CheckBox) row(rv(1), 0).findViewById(R.id.cb)).setChecked(true);
        ((CheckBox) row(rv(1), 1).findViewById(R.id.cb)).setChecked(true);
        on.findViewById(R.id.bt_down).performClick();
        assertEquals(0, names(1, 0).size());
        assertEquals("0", field("goods", "3", "gi_status"));
        assertEquals("0", field("goods", "4", "gi_status"));

        View off = tab(0).getView();
        names(0, 1);
        // On the off-shelf tab, tv_action turns on batch mode, with bt_delete as its action.
        off.findViewById(R.id.tv_action).performClick();
        ((CheckBox) row(rv(0), 0).findViewById(R.id.cb)).setChecked(true);
        off.findViewById(R.id.bt_delete).performClick();
        assertEquals(0, names(0, 0).size());
        assertNull(Screen.record("goods", "5"));
    }

    @Test
    public void aLibraryItemIsEditedFromTheOffShelfTab() {
        open();
        names(0, 1);
        // Item 5 came from the library, so tv_edit2 opens the library form filled with its name
        // and price.
        row(rv(0), 0).findViewById(R.id.tv_edit2).performClick();
        AddGoodsFromLibraryFragment form = Ui.find(activity, AddGoodsFromLibraryFragment.class);
        Backend.waitFor(() -> text(form.getView(), R.id.et_name).equals("山泉瓶装水550ml*24"));
        assertEquals("36", text(form.getView(), R.id.ed_price));

        Ui.type(form.getView(), R.id.ed_price, "40");
        form.getView().findViewById(R.id.bt_add_template).performClick();
        Backend.waitFor(() -> Ui.last(activity, AddGoodsFromLibraryFragment.class) == null);
        assertEquals("40", field("goods", "5", "gi_price"));
    }

    @Test
    public void aRejectedItemShowsWhyAndIsResubmitted() {
        Backend.stub("stub/config", "review", "manual");
        goods("手工押金");
        String id = Screen.idWhere("goods", "gi_name", "手工押金");
        Backend.stub("stub/review", "kind", "goods", "id", id, "status", "-2", "cause", "图片不清晰");
        open();
        select(-1, R.id.sp_check, 1);                    // 审核未通过
        names(-1, 1);

        row(rv(-1), 0).findViewById(R.id.tv_see_reason).performClick();
        AddGoodsByHandFragment reason = Ui.find(activity, AddGoodsByHandFragment.class);
        Backend.waitFor(() -> text(reason.getView(), R.id.tv_reason).contains("图片不清晰"));
        // Going back pops the reason view, so the resubmit below opens its own form.
        activity.onBackPressed();
        Backend.waitFor(() -> Ui.last(activity, AddGoodsByHandFragment.class) == null);

        row(rv(-1), 0).findViewById(R.id.tv_commit_again).performClick();
        AddGoodsByHandFragment form = Ui.find(activity, AddGoodsByHandFragment.class);
        Backend.waitFor(() -> text(form.getView(), R.id.et_name).equals("手工押金"));
        Ui.type(form.getView(), R.id.et_name, "手工押金二");
        form.getView().findViewById(R.id.bt_add_template).performClick();
        Backend.waitFor(() -> "手工押金二".equals(field("goods", id, "gi_name")));
        // After resubmission the item waits for review again with status "-1".
        assertEquals("-1", field("goods", id, "gi_status"));
    }

    @Test
    public void aFailureLeavesTheRowAndTellsWhy() {
        open();
        names(0, 1);
        Ui.data().reviewGoods("5", 4).blockingFirst();       // deleted meanwhile on another phone
        row(rv(0), 0).findViewById(R.id.tv_put_away).performClick();
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        // The failed put-away leaves the single off-shelf row in place, and the toast carries a
        // non-empty message.
        assertEquals(1, names(0, 1).size());
    }
}
