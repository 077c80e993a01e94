/*
 * Publishes a new shop notice or edits an existing one, depending on the "type" argument: "1" for
 * new, "2" for edit. newInstance stores the notice and the type in arguments. onActivityCreated
 * reads them, sets the toolbar title, wires the save menu and pre-fills the fields from the
 * notice. Save checks that both fields are non-blank and sends the trimmed title and content to
 * addShopNotice. On success it posts a RefreshMessage on the default EventBus so subscribers can
 * refresh, then pops the back stack.
 */
package com.evdelin.pysy.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.NoticeInfoBean;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.utils.rx.RxUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑公告
 **/
public class EditShopNoticeFragment extends RxFragment {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_content)
    EditText et_content;
    private NoticeInfoBean mNoticeInfoBean;
    private String mType = "";


    /**
     * info may be null for a new notice; initData then leaves both fields as the layout defines
     * them.
     */
    public static EditShopNoticeFragment newInstance(NoticeInfoBean info, String type) {
        Bundle args = new Bundle();
        EditShopNoticeFragment fragment = new EditShopNoticeFragment();
        args.putSerializable("info", info);
        args.putString("type", type);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int layoutResId() {
        return R.layout.fragment_edit_shop_notice;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mNoticeInfoBean = (NoticeInfoBean) getArguments().getSerializable("info");
        mType = getArguments().getString("type");

        // Any type other than "1" or "2" keeps the layout's default title.
        if (mType.equals("1")) {
            tb.setTitle("发布公告");
        } else if (mType.equals("2")) {
            tb.setTitle("编辑公告");
        }
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tb.inflateMenu(R.menu.menu_save);
        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                // A field that is empty or only whitespace shows a Snackbar and stops the save
                // before any request.
                if (TextUtils.isEmpty(et_title.getText().toString().trim())) {
                    Snackbar.make(tb, "请输入公告标题", Snackbar.LENGTH_SHORT).show();
                    return false;
                }
                if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    Snackbar.make(tb, "请输入公告内容", Snackbar.LENGTH_SHORT).show();
                    return false;
                }

                // Type "1" sends an empty id to create a notice, and type "2" sends the loaded
                // notice's ml_id to update it. Any other type does nothing after validation.
                if (mType.equals("1")) {
                    addOrEditNotice("", et_title.getText().toString().trim(), et_content.getText().toString().trim());
                } else if (mType.equals("2")) {
                    addOrEditNotice(mNoticeInfoBean.getMl_id(), et_title.getText().toString().trim(), et_content.getText().toString().trim());
                }
                // Returns false on every path, including after a save has been started.
                return false;
            }
        });

        initData();
    }

    /**
     * Passes the id, title and content together with the fixed values "51" and "4"; errors go to
     * ComConsumer(this, true).
     */
    private void addOrEditNotice(String id, String title, String content) {
        Disposable disposable = mDataManager.addShopNotice(id, "51", "4", title, content)
                .compose(RxUtils.ioToMain())
                .subscribe(
                        new Consumer<Success>() {
                            @Override
                            public void accept(@NonNull Success success) throws Exception {
                                // The Snackbar text depends on mType: "1" reports publishing,
                                // every other type reports editing.
                                if (mType.equals("1")) {
                                    Snackbar.make(tb, "发布成功", BaseTransientBottomBar.LENGTH_SHORT).show();
                                } else {
                                    Snackbar.make(tb, "编辑成功", BaseTransientBottomBar.LENGTH_SHORT).show();
                                }
                                EventBus.getDefault().post(new RefreshMessage());
                                // Pops through the hosting activity's support fragment manager,
                                // which closes this screen after a successful save.
                                getBVActivity().getSupportFragmentManager().popBackStack();
                            }
                        },
                        new ComConsumer(this, true));
        addDisposable(disposable);
    }

    /**
     * Pre-fills the title and content from the notice, if one was passed.
     */
    private void initData() {
        if (mNoticeInfoBean != null) {
            et_title.setText(mNoticeInfoBean.getMl_subject());
            et_content.setText(mNoticeInfoBean.getMl_text());
        }
    }
}
