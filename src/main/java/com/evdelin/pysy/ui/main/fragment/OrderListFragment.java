/*
 * Shows one tab of delivery orders, chosen by the state argument, as a paged list. The list
 * reloads from page 0 on pull-to-refresh, resume, a sort change and several EventBus messages.
 * getData asks the presenter for 20 orders per page with the current state, page number and
 * optional coordinates. showOrderList then replaces the list for page 0 or appends to it, and
 * advances pageNum only when a full page arrives. Tapping an order opens an action sheet that
 * depends on the tab. Presenter success callbacks post EventBus messages, and the matching tab
 * removes the row at mPosition or reloads. Only the GETED tab gets location tracking, the sort
 * popup, the map link and the manual refresh button.
 */
package com.evdelin.pysy.ui.main.fragment;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.LazyMvpFragment;
import com.evdelin.pysy.data.bean.Employee;
import com.evdelin.pysy.data.bean.Order;
import com.evdelin.pysy.data.bean.ReturnMoney;
import com.evdelin.pysy.data.bean.SelectMenuBean;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.data.bean.SuccessI;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.di.component.FragmentComponent;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.event.AcceptMessage;
import com.evdelin.pysy.event.BackMessage;
import com.evdelin.pysy.event.CompleteMessage;
import com.evdelin.pysy.event.PushMessage;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.event.RefreshOrderListEvent;
import com.evdelin.pysy.event.TranMessage;
import com.evdelin.pysy.mvp.main.fragment.OrderListContract;
import com.evdelin.pysy.mvp.main.fragment.OrderListPresenter;
import com.evdelin.pysy.ui.main.adapter.OrderAdapter;
import com.evdelin.pysy.ui.main.adapter.OrderVpAdapter;
import com.evdelin.pysy.ui.main.adapter.SelectMenuAdapter;
import com.evdelin.pysy.utils.DoubleUtil;
import com.evdelin.pysy.utils.ListUtils;
import com.evdelin.pysy.utils.LogUtil;
import com.evdelin.pysy.utils.location.LocationCore;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.CountLayout;
import com.evdelin.pysy.weight.MySwipeRefreshLayout;
import com.evdelin.pysy.weight.dialog.AlertDialog;
import com.evdelin.pysy.weight.dialog.SingleDialog;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;
import com.evdelin.pysy.weight.recyadapter.adapter.ExpectAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderListFragment extends LazyMvpFragment<OrderListPresenter> implements OrderListContract.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key under which newInstance stores the tab state that onCreate reads back.
     */
    private static final String STATE = "state";
    @BindView(R.id.refresh)
    MySwipeRefreshLayout refresh;
    @BindView(R.id.rv_order)
    LoadRecycleView rvOrder;
    @BindView(R.id.tv_go_map)
    TextView tvGoMap;
    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;
    @BindView(R.id.ll_refresh)
    LinearLayout ll_refresh;
    @BindView(R.id.ll_sort_top)
    LinearLayout ll_sort_top;
    @BindView(R.id.ll_sort)
    LinearLayout ll_sort;
    @BindView(R.id.tv_sort_type)
    TextView tv_sort_type;
    @BindView(R.id.iv_right_arrow)
    ImageView iv_right_arrow;
    private OrderAdapter mAdapter;
    /**
     * Zero-based page requested next; onRefresh resets it to 0 and showOrderList advances it after
     * each full page of 20.
     */
    private int pageNum;
    /**
     * Adapter index of the last tapped order. The complete, accept and back event handlers remove
     * the row at this index, so it must still point at the same order when the server replies.
     */
    private int mPosition;
    /**
     * Tab kind from the arguments. It is compared with OrderVpAdapter.PAYED, GETED and SENDED to
     * choose dialogs, layout and which events apply.
     */
    private int state;
    private RxPermissions rxPermissions;
    private SingleDialog mSingleDialog;
    private AlertDialog mDialog;
    /**
     * Staff for the transfer dialog, filled by getEmployeeList. popTrans treats null (no
     * successful fetch yet) differently from an empty list.
     */
    private List<Employee> employees;
    private PopupWindow popupWindow;
    private LocationCore locationCore;
    private SelectMenuAdapter selectMenuAdapter;
    private List<SelectMenuBean> selectMenuBeanList = new ArrayList<>();
    /**
     * Coordinates sent with each list request: empty for the first sort entry, copied from
     * mLat/mLng when the second is picked.
     */
    private String lat = "";
    private String lng = "";
    /**
     * Latest position from the location callback. It is copied into lat/lng only when the location
     * sort is picked, so a later fix does not alter requests until it is picked again.
     */
    private String mLat = "";
    private String mLng = "";
    /**
     * Order whose accept request is pending; acceptOrder updates and posts this exact object.
     */
    private Order mAcceptOrder;

    /**
     * Passes the tab state through the arguments Bundle, so the value survives recreation of the
     * fragment by the system.
     */
    public static OrderListFragment newInstance(int state) {
        OrderListFragment orderListFragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(STATE, state);
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    @Override
    protected void injectPresenter(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    protected void doVisible() {

    }

    @Override
    protected void doInVisible() {

    }

    @Override
    protected void doFirstVisible() {
        // Registered here and unregistered in onDestroyView. The staff list is fetched early so
        // the transfer dialog has it, and the spinner is set before onRefresh so that onResume
        // sees a load in flight.
        EventBus.getDefault().register(this);
        mPresenter.getEmployeeList();
        refresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments were set, as newInstance does; getInt returns 0 if the key is absent.
        state = getArguments().getInt(STATE);
        rxPermissions = new RxPermissions(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts updates only when onViewCreated already built a LocationCore, which happens for
        // the GETED tab alone.
        if (locationCore != null) {
            locationCore.startLocation();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        // Only the GETED tab shows the map link and sort bar and tracks location; other tabs hide
        // both and never create locationCore or popupWindow.
        if (state == OrderVpAdapter.GETED) {
            tvGoMap.setVisibility(View.VISIBLE);
            ll_sort_top.setVisibility(View.VISIBLE);
            initLocation();
            initPopupWindow();
            ll_sort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_right_arrow.setImageResource(R.drawable.iv_arrow_up);
                    // Reattached on every open, so the arrow flips back down however the popup
                    // closes, whether by choosing an entry or otherwise.
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            iv_right_arrow.setImageResource(R.drawable.iv_arrow_down);
                        }
                    });
                    popupWindow.showAsDropDown(ll_sort_top);
                }
            });
            // Manual reload: removes rows first so the list is empty while page 0 loads, and shows
            // the spinner before onRefresh.
            ll_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startAnimation();
                    if (mAdapter != null) {
                        mAdapter.removeAll();
                    }
                    if (refresh != null) {
                        refresh.setRefreshing(true);
                    }
                    onRefresh();
                }
            });
        } else {
            tvGoMap.setVisibility(View.GONE);
            ll_sort_top.setVisibility(View.GONE);
        }
    }

    /**
     * Every resume clears the list and reloads from page 0. Changes made elsewhere, such as in the
     * detail screen, therefore show up without an explicit event. A refresh already in flight (the
     * one doFirstVisible starts just before the first resume) is not sent twice, or both copies of
     * page 0 would end up in the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (refresh != null && refresh.isRefreshing()) {
            return;
        }
        startAnimation();
        if (mAdapter != null) {
            mAdapter.removeAll();
        }
        if (refresh != null) {
            refresh.setRefreshing(true);
        }
        onRefresh();
    }

    /**
     * Builds the adapter over an empty list and wires paging, taps and pull-to-refresh. It must
     * run before any load, because showOrderList and the event handlers use mAdapter.
     */
    private void initView(@Nullable Bundle savedInstanceState) {
        List<Order> orders = new ArrayList<>();
        mAdapter = new OrderAdapter(orders, state);
        rvOrder.setAdapter(mAdapter);
        rvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        // Load-more fetches pageNum, which showOrderList already advanced after the last full
        // page.
        rvOrder.setOnLoadMoreListener(new LoadRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        mAdapter.setOnItemClickListener(new ExpectAdapter.TailClickListener<Order>() {
            @Override
            public void itemClick(int position, final Order order) {
                // Stored before the dialog opens; the later server replies and events act on this
                // index, not on the order object.
                mPosition = position;
                switch (state) {
                    case OrderVpAdapter.PAYED:
                        getNewDialog(position, order);
                        break;
                    case OrderVpAdapter.GETED:
                        getGetedDialog(position, order);
                        break;
                    case OrderVpAdapter.SENDED:
                        getSendedDialog(position, order);
                        break;
                }
                // Each of the three tab branches replaces mSingleDialog with a fresh sheet just
                // before it is shown here.
                mSingleDialog.show(getFragmentManager(), null);
            }

            @Override
            public void loadClick() {

            }

            @Override
            public void bottomClick() {

            }
        });

        refresh.setOnRefreshListener(this);
    }

    private void initLocation() {
        // Stops an older instance before replacing it, so a rebuilt view does not leave two
        // sources writing mLat/mLng.
        if (locationCore != null) {
            locationCore.stopAll();
        }
        locationCore = new LocationCore();
        locationCore.addLocationFun(getActivity(), new LocationCore.LocationResult() {
            @Override
            public void locationSuccess(BDLocation bdLocation) {
                // Each fix overwrites mLat/mLng as decimal strings; failures are ignored, keeping
                // the previous values, which are empty until the first fix.
                if (bdLocation == null) {
                    return;
                }
                mLat = String.valueOf(bdLocation.getLatitude());
                mLng = String.valueOf(bdLocation.getLongitude());
            }

            @Override
            public void locationFail(ComException e) {

            }
        });
    }

    private void initPopupWindow() {
        // Builds the two-entry sort menu with the first entry selected, then creates a focusable
        // popup as wide as the parent and as tall as its content.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_window_select, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_menu);
        setMenuData(true);
        selectMenuAdapter = new SelectMenuAdapter(getActivity(), selectMenuBeanList);
        listView.setAdapter(selectMenuAdapter);
        if (listView.getAdapter() == null) {
            return;
        }
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rebuilds both entries unselected and then marks the tapped one, so exactly one
                // is selected: tapping 1 leaves entry 0 off and entry 1 on.
                selectMenuBeanList.clear();
                setMenuData(false);
                selectMenuBeanList.get(position).setSelected(true);
                // Entry 0 sends empty coordinates; entry 1 sends the last fix, which is still
                // empty strings if no fix has arrived.
                if (position == 0) {
                    lat = "";
                    lng = "";
                } else {
                    lat = mLat;
                    lng = mLng;
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (selectMenuAdapter != null) {
                    selectMenuAdapter.notifyDataSetChanged();
                }
                tv_sort_type.setText(selectMenuBeanList.get(position).getSortType());
                iv_right_arrow.setImageResource(R.drawable.iv_arrow_down);
                // A sort change restarts the list from page 0 with the new coordinates.
                startAnimation();
                if (mAdapter != null) {
                    mAdapter.removeAll();
                }
                if (refresh != null) {
                    refresh.setRefreshing(true);
                }
                onRefresh();
            }
        });
    }

    /**
     * Appends rather than replaces, so callers clear selectMenuBeanList first or it grows past two
     * entries. isSelected affects only the first entry; the second always starts unselected.
     */
    private void setMenuData(boolean isSelected) {
        SelectMenuBean selectMenuBean1 = new SelectMenuBean();
        selectMenuBean1.setSortType("下单时间");
        if (isSelected) {
            selectMenuBean1.setSelected(true);
        } else {
            selectMenuBean1.setSelected(false);
        }
        selectMenuBeanList.add(selectMenuBean1);
        SelectMenuBean selectMenuBean = new SelectMenuBean();
        selectMenuBean.setSortType("距当前位置");
        selectMenuBean.setSelected(false);
        selectMenuBeanList.add(selectMenuBean);
    }

    /**
     * Action sheet for the PAYED tab. The switch index follows the add order: 0 accept, 1 transfer
     * to an employee, 2 the detail entry (added with its flag false), which takes no action, 3
     * call. Reordering entries requires changing the switch to match.
     */
    private void getNewDialog(final int position, final Order order) {
        List<SingleDialog.Single> singles = new ArrayList<>();
        singles.add(new SingleDialog.Single(R.drawable.ic_vec_get, "确认接单"));
        singles.add(new SingleDialog.Single(R.drawable.ic_vec_change, "转单"));
        singles.add(new SingleDialog.Single(R.drawable.ic_vec_detail, "订单详情", "接单后可查看订单详情", false));
        singles.add(new SingleDialog.Single(R.drawable.ic_vec_call, "呼叫号码", order.getAddress().getTel(), true));
        mSingleDialog = SingleDialog.newInstance(singles);
        mSingleDialog.setSingleClickListener(new SingleDialog.SingleClickListener() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 0:
                        // Kept so acceptOrder can update and broadcast this same object once the
                        // server answers.
                        mAcceptOrder = order;
                        // The order id is a numeric string; Integer.parseInt throws
                        // NumberFormatException otherwise.
                        mPresenter.acceptOrder(Integer.parseInt(order.getOId()));
                        break;
                    case 1:
                        // Type 1 picks an employee; type 0, used for returns in the GETED sheet,
                        // shows the reasons dialog instead.
                        popTrans(1, order);
                        break;
                    case 2:
                        break;
                    case 3:
                        mPresenter.call(rxPermissions, order.getAddress().getTel());
                        break;
                }
            }
        });
    }

    /**
     * Action sheet for GETED: 0 settle, 1 return with a reason, 2 transfer, 3 details, 4 call,
     * matching the add order.
     */
    private void getGetedDialog(final int position, final Order order) {
        List<SingleDialog.Single> singles = new ArrayList<>();
        singles.add(new SingleDialog.Single(R.drawable.ic_vec_complete, "订单结算"));
        singles.add(new SingleDialog.Single(R.drawable.ic_vec_return, "退单"));
        singles.add(new SingleDialog.Single(R.drawable.ic_vec_change, "转单"));
        singles.add(new SingleDialog.Single(R.drawable.ic_vec_detail, "订单详情"));
        singles.add(new SingleDialog.Single(R.drawable.ic_vec_call, "呼叫号码", order.getAddress().getTel(), true));
        mSingleDialog = SingleDialog.newInstance(singles);
        mSingleDialog.setSingleClickListener(new SingleDialog.SingleClickListener() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 0:
                        // Settlement goes through the presenter; popComplete below is this view's
                        // side of the contract that shows the settlement dialog.
                        mPresenter.popComplete(order);
                        break;
                    case 1:
                        popTrans(0, order);
                        break;
                    case 2:
                        popTrans(1, order);
                        break;
                    case 3:
                        goDetail(order);
                        break;
                    case 4:
                        mPresenter.call(rxPermissions, order.getAddress().getTel());
                        break;
                }
            }
        });
    }

    /**
     * For SENDED the rollback entry is added only when OStatus is not 3, so every index shifts.
     * With status 3, index 0 is details and 1 is call; otherwise 0 is rollback, 1 details and 2
     * call.
     */
    private void getSendedDialog(final int position, final Order order) {
        List<SingleDialog.Single> singles = new ArrayList<>();
        if (Integer.parseInt(order.getOStatus()) != 3) {
            singles.add(new SingleDialog.Single(R.drawable.ic_vec_return, "订单回退"));
        }
        singles.add(new SingleDialog.Single(R.drawable.ic_vec_detail, "订单详情"));
        singles.add(new SingleDialog.Single(R.drawable.ic_vec_call, "呼叫号码", order.getAddress().getTel(), true));
        mSingleDialog = SingleDialog.newInstance(singles);
        mSingleDialog.setSingleClickListener(new SingleDialog.SingleClickListener() {
            @Override
            public void click(int position) {
                // Re-parses the same status so the switch matches the entries that were actually
                // added.
                if (Integer.parseInt(order.getOStatus()) != 3) {
                    switch (position) {
                        case 0:
                            popBackOrder(order);
                            break;
                        case 1:
                            goDetail(order);
                            break;
                        case 2:
                            mPresenter.call(rxPermissions, order.getAddress().getTel());
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            goDetail(order);
                            break;
                        case 1:
                            mPresenter.call(rxPermissions, order.getAddress().getTel());
                            break;
                    }
                }
            }
        });
    }

    /**
     * Adds the detail fragment over R.id.content with a back-stack entry named after its class, so
     * Back pops it and shows this list again.
     */
    private void goDetail(Order order) {
        LogUtil.d(getActivity().getClass().getSimpleName());
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.content, OrderDetailFragment.newInstance(Integer.parseInt(order.getOId())))
                .addToBackStack(OrderDetailFragment.class.getSimpleName())
                .commit();
    }

    /**
     * Message text: order id, then each item's name, amount and unit joined with no separators,
     * then the fixed tail. The red span starts at the first '已' in the whole text and runs 9
     * characters, the length of the first tail segment '已送达尚未结算完成'.
     */
    private void popBackOrder(final Order order) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("订单：").append(order.getOId());
        for (int i = 0; i < order.getOrderList().size(); i++) {
            ssb.append(order.getOrderList().get(i).getGsName()).append(order.getOrderList().get(i).getGAmount()).append(order.getOrderList().get(i).getGUnit());
        }
        ssb.append("已送达尚未结算完成").append("，确认要回到正在派送的状态吗？");
        ssb.setSpan(new ForegroundColorSpan(getColor(R.color.red)), ssb.toString().indexOf("已"), ssb.toString().indexOf("已") + 9,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mDialog = new AlertDialog.Builder()
                .setTypeColor(R.color.red)
                .setTitle("订单回退")
                .setMessage(ssb)
                .setNegative("取消", null)
                .setPositive("确认回退", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the id is sent; on success backOrder posts BackMessage and the
                        // SENDED tab removes the row at mPosition.
                        mPresenter.backOrder(Integer.parseInt(order.getOId()));
                        mDialog.dismiss();
                    }
                }).build();
        mDialog.show(getFragmentManager(), null);
    }

    @Override
    public void popComplete(final Order order) {
        // An order whose first line item has gId "3" is settled through the barrel flow. That flow
        // also reports the deposit item's id from getReturnMoney().getMortgage() and the barrel
        // count chosen in the dialog.
        if (!ListUtils.isEmpty(order.getOrderList()) && order.getOrderList().get(0).getGId().equals("3")) {
            // Built before the dialog so the click handler can later read the count field from
            // this same view.
            final View barrelView = createBarrelView(order);
            mDialog = new AlertDialog.Builder()
                    .setTypeColor(R.color.colorPrimary)
                    .setTitle("订单结算")
                    .setView(barrelView)
                    .setNeutral("确认结算", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Without return-money data there is no deposit item, so the order
                            // settles as a plain one even in the barrel branch.
                            if (order.getReturnMoney() == null) {
                                mPresenter.completeOrder(rxPermissions, Integer.parseInt(order.getOId()));
                            } else {
                                // Read as raw text from the counter's edit field, which
                                // createBarrelView disables for typing. The deposit item id and
                                // that text go to the presenter alongside the order id.
                                String count = ((CountLayout) barrelView.findViewById(R.id.cl_barrel_num)).getEt_count().getText().toString();
                                mPresenter.completeBarrelOrder(rxPermissions, Integer.parseInt(order.getOId()), order.getReturnMoney().getMortgage().getgId(), count);
                            }
                            mDialog.dismiss();
                        }
                    }).build();
        } else {
            mDialog = new AlertDialog.Builder()
                    .setTypeColor(R.color.colorPrimary)
                    .setTitle("订单结算")
                    .setView(createCompleteView(order))
                    .setNeutral("确认结算", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.completeOrder(rxPermissions, Integer.parseInt(order.getOId()));
                            mDialog.dismiss();
                        }
                    }).build();
        }
        // getFragmentManager is null when the fragment is not attached; the dialog is then built
        // but not shown.
        if (getFragmentManager() != null) {
            mDialog.show(getFragmentManager(), null);
        }
    }

    /**
     * Plain settlement summary: contact name, one line per item as 'name amount+unit' with no
     * trailing newline, and totalPrice plus freightPrice parsed as floats. For example, '12.5' and
     * '3' pass 15.5 to DoubleUtil.formatMoney. The return-money field keeps its layout text when
     * getReturnMoney is null.
     */
    private View createCompleteView(Order order) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_complete, null, false);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_name.setText(order.getAddress().getContacter());
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        for (int i = 0; i < order.getOrderList().size(); i++) {
            tv_content.append(order.getOrderList().get(i).getGsName() + " " + order.getOrderList().get(i).getGAmount() + order.getOrderList().get(i).getGUnit());
            if (i != order.getOrderList().size() - 1) {
                tv_content.append("\n");
            }
        }
        TextView tvTotalMoney = (TextView) view.findViewById(R.id.tv_totalMoney);
        tvTotalMoney.setText(DoubleUtil.formatMoney(Float.parseFloat(order.getTotalPrice()) + Float.parseFloat(order.getFreightPrice()), true));
        TextView tvC = (TextView) view.findViewById(R.id.tv_c);
        if (order.getReturnMoney() != null) {
            tvC.setText(DoubleUtil.formatMoney(order.getReturnMoney().getReturn_money(), true));
        }
        return view;
    }

    private View createBarrelView(Order order) {
        // Barrel summary: shows only the first item's name, plus the deposit item's name and the
        // return money when present. The counter starts with a minimum of 0 and typing disabled.
        // Its maximum is the deposit amount when that string is non-empty, so amount '4' allows 0
        // to 4. The change callback is empty.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_return_barrel_money, null, false);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_name.setText(order.getAddress().getContacter());
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.append(order.getOrderList().get(0).getGsName());
        TextView tvBarrel = (TextView) view.findViewById(R.id.tv_barrel);
        final CountLayout cl_barrel_num = (CountLayout) view.findViewById(R.id.cl_barrel_num);
        cl_barrel_num.setMinCount(0);
        cl_barrel_num.setCannotChange(false);
        cl_barrel_num.getEt_count().setEnabled(false);
        cl_barrel_num.setCountChange(new CountLayout.CountChange() {
            @Override
            public void change(int num) {
            }
        });
        TextView tvC = (TextView) view.findViewById(R.id.tv_c);
        if (order.getReturnMoney() != null) {
            ReturnMoney returnMoney = order.getReturnMoney();
            tvBarrel.setText(returnMoney.getMortgage().getgName());
            if (!TextUtils.isEmpty(returnMoney.getMortgage().getAmount())) {
                cl_barrel_num.setMaxCount(Integer.parseInt(returnMoney.getMortgage().getAmount()));
            }
            tvC.setText(DoubleUtil.formatMoney(order.getReturnMoney().getReturn_money(), true));
        }
        return view;
    }

    private void popTrans(final int type, final Order order) {
        // Type 1 transfers to a chosen employee. A null list and an empty list each get a dialog
        // whose positive button only re-requests staff, so the user taps transfer again
        // afterwards. Any other type is a return, sent with empty employee ids and one of four
        // fixed reasons.
        if (type == 1) {
            if (employees != null) {
                if (employees.size() == 0) {
                    mDialog = new AlertDialog.Builder()
                            .setTitle(getString(R.string.tip))
                            .setMessage("没有员工，试试刷新！")
                            .setPositive("刷新", new View.OnClickListener() {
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
                } else {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < employees.size(); i++) {
                        list.add(employees.get(i).getName());
                    }
                    final View view = createTransView(list);
                    mDialog = new AlertDialog.Builder()
                            .setTitle(getString(R.string.transfer_order))
                            .setView(view)
                            .setPositive(getString(R.string.sure), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The index is the tag set by the spinner listener in
                                    // createTransView. It matches employees because the name list
                                    // was built in the same order.
                                    int position = (int) view.getTag();
                                    // Sends the order id, the logged-in user's id, the chosen
                                    // employee's id, a fixed note and type 1.
                                    mPresenter.transferOrder(Integer.parseInt(order.getOId()), MyApp.getLoginInfo().getId(), employees.get(position).getId(),
                                            "转单", type);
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
            final List<String> list = new ArrayList<>();
            list.add("超出配送范围");
            list.add("暂无此商品");
            list.add("订单错误，无法联系用户");
            list.add("其他原因");
            final View view = createBackView(list);
            mDialog = new AlertDialog.Builder()
                    .setTypeColor(R.color.red)
                    .setTitle(getString(R.string.back_order))
                    .setView(view)
                    .setPositive(getString(R.string.sure), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same tag mechanism as transfer; the index maps into the same reasons
                            // list the spinner shows, and the reason text is sent in place of the
                            // note.
                            int position = (int) view.getTag();
                            mPresenter.transferOrder(Integer.parseInt(order.getOId()), "", "", list.get(position), type);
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
     * Shares layout_trans with createTransView, so the spinner holds reasons here. Its listener
     * publishes the selected index through the content view's tag for the positive button to read.
     */
    private View createBackView(List<String> reasons) {
        final View content = LayoutInflater.from(getContext()).inflate(R.layout.layout_trans, null, false);
        AppCompatSpinner sp_employees = (AppCompatSpinner) content.findViewById(R.id.sp_employees);
        sp_employees.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, reasons));
        sp_employees.setSelection(0);
        sp_employees.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                content.setTag(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return content;
    }

    /**
     * Same pattern as createBackView over employee names; spinner index i matches
     * employees.get(i).
     */
    private View createTransView(List<String> employees) {
        final View content = LayoutInflater.from(getContext()).inflate(R.layout.layout_trans, null, false);
        AppCompatSpinner sp_employees = (AppCompatSpinner) content.findViewById(R.id.sp_employees);
        sp_employees.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, employees));
        sp_employees.setSelection(0);
        sp_employees.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                content.setTag(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return content;
    }

    @Override
    public void showOrderList(List<Order> orders) {
        // Page 0 replaces the whole list and ends the pull spinner; later pages append through
        // insertRange.
        if (pageNum == 0) {
            mAdapter.getList().clear();
            mAdapter.getList().addAll(orders);
            mAdapter.notifyDataSetChanged();
            refresh.setRefreshing(false);
        } else {
            mAdapter.insertRange(orders);
        }
        // A page shorter than 20 turns load-more off and leaves pageNum alone; a full page turns
        // it on and advances pageNum. For example, 20 orders on page 0 set pageNum to 1, and a
        // following 7 disable load-more and leave it at 1.
        if (orders.size() < 20) {
            rvOrder.setLoadMoreAble(false);
        } else {
            rvOrder.setLoadMoreAble(true);
            pageNum++;
        }
        // Load state 0 follows every successful page; onDialogShow sets 2, and onHandleError
        // passes the exception while the list is empty.
        mAdapter.setLoadState(0);
        stopAnimation();
    }

    @Override
    public void onRefresh() {
        // Resets paging and, when the parent is MainFragment, asks it to re-check open status
        // before loading page 0. Callers wanting an empty list during the load call removeAll
        // themselves.
        pageNum = 0;
        if (getParentFragment() instanceof MainFragment) {
            ((MainFragment) getParentFragment()).requestOpenStatus();
        }
        getData();
    }

    @Override
    public void acceptOrder(Success result) {
        // Sets status '5' on the remembered order before posting it, so receivers get the updated
        // object without refetching; the PAYED tab then removes its row at mPosition.
        mAcceptOrder.setOsId("5");
        EventBus.getDefault().post(new AcceptMessage(mAcceptOrder));
    }

    @Override
    public void completeOrder(Success result) {
        // Posts whatever row sits at mPosition now, not a stored order, so the list must not have
        // shifted between tap and reply; the GETED tab then removes that same index.
        EventBus.getDefault().post(new CompleteMessage(mAdapter.getList().get(mPosition)));
    }

    @Override
    public void completeBarrelOrder(Success result) {
        // Both settlement paths end with the same CompleteMessage.
        EventBus.getDefault().post(new CompleteMessage(mAdapter.getList().get(mPosition)));
    }

    @Override
    public void transferOrder(Success result) {
        // Success makes the PAYED and GETED tabs reload through TranMessage; failure shows a short
        // Snackbar on the refresh layout and leaves the list unchanged.
        if (result.isSuccess()) {
            EventBus.getDefault().post(new TranMessage());
        } else {
            Snackbar.make(refresh, "操作失败！请稍后再试！", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getEmployeeList(List<Employee> employees) {
        // Stored as given; popTrans reads it and onChangeEmployeeEvent re-requests it.
        this.employees = employees;
    }

    @Override
    public void backOrder(SuccessI result) {
        if (result.isSuccess()) {
            EventBus.getDefault().post(new BackMessage());
        } else {
            // Failure goes through onDialogHide with a ComException carrying a fixed message
            // instead of a Snackbar.
            onDialogHide(new ComException("退单失败"));
        }
    }

    @Override
    public void onDialogShow() {
        mAdapter.setLoadState(2);
    }

    @Override
    protected void onHandleError(@NonNull ComException exception) {
        // While the list is empty the error is shown through the adapter's load state; once rows
        // exist the base class handles it and the rows stay visible.
        if (mAdapter.getList().size() == 0) {
            mAdapter.setLoadState(exception);
        }else {
            super.onHandleError(exception);
        }
    }

    private void getData() {

        // Requests page pageNum with size 20, which must match the 20 checked in showOrderList;
        // the other arguments are fixed literals and the current lat/lng. Skipped while mPresenter
        // is null.
        if (mPresenter != null)
            mPresenter.getOrderList(0, state, "", "", pageNum, 20, 1, lat, lng);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters with the view, since every handler touches views or the adapter bound to it.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tv_go_map)
    void goMap() {
        // Asks for fine location permission first. On grant, the current adapter list goes to a
        // map fragment added in the child container fl_map. commitAllowingStateLoss lets the
        // transaction run even if the grant arrives after state was saved. Errors go to
        // ComConsumer with this fragment.
        RxUtils.doHandlePermissions(rxPermissions, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String permission) throws Exception {
                        OrderMapFragment orderMapFragment = OrderMapFragment.newInstance(mAdapter.getList());
                        getChildFragmentManager()
                                .beginTransaction()
                                .add(R.id.fl_map, orderMapFragment)
                                .addToBackStack(OrderMapFragment.class.getSimpleName())
                                .commitAllowingStateLoss();
                    }
                }, new ComConsumer(this));
    }

    private void startAnimation() {
        // Spins the refresh icon with rotate_anim at constant speed; showOrderList stops it after
        // each page arrives.
        Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (iv_refresh != null) {
            if (operatingAnim != null) {
                iv_refresh.startAnimation(operatingAnim);
            } else {
                iv_refresh.setAnimation(operatingAnim);
                iv_refresh.startAnimation(operatingAnim);
            }
        }
    }

    private void stopAnimation() {
        if (iv_refresh != null) {
            iv_refresh.clearAnimation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops tracking at fragment destruction rather than with the view; initLocation stops any
        // older instance when a view is rebuilt, and this stops the last one.
        if (locationCore != null) {
            locationCore.stopAll();
        }
    }

    @Subscribe
    public void OnPushOrderEvent(PushMessage pushMessage) {
        // A push reloads only the PAYED tab and is ignored while a refresh is running, so page 0
        // is not loaded twice. Unlike the other reload paths it does not start the icon animation.
        if (state == OrderVpAdapter.PAYED && !refresh.isRefreshing()) {
            if (mAdapter != null) {
                mAdapter.removeAll();
            }
            if (refresh != null) {
                refresh.setRefreshing(true);
            }
            onRefresh();
            Log.d("tag", "OnPushOrderEvent: refresh");
        }
    }

    @Subscribe
    public void onAcceptStateEvent(AcceptMessage acceptMessage) {
        // Every registered tab receives this, but only PAYED acts, using its own mPosition from
        // the tap that accepted the order.
        if (mAdapter != null && state == OrderVpAdapter.PAYED) {
            mAdapter.removeItem(mPosition);
        }
    }

    @Subscribe
    public void onTranStateEvent(TranMessage tranMessage) {
        // Transfers and returns are started from PAYED or GETED, so both reload from page 0;
        // SENDED ignores the message.
        if (mAdapter != null && (state == OrderVpAdapter.PAYED || state == OrderVpAdapter.GETED)) {
            if (mAdapter != null) {
                mAdapter.removeAll();
            }
            if (refresh != null) {
                refresh.setRefreshing(true);
            }
            onRefresh();
        }
    }

    @Subscribe
    public void onCompleteEvent(CompleteMessage completeMessage) {
        // Only GETED, where settling is offered, removes its tapped row.
        if (mAdapter != null && state == OrderVpAdapter.GETED) {
            mAdapter.removeItem(mPosition);
        }
    }

    @Subscribe
    public void onBackEvent(BackMessage backMessage) {
        // Only SENDED removes the rolled-back row; GETED does not reload here and shows the order
        // after its next refresh.
        if (mAdapter != null && state == OrderVpAdapter.SENDED) {
            mAdapter.removeItem(mPosition);
        }
    }

    @Subscribe
    public void onChangeEmployeeEvent(RefreshMessage refreshMessage) {
        // Re-fetches staff so the next transfer dialog lists current employees.
        mPresenter.getEmployeeList();
    }

    @Subscribe
    public void onRefreshOrderListEvent(RefreshOrderListEvent refreshOrderListEvent) {
        // Every tab that receives this reloads, whatever its state, using the same clear-and-spin
        // sequence as the refresh button.
        startAnimation();
        if (mAdapter != null) {
            mAdapter.removeAll();
        }
        if (refresh != null) {
            refresh.setRefreshing(true);
        }
        onRefresh();
    }
}
