/*
 * Hosts the fertility home: a WebView filled with HTML fetched from FertilityService, a toolbar,
 * and a city label tied to the location held by GlowLocationManager. onViewCreated binds the views
 * and four JavaScript bridges, then loadLocation fetches the page and reports whether a location
 * is stored; if none is stored, the web interface is asked to request one. A place picked through
 * request 201 and a location that moved since the last load both lead to loadLocation. Page script
 * can ask for a reload right away or on the next resume through the Web bridge.
 */
package com.weldetra.android.fertility.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.fertility.data.JsonHtmlResponse;
import com.weldetra.android.fertility.data.LocationItem;
import com.weldetra.android.fertility.rest.FertilityService;
import com.weldetra.android.fertility.rest.GoogleLocationService;
import com.weldetra.android.fertility.web.BaseWebActivity;
import com.weldetra.android.fertility.web.BaseWebFragment;
import com.weldetra.android.model.GlowLocationManager;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.ratchet.customtabs.CustomTabActivityHelper;
import com.weldetra.android.trion.base.FragmentLifeCycleEvent;
import com.weldetra.log.Blaster;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import app.callbacks2.SwitchingCallback;
import app.errors.ErrorLogger;
import app.fertility.home.FertilityHomeAction;
import app.fertility.home.HideLoadingAction;
import app.fertility.home.IntroDialogRunnable;

public class FertilityHome extends BaseWebFragment
    implements GlowLocationManager.GlowLocationListener {
  public static final int NO_REQUEST_CODE = 0;
  public Toolbar toolbar;
  public TextView locationView;
  public WebView webView;
  public View loadingView;

  @Inject public GoogleLocationService googleLocationService;
  /**
   * Not injected: onCreate builds it from the application context, so it is null before onCreate
   * runs.
   */
  public LocalUserPrefs userPrefs;
  @Inject public GlowLocationManager locationManager;
  @Inject public FertilityService fertilityService;

  public LocationItem currentLocation;
  /**
   * Set only by page script through reloadWhenBack. While it is true, onResume reloads without
   * comparing locations.
   */
  public boolean reloadOnBack = false;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fertility_home_fragment, container, false);
  }

  @Override public final void onAttach(Activity activity) {
    // Injection comes before super.onAttach, so the injected services exist by the time onCreate
    // and onViewCreated run.
    AndroidSupportInjection.inject(this);
    super.onAttach(activity);
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    userPrefs = new LocalUserPrefs(getActivity().getApplicationContext());
    UserPrefs.Companion.getInstance(getActivity());
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
  }

  @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Views must be bound here, before the toolbar and webView lines below use them.
    ButterKnife.inject(this, view);

    // set up toolbar
    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    getActivity().setTitle(null);
    toolbar.setTitle(null);
    // Without this call onCreateOptionsMenu is never invoked for this fragment.
    setHasOptionsMenu(true);

    // set web view
    webView.getSettings().setJavaScriptEnabled(true);
    // Four bridges are registered under the names onDestroy later removes. Web is this fragment's
    // AppInterface; the other three come from BaseWebActivity.
    webView.addJavascriptInterface(new AppInterface(), "Web");
    webView.addJavascriptInterface(new BaseWebActivity.WebAppInterface(getActivity()), "Android");
    webView.addJavascriptInterface(new BaseWebActivity.IntentAppInterface(getActivity(), webInterface),
        "Intent");
    webView.addJavascriptInterface(new BaseWebActivity.DeviceAppInterface(getActivity()), "Device");

    // loadLocation fetches the page in both branches. False only means no location is stored, so
    // the web interface is asked for one and the introduction is not shown here.
    if (!loadLocation()) {
      Timber.d("without location", new Object[0]);
      webInterface.requestLocation();
    } else {
      // The introduction appears only while the stored flag is false.
      if (!userPrefs.getBoolean2("com.weldetra.android.fertility.home.introduction", false)) {
        showIntroduction();
      }
    }
  }

  public final boolean loadLocation() {
    Timber.d("load", new Object[0]);
    // The loading view stays visible until HideLoadingAction runs on completion or error.
    loadingView.setVisibility(View.VISIBLE);

    currentLocation = locationManager.getLocation();
    // A missing location leaves the label empty rather than showing an earlier city.
    locationView.setText(currentLocation == null ? "" : currentLocation.getCity());

    // The page request does not take the location read above, so it goes out even when
    // currentLocation is null.
    Observable<JsonHtmlResponse> call = fertilityService.getFertilityHome()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnTerminate(new HideLoadingAction(this));
    Observable.Transformer dispatcher = bindUntilEvent(FragmentLifeCycleEvent.STOP);
    ((Observable) dispatcher.call(call))
        .subscribe(new FertilityHomeAction(this, 0), new FertilityHomeAction(this, 1));

    return currentLocation != null;
  }

  @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 201 is the request code FertilityHomeLocationClickListener uses. Other codes, cancelled
    // results and a missing location extra are all ignored.
    if (resultCode == Activity.RESULT_OK && requestCode == 201 && data != null
        && data.getSerializableExtra("com.weldetra.android.extra.location") != null) {
      LocationItem location = (LocationItem) data.getSerializableExtra("com.weldetra.android.extra.location");
      locationManager.setLocation(location);
      loadLocation();
    }
  }

  @Override public final void onDestroy() {
    super.onDestroy();
    // Skipped when no view was ever bound.
    if (webView != null) {
      webView.removeJavascriptInterface("Web");
      webView.removeJavascriptInterface("Android");
      webView.removeJavascriptInterface("Intent");
      webView.removeJavascriptInterface("Device");
    }
  }

  @Override public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.fertility_home, menu);
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_info:
        showIntroduction();
        Blaster.e("button_click_pages_home_more_about", null);
        return true;
      case R.id.action_request:
        CustomTabActivityHelper.openCustomTab(FertilityHome.this.getActivity(),
            Uri.parse("https://forms.bloom.example/business-request"),
            "https://forms.bloom.example/business-request");
        Blaster.e("button_click_pages_home_more_business_request", null);
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override public final void onResume() {
    super.onResume();
    if (!reloadOnBack) {
      LocationItem latest = locationManager.getLocation();
      // True when exactly one of the two locations is null, or when latitude or longitude differs
      // by more than 0.0001 degrees. For example, 37.77490 against 37.77495 differs by 0.00005 and
      // gives no reload, while 37.77490 against 37.77510 differs by 0.0002 and reloads. Two null
      // locations give false.
      boolean dis = currentLocation == null ?
          (latest != null) : (latest == null || (
          Math.abs(latest.getLatitude() - currentLocation.getLatitude()) > 0.0001
              || Math.abs(latest.getLongitude() - currentLocation.getLongitude()) > 0.0001));
      if (dis) {
        loadLocation();
      }
    } else {
      loadLocation();
    }

    Blaster.e("page_impression_pages_home", null);
  }

  @Override public final void onRequestPermissionsResult(int requestCode,
      String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Only request code 21001 is handled. The introduction is offered after the dialog unless it
    // was already seen.
    if (requestCode == 21001) {
      if (!userPrefs.getBoolean2("com.weldetra.android.fertility.home.introduction", false)) {
        showIntroduction();
      }

      // An empty result array, which Android delivers when the request is cancelled, logs nothing.
      if (grantResults.length > 0) {
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          Blaster.d("button_click_request_location_permission",
              "source", "bloom pages home",
              "switch_on", "1",
              "completed", "1");
        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
          // A denial that can still show a rationale logs completed 0; a denial that cannot logs
          // completed 1.
          if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            Blaster.d("button_click_request_location_permission",
                "source", "bloom pages home",
                "switch_on", "0",
                "completed", "0");
          } else {
            Blaster.d("button_click_request_location_permission",
                "source", "bloom pages home",
                "switch_on", "0",
                "completed", "1");
          }
        }
      }
    }
  }

  @Override public final void onLocationChanged(Location location) {
    Observable<LocationItem> call = locationManager.reverseGeocode(location);
    // The geocoding stream passes through SwitchingCallback.drmEventFinished before the lifecycle
    // binding. Results go to FertilityHomeAction and errors to ErrorLogger.
    Func1 drmFilter = SwitchingCallback.drmEventFinished;
    call = (Observable<LocationItem>) drmFilter.call(call);

    Observable.Transformer dispatcher = bindUntilEvent(FragmentLifeCycleEvent.STOP);
    ((Observable) dispatcher.call(call)).subscribe(new FertilityHomeAction(this, 2),
        ErrorLogger.fertilityHomeError);
  }

  /**
   * A located place was saved (reverse geocoding keeps it): the page reloads around it.
   */
  public final void onLocationSelected() {
    loadLocation();
  }

  /**
   * The fragment needs none of these provider callbacks, so they are left empty.
   */
  @Override public final void onProviderUnavailable() {}

  @Override public final void onProviderDisabled(String provider) {}

  @Override public final void onProviderEnabled(String provider) {}

  @Override public final void onStatusChanged(String provider, int status, Bundle extras) {}

  public class AppInterface {
    @JavascriptInterface public void reload() {
      // Bridge calls arrive on a WebView background thread, so the reload is posted to the UI
      // thread, where loadLocation can touch views.
      webView.post(() -> loadLocation());
    }

    @JavascriptInterface public void reloadWhenBack() {
      // Takes effect at the next onResume.
      reloadOnBack = true;
    }
  }

  public final void showIntroduction() {
    // Posting queues the dialog on the main thread after the work in progress, for both the menu
    // path and the permission callback.
    locationView.post(new IntroDialogRunnable(this));
  }
}
