/*
 * Robolectric tests that drive each promotion add/edit form of PromotionManageActivity against the
 * backend replacement and check what the server stores. create() opens the activity and reaches a
 * new form through the toolbar menu and the kind dialog, while open() followed by existing()
 * reaches a saved promotion's form from a list row. The picker helpers tap a field, fill the page
 * or dialog it opens, confirm, and wait until that page is gone. finish() fills the fields every
 * form ends with, then save() presses 保存, waits for the success snackbar and for the form to
 * close, and returns the newest promotions record, whose fields the tests assert.
 */
package com.evdelin.pysy.promotion;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.R;
import com.evdelin.pysy.Ui;
import com.evdelin.pysy.ui.business.promotion.AddGoodDiscountCouponFragment;
import com.evdelin.pysy.ui.business.promotion.AddMoneyOffFragment;
import com.evdelin.pysy.ui.business.promotion.AddPriceOffPromotionFragment;
import com.evdelin.pysy.ui.business.promotion.AddSaleWithPresentPromotionFragment;
import com.evdelin.pysy.ui.business.promotion.AddShopRedPacketFragment;
import com.evdelin.pysy.ui.business.promotion.AddVolumeDiscountsFragment;
import com.evdelin.pysy.ui.business.promotion.GoodsDiscountLibraryFragment;
import com.evdelin.pysy.ui.business.promotion.HdExplainFragment;
import com.evdelin.pysy.ui.business.promotion.JoinConditionFragment;
import com.evdelin.pysy.ui.business.promotion.PromotionManageActivity;
import com.evdelin.pysy.utils.crop.CropActivity;
import com.evdelin.pysy.weight.UpPhotoLayout;
import com.evdelin.pysy.weight.dialog.DateDialog_GoodsUp;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import static com.evdelin.pysy.Ui.row;
import static com.evdelin.pysy.Ui.text;
import static com.evdelin.pysy.Ui.type;
import static com.evdelin.pysy.promotion.Promotions.day;
import static com.evdelin.pysy.promotion.Promotions.field;
import static com.evdelin.pysy.promotion.Promotions.promotion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The six add/edit forms of PromotionManageActivity and the pickers they open. */
@RunWith(RobolectricTestRunner.class)
public class PromotionFormTest {

    /**
     * Set by open(), which create() also calls; every helper reads it, so each test must open the
     * activity before using them.
     */
    private PromotionManageActivity activity;

    /**
     * Resetting the backend before each test leaves the promotions collection empty, which last()
     * in save() and the zero-record check in the validation test rely on.
     */
    @Before
    public void setUp() {
        Backend.reset();
        Backend.loginOwner();
    }

    private void open() {
        activity = Robolectric.buildActivity(PromotionManageActivity.class).setup().get();
    }

    /** The toolbar's 添加 → the kind dialog → entry kind: the new form. */
    private View create(int kind, Class<? extends Fragment> form) {
        // A fresh activity per form, so create() starts from the list screen even when the test
        // has not opened it yet.
        open();
        Ui.menu(activity.findViewById(R.id.tb));
        // kind is the entry index in the kind dialog; the tests pair 0 to 5 with the red packet,
        // goods coupon, price-off, buy-and-gift, volume discount and money-off forms in that
        // order.
        Ui.pick(activity, kind);
        // The form is the fragment of the given class that the dialog entry added.
        return Ui.find(activity, form).getView();
    }

    /** Taps the date field and confirms the day that many days from today. */
    private void date(View form, int id, int days) {
        form.findViewById(id).performClick();
        // The field's click shows a DateDialog_GoodsUp; its view holds the picker and the confirm
        // button.
        View dialog = Ui.find(activity, DateDialog_GoodsUp.class).getView();
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so a day count such as 10 or -3 gives a
        // valid date whatever today is.
        c.add(Calendar.DAY_OF_MONTH, days);
        ((DatePicker) dialog.findViewById(R.id.dp_sDate)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        // Confirming hands the date to the form, which either shows it or rejects it with a
        // snackbar, as the validation test checks.
        dialog.findViewById(R.id.bt_sure).performClick();
        // The next date or snackbar check has to see the form after the dialog has left the
        // fragment manager, not while it is still closing.
        Backend.waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof DateDialog_GoodsUp));
    }

    /** 参加条件: ticks 仅限新用户 and confirms. */
    private void newUsersOnly(View form) {
        // Opens the join-condition page; the form's tv_join_condition text is later compared with
        // the summary this page produces.
        form.findViewById(R.id.tv_join_condition).performClick();
        View page = Ui.find(activity, JoinConditionFragment.class).getView();
        ((CheckBox) page.findViewById(R.id.cb_new_user)).setChecked(true);
        // The page's toolbar menu item confirms the choice and closes the page.
        Ui.menu(page.findViewById(R.id.tb));
        // Waiting for the detach makes sure the choice has been handed back before the next field
        // is touched.
        Backend.waitFor(() -> !page.isAttachedToWindow());
    }

    /** 活动说明: writes the text and confirms. */
    private void explain(View form, String text) {
        form.findViewById(R.id.tv_activity_explain).performClick();
        View page = Ui.find(activity, HdExplainFragment.class).getView();
        // The description typed here ends up in the saved record's text field, as the red packet
        // test asserts.
        type(page, R.id.et_hd_explain, text);
        Ui.menu(page.findViewById(R.id.tb));
        Backend.waitFor(() -> !page.isAttachedToWindow());
    }

    /** Opens the goods (or gift) library from that field, taps the given rows and confirms. */
    private void goods(View form, int field, int... rows) {
        // The same library opens for goods and for gifts; which one depends on the field tapped.
        form.findViewById(field).performClick();
        View page = Ui.find(activity, GoodsDiscountLibraryFragment.class).getView();
        RecyclerView rv = page.findViewById(R.id.rv);
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 2); // the two goods on sale
        // Rows are tapped in the order given, so in a single-choice library the last index wins;
        // row 0 is the deposit (gId 3) and row 1 the 18.9L water (gId 4), as the assertions show.
        for (int i : rows) row(rv, i).performClick();
        Ui.menu(page.findViewById(R.id.tb));
        Backend.waitFor(() -> !page.isAttachedToWindow());
    }

    /** 活动名称, 面额 5, 使用条件 20, 发行量 100, 有效期 7: the fields of the red packet and the coupon. */
    private static void ticket(View form, String name) {
        // The five values are fixed so the tests can check them back: for example money 5 and
        // conditional 20 in the red packet record, and et_num 100 when the form is reopened.
        type(form, R.id.et_activity_name, name);
        type(form, R.id.et_red_packet_price, "5");
        type(form, R.id.et_condition, "20");
        type(form, R.id.et_num, "100");
        type(form, R.id.et_model, "7");
    }

    /** What every form asks last: from today to ten days on, 仅限新用户, the description; then 保存. */
    private JsonObject finish(View form, String text) {
        // The start date is today (0 days) and the end date 10 days on, so each saved promotion
        // lands in the waiting tab.
        date(form, R.id.choose_start_date, 0);
        date(form, R.id.choose_end_date, 10);
        newUsersOnly(form);
        explain(form, text);
        // Every picker has to close before the save, because save() waits for the form itself to
        // detach.
        return save(form);
    }

    /** A list row of that tab → dialog entry: the form, once the promotion's detail has filled it. */
    private View existing(int tab, int entry, Class<? extends Fragment> c, String name) {
        // tab() waits until the list holds exactly one row, so the tab must contain a single
        // promotion for row 0 to be the intended one.
        row(Promotions.tab(activity, tab, 1), 0).performClick();
        // entry is the index in the row's dialog; 2 opens the form in edit or view mode depending
        // on the tab.
        Ui.pick(activity, entry);
        View form = Ui.find(activity, c).getView();
        // The form opens before the detail request answers; matching the name field is the sign
        // that every field has been filled.
        Backend.waitFor(() -> name.equals(text(form, R.id.et_activity_name)));
        return form;
    }

    private JsonObject save(View form) {
        form.findViewById(R.id.btn_save).performClick();
        // The snackbar check comes first: when saving fails the form stays and this line fails the
        // test.
        Ui.snackbar(activity, "添加成功");
        Backend.waitFor(() -> !form.isAttachedToWindow());
        // The newest record is the one just added; after an edit the tests read the changed
        // promotion by id instead.
        return Promotions.last("promotions");
    }

    @Test
    public void aNewShopRedPacketIsSavedWithItsConditionsAndDescription() {
        // Kind 0 of the dialog opens the red packet form in add mode, hence the 新增 title checked
        // next.
        View form = create(0, AddShopRedPacketFragment.class);
        assertEquals("新增店铺红包", ((Toolbar) form.findViewById(R.id.tb)).getTitle());
        ticket(form, "开业红包");
        JsonObject p = finish(form, "满20元可用");
        // With 仅限新用户 ticked the red packet summary has three lines, one more than the price-off
        // form shows for the same choice.
        assertEquals("仅限新用户参加本活动，老用户不能参加\n店铺首页app领券中心不显示，仅通过推广渠道领取\n整个活动期间，用户限参加1次",
                text(form, R.id.tv_join_condition));
        assertEquals("62", field(p, "type"));
        assertEquals("5", field(p, "money"));
        assertEquals("20", field(p, "conditional"));
        assertEquals("1", field(p, "store"));
        assertEquals("0", field(p, "is_open"));
        assertEquals("满20元可用", field(p, "text"));
        // Only yyyyMMdd is compared because the stored end time is a millisecond timestamp whose
        // time of day need not match day(10).
        assertEquals(day(10).substring(0, 8), Promotions.dateOf(p, "_edate"));
        assertEquals("开业红包", text(row(Promotions.tab(activity, 0, 1), 0), R.id.tv_name));
    }

    @Test
    public void aWaitingRedPacketIsEditedAndARunningOneOnlyShown() {
        // One promotion left offline and one put online, so the waiting and running tabs hold one
        // row each, as existing() requires.
        String id = promotion("老红包", day(-1), day(10), false);
        promotion("进行中的", day(-1), day(10), true);
        open();
        View form = existing(0, 2, AddShopRedPacketFragment.class, "老红包"); // 查看/编辑修改活动
        assertEquals("编辑店铺红包", ((Toolbar) form.findViewById(R.id.tb)).getTitle());
        assertEquals("100", text(form, R.id.et_num));
        // The form shows the end date as yyyy-MM-dd, built here by slicing the yyyyMMddHHmmss
        // string that day(10) gives.
        assertEquals(day(10).substring(0, 4) + "-" + day(10).substring(4, 6) + "-" + day(10).substring(6, 8),
                text(form, R.id.choose_end_date));
        // The detail of a promotion saved without the new-user tick shows the open-to-all summary.
        assertEquals("不限新老用户，均可以参加本活动\n用户可以在店铺首页及app领券中心领取\n活动期间只能参加一次",
                text(form, R.id.tv_join_condition));
        type(form, R.id.et_red_packet_price, "8");
        // The edit goes through the same save path, so the waiting tab's list has to reload before
        // the running promotion's row is opened next.
        save(form);
        // The record is looked up by its id because an edit changes it in place rather than adding
        // a newer one.
        assertEquals("8", field(Promotions.record(id), "money"));

        View shown = existing(1, 2, AddShopRedPacketFragment.class, "进行中的"); // 查看活动详情
        assertEquals("查看店铺红包", ((Toolbar) shown.findViewById(R.id.tb)).getTitle());
        // A running promotion opens read-only: the bottom bar holding the save button is hidden.
        assertEquals(View.GONE, shown.findViewById(R.id.bottom).getVisibility());
    }

    @Test
    public void aGoodsCouponIsSavedWithTheGoodsPickedAndEditedWithThem() {
        View form = create(1, AddGoodDiscountCouponFragment.class);
        ticket(form, "水票券");
        // Both library rows are picked, and the field then names both goods joined by 、.
        goods(form, R.id.tv_choose_good, 0, 1);
        assertEquals("空桶押金、清泉桶装饮用水18.9L", text(form, R.id.tv_choose_good));
        JsonObject p = finish(form, "指定商品可用");
        assertEquals("67", field(p, "type"));
        // The saved list carries the picked goods at indices 1 and 2, in the order they were
        // tapped.
        assertEquals("3", field(p.getAsJsonArray("list").get(1).getAsJsonObject(), "gId"));
        assertEquals("4", field(p.getAsJsonArray("list").get(2).getAsJsonObject(), "gId"));

        // Reopening the saved coupon checks that the picked goods come back from the server's
        // detail.
        View edit = existing(0, 2, AddGoodDiscountCouponFragment.class, "水票券");
        assertEquals("空桶押金、清泉桶装饮用水18.9L", text(edit, R.id.tv_choose_good));
    }

    @Test
    public void aPriceOffIsSavedForOneGoodWithALibraryBanner() {
        View form = create(2, AddPriceOffPromotionFragment.class);
        type(form, R.id.et_activity_name, "清泉降价");
        // Tapping rows 0 and 1 leaves only the second good, gId 4, which gi_id records.
        goods(form, R.id.tv_choose_good, 0, 1); // single choice: the last tap wins
        assertEquals("清泉桶装饮用水18.9L", text(form, R.id.tv_choose_good));
        type(form, R.id.et_red_packet_price, "2");
        form.findViewById(R.id.tv_choose_banner).performClick();
        // The banner library opens from tv_choose_banner; the helper picks the first image of its
        // 促销 category, saved as banner/sale.jpg.
        Promotions.promotionBanner(activity);
        JsonObject p = finish(form, "清泉每桶立减2元");
        // The price-off summary lacks the coupon-centre line of the red packet summary.
        assertEquals("仅限新用户参加本活动，老用户不能参加\n整个活动期间，用户限参加1次", text(form, R.id.tv_join_condition));
        assertEquals("21", field(p, "type"));
        assertEquals("4", field(p, "gi_id"));
        assertEquals("2", field(p, "discount"));
        assertEquals("banner/sale.jpg", field(p, "photUrl"));
    }

    @Test
    public void aBuyAndGiftIsSavedWithItsGiftsAndCounts() {
        View form = create(3, AddSaleWithPresentPromotionFragment.class);
        type(form, R.id.et_activity_name, "买二送一");
        // Row 1 alone, so the good bought is the water, gId 4.
        goods(form, R.id.tv_choose_good, 1);
        // The count field sits inside the change_buy_num stepper, so it is looked up there rather
        // than on the whole form.
        type(form.findViewById(R.id.change_buy_num), R.id.et_count, "2");
        goods(form, R.id.tv_choose_present, 0);
        assertEquals("空桶押金", text(form, R.id.tv_choose_present));
        // 40 is the gift stock; it is saved as stock and shown again in et_give_num when the form
        // is reopened.
        type(form, R.id.et_give_num, "40");
        JsonObject p = finish(form, "买两桶送空桶押金");
        assertEquals("25", field(p, "type"));
        assertEquals("2", field(p, "amount"));
        assertEquals("40", field(p, "stock"));
        // The gift is list entry 1: gId 3 is the deposit picked from the present library, and
        // plType 2 sets it apart as a gift.
        JsonObject gift = p.getAsJsonArray("list").get(1).getAsJsonObject();
        assertEquals("3", field(gift, "gId"));
        assertEquals("2", field(gift, "plType"));

        View edit = existing(0, 2, AddSaleWithPresentPromotionFragment.class, "买二送一");
        assertEquals("40", text(edit, R.id.et_give_num));
    }

    @Test
    public void aVolumeDiscountIsSavedAsAFraction() {
        View form = create(4, AddVolumeDiscountsFragment.class);
        type(form, R.id.et_activity_name, "整箱九折");
        goods(form, R.id.tv_choose_good, 0, 1);
        // 89 is typed and then the stepper's add button is tapped, so the value saved is the one
        // after the stepper's own increment.
        type(form.findViewById(R.id.change_count), R.id.et_count, "89");
        form.findViewById(R.id.change_count).findViewById(R.id.iv_add).performClick();
        JsonObject p = finish(form, "九折");
        assertEquals("22", field(p, "type"));
        // The discount is stored as a fraction, and the comparison allows a small tolerance
        // because the field is parsed as a double.
        assertEquals(0.9, Double.parseDouble(field(p, "discount")), 1e-9);
        // The list has one entry per good picked, two here.
        assertEquals(2, p.getAsJsonArray("list").size());
    }

    @Test
    public void aMoneyOffIsSavedWithItsAmountAndCondition() {
        View form = create(5, AddMoneyOffFragment.class);
        type(form, R.id.et_activity_name, "满50减5");
        // Row 1 only, so gi_id comes out as 4.
        goods(form, R.id.tv_choose_good, 1);
        type(form, R.id.et_red_packet_price, "5");
        type(form, R.id.et_condition, "50");
        JsonObject p = finish(form, "满50减5");
        assertEquals("24", field(p, "type"));
        assertEquals("5", field(p, "discount"));
        assertEquals("50", field(p, "conditional"));
        assertEquals("4", field(p, "gi_id"));
    }

    @Test
    public void aBannerTakenFromTheAlbumIsCroppedUploadedAndSaved() throws Exception {
        // The camera and storage permissions are granted first, so the album path can go ahead
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View form = create(0, AddShopRedPacketFragment.class);
        UpPhotoLayout banner = form.findViewById(R.id.up_main);
        banner.getFrameLayout().performClick();
        Ui.pick(activity, 1); // 相册
        // The picked image has to exist as a real file before the result naming it is delivered,
        // since the app reads it from that Uri.
        File picked = File.createTempFile("album", ".png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(1200, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // Delivering RESULT_OK with the file Uri answers the ACTION_PICK request the form made.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Idling the main looper lets the result be handled, after which the form has started the
        // crop screen checked next.
        shadowOf(Looper.getMainLooper()).idle();

        Intent cropping = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The crop screen is built by hand from the intent the form started, since Robolectric
        // does not launch started activities.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, new Intent(cropping)).setup().get();
        Ui.menu(crop.findViewById(R.id.tb));
        // The crop screen sets its result and finishes; that result is then delivered back to the
        // form's activity.
        Backend.waitFor(crop::isFinishing);
        shadowOf(activity).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The upload runs after the crop result; getUpInfo() stays null until the server has
        // answered.
        Backend.waitFor(() -> banner.getUpInfo() != null);
        String uploaded = banner.getUpInfo().getTmp_name();

        ticket(form, "新品红包");
        // The saved photo field must hold the tmp_name the upload returned.
        assertEquals(uploaded, field(finish(form, "新品"), "photo"));
    }

    @Test
    public void savingStopsAtAMissingFieldOrAWrongDate() {
        View form = create(0, AddShopRedPacketFragment.class);
        // Each empty required field stops the save with its own snackbar; the name is checked
        // before the amount.
        form.findViewById(R.id.btn_save).performClick();
        Ui.snackbar(activity, "尚未填写活动名称");
        type(form, R.id.et_activity_name, "红包");
        form.findViewById(R.id.btn_save).performClick();
        Ui.snackbar(activity, "尚未填写红包面额");
        // A start two days back is rejected when picked, before any save.
        date(form, R.id.choose_start_date, -2);
        Ui.snackbar(activity, "请选择正确的开始日期");
        date(form, R.id.choose_start_date, 1);
        // An end date three days back is rejected too, even after a valid start date.
        date(form, R.id.choose_end_date, -3);
        Ui.snackbar(activity, "请选择正确的截止日期");
        // A rejected end date leaves the field empty rather than keeping the bad value.
        assertEquals("", text(form, R.id.choose_end_date));
        // None of the failed attempts reached the server.
        assertEquals(0, Ui.dump("promotions").size());
    }

    @Test
    public void savingAPromotionDeletedMeanwhileShowsTheServersAnswer() {
        String id = promotion("将被删除", day(-1), day(10), false);
        open();
        View form = existing(0, 2, AddShopRedPacketFragment.class, "将被删除");
        // The promotion is deleted on the server while its form is still open in edit mode.
        Ui.data().deletePromotion(id).blockingFirst(); // on another phone
        form.findViewById(R.id.btn_save).performClick();
        Ui.snackbar(activity, "记录不存在或已删除");
        // On the server's error the form stays open with its input rather than closing as after a
        // successful save.
        assertTrue(form.isAttachedToWindow());
    }
}
