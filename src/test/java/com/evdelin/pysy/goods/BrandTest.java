/*
 * Robolectric tests of BrandManageActivity: the owner's brands, removing one, choosing from the
 * indexed library, and applying for a new brand or resubmitting a rejected one. Every test resets
 * Backend and logs in as the owner. Tests that need server state stub it before calling open,
 * which builds the activity. names turns each grid check into a wait: it returns once the grid's
 * adapter holds exactly n brands. Saved records are read back through Screen by collection, id and
 * field name.
 */
package com.evdelin.pysy.goods;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.R;
import com.evdelin.pysy.Ui;
import com.evdelin.pysy.data.bean.BrandInfo;
import com.evdelin.pysy.ui.business.brand.AddBrandFragment;
import com.evdelin.pysy.ui.business.brand.BrandIndexesFragment;
import com.evdelin.pysy.ui.business.brand.BrandManageActivity;
import com.evdelin.pysy.ui.business.goods.ChooseProductTypeFragment;
import com.evdelin.pysy.utils.PreferencesUtils;
import com.evdelin.pysy.weight.UpPhotoLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import static com.evdelin.pysy.Ui.find;
import static com.evdelin.pysy.Ui.row;
import static com.evdelin.pysy.Ui.text;
import static com.evdelin.pysy.Ui.type;
import static org.junit.Assert.assertEquals;

/** BrandManageActivity (业务 → 品牌): my brands, removing one, the brand library, applying for a brand. */
@RunWith(RobolectricTestRunner.class)
public class BrandTest {

    /**
     * Set only by open(), so stubs and data calls made before open() shape what the screen loads.
     */
    private BrandManageActivity activity;

    @Before
    public void setUp() {
        Backend.reset();
        Backend.loginOwner();
    }

    private void open() {
        activity = Robolectric.buildActivity(BrandManageActivity.class).setup().get();
    }

    /** The brand names a grid shows, once it shows n. */
    @SuppressWarnings("unchecked")
    private List<String> names(int grid, int n) {
        RecyclerView rv = activity.findViewById(grid);
        // The adapter is checked for null first because it can be attached later than the first
        // poll. The count must equal n exactly, so names(grid, 0) succeeds once an empty adapter
        // is attached.
        Backend.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        List<String> names = new ArrayList<>();
        // The cast assumes the grid's adapter is a BaseQuickAdapter of BrandInfo; any other
        // adapter fails with ClassCastException.
        for (BrandInfo b : ((BaseQuickAdapter<BrandInfo, ?>) rv.getAdapter()).getData()) names.add(b.getName());
        return names;
    }

    @Test
    public void myBrandsAreShownAndTheZoneCodeKept() {
        open();
        // The owner's two seeded brands, in the order the server returns them.
        assertEquals(Arrays.asList("清泉", "山泉"), names(R.id.rv_my_brand, 2));
        assertEquals(0, names(R.id.rv_my_apply_brand, 0).size());
        // After loading, the screen keeps the zone code in preferences under "zonecode"; "" is
        // only the read default.
        assertEquals("330106", PreferencesUtils.getInstance(activity.getPackageName()).getString("zonecode", ""));
    }

    @Test
    public void aBrandIsRemovedByALongPress() {
        open();
        names(R.id.rv_my_brand, 2);
        // Row 1 is 山泉, so after the confirmation only 清泉 remains.
        row(activity.findViewById(R.id.rv_my_brand), 1).performLongClick();
        Ui.answer(activity, R.id.positive);
        Ui.snackbar(activity, "已删除");
        assertEquals(Arrays.asList("清泉"), names(R.id.rv_my_brand, 1));
    }

    @Test
    public void brandsAreChosenFromTheIndexedLibrary() {
        open();
        names(R.id.rv_my_brand, 2);
        Ui.menu(activity.findViewById(R.id.tb));
        // Toolbar menu entry 0 opens the brand library; entry 1 opens the application form, as in
        // aNewBrandIsAppliedFor.
        Ui.pick(activity, 0);
        View library = find(activity, BrandIndexesFragment.class).getView();
        RecyclerView rv = library.findViewById(R.id.rv_my_brand);
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // Laying out gives the index bar and rows real sizes; without it getWidth and getHeight
        // are zero and the touch below lands nowhere.
        Ui.layout(library);
        assertEquals("冰川", text(row(rv, 0), R.id.tvCity));           // B, Q, S
        View bar = library.findViewById(R.id.indexBar);
        // A touch at the bar's bottom edge (height - 1) picks its last letter: with brands under
        // B, Q and S, that is S, which the hint then shows.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                bar.getWidth() / 2f, bar.getHeight() - 1, 0));
        assertEquals("S", text(library, R.id.tvSideBarHint));

        // Choosing 冰川 and confirming through the library's toolbar menu appends it after the two
        // brands already held: 清泉, 山泉, 冰川.
        row(rv, 0).findViewById(R.id.content).performClick();         // 冰川, beside the two already chosen
        Ui.menu(library.findViewById(R.id.tb));
        assertEquals(Arrays.asList("清泉", "山泉", "冰川"), names(R.id.rv_my_brand, 3));
    }

    @Test
    public void aNewBrandIsAppliedFor() throws Exception {
        open();
        names(R.id.rv_my_brand, 2);
        Ui.menu(activity.findViewById(R.id.tb));
        Ui.pick(activity, 1);
        View form = find(activity, AddBrandFragment.class).getView();
        // Committing the empty form first checks the validation; the missing product type is the
        // message shown.
        form.findViewById(R.id.btn_commit).performClick();
        Ui.snackbar(activity, "尚未选择产品分类");

        form.findViewById(R.id.choose_type).performClick();
        View types = find(activity, ChooseProductTypeFragment.class).getView();
        RecyclerView rv = types.findViewById(R.id.rv_type);
        Backend.waitFor(() -> rv.getAdapter() != null);
        row(rv, 0).performClick();
        // Two types are chosen; the form shows them joined as 桶装水、瓶装水, and the record stores their
        // ids as "1,2".
        row(rv, 1).performClick();
        types.findViewById(R.id.tv_confirm).performClick();
        Backend.waitFor(() -> text(form, R.id.choose_type).equals("桶装水、瓶装水"));
        type(form, R.id.et_name, "农夫");
        type(form, R.id.et_registration_number, "TM2000001");
        UpPhotoLayout logo = form.findViewById(R.id.up_main);
        // The logo's upload info is set only after the photo is handled, so it is awaited before
        // commit; its tmp_name is what is saved as logoUrl.
        Ui.photo(activity, logo);
        Backend.waitFor(() -> logo.getUpInfo() != null);
        form.findViewById(R.id.btn_commit).performClick();

        assertEquals(Arrays.asList("清泉", "山泉", "农夫"), names(R.id.rv_my_brand, 3));
        JsonObject brand = Screen.record("brands", Screen.idWhere("brands", "name", "农夫"));
        assertEquals("1,2", brand.get("gtList").getAsString());
        assertEquals("330106", brand.get("zonecode").getAsString());
        assertEquals(logo.getUpInfo().getTmp_name(), brand.get("logoUrl").getAsString());
    }

    @Test
    public void aRejectedBrandShowsWhyAndIsResubmitted() {
        // With manual review the added brand appears in the apply grid (rv_my_apply_brand), not
        // among my brands.
        Backend.stub("stub/config", "review", "manual");
        Ui.data().addBrand("农夫", "1", "TM2000001", "brand/nf.jpg", "330106").blockingFirst();
        String id = Screen.idWhere("brands", "name", "农夫");
        // The review stub marks this brand with status -2 and the cause shown to the user.
        Backend.stub("stub/review", "kind", "brand", "id", id, "status", "-2", "cause", "商标号不符");
        open();
        names(R.id.rv_my_apply_brand, 1);
        row(activity.findViewById(R.id.rv_my_apply_brand), 0).performClick();
        View form = find(activity, AddBrandFragment.class).getView();
        // The tip is a fixed heading, a newline, then the cause from the review.
        assertEquals("审核未通过原因\n商标号不符", text(form, R.id.tv_tip));
        type(form, R.id.et_registration_number, "TM2000002");
        form.findViewById(R.id.btn_commit).performClick();

        Backend.waitFor(() -> "TM2000002".equals(Screen.field("brands", id, "tmSn")));
        // The resubmitted brand's status changes from the rejected -2 to -1, while its name is
        // kept.
        assertEquals("-1", Screen.field("brands", id, "status"));
        assertEquals("农夫", Screen.field("brands", id, "name"));
    }
}
