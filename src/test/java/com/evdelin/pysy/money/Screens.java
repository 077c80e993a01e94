package com.evdelin.pysy.money;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.UpPhotoLayout;
import com.evdelin.pysy.weight.dialog.AlertDialog;
import com.evdelin.pysy.weight.dialog.SingleDialog;
import com.evdelin.pysy.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** What the money and purchase screens show, read and tapped as a user would. */
final class Screens {

    private Screens() {
    }

    /** The last added fragment of that type, child fragments included. */
    static <T extends Fragment> T top(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        T found = null;
        for (Fragment f : fm.getFragments()) {
            if (f == null || !f.isAdded()) continue;
            if (type.isInstance(f)) found = type.cast(f);
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) found = child;
        }
        return found;
    }

    /** Lets the next frame run (layout, and the selection callbacks it fires). */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The message of the alert on screen, or null. */
    static String alert(FragmentActivity activity) {
        AlertDialog d = top(activity, AlertDialog.class);
        return d == null || d.getView() == null ? null : text(d.getView(), R.id.tv_message);
    }

    /** Waits for an alert and gives its message. */
    static String awaitAlert(FragmentActivity activity) {
        Backend.waitFor(() -> alert(activity) != null);
        return alert(activity);
    }

    static void press(FragmentActivity activity, int button) {
        top(activity, AlertDialog.class).getView().findViewById(button).performClick();
        Backend.waitFor(() -> true);
    }

    /** Taps row i of the bottom picker on screen. */
    static void choose(FragmentActivity activity, int i) {
        Backend.waitFor(() -> top(activity, SingleDialog.class) != null);
        SingleDialog d = top(activity, SingleDialog.class);
        ((ViewGroup) d.getView().findViewById(R.id.single)).getChildAt(i).performClick();
        Backend.waitFor(() -> true);
    }

    static void menu(Toolbar tb) {
        tb.getMenu().performIdentifierAction(tb.getMenu().getItem(0).getItemId(), 0);
        Backend.waitFor(() -> true);
    }

    /** Row i of a list, once it is laid out. */
    static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps an UpPhotoLayout, picks the album, and answers the album and the crop screen with a picture. */
    static void pickPhoto(Activity activity, UpPhotoLayout upPhoto) throws IOException {
        File file = new File(activity.getCacheDir(), "id" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        upPhoto.findViewById(R.id.fl_up_img).performClick();
        choose((FragmentActivity) activity, 1);
        ShadowActivity shadow = shadowOf(activity);
        for (int step = 0; step < 2; step++) {   // the album, then the crop screen
            Backend.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
            Intent started = shadow.getNextStartedActivityForResult().intent;
            shadow.receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
        Backend.waitFor(() -> upPhoto.getUpInfo() != null && file.getPath().equals(upPhoto.getUpInfo().getSdPath()));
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
