/*
 * Shows password progress as a row of image slots, one filled per entered character, and passes
 * the joined characters to a listener once every slot is filled. addPwd, removePwd and cleanAll
 * keep the list pwds in step with the slot images, so its size is the index of the next empty
 * slot.
 */
package com.evdelin.pysy.weight;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evdelin.pysy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 密码显示窗口
 */
public class PwdLayout extends LinearLayout {

    private List<String> pwds;
    private OnFull onFull;

    public void setOnFull(OnFull onFull) {
        this.onFull = onFull;
    }

    public PwdLayout(Context context) {
        this(context, null);
    }

    public PwdLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PwdLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_pay_pwd, this);
        pwds = new ArrayList<>();
    }

    public void addPwd(String pwd) {
        if (pwds.size() < getLine().getChildCount()) {
            ((ImageView) getLine().getChildAt(pwds.size())).setImageResource(R.drawable.ic_vec_point);
            // Runs before the add because it animates the child at index pwds.size(), which is the
            // slot just filled.
            addAnimator();
            pwds.add(pwd);
        }

        // Checked on every call, so once the row is full each further call skips the append but
        // calls full again with the same string.
        if (pwds.size() == getLine().getChildCount() && onFull != null) {
            String result = "";
            for (int i = 0; i < pwds.size(); i++) {
                result += pwds.get(i);
            }
            onFull.full(result);
        }
    }

    private void addAnimator() {
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(getLine().getChildAt(pwds.size()), "scaleX", 0f, 1f);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(getLine().getChildAt(pwds.size()), "scaleY", 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new BounceInterpolator());
        set.playTogether(oa1, oa2);
        set.setDuration(500);
        set.start();
    }

    public void removePwd() {
        if (pwds.size() != 0) {
            ((ImageView) getLine().getChildAt(pwds.size() - 1)).setImageResource(R.drawable.ic_vec_transparent);
            pwds.remove(pwds.size() - 1);
        }
    }

    public void cleanAll() {
        // The size is read once because each removePwd shrinks the list; with a live bound, six
        // entries would stop after three removals.
        int end = pwds.size();
        for (int i = 0; i < end; i++) {
            removePwd();
        }
    }

    /**
     * The first inflated child must be a LinearLayout holding the slot images.
     */
    private LinearLayout getLine() {
        return (LinearLayout) getChildAt(0);
    }

    public interface OnFull {
        void full(String pwd);//密码输入完成
    }
}
