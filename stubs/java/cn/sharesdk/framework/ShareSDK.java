package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for the ShareSDK share service, which can't be had here: sharing goes through Android's
 * own share chooser, which needs no set-up.
 */
public class ShareSDK {

    /**
     * Empty, unlike ShareSDK, which sets itself up here.
     */
    public static void initSDK(Context context) {
    }
}
