package com.evdelin.pysy.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.R;
import com.evdelin.pysy.ui.MainActivity;
import com.evdelin.pysy.ui.mine.fragment.MineFragment;
import com.evdelin.pysy.weight.dialog.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.evdelin.pysy.Ui.data;
import static com.evdelin.pysy.Ui.dialog;
import static com.evdelin.pysy.Ui.find;

/** The 我的 tab for these tests: log in and open it, tap its entries, read its alerts (the rest: pysy.Ui). */
final class Mine {

    private Mine() {
    }

    private static final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    /** Logs in as the login screen does (session and stored account) and opens the main screen's 我的 tab. */
    static MainActivity open(String phone) {
        Backend.login(phone, "123456");
        data().putAccount(phone, "123456").blockingFirst();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        MainActivity main = controller.get();
        RadioGroup bottom = main.findViewById(R.id.bottom);
        bottom.check(bottom.getChildCount() - 1);
        find(main, MineFragment.class);
        return main;
    }

    /**
     * Closes what open() opened, so that no request of this test answers in the next one (the
     * replacement forgets the session on reset, and a late answer would send the app to its login).
     */
    static void close() {
        for (ActivityController<MainActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Taps a view of the 我的 tab and gives the screen of that class it adds to R.id.content. */
    static <T extends Fragment> T tap(MainActivity main, int id, Class<T> screen) {
        find(main, MineFragment.class).getView().findViewById(id).performClick();
        return find(main, screen);
    }

    /** The message of the alert the screen shows, once shown. */
    static String alert(FragmentActivity a) {
        Backend.waitFor(() -> dialog(a, R.id.tv_message) instanceof AlertDialog);
        return ((TextView) dialog(a, R.id.tv_message).getView().findViewById(R.id.tv_message)).getText().toString();
    }
}
