/*
 * Declares the incoming-goods order contract. The presenter lists orders by status, cancels an
 * order and starts online payment. The view receives the order list, the cancel Success and the
 * pay channel that payment returns.
 */
package com.evdelin.pysy.mvp.business.ingoods;

import com.evdelin.pysy.base.BasePresenter;
import com.evdelin.pysy.base.BaseView;
import com.evdelin.pysy.data.bean.IngoodsOrder;
import com.evdelin.pysy.data.bean.Success;

import java.util.List;

public interface IngoodsContract {
    interface Presenter extends BasePresenter<View> {
        void getIngoodsOrderList(int status);
        void cancel(IngoodsOrder order);
        void pay(IngoodsOrder order);
    }

    interface View extends BaseView {
        void getIngoodsOrderList(List<IngoodsOrder> list);
        void cancel(Success result);
        void pay(Integer payChannel);
    }
}
