/*
 * Drives the stock screens through Robolectric against the backend that Backend.reset restores
 * before each test, logged in as the owner. Each test builds an activity, waits on the list
 * adapter or on the server's goods records, and checks both the screen text and the stored values
 * read back through Screen.field. List loads answer asynchronously, so every check of a list first
 * goes through Backend.waitFor. The goods id "4" and the names and counts asserted are those
 * present after reset, so they move with that data.
 */
package com.evdelin.pysy.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.R;
import com.evdelin.pysy.Ui;
import com.evdelin.pysy.data.bean.ServiceProduct;
import com.evdelin.pysy.ui.business.store.ChangeInventoryFragment;
import com.evdelin.pysy.ui.business.store.GoodsInventoryActivity;
import com.evdelin.pysy.ui.business.store.StoreActivity;
import com.evdelin.pysy.ui.business.store.StoreAddFragment;
import com.evdelin.pysy.weight.recyadapter.adapter.SimpleAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.evdelin.pysy.Ui.find;
import static com.evdelin.pysy.Ui.row;
import static com.evdelin.pysy.Ui.text;
import static com.evdelin.pysy.Ui.type;
import static com.evdelin.pysy.goods.Screen.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** GoodsInventoryActivity (业务 → 库存) and StoreActivity: stock by type, changing it, putting goods into stock. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Before
    public void setUp() {
        // Reset comes first, and login after it, because the reset drops the session.
        Backend.reset();
        Backend.loginOwner();
    }

    /** The short names the list shows, once it shows n rows. */
    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView rv, int n) {
        // Waits until the adapter is set and holds exactly n items, so names(rv, 0) waits for an
        // empty list. The cast requires the list's adapter to be a SimpleAdapter of
        // ServiceProduct.
        Backend.waitFor(() -> rv.getAdapter() != null && ((SimpleAdapter<ServiceProduct, ?>) rv.getAdapter()).getList().size() == n);
        List<String> names = new ArrayList<>();
        // Names are collected in adapter order, so list assertions also check the order.
        for (ServiceProduct p : ((SimpleAdapter<ServiceProduct, ?>) rv.getAdapter()).getList()) names.add(p.getGi_shortname());
        return names;
    }

    private static GoodsInventoryActivity inventory() {
        // setup() runs the activity through create, start and resume, so its first list request
        // has already been sent.
        return Robolectric.buildActivity(GoodsInventoryActivity.class).setup().get();
    }

    @Test
    public void stockIsShownByType() {
        GoodsInventoryActivity a = inventory();
        RecyclerView products = a.findViewById(R.id.rv);
        // The first type tab lists a single product with a stock of 200.
        assertEquals(Arrays.asList("清泉18.9L"), names(products, 1));      // 桶装水 first
        assertEquals("200", text(row(products, 0), R.id.tv_num));

        RecyclerView types = a.findViewById(R.id.rv_type);
        row(types, 2).performClick();                                    // 押金
        // The old list also has one row, so names alone would pass at once; polling the equality
        // waits until the 押金 list has replaced it.
        Backend.waitFor(() -> names(products, 1).equals(Arrays.asList("桶押金")));
        assertEquals("100", text(row(products, 0), R.id.tv_num));
    }

    @Test
    public void stockAndWarningLimitAreChanged() {
        GoodsInventoryActivity a = inventory();
        RecyclerView products = a.findViewById(R.id.rv);
        // Waits only for the first load, so that row 0 exists before it is clicked.
        names(products, 1);
        row(products, 0).performClick();
        View change = find(a, ChangeInventoryFragment.class).getView();
        assertEquals("清泉18.9L", text(change, R.id.tv_product_name));
        type(change.findViewById(R.id.change_product_num), R.id.et_count, "150");
        Ui.menu(change.findViewById(R.id.tb));
        Ui.answer(a, R.id.neutral);                                       // 库存修改成功
        assertEquals("150", field("goods", "4", "stock"));
        // The limit is still 20 after a stock-only change, so saving one value keeps the other.
        assertEquals("20", field("goods", "4", "limit"));                // not changed: kept
        Backend.waitFor(() -> text(row(products, 0), R.id.tv_num).equals("150"));

        row(products, 0).performClick();
        change = find(a, ChangeInventoryFragment.class).getView();
        // The limit widget's plus button raises 20 to 21, the value waited for below, while the
        // stock stays at the 150 saved above.
        change.findViewById(R.id.change_product_limit).findViewById(R.id.iv_add).performClick();
        Ui.menu(change.findViewById(R.id.tb));
        Backend.waitFor(() -> "21".equals(field("goods", "4", "limit")));
        assertEquals("150", field("goods", "4", "stock"));
    }

    @Test
    public void productsWithoutStockArePutIntoStock() {
        GoodsListTest.goods("新押金");                                   // no stock yet
        Ui.data().addOrEditGood("", "3", "", "1", "空押金", "空押金", "1个", "个", "30", "goods/x.jpg", "1",
                "20240101000000", "", "", "", "", "", "", "", "", "", null).blockingFirst();
        // The new product's id is looked up by its gi_name, so the stock check at the end reads
        // the right record.
        String id = Screen.idWhere("goods", "gi_name", "空押金");
        GoodsInventoryActivity a = inventory();
        RecyclerView products = a.findViewById(R.id.rv);
        names(products, 1);
        row(a.findViewById(R.id.rv_type), 2).performClick();            // 押金
        // 桶押金 has stock and the two new products have none, and all three show under 押金 in this
        // order; row 2 is 空押金.
        assertEquals(Arrays.asList("桶押金", "新押金", "空押金"), names(products, 3));
        row(products, 2).performClick();

        StoreAddFragment add = find(a, StoreAddFragment.class);
        RecyclerView rows = add.getView().findViewById(R.id.rv);
        // Lays the fragment out so that the RecyclerView binds its rows before row() reads them.
        Ui.layout(add.getView());
        assertEquals(Arrays.asList("空押金"), names(rows, 1));
        // Checks run in a fixed order: with nothing ticked the first toast shows, and with a tick
        // but no amount the second; only then does a request go out.
        add.getView().findViewById(R.id.bt).performClick();
        Ui.toast("请勾选产品");

        ((CheckBox) row(rows, 0).findViewById(R.id.cb)).setChecked(true);
        add.getView().findViewById(R.id.bt).performClick();
        Ui.toast("请在已勾选的产品后输入数量");
        type(row(rows, 0), R.id.tv_amount, "25");
        add.getView().findViewById(R.id.bt).performClick();
        // The add screen closes only on success, so its absence means the stock of 25 has been
        // stored.
        Backend.waitFor(() -> Ui.last(a, StoreAddFragment.class) == null);
        assertEquals("25", field("goods", id, "stock"));
    }

    /** Putting into stock posts one refresh that two handlers answer: the list still reloads as one page 0 and page 1. */
    @Test
    @SuppressWarnings("unchecked")
    public void aRefreshListsEachProductOnce() throws Exception {
        // With these ten and 桶押金, 空押金 ends up as the twelfth row, index 11.
        for (int i = 0; i < 10; i++) GoodsListTest.goods("押金" + i);    // with 桶押金 a full page, then 空押金
        Ui.data().addOrEditGood("", "3", "", "1", "空押金", "空押金", "1个", "个", "30", "goods/x.jpg", "1",
                "20240101000000", "", "", "", "", "", "", "", "", "", null).blockingFirst();
        GoodsInventoryActivity a = inventory();
        RecyclerView products = a.findViewById(R.id.rv);
        names(products, 1);
        row(a.findViewById(R.id.rv_type), 2).performClick();            // 押金
        // The waits below read this list reference, taken once, rather than fetching the adapter
        // again.
        List<ServiceProduct> list = ((SimpleAdapter<ServiceProduct, ?>) products.getAdapter()).getList();
        Backend.waitFor(() -> {
            // Each poll lays the list out again so that the scroll-end load of the next page can
            // fire.
            Ui.layout(products);                                         // the next page is asked for
            return list.size() == 12 && "空押金".equals(list.get(11).getGi_shortname());
        });
        row(products, 11).performClick();

        StoreAddFragment add = find(a, StoreAddFragment.class);
        RecyclerView rows = add.getView().findViewById(R.id.rv);
        Ui.layout(add.getView());
        assertEquals(Arrays.asList("空押金"), names(rows, 1));
        ((CheckBox) row(rows, 0).findViewById(R.id.cb)).setChecked(true);
        type(row(rows, 0), R.id.tv_amount, "25");
        add.getView().findViewById(R.id.bt).performClick();
        Backend.waitFor(() -> {
            Ui.layout(products);
            // Waits for the refresh to show 25 on row 11 while the list still has exactly 12 rows.
            return list.size() == 12 && "25".equals(text(row(products, 11), R.id.tv_num));
        });
        Thread.sleep(500); // any second answer has come by now
        // A second reload answer appended to the list would change the count or the order, and
        // names then waits for exactly 12 rows.
        assertEquals("空押金", names(products, 12).get(11));
    }

    @Test
    public void theStockListIsSearchedEditedAndEmptied() {
        StoreActivity a = Robolectric.setupActivity(StoreActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        // StoreActivity starts with three products in stock.
        assertEquals(3, names(rv, 3).size());
        EditText key = a.findViewById(R.id.search).findViewById(R.id.ed_content);
        key.setText("清泉");
        // The search runs on the keyboard's search action, not as the text changes.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("清泉18.9L"), names(rv, 1));

        row(rv, 0).findViewById(R.id.tv_edit).performClick();
        // The edit dialog opens asynchronously, so its quantity field is waited for before typing.
        Backend.waitFor(() -> Ui.dialog(a, R.id.ed_num) != null);
        type(Ui.dialog(a, R.id.ed_num).getView(), R.id.ed_num, "60");
        Ui.answer(a, R.id.positive);
        Backend.waitFor(() -> text(row(rv, 0), R.id.tv_amount).equals("60"));
        assertEquals("60", field("goods", "4", "stock"));

        row(rv, 0).findViewById(R.id.tv_delete).performClick();
        Ui.answer(a, R.id.positive);
        names(rv, 0);
        // After the delete, field returns null because the record, or its stock key, is gone.
        assertNull(field("goods", "4", "stock"));
    }
}
