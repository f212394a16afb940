package cn.sharesdk.onekeyshare;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's one-key share screen: show hands the title, text and link to Android's
 * share chooser (ACTION_SEND) and tells the callback how that went.
 */
public class OnekeyShare {
    private String title;
    private String text;
    private String url;
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This stub drops the argument, as the other empty setters do; ShareSDK's OnekeyShare keeps it
     * for the share.
     */
    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
        try {
            context.startActivity(Intent.createChooser(send, title));
            // This fires as soon as the chooser opens, not when the share ends; ShareSDK reports
            // the platform's result.
            callback.onComplete(null, 0, new HashMap<String, Object>());
        } catch (ActivityNotFoundException e) {
            callback.onError(null, 0, e);
        }
    }
}
