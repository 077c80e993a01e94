/*
 * Shows a product-ordering screen: it loads the user's brand services, keeps those whose sign is
 * "1" and adds one radio button per brand, with the first one pre-checked. Checking a brand
 * fetches that brand's product types, rebuilds the ViewPager tabs, hangs a hidden badge on each
 * tab and empties the cart. Quantity changes arrive as ProductMessage events over EventBus,
 * registered in onCreate and unregistered in onDestroy; onChangeEvent updates the products list
 * and refreshMoney recomputes the totals, the selected tab's badge and whether the confirm button
 * is enabled. Confirming pushes PayFragment with the checked brand id and the cart, and error code
 * 1 opens a dialog offering to go and sign with a brand.
 */
package com.evdelin.pysy.ui.business.ingoods;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.BrandService;
import com.evdelin.pysy.data.bean.ServiceProduct;
import com.evdelin.pysy.data.bean.ServiceProductType;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.event.ProductMessage;
import com.evdelin.pysy.ui.business.ingoods.adapter.ProductVpAdapter;
import com.evdelin.pysy.ui.login.activity.InfoActivity;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.dialog.AlertDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class ProductFragment extends RxFragment {

    @BindView(R.id.tb)
    Toolbar tb;

    @BindView(R.id.rg_brands)
    RadioGroup rgBrands;

    @BindView(R.id.tl)
    TabLayout tl;

    @BindView(R.id.vp)
    ViewPager vp;

    @BindView(R.id.line_buy)
    LinearLayout lineBuy;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.bt_sure)
    Button btSure;


    /**
     * Product types of the currently checked brand; the same list instance is handed to each new
     * ProductVpAdapter.
     */
    private List<ServiceProductType> mTypes;

    /**
     * Cart of products with a nonzero gi_total, kept up to date by onChangeEvent and passed to
     * PayFragment on confirm.
     */
    private List<ServiceProduct> products;

    private ProductVpAdapter adapter;

    /**
     * One badge per tab, where the index matches the tab position, so refreshMoney can index it
     * with the selected tab position.
     */
    List<Badge> badges;

    private AlertDialog mDialog;

    @Override
    public int layoutResId() {
        return R.layout.fragment_product;
    }

    @Override
    public void setTouchBack(View layout) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Raises the buy bar by 8dp so it casts a shadow over the pager.
        ViewCompat.setElevation(lineBuy, getUtil().dp2px(8));
        loadData();
        checkRadioGroup();
    }

    /**
     * 处理商品分类Tab
     */
    private void checkRadioGroup() {
        // The lists are created here, once per view, so they exist before the first brand-check
        // callback or refreshMoney reads them.
        products = new ArrayList<>();
        mTypes = new ArrayList<>();
        badges = new ArrayList<>();
        rgBrands.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes final int checkedId) {
                addDisposable(mDataManager.getProductType(checkedId)
                        .compose(RxUtils.ioToMain(ProductFragment.this))
                        .subscribe(new Consumer<List<ServiceProductType>>() {
                            @Override
                            public void accept(@NonNull List<ServiceProductType> productTypes) throws Exception {
                                // QBadgeView.bindTarget wraps each tab view in its own container,
                                // so before the rebuild every wrapped tab view is pulled out of
                                // its container and put back directly into the tab strip.
                                if (badges.size() != 0) {
                                    ((ViewGroup) tl.getChildAt(0)).removeAllViews();
                                    for (int i = 0; i < badges.size(); i++) {
                                        ((ViewGroup) badges.get(i).getTargetView().getParent()).removeAllViews();
                                        ((ViewGroup) tl.getChildAt(0)).addView(badges.get(i).getTargetView());
                                    }
                                    badges.clear();
                                }
                                mTypes.clear();
                                mTypes.addAll(productTypes);
                                // The checked radio button id is the brand id, because loadData
                                // gives each button the parsed brand id.
                                adapter = new ProductVpAdapter(getChildFragmentManager(), checkedId, mTypes);
                                vp.setAdapter(adapter);
                                // setupWithViewPager recreates the tabs from the new adapter, so
                                // badges must be bound after this call.
                                tl.setupWithViewPager(vp);
                                for (int i = 0; i < productTypes.size(); i++) {
                                    final int finalI = i;
                                    // The tab strip is child 0 of the TabLayout, and its i-th
                                    // child is the view for tab i.
                                    final Badge badge = new QBadgeView(tl.getContext())
                                            .bindTarget(((ViewGroup) tl.getChildAt(0)).getChildAt(finalI))
                                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                                            .setBadgeTextSize(12, true)
                                            .setBadgePadding(3, true);
                                    // Each badge starts hidden; refreshMoney shows a count only
                                    // once that tab has ordered items.
                                    badge.hide(false);
                                    badges.add(badge);
                                    // The tag holds the type id as a String, which refreshMoney
                                    // compares with each product's gt_id to find quantities for
                                    // the selected tab.
                                    tl.getTabAt(i).setTag(String.valueOf(productTypes.get(i).getGtId()));
                                }
                                // Switching brand discards the whole cart and resets the totals to
                                // zero.
                                cleanMoney();
                            }
                        }, new ComConsumer(ProductFragment.this)));
            }
        });
    }

    private void loadData() {
        addDisposable(mDataManager.getBrandServiceList("")
                .compose(RxUtils.<BaseEntity<List<BrandService>>>ioToMain(this))
                .compose(RxUtils.<List<BrandService>>handleResult())
                .flatMap(new Function<List<BrandService>, ObservableSource<List<BrandService>>>() {
                    @Override
                    public ObservableSource<List<BrandService>> apply(@NonNull List<BrandService> brandServices) throws Exception {
                        List<BrandService> services = new ArrayList<>();
                        for (int i = 0; i < brandServices.size(); i++) {
                            // Only brands with sign "1" become buttons; for example signs "1",
                            // "0", "1" give two buttons.
                            if (brandServices.get(i).getSign().equals("1"))
                                services.add(brandServices.get(i));
                        }
                        // The first kept brand is pre-checked; an empty result fails with error
                        // code 1, which onHandleError turns into the signing dialog.
                        if (services.size() != 0) {
                            services.get(0).setChecked(true);
                            return Observable.just(services);
                        }
                        return Observable.error(new ComException(1, "您尚未绑定品牌商！"));
                    }
                })
                .flatMap(new Function<List<BrandService>, ObservableSource<BrandService>>() {
                    @Override
                    public ObservableSource<BrandService> apply(@NonNull List<BrandService> brandServices) throws Exception {
                        // Splits the list so each brand is mapped to its own RadioButton and added
                        // one at a time.
                        return Observable.fromIterable(brandServices);
                    }
                })
                .map(new Function<BrandService, RadioButton>() {
                    @Override
                    public RadioButton apply(@NonNull BrandService brandService) throws Exception {
                        RadioButton rb = new RadioButton(getContext());
                        // The button id is the brand id, so getCheckedRadioButtonId later yields
                        // the brand to load and to pay for.
                        rb.setId(Integer.parseInt(brandService.getId()));
                        rb.setBackgroundResource(R.drawable.bg_rb);
                        // A transparent drawable hides the default radio circle, leaving only the
                        // bg_rb background and the text.
                        rb.setButtonDrawable(new ColorDrawable(getColor(R.color.transparent)));
                        rb.setGravity(Gravity.CENTER);
                        rb.setText(brandService.getName());
                        rb.setChecked(brandService.isChecked());
                        rb.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.rb_text));
                        return rb;
                    }
                })
                .subscribe(new Consumer<RadioButton>() {
                    @Override
                    public void accept(@NonNull RadioButton radioButton) throws Exception {
                        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // Margins are raw pixels here, not dp.
                        params.leftMargin = 4;
                        params.rightMargin = 4;
                        rgBrands.addView(radioButton, params);
                    }
                }, new ComConsumer(this)));
    }

    private void cleanMoney() {
        products.clear();
        refreshMoney();
    }

    private void refreshMoney() {
        // Recomputes everything from the products list: the total quantity, the total price, and
        // the quantity belonging to the selected tab.
        int totalAmount = 0, selectedAmount = 0;
        float totalMoney = 0;
        for (int i = 0; i < products.size(); i++) {
            totalAmount += products.get(i).getGi_total();
            // Each line is rounded to two decimals before summing; for example gi_total 3 at price
            // "2.50" adds 7.5.
            totalMoney += getUtil().round(products.get(i).getGi_total() * Float.parseFloat(products.get(i).getGi_price()), 2);
            // Matches the product's type id with the selected tab's tag to sum only that tab's
            // quantity for its badge.
            if (products.get(i).getGt_id().equals(tl.getTabAt(tl.getSelectedTabPosition()).getTag())) {
                selectedAmount += products.get(i).getGi_total();
            }
        }
        tvTotalAmount.setText("总数：" + totalAmount);
        tvTotalMoney.setText("需付款：" + getUtil().showMoney(totalMoney));
        if (tl.getSelectedTabPosition() < 0) {
            // No tab is selected (the brand has no product types), so there is no badge to update.
        } else if (selectedAmount != 0) {
            // A nonzero count sets the badge text on the selected tab.
            badges.get(tl.getSelectedTabPosition()).setBadgeText(String.valueOf(selectedAmount));
        } else {
            // Zero sets the text and then hides the badge without animation.
            badges.get(tl.getSelectedTabPosition()).setBadgeText(String.valueOf(selectedAmount)).hide(false);
        }
        // Confirm is enabled only when the total price is positive, so an empty cart cannot
        // proceed to payment.
        if (totalMoney > 0) {
            btSure.setEnabled(true);
        } else {
            btSure.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onHandleError(@android.support.annotation.NonNull ComException e) {
        // Code 1 is raised by loadData when no brand has sign "1"; every other code goes to the
        // base handler.
        if (e.getErrorCode() == 1) {
            mDialog = new AlertDialog.Builder()
                    .setTitle(getString(R.string.tip))
                    .setMessage("您没有已签约的品牌商，要去签约吗？")
                    .setPositive("去签约", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The positive button opens InfoActivity, closes the dialog and leaves
                            // this screen.
                            startActivity(new Intent(getActivity(), InfoActivity.class));
                            mDialog.dismissAllowingStateLoss();
                            onBackPressed();
                        }
                    })
                    .setNegative("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismissAllowingStateLoss();
                            onBackPressed();
                        }
                    })
                    .build();
            // Not cancelable, so the only way out is one of the two buttons, and each of them also
            // leaves the screen.
            mDialog.setCancelable(false);
            mDialog.show(getFragmentManager(), null);
        } else {
            super.onHandleError(e);
        }
    }

    @Subscribe
    public void onChangeEvent(ProductMessage message) {
        // Matching relies on ServiceProduct's equals; a known product is removed at quantity 0 or
        // else gets the new quantity.
        if (products.contains(message.getProduct())) {
            int index = products.indexOf(message.getProduct());
            if (message.getNum() == 0) {
                products.remove(index);
            } else {
                products.get(index).setGi_total(message.getNum());
            }
        } else {
            // An unknown product is added only with a nonzero quantity, so the cart never gains a
            // zero-quantity entry here; for example num 2 adds it with gi_total 2.
            if (message.getNum() != 0) {
                message.getProduct().setGi_total(message.getNum());
                products.add(message.getProduct());
            }
        }
        refreshMoney();
    }

    @OnClick(R.id.bt_sure)
    void click(View view) {
        // Adds PayFragment over R.id.content on the back stack, passing the checked brand id and
        // the products list.
        getFragmentManager().beginTransaction()
                .add(R.id.content, PayFragment.newInstance(rgBrands.getCheckedRadioButtonId(), products, ""))
                .addToBackStack(PayFragment.class.getSimpleName())
                .commit();
    }
}
