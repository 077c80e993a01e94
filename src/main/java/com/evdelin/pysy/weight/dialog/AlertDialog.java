/*
 * Shows a configurable message dialog: an optional title bar tinted with a type color, a message,
 * an optional custom view and up to four buttons. Options reach the dialog either through its own
 * setters or through Builder, whose build() hands itself to a new instance. onCreate copies the
 * Builder's values into the dialog's fields and resolves the color resource to a color int. The
 * base class's onCreateView then calls onSetWindow, which sizes and places the window from the
 * gravity. After that, onViewCreated reads the fields to fill, show or hide each view. Once the
 * view exists, only the title and message setters take effect at once; buttons and the custom view
 * are read a single time in onViewCreated.
 */
package com.evdelin.pysy.weight.dialog;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;

/**
 * 公用提示框
 */

public class AlertDialog extends BaseDialogFragment {

    /**
     * Bound by the base class's ButterKnife call in onCreateView, so these are null before the
     * view exists and again after onDestroyView unbinds; setTitle and setMessage check for that.
     */
    @BindView(R.id.cv) CardView card;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_message) TextView tvMessage;
    @BindView(R.id.custom) FrameLayout mFrame;
    @BindView(R.id.fl_bt) FrameLayout flBt;
    @BindView(R.id.neutral) Button neutral;
    @BindView(R.id.positive) Button positive;
    @BindView(R.id.middle) Button middle;
    @BindView(R.id.negative) Button negative;
    @BindView(R.id.line) View line;

    /**
     * Set by Builder.build(); when present, onCreate copies every option from it, overwriting
     * anything passed to the setters before that point, except a type color set on the dialog.
     */
    private Builder mBuilder;
    private String mTitle;
    private CharSequence mMessage;
    /**
     * A null text hides the matching button and a non-null one shows it.
     */
    private String mButtonPositiveText, mButtonMiddleText, mButtonNegativeText, mButtonNeutralText;
    /**
     * A null listener makes the matching button simply dismiss the dialog.
     */
    private View.OnClickListener mPositiveClickListener, mMiddleClickListener, mNegativeClickListener, mNeutralClickListener;
    private View mCustom;
    /**
     * Resolved color int used for the title background, the positive button's text and the neutral
     * button's fill.
     */
    private int mTypeColor;
    /**
     * Resource id from setTypeColor; 0 means unset, which falls back to the Builder's color and
     * then to R.color.colorPrimary.
     */
    private int mTypeColorRes;
    /**
     * Only CENTER and BOTTOM change the window size and card corners; any other value just sets
     * the window gravity.
     */
    private int mGravity = Gravity.CENTER;//默认center

    public void setBuilder(Builder builder) {
        mBuilder = builder;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (mBuilder != null) {
            // A color set on the dialog wins over the Builder's, e.g. mTypeColorRes 0 with Builder
            // typeColor 0 falls through to colorPrimary.
            int typeColorRes = mTypeColorRes != 0 ? mTypeColorRes : mBuilder.typeColor;
            mTypeColor = ContextCompat.getColor(getContext(), typeColorRes == 0 ? R.color.colorPrimary : typeColorRes);
            mTitle = mBuilder.title;
            mMessage = mBuilder.message;
            mCustom = mBuilder.custom;
            mButtonPositiveText = mBuilder.mButtonPositiveText;
            mPositiveClickListener = mBuilder.positiveClickListener;
            mButtonMiddleText = mBuilder.mButtonMiddleText ;
            mMiddleClickListener = mBuilder.middleClickListener;
            mButtonNegativeText = mBuilder.mButtonNegativeText;
            mNegativeClickListener = mBuilder.negativeClickListener;
            mButtonNeutralText = mBuilder.mButtonNeutralText;
            mNeutralClickListener = mBuilder.neutralClickListener;
            mGravity = mBuilder.gravity;
        } else {
            // Without a Builder, the values stored by the setters are kept and only the color is
            // resolved, now that getContext() is available.
            mTypeColor = ContextCompat.getColor(getContext(), mTypeColorRes == 0 ? R.color.colorPrimary : mTypeColorRes);
        }

    }

    /**
     * 主题颜色
     */
    public void setTypeColor(@ColorRes int color) {
        // The resource id is kept and resolved to a color int, here if attached, else in onCreate.
        mTypeColorRes = color;
        if (getContext() != null) {
            mTypeColor = ContextCompat.getColor(getContext(), color);
        }
    }

    public void setTitle(String title) {
        mTitle = title;
        // Before the view is bound, the title is only stored; onViewCreated calls this again to
        // apply it.
        if (tvTitle != null) {
            if (mTitle == null) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(mTitle);
                // The title bar is filled with the same type color used on the positive and
                // neutral buttons.
                tvTitle.setBackgroundColor(mTypeColor);
            }
        }
    }

    public void setMessage(CharSequence message) {
        mMessage = message;
        // Same pattern as setTitle: store first, then update the view only if it is bound; a null
        // message hides the text.
        if (tvMessage != null) {
            if (mMessage == null) {
                tvMessage.setVisibility(View.GONE);
            } else {
                tvMessage.setText(mMessage);
            }
        }
    }

    /**
     * Read only in onViewCreated, so a view set after the dialog's view exists is not shown.
     */
    public void setView(View view) {
        mCustom = view;
    }

    /**
     * Like setView, this takes effect only if called before onViewCreated.
     */
    public void setPositive(String buttonText, View.OnClickListener clickListener) {
        mButtonPositiveText = buttonText;
        mPositiveClickListener = clickListener;
    }

    public void setNegative(String buttonText, View.OnClickListener clickListener) {
        mButtonNegativeText = buttonText;
        mNegativeClickListener = clickListener;
    }

    /**
     * The middle button has no setter on the dialog and can be set only through Builder.
     */
    public void setNeutral(String buttonText, View.OnClickListener clickListener) {
        mButtonNeutralText = buttonText;
        mNeutralClickListener = clickListener;
    }

    @Override
    public View onMyCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is the window's decor view when the base class found one; attachToRoot is
        // false, so it only supplies layout params.
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_alert_message, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(mTitle);
        setMessage(mMessage);
        // The custom view is added as a child of the frame, so it must not already have a parent.
        if(mCustom == null){
            mFrame.setVisibility(View.GONE);
        }else{
            mFrame.setVisibility(View.VISIBLE);
            mFrame.addView(mCustom);
        }

        // A supplied listener replaces the default dismiss, so closing the dialog is then left to
        // that listener.
        if (mButtonPositiveText != null) {
            positive.setVisibility(View.VISIBLE);
            positive.setText(mButtonPositiveText);
            positive.setTextColor(mTypeColor);
            if (mPositiveClickListener != null) {
                positive.setOnClickListener(mPositiveClickListener);
            }else{
                positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        } else {
            positive.setVisibility(View.GONE);
        }

        if (mButtonNeutralText != null) {
            neutral.setVisibility(View.VISIBLE);
            // Showing the neutral button hides the separator line; its background must be a
            // GradientDrawable for the cast that recolors it to hold.
            line.setVisibility(View.GONE);
            ((GradientDrawable) neutral.getBackground()).setColor(mTypeColor);
            neutral.setText(mButtonNeutralText);
            if (mNeutralClickListener != null) {
               neutral.setOnClickListener(mNeutralClickListener);
            }else{
                neutral.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        } else {
           neutral.setVisibility(View.GONE);
        }

        if (mButtonMiddleText != null) {
            middle.setVisibility(View.VISIBLE);
            middle.setText(mButtonMiddleText);
            if (mMiddleClickListener != null) {
                middle.setOnClickListener(mMiddleClickListener);
            }else{
                middle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        } else {
           middle.setVisibility(View.GONE);
        }

        if (mButtonNegativeText != null) {
            negative.setVisibility(View.VISIBLE);
            negative.setText(mButtonNegativeText);
            if (mNegativeClickListener != null) {
                negative.setOnClickListener(mNegativeClickListener);
            }else{
                negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        } else {
            negative.setVisibility(View.GONE);
        }

        // A bottom dialog spans the full width, so the card's corners are squared.
        if(mGravity == Gravity.BOTTOM){
            card.setRadius(0.0f);
        }

        // With no button text at all, the whole button row is hidden.
        if(mButtonPositiveText == null && mButtonNeutralText == null && mButtonNegativeText == null && mButtonMiddleText == null){
            flBt.setVisibility(View.GONE);
        }else{
            flBt.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onSetWindow(Window window) {
        super.onSetWindow(window);

        // This runs from the base onCreateView after onCreate, so mGravity already holds the
        // Builder's value.
        window.setGravity(mGravity);

        if(mGravity == Gravity.CENTER){
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // A centered dialog is 80% of the screen width, e.g. 1080 px gives (int)(1080 * 0.8) =
            // 864 px; the height wraps its content.
            window.setLayout((int)(dm.widthPixels * 0.8),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }else if(mGravity == Gravity.BOTTOM){
            // A bottom dialog fills the width and uses the bottom dialog animation style.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.AppTheme_Animation_Dialog_Bottom); // 添加动画
        }


    }

    /**
     * Collects options for a dialog. The dialog keeps a reference and copies the values only in
     * its onCreate, so changes made to the Builder before then still apply.
     */
    public static class Builder {
        String title;
        /**
         * A color resource id, not a color int; 0 means unset.
         */
        int typeColor;
        CharSequence message;
        String mButtonPositiveText, mButtonMiddleText, mButtonNegativeText, mButtonNeutralText;
        View.OnClickListener positiveClickListener, middleClickListener, negativeClickListener, neutralClickListener;
        View custom;
        private int gravity = Gravity.CENTER;//默认center

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTypeColor(@ColorRes int typeColor){
            this.typeColor = typeColor;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setView(View view) {
            custom = view;
            return this;
        }

        public Builder setPositive(String buttonText, View.OnClickListener clickListener) {
            mButtonPositiveText = buttonText;
            positiveClickListener = clickListener;
            return this;
        }

        public Builder setMiddle(String buttonText, View.OnClickListener clickListener) {
            mButtonMiddleText = buttonText;
            middleClickListener = clickListener;
            return this;
        }

        public Builder setNegative(String buttonText, View.OnClickListener clickListener) {
            mButtonNegativeText = buttonText;
            negativeClickListener = clickListener;
            return this;
        }

        public Builder setNeutral(String buttonText, View.OnClickListener clickListener) {
            mButtonNeutralText = buttonText;
            neutralClickListener = clickListener;
            return this;
        }

        public Builder setGravity(int gravity){
            this.gravity = gravity;
            return this;
        }

        /**
         * Each call returns a new dialog that reads this Builder in its own onCreate.
         */
        public AlertDialog build() {
            AlertDialog dialog = new AlertDialog();
            dialog.setBuilder(this);
            return dialog;
        }

    }

}
