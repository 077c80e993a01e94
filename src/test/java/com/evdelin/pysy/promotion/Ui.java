package com.evdelin.pysy.promotion;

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

import java.text.SimpleDateFormat;
import java.util.Date;

/** What a user does on these screens: tap a row, a dialog entry, a toolbar action; read a Snackbar. */
final class Ui {

    static final long DAY = 24 * 3600 * 1000L;

    private Ui() {
    }

    static DataManager data() {
        return MyApp.getAppComponent().getDataManager();
    }

    /** The request date form the forms send: yyyyMMddHHmmss, days from now. */
    static String day(int days) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() + days * DAY));
    }

    /** The last fragment of that class the activity holds, once it is there. */
    static <T extends Fragment> T find(FragmentActivity a, Class<T> c) {
        Backend.waitFor(() -> last(a, c) != null && last(a, c).getView() != null);
        return last(a, c);
    }

    private static <T extends Fragment> T last(FragmentActivity a, Class<T> c) {
        T found = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) found = c.cast(f);
        }
        return found;
    }

    /** Lays the list out on a tall screen (all rows visible, so load-more may fire) and gives row i. */
    static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps entry i of the single-choice dialog the screen shows. */
    static void pick(FragmentActivity a, int i) {
        Backend.waitFor(() -> dialog(a) != null);
        ViewGroup rows = dialog(a).getView().findViewById(R.id.single);
        rows.getChildAt(i).performClick();
        Backend.waitFor(() -> dialog(a) == null);
    }

    private static DialogFragment dialog(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(R.id.single) != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** Taps the toolbar's action (each of these toolbars has one). */
    static void menu(Toolbar tb) {
        tb.getMenu().performIdentifierAction(tb.getMenu().getItem(0).getItemId(), 0);
    }

    /** Waits for a Snackbar with that text in the activity. */
    static void snackbar(FragmentActivity a, String text) {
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
}
