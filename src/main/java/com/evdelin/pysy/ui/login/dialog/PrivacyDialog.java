/*
 * Shows a dialog asking the user to accept the user agreement and the privacy policy. The
 * constructor builds the view: it fills the text with two tappable titles, each opening
 * InfoWebActivity with a title and URL, and keeps the cancel and confirm buttons. Callers chain
 * the with, is and set methods to choose the animation, cancel behaviour and button listeners.
 * When the dialog is shown, the chosen effect runs on the content view, with Fadein as the default
 * and the duration applied if one was set.
 */
package com.evdelin.pysy.ui.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.effects.BaseEffects;
import com.evdelin.pysy.R;
import com.evdelin.pysy.data.Config;
import com.evdelin.pysy.ui.web.InfoWebActivity;
import com.evdelin.pysy.ui.web.InfoWebFragment;

/**
 * 隐私协议询问对话框，左键不同意，右键同意
 */
public class PrivacyDialog extends Dialog implements DialogInterface {

    /**
     * Entry animation; null means Fadein is picked when the dialog shows.
     */
    private Effectstype type = null;
    /**
     * The value -1 means the effect keeps its own duration.
     */
    private int mDuration = -1;
    private View mDialogView;
    private Button btLeft;
    private Button btRight;

    public PrivacyDialog(Context context) {
        super(context, R.style.AppTheme_Dialog_Transparent);
        init(context);
    }

    public static PrivacyDialog getInstance(Context context) {
        return new PrivacyDialog(context);
    }

    private void init(final Context context) {
        // Inflated without a parent; setContentView then supplies the dialog's container.
        mDialogView = View.inflate(context, R.layout.dialog_privacy, null);
        TextView tvContent = (TextView) mDialogView.findViewById(R.id.tv_content);
        btLeft = (Button) mDialogView.findViewById(R.id.bt_cancel);
        btRight = (Button) mDialogView.findViewById(R.id.bt_sure);
        setContentView(mDialogView);

        SpannableStringBuilder content = new SpannableStringBuilder("感谢您使用本应用！我们非常重视您的个人信息和隐私保护，请您在使用前仔细阅读");
        appendLink(context, content, "《用户协议》", "用户协议", Config.AGREE_URL);
        content.append("和");
        appendLink(context, content, "《隐私政策》", "隐私政策", Config.PRIVACY_URL);
        content.append("，点击“同意”即表示您已阅读并同意全部条款。");
        tvContent.setText(content);
        // Without LinkMovementMethod the ClickableSpans are drawn but taps on them are not
        // delivered.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The effect is chosen at show time, so a withEffect call made after construction
                // but before show still takes effect.
                if (type == null) {
                    type = Effectstype.Fadein;
                }
                start(type);
            }
        });
    }

    private void appendLink(final Context context, SpannableStringBuilder builder, String text, final String title, final String url) {
        // start is the length before appending, so the span covers exactly the new text. For
        // example, with 10 characters already present, 《用户协议》 occupies positions 10 to 16.
        int start = builder.length();
        builder.append(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended right after the link, such as 和, out of the
        // clickable range.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent i = new Intent(context, InfoWebActivity.class);
                i.putExtra("content", new InfoWebFragment.Content(title, url));
                context.startActivity(i);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public PrivacyDialog isCancelableOnTouchOutside(boolean cancelable) {
        this.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public PrivacyDialog isCancelable(boolean cancelable) {
        this.setCancelable(cancelable);
        return this;
    }

    public PrivacyDialog withDuration(int duration) {
        this.mDuration = duration;
        return this;
    }

    public PrivacyDialog withEffect(Effectstype type) {
        this.type = type;
        return this;
    }

    /**
     * The dialog adds no handler of its own, so the listener passed here decides whether a tap
     * also dismisses it.
     */
    public PrivacyDialog setButtonLeftClick(View.OnClickListener click) {
        btLeft.setOnClickListener(click);
        return this;
    }

    public PrivacyDialog setButtonRightClick(View.OnClickListener click) {
        btRight.setOnClickListener(click);
        return this;
    }

    private void start(Effectstype type) {
        BaseEffects animator = type.getAnimator();
        if (mDuration != -1) {
            // Math.abs makes withDuration(-300) act like 300; only exactly -1 keeps the effect's
            // default duration.
            animator.setDuration(Math.abs(mDuration));
        }
        animator.start(mDialogView);
    }
}
