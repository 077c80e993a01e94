/*
 * Headless retained fragment that runs payments for RxPay. payOnline asks the server for a
 * credential, then starts Alipay on a worker thread or sends a WeChat pay request, and reports the
 * outcome as -1, 0 or 1 on the shared PublishSubject. Alipay results return through mHandler and
 * event results through EventBus, and both paths then complete the subject. initPublishSubject
 * must run before payOnline, because every path writes to mPublishSubject.
 */
package com.evdelin.pysy.pay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.JsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付中间组件
 */
public class RxPayFragment extends Fragment {

    /**
     * Created lazily by addDisposable and cleared, not disposed, in onDestroyView, so it still
     * accepts new subscriptions afterwards.
     */
    protected CompositeDisposable mCompositeDisposable;
    /**
     * 支付宝
     **/
    private static final int SDK_PAY_FLAG = 1;
    //-1 取消 0 失败 1 成功
    private PublishSubject<Integer> mPublishSubject;

    /**
     * No Looper is passed, so the Handler binds to the thread that creates the fragment. The
     * Alipay worker thread posts its result here to get back onto that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // 9000 emits 1, 6001 emits -1 and any other status emits 0. The subject is
                    // then completed, so the subscriber gets one value per Alipay attempt.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        mPublishSubject.onNext(1);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "6001"则是取消支付 而其他失败
                        mPublishSubject.onNext(-1);
                    } else {
                        mPublishSubject.onNext(0);
                    }
                    mPublishSubject.onComplete();
                    break;
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. Because the instance is retained, neither call
        // repeats when the activity is recreated.
        EventBus.getDefault().register(this);

        // Retaining the instance keeps the subject and handler across configuration changes, so a
        // payment in progress still reports to the same subscriber.
        setRetainInstance(true);//防止重建
    }

    public void initPublishSubject() {

        mPublishSubject = PublishSubject.create();
    }

    public PublishSubject<Integer> getPublishSubject() {
        return mPublishSubject;
    }

    protected void addDisposable(Disposable disposable) {

        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    public void payOnline(final String oId, final String channel) {

        addDisposable(MyApp.getAppComponent().getDataManager().payOnline(oId, channel)
                .compose(RxUtils.<JsonObject>ioToMain())
                .flatMap(new Function<JsonObject, ObservableSource<JsonObject>>() {
                    @Override
                    public ObservableSource<JsonObject> apply(@NonNull JsonObject jsonObject)
                            throws Exception {
                        Log.d("pay", "apply: "+jsonObject.toString());
                        // Only status 200 lets the result object through. Any other status becomes
                        // a ComException whose errorAction reruns payOnline with the same order id
                        // and channel.
                        if (jsonObject.get("status").getAsInt() == 200) {
                            return Observable.just(jsonObject.get("result").getAsJsonObject());
                        } else {

                            return Observable.error(new ComException("支付失败，请稍后再试"
                                    , new ComException.OnErrorListener() {
                                @Override
                                public void errorAction() {

                                    payOnline(oId, channel);
                                }
                            }));
                        }
                    }
                })
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(@NonNull JsonObject result) throws Exception {

                        // Each check ends the flow quietly, with nothing emitted. This happens for
                        // a missing result, credential or PayInfo, an empty alipay string, a null
                        // wx bean, or a channel other than alipay or wx.
                        if (result != null) {
                            // The credential element becomes a JsonObject, which Gson maps onto
                            // the PayInfo fields object, alipay and wx.
                            JsonObject object = JsonUtils.getJsonObject(result
                                    .get("credential"));
                            if (object != null) {
                                PayInfo payInfo = new Gson().fromJson(object ,PayInfo.class);
                                if (payInfo != null) {
                                    switch (channel) {
                                        case "alipay":
                                            String alipay = payInfo.getAlipay();
                                            if (!TextUtils.isEmpty(alipay)) {
                                                AliPay(alipay);
                                            }
                                            break;
                                        case "wx":
                                            WxPayBean wx = payInfo.getWx();
                                            if (wx != null) {
                                                WechatPay(wx);
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                        // Network errors, and the ComException for a non-200 status, reach the
                        // caller as onError on the subject.
                        mPublishSubject.onError(throwable);
                    }
                }));
    }

    /**
     * orderinfo is the signed order string from the server credential and goes to payV2 unchanged.
     */
    private void AliPay(final String orderinfo) {
        //  app支付请求参数字符串 主要包含商家的订单 订单的描述 签名等
        //orderInfo 由服务器生成
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // payV2 returns only when the Alipay flow ends, which is why it runs on its own
                // thread. Its Map result is passed to mHandler under SDK_PAY_FLAG.
                Map<String, String> result = alipay.payV2(orderinfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝 end
     **/

    /**
     * 微信
     **/
    String APP_ID = "YOUR_WX_APP_ID";


    /**
     * Builds the PayReq from the fixed APP_ID and the server's wx fields, except packageValue,
     * which is set to Sign=WXPay and not read from the bean.
     */
    private void WechatPay(WxPayBean result) {
        //1.创建IWXAPI的对象(appId填在微信开放平台申请的APPID)
        IWXAPI wxapi = WXAPIFactory.createWXAPI(getContext(), APP_ID);
        //2.将应用的appId注册到微信
        wxapi.registerApp(APP_ID);
        //3.判断是否安装微信
        if (wxapi.isWXAppInstalled()) {
            PayReq payReq = new PayReq();
            payReq.appId = APP_ID;
            //商家ID
            payReq.partnerId = result.getPartnerid();
            //统一下单生成的预支付会话ID
            payReq.prepayId = result.getPrepayid();
            //数据包
            payReq.packageValue = "Sign=WXPay";
            //随机字符串
            payReq.nonceStr = result.getNoncestr();
            //时间戳
            payReq.timeStamp = result.getTimestamp();
            payReq.sign = result.getSign();
            //4.让微信去支付
            wxapi.sendReq(payReq);
        } else {
            // Without the WeChat client, the payment fails at once with a ComException on the
            // subject and no request is sent.
            mPublishSubject.onError(new ComException("尚未安装微信客户端"));
        }
    }
    /** 微信 end **/

    //接收支付结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(PayStateEvent payStateEvent) {
        // The event codes map as follows: -2 cancel becomes -1, -1 failure becomes 0 and 0 success
        // becomes 1. An unknown code emits nothing, but the subject is completed in every case.
        if (null != payStateEvent) {
            switch (payStateEvent.getPayStateCode()) {
                case -2:
                    mPublishSubject.onNext(-1);
                    break;
                case -1:
                    mPublishSubject.onNext(0);
                    break;
                case 0:
                    mPublishSubject.onNext(1);
                    break;
            }
            mPublishSubject.onComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so EventBus stops holding this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
