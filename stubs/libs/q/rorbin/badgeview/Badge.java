// Stand-in for the BadgeView library's Badge interface (library not served by any registry here).
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    /**
     * Wraps target in a container that draws the badge over it.
     */
    Badge bindTarget(View target);

    View getTargetView();

    /**
     * Where the badge sits over the target, a combination of android.view.Gravity values.
     */
    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextSize(float size, boolean isDpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    /**
     * Sets the text and shows the badge.
     */
    Badge setBadgeText(String text);

    void hide(boolean animate);
}
