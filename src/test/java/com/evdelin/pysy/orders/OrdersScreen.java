package com.evdelin.pysy.orders;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.ui.MainActivity;
import com.evdelin.pysy.ui.main.fragment.MainFragment;
import com.evdelin.pysy.ui.main.fragment.OrderListFragment;
import com.evdelin.pysy.weight.dialog.AlertDialog;
import com.evdelin.pysy.weight.dialog.SingleDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The home tab as the owner sees it after logging in: MainActivity's 首页 with its three order lists. */
abstract class OrdersScreen {

    ActivityController<MainActivity> controller;
    MainActivity activity;
    MainFragment main;

    @Before
    public void logIn() {
        Backend.reset();
        Backend.loginOwner();
        // LoginPresenter keeps the account too; MineFragment, the third tab, reads it
        MyApp.getAppComponent().getDataManager().putAccount("13800000001", "123456").blockingSubscribe();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("pysy.location");
    }

    /** A customer order placed through the backend replacement; its id. */
    static String placeOrder(String... keysAndValues) {
        return Backend.stub("stub/place-order", keysAndValues).getAsJsonObject("data").get("oId").getAsString();
    }

    /** The order accepted beforehand, as the app's accept does. */
    static void accept(String oId) {
        MyApp.getAppComponent().getDataManager().acceptOrder(MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn(), Integer.parseInt(oId), 5).blockingFirst();
    }

    /** The order's record on the server. */
    static JsonObject serverOrder(String oId) {
        for (JsonElement e : Backend.stub("stub/dump", "coll", "orders").getAsJsonArray("data")) {
            if (oId.equals(e.getAsJsonObject().get("oId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + oId);
    }

    void startHome() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        main = (MainFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** Shows the tab of that state (待接 4, 派送中 5, 完成 9) and gives its list. */
    OrderListFragment tab(int state) {
        ((ViewPager) main.getView().findViewById(R.id.vp)).setCurrentItem(state == 4 ? 0 : state == 5 ? 1 : 2);
        Backend.waitFor(() -> list(state) != null);
        return list(state);
    }

    OrderListFragment list(int state) {
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (f instanceof OrderListFragment && f.getView() != null && f.getArguments().getInt("state") == state) {
                return (OrderListFragment) f;
            }
        }
        return null;
    }

    /** The texts of one view of every order row shown in the list of that state. */
    List<String> rows(int state, int viewId) {
        RecyclerView rv = list(state).getView().findViewById(R.id.rv_order);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(viewId);
            if (tv != null) {
                texts.add(tv.getText().toString());
            }
        }
        return texts;
    }

    List<String> contacters(int state) {
        return rows(state, R.id.tv_contacter);
    }

    /** Taps the row of that contacter and picks an entry of the menu the list offers. */
    void pick(int state, String contacter, String entry) {
        RecyclerView rv = list(state).getView().findViewById(R.id.rv_order);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(R.id.tv_contacter);
            if (tv != null && contacter.equals(tv.getText().toString())) {
                rv.getChildAt(i).performClick();
                Backend.waitFor(() -> shown(SingleDialog.class) != null);
                LinearLayout menu = shown(SingleDialog.class).getView().findViewById(R.id.single);
                for (int j = 0; j < menu.getChildCount(); j++) {
                    if (entry.equals(((TextView) menu.getChildAt(j).findViewById(R.id.title)).getText().toString())) {
                        menu.getChildAt(j).performClick();
                        Backend.waitFor(() -> true);
                        return;
                    }
                }
                throw new AssertionError("no entry " + entry);
            }
        }
        throw new AssertionError("no row " + contacter + " in " + contacters(state));
    }

    /** The shown fragment (screen or dialog) of that type, looked up in every fragment manager of the screen. */
    <T extends Fragment> T shown(Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.isAdded() && !f.isRemoving()) {
                return type.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Presses a button (R.id.positive, R.id.neutral) of the showing AlertDialog. */
    void press(int buttonId) {
        Backend.waitFor(() -> shown(AlertDialog.class) != null);
        View dialogView = shown(AlertDialog.class).getView();
        dialogView.findViewById(buttonId).performClick();
        Backend.waitFor(() -> true);
    }

    String text(Fragment f, int viewId) {
        return ((TextView) f.getView().findViewById(viewId)).getText().toString();
    }
}
