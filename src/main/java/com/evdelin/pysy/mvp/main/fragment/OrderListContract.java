/*
 * Declares the view and presenter pair for the order list screen. The presenter issues list,
 * accept, transfer, complete, recall and dial actions, and the view receives their results through
 * callbacks.
 */
package com.evdelin.pysy.mvp.main.fragment;

import com.evdelin.pysy.base.BasePresenter;
import com.evdelin.pysy.base.BaseView;
import com.evdelin.pysy.data.bean.Employee;
import com.evdelin.pysy.data.bean.Order;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.data.bean.SuccessI;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public interface OrderListContract {

    interface View extends BaseView {

        //获取订单列表数据
        void showOrderList(List<Order> list);

        //确认订单
        void acceptOrder(Success success);

        //返回退回订单
        void backOrder(SuccessI successI);

        //转移订单
        void transferOrder(Success success);

        //获取转移员工列表
        void getEmployeeList(List<Employee> list);

        //获取退款金额成功
        void popComplete(Order order);

        //完成订单
        void completeOrder(Success success);

        //完成桶订单
        void completeBarrelOrder(Success success);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * dId, sId, showCount, aId and name are passed through to DataManager.getOrderList
         * unchanged; the user and employee ids come from the login, not from these arguments.
         */
        void getOrderList(int oType, int oState, String beginDate, String endDate, int dId, int sId, int showCount, String aId, String name);

        void acceptOrder(int oId);

        /**
         * The order passed in has its return money set in place before the view receives it back.
         */
        void popComplete(Order order);

        /**
         * barrelGoodsId and barrelCount are forwarded unchanged to completeBarrelOrder together with
         * a location fix.
         */
        void completeBarrelOrder(RxPermissions rxPermissions, int oId, String barrelGoodsId, String barrelCount);

        void completeOrder(RxPermissions rxPermissions, int oId);

        void transferOrder(int oId, String eName, String ePhone, String notice, int type);

        void getEmployeeList();

        /**
         * Uses RxPermissions to ask for the call permission before the dialer opens.
         */
        void call(RxPermissions rxPermissions, String phone);

        void backOrder(int oId);
    }

}
