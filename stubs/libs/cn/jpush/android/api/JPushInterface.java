// Stand-in for the JPush SDK's JPushInterface (not served by any registry here): no push service on this machine, only the stopped state is kept.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean pushStopped;

    /**
     * Stops receiving pushes for this app until push is resumed.
     */
    public static void stopPush(Context context) {
        pushStopped = true;
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }
}
