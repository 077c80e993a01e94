/*
 * A quantity stepper: an inflated layout with an editable count and add and remove icons that move
 * the number within minCount and maxCount and report each new value through CountChange. If
 * cannotChange is set or no CountChange listener exists, the icons show a Snackbar notice instead.
 * In that case setCountText switches to a read-only "x N" display with the icons hidden.
 */
package com.evdelin.pysy.weight;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evdelin.pysy.R;

public class CountLayout extends LinearLayout implements View.OnClickListener {
    private EditText et_count;
    private ImageView iv_add, iv_del;
    private boolean cannotChange;
    private CountChange countChange;
    /**
     * Inclusive bounds that only the icon clicks check. Values passed to setCountText or typed
     * into the field are not limited by them.
     */
    private int minCount = 0;
    private int maxCount = Integer.MAX_VALUE;

    public int getMinCount() {
        return minCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public EditText getEt_count() {
        return et_count;
    }

    public void setCountChange(CountChange countChange) {
        this.countChange = countChange;
    }

    public void setCannotChange(boolean cannotChange) {
        this.cannotChange = cannotChange;
    }

    public CountLayout(Context context) {
        this(context, null);
    }

    public CountLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attaches the layout's children to this LinearLayout, so the three views are looked up
        // inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_buy_count, this, true);
        et_count = view.findViewById(R.id.et_count);
        iv_add = view.findViewById(R.id.iv_add);
        iv_del = view.findViewById(R.id.iv_del);
        iv_add.setOnClickListener(this);
        iv_del.setOnClickListener(this);
    }

    /**
     * Calls countChange on every call, including values set by callers, not only after clicks.
     */
    public void setCountText(int count) {
        if (cannotChange) {
            iv_add.setVisibility(View.GONE);
            iv_del.setVisibility(View.GONE);
            // Read-only text such as "x 3" cannot be parsed back by getCount.
            et_count.setText("x " + String.valueOf(count));
            et_count.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            et_count.setText(String.valueOf(count));
        }
        if (countChange != null) countChange.change(count);
    }

    /**
     * Throws NumberFormatException when the field is empty or holds anything but an integer.
     */
    public int getCount() {
        return Integer.parseInt(et_count.getText().toString());
    }

    @Override
    public void onClick(View view) {
        if (countChange == null || cannotChange) {
            Snackbar.make(this, "不支持修改哦！", Snackbar.LENGTH_LONG).setAction("我知道了", new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
            return;
        }
        int count;
        try {
            // If the field holds no parsable number, the click does nothing.
            count = getCount();
        } catch (NumberFormatException e) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_add:
                // With maxCount 5, a count of 4 becomes 5 and a count of 5 stays unchanged.
                // Removing works the same way against minCount.
                if (count < maxCount)
                    setCountText(count + 1);
                break;
            case R.id.iv_del:
                if (count > minCount)
                    setCountText(count - 1);
                break;
        }
    }

    public interface CountChange {
        void change(int count);
    }
}
