package com.evdelin.pysy.start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** The host's part (start what the app starts, answer the album) and the user's (tap, type, read). */
final class Host {

    private Host() {
    }

    /** Starts the activity of the manifest's MAIN/LAUNCHER entry, as the home screen does. */
    static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static AppCompatActivity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return (AppCompatActivity) Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts an activity as the app's callers do, with a plain intent. */
    static AppCompatActivity open(Class<? extends Activity> type) {
        return start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The seeded owner logged in as LoginPresenter does it: session and remembered account. */
    static void owner() {
        Backend.loginOwner();
        MyApp.getAppComponent().getDataManager().putAccount("13800000001", "123456").blockingFirst();
    }

    static AppCompatActivity next() {
        return start(nextIntent());
    }

    /** Waits until the app starts an activity and gives its intent. */
    static Intent nextIntent() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    static String started() {
        return nextIntent().getComponent().getClassName();
    }

    /** Backend.waitFor with the app's clock moving on too (its delayed posts, e.g. the splash's 3 s, come due). */
    static void waitFor(BooleanSupplier condition) {
        Backend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    /** A tap, then the main looper runs what it posted (ButterKnife lets the next tap through then). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Record i of a collection of the backend replacement. */
    static JsonObject record(String collection, int i) {
        return Backend.stub("stub/dump", "coll", collection).getAsJsonArray("data").get(i).getAsJsonObject();
    }

    /** The view of the fragment of that class the activity shows, once it is there. */
    static View fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        Backend.waitFor(() -> find(activity, type) != null);
        return find(activity, type);
    }

    private static View find(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /** A view of the dialog (a DialogFragment) the activity shows, once it is there. */
    static View inDialog(FragmentActivity activity, int id) {
        waitFor(() -> dialogView(activity, id) != null);
        return dialogView(activity, id);
    }

    private static View dialogView(FragmentActivity activity, int id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(id) != null) {
                return f.getView().findViewById(id);
            }
        }
        return null;
    }

    /** Opens the time picker the control shows and turns its wheels: tag ("start:hour", ...) then value. */
    static Dialog picker(View opener, Object... tagsAndValues) {
        click(opener);
        Dialog picker = ShadowDialog.getLatestDialog();
        for (int i = 0; i < tagsAndValues.length; i += 2) {
            ((NumberPicker) picker.getWindow().getDecorView().findViewWithTag(tagsAndValues[i])).setValue((Integer) tagsAndValues[i + 1]);
        }
        return picker;
    }

    /** Taps the button of a (framework) dialog with that text. */
    static void press(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    /** Row i of a list, laid out on a tall screen. */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Takes a photo for an upload slot as a user does: taps it, picks 相册 (entry 1), the album (the
     * host's part) answers with a picture, the app's crop screen runs and is confirmed.
     */
    static void photo(FragmentActivity activity, View slot) throws IOException {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(slot.findViewById(R.id.fl_up_img));
        click(((ViewGroup) inDialog(activity, R.id.single)).getChildAt(1));
        ShadowActivity host = shadowOf(activity);
        waitFor(() -> host.peekNextStartedActivityForResult() != null);
        Intent album = host.getNextStartedActivityForResult().intent;
        File picture = new File(activity.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        host.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> host.peekNextStartedActivityForResult() != null);
        Intent crop = host.getNextStartedActivityForResult().intent;
        Activity cropper = start(new Intent(crop));
        Toolbar tb = cropper.findViewById(R.id.tb);
        tb.getMenu().performIdentifierAction(tb.getMenu().getItem(0).getItemId(), 0);
        waitFor(cropper::isFinishing);
        host.receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
    }

    /** The last SMS code the backend sent to that phone. */
    static String sms(String phone) {
        return Backend.stub("stub/last-sms", "tel", phone).getAsJsonObject("data").get("code").getAsString();
    }
}
