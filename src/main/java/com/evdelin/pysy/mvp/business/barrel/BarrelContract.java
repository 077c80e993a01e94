/*
 * Pairs the barrel-list presenter, which takes a device ID and an add date, with the view callback
 * that receives the resulting BarrelListBeans.
 */
package com.evdelin.pysy.mvp.business.barrel;

import com.evdelin.pysy.base.BasePresenter;
import com.evdelin.pysy.base.BaseView;
import com.evdelin.pysy.data.bean.BarrelListBeans;

public interface BarrelContract {
    interface Presenter extends BasePresenter<View> {
        void getBarrelList(String deviceID, String addDate);
    }

    interface View extends BaseView{
        void getBarrelList(BarrelListBeans result);
    }
}
