package com.evdelin.pysy.start;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.evdelin.pysy.start.Host.*;

/**
 * Starts the app as its users run it, Robolectric being its host here: the backend replacement on
 * this machine with the app's base URL pointed at it, the manifest's launcher activity under MyApp,
 * and what each screen shows. Not part of the test run (its name matches no test pattern):
 * {@code mvn -B -ntp test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() {
        Backend.reset();
        show(launch());
        Activity login = next();
        show(login);

        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            System.out.println("[pysy] agreeing to the privacy terms");
            click(privacy.findViewById(R.id.bt_sure));
        }
        type(login.findViewById(R.id.ed_num), "13800000001");
        type(login.findViewById(R.id.ed_pwd), "123456");
        System.out.println("[pysy] logging in as the seeded owner 13800000001");
        click(login.findViewById(R.id.bt_login));
        show(next());
    }

    /** What the screen shows: the texts of the views on screen, then those of a dialog over it. */
    private static void show(Activity activity) {
        waitFor(() -> true);
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.add("[dialog]");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("[pysy] " + activity.getClass().getSimpleName() + ": " + String.join(" · ", texts));
    }

    /** A text field shows its hint while empty. */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString().replace('\n', ' '));
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
