/*
 * Headless fragment that requests a payment from the data manager and reports errors through a
 * PublishSubject. The subject must be created with initPublishSubject before payOnline, since the
 * error path writes to it. A response whose status is 200 is reduced to its result JSON; any other
 * status, and any request error, reaches the subject as onError. A non-200 error carries a
 * ComException retry action that makes a new subject and runs the same payment again.
 * Subscriptions live in a CompositeDisposable cleared when the view is destroyed.
 */
package com.evdelin.pysy.utils.pingxx;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.utils.LogUtil;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

public class RxPingFragment extends Fragment {
    private PublishSubject<Integer> mPublishSubject;
    protected CompositeDisposable mCompositeDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the subject and pending requests across configuration
        // changes.
        setRetainInstance(true);
    }

    public void initPublishSubject(){
        // A new subject each time means earlier subscribers see nothing from later payments.
        mPublishSubject = PublishSubject.create();
    }

    public PublishSubject<Integer> getPublishSubject(){
        return mPublishSubject;
    }

    protected void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // The composite is made lazily on first use.
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, not dispose, leaves the composite usable for payments added after the view comes
        // back.
        if (mCompositeDisposable != null) mCompositeDisposable.clear();
    }

    public void payOnline(String oId, String channel) {
        addDisposable(MyApp.getAppComponent()
                .getDataManager()
                .payOnline(oId, channel)
                .compose(RxUtils.ioToMain())
                .flatMap(new Function<JsonObject, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull JsonObject object) throws Exception {
                        LogUtil.d(object.toString());
                        // Only status 200 counts as success; its result object becomes a JSON
                        // string for the next step.
                        if (object.get("status").getAsInt() == 200) {
                            return Observable.just(object.get("result").getAsJsonObject().toString());
                        } else {
                            return Observable.error(new ComException("支付失败，请稍后再试", new ComException.OnErrorListener() {
                                @Override
                                public void errorAction() {
                                    // The retry swaps in a fresh subject first, so its outcome is
                                    // reported on the new subject, not the one callers already
                                    // hold.
                                    initPublishSubject();
                                    payOnline(oId, channel);
                                }
                            }));
                        }
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String charge) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Both network failures and the non-200 ComException arrive here.
                        mPublishSubject.onError(throwable);
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
