/*
 * Hosts the message screens. On creation it adds the message list fragment to the content frame
 * and titles the toolbar. It then keeps the toolbar title in step with the fragment back stack:
 * the breadcrumb title of the top entry is shown, or the default message title when the stack is
 * empty. Leaving through the toolbar navigation button, or through the back key with an empty
 * stack, sets result code 1001 before finishing.
 */
package com.evdelin.pysy.ui.message.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.actiivity.BaseActivity;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.tb)
    Toolbar tb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化顶部栏
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same result code that onBackPressed sets, so the caller gets one
                // code however the screen is left.
                setResult(1001);
                finish();
            }
        });

        addFragmentToActivity(MessageListFragment.newInstance(),getString(R.string.my_msg));
        // The list fragment pushes each detail with a breadcrumb title, and this listener reads
        // that title back from the top entry; for example, with two entries it reads entry 1.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                int count=getSupportFragmentManager().getBackStackEntryCount();
                if(count>0){
                    tb.setTitle(getSupportFragmentManager().getBackStackEntryAt(count-1).getBreadCrumbTitle());
                }else{
                    tb.setTitle(getString(R.string.my_msg));
                }
            }
        });


    }

    public void addFragmentToActivity(
            @NonNull Fragment fragment, @NonNull String title) {
        addFragmentToActivity(getSupportFragmentManager(),
                fragment, R.id.content_fragment,title);
    }

    /**
     * The fragment is added without addToBackStack, so the list is never a back stack entry and
     * the count stays at zero until a detail is pushed. The fragment is tagged with its simple
     * class name.
     */
    public void addFragmentToActivity(
            @NonNull FragmentManager manager,
            @NonNull Fragment fragment, int frameId,String title) {
        tb.setTitle(title);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(frameId, fragment,fragment.getClass().getSimpleName());
        transaction.commit();
    }
    @Override
    public void onBackPressed() {
        // A detail entry on the back stack is only popped; otherwise the result is set before
        // finish closes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        setResult(1001);
        finish();
    }


    @Override
    public int layoutResID() {
        return R.layout.activity_message;
    }
}
