package com.evdelin.pysy.orders;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.R;
import com.evdelin.pysy.ui.MainActivity;
import com.evdelin.pysy.ui.main.adapter.OrderAdapter;
import com.evdelin.pysy.ui.main.fragment.MainFragment;
import com.evdelin.pysy.ui.main.fragment.OrderListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test
    public void probe() {
        Backend.reset();
        Backend.loginOwner();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.waitFor(() -> true);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            System.out.println("F " + f);
            if (f instanceof MainFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    System.out.println("  C " + c + " " + c.getArguments() + " view=" + c.getView());
                }
            }
        }
        final MainFragment mf = (MainFragment) a.getSupportFragmentManager().getFragments().get(0);
        Backend.waitFor(() -> {
            OrderListFragment l = (OrderListFragment) mf.getChildFragmentManager().getFragments().get(0);
            RecyclerView rv = l.getView().findViewById(R.id.rv_order);
            return ((OrderAdapter) rv.getAdapter()).getList().size() > 0;
        });
        OrderListFragment l = (OrderListFragment) mf.getChildFragmentManager().getFragments().get(0);
        RecyclerView rv = l.getView().findViewById(R.id.rv_order);
        System.out.println("list " + ((OrderAdapter) rv.getAdapter()).getList() + " children " + rv.getChildCount());
        System.out.println("state " + ((android.widget.TextView) mf.getView().findViewById(R.id.tv_state)).getText());
    }
}
