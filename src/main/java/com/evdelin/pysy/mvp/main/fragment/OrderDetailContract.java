/*
 * Declares the view and presenter pair for one order's detail screen: the presenter runs actions
 * keyed by an order id, and each result comes back through a matching view callback.
 */
package com.evdelin.pysy.mvp.main.fragment;

import com.evdelin.pysy.base.BasePresenter;
import com.evdelin.pysy.base.BaseView;
import com.evdelin.pysy.data.bean.Employee;
import com.evdelin.pysy.data.bean.OrderDetail;
import com.evdelin.pysy.data.bean.ReturnMoney;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.data.bean.SuccessI;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public interface OrderDetailContract {
    interface View extends BaseView {
        void showDetail(OrderDetail orderDetail);

        void getOrderMoney(ReturnMoney returnMoney);

        void completeOrder(Success success);

        void transferOrder(Success success);

        void getEmployeeList(List<Employee> list);

        /**
         * Called in place of getEmployeeList when the presenter treats the failure as an empty
         * employee list.
         */
        void noEmployeeList();

        void backOrder(SuccessI successI);
    }

    interface Presenter extends BasePresenter<View> {
        void getDetail(int oId);

        void getReturnMoney(String oId);

        /**
         * The RxPermissions instance is used to ask for the location permission before the order
         * is completed.
         */
        void completeOrder(RxPermissions rxPermissions, int oId);

        void transferOrder(int oId, String eName, String ePhone, String notice, int type);

        void getEmployeeList();

        void backOrder(int oId);
    }
}
