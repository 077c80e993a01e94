package com.evdelin.pysy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.utils.crop.CropActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What a user does on a screen and what it shows, for the tests: taps, dialogs, lists, messages, photos, records. */
public final class Ui {

    private Ui() {
    }

    /** The app's DataManager, to do what another screen or phone would do. */
    public static DataManager data() {
        return MyApp.getAppComponent().getDataManager();
    }

    /** The text of the QR code that an image view shows, read from its pixels once the picture has arrived. */
    public static String qrCode(ImageView view) throws Exception {
        Backend.waitFor(() -> picture(view.getDrawable()) != null);
        Bitmap shown = picture(view.getDrawable());
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    private static Bitmap picture(Drawable d) {
        if (d instanceof TransitionDrawable) return picture(((TransitionDrawable) d).getDrawable(1));
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    /** The records of a collection of the backend replacement. */
    public static JsonArray dump(String collection) {
        return Backend.stub("stub/dump", "coll", collection).getAsJsonArray("data");
    }

    /** The first record of that collection whose key holds the value, or null. */
    public static JsonObject record(String collection, String key, String value) {
        for (JsonElement e : dump(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).isJsonPrimitive() && value.equals(o.get(key).getAsString())) return o;
        }
        return null;
    }

    /** The last fragment of that class the activity holds, once its view is there. */
    public static <T extends Fragment> T find(FragmentActivity a, Class<T> c) {
        Backend.waitFor(() -> last(a, c) != null && last(a, c).getView() != null);
        return last(a, c);
    }

    /** The last added fragment of that class the activity holds, or null. */
    public static <T extends Fragment> T last(FragmentActivity a, Class<T> c) {
        T found = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f) && f.isAdded()) found = c.cast(f);
        }
        return found;
    }

    /** Lays the view out on a tall screen (all list rows in view, so load-more may fire). */
    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
    }

    /** Lays the list out on a tall screen and gives row i. */
    public static View row(RecyclerView rv, int i) {
        layout(rv);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The text of the TextView of that id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the TextView of that id on the fragment's view. */
    public static String text(Fragment f, int id) {
        return text(f.getView(), id);
    }

    /** Sets the text of the TextView of that id under root, as typing would. */
    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Sets the text of the TextView of that id on the fragment's view. */
    public static void type(Fragment f, int id, String text) {
        type(f.getView(), id, text);
    }

    /** The texts of every shown TextView under root, one a line, after the main looper has run. */
    public static String texts(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Clicks the view after the main looper has run (ButterKnife's clicks wait for it between taps). */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the toolbar's first action. */
    public static void menu(Toolbar tb) {
        tb.getMenu().performIdentifierAction(tb.getMenu().getItem(0).getItemId(), 0);
    }

    /** The dialog fragment shown in the activity whose view holds that id, or null. */
    public static DialogFragment dialog(FragmentActivity a, int id) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(id) != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** Taps entry i of the single-choice dialog the screen shows, once shown; waits until it has closed. */
    public static void pick(FragmentActivity a, int i) {
        Backend.waitFor(() -> dialog(a, R.id.single) != null);
        DialogFragment d = dialog(a, R.id.single);
        ((ViewGroup) d.getView().findViewById(R.id.single)).getChildAt(i).performClick();
        Backend.waitFor(() -> !d.isAdded());
    }

    /** Taps that button (R.id.positive, neutral, bt_sure...) of the dialog shown, once shown; waits till closed. */
    public static void answer(FragmentActivity a, int button) {
        Backend.waitFor(() -> dialog(a, button) != null);
        DialogFragment d = dialog(a, button);
        d.getView().findViewById(button).performClick();
        Backend.waitFor(() -> !d.isAdded());
    }

    /** Waits for a Snackbar with that text in the activity. */
    public static void snackbar(Activity a, String text) {
        try {
            Backend.waitFor(() -> snackbars(a.getWindow().getDecorView()).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no Snackbar " + text + " among " + snackbars(a.getWindow().getDecorView()));
        }
    }

    private static List<String> snackbars(View v) {
        List<String> found = new ArrayList<>();
        if (v.getId() == R.id.snackbar_text) found.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                found.addAll(snackbars(((ViewGroup) v).getChildAt(i)));
            }
        }
        return found;
    }

    /** Waits for a new toast with that text. */
    public static void toast(String text) {
        Backend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** The next activity the app starts, once started. */
    public static Intent started(Activity a) {
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Taps the photo slot, picks 相册, answers the album with a picture, runs the crop screen and its
     * confirm action and hands the crop back; the slot then uploads it (wait on the slot for that).
     */
    public static void photo(FragmentActivity a, View slot) throws IOException {
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowActivity host = shadowOf(a);
        host.clearNextStartedActivities();
        click(slot.findViewById(R.id.fl_up_img));
        pick(a, 1); // 相册
        Intent album = started(a);
        File picture = new File(a.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        host.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = started(a);
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, new Intent(crop)).setup().get();
        menu(cropper.findViewById(R.id.tb));
        Backend.waitFor(cropper::isFinishing);
        host.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
