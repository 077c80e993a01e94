/*
 * Shows one incoming-goods order passed in through the fragment arguments: its id, date, status
 * label, a five-step status timeline, one row per order line, and the total quantity and amount.
 * Most of the screen follows from the numeric status code os_id, parsed from a string each time it
 * is read. That code and pay_id decide which of the pay, cancel and reorder buttons are shown. The
 * single click handler sends each button to its flow: a call picker, cancelling through
 * mDataManager, online payment through RxPing, or reopening the items in PayFragment.
 */
package com.evdelin.pysy.ui.business.ingoods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.Config;
import com.evdelin.pysy.data.bean.IngoodsOrder;
import com.evdelin.pysy.data.bean.ServiceProduct;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.ui.business.ingoods.adapter.IngoodsAdapter;
import com.evdelin.pysy.utils.pingxx.RxPing;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.dialog.AlertDialog;
import com.evdelin.pysy.weight.dialog.SingleDialog;
import com.evdelin.pysy.weight.timeline.TimeLineView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class IngoodsDetailFragment extends RxFragment {
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_pay_state)
    TextView tvPayState;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.timeLine)
    TimeLineView timeLineView;
    @BindView(R.id.line_order)
    LinearLayout lineOrder;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.cancel_order)
    Button cancel;
    @BindView(R.id.pay_order)
    Button pay;
    @BindView(R.id.again_order)
    Button again;

    /**
     * singleDialog holds the contact picker; mDialog is reused by the cancel and pay flows, and
     * their button listeners read the field when clicked, so they dismiss whichever dialog it
     * holds at that moment.
     */
    private SingleDialog singleDialog;
    private AlertDialog mDialog;
    /**
     * Set once in onCreate and read by every later method; its string fields are parsed with
     * Integer.parseInt or Float.parseFloat wherever a number is needed.
     */
    private IngoodsOrder mOrder;

    /**
     * The "order" key must match the one onCreate reads back; a fragment built without this
     * factory has no arguments to read.
     */
    public static IngoodsDetailFragment newInstance(IngoodsOrder order) {
        Bundle args = new Bundle();
        args.putParcelable("order", order);
        IngoodsDetailFragment fragment = new IngoodsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrder = getArguments().getParcelable("order");
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_ingoods_detail;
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

        // append keeps any text the layout already gives tvId and adds the id after it, whereas
        // the date replaces its view's text.
        tvId.append(mOrder.getOi_id());
        tvDate.setText(mOrder.getOi_dreceive());

        // The timeline gets five identical titles at once so it has five steps to draw; the same
        // list instance is later filled in place and emitted.
        final List<String> titles = new ArrayList<>();
        titles.add("...");
        titles.add("...");
        titles.add("...");
        titles.add("...");
        titles.add("...");
        timeLineView.setTitles(titles);
        // After a 500 ms timer the list is filled with the five status names; ioToMain and
        // addDisposable tie the subscription to this fragment.
        addDisposable(Observable.timer(500, TimeUnit.MILLISECONDS).flatMap(new Function<Long, ObservableSource<List<String>>>() {
            @Override
            public ObservableSource<List<String>> apply(@NonNull Long aLong) throws Exception {
                titles.set(0, "新订单");
                titles.set(1, "待调度");
                titles.set(2, "派送中");
                titles.set(3, "结算中");
                titles.set(4, "已结算");
                return Observable.just(titles);
            }
        }).compose(RxUtils.<List<String>>ioToMain(this)).subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(@NonNull List<String> strings) throws Exception {
                // map the order status code to the reached timeline step
                if (Integer.parseInt(mOrder.getOs_id()) == 1) {
                    // os_id values 2 to 4 and below 1 match no branch, so setDatas is never called
                    // and the timeline keeps its first titles; for example "6" marks step 3 and
                    // "8" marks step 4.
                    timeLineView.setDatas(strings, 1);
                } else if (Integer.parseInt(mOrder.getOs_id()) == 5) {
                    timeLineView.setDatas(strings, 2);
                } else if (Integer.parseInt(mOrder.getOs_id()) == 6) {
                    timeLineView.setDatas(strings, 3);
                } else if (Integer.parseInt(mOrder.getOs_id()) == 7 || Integer.parseInt(mOrder.getOs_id()) == 8) {
                    timeLineView.setDatas(strings, 4);
                } else if (Integer.parseInt(mOrder.getOs_id()) >= 9) {
                    timeLineView.setDatas(strings, 5);
                }
            }
        }));

        // Same code-to-status mapping as the timeline; an unmatched code leaves the label with its
        // layout text.
        if (Integer.parseInt(mOrder.getOs_id()) == 1) {
            tvPayState.setText("新订单");
        } else if (Integer.parseInt(mOrder.getOs_id()) == 5) {
            tvPayState.setText("待调度");
        } else if (Integer.parseInt(mOrder.getOs_id()) == 6) {
            tvPayState.setText("派送中");
        } else if (Integer.parseInt(mOrder.getOs_id()) == 7 || Integer.parseInt(mOrder.getOs_id()) == 8) {
            tvPayState.setText("结算中");
        } else if (Integer.parseInt(mOrder.getOs_id()) >= 9) {
            tvPayState.setText("已结算");
        }
        // Pay is offered only for new orders whose pay_id is above 20, for example pay_id "21"
        // with os_id "1"; pay_id "20" hides it.
        if (Integer.parseInt(mOrder.getPay_id()) > 20 && Integer.parseInt(mOrder.getOs_id()) == 1) {
            pay.setVisibility(View.VISIBLE);
        } else {
            pay.setVisibility(View.GONE);
        }
        // Cancel is shown up to code 5 and reorder from code 9 on, so an order with code 6 to 8
        // shows neither.
        if (Integer.parseInt(mOrder.getOs_id()) <= 5) {
            cancel.setVisibility(View.VISIBLE);
        } else {
            cancel.setVisibility(View.GONE);
        }

        if (Integer.parseInt(mOrder.getOs_id()) >= 9) {
            again.setVisibility(View.VISIBLE);
        } else {
            again.setVisibility(View.GONE);
        }

        for (int i = 0; i < mOrder.getOrderList().size(); i++) {
            // Each row is inflated with lineOrder as parent but not attached, then added
            // explicitly; the adapter's view holder is reused only to find the row's fields.
            IngoodsAdapter.OrderLineViewHolder holder = new IngoodsAdapter.OrderLineViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_ingoods_list_detail, lineOrder, false));

            holder.tvName.setText(mOrder.getOrderList().get(i).getGi_name());
            holder.tvModel.setText("规格：" + mOrder.getOrderList().get(i).getGi_model());
            holder.tvPrice.setText("单价：￥" + mOrder.getOrderList().get(i).getOl_price());
            holder.tvNum.setText("数量：" + mOrder.getOrderList().get(i).getOl_amount());
            // Line money is price times quantity rounded to 2 places, for example "12.5" × "3"
            // gives 37.5.
            holder.tvMoney.setText("￥" + getUtil().round(Float.parseFloat(mOrder.getOrderList().get(i).getOl_price()) * Integer.parseInt(mOrder.getOrderList().get(i).getOl_amount()), 2));
            lineOrder.addView(holder.itemView);
        }

        // Sum of all line quantities, for example lines of 2 and 1 give 3; an empty list gives 0.
        int totalAmount = 0;
        for (int i = 0; i < mOrder.getOrderList().size(); i++) {
            totalAmount += Integer.parseInt(mOrder.getOrderList().get(i).getOl_amount());
        }
        tvTotalAmount.setText(getContext().getString(R.string.total_amount_) + totalAmount);

        // Accumulated as a float and rounded once at the end: 2 × 10.5 + 1 × 4 gives 25.0.
        float total = 0;
        for (int i = 0; i < mOrder.getOrderList().size(); i++) {
            total += Integer.parseInt(mOrder.getOrderList().get(i).getOl_amount()) * Float.parseFloat(mOrder.getOrderList().get(i).getOl_price());
        }
        tvTotalMoney.setText("需付款:￥" + getUtil().round(Double.valueOf(total), 2));
    }

    /**
     * Cancels the order directly when the condition below holds, otherwise shows a dialog that
     * offers to phone customer service.
     */
    private void cancel() {
        // && binds tighter than ||, so this reads (al_id is 0 and pay_id below 20) or os_id is 1;
        // any new order therefore takes the direct path.
        if (Integer.parseInt(mOrder.getAl_id()) == 0 && Integer.parseInt(mOrder.getPay_id()) < 20 || Integer.parseInt(mOrder.getOs_id()) == 1) {
            addDisposable(mDataManager.cancelOrder(mOrder.getOi_id()).compose(RxUtils.<Success>ioToMain(this)).subscribe(new Consumer<Success>() {
                @Override
                public void accept(@NonNull Success success) throws Exception {
                    if (success.isSuccess()) {
                        // RefreshMessage is posted before the dialog so EventBus subscribers can
                        // reload their data.
                        EventBus.getDefault().post(new RefreshMessage());
                        mDialog = new AlertDialog.Builder().setTypeColor(R.color.red).setTitle(getString(R.string.tip)).setMessage("删除成功").setNeutral(getString(R.string.i_know), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                                getFragmentManager().popBackStack();
                            }
                        }).build();
                        // Not cancelable, so only the button closes it, and that button also pops
                        // this fragment off the back stack.
                        mDialog.setCancelable(false);
                        mDialog.show(getFragmentManager(), null);
                    } else {
                        // A false result is reported through onDialogHide, while request errors
                        // reach ComConsumer.
                        onDialogHide(new ComException("删除失败，请稍后再试！"));
                    }
                }
            }, new ComConsumer(this)));
        } else {
            SpannableString span = new SpannableString("取消该笔订单，需要联系平台客服 请拨打400-123-4567");
            // Index 19 is where the number begins in the message, so the colour and underline
            // cover only the number through to the end of the text.
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary)), 19, span.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            span.setSpan(new UnderlineSpan(), 19, span.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mDialog = new AlertDialog.Builder().setTitle("取消订单").setMessage(span).setPositive("拨打", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // Dials the same number shown in the message.
                    getUtil().call(IngoodsDetailFragment.this, "400-123-4567");
                }
            }).setNegative("取消", null).build();
            mDialog.show(getFragmentManager(), null);
        }
    }

    private void pay() {
        // The parsed pay_id is used as the key into Config.getPayModes() to choose the payment
        // channel passed with the order id.
        addDisposable(new RxPing((AppCompatActivity) getActivity()).payOnline(mOrder.getOi_id(), Config.getPayModes().get(Integer.parseInt(mOrder.getPay_id())).getPayChannel()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer o) throws Exception {
                // Any result other than RxPing.SUCCESS is shown as a payment failure, and nothing
                // else happens.
                if (o != RxPing.SUCCESS) {
                    onDialogHide(new ComException("支付失败，请稍后再试"));
                    return;
                }
                // On success, as in cancel, listeners are told to refresh and a non-cancelable
                // dialog closes this screen when dismissed.
                EventBus.getDefault().post(new RefreshMessage());
                mDialog = new AlertDialog.Builder().setTitle(getString(R.string.tip)).setMessage("支付成功").setNeutral(getString(R.string.i_know), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        getFragmentManager().popBackStack();
                    }
                }).build();
                mDialog.setCancelable(false);
                mDialog.show(getFragmentManager(), null);
            }
        }, new ComConsumer(this)));
    }

    /**
     * Copies every order line into a ServiceProduct and opens PayFragment with them, the order's
     * p_id and its id.
     */
    private void again() {
        List<ServiceProduct> products = new ArrayList<>();
        for (int i = 0; i < mOrder.getOrderList().size(); i++) {
            ServiceProduct product = new ServiceProduct();
            product.setGi_id(mOrder.getOrderList().get(i).getGi_id());
            // The price comes from the order line, so the new order starts from the old prices.
            product.setGi_price(mOrder.getOrderList().get(i).getOl_price());
            product.setGi_model(mOrder.getOrderList().get(i).getGi_model());
            product.setGi_shortname(mOrder.getOrderList().get(i).getGi_shortname());
            product.setGi_unit(mOrder.getOrderList().get(i).getGi_unit());
            // The old quantity goes into gi_total, so PayFragment opens with the same amounts.
            product.setGi_total(Integer.parseInt(mOrder.getOrderList().get(i).getOl_amount()));
            products.add(product);
        }
        // add rather than replace keeps this fragment under PayFragment in R.id.content, so going
        // back returns here.
        getFragmentManager().beginTransaction().add(R.id.content, PayFragment.newInstance(Integer.parseInt(mOrder.getP_id()), products, mOrder.getOi_id())).addToBackStack(PayFragment.class.getSimpleName()).commit();
    }

    @OnClick({R.id.cancel_order, R.id.iv_call, R.id.again_order, R.id.pay_order})
    void click(View v) {
        // One handler for all four bound clicks, chosen by view id.
        switch (v.getId()) {
            case R.id.iv_call:
                final List<SingleDialog.Single> singles = new ArrayList<>();
                singles.add(new SingleDialog.Single(0, "联系平台客服", "400-123-4567"));
                singles.add(new SingleDialog.Single(0, "联系服务商", mOrder.getProvider_tel()));
                // The driver entry appears only while the order is being delivered (code 6) and a
                // driver number is present.
                if (!isEmpty(mOrder.getDriver_tel()) && Integer.parseInt(mOrder.getOs_id()) == 6) {
                    singles.add(new SingleDialog.Single(0, "联系司机", mOrder.getDriver_tel()));
                }
                singleDialog = SingleDialog.newInstance(singles);
                singleDialog.setSingleClickListener(new SingleDialog.SingleClickListener() {
                    @Override
                    public void click(int position) {
                        // position indexes the same singles list the dialog was built from, so the
                        // dialed number matches the tapped row.
                        getUtil().call(IngoodsDetailFragment.this, singles.get(position).getMessage());
                    }
                });
                singleDialog.show(getFragmentManager(), null);
                break;
            case R.id.cancel_order:
                cancel();
                break;
            case R.id.pay_order:
                pay();
                break;
            case R.id.again_order:
                again();
                break;
        }
    }
}
