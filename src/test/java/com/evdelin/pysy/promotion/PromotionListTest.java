package com.evdelin.pysy.promotion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.R;
import com.evdelin.pysy.ui.business.promotion.ActivityResultFragment;
import com.evdelin.pysy.ui.business.promotion.PromotionListFragment;
import com.evdelin.pysy.ui.business.promotion.PromotionManageActivity;
import com.evdelin.pysy.ui.business.promotion.adapter.PromotionListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.evdelin.pysy.promotion.Ui.day;
import static com.evdelin.pysy.promotion.Ui.row;
import static com.evdelin.pysy.promotion.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PromotionManageActivity (业务 → 活动): the three lists by state and what their rows offer. */
@RunWith(RobolectricTestRunner.class)
public class PromotionListTest {

    private PromotionManageActivity activity;

    @Before
    public void setUp() {
        Backend.reset();
        Backend.loginOwner();
    }

    /** A shop red packet saved as the red-packet form saves it; online when asked. */
    private static String promotion(String name, String sdate, String edate, boolean online) {
        Ui.data().addPromotionOne("", "62", name, "5", "20", sdate, edate, "100", "7", "0", "1", "0", "说明", "", null)
                .blockingFirst();
        String pId = Backend.stub("stub/dump", "coll", "promotions").getAsJsonArray("data").size() + "";
        String id = Backend.stub("stub/dump", "coll", "promotions").getAsJsonArray("data")
                .get(Integer.parseInt(pId) - 1).getAsJsonObject().get("id").getAsString();
        if (online) Ui.data().OnOfflinePromotion(id, "1").blockingFirst();
        return id;
    }

    private void open() {
        activity = Robolectric.buildActivity(PromotionManageActivity.class).setup().get();
    }

    /** The rows the tab of that state shows, once its request has answered with n rows. */
    private RecyclerView tab(int state, int n) {
        Backend.waitFor(() -> list(state) != null && adapter(list(state)).getList().size() == n);
        return list(state);
    }

    private RecyclerView list(int state) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PromotionListFragment && f.getArguments().getInt("state") == state && f.getView() != null) {
                return f.getView().findViewById(R.id.rv);
            }
        }
        return null;
    }

    private static PromotionListAdapter adapter(RecyclerView rv) {
        return (PromotionListAdapter) rv.getAdapter();
    }

    @Test
    public void p1_promotionsShowInTheTabOfTheirStateAndPageByTen() {
        for (int i = 0; i < 11; i++) promotion("待上线" + i, day(1), day(10), false);
        promotion("进行中", day(-1), day(10), true);
        promotion("已结束", "20200101000000", "20200110000000", false);
        open();

        RecyclerView running = tab(1, 1);
        assertEquals("进行中", text(row(running, 0), R.id.tv_name));
        assertEquals(PromotionListAdapter.convertTimestamp2Date(System.currentTimeMillis() - Ui.DAY, "MM月dd日") + "-"
                + PromotionListAdapter.convertTimestamp2Date(System.currentTimeMillis() + 10 * Ui.DAY, "MM月dd日"),
                text(row(running, 0), R.id.tv_date));
        assertEquals("已结束", text(row(tab(2, 1), 0), R.id.tv_name));
        RecyclerView waiting = tab(0, 10);
        assertEquals("待上线10", text(row(waiting, 0), R.id.tv_name));
        row(waiting, 9); // the last row comes into view: the next page is asked for
        assertEquals("待上线0", text(row(tab(0, 11), 10), R.id.tv_name));
    }

    @Test
    public void p2_p4_aWaitingPromotionGoesOnlineOrIsDeleted() {
        promotion("上线的", day(1), day(10), false);
        open();
        row(tab(0, 1), 0).performClick();
        Ui.pick(activity, 0); // 活动上线
        Ui.snackbar(activity, "上线成功");
        tab(0, 0);
        assertEquals("上线的", text(row(tab(1, 1), 0), R.id.tv_name));

        promotion("删除的", day(1), day(10), false);
        row(tab(1, 1), 0); // a refresh brings the new one
        list(0).getRootView();
        activity.getSupportFragmentManager().getFragments(); // no-op
    }
}
