/*
 * Drives two promotion sub-screens inside a Robolectric-built PromotionManageActivity. Each
 * sub-screen is added to the activity's content container through the add helper, and the test
 * then acts on the view it returns. Every test starts from a reset backend with the owner logged
 * in. The poster test first seeds a promotion and takes its PromotionInfo from the activity's list
 * adapter, so the poster fragment works on a record the backend knows. Results are checked through
 * snackbars, texts and fragment detachment, and through the stored promotion record.
 */
package com.evdelin.pysy.promotion;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.R;
import com.evdelin.pysy.Ui;
import com.evdelin.pysy.data.bean.PromotionInfo;
import com.evdelin.pysy.ui.business.promotion.ChooseGoodsFragment;
import com.evdelin.pysy.ui.business.promotion.GoodPosterFragment;
import com.evdelin.pysy.ui.business.promotion.PromotionManageActivity;
import com.evdelin.pysy.ui.business.promotion.adapter.PromotionListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.evdelin.pysy.Ui.row;
import static com.evdelin.pysy.Ui.text;
import static com.evdelin.pysy.promotion.Promotions.day;
import static org.junit.Assert.assertEquals;

/**
 * GoodPosterFragment and ChooseGoodsFragment, which nothing in the app adds: hosted in
 * PromotionManageActivity's R.id.content with their own newInstance, as the area's other sub-screens are.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {

    /**
     * Built inside each test rather than in setUp, because the poster test must seed its promotion
     * before the activity loads its list.
     */
    private PromotionManageActivity activity;

    @Before
    public void setUp() {
        // Resetting before logging in leaves each test with an empty backend and only the seeded
        // owner session.
        Backend.reset();
        Backend.loginOwner();
    }

    /**
     * Commits the fragment over R.id.content with a back-stack entry, then returns the view of the
     * fragment that Ui.find locates by class.
     */
    private View add(android.support.v4.app.Fragment f) {
        activity.getSupportFragmentManager().beginTransaction().add(R.id.content, f).addToBackStack(null).commit();
        return Ui.find(activity, f.getClass()).getView();
    }

    @Test
    public void aPosterIsSavedFromTheLibraryOrShared() {
        // The promotion runs from day(-1) to day(10), so today falls inside its span.
        String id = Promotions.promotion("海报活动", day(-1), day(10), false);
        activity = Robolectric.buildActivity(PromotionManageActivity.class).setup().get();
        // The backend was reset, so the seeded promotion is the one taken as row 0 of that list
        // tab.
        PromotionInfo info = ((PromotionListAdapter) Promotions.tab(activity, 0, 1).getAdapter()).getList().get(0);

        // Mode "0" gives the save variant of the screen; the "1" below gives the variant whose
        // button reads 分享.
        View poster = add(GoodPosterFragment.newInstance(info, "0"));
        // Waits until the promotion's name has loaded, so the following taps act on a filled
        // screen.
        Backend.waitFor(() -> "海报活动".equals(text(poster, R.id.tv_activity_name)));
        Ui.menu(poster.findViewById(R.id.tb));
        Promotions.promotionBanner(activity);
        poster.findViewById(R.id.btn_save).performClick();
        Ui.snackbar(activity, "保存成功");
        // The save writes the picked banner path into the promotion record's photUrl field, read
        // back with the id returned by the seeding call.
        assertEquals("banner/sale.jpg", Promotions.field(Promotions.record(id), "photUrl"));

        // A second poster fragment is added on top of the first, on the same PromotionInfo.
        View share = add(GoodPosterFragment.newInstance(info, "1"));
        Backend.waitFor(() -> "海报活动".equals(text(share, R.id.tv_activity_name)));
        assertEquals("分享", text(share, R.id.btn_save));
        share.findViewById(R.id.btn_save).performClick();
        Ui.snackbar(activity, "分享失败"); // the share stand-in: no share service here
    }

    @Test
    public void goodsTemplatesAreListedByBrandAndATapAsksForTheTemplate() {
        activity = Robolectric.buildActivity(PromotionManageActivity.class).setup().get();
        View page = add(ChooseGoodsFragment.newInstance());
        RecyclerView rv = page.findViewById(R.id.rv);
        // Waits for more than one row before reading row 0, so the list has been filled from the
        // backend.
        Backend.waitFor(() -> rv.getAdapter().getItemCount() > 1);
        // Each brand row holds its own nested goods RecyclerView; row() lays out the outer list so
        // the view holder exists.
        RecyclerView goods = row(rv, 0).findViewById(R.id.rv_goods);
        row(goods, 0).performClick();
        Backend.waitFor(() -> !page.isAttachedToWindow()); // the template came: the page closes
    }
}
