/*
 * Shows the details of one delivery order and lets the courier settle it, hand it to another
 * employee, return it, or roll a delivered order back to delivery. The order ID comes in through
 * the arguments, and three presenter requests go out from onActivityCreated. Their results come
 * back through the view callbacks: getOrderMoney stores the amount for the settlement dialog,
 * getEmployeeList or noEmployeeList wire the transfer button, and showDetail fills the screen and
 * sets the action listeners. Dialog buttons call the presenter again, and completeOrder,
 * transferOrder and backOrder post an EventBus message and pop this fragment on success. One
 * mDialog field and one builder are shared by these steps.
 */
package com.evdelin.pysy.ui.main.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.BaseMvpFragment;
import com.evdelin.pysy.data.Config;
import com.evdelin.pysy.data.bean.BalanceInfo;
import com.evdelin.pysy.data.bean.Employee;
import com.evdelin.pysy.data.bean.OrderAddress;
import com.evdelin.pysy.data.bean.OrderDetail;
import com.evdelin.pysy.data.bean.OrderProduct;
import com.evdelin.pysy.data.bean.ReturnInfo;
import com.evdelin.pysy.data.bean.ReturnMoney;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.data.bean.SuccessI;
import com.evdelin.pysy.di.component.FragmentComponent;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.event.BackMessage;
import com.evdelin.pysy.event.CompleteMessage;
import com.evdelin.pysy.event.TranMessage;
import com.evdelin.pysy.mvp.main.fragment.OrderDetailContract;
import com.evdelin.pysy.mvp.main.fragment.OrderDetailPresenter;
import com.evdelin.pysy.utils.DoubleUtil;
import com.evdelin.pysy.weight.dialog.AlertDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Passive MVP view. It holds no order data beyond id and returnPrice, and each click handler
 * captures the OrderDetail or employee list that was current when it was set.
 */
public class OrderDetailFragment extends BaseMvpFragment<OrderDetailPresenter> implements OrderDetailContract.View {

    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_transfer)
    TextView tvTransfer;
    @BindView(R.id.tv_oid)
    TextView tvOid;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_contacter)
    TextView tvContacter;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.line_product)
    LinearLayout lineProduct;
    @BindView(R.id.tv_totalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_totalFreight)
    TextView tv_totalFreight;
    @BindView(R.id.tv_discount_money)
    TextView tv_discount_money;
    @BindView(R.id.rl_discount)
    RelativeLayout rl_discount;
    @BindView(R.id.tv_orderMoney)
    TextView tv_orderMoney;
    @BindView(R.id.tv_collectionMoney)
    TextView tvCollectionMoney;
    @BindView(R.id.tv_memo)
    TextView tvMemo;
    @BindView(R.id.ll_return)
    LinearLayout ll_return;
    @BindView(R.id.tv_return_money)
    TextView tv_return_money;
    @BindView(R.id.tv_return_percent)
    TextView tv_return_percent;
    @BindView(R.id.tv_return_time)
    TextView tv_return_time;
    @BindView(R.id.ll_ePay)
    LinearLayout ll_ePay;
    @BindView(R.id.tv_eTicket_pay)
    TextView tv_eTicket_pay;
    @BindView(R.id.ll_btf)
    LinearLayout ll_btf;
    @BindView(R.id.tv_btf_name)
    TextView tv_btf_name;
    @BindView(R.id.tv_red_packet)
    TextView tv_red_packet;
    @BindView(R.id.tv_pay_method)
    TextView tv_pay_method;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_arrived_time)
    TextView tv_arrived_time;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_back2)
    TextView tvBack2;
    @BindView(R.id.rl_return)
    RelativeLayout rl_return;
    @BindView(R.id.tv_back_state)
    TextView tvBackState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    /**
     * Holds the dialog being shown. Each pop method assigns it before show(), so the button
     * listeners can dismiss it through this field.
     */
    private AlertDialog mDialog;
    /**
     * Created in onActivityCreated and handed to the presenter only when a settlement is
     * confirmed.
     */
    private RxPermissions rxPermissions;
    /**
     * Shared by every section of showDetail, which clears it before each use. popBackOrder uses
     * its own local builder.
     */
    private SpannableStringBuilder builder;
    /**
     * Order ID from the arguments. It is sent as a string to getReturnMoney, as an int to
     * getDetail, and as orderId to the transfer and return requests.
     */
    private int id;
    /**
     * Set by getOrderMoney and shown in the settlement dialog. It stays 0 until that callback
     * runs.
     */
    private float returnPrice = 0;

    public OrderDetailFragment() {
    }

    //创建一个OrderDetailFragment实例
    public static OrderDetailFragment newInstance(int id) {
        // The "id" key must match the one read in onCreate. Fragment arguments are restored when
        // the system recreates the fragment, so the ID survives that.
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        OrderDetailFragment fragment = new OrderDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //在创建OrderDetailFragment时，读取订单ID
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to have been made by newInstance; a fragment with no arguments
        // gets null here and throws.
        id = getArguments().getInt("id");
    }

    @SuppressLint("CheckResult")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The shared builder is made here, before any request that leads to showDetail, which
        // depends on it.
        rxPermissions = new RxPermissions(getActivity());//基于RxJava的权限请求
        builder = new SpannableStringBuilder();//一个字符串构造器
        //获取员工列表
        mPresenter.getEmployeeList();
        // The three requests go out one after another. Nothing here orders their replies, so the
        // transfer button has no listener until the employee reply arrives, and returnPrice stays
        // 0 until the return-money reply arrives.
        mPresenter.getReturnMoney(String.valueOf(id));
        //获取订单详情 － 根据订单ID
        mPresenter.getDetail(id);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The navigation arrow goes through the activity's back handling, so it leaves this screen
        // the same way the system back key does.
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        tb.inflateMenu(R.menu.menu_order_detail);
        // Tints the icon of the first menu item only, so the menu must have at least one item. Its
        // click handler is set later in showDetail.
        getUtil().alterColor(tb.getMenu().getItem(0).getIcon(), R.color.white);
    }

    @Override
    public void getOrderMoney(ReturnMoney returnMoney) {
        // Only stored here; it is read when the settlement dialog is built in createCompleteView.
        returnPrice = returnMoney.getReturn_money();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showDetail(OrderDetail orderDetail) {
        // A status of 5 means "in delivery". Any other value takes the delivered branch. Each
        // branch hides the buttons that do not apply and sets listeners on the ones that do.
        if (isSending(orderDetail.getOsId())) {
            //如果是派送中
            tvState.setText("派送中");
            tvBackState.setVisibility(View.GONE);
            tvComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a minimal Order holding just what the settlement dialog reads: ID,
                    // item list, total price and contact name.
                    com.evdelin.pysy.data.bean.Order order = new com.evdelin.pysy.data.bean.Order();
                    order.setOId(orderDetail.getOId());
                    order.setOrderList(orderDetail.getOrderList());//商品列表
                    // Goods total plus freight. For example, "100.00" and "5.00" parse to 105.0,
                    // which formatMoney then formats.
                    order.setTotalPrice(DoubleUtil.formatMoney((Float.parseFloat(orderDetail.getTotalPrice())
                            + Float.parseFloat(orderDetail.getFreightprice())), true));//总价+总运费
                    OrderAddress address = new OrderAddress();
                    address.setContacter(orderDetail.getContacter());//收货人
                    order.setAddress(address);

                    popComplete(order);
                }
            });
            tvHistory.setVisibility(View.GONE);
            tvBack2.setVisibility(View.GONE);
            tvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the return dialog. Operate 0 selects the return path in popTrans, so
                    // the employee list is never read and null is allowed.
                    popTrans(null, 0, id);
                }
            });
        } else {
            tvState.setText("已送达");
            tvBackState.setVisibility(View.VISIBLE);
            // Status 3 means the money is already settled. The second branch needs status 1 and a
            // positive pay ID other than 1, so pay ID 22 with status 1 shows "backing". Pay ID 1
            // falls to the third branch whatever its status, unless the status is 3. Other
            // combinations leave the label text and the tvBack2 visibility as the layout set them.
            if (Integer.parseInt(orderDetail.getOStatus()) == 3) {
                tvBackState.setText(R.string.backed_money);
                tvBackState.setTextColor(Color.parseColor("#00AF6B"));
                tvBack2.setVisibility(View.GONE);
            } else if (Integer.parseInt(orderDetail.getPayId()) > 0 && Integer.parseInt(orderDetail.getOStatus()) == 1 && Integer.parseInt(orderDetail.getPayId()) != 1) {
                //如果是 已送达，且支付方式不是货到付款，要转账的，显示申请退单
                tvBackState.setText(R.string.backing_money);
                tvBackState.setTextColor(Color.parseColor("#777777"));
                tvBack2.setVisibility(View.VISIBLE);
            } else if (Integer.parseInt(orderDetail.getPayId()) == 1) {//货到付款，还没有退单的
                tvBackState.setText(R.string.unback_money);
                tvBackState.setTextColor(Color.parseColor("#FF5351"));//设置 红色
                tvBack2.setVisibility(View.VISIBLE);//申请退单 按钮可见
            }
            tvTransfer.setVisibility(View.GONE);
            tvComplete.setVisibility(View.GONE);//已经送达的，不需要完成订单和取消订单
            tvBack.setVisibility(View.GONE);
            tvHistory.setVisibility(View.VISIBLE);
            tvHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds the customer's history on top of this fragment in the same container.
                    // Because it goes on the back stack, pressing back returns here with this
                    // screen intact.
                    getFragmentManager().beginTransaction()
                            .add(R.id.content, ClientHistoryFragment.newInstance(orderDetail.getCId()),
                                    ClientHistoryFragment.class.getSimpleName())
                            .addToBackStack(ClientHistoryFragment.class.getSimpleName())
                            .commit();
                }
            });
            // The listener is set whichever branch above ran. It only has an effect when that
            // branch made tvBack2 visible.
            tvBack2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popBackOrder(orderDetail);
                }
            });

        }

        // Looks up the pay mode by numeric pay ID in Config and shows an empty string when there
        // is no entry. tv_pay_method below shows the local name table from getPayMethod instead.
        tvPayWay.setText(Config.getPayModes().get(Integer.parseInt(orderDetail.getPayId())) != null ?
                Config.getPayModes().get(Integer.parseInt(orderDetail.getPayId())).getPayName() : "");
        tv_pay_method.setText(getPayMethod(orderDetail.getPayId()));

        //收货人
        builder.clear();
        if (!TextUtils.isEmpty(orderDetail.getCName())) {
            builder.append(orderDetail.getContacter()).append("(").append(orderDetail.getCName()).append(")");
        } else {
            builder.append(orderDetail.getContacter());
        }
        // Colors only the "(name)" suffix, because the span starts right after the contact name.
        // For example, "Li" plus "Shop" gives "Li(Shop)", and the span runs from 2 to 8. When
        // CName is empty, start equals length and the span is empty.
        builder.setSpan(new ForegroundColorSpan(getColor(R.color.colorPrimary)), orderDetail.getContacter().length(), builder.length(),
                SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        tvContacter.setText(builder);
        //电话
        tvPhone.setText(orderDetail.getTel());

        builder.clear();
        builder.append(orderDetail.getStreet());
        builder.append(orderDetail.getAddress());
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_dark)), 0, builder.length(),
                SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        // append keeps the label text the layout already holds and adds the colored value after
        // it. The same pattern is used for the ID, time and money fields below.
        tvAddress.append(builder);
        //订单ID
        tvOid.append(orderDetail.getOId());
        //订单时间
        builder.clear();
        // Drops the first five characters, so a "yyyy-MM-dd HH:mm" value is shown from the month
        // on. A string shorter than five characters throws.
        builder.append(orderDetail.getDTime().substring(5));
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red)), 0, builder.length(),
                SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        tvTime.append(builder);
        //商品列表
        showOrder(orderDetail.getOrderList());
        //商品总价
        builder.clear();
        builder.append(orderDetail.getTotalPrice());
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                R.color.green_dark)), 0, builder.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        tvTotalMoney.append(builder);
        // The freight string is parsed as a float, and exactly zero hides the freight row. The
        // discount uses the same rule below.
        if (Float.parseFloat(orderDetail.getFreightprice()) == 0) {
            tv_totalFreight.setVisibility(View.GONE);
        } else {
            //商品运费
            builder.clear();
            builder.append(orderDetail.getFreightprice());
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                    R.color.green_dark)), 0, builder.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_totalFreight.append(builder);
        }

        //折扣
        if (Float.parseFloat(orderDetail.getDiscountPrice()) == 0) {
            rl_discount.setVisibility(View.GONE);
        } else {
            rl_discount.setVisibility(View.VISIBLE);
            builder.clear();
            builder.append(orderDetail.getDiscountPrice());
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                    R.color.red)), 0, builder.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_discount_money.append(builder);
        }

        //订单金额-实际需要付款金额
        float orderMoney = Float.parseFloat(orderDetail.getTotalPrice()) + Float.parseFloat(orderDetail.getFreightprice())
                - Float.parseFloat(orderDetail.getDiscountPrice());
        builder.clear();
        builder.append(DoubleUtil.formatMoney(orderMoney, true));
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                R.color.green_dark)), 0, builder.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_orderMoney.append(builder);
        //代收额
        builder.clear();
        builder.append(orderDetail.getCollectionPrice());
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                R.color.green_dark)), 0, builder.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        tvCollectionMoney.append(builder);
        //备注
        if (TextUtils.isEmpty(orderDetail.getMemo())) {
            tvMemo.setVisibility(View.GONE);
        } else {
            builder.clear();
            builder.append(orderDetail.getMemo());
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_dark)), 0, builder.length(),
                    SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            tvMemo.append(builder);
            tvMemo.setVisibility(View.VISIBLE);
        }

        // Pay IDs above 19, such as 22 and 24 in getPayMethod, show the balance block. Its texts
        // are filled only when balance info is present.
        if (Integer.parseInt(orderDetail.getPayId()) > 19) {
            ll_btf.setVisibility(View.VISIBLE);
            if (orderDetail.getBalance() != null) {
                BalanceInfo balanceInfo = orderDetail.getBalance();
                tv_red_packet.setText(balanceInfo.getTicket() + "：");
                tv_btf_name.setText(balanceInfo.getName());
            }
        } else {
            ll_btf.setVisibility(View.GONE);
        }

        // Compared as the string "6" (e-ticket). The ticket row shows only when balance info
        // exists and its ticket text is not empty.
        if (orderDetail.getPayId().equals("6") && orderDetail.getBalance() != null && !TextUtils.isEmpty(orderDetail.getBalance().getTicket())) {
            ll_ePay.setVisibility(View.VISIBLE);
            tv_eTicket_pay.setText(orderDetail.getBalance().getTicket());
        } else {
            ll_ePay.setVisibility(View.GONE);
        }
        ReturnInfo returnInfo = orderDetail.getAccount();
        if (returnInfo != null) {
            ll_return.setVisibility(View.VISIBLE);
            tv_order_time.setText(orderDetail.getOTime());
            tv_arrived_time.setText(orderDetail.getFTime());
            tv_return_money.setText("￥" + returnInfo.getMoney());
            if (!TextUtils.isEmpty(returnInfo.getRatio())) {
                // The ratio arrives as a fraction. For example, "0.05" is shown as "5%".
                tv_return_percent.setText(new BigDecimal(returnInfo.getRatio()).movePointRight(2)
                        .stripTrailingZeros().toPlainString() + "%");
            }
            // The money string must parse as a float. With no date and a money value of 0, the row
            // shows the "customer has not confirmed receipt" text. Otherwise it shows the date,
            // which can be empty when the money is not 0.
            float money = Float.parseFloat(returnInfo.getMoney());
            if (TextUtils.isEmpty(returnInfo.getDate()) && (money == 0)) {
                tv_return_time.setText("客户未确认收货...");
            } else {
                tv_return_time.setText(returnInfo.getDate());
            }
        } else {
            ll_return.setVisibility(View.GONE);
        }
        // Set here because it needs this order's phone number. Any menu item click dials that
        // number.
        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                getUtil().call(OrderDetailFragment.this, orderDetail.getTel());
                return false;
            }
        });
    }

    /**
     * Maps only the five known string IDs, and any other ID gives an empty string. The value is
     * matched as text, so "01" would not match "1".
     */
    private String getPayMethod(String payId) {
        String result = "";
        switch (payId) {
            case "1":
                result = "货到付款";
                break;
            case "2":
                result = "余额";
                break;
            case "6":
                result = "电子水票";
                break;
            case "22":
                result = "支付宝";
                break;
            case "24":
                result = "微信";
                break;
        }
        return result;
    }

    /**
     * Builds the rollback question: the order ID, then each item's name, amount and unit joined
     * without separators, then the fixed phrase.
     */
    private void popBackOrder(OrderDetail order) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("订单：").append(order.getOId());
        for (int i = 0; i < order.getOrderList().size(); i++) {
            builder.append(order.getOrderList().get(i).getGsName()).
                    append(order.getOrderList().get(i).getGAmount()).
                    append(order.getOrderList().get(i).getGUnit());
        }
        builder.append("已送达尚未结算完成").append("，确认要回到正在派送的状态吗？");
        // The red span starts at the first "已" in the text and runs 9 characters, the length of
        // "已送达尚未结算完成". It therefore lands on that phrase only when no earlier "已" appears in the
        // ID or item names.
        builder.setSpan(new ForegroundColorSpan(getColor(R.color.red)),
                builder.toString().indexOf("已"), builder.toString().indexOf("已") + 9,
                SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

        mDialog = new AlertDialog.Builder()
                .setTypeColor(R.color.red)
                .setTitle("订单回退")
                .setMessage(builder)
                .setNegative("取消", null)
                .setPositive("确认回退", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The result comes back through backOrder(SuccessI).
                        mPresenter.backOrder(Integer.parseInt(order.getOId()));
                        mDialog.dismiss();
                    }
                })
                .build();
        mDialog.show(getFragmentManager(), null);
    }

    @Override
    public void completeOrder(Success success) {
        // On success, other screens are notified through CompleteMessage before this fragment is
        // popped. On failure, the error goes through onDialogHide.
        if (success.isSuccess()) {
            EventBus.getDefault().post(new CompleteMessage());
            getFragmentManager().popBackStack();
            Toast.makeText(getContext(), "结算成功！", Toast.LENGTH_SHORT).show();
        } else {
            onDialogHide(new ComException("结算失败，请稍后重试！"));
        }
    }

    @Override
    public void transferOrder(Success success) {
        // Handles both the transfer result and the return result from popTrans, since both go
        // through transferOrder.
        if (success.isSuccess()) {
            EventBus.getDefault().post(new TranMessage());
            getFragmentManager().popBackStack();
            Toast.makeText(getContext(), "退单/转单成功！", Toast.LENGTH_SHORT).show();
        } else {
            onDialogHide(new ComException("退单/转单失败，请稍后重试！"));
        }
    }

    @Override
    public void getEmployeeList(List<Employee> employees) {
        // The list is captured in the listener, so the transfer button opens with whichever list
        // arrived most recently. A refresh from the dialog replaces this listener.
        tvTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popTrans(employees, 1, id);
            }
        });
    }

    @Override
    public void noEmployeeList() {
        // An empty list rather than null, so popTrans shows the "no employees, refresh" dialog. A
        // null list would show the "fetch failed" dialog instead.
        tvTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popTrans(new ArrayList<Employee>(), 1, id);
            }
        });
    }

    @Override
    public void backOrder(SuccessI result) {
        // Unlike the other two results, the toast and the BackMessage come after the pop.
        if (result.isSuccess()) {
            getFragmentManager().popBackStack();
            Toast.makeText(getContext(), "退单成功！", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new BackMessage());
        } else {
            onDialogHide(new ComException("退单失败，请稍后重试！"));
        }
    }

    /**
     * Status code 5 means "in delivery". A status that is not a number throws
     * NumberFormatException.
     */
    private boolean isSending(String orderType) {
        boolean isSending = false;
        if (Integer.parseInt(orderType) == 5) {
            isSending = true;
        }
        return isSending;
    }

    /**
     * Inflates one row per product with attachToRoot false, so the parent's layout params apply,
     * and then adds the row itself. The ViewHolder only fills the row and is not kept.
     */
    private void showOrder(List<OrderProduct> orderList) {
        for (int i = 0; i < orderList.size(); i++) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = inflater.inflate(R.layout.layout_order_detail, lineProduct, false);
            new ViewHolder(view, orderList.get(i));
            lineProduct.addView(view);
        }

    }

    /**
     * The settlement dialog has a single neutral button, so it offers no cancel button.
     */
    private void popComplete(final com.evdelin.pysy.data.bean.Order order) {
        mDialog = new AlertDialog.Builder()
                .setTypeColor(R.color.colorPrimary)
                .setTitle("订单结算")
                .setView(createCompleteView(order))
                .setNeutral("确认结算", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the permission helper made in onActivityCreated together with the
                        // order ID. The result comes back through completeOrder.
                        mPresenter.completeOrder(rxPermissions, Integer.parseInt(order.getOId()));
                        mDialog.dismiss();
                    }
                })
                .build();
        mDialog.show(getFragmentManager(), null);
    }

    /**
     * @param employees
     * @param operate   1--转单  其他--退单
     */
    private void popTrans(final List<Employee> employees, final int operate, final int orderId) {
        if (operate == 1) {
            if (employees != null) {
                if (employees.size() == 0) {
                    mDialog = new AlertDialog.Builder()
                            .setTitle(getString(R.string.tip))
                            .setMessage("没有员工，试试刷新！")
                            .setPositive("刷新", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Requests the list again. The reply re-wires tvTransfer
                                    // through getEmployeeList or noEmployeeList, so the next click
                                    // uses the new list.
                                    mPresenter.getEmployeeList();
                                    mDialog.dismiss();
                                }
                            })
                            .setNegative(getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mDialog.dismiss();
                                }
                            })
                            .build();
                    mDialog.show(getFragmentManager(), null);
                } else {
                    // Names are added in list order, so a spinner position is also an index into
                    // employees.
                    List<String> data = new ArrayList<>();
                    for (int i = 0; i < employees.size(); i++) {
                        data.add(employees.get(i).getName());
                    }
                    final View view = createTransView(data);
                    mDialog = new AlertDialog.Builder()
                            .setTitle(getString(R.string.transfer_order))
                            .setView(view)
                            .setPositive(getString(R.string.sure), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The tag holds the position last reported by the spinner
                                    // listener in createTransView. It must have been set before
                                    // the user confirms, because a null tag fails on unboxing.
                                    int position = (int) view.getTag();
                                    // Sends the logged-in user's ID as the sender, the chosen
                                    // employee's ID as the receiver, the fixed reason "转单" and
                                    // operate 1.
                                    mPresenter.transferOrder(orderId, MyApp.getLoginInfo().getId(),
                                            employees.get(position).getId(), "转单", operate);
                                    mDialog.dismiss();
                                }
                            })
                            .setNegative(getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mDialog.dismiss();
                                }
                            })
                            .build();
                    mDialog.show(getFragmentManager(), null);
                }
            } else {
                mDialog = new AlertDialog.Builder()
                        .setTitle(getString(R.string.tip))
                        .setMessage("员工获取失败，请重新获取！")
                        .setPositive(getString(R.string.sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPresenter.getEmployeeList();
                                mDialog.dismiss();
                            }
                        })
                        .setNegative(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                            }
                        })
                        .build();
                mDialog.show(getFragmentManager(), null);
            }
        } else {
            // A fixed list of return reasons. The chosen reason's text, not its index, is what
            // gets sent.
            final List<String> data = new ArrayList<>();
            data.add("超出配送范围");
            data.add("暂无此商品");
            data.add("订单错误，无法联系用户");
            data.add("其他原因");
            final View view = createBackView(data);
            mDialog = new AlertDialog.Builder()
                    .setTitle(getString(R.string.back_order))
                    .setView(view)
                    .setPositive(getString(R.string.sure), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = (int) view.getTag();
                            // A return has no sender or receiver employee, so both IDs are sent as
                            // empty strings along with the reason text.
                            mPresenter.transferOrder(orderId, "",
                                    "", data.get(position), operate);
                            mDialog.dismiss();
                        }
                    })
                    .setNegative(getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                        }
                    })
                    .build();
            mDialog.show(getFragmentManager(), null);

        }
    }

    /**
     * Shows the contact name, the item list and returnPrice. The goods and freight total set on
     * the Order is not read here.
     */
    private View createCompleteView(com.evdelin.pysy.data.bean.Order order) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_complete, null, false);
        ((TextView) view.findViewById(R.id.tv_name)).setText(order.getAddress().getContacter());
        TextView tvContent = view.findViewById(R.id.tv_content);
        // Lays items out two per line. After an odd index a line break follows, and after an even
        // index two spaces follow unless it is the last item. For three items A, B and C this
        // gives "A  B\nC".
        for (int i = 0; i < order.getOrderList().size(); i++) {
            tvContent.append(order.getOrderList().get(i).getGsName() + " " +
                    order.getOrderList().get(i).getGAmount() + order.getOrderList().get(i).getGUnit());
            if (i % 2 != 0) {
                tvContent.append("\n");
            } else {
                if (i != order.getOrderList().size() - 1) {
                    tvContent.append("  ");
                }
            }
        }
        ((TextView) view.findViewById(R.id.tv_c)).setText(DoubleUtil.formatMoney(returnPrice, true));
        return view;
    }

    /**
     * Spinner over the given reason texts. The chosen position is stored as a tag on the returned
     * view, which the confirm button reads.
     */
    private View createBackView(final List<String> data) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_trans, null, false);
        AppCompatSpinner spinner = view.findViewById(R.id.sp_employees);
        spinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, data));
        spinner.setSelection(0);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view1, int position, long id) {
                // Sets the tag on the captured outer view, not on view1, the spinner row, because
                // the dialog's button reads the tag from the outer view.
                view.setTag(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return view;
    }

    /**
     * Same as createBackView but used for the employee names. The tag again holds the chosen index
     * into the list.
     */
    private View createTransView(final List<String> data) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_trans, null, false);
        AppCompatSpinner spinner = view.findViewById(R.id.sp_employees);
        spinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, data));
        spinner.setSelection(0);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view1, int position, long id) {
                view.setTag(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return view;
    }

    /**
     * Fills one product row from an OrderProduct: name and model joined without a space, then
     * amount and price.
     */
    private class ViewHolder {
        View view;
        TextView tvContent;
        TextView tvAmount;
        TextView tvPrice;

        ViewHolder(View view, OrderProduct orderProduct) {
            this.view = view;
            tvContent = view.findViewById(R.id.tv_content);
            tvContent.setText(orderProduct.getGName() + orderProduct.getGModel());
            tvAmount = view.findViewById(R.id.tv_amount);
            tvAmount.setText(orderProduct.getGAmount());
            tvPrice = view.findViewById(R.id.tv_price);
            tvPrice.setText(orderProduct.getGPrice());
        }

    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_order_detail;
    }

    /**
     * Hands this fragment to the component. mPresenter is used from onActivityCreated on, so it
     * must be set by then.
     */
    @Override
    protected void injectPresenter(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }
}
