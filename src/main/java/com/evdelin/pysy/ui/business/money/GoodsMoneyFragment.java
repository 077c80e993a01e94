/*
 * Displays a money account's withdrawable total, taken from the account passed in as an argument,
 * along with an unreturned total, an order summary and a per-order payment list fetched for a
 * chosen date range. On activity creation the list loads for the time popup's default range. Later
 * ranges arrive through dateSelect from the popup, and loadDate then checks the span, calls the
 * data manager and refills the adapter. Tapping a row opens an order detail, or an in-goods detail
 * after a second fetch. The toolbar menu starts a withdrawal when the balance reaches 100.
 */
package com.evdelin.pysy.ui.business.money;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.GoodsMoney;
import com.evdelin.pysy.data.bean.IngoodsOrder;
import com.evdelin.pysy.data.bean.MoneyAccount;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.ui.business.ingoods.IngoodsDetailFragment;
import com.evdelin.pysy.ui.business.money.adapter.GoodsMoneyAdapter;
import com.evdelin.pysy.ui.main.fragment.OrderDetailFragment;
import com.evdelin.pysy.utils.DoubleUtil;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.dialog.AlertDialog;
import com.evdelin.pysy.weight.dialog.DateDialog;
import com.evdelin.pysy.weight.popup.TimePopup;
import com.evdelin.pysy.weight.recyadapter.RecycleDivider;
import com.evdelin.pysy.weight.recyadapter.adapter.BaseAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import q.rorbin.badgeview.DisplayUtil;

/**
 * Acts both as the date listener for its own TimePopup and as the row click listener for the
 * adapter, so both callbacks route back into this fragment.
 */
public class GoodsMoneyFragment extends RxFragment implements DateDialog.OnDateSelectListener,
        BaseAdapter.OnItemClickListener<GoodsMoney.ListBean> {
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_backedMoney)
    TextView tvBackedMoney;
    @BindView(R.id.tv_unBackMoney)
    TextView tvUnBackMoney;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    /**
     * Created in onViewCreated with this fragment as its date listener. Its getDate() supplies the
     * initial range, and dismissing it flips tvScreen's selected state.
     */
    private TimePopup mTimePopup;

    /**
     * Read from the arguments in onCreate. Ba_total fills tvBackedMoney and gates withdrawal, and
     * Ba_type goes to WithdrawFragment. Both are parsed from strings, so a non-numeric value
     * throws.
     */
    private MoneyAccount.AccountBean account;
    private GoodsMoneyAdapter goodsMoneyAdapter;
    /**
     * Formats range bounds as yyyyMMddHHmmss strings in the default time zone for
     * getOrderPaymentList. It is created in onViewCreated, so loadDate must not run before that.
     */
    private SimpleDateFormat sdfApi;

    /**
     * Stores the account in the arguments bundle under the key that onCreate reads, so it survives
     * fragment recreation.
     */
    public static GoodsMoneyFragment newInstance(MoneyAccount.AccountBean account) {

        Bundle args = new Bundle();
        args.putParcelable("account", account);
        GoodsMoneyFragment fragment = new GoodsMoneyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_goods_money;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance; without arguments, this line throws.
        account = getArguments().getParcelable("account");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        tb.inflateMenu(R.menu.menu_money);
        tb.setTitle("货款/服务费明细");
        tvTip.setVisibility(View.VISIBLE);
        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The balance string is parsed on every tap. For example, "100" fetches bank info
                // and then opens WithdrawFragment, while "99.5" only shows the minimum-amount
                // message through onDialogHide.
                if (Float.parseFloat(account.getBa_total()) >= 100) {
                    addDisposable(mDataManager.getBankInfo()
                            .compose(RxUtils.ioToMain(GoodsMoneyFragment.this, true))
                            .subscribe(new Consumer<MoneyAccount>() {
                                @Override
                                public void accept(@io.reactivex.annotations.NonNull MoneyAccount moneyAccount) throws Exception {
                                    // Adds on top of R.id.content instead of replacing it, so this
                                    // fragment stays underneath on the back stack.
                                    getFragmentManager().beginTransaction().add(R.id.content,
                                            WithdrawFragment.newInstance(moneyAccount,
                                                    Integer.parseInt(account.getBa_type())))
                                            .addToBackStack(WithdrawFragment.class.getSimpleName()).commit();
                                }
                            }, new ComConsumer(GoodsMoneyFragment.this, true)));
                } else {
                    onDialogHide(new ComException(1, "提现需满100元"));
                }
                // Returning false reports the menu click as not consumed.
                return false;
            }
        });

        sdfApi = new SimpleDateFormat("yyyyMMddHHmmss");
        mTimePopup = new TimePopup(getContext(), this);
        mTimePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Toggles the same flag that click() toggled when opening the popup, so the
                // selected state returns to its earlier value however the popup is closed.
                tvScreen.setSelected(!tvScreen.isSelected());
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows the raw Ba_total string, unlike the unreturned total, which goes through
        // DoubleUtil.formatMoney.
        tvBackedMoney.setText(account.getBa_total());
        List<GoodsMoney.ListBean> beanList = new ArrayList<>();
        // Starts empty; loadDate fills it through refreshAll.
        goodsMoneyAdapter = new GoodsMoneyAdapter(beanList);
        goodsMoneyAdapter.setOnItemClickListener(this);
        rvDetail.setAdapter(goodsMoneyAdapter);
        rvDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDetail.addItemDecoration(new RecycleDivider(getContext(), LinearLayoutManager.VERTICAL,
                DisplayUtil.dp2px(getContext(), 1), getColor(R.color.line)));

        // The first load happens here and not in onViewCreated because loadDate calls
        // goodsMoneyAdapter.removeAll, and the adapter only exists from the line above onward.
        dateSelect(mTimePopup.getDate()[0], mTimePopup.getDate()[1]);
    }

    @Override
    public void dateSelect(long pickDate1, long pickDate2) {
        // Called by TimePopup when a range is picked, and called once directly at start-up.
        loadDate(pickDate1, pickDate2);
    }

    /**
     * Clears the list first, then wraps the range in an Observable so that a bad range takes the
     * same ComConsumer error path as a failed request. A valid range is flat-mapped into a
     * getOrderPaymentList call, and the result is handled on the main thread.
     */
    private void loadDate(long pickDate1, long pickDate2) {
        goodsMoneyAdapter.removeAll();
        addDisposable(Observable.create(new ObservableOnSubscribe<List<Long>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<Long>> e) throws Exception {
                // the range must be ascending and span less than 6 * 31 days
                if (pickDate2 <= pickDate1 || pickDate2 - pickDate1 >= 6 * 31 * 24 * 60 * 60 * 1000L) {
                    // Equal bounds fail too. For example, 1 Jan to 3 Jul in a non-leap year is 183
                    // days, under the 186-day limit, so it passes. The int product 16,070,400
                    // fits, and the trailing L makes the last multiplication long.
                    e.onError(new ComException("暂时只支持跨度最大为6个月，请调整时间"));
                } else {
                    List<Long> date = new ArrayList<>();
                    date.add(pickDate1);
                    date.add(pickDate2);
                    e.onNext(date);
                    e.onComplete();
                }
            }
        }).flatMap(new Function<List<Long>, ObservableSource<GoodsMoney>>() {
                    @Override
                    public ObservableSource<GoodsMoney> apply(@io.reactivex.annotations.NonNull List<Long> dates) throws Exception {
                        // Index 0 is the start and index 1 is the end, in the order they were
                        // added above.
                        return mDataManager.getOrderPaymentList(sdfApi.format(new Date(dates.get(0))),
                                sdfApi.format(new Date(dates.get(1))));
                    }
                })
                .compose(RxUtils.<GoodsMoney>ioToMain(this))
                .subscribe(new Consumer<GoodsMoney>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull GoodsMoney goodsMoney) throws Exception {
                        // Only the unreturned total is formatted. The four summary figures are
                        // inserted as returned, each in a grey font tag followed by a space.
                        tvUnBackMoney.setText(DoubleUtil.formatMoney(goodsMoney.getTotalUnreturn(), true));
                        String price = "<font color='#555555'>¥" + goodsMoney.getTotalPrice() + " </font>";
                        String num = "<font color='#555555'>" + goodsMoney.getOrderNum() + "个" + " </font>";
                        String ret = "<font color='#555555'>¥" + goodsMoney.getTotalReturn() + " </font>";
                        String fre = "<font color='#555555'>¥" + goodsMoney.getTotalPayment() + " </font>";
                        // Html.fromHtml turns the <br> into a line break, giving two lines: order
                        // total and count, then returned amount and in-goods fee.
                        tvOrderInfo.setText(Html.fromHtml("订单总额:" + price + "订单数:" + num
                                + "<br>已返款额:" + ret + "进货费:" + fre));
                        goodsMoneyAdapter.refreshAll(goodsMoney.getList());
                        // Sets load state 0 once data arrives; onDialogShow sets 2 and
                        // onHandleError passes negative-code exceptions to the adapter.
                        goodsMoneyAdapter.setLoadState(0);
                    }
                }, new ComConsumer(this)));

    }

    @Override
    public void itemClick(int pos, GoodsMoney.ListBean data) {
        // Rows whose status differs from the in_goods_money string open OrderDetailFragment
        // directly, with the order id parsed as an int. Matching rows first fetch the service
        // order and then open IngoodsDetailFragment with it.
        if (!data.getStatus().equals(getString(R.string.in_goods_money))) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, OrderDetailFragment.newInstance(Integer.parseInt(data.getOrder_id())))
                    .addToBackStack(OrderDetailFragment.class.getSimpleName()).commit();
        } else {
            addDisposable(mDataManager.getServiceOrderInfo(data.getOrder_id())
                    .compose(RxUtils.ioToMain(this, true))
                    .subscribe(new Consumer<IngoodsOrder>() {
                        @Override
                        public void accept(IngoodsOrder order) throws Exception {
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .add(R.id.content, IngoodsDetailFragment.newInstance(order))
                                    .addToBackStack(IngoodsDetailFragment.class.getSimpleName()).commit();
                        }
                    }, new ComConsumer(this, true)));
        }
    }

    @Override
    public void onDialogShow() {
        // Sets the adapter's load state to 2; the success path in loadDate sets it back to 0.
        goodsMoneyAdapter.setLoadState(2);
    }

    @Override
    protected void onHandleError(@android.support.annotation.NonNull ComException e) {
        // Negative error codes are shown inside the list through the adapter, while zero or
        // positive codes go to the base handler.
        if (e.getErrorCode() < 0) {
            goodsMoneyAdapter.setLoadState(e);
        } else {
            super.onHandleError(e);
        }
    }

    @OnClick({R.id.tv_screen, R.id.tv_tip})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_screen:
                // Selected state toggles here when the popup opens and again in the popup's
                // dismiss listener.
                tvScreen.setSelected(!tvScreen.isSelected());
                mTimePopup.showAsDropDown(tvScreen);
                break;
            case R.id.tv_tip:
                // Shown on the child fragment manager with no tag; the neutral button has no
                // listener attached.
                new AlertDialog.Builder()
                        .setTitle(getString(R.string.tip))
                        .setMessage(getString(R.string.can_in_goods_by_goods_money))
                        .setNeutral("我知道了", null)
                        .build().show(getChildFragmentManager(), null);
                break;
        }
    }

    /**
     * Overridden with an empty body, so nothing is done with the given view.
     */
    @Override
    public void setTouchBack(View view) {
    }
}
