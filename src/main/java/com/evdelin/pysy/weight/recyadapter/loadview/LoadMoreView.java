/*
 * A one-line footer with text and a spinner. It shows a status code from OnLoadFinish or the
 * message of a ComException.
 */
package com.evdelin.pysy.weight.recyadapter.loadview;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.error.ComException;

/**
 * 底部加载更多
 */
public class LoadMoreView extends RelativeLayout implements OnLoadFinish {
    private TextView tv;
    private ProgressBar pb;

    public LoadMoreView(Context context) {
        super(context);
        inflate(context, R.layout.view_load_more, this);
        tv = (TextView) findViewById(R.id.tv);
        pb = (ProgressBar) findViewById(R.id.pb);
    }

    @Override
    public void setLoadState(int state) {
        // A code outside the four constants leaves the text and spinner as they were.
        switch (state) {
            case FAIL:
                tv.setText("加载失败");
                pb.setVisibility(GONE);
                break;
            case SUCCESS:
                tv.setText("全部加载完毕");
                pb.setVisibility(GONE);
                break;
            case LOADING:
                tv.setText("正在加载，请稍后");
                // Only LOADING shows the spinner.
                pb.setVisibility(VISIBLE);
                break;
            case NO_DATA:
                tv.setText(R.string.no_data);
                pb.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void setLoadState(ComException e) {
        // A null error shows the no-data text.
        if (e == null) {
            tv.setText(R.string.no_data);
            pb.setVisibility(GONE);
        } else {
            // Every error code, -1003 or not, shows the exception's message and hides the spinner.
            switch (e.getErrorCode()) {
                case -1003:
                    tv.setText(e.getMessage());
                    pb.setVisibility(GONE);
                    break;
                default:
                    tv.setText(e.getMessage());
                    pb.setVisibility(GONE);
                    break;
            }
        }
    }
}
