/*
 * Declares the view and presenter pair for the site-message screen. The presenter loads one page
 * of messages or acts on a single message, and each result returns through the view callback of
 * the same name.
 */
package com.evdelin.pysy.mvp.message;

import com.evdelin.pysy.base.BasePresenter;
import com.evdelin.pysy.base.BaseView;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.SiteMessage;

public class MessageContract {
    public interface View extends BaseView {
        void getClientSiteMessageList(SiteMessage siteMessage);

        void actionSiteMsg(int position, String action, BaseEntity baseEntity);
    }

    public interface Presenter extends BasePresenter<View> {
        //分页获取用户消息列表
        void getClientSiteMessageList(int currentPage);

        void actionSiteMsg(int position, String action, String id);
    }

}
