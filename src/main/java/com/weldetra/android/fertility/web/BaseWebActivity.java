/*
 * Hosts a JavaScript-enabled WebView and exposes five bridge objects to page scripts under the
 * names Web, Fertility, Android, Intent and Device. Through them a page can log analytics, close
 * the screen, show dialogs, launch other screens and apps, and read device details. The bridges
 * are registered in onCreate and removed in onDestroy. Subclasses supply the layout through
 * getLayoutId and the refresh behaviour through reloadPage, which runs on resume after a page has
 * called reloadWhenBack and whenever a page calls reload. Permission results and phone calls both
 * go through the one WebInterfaceImpl instance.
 */
package com.weldetra.android.fertility.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;


import com.weldetra.android.R;
import com.weldetra.android.fertility.details.FertilityDetailsActivity;
import com.weldetra.android.fertility.home.LocationSearchActivity;
import com.weldetra.android.fertility.link.FertilityLinkDispatcher;
import com.weldetra.android.fertility.review.ReviewDialogClickListener;
import com.weldetra.android.fertility.review.ReviewsActivity;
import com.weldetra.android.fertility.search.FertilitySearchResultActivity;
import com.weldetra.android.model.GlowLocationManager;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prime.utils.ViewUtil;
import com.weldetra.android.ratchet.customtabs.CustomTabActivityHelper;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.utils.DeviceUtil;
import com.weldetra.log.Blaster;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.TimeZone;

public abstract class BaseWebActivity extends BaseActivity {

  /**
   * Shared with IntentAppInterface for phone calls, and receives permission results; it is null
   * after onDestroy.
   */
  public WebInterfaceImpl webInterface;
  public WebView webView;
  public FrameLayout progressLayout;


  /**
   * Set from page script through AppInterface.reloadWhenBack; nothing in this class clears it, so
   * once it is set every later resume reloads.
   */
  public boolean reloadOnResume = false;

  /**
   * Subclasses may return another layout, which must still contain a view with id webView and may
   * contain one with id progressLayout.
   */
  public int getLayoutId() {
    return R.layout.activity_base_web;
  }


  @SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutId());
    webInterface = new WebInterfaceImpl(this);

    LocalUserPrefs.getInstance(getApplicationContext());
    webView = findViewById(R.id.webView);
    progressLayout = findViewById(R.id.progressLayout);
    // The progress overlay is optional; layouts without it skip its initialisation.
    if (progressLayout != null) ViewUtil.initView(progressLayout);

    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);



    // Each object becomes a global JavaScript object with the given name, and only its methods
    // annotated with @JavascriptInterface can be called from the page.
    webView.addJavascriptInterface(new AppInterface(), "Web");
    webView.addJavascriptInterface(new FertilityAppInterface(), "Fertility");
    webView.addJavascriptInterface(new WebAppInterface(this), "Android");
    webView.addJavascriptInterface(new IntentAppInterface(this, webInterface), "Intent");
    webView.addJavascriptInterface(new DeviceAppInterface(this), "Device");
  }

  @Override public void onDestroy() {
    super.onDestroy();

    // Unregisters the same five names that onCreate added.
    if (webView != null) {
      webView.removeJavascriptInterface("Web");
      webView.removeJavascriptInterface("Fertility");
      webView.removeJavascriptInterface("Android");
      webView.removeJavascriptInterface("Intent");
      webView.removeJavascriptInterface("Device");
    }
    webInterface = null;
  }

  /**
   * Makes use of the {@link #webInterface} to handle the permission result.
   */
  @Override public final void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    webInterface.handlePermissionResult(requestCode, grantResults);
  }

  @Override public void onResume() {
    super.onResume();
    if (reloadOnResume) {
      reloadPage();
    }
  }

  /**
   * Empty hook, called on resume when reloadOnResume is set and from page scripts through reload;
   * subclasses override it to refresh their content.
   */
  public void reloadPage() {
  }

  /**
   * Exposed as Android. The casts below expect the context to be an Activity, and for showToast a
   * BaseWebActivity.
   */
  public static class WebAppInterface {
    public Context context;

    public WebAppInterface(Context context) {
      this.context = context;
    }

    @JavascriptInterface
    public void log(String message) {
      Blaster.logEvent(message, null);
    }

    @JavascriptInterface
    public void log(String message, String data) {
      // Parses data as a JSON object with string values into a map that is sent as the event's
      // parameters, so {"source":"home"} becomes a one-entry map.
      Type type = new BaseWebActivityLogDataTypeToken().getType();
      HashMap<String, String> stringMap = new Gson().fromJson(data, type);

      Blaster.logEvent(message, stringMap);
    }

    @JavascriptInterface
    public void finishActivity() {
      Activity activity = (Activity) context;
      activity.finish();
    }

    @JavascriptInterface
    public void finishActivityWithResult(int result) {
      Activity activity = (Activity) context;
      activity.setResult(result);
      activity.finish();
    }

    @JavascriptInterface
    public void showToast(String message) {
      ((BaseWebActivity) context).showMessage(message, Toast.LENGTH_SHORT);
    }

    /**
     * Bridge methods are called off the main thread, so the dialog is built and shown inside
     * runOnUiThread.
     */
    @JavascriptInterface
    public void showDialog(String title, String message, String defaultButton) {
      ((Activity) context).runOnUiThread(() -> {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, 0);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(defaultButton, ReviewDialogClickListener.nothingClick);
        builder.show();
      });
    }

    @JavascriptInterface
    public void openDeepLink(String link) {
      // Hands the parsed link to FertilityLinkDispatcher, which builds the intent that is then
      // started.
      context.startActivity(FertilityLinkDispatcher.buildIntent(Uri.parse(link), context));
    }
  }

  /**
   * Exposed as Intent: turns page requests into system and in-app intents started from the given
   * context.
   */
  public static class IntentAppInterface {

    public Context context;
    public WebInterface webInterface;

    public IntentAppInterface(Context context, WebInterface webInterface) {
      this.context = context;
      this.webInterface = webInterface;
    }

    @JavascriptInterface public void openWebPage(String url) {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(url));
      context.startActivity(intent);
    }

    @JavascriptInterface public void dial(String number) {
      Intent intent = new Intent(Intent.ACTION_DIAL);
      // The string is parsed as it stands, so the page must pass a full URI such as a tel: URI for
      // the dialer to receive the number.
      intent.setData(Uri.parse(number));
      context.startActivity(intent);
    }

    @JavascriptInterface public void showMap(String params) {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params));
      // Starts only when some installed activity can handle the intent; otherwise the call does
      // nothing.
      if (intent.resolveActivity(context.getPackageManager()) != null) {
        context.startActivity(intent);
      }
    }

    @JavascriptInterface public void openWebView(String url) {
      Intent intent = new Intent(context, FertilityGeneralWebActivity.class);
      // Passes only the URL to the general web screen, with no title.
      intent.putExtra("com.weldetra.android.extra.title", (String) null);
      intent.putExtra("com.weldetra.android.extra.url", url);
      context.startActivity(intent);
    }

    @JavascriptInterface public void mailTo(String to, String subject) {
      Intent intent = new Intent(Intent.ACTION_SENDTO);
      intent.setData(Uri.parse("mailto:"));
      intent.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
      intent.putExtra(Intent.EXTRA_SUBJECT, subject);
      if (intent.resolveActivity(context.getPackageManager()) != null) {
        context.startActivity(intent);
      }
    }

    @JavascriptInterface public void market(String uri) {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(uri));
      context.startActivity(intent);
    }

    @JavascriptInterface public void changeLocation() {
      Intent intent = new Intent(context, LocationSearchActivity.class);
      // Opens location search with no preset location and asks it to update the current location.
      intent.putExtra("com.weldetra.android.extra.location", (Serializable) null);
      intent.putExtra("com.weldetra.android.extra.update_current_location", true);
      context.startActivity(intent);
    }

    /**
     * Delegates to WebInterfaceImpl with false, where callDirectly passes true.
     */
    @JavascriptInterface public void call(String number) {
      ((WebInterfaceImpl) webInterface).callNumber(number, false);
    }

    @JavascriptInterface public void callDirectly(String number) {
      ((WebInterfaceImpl) webInterface).callNumber(number, true);
    }

    /**
     * Returns the last known position as JSON with string values, for example
     * {"lat":"40.7","lon":"-74.0"}, or an empty string when no location is known yet.
     */
    @JavascriptInterface public String getLastLatLon() {
      Location lastLocation = GlowLocationManager.lastLocation;
      if (lastLocation != null) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("lat", "" + lastLocation.getLatitude());
        jsonObject.addProperty("lon", "" + lastLocation.getLongitude());
        return new Gson().toJson(jsonObject);
      }
      return "";
    }

    @JavascriptInterface public void openExternalLink(String url) {
      CustomTabActivityHelper.openCustomTab((Activity) context, Uri.parse(url), url);
    }

    @JavascriptInterface public void shareText(String message) {
      Intent sendIntent = new Intent();
      sendIntent.setAction(Intent.ACTION_SEND);
      sendIntent.putExtra(Intent.EXTRA_TEXT, message);
      sendIntent.setType("text/plain");
      // Wraps the send intent in a chooser titled Share to.
      context.startActivity(Intent.createChooser(sendIntent, "Share to"));
    }
  }

  /**
   * Exposed as Device: each getter returns its value to the page as a string.
   */
  public static class DeviceAppInterface {
    public Context context;

    public DeviceAppInterface(Context context) {
      this.context = context;
    }

    @JavascriptInterface public String getSDKVersion() {
      return "" + Build.VERSION.SDK_INT;
    }

    /**
     * Looks up this app's own package; on NameNotFoundException it returns Unknown instead of
     * throwing into the page.
     */
    @JavascriptInterface public String getVersionCode() {
      try {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return info.versionCode + "";
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
        return "Unknown";
      }
    }

    @JavascriptInterface public String getVersionName() {
      try {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return info.versionName;
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
        return "Unknown";
      }
    }

    @JavascriptInterface public String getTimeZoneID() {
      return TimeZone.getDefault().getID();
    }

    @JavascriptInterface public String getManufacturer() {
      return Build.MANUFACTURER;
    }

    @JavascriptInterface public String getModel() {
      return Build.MODEL;
    }

    @JavascriptInterface public String getOSVersion() {
      return Build.VERSION.RELEASE;
    }

    @JavascriptInterface public String getPackageName() {
      return context.getPackageName();
    }

    @JavascriptInterface public String getProductName() {
      return Build.PRODUCT;
    }

    @JavascriptInterface @SuppressLint("HardwareIds") public String getSerialNumber() {
      return Build.SERIAL;
    }

    @JavascriptInterface public String getUuid() {
      return DeviceUtil.getUuid(context);
    }
  }

  /**
   * Exposed as Fertility; as an inner class, it starts activities from the enclosing
   * BaseWebActivity.
   */
  public class FertilityAppInterface {
    /**
     * The two-argument form passes an empty extra.
     */
    @JavascriptInterface public void openEntity(String category, String uuid) {
      startActivity(FertilityDetailsActivity.createIntent(BaseWebActivity.this, category, uuid, ""));
    }

    @JavascriptInterface public void openEntity(String category, String uuid, String extra) {
      startActivity(FertilityDetailsActivity.createIntent(BaseWebActivity.this, category, uuid, extra));
    }

    /**
     * Same target as writeReview, but it also forwards the page's data string as an extra.
     */
    @JavascriptInterface public void addReview(String category, String uuid, String data) {
      Intent intent = new Intent(BaseWebActivity.this, ReviewsActivity.class);
      intent.putExtra("com.weldetra.android.extra.review.entity.category", category);
      intent.putExtra("com.weldetra.android.extra.review.entity.uuid", uuid);
      intent.putExtra("com.weldetra.android.extra.review.data", data);
      startActivity(intent);
    }

    @JavascriptInterface public void writeReview(String category, String uuid) {
      Intent intent = new Intent(BaseWebActivity.this, ReviewsActivity.class);
      intent.putExtra("com.weldetra.android.extra.review.entity.category", category);
      intent.putExtra("com.weldetra.android.extra.review.entity.uuid", uuid);
      startActivity(intent);
    }

    @JavascriptInterface public void search(String category, String query) {
      startActivity(FertilitySearchResultActivity.createIntent(BaseWebActivity.this, category, query));
    }

    /**
     * Shortcut for search with the category fixed to finance.
     */
    @JavascriptInterface public void relatedFinancial(String query) {
      startActivity(FertilitySearchResultActivity.createIntent(BaseWebActivity.this, "finance", query));
    }
  }

  /**
   * Exposed as Web; as an inner class, it can change this activity's reload flag and action bar.
   */
  public class AppInterface {
    /** The activity this interface belongs to. */
    public final BaseWebActivity getWebActivity() {
      // Not annotated with @JavascriptInterface, so only Java code can call it.
      return BaseWebActivity.this;
    }

    @JavascriptInterface public void reloadWhenBack() {
      // Only marks the page for reload; the reload itself happens in onResume.
      reloadOnResume = true;
    }

    @JavascriptInterface public void reload() {
      // reloadPage runs on the main thread because this call arrives on the bridge thread.
      runOnUiThread(() -> reloadPage());
    }

    @JavascriptInterface public void setNavigationTitle(String title) {
      runOnUiThread(() -> {
        // The action bar may be absent, in which case the title is ignored.
        if (null != getSupportActionBar()) {
          getSupportActionBar().setTitle(title);
        }
      });
    }

    @JavascriptInterface public void hideNavigationBar() {
      runOnUiThread(() -> {
        if (null != BaseWebActivity.this.getSupportActionBar()) {
          BaseWebActivity.this.getSupportActionBar().hide();
        }
      });
    }
  }
}
