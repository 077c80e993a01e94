/*
 * Declares an empty view and presenter pair for the mine screen that adds nothing beyond BaseView
 * and BasePresenter.
 */
package com.evdelin.pysy.mvp.mine;

import com.evdelin.pysy.base.BasePresenter;
import com.evdelin.pysy.base.BaseView;

public interface MineContract {
    interface View extends BaseView {


    }

    interface Presenter extends BasePresenter<View> {

    }
}
