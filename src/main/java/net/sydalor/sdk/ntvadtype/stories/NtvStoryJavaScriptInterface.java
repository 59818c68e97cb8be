/*
 * Holds the methods the story page's script may call through the WebView bridge. They record the
 * current slide per story key in the shared AppUtils map, finish the hosting activity, or open a
 * click URL with a browsable VIEW intent.
 */
package net.sydalor.sdk.ntvadtype.stories;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import net.sydalor.sdk.ntvutils.AppUtils;

// Bridge exposed to the story page's JavaScript
class NtvStoryJavaScriptInterface {
    public Activity activity;
    public Integer storyKey;

    public NtvStoryJavaScriptInterface(Activity activity, Integer key) {
        this.activity = activity;
        this.storyKey = key;
    }

    @JavascriptInterface
    public void setSlideNumberTracked(String slideNumber) {
        // parseInt throws NumberFormatException if the page sends a non-numeric string.
        AppUtils.getInstance().storySlideNumbers.put(storyKey, Integer.parseInt(slideNumber));
    }

    @JavascriptInterface
    public void close() {
        activity.finish();
    }

    @JavascriptInterface
    public void learnMore(String clickUrl) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        // With component and selector cleared, the intent is resolved only by action, category and
        // URI.
        i.setComponent(null);
        i.setSelector(null);
        activity.startActivity(i);
    }
}
