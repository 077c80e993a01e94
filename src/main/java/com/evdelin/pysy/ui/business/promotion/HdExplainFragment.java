/*
 * Shows an editor for an activity explanation text and hands the edited text back through
 * EventBus. The editor is pre-filled from the argument given to newInstance. The confirm menu item
 * posts a CommitExplainEvent with the trimmed text, hides the keyboard and pops this fragment off
 * the back stack. The navigation icon leaves through the activity's back handling and posts
 * nothing.
 */
package com.evdelin.pysy.ui.business.promotion;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.event.CommitExplainEvent;

import org.greenrobot.eventbus.EventBus;

public class HdExplainFragment extends RxFragment {
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.et_hd_explain)
    EditText et_hd_explain;
    private String mExplainString = "";

    /**
     * Stores the text under the "explain" key that onViewCreated reads back, so onViewCreated
     * expects the arguments set here.
     */
    public static HdExplainFragment newInstance(String explain) {
        Bundle bundle = new Bundle();
        HdExplainFragment fragment = new HdExplainFragment();
        bundle.putString("explain", explain);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_hd_explain;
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
                // Trimming means input made only of whitespace is posted as an empty string.
                EventBus.getDefault().post(new CommitExplainEvent(et_hd_explain.getText().toString().trim()));
                getUtil().hideSoftInput(tb);
                // The event is posted before the pop, so it goes out while this fragment is still
                // on the back stack.
                getBVActivity().getSupportFragmentManager().popBackStack();
                return false;
            }
        });

        // A null or empty argument leaves the editor blank, because TextUtils.isEmpty treats null
        // as empty.
        mExplainString = getArguments().getString("explain");

        if (!TextUtils.isEmpty(mExplainString)) {
            et_hd_explain.setText(mExplainString);
        }
    }
}
