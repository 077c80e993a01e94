/*
 * An AppCompatEditText with two helpers. checkNameChinese tests a string for characters in the
 * U+4E00–U+9FA5 range. setInputMoney sets a decimal keyboard and a filter that rejects any edit
 * whose resulting text is not a number with at most two decimals, or is above max.
 */
package com.evdelin.pysy.weight;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

import java.util.regex.Pattern;

/**
 * 带输入校验的EditText
 */
public class MyEditText extends AppCompatEditText {

    /**
     * find succeeds if any one character in this range appears anywhere in the string.
     */
    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 是否含有中文
     */
    public boolean checkNameChinese(String name) {
        return CHINESE.matcher(name).find();
    }

    /**
     * 只能输入金额：最多两位小数，且不大于max
     */
    public void setInputMoney(final float max) {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // setFilters replaces any filters already on the view, including one set from XML such as
        // a length limit.
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text as it would read after this edit; e.g. typing "5" at the end of
                // "12.3" gives "12.35".
                String result = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                if (result.isEmpty()) {
                    return null;
                }
                // The pattern allows "", "12", "12.", ".5" and "1.25" but not "1.234" or "1.2.3".
                // Returning "" discards the edit.
                if (!result.matches("\\d*(\\.\\d{0,2})?")) {
                    return "";
                }
                // A lone "." passes the pattern but cannot be parsed, so it skips the max check.
                // "12." parses as 12.
                if (!result.equals(".") && Double.parseDouble(result) > max) {
                    return "";
                }
                // Returning null keeps the edit as typed.
                return null;
            }
        }});
    }
}
