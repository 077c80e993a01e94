/*
 * Shows the checkout screen for a list of goods, lets the user pick a payment mode and submits the
 * order. Startup branches on orderId. With one, the order detail is fetched first, its wholesale
 * price drives the lines and totals, and then the balance is loaded. Without one, the balance is
 * loaded and initUi builds the lines from each product's own price. initUi then builds the
 * pay-mode dialog, picks a default mode and wires the button to testAndBuy, which saves the order
 * and, for two pay ids, runs an online payment before reporting success. totalMoney, mPayMode and
 * wholeSale are shared across these steps, so totals must be summed before initUi compares them
 * with the balance.
 */
package com.evdelin.pysy.ui.business.ingoods;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.Config;
import com.evdelin.pysy.data.bean.OrderDetail;
import com.evdelin.pysy.data.bean.PayMode;
import com.evdelin.pysy.data.bean.ServiceProduct;
import com.evdelin.pysy.data.bean.SuccessOid;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.ui.business.ingoods.adapter.IngoodsAdapter;
import com.evdelin.pysy.utils.pingxx.RxPing;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.dialog.AlertDialog;
import com.evdelin.pysy.weight.dialog.PayPwdDialog;
import com.evdelin.pysy.weight.dialog.SingleDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Uses RxFragment's addDisposable, mDataManager and getUtil; errors passed to ComConsumer(this)
 * end up in onHandleError below.
 */
public class PayFragment extends RxFragment {
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.line_product)
    LinearLayout lineProduct;//订单item
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;//总数量
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;//商品总金额
    @BindView(R.id.tv_pay_model)
    TextView tvPayModel;//支付方式
    @BindView(R.id.edit_memo)
    EditText editMemo;
    @BindView(R.id.bt)
    Button bt;
    /**
     * Read from the arguments and passed unchanged as the first argument of saveNewOrder.
     */
    private int pid;
    private List<ServiceProduct> products;
    /**
     * Only ever added to, never reset, so every run of the summing loops in initUi or showDetail
     * adds onto the previous total.
     */
    private float totalMoney = 0f;
    private PayMode mPayMode;
    private SingleDialog payModelDialog;
    private AlertDialog alertDialog;
    private PayPwdDialog payPwdDialog;
    /**
     * onCreate overwrites this with the argument value, which may be null; TextUtils.isEmpty
     * treats null and "" the same, so both take the no-order path.
     */
    private String orderId="";
    /**
     * Set only by showDetail; on the orderId path it is used as the unit price of every product
     * line and of every gPrice entry.
     */
    private String wholeSale="";

    /**
     * products is cast to ArrayList, so callers must pass an ArrayList of Parcelable items or a
     * ClassCastException is thrown here.
     */
    public static PayFragment newInstance(int pid, List<ServiceProduct> products,String orderId) {

        Bundle args = new Bundle();
        args.putInt("pid", pid);
        args.putParcelableArrayList("products", (ArrayList<? extends Parcelable>) products);
        args.putString("orderId",orderId);
        PayFragment fragment = new PayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default is the field's current value, 0, when no pid was stored.
        pid = getArguments().getInt("pid", pid);
        products = getArguments().getParcelableArrayList("products");
        orderId=getArguments().getString("orderId");
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_pay;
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
        // Created up front so onHandleError can ask whether it is currently added before routing
        // an error message into it.
        payPwdDialog = new PayPwdDialog();
        if(!TextUtils.isEmpty(orderId)){
            getOrderDetail(orderId);
        }else {
            getMoney();
        }
    }

    /**
     * 获取账户余额
     */
    private void getMoney() {
        // Loads the accounts, flattens them into single items and keeps only those whose ba_type
        // parses to 13; initUi runs once for each account that matches.
        addDisposable(mDataManager.getBankInfo().compose(RxUtils.ioToMain(this))
                .flatMap(moneyAccount -> Observable.fromIterable(moneyAccount.getAccount()))
                .filter(accountBean -> Integer.parseInt(accountBean.getBa_type())
                        == 13)
                .subscribe(accountBean -> initUi(Float
                                .parseFloat(accountBean.getBa_total()))
                        , new ComConsumer(this)));
    }

    private void initUi(float money) {
        // The lines are built here only for a new order; on the orderId path showDetail has
        // already built them and summed totalMoney.
        if(TextUtils.isEmpty(orderId)){
            int totalAmount = 0;
            for (int i = 0; i < products.size(); i++) {
                // Each line adds quantity times unit price, e.g. gi_total 3 at price "2.50" adds
                // 7.5.
                totalMoney +=
                        products.get(i).getGi_total() * Float.parseFloat(products.get(i).getGi_price());
                totalAmount += products.get(i).getGi_total();
                IngoodsAdapter.OrderLineViewHolder holder = new IngoodsAdapter.OrderLineViewHolder
                        (LayoutInflater.from(getContext()).inflate(R.layout.item_ingoods_list_detail,
                                lineProduct,
                                false));
                holder.tvName.setText(products.get(i).getGi_shortname());
                holder.tvModel.setText("规格：" + products.get(i).getGi_model());
                holder.tvPrice.setText("单价：￥" + products.get(i).getGi_price());
                holder.tvNum.setText("数量：" + products.get(i).getGi_total());
                holder.tvMoney.setText("￥" + getUtil().showMoney(products.get(i).getGi_total() *
                        Float.parseFloat(products.get(i).getGi_price())));
                lineProduct.addView(holder.itemView);
            }
            // append adds the count after whatever text the view already holds rather than
            // replacing it.
            tvTotalAmount.append(String.valueOf(totalAmount));
            tvTotalMoney.append(getUtil().showMoney(totalMoney));
        }

        List<SingleDialog.Single> list = new ArrayList<>();
        // The first row shows the balance and gets the flag money >= totalMoney, so totalMoney
        // must already be complete when this runs.
        list.add(new SingleDialog.Single(R.drawable.ic_vec_yu_d, Config.getPayModes().get(8).getPayName(),
                "¥" + getUtil().showMoney(money),money >= totalMoney));
        list.add(new SingleDialog.Single(R.drawable.ic_vec_alipay_d, Config.getPayModes().get(22).getPayName()));
        list.add(new SingleDialog.Single(R.drawable.ic_vec_wechat_d, Config.getPayModes().get(24).getPayName()));
        list.add(new SingleDialog.Single(R.drawable.ic_vec_huo_d,
                Config.getPayModes().get(1).getPayName()));
        payModelDialog = SingleDialog.newInstance(list);
        // Positions 0 to 3 follow the order the rows were added above and map to pay modes 8, 22,
        // 24 and 1; adding or reordering rows means changing both places.
        payModelDialog.setSingleClickListener(new SingleDialog.SingleClickListener() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 0:
                        changePayModel(Config.getPayModes().get(8));
                        break;
                    case 1:
                        changePayModel(Config.getPayModes().get(22));

                        break;
                    case 2:
                        changePayModel(Config.getPayModes().get(24));

                        break;
                    case 3:
                        changePayModel(Config.getPayModes().get(1));

                        break;

                }
            }
        });
        //余额充足时默认使用余额支付
        changePayModel(Config.getPayModes().get(money >= totalMoney ? 8 : 1));
        // throttleFirst drops taps within one second of the last accepted one; mPayMode is read at
        // tap time, so a later choice in the dialog is used.
        RxView.clicks(bt).throttleFirst(1, TimeUnit.SECONDS).subscribe
                (obj -> testAndBuy(mPayMode));
    }
    private void getOrderDetail(String orderId){
        // With no products nothing is requested, so no lines appear and payModelDialog stays null.
        if(products!=null&&products.size()>0){
            // Integer.valueOf throws NumberFormatException at once if orderId is not a whole
            // number.
            addDisposable(mDataManager.getOrderDetail(MyApp.getLoginInfo().getAk(),MyApp.getLoginInfo()
                    .getSn(), Integer.valueOf(orderId))
                    .compose(RxUtils.ioToMain(this))
                    .compose(RxUtils.handleResult()).subscribe(orderDetail ->
                            showDetail(orderDetail), new ComConsumer(this)));
        }


    }
    private void showDetail(OrderDetail orderDetail){
        // The first order line's wholesale price is used when present; otherwise the first
        // product's own price is the fallback.
        if(orderDetail.getOrderList()!=null&&orderDetail.getOrderList().size()>0){
            wholeSale=orderDetail.getOrderList().get(0).getWholesale();
        }else {
            if(products!=null&&products.size()>0){
                wholeSale=products.get(0).getGi_price();
            }
        }
        int totalAmount=0;
        // Every product is priced at wholeSale, e.g. wholeSale "5" and gi_total 4 give a line of
        // 20.
        for (int i = 0; i < products.size(); i++) {
            totalMoney +=
                    products.get(i).getGi_total() * Float.parseFloat(wholeSale);
            totalAmount += products.get(i).getGi_total();
            IngoodsAdapter.OrderLineViewHolder holder = new IngoodsAdapter.OrderLineViewHolder
                    (LayoutInflater.from(getContext()).inflate(R.layout.item_ingoods_list_detail,
                            lineProduct,
                            false));
            holder.tvName.setText(products.get(i).getGi_shortname());
            holder.tvModel.setText("规格：" + products.get(i).getGi_model());
            holder.tvPrice.setText("单价：￥" + wholeSale);
            holder.tvNum.setText("数量：" + products.get(i).getGi_total());
            holder.tvMoney.setText("￥" + getUtil().showMoney(products.get(i).getGi_total() *
                    Float.parseFloat(wholeSale)));
            lineProduct.addView(holder.itemView);
        }
        tvTotalAmount.append(String.valueOf(totalAmount));
        tvTotalMoney.append(getUtil().showMoney(totalMoney));

        // Called only after the totals are summed, so initUi compares the balance with the full
        // order amount.
        getMoney();

    }

    /**
     * Keeps the shown label and the mode used at checkout in step; both the dialog and the default
     * choice go through here.
     */
    private void changePayModel(PayMode payMode) {
        tvPayModel.setText(payMode.getPayName());
        mPayMode = payMode;
    }

    /**
     * 确认支付
     *
     * @param payMode 支付方式
     */
    private void testAndBuy(PayMode payMode) {
        // Starts from a constant true, so only the first branch of the Function builds the
        // request.
        addDisposable(Observable.just(true)
                .flatMap(new Function<Boolean, ObservableSource<SuccessOid>>() {
                    @Override
                    public ObservableSource<SuccessOid> apply(@NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Adds 2*60*60*1000 = 7,200,000 ms, so the order time is two hours
                            // after now.
                            String orderTime =getUtil().formatTime2String(System.currentTimeMillis()+2*60*60*1000,"yyyyMMddHHmmss");
                            Map<String, String> pros = new HashMap<>();
                            // Keys get the product index as suffix, e.g. two products give gId0,
                            // gAmount0, gPrice0, gId1, gAmount1, gPrice1.
                            if(!TextUtils.isEmpty(orderId)){
                                for (int i = 0; i < products.size(); i++) {
                                    pros.put("gId" + i, products.get(i).getGi_id());
                                    pros.put("gAmount" + i, String.valueOf(products.get(i).getGi_total()));
                                    pros.put("gPrice" + i, wholeSale);
                                }
                            }else {
                                for (int i = 0; i < products.size(); i++) {
                                    pros.put("gId" + i, products.get(i).getGi_id());
                                    pros.put("gAmount" + i, String.valueOf(products.get(i).getGi_total()));
                                    pros.put("gPrice" + i, products.get(i).getGi_price());
                                }
                            }
                            // rows tells the request how many indexed product groups the map
                            // holds.
                            pros.put("rows", String.valueOf(products.size()));
                            // The memo is trimmed; an empty field sends an empty string.
                            return mDataManager.saveNewOrder(pid, payMode.getPayId(),
                                    orderTime,
                                    editMemo.getText()
                                            .toString().trim(), pros)
                                    .compose(RxUtils.handleResult())
                                    .compose(RxUtils.ioToMain(PayFragment.this))
                                    .flatMap(new Function<SuccessOid, ObservableSource<SuccessOid>>() {
                                        @Override
                                        public ObservableSource<SuccessOid> apply(@NonNull SuccessOid successOid) throws Exception {
                                            // For pay ids 22 and 24 the button stays disabled
                                            // while the online payment runs; success or error
                                            // enables it again.
                                            if (payMode.getPayId() == 22
                                                    || payMode.getPayId() == 24) {
                                                bt.setEnabled(false);
                                                return new RxPing((AppCompatActivity) getActivity())
                                                        .payOnline(String.valueOf(successOid.getOId()),
                                                                payMode.getPayChannel())
                                                        .flatMap(new Function<Integer, ObservableSource<SuccessOid>>() {
                                                            @Override
                                                            public ObservableSource<SuccessOid> apply(@NonNull Integer integer) throws Exception {
                                                                // The payment result value is dropped and the saved
                                                                // order is passed on, so the subscriber sees the
                                                                // same type on both paths.
                                                                return Observable.just(successOid);
                                                            }
                                                        });
                                            } else {
                                                return Observable.just(successOid);
                                            }
                                        }
                                    });
                        } else {
                            return Observable.error(new ComException(1, "密码不正确，请重新输入密码",
                                    "重新输入",
                                    new ComException.OnErrorListener() {
                                        @Override
                                        public void errorAction() {
                                            payPwdDialog.show(getFragmentManager(), null);
                                        }
                                    }));
                        }
                    }
                }).subscribe(successOid -> {
                    // Re-enables the button that may have been disabled for online payment.
                    bt.setEnabled(true);
                    // RefreshMessage tells EventBus subscribers to reload after a successful
                    // order.
                    EventBus.getDefault().post(new RefreshMessage());
                    alertDialog = new AlertDialog.Builder().setTitle("下单成功")
                            .setMessage("请耐心等候，我们会尽快为您配送！")
                            .setNegative("我知道了", new
                                    View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertDialog.dismiss();
                                            // With more than one back stack entry it pops up to
                                            // and including the entry named after ProductFragment;
                                            // otherwise it pops just the top entry.
                                            if (getFragmentManager().getBackStackEntryCount() != 1) {
                                                getFragmentManager().popBackStack(ProductFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                            } else {
                                                getFragmentManager().popBackStack();
                                            }
                                        }
                                    })
                            .build();
                    // Not cancelable, so the back stack is only popped through the button.
                    alertDialog.setCancelable(false);
                    alertDialog.show(getFragmentManager(), null);

                }, new ComConsumer(this)));
    }

    @Override
    protected void onHandleError(@android.support.annotation.NonNull ComException e) {
        bt.setEnabled(true);
        // Code 1 carries an action name and a listener; the positive button runs that listener
        // after the dialog closes.
        if (e.getErrorCode() == 1) {
            alertDialog = new AlertDialog.Builder().setTitle("设置支付密码")
                    .setMessage(e.getMessage())
                    .setNegative(getString(R.string.cancel), null)
                    .setPositive(e.getActionName(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            e.getListener().errorAction();
                        }
                    })
                    .build();
            alertDialog.show(getFragmentManager(), null);
        } else {
            // While the password dialog is showing, the message goes into it instead of a new
            // dialog.
            if (payPwdDialog != null && payPwdDialog.isAdded()) {
                payPwdDialog.error(e.getMessage());
            } else {
                // Codes -1 and 0 are handled like a finished order: refresh is posted and the same
                // back stack pop as on success is offered.
                if (e.getErrorCode() == -1||e.getErrorCode()==0) {
                    EventBus.getDefault().post(new RefreshMessage());
                    alertDialog = new AlertDialog.Builder().setTitle(e.getMessage())
                            .setMessage(e.getMessage())
                            .setNegative("我知道了", new
                                    View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertDialog.dismiss();
                                            if (getFragmentManager().getBackStackEntryCount() != 1) {
                                                getFragmentManager().popBackStack(ProductFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                            } else {
                                                getFragmentManager().popBackStack();
                                            }
                                        }
                                    })
                            .build();
                    alertDialog.setCancelable(false);
                    alertDialog.show(getFragmentManager(), null);
                } else {
                    // Any other code falls back to the base class handling.
                    super.onHandleError(e);
                }
            }
        }
    }

    @OnClick(R.id.tv_pay_model)
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_model:
                // payModelDialog is only built in initUi, so it stays null until the balance has
                // loaded.
                if (payModelDialog != null) {
                    payModelDialog.show(getFragmentManager(), null);
                } else {
                    onDialogHide(new ComException("网络加载失败，请退出重进试试！"));
                }
                break;
        }
    }
}
