package com.evdelin.pysy.data.http.retrofit;

import com.evdelin.pysy.base.BaseView;
import com.evdelin.pysy.error.ComException;
import com.google.gson.JsonParseException;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * 统一的错误处理：把任何错误转为 ComException 交给 View，并关闭加载框。
 * 需要特殊处理的地方重写 handle。
 */
public class ComConsumer implements Consumer<Throwable> {

    private BaseView view;
    // true：错误交给 onActionDialogHide，否则交给 onDialogHide
    private boolean action;

    public ComConsumer(BaseView view) {
        this(view, false);
    }

    public ComConsumer(BaseView view, boolean action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public void accept(@NonNull Throwable throwable) throws Exception {
        handle(toComException(throwable));
    }

    public void handle(@NonNull ComException e) {
        if (view == null) return;
        if (e.getErrorCode() == -1004) {
            // No (or expired) login info: the user has to log in again.
            view.reLogin();
        } else if (action) {
            view.onActionDialogHide(e);
        } else {
            view.onDialogHide(e);
        }
    }

    /**
     * Errors that are not ComException get a code of -1000 or below (the lists show those in their
     * footer) and a readable message. -1003 and -1004 are left to RxUtils and the preferences.
     */
    private static ComException toComException(Throwable t) {
        if (t instanceof ComException) {
            return (ComException) t;
        } else if (t instanceof SocketTimeoutException) {
            return new ComException(-1001, "网络连接超时，请稍后重试");
        } else if (t instanceof HttpException) {
            return new ComException(-1002, "服务器异常（" + ((HttpException) t).code() + "）");
        } else if (t instanceof JsonParseException) {
            return new ComException(-1005, "数据解析错误");
        } else if (t instanceof IOException) {
            return new ComException(-1000, "网络连接失败，请检查网络");
        } else {
            return new ComException(-1006, t.getMessage() != null ? t.getMessage() : "未知错误");
        }
    }
}
