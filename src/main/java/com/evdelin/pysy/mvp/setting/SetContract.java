/*
 * Declares the settings screen contract: the presenter signs the user out and reports success or
 * failure to the view as a Boolean.
 */
package com.evdelin.pysy.mvp.setting;

import com.evdelin.pysy.base.BasePresenter;
import com.evdelin.pysy.base.BaseView;

public interface SetContract {
    interface View extends BaseView {

        void cancel(Boolean flag);
    }

    interface Presenter extends BasePresenter<View> {

        void cancel();
    }
}
