package com.evdelin.pysy.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.ui.MainActivity;
import com.evdelin.pysy.ui.mine.fragment.MineFragment;
import com.evdelin.pysy.utils.crop.CropActivity;
import com.evdelin.pysy.weight.dialog.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the user and the host do on the 我的 screens: log in, tap, pick, read dialogs and toasts. */
final class Mine {

    private Mine() {
    }

    static DataManager data() {
        return MyApp.getAppComponent().getDataManager();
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

    /** The last fragment of that class the activity holds, once its view is there. */
    static <T extends Fragment> T find(FragmentActivity a, Class<T> c) {
        Backend.waitFor(() -> last(a, c) != null && last(a, c).getView() != null);
        return last(a, c);
    }

    static <T extends Fragment> T last(FragmentActivity a, Class<T> c) {
        T found = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) found = c.cast(f);
        }
        return found;
    }

    static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    static void type(Fragment f, int id, String text) {
        ((TextView) f.getView().findViewById(id)).setText(text);
    }

    /** Taps the toolbar's first action. */
    static void menu(Toolbar tb) {
        tb.getMenu().performIdentifierAction(tb.getMenu().getItem(0).getItemId(), 0);
    }

    /** Taps entry i of the single-choice dialog the screen shows. */
    static void pick(FragmentActivity a, int i) {
        Backend.waitFor(() -> dialog(a, R.id.single) != null);
        ViewGroup rows = dialog(a, R.id.single).getView().findViewById(R.id.single);
        rows.getChildAt(i).performClick();
    }

    /** The message of the alert the screen shows, once shown. */
    static String alert(FragmentActivity a) {
        Backend.waitFor(() -> dialog(a, R.id.tv_message) instanceof AlertDialog);
        return ((TextView) dialog(a, R.id.tv_message).getView().findViewById(R.id.tv_message)).getText().toString();
    }

    /** Taps a button (R.id.positive, neutral, ...) of the alert the screen shows. */
    static void button(FragmentActivity a, int id) {
        alert(a);
        dialog(a, R.id.tv_message).getView().findViewById(id).performClick();
        Backend.waitFor(() -> dialog(a, R.id.tv_message) == null);
    }

    private static DialogFragment dialog(FragmentActivity a, int id) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(id) != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** Waits for a Snackbar with that text in the activity. */
    static void snackbar(Activity a, String text) {
        Backend.waitFor(() -> has(a.getWindow().getDecorView(), text));
    }

    private static boolean has(View v, String text) {
        if (v.getId() == R.id.snackbar_text && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Waits for a new toast with that text. */
    static void toast(String text) {
        Backend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** The next activity the app starts, once started. */
    static Intent started(Activity a) {
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Taps a photo field and picks a picture from the album: the host answers the album with a
     * picture file, then runs the app's crop screen, whose 确定 sends the crop back.
     */
    static void photo(FragmentActivity a, View field) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowActivity host = shadowOf(a);
        host.clearNextStartedActivities();
        field.findViewById(R.id.fl_up_img).performClick();
        pick(a, 1); // 相册
        Intent album = started(a);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        host.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = started(a);
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, new Intent(crop)).setup().get();
        menu(cropper.findViewById(R.id.tb));
        Backend.waitFor(cropper::isFinishing);
        host.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }
}
