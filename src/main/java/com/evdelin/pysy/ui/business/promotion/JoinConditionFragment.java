/*
 * Edits three yes/no join conditions for a promotion and returns them through EventBus.
 * newInstance passes each flag as a string, and only "1" counts as on. onViewCreated turns each
 * flag into a checkbox state with a matching description line. Each checkbox listener then keeps
 * its field and description in step with the box. On confirm, the three set*Condition builders
 * read the checkboxes and post a JoinConditionEvent, and the fragment pops itself off the back
 * stack. A non-empty type hides the public-display row, and the event then carries null for that
 * condition.
 */
package com.evdelin.pysy.ui.business.promotion;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.JoinConditionInfo;
import com.evdelin.pysy.event.JoinConditionEvent;

import org.greenrobot.eventbus.EventBus;

public class JoinConditionFragment extends RxFragment {
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.cb_new_user)
    CheckBox cb_new_user;
    @BindView(R.id.tv_content_one)
    TextView tv_content_one;
    @BindView(R.id.ll_open)
    LinearLayout ll_open;
    @BindView(R.id.cb_open)
    CheckBox cb_open;
    @BindView(R.id.tv_content_two)
    TextView tv_content_two;
    @BindView(R.id.cb_join_num)
    CheckBox cb_join_num;
    @BindView(R.id.tv_content_three)
    TextView tv_content_three;

    /**
     * All four start as "" but are overwritten from the arguments in onViewCreated, and a key that
     * was never put reads back as null.
     */
    private String mLimitNew = "";//是否限制新用户参与
    private String mOpen = "";//是否在店铺首页及领券中心公开显示
    private String mEveryDay = "";//能否每天重复参与
    private String mType = "";//非空时隐藏公开显示选项

    /**
     * Leaves out the "type" key, so mType reads as null and the public-display row stays visible.
     */
    public static JoinConditionFragment newInstance(String limit, String open, String every) {
        Bundle bundle = new Bundle();
        JoinConditionFragment fragment = new JoinConditionFragment();
        bundle.putString("limit", limit);
        bundle.putString("open", open);
        bundle.putString("every", every);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Any non-empty type hides the public-display row.
     */
    public static JoinConditionFragment newInstance(String type, String limit, String open, String every) {
        Bundle bundle = new Bundle();
        JoinConditionFragment fragment = new JoinConditionFragment();
        bundle.putString("type", type);
        bundle.putString("limit", limit);
        bundle.putString("open", open);
        bundle.putString("every", every);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_join_condition;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tb.inflateMenu(R.menu.menu_confirm);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBVActivity().onBackPressed();
            }
        });
        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The conditions come from the checkbox states, not from mLimitNew, mOpen or
                // mEveryDay. The builders must run before the pop, while the bound views are still
                // set.
                EventBus.getDefault().post(new JoinConditionEvent(setLimitNewCondition(), setOpenCondition(), setEveryDayCondition()));
                getBVActivity().getSupportFragmentManager().popBackStack();
                return false;
            }
        });

        mType = getArguments().getString("type");
        mLimitNew = getArguments().getString("limit");
        mOpen = getArguments().getString("open");
        mEveryDay = getArguments().getString("every");

        if (!TextUtils.isEmpty(mType)) {
            ll_open.setVisibility(View.GONE);
        } else {
            ll_open.setVisibility(View.VISIBLE);
        }
        // Only the exact string "1" checks a box, while null, "" or "0" leave it unchecked. For
        // example, newInstance("1", "0", null) checks new-users-only, leaves public display and
        // daily repeat unchecked, and shows the row.
        if (TextUtils.isEmpty(mLimitNew) || !mLimitNew.equals("1")) {
            cb_new_user.setChecked(false);
            tv_content_one.setText("不限新老用户，均可以参加本活动");
        } else {
            cb_new_user.setChecked(true);
            tv_content_one.setText("仅限新用户参加本活动，老用户不能参加");
        }
        if (TextUtils.isEmpty(mOpen) || !mOpen.equals("1")) {
            cb_open.setChecked(false);
            tv_content_two.setText("店铺首页app领券中心不显示，仅通过推广渠道领取");
        } else {
            cb_open.setChecked(true);
            tv_content_two.setText("用户可以在店铺首页及app领券中心领取");
        }
        if (TextUtils.isEmpty(mEveryDay) || !mEveryDay.equals("1")) {
            cb_join_num.setChecked(false);
            tv_content_three.setText("整个活动期间，用户限参加1次");
        } else {
            cb_join_num.setChecked(true);
            tv_content_three.setText("活动期间，用户每天可以参加1次");
        }
        // The listeners are attached after the initial setChecked calls, so the startup state does
        // not fire them. Until the user toggles a box, its field keeps the raw argument value.
        cb_new_user.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mLimitNew = "1";
                    tv_content_one.setText("仅限新用户参加本活动，老用户不能参加");
                } else {
                    mLimitNew = "0";
                    tv_content_one.setText("不限新老用户，均可以参加本活动");
                }
            }
        });
        cb_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mOpen = "1";
                    tv_content_two.setText("用户可以在店铺首页及app领券中心领取");
                } else {
                    mOpen = "0";
                    tv_content_two.setText("店铺首页app领券中心不显示，仅通过推广渠道领取");
                }
            }
        });
        cb_join_num.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEveryDay = "1";
                    tv_content_three.setText("活动期间，用户每天可以参加1次");
                } else {
                    mEveryDay = "0";
                    tv_content_three.setText("整个活动期间，用户限参加1次");
                }
            }
        });
    }

    /**
     * Type "1" pairs with the new-users-only text and "0" with the open-to-all text. These texts
     * are repeated in onViewCreated and in the listener, so changing one means changing all three.
     */
    private JoinConditionInfo setLimitNewCondition() {
        JoinConditionInfo joinConditionInfo = new JoinConditionInfo();
        if (cb_new_user.isChecked()) {
            joinConditionInfo.setType("1");
            joinConditionInfo.setText("仅限新用户参加本活动，老用户不能参加");
        } else {
            joinConditionInfo.setType("0");
            joinConditionInfo.setText("不限新老用户，均可以参加本活动");
        }
        return joinConditionInfo;
    }

    private JoinConditionInfo setOpenCondition() {
        JoinConditionInfo joinConditionInfo = null;
        // Visibility stands in for the type check, so a hidden row yields null. Receivers of
        // JoinConditionEvent must accept a null second argument.
        if (ll_open.getVisibility() == View.VISIBLE) {
            joinConditionInfo = new JoinConditionInfo();
            if (cb_open.isChecked()) {
                joinConditionInfo.setType("1");
                joinConditionInfo.setText("用户可以在店铺首页及app领券中心领取");
            } else {
                joinConditionInfo.setType("0");
                joinConditionInfo.setText("店铺首页app领券中心不显示，仅通过推广渠道领取");
            }
        }
        return joinConditionInfo;
    }

    /**
     * Same pattern as the other builders. A checked box gives type "1", once per day, and an
     * unchecked one gives "0", once for the whole activity.
     */
    private JoinConditionInfo setEveryDayCondition() {
        JoinConditionInfo joinConditionInfo = new JoinConditionInfo();
        if (cb_join_num.isChecked()) {
            joinConditionInfo.setType("1");
            joinConditionInfo.setText("活动期间，用户每天可以参加1次");
        } else {
            joinConditionInfo.setType("0");
            joinConditionInfo.setText("整个活动期间，用户限参加1次");
        }
        return joinConditionInfo;
    }
}
