// Stand-in for the Umeng share SDK's UMShareAPI (SDK not served by any registry here): no share platform ever returns a result.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Results would come from a share platform's activity; none exists, so there is nothing to
     * deliver.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
