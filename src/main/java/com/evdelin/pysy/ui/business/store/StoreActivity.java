/*
 * Store stock list: a search box and an empty first load request getStoreList, and each row offers
 * edit and delete dialogs that call changeStore for the row's gi_id. A delete is sent as a change
 * to 0, and on success the row is removed or updated in place instead of the whole list being
 * reloaded. Request errors set the adapter's load state, and a posted RefreshMessage reloads the
 * unfiltered list.
 */
package com.evdelin.pysy.ui.business.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.actiivity.RxActivity;
import com.evdelin.pysy.data.bean.ServiceProduct;
import com.evdelin.pysy.data.bean.SuccessI;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.ui.business.store.adapter.RecyAdapter;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.PercentLinearLayout;
import com.evdelin.pysy.weight.SearchView;
import com.evdelin.pysy.weight.dialog.AlertDialog;
import com.evdelin.pysy.weight.recyadapter.RecycleDivider;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registers with EventBus in onCreate and unregisters in onDestroy before calling super, so
 * onRefresh runs only while the activity exists.
 */
public class StoreActivity extends RxActivity {
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.search)
    SearchView search;
    @BindView(R.id.tip)
    PercentLinearLayout tip;
    @BindView(R.id.rv)
    RecyclerView rv;
    private RecyAdapter mAdapter;
    private AlertDialog mDialog;
    private int mLoadSeq;

    @Override
    public int layoutResID() {
        return R.layout.activity_store;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tb.inflateMenu(R.menu.menu_store);
        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Every menu item opens the add-stock fragment, because the item is not checked.
                getSupportFragmentManager().beginTransaction().add(R.id.content, new StoreAddFragment()).addToBackStack(StoreAddFragment.class.getSimpleName()).commit();
                return false;
            }
        });
        search.setOnSearchListener(new SearchView.OnSearchListener() {
            @Override
            public void search(Editable s) {
                // Each search event sends the full current text as the key; an empty key is what
                // the first load uses.
                loadData(s.toString());
            }
        });

        initRv();
        loadData("");
    }

    private void initRv() {
        ArrayList<ServiceProduct> list = new ArrayList<>();
        mAdapter = new RecyAdapter(list);
        rv.setAdapter(mAdapter);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new RecycleDivider(this, LinearLayoutManager.VERTICAL, getUtil().dp2px(1.0f), ContextCompat.getColor(this, R.color.white_bg)));
        mAdapter.setItemClickListener(new RecyAdapter.ItemClickListener() {
            @Override
            public void itemClick(int i, ServiceProduct product) {

            }

            @Override
            public void edit(final int i, final ServiceProduct product) {
                View content = LayoutInflater.from(StoreActivity.this).inflate(R.layout.layout_edit_store_num, null, false);
                final EditText edNum = (EditText) content.findViewById(R.id.ed_num);
                mDialog = new AlertDialog.Builder()
                        .setTitle("修改数量")
                        .setView(content)
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int num;
                                // Empty or non-numeric input returns before the dismiss, so the
                                // dialog stays open and nothing is sent.
                                try {
                                    num = Integer.parseInt(edNum.getText().toString());
                                } catch (NumberFormatException e) {
                                    // 输入为空或不是有效数字时不提交
                                    return;
                                }
                                // i is the row index captured when the dialog was opened, and the
                                // success callback uses it to update that row.
                                editStore(i, product, num);
                                mDialog.dismiss();
                            }
                        })
                        .setNegative("取消", null)
                        .build();
                mDialog.show(getSupportFragmentManager(), null);
            }

            @Override
            public void delete(final int i, final ServiceProduct product) {
                mDialog = new AlertDialog.Builder()
                        .setTypeColor(R.color.red)
                        .setTitle("删除库存")
                        .setMessage("确定要删除该产品库存吗？")
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteStore(i, product);
                                mDialog.dismiss();
                            }
                        })
                        .setNegative("取消", null)
                        .build();
                mDialog.show(getSupportFragmentManager(), null);
            }

            @Override
            public void loadClick() {

            }

            @Override
            public void bottomClick() {

            }
        });
    }

    /**
     * Replaces the whole list with the result. The two trailing arguments are always empty strings
     * here.
     */
    private void loadData(String key) {
        final int seq = ++mLoadSeq;
        Observable<List<ServiceProduct>> observable = mDataManager.getStoreList(key, "", "");
        addDisposable(observable.compose(RxUtils.<List<ServiceProduct>>ioToMain(this))
                .subscribe(new Consumer<List<ServiceProduct>>() {
                    @Override
                    public void accept(@NonNull List<ServiceProduct> serviceProducts) throws Exception {
                        if (seq != mLoadSeq) {
                            return;
                        }
                        mAdapter.refreshAll(serviceProducts);
                        mAdapter.setLoadState(0);
                    }
                }, new ComConsumer(this)));
    }

    /**
     * Delete sends the same request as an edit to 0, so editStore's num == 0 branch is the delete
     * path.
     */
    private void deleteStore(final int i, final ServiceProduct product) {
        editStore(i, product, 0);
    }

    private void editStore(final int i, final ServiceProduct product, final int num) {
        Observable<SuccessI> observable = mDataManager.changeStore(product.getGi_id(), num);
        addDisposable(observable.compose(RxUtils.<SuccessI>ioToMain(this, true))
                .subscribe(new Consumer<SuccessI>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull SuccessI successI) throws Exception {
                        if (successI.isSuccess()) {
                            // num 0 removes row i. Any other value writes num into gi_total of the
                            // object at index i and redraws only that row.
                            if (num == 0) {
                                Snackbar.make(tb, "删除成功！", Snackbar.LENGTH_SHORT).show();
                                mAdapter.removeItem(i);
                            } else {
                                Snackbar.make(tb, "编辑成功！", Snackbar.LENGTH_SHORT).show();
                                ServiceProduct serviceProduct = (ServiceProduct) mAdapter.getList().get(i);
                                serviceProduct.setGi_total(num);
                                mAdapter.refreshItem(i);
                            }
                        } else {
                            // A reply with isSuccess false goes through the same error handling as
                            // a thrown failure, with a fixed message.
                            onDialogHide(new ComException("操作失败，请稍后再试！"));
                        }
                    }
                }, new ComConsumer(this, true)));
    }

    @Override
    public void onDialogShow() {
        // Called when a request shows its progress dialog; it puts the adapter into load state 2.
        mAdapter.setLoadState(2);
    }

    @Override
    protected void onHandleError(ComException exception) {
        // Error code -1003 hides the tip view. Every error is still passed to the base handler and
        // then to the adapter's load state.
        if (exception.getErrorCode() == -1003) {
            tip.setVisibility(View.GONE);
        }
        super.onHandleError(exception);
        mAdapter.setLoadState(exception);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onRefresh(RefreshMessage message) {
        // Reloads with an empty key, so any search filter is dropped.
        loadData("");
    }
}
