/*
 * Groups helpers that need the Context passed at construction. They cover resource strings and
 * colors, icon tinting, dp to px, date formatting and parsing, regex checks, rounding, the soft
 * keyboard, and a dial action gated on a runtime permission. The methods do not depend on each
 * other, and the only state is that Context.
 */
package com.evdelin.pysy.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.BaseView;
import com.evdelin.pysy.error.ComException;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 常用工具类，全局单例（AppComponent 提供）
 */
public class MyUtil {

    private Context context;

    public MyUtil(Context context) {
        this.context = context;
    }

    public String getString(@StringRes int resId) {
        return context.getString(resId);
    }

    public int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * 给图标着色
     */
    public void alterColor(Drawable drawable, @ColorRes int colorRes) {
        // SRC_IN keeps the drawable's shape and replaces its color. The filter is set on this
        // drawable instance, so every place showing the same instance is tinted.
        drawable.setColorFilter(getColor(colorRes), PorterDuff.Mode.SRC_IN);
    }

    public int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5
        // + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 无需 Context 的 dp 转 px，按系统屏幕密度计算
     */
    public static int dp2Px(float dp) {
        // Same rounding as dp2px, but it reads density from the system Resources, so static code
        // can call it without a Context.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 毫秒时间按格式转为文字，如 "yyyy-MM-dd"
     */
    public String formatTime2String(long millis, String pattern) {
        // A new SimpleDateFormat per call means no formatter instance is shared between callers,
        // since that class is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为日期，解析失败返回 null
     */
    public Date StringToDate(String date) {
        try {
            // A parse failure, such as input missing the time part, returns null, so callers must
            // check the result.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 按格式解析时间，返回毫秒，解析失败返回 0
     */
    public long parseStringToDate(String date, String pattern) {
        try {
            // A parse failure returns 0, which is the same value as the epoch instant itself.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * 是否为纯数字
     */
    public boolean isNumeric(String str) {
        // matches needs the whole string to be digits, so "" and "12a" give false; a null str
        // throws NullPointerException.
        return str.matches("[0-9]+");
    }

    /**
     * 是否为手机号码
     */
    public boolean isPhone(String phone) {
        // Accepts exactly 11 digits: a leading 1, then 3 to 9, then nine more digits.
        return phone.matches("1[3-9][0-9]{9}");
    }

    /**
     * 是否为身份证号码（15 位或 18 位）
     */
    public boolean isID(String id) {
        // The first pattern is the 18-character form: a 6-digit area code starting 1–9, a year
        // from 1800 to 2099, month 01–12, day 01–31, three digits, then a digit or X. The second
        // is the 15-digit form, which has a two-digit year.
        return id.matches("[1-9][0-9]{5}(18|19|20)[0-9]{2}(0[1-9]|1[0-2])(0[1-9]|[12][0-9]|3[01])[0-9]{3}[0-9Xx]")
                || id.matches("[1-9][0-9]{7}(0[1-9]|1[0-2])(0[1-9]|[12][0-9]|3[01])[0-9]{3}");
    }

    /**
     * 四舍五入保留 scale 位小数
     */
    public double round(double value, int scale) {
        // BigDecimal.valueOf starts from the double's shortest decimal text, so 2.675 at scale 2
        // rounds to 2.68. Rounding the raw binary value would give 2.67.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 金额显示，保留两位小数
     */
    public String showMoney(double money) {
        // Same half-up rounding as round, but returned as text with exactly two places, e.g. 3
        // gives "3.00".
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public void showSoftInput(View view) {
        // Focus is requested first because showSoftInput acts on the view that currently has input
        // focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftInput(View view) {
        // Any view in the window works here, since only its window token is used.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 拨打电话：申请拨号权限后打开拨号界面
     */
    public void call(final BaseView view, final String phone) {
        // The permission result arrives asynchronously, so call returns before the dial screen
        // opens.
        new RxPermissions(view.getBVActivity())
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean granted) throws Exception {
                        if (granted) {
                            // ACTION_DIAL fills in the number; the user places the call.
                            view.getBVContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                        } else {
                            // A denial is reported to the view as a ComException carrying the
                            // no-permission text.
                            view.onDialogHide(new ComException(getString(R.string.no_phone_permission)));
                        }
                    }
                });
    }
}
