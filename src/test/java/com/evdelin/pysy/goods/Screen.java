package com.evdelin.pysy.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.data.DataManager;
import com.evdelin.pysy.utils.crop.CropActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/** What a user does on these screens: tap rows, dialog entries, toolbar actions, pick a photo; and the server's records. */
final class Screen {

    private Screen() {
    }

    static DataManager data() {
        return MyApp.getAppComponent().getDataManager();
    }

    /** The replacement's record of that collection and id, or null. */
    static JsonObject record(String coll, String id) {
        for (JsonElement e : Backend.stub("stub/dump", "coll", coll).getAsJsonArray("data")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && id.equals(o.get("id").getAsString())
                    || o.has("gi_id") && id.equals(o.get("gi_id").getAsString())) return o;
        }
        return null;
    }

    /** The id of the newest record of that collection whose key holds the value. */
    static String idWhere(String coll, String key, String value) {
        String id = null;
        for (JsonElement e : Backend.stub("stub/dump", "coll", coll).getAsJsonArray("data")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && value.equals(o.get(key).getAsString())) {
                id = (o.has("gi_id") ? o.get("gi_id") : o.get("id")).getAsString();
            }
        }
        return id;
    }

    static String field(String coll, String id, String key) {
        JsonObject o = record(coll, id);
        return o == null || !o.has(key) ? null : o.get(key).getAsString();
    }

    /** The last fragment of that class the activity holds, once its view is there. */
    static <T extends Fragment> T find(FragmentActivity a, Class<T> c) {
        Backend.waitFor(() -> last(a, c) != null && last(a, c).getView() != null);
        return last(a, c);
    }

    static <T extends Fragment> T last(FragmentActivity a, Class<T> c) {
        T found = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f) && f.isAdded()) found = c.cast(f);
        }
        return found;
    }

    /** Lays the list out on a tall screen and gives row i. */
    static View row(RecyclerView rv, int i) {
        layout(rv);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void set(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Taps entry i of the single-choice dialog the screen shows. */
    static void pick(FragmentActivity a, int i) {
        Backend.waitFor(() -> dialog(a, R.id.single) != null);
        ((ViewGroup) dialog(a, R.id.single).getView().findViewById(R.id.single)).getChildAt(i).performClick();
        Backend.waitFor(() -> dialog(a, R.id.single) == null);
    }

    /** Taps the button of the alert dialog the screen shows. */
    static void answer(FragmentActivity a, int button) {
        Backend.waitFor(() -> dialog(a, button) != null);
        dialog(a, button).getView().findViewById(button).performClick();
    }

    static DialogFragment dialog(FragmentActivity a, int id) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(id) != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** Taps the toolbar's first action. */
    static void menu(Toolbar tb) {
        tb.getMenu().performIdentifierAction(tb.getMenu().getItem(0).getItemId(), 0);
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

    /**
     * Taps a photo slot, picks 相册, answers the album with a picture, runs the crop screen and its
     * confirm action; the slot then uploads the picture to the server.
     */
    static void photo(FragmentActivity a, View slot) throws IOException {
        shadowOf(MyApp.getInstance()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        slot.findViewById(R.id.fl_up_img).performClick();
        pick(a, 1);
        ShadowActivity host = shadowOf(a);
        Intent album = host.getNextStartedActivityForResult().intent;
        File picture = new File(a.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        host.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = host.getNextStartedActivityForResult().intent;
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, new Intent(crop)).setup().get();
        menu(cropper.findViewById(R.id.tb));
        Backend.waitFor(cropper::isFinishing);
        host.receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
