/*
 * Robolectric tests of GoodsActivity's add flows: goods from the library, goods made by hand with
 * their attributes, new freight templates, the edit form and the store form. setUp resets Backend,
 * logs in as the owner and builds a fresh GoodsActivity for each test. Menu flows start with add,
 * which waits for the goods list before opening the toolbar dialog. Forms that nothing opens are
 * attached by open. Robolectric records started activities without launching them, so freight
 * builds FreightTemplateActivity from the recorded intent, and results are passed back by hand.
 * Each test then reads the saved goods or freight record through Screen.
 */
package com.evdelin.pysy.goods;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.R;
import com.evdelin.pysy.Ui;
import com.evdelin.pysy.data.bean.BrandAndType;
import com.evdelin.pysy.data.bean.BrandInfo;
import com.evdelin.pysy.data.bean.ServiceProductType;
import com.evdelin.pysy.ui.business.brand.BrandManageFragment;
import com.evdelin.pysy.ui.business.goods.AddGoodsByHandFragment;
import com.evdelin.pysy.ui.business.goods.AddGoodsFromLibraryFragment;
import com.evdelin.pysy.ui.business.goods.AddNewFreightTemplateActivity;
import com.evdelin.pysy.ui.business.goods.ChooseGoodAttributeFragment;
import com.evdelin.pysy.ui.business.goods.ChooseGoodTypeFragment;
import com.evdelin.pysy.ui.business.goods.FreightTemplateActivity;
import com.evdelin.pysy.ui.business.goods.GoodsActivity;
import com.evdelin.pysy.ui.business.goods.GoodsAddFragment;
import com.evdelin.pysy.ui.business.goods.GoodsStoreFragment;
import com.evdelin.pysy.ui.business.goods.adapter.StoreAdapter;
import com.evdelin.pysy.ui.business.goods.GoodsLibraryFragment;
import com.evdelin.pysy.ui.business.goods.InputProductStandardFragment;
import com.evdelin.pysy.weight.UpBannerLayout;
import com.evdelin.pysy.weight.UpPhotoLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.evdelin.pysy.Ui.find;
import static com.evdelin.pysy.Ui.row;
import static com.evdelin.pysy.Ui.text;
import static com.evdelin.pysy.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** GoodsActivity's 添加 menu: goods from the library, new goods by hand, and the freight templates their forms pick. */
@RunWith(RobolectricTestRunner.class)
public class GoodsAddTest {

    private GoodsActivity activity;

    @Before
    public void setUp() {
        Backend.reset();
        Backend.loginOwner();
        activity = Robolectric.buildActivity(GoodsActivity.class).setup().get();
    }

    /** 添加 → entry i of the dialog, once the menu works (after brands and types have loaded). */
    private void add(int entry) {
        // In these tests, dialog entry 0 leads to the library and entry 1 to the by-hand brand
        // choice.
        Backend.waitFor(() -> Ui.last(activity, com.evdelin.pysy.ui.business.goods.GoodsListFragment.class) != null);
        Ui.menu(activity.findViewById(R.id.tb));
        Ui.pick(activity, entry);
    }

    /** The form's 运费模板 opens FreightTemplateActivity; its row i is picked. */
    private FreightTemplateActivity freight(View form) {
        form.findViewById(R.id.tv_freight).performClick();
        // getNextStartedActivity takes the next recorded intent, so freight() must follow a click
        // that started an activity; otherwise the intent is null.
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Building with the recorded intent gives the template screen the same extras it would get
        // if launched normally.
        return Robolectric.buildActivity(FreightTemplateActivity.class, started).setup().get();
    }

    private static View freightRow(FreightTemplateActivity f, int i) {
        RecyclerView rv = f.findViewById(R.id.rv_freight);
        // The adapter is set only after the templates load, so rows can be read only once it
        // exists.
        Backend.waitFor(() -> rv.getAdapter() != null);
        return row(rv, i);
    }

    /** 上架日期: the date dialog's 确定 (today). */
    private void today(View form) {
        form.findViewById(R.id.choose_date).performClick();
        // bt_sure accepts the dialog's preset date, which the helper's name takes to be today.
        Ui.answer(activity, R.id.bt_sure);
    }

    @Test
    public void goodsAreAddedFromTheLibrary() {
        add(0);
        RecyclerView groups = find(activity, GoodsLibraryFragment.class).getView().findViewById(R.id.rv);
        // Each group is a brand with its own nested rv_goods list; group 0 holds 清泉.
        Backend.waitFor(() -> groups.getAdapter().getItemCount() >= 3);
        RecyclerView brand1 = row(groups, 0).findViewById(R.id.rv_goods);
        row(brand1, 0).performClick();                    // 清泉18.9L

        View form = find(activity, AddGoodsFromLibraryFragment.class).getView();
        assertEquals("清泉桶装饮用水18.9L", text(form, R.id.et_name));
        form.findViewById(R.id.bt_add_template).performClick();
        // With price, amount, date and freight all empty, the first complaint is the missing date.
        Ui.snackbar(activity, "尚未选择上架日期");

        type(form, R.id.ed_price, "16");
        type(form, R.id.ed_amount, "80");
        today(form);
        freightRow(freight(form), 0).performClick();      // 默认运费
        // The default template shows on the form as its name, a colon, then its fee, here 免运费.
        Backend.waitFor(() -> text(form, R.id.tv_freight).equals("默认运费：免运费"));
        form.findViewById(R.id.bt_add_template).performClick();

        // The library fragment is gone from the stack once the save completes, so its absence
        // marks the end.
        Backend.waitFor(() -> Ui.last(activity, GoodsLibraryFragment.class) == null);
        // A goods record made from the library carries that library item's id in gtl_id, here "1",
        // and the brand in bi_id.
        String id = Screen.idWhere("goods", "gtl_id", "1");
        JsonObject g = Screen.record("goods", id);
        assertEquals("16", g.get("gi_price").getAsString());
        assertEquals("80", g.get("stock").getAsString());
        assertEquals("1", g.get("bi_id").getAsString());
    }

    @Test
    public void aNewItemIsAddedByHand() throws Exception {
        add(1);
        RecyclerView brands = find(activity, BrandManageFragment.class).getView().findViewById(R.id.rv_my_brand);
        Backend.waitFor(() -> brands.getAdapter() != null);
        // Picking a brand opens the by-hand form with that brand already set.
        row(brands, 0).performClick();                    // 清泉
        AddGoodsByHandFragment hand = find(activity, AddGoodsByHandFragment.class);
        View form = hand.getView();
        assertEquals("清泉", text(form, R.id.choose_brand));
        form.findViewById(R.id.bt_add_template).performClick();
        // For the by-hand form, the first complaint is the missing goods type.
        Ui.snackbar(activity, "尚未选择商品分类");

        form.findViewById(R.id.choose_type).performClick();
        RecyclerView types = find(activity, ChooseGoodTypeFragment.class).getView().findViewById(R.id.rv_type);
        Backend.waitFor(() -> types.getAdapter() != null);
        // 桶装水 brings three attributes, so the attribute list is awaited at exactly 3 rows.
        row(types, 0).performClick();                     // 桶装水: 容量, 水源地, 执行标准
        RecyclerView attributes = form.findViewById(R.id.rv_goods_attribute);
        Backend.waitFor(() -> text(form, R.id.choose_type).equals("桶装水") && attributes.getAdapter().getItemCount() == 3);

        // Attribute 0 takes its value from a list: position 1, 11.3L, is saved in _spu by id as
        // "11":"2". Attribute 1 is typed ("12":"千岛湖"), and attribute 2 comes from a text form
        // ("13":"Q/QQ 0001").
        row(attributes, 0).findViewById(R.id.ll_root).performClick();
        RecyclerView values = find(activity, ChooseGoodAttributeFragment.class).getView().findViewById(R.id.rv_type);
        row(values, 1).performClick();                    // 11.3L
        Backend.waitFor(() -> text(row(attributes, 0), R.id.tv_type).equals("11.3L"));
        type(row(attributes, 1), R.id.et_input, "千岛湖");
        row(attributes, 2).findViewById(R.id.ll_root).performClick();
        // A new chooser fragment is opened for this attribute, so it is looked up again rather
        // than reusing values.
        values = find(activity, ChooseGoodAttributeFragment.class).getView().findViewById(R.id.rv_type);
        row(values, 1).performClick();                    // the last value: typed in
        View standard = find(activity, InputProductStandardFragment.class).getView();
        type(standard, R.id.et_input, "Q/QQ 0001");
        standard.findViewById(R.id.tv_confirm).performClick();
        // Both are awaited: the chooser is popped after the text form confirms, and the row shows
        // the typed standard.
        Backend.waitFor(() -> Ui.last(activity, ChooseGoodAttributeFragment.class) == null
                && text(row(attributes, 2), R.id.tv_type).equals("Q/QQ 0001"));

        type(form, R.id.et_name, "清泉天然水11.3L");
        type(form, R.id.et_short_name, "清泉11.3L");
        type(form, R.id.et_model, "11.3L");
        type(form, R.id.et_unit, "桶");
        type(form, R.id.ed_price, "12");
        type(form, R.id.ed_amount, "40");
        today(form);
        freightRow(freight(form), 0).performClick();
        UpPhotoLayout main = form.findViewById(R.id.up_main);
        UpBannerLayout banner = form.findViewById(R.id.up_1);
        Ui.photo(activity, main);
        Backend.waitFor(() -> main.getUpInfo() != null);
        Ui.photo(activity, banner);
        Backend.waitFor(() -> banner.getUpInfo() != null);
        form.findViewById(R.id.bt_add_template).performClick();

        Backend.waitFor(() -> Ui.last(activity, BrandManageFragment.class) == null);
        JsonObject g = Screen.record("goods", Screen.idWhere("goods", "gi_name", "清泉天然水11.3L"));
        // A hand-made item has gtl_id "0", meaning no library item; gt_id "1" is the chosen 桶装水
        // type.
        assertEquals("0", g.get("gtl_id").getAsString());
        assertEquals("1", g.get("gt_id").getAsString());
        // _spu is compared as JSON text, so key order and the quoting of values both matter.
        assertEquals("{\"11\":\"2\",\"12\":\"千岛湖\",\"13\":\"Q/QQ 0001\"}", g.get("_spu").toString());
        assertEquals(main.getUpInfo().getTmp_name(), g.get("photoUrl").getAsString());
        assertEquals(banner.getUpInfo().getTmp_name(), g.getAsJsonArray("_pics").get(0).getAsString());
    }

    @Test
    public void aNewFreightTemplateIsCreatedAndPicked() {
        BrandInfo brand = new BrandInfo("1", "清泉");
        // The by-hand form is attached directly with a brand, skipping the brand choice.
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.content, AddGoodsByHandFragment.newInstance(brand)).addToBackStack(null).commit();
        View form = find(activity, AddGoodsByHandFragment.class).getView();
        FreightTemplateActivity templates = freight(form);
        freightRow(templates, 1).performClick();          // 设置新的运费模板...
        // Row 1 starts the template editor for a result; the recorded request's intent is used to
        // build it.
        Intent started = shadowOf(templates).getNextStartedActivityForResult().intent;
        AddNewFreightTemplateActivity create = Robolectric.buildActivity(AddNewFreightTemplateActivity.class, started)
                .setup().get();
        create.findViewById(R.id.bt_finish).performClick();
        // Finishing without a name gives a snackbar and leaves the editor open.
        Ui.snackbar(create, "尚未填写模板名称");
        type(create.getWindow().getDecorView(), R.id.et_template_name, "远郊");
        type(create.getWindow().getDecorView(), R.id.et_first_price, "5");
        type(create.getWindow().getDecorView(), R.id.et_second_price, "2");
        // One tap of iv_add inside fl_free gives the saved template a gf_free_num of "1".
        create.findViewById(R.id.fl_free).findViewById(R.id.iv_add).performClick();
        create.findViewById(R.id.bt_finish).performClick();
        Backend.waitFor(create::isFinishing);
        assertEquals("1", field("freight", "远郊", "gf_free_num"));

        // The editor's result code is handed to the template list by hand with null data. The list
        // then reloads from 2 rows to 3, with 远郊 at row 1.
        shadowOf(templates).receiveResult(started, shadowOf(create).getResultCode(), null);
        Backend.waitFor(() -> ((RecyclerView) templates.findViewById(R.id.rv_freight)).getAdapter().getItemCount() == 3);
        freightRow(templates, 1).performClick();
        // Picking a template closes the list screen, and the form's freight text then begins with
        // the template name.
        assertTrue(templates.isFinishing());
        Backend.waitFor(() -> text(form, R.id.tv_freight).startsWith("远郊"));
    }

    /** Screens that nothing opens, added over the goods screen's content as its other forms are. */
    private View open(android.support.v4.app.Fragment screen) {
        // Screens added on the back stack over R.id.content are popped by back or save, which the
        // tests detect with Ui.last returning null.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.content, screen).addToBackStack(null).commit();
        return find(activity, screen.getClass()).getView();
    }

    @Test
    public void theOlderGoodsFormAddsAnItemAndEditsIt() throws Exception {
        BrandAndType brandAndType = Ui.data().getBrandAndType(0).blockingFirst();
        View form = open(GoodsAddFragment.newInstance(brandAndType));
        form.findViewById(R.id.choose_type).performClick();
        // The goods type is chosen from dialog entry 0.
        Ui.pick(activity, 0);
        type(form, R.id.ed_name, "清泉矿泉水5L");
        type(form, R.id.ed_short_name, "清泉5L");
        type(form, R.id.ed_model, "5L");
        type(form, R.id.ed_unit, "桶");
        type(form, R.id.ed_price, "9");
        type(form, R.id.ed_amount, "20");
        UpPhotoLayout main = form.findViewById(R.id.up_main);
        Ui.photo(activity, main);
        Backend.waitFor(() -> main.getUpInfo() != null);
        form.findViewById(R.id.bt_finish).performClick();
        Backend.waitFor(() -> Ui.last(activity, GoodsAddFragment.class) == null);
        String id = Screen.idWhere("goods", "gi_name", "清泉矿泉水5L");
        assertEquals("20", Screen.field("goods", id, "stock"));

        // Passing the goods id opens the same form in edit mode; the model field filling in shows
        // that the record has loaded.
        View edit = open(GoodsAddFragment.newInstance(brandAndType, id));
        Backend.waitFor(() -> text(edit, R.id.ed_model).equals("5L"));
        type(edit, R.id.ed_price, "10");
        edit.findViewById(R.id.bt_change).performClick();
        // Saving a change asks for confirmation before the price is written.
        Ui.answer(activity, R.id.positive);
        Backend.waitFor(() -> Ui.last(activity, GoodsAddFragment.class) == null);
        assertEquals("10", Screen.field("goods", id, "gi_price"));
    }

    @Test
    public void theStoreAddsTheCheckedProductsWithTheirAmountsAndRefusesNone() {
        // the lists as GoodsActivity holds them, each led by its "all" entry
        BrandAndType brandAndType = Ui.data().getBrandAndType(0).blockingFirst();
        brandAndType.getTypes().add(0, new ServiceProductType(GoodsActivity.ALL_, "全部分类"));
        brandAndType.getBrands().add(0, new BrandInfo(String.valueOf(GoodsActivity.ALL_), "全部品牌"));
        View store = open(GoodsStoreFragment.newInstance(brandAndType));
        RecyclerView products = store.findViewById(R.id.rv);
        // More than one product is required, so the rows exist before any is checked.
        Backend.waitFor(() -> products.getAdapter().getItemCount() > 1);
        store.findViewById(R.id.bt).performClick();
        // Nothing is saved when no product is checked; the store only shows the toast.
        Ui.toast("未选择产品，请选择！");

        View first = row(products, 0);
        ((CompoundButton) first.findViewById(R.id.cb)).setChecked(true);
        type(first, R.id.ed_amount, "99999999999"); // more than an int holds
        // Typing 6 replaces the oversized text, so the saved stock must come out as 6.
        type(first, R.id.ed_amount, "6");
        type(first, R.id.ed_price, "15");
        store.findViewById(R.id.bt).performClick();
        Backend.waitFor(() -> Ui.last(activity, GoodsStoreFragment.class) == null);
        // A stocked product is saved as goods whose gtl_id is the product's gi_id, which is how
        // its record is found.
        String id = Screen.idWhere("goods", "gtl_id", ((StoreAdapter) products.getAdapter()).getList().get(0).getGi_id());
        assertEquals("6", Screen.field("goods", id, "stock"));
        assertEquals("15", Screen.field("goods", id, "gi_price"));
    }

    private static String field(String coll, String name, String key) {
        // Finds a freight template by its gf_name and then reads one field of it.
        return Screen.field(coll, Screen.idWhere(coll, "gf_name", name), key);
    }
}
