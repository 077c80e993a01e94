/*
 * Extends the alert dialog with a download progress view. Pressing the neutral or positive button
 * first swaps the message and buttons for a non-cancelable progress bar, then runs the caller's
 * listener. Progress can be set at any time: it is stored and shown once the view exists.
 * reDownLoad brings the message and buttons back after a failure.
 */
package com.evdelin.pysy.weight.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdelin.pysy.R;

public class UpdateDialog extends AlertDialog {

    private View pbView;
    private ProgressBar mPb;
    private TextView mTvProgress;
    private int mProgressNum;

    /**
     * The value is stored even before the view exists so onViewCreated can apply it. Values at or
     * below zero display 0; for example, setProgress(-5) shows 0 % while getProgressNum still
     * returns -5.
     */
    public void setProgress(int progress) {
        mProgressNum = progress;
        if (pbView != null) {
            if (progress > 0) {
                mPb.setProgress(progress);
                mTvProgress.setText("当前进度：" + progress + " %");
            } else {
                mPb.setProgress(0);
                mTvProgress.setText("当前进度：" + 0 + " %");
            }
        }
    }

    public int getProgressNum() {
        return mProgressNum;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The progress view is passed to setView and filled with any stored progress before the
        // base setup runs, then stays hidden until a button is pressed.
        pbView

                = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_update, (ViewGroup) view, false);
        mPb = (ProgressBar) pbView.findViewById(R.id.pb);
        mTvProgress = (TextView) pbView.findViewById(R.id.tv_progress);
        setView(pbView);
        setProgress(mProgressNum);
        super.onViewCreated(view, savedInstanceState);

        pbView.setVisibility(View.GONE);
    }

    @Override
    public void setNeutral(String bt, final View.OnClickListener negativeClickListener) {

        // The switch to the downloading state happens before the caller's listener runs; that
        // listener must not be null, since it is called unconditionally.
        super.setNeutral(bt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickChange();
                negativeClickListener.onClick(v);
            }
        });

    }

    @Override
    public void setPositive(String bt, final View.OnClickListener positiveClickListener) {
        super.setPositive(bt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickChange();
                positiveClickListener.onClick(v);
            }
        });
    }

    private void clickChange(){
        setCancelable(false);
        flBt.setVisibility(View.GONE);
        setTitle("正在下载，请勿退出");
        tvMessage.setVisibility(View.GONE);
        pbView.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses clickChange's view changes, but the dialog stays non-cancelable.
     */
    public void reDownLoad() {
        tvMessage.setVisibility(View.VISIBLE);
        setTitle("下载失败，重新下载");
        setProgress(0);
        pbView.setVisibility(View.GONE);
        flBt.setVisibility(View.VISIBLE);
    }

}
