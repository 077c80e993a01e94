package com.evdelin.pysy.money;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.R;
import com.evdelin.pysy.Ui;
import com.evdelin.pysy.weight.dialog.AlertDialog;
import com.evdelin.pysy.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** What the money and purchase tests need beyond Ui: alerts, frames, purchase orders and WeChat. */
final class Screens {

    private Screens() {
    }

    /** The message of the alert on screen, or null. */
    static String alert(FragmentActivity activity) {
        AlertDialog d = Ui.last(activity, AlertDialog.class);
        return d == null || d.getView() == null ? null : Ui.text(d.getView(), R.id.tv_message);
    }

    /** Waits for an alert and gives its message. */
    static String awaitAlert(FragmentActivity activity) {
        Backend.waitFor(() -> alert(activity) != null);
        return alert(activity);
    }

    /** Lets the next frame run (layout, and the selection callbacks it fires). */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Places a purchase order of buckets of water (12 each) with provider 1, as the checkout sends it; gives its id. */
    static String purchase(int payId, int buckets) {
        Map<String, String> lines = new HashMap<>();
        lines.put("gId0", "21");
        lines.put("gAmount0", String.valueOf(buckets));
        lines.put("gPrice0", "12");
        lines.put("rows", "1");
        return String.valueOf(Ui.data().saveNewOrder(1, payId, "", "", lines).blockingFirst().getData().getOId());
    }

    /** Puts WeChat (its package, signed with the certificate its SDK checks) on the phone. */
    static void installWechat() throws ReflectiveOperationException {
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** WeChat ends a payment: it opens the app's WXPayEntryActivity with its answer, as its SDK builds it. */
    static void wechatAnswers(Activity activity, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(activity, args);
        Intent answer = shadowOf(activity.getApplication()).getNextStartedActivity();
        answer.putExtra("wx_token_key", args.token);
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).create();
    }
}
