package com.evdelin.pysy.promotion;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.R;
import com.evdelin.pysy.Ui;
import com.evdelin.pysy.ui.business.promotion.ChooseBannerFragment;
import com.evdelin.pysy.ui.business.promotion.PromotionListFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Promotions for these screens: made as the forms make them, read back from the server, found in the lists. */
final class Promotions {

    static final long DAY = 24 * 3600 * 1000L;

    private Promotions() {
    }

    /** The request date form the forms send: yyyyMMddHHmmss, days from now. */
    static String day(double days) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() + (long) (days * DAY)));
    }

    /** A shop red packet saved as the red-packet form saves it, put online when asked; gives its id. */
    static String promotion(String name, String sdate, String edate, boolean online) {
        Ui.data().addPromotionOne("", "62", name, "5", "20", sdate, edate, "100", "7", "0", "1", "0", "说明", "", null)
                .blockingFirst();
        JsonObject p = last("promotions");
        if (online) Ui.data().OnOfflinePromotion(p.get("id").getAsString(), "1").blockingFirst();
        return p.get("id").getAsString();
    }

    /** The newest record of a collection of the backend replacement. */
    static JsonObject last(String collection) {
        JsonArray all = Ui.dump(collection);
        return all.get(all.size() - 1).getAsJsonObject();
    }

    /** The promotion of that id as the backend replacement holds it. */
    static JsonObject record(String id) {
        return Ui.record("promotions", "id", id);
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

    /** On the banner library just opened: 分类 → 促销, then taps its first image. */
    static void promotionBanner(FragmentActivity a) {
        View page = Ui.find(a, ChooseBannerFragment.class).getView();
        Ui.menu(page.findViewById(R.id.tb));
        Ui.pick(a, 1);
        RecyclerView rv = page.findViewById(R.id.rv);
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        Ui.row(rv, 0).performClick();
        Backend.waitFor(() -> !page.isAttachedToWindow());
    }
}
