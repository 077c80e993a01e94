package com.evdelin.pysy.business;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import static org.robolectric.Shadows.shadowOf;

/** What the business screens show, for the tests of this package (the rest: pysy.Ui). */
final class Business {

    private Business() {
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
}
