/*
 * Search box with a tappable overlay: tapping the overlay hides it and opens the soft keyboard,
 * and the keyboard's search action hides the keyboard and hands the text to the listener. Cancel
 * clears the text, restores the overlay and closes the keyboard, while the delete button only
 * clears the text.
 */
package com.evdelin.pysy.weight;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.utils.MyUtil;

/**
 * 搜索框
 */
public class SearchView extends FrameLayout implements View.OnClickListener {
    //工具类
    private MyUtil myUtil = MyApp.getAppComponent().getUtil();
    //搜索文字编辑框
    private EditText edContent;
    //取消按钮
    private TextView tvCancel;
    //搜索界面浮动层
    private FrameLayout flOver;
    //删除按钮
    private ImageButton ibDelete;

    /**
     * Optional; a search with no listener only hides the keyboard.
     */
    private OnSearchListener onSearchListener;

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_search, this);
        edContent = (EditText) findViewById(R.id.ed_content);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        flOver = (FrameLayout) findViewById(R.id.fl_over);
        ibDelete = (ImageButton) findViewById(R.id.ib_delete);

        //软键盘点击搜索时触发搜索
        edContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for any other action leaves
                // it to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    myUtil.hideSoftInput(v);
                    // The Editable is passed as getText returns it, without conversion to a
                    // String.
                    if (onSearchListener!=null)
                        onSearchListener.search(edContent.getText());
                    return true;
                } else
                    return false;
            }
        });

        // All three views share onClick, which tells them apart by id.
        flOver.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        ibDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_over:
                flOver.setVisibility(GONE);
                myUtil.showSoftInput(edContent);
                break;
            case R.id.tv_cancel:
                // Clearing before restoring the overlay means the next tap on it opens an empty
                // field.
                edContent.setText("");
                flOver.setVisibility(VISIBLE);
                myUtil.hideSoftInput(edContent);
                break;
            case R.id.ib_delete:
                // Unlike cancel, leaves the overlay and keyboard as they are, so typing can
                // continue.
                edContent.setText("");
                break;
        }
    }

    //监听搜索
    public interface OnSearchListener {
        void search(Editable editable);
    }
}
