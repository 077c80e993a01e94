/*
 * Declares the goods-management contract. The presenter loads a filtered page of products and
 * edits a price, takes down or reviews items by position. The view receives the product list, and
 * each Success result together with the positions it concerns.
 */
package com.evdelin.pysy.mvp.business.goods;

import com.evdelin.pysy.base.BasePresenter;
import com.evdelin.pysy.base.BaseView;
import com.evdelin.pysy.data.bean.ServiceProduct;
import com.evdelin.pysy.data.bean.Success;

import java.util.List;

/**
 * 设备好货品商品管理
 */

public interface GoodsContract {
    interface Presenter extends BasePresenter<View> {
        void getGoodsList(int status, String gtid, String biid, final String cancel, final int page);
        void edit(int position, ServiceProduct goods);
        /**
         * Each action comes in a list form and a single-position form. The view callbacks accept
         * only lists, so GoodsPresenter wraps an int position into a one-element list.
         */
        void downOn(String biid, int pid, List<Integer> position);
        void downOn(String biid, int pid, int position);
        void check(String biid, int pid, List<Integer> position);
        void check(String biid, int pid, int position);
    }

    interface View extends BaseView {
        void getGoodsList(final List<ServiceProduct> list);
        void edit(Success result, int position);
        void downItem(Success result, List<Integer> position);
        void check(Success result, List<Integer> position);
    }
}
