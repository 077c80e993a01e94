package com.evdelin.pysy.business;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.R;
import com.evdelin.pysy.utils.crop.CropActivity;
import com.evdelin.pysy.weight.UpPhotoLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** What a screen shows and what a user does on it, for the tests of this package. */
final class Ui {

    private Ui() {
    }

    /**
     * ButterKnife takes one click per main-looper turn and re-enables clicks from a posted task; a
     * test that ended before that task ran (its looper is then cleared) leaves every click off.
     */
    static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of every shown TextView under root, one a line, after the main looper has run. */
    static String texts(View root) {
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

    /** The view of the fragment added last to the container. */
    static View fragmentView(FragmentActivity activity, int container) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(container).getView();
    }

    /** The view of the dialog fragment shown last in the activity, or null when none shows. */
    static View dialog(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                shown = f.getView();
            }
        }
        return shown;
    }

    /**
     * Taps the photo slot, picks 相册, answers the album with a picture, runs the crop screen and
     * its confirm action; waits until the slot has uploaded the picture.
     */
    static void photo(FragmentActivity activity, View slot) throws IOException {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(slot.findViewById(R.id.fl_up_img));
        click(((ViewGroup) dialog(activity).findViewById(R.id.single)).getChildAt(1));
        ShadowActivity host = shadowOf(activity);
        Intent album = host.getNextStartedActivityForResult().intent;
        File picture = new File(activity.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        host.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = host.getNextStartedActivityForResult().intent;
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, new Intent(crop)).setup().get();
        Toolbar tb = cropper.findViewById(R.id.tb);
        tb.getMenu().performIdentifierAction(tb.getMenu().getItem(0).getItemId(), 0);
        Backend.waitFor(cropper::isFinishing);
        host.receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        Backend.waitFor(() -> ((UpPhotoLayout) slot).getUpInfo() != null);
    }

    /** Clicks the view after the main looper has run (ButterKnife's clicks wait for it between taps). */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
