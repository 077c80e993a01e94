/*
 * Shows one site message that arrives as a Parcelable in the arguments. The title, creation time
 * and content are filled in once the activity exists. Jump type "7" with a non-empty jump value
 * shows a click view that opens the barrel agreement detail screen for that value. Any other jump
 * type with a non-empty app URL opens a web page titled with the message title. In every other
 * case the click view is hidden.
 */
package com.evdelin.pysy.ui.message.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.SiteMessage;
import com.evdelin.pysy.ui.business.barrel.BarrelAgreementDetailActivity;
import com.evdelin.pysy.ui.web.InfoWebActivity;
import com.evdelin.pysy.ui.web.InfoWebFragment;

public class MessageDetailFragment extends RxFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_click)
    TextView tvClick;
    private static final String KEY_MSG = "MSG";
    private SiteMessage.ListBean mMsg;

    /**
     * The message travels in the argument bundle rather than in a field, so a fragment the
     * framework recreates still gets the same message.
     */
    public static MessageDetailFragment newInstance(SiteMessage.ListBean msg) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_MSG, msg);
        MessageDetailFragment fragment = new MessageDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null message leaves all four views as the layout defines them.
        mMsg = getArguments().getParcelable(KEY_MSG);
        if (mMsg != null) {
            tvTitle.setText(mMsg.getTitle());
            tvDate.setText(mMsg.getCreated_time());
            tvContent.setText(mMsg.getContent());
            // The equals call is made on the jump type, so the message must carry a non-null jump
            // type. For example, "7" with an empty jump value hides the click view; it does not
            // fall back to the app URL.
            if(mMsg.getJump_type().equals("7")){
                if(!TextUtils.isEmpty(mMsg.getJump_value())){
                    tvClick.setVisibility(View.VISIBLE);
                    tvClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BarrelAgreementDetailActivity.startActivityForResult(getActivity(),mMsg.getJump_value());
                        }
                    });
                }else{
                    tvClick.setVisibility(View.GONE);
                }
            }else{
                if(!TextUtils.isEmpty(mMsg.getApp_url())){
                    tvClick.setVisibility(View.VISIBLE);
                    tvClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent(getContext(), InfoWebActivity.class);
                            i.putExtra("content", new InfoWebFragment.Content(mMsg.getTitle(), mMsg.getApp_url()));
                            startActivity(i);
                        }
                    });
                }else{
                    tvClick.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_message_detail;
    }

}
