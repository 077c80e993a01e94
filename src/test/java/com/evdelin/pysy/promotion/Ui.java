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
import com.evdelin.pysy.ui.business.promotion.ChooseBannerFragment;
import com.evdelin.pysy.ui.business.promotion.PromotionListFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** What a user does on these screens: tap a row, a dialog entry, a toolbar action; read a Snackbar. */
final class Ui {

    static final long DAY = 24 * 3600 * 1000L;

    private Ui() {
    }

    static DataManager data() {
        return MyApp.getAppComponent().getDataManager();
    }

    /** The request date form the forms send: yyyyMMddHHmmss, days from now. */
    static String day(double days) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() + (long) (days * DAY)));
    }

    /** A shop red packet saved as the red-packet form saves it, put online when asked; gives its id. */
    static String promotion(String name, String sdate, String edate, boolean online) {
        data().addPromotionOne("", "62", name, "5", "20", sdate, edate, "100", "7", "0", "1", "0", "说明", "", null)
                .blockingFirst();
        JsonObject p = last("promotions");
        if (online) data().OnOfflinePromotion(p.get("id").getAsString(), "1").blockingFirst();
        return p.get("id").getAsString();
    }

    /** The newest record of a collection of the backend replacement. */
    static JsonObject last(String collection) {
        JsonArray all = Backend.stub("stub/dump", "coll", collection).getAsJsonArray("data");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    /** The promotion of that id as the backend replacement holds it. */
    static JsonObject promotionRecord(String id) {
        for (JsonElement p : Backend.stub("stub/dump", "coll", "promotions").getAsJsonArray("data")) {
            if (id.equals(field(p.getAsJsonObject(), "id"))) return p.getAsJsonObject();
        }
        return null;
    }

    static String field(JsonObject record, String key) {
        return record.get(key).getAsString();
    }

    /** A record's time in ms as its day, yyyyMMdd. */
    static String dateOf(JsonObject record, String key) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(record.get(key).getAsLong()));
    }

    /** The list of PromotionManageActivity's tab of that state, once its request has answered with n rows. */
    static RecyclerView tab(FragmentActivity a, int state, int n) {
        Backend.waitFor(() -> list(a, state) != null && list(a, state).getAdapter().getItemCount() == n + 1);
        return list(a, state);
    }

    private static RecyclerView list(FragmentActivity a, int state) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof PromotionListFragment && f.getArguments().getInt("state") == state && f.getView() != null) {
                return f.getView().findViewById(R.id.rv);
            }
        }
        return null;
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

    /** On the banner library just opened: 分类 → 促销, then taps its first image. */
    static void promotionBanner(FragmentActivity a) {
        View page = find(a, ChooseBannerFragment.class).getView();
        menu(page.findViewById(R.id.tb));
        pick(a, 1);
        RecyclerView rv = page.findViewById(R.id.rv);
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        row(rv, 0).performClick();
        Backend.waitFor(() -> !page.isAttachedToWindow());
    }

    /** Taps the toolbar's action (each of these toolbars has one). */
    static void menu(Toolbar tb) {
        tb.getMenu().performIdentifierAction(tb.getMenu().getItem(0).getItemId(), 0);
    }

    /** Waits for a Snackbar with that text in the activity. */
    static void snackbar(FragmentActivity a, String text) {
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
}
