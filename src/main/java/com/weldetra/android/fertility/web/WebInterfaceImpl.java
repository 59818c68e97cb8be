/*
 * Makes phone calls and location requests for a host activity or fragment, including the runtime
 * permission round trip each one needs. callNumber and requestLocation check the permission first.
 * If it is missing, they request it through the fragment when there is one, otherwise through the
 * activity, and stop. The host must pass the result to handlePermissionResult. On a grant, that
 * method calls back into callNumber or requestLocation, which now pass the check. The phone number
 * is kept in a field between these calls, so the retry uses the number from the latest callNumber.
 */
package com.weldetra.android.fertility.web;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.weldetra.android.R;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.fertility.review.ReviewDialogClickListener;
import com.weldetra.android.model.GlowLocationManager;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

import app.fertility.web.SettingsDialogClickListener;

/**
 * Implementation of WebInterface. This implementation is meant to wrap exposed functions for both
 * activity and fragment.
 */
public class WebInterfaceImpl implements WebInterface {

  /**
   * Set by both constructors. Used for permission checks, dialogs, resources and starting the call
   * intent.
   */
  public Activity activity;
  /**
   * Null when built from an activity. When set, permission requests and the location listener
   * lookup use it before the activity.
   */
  public Fragment fragment;
  /**
   * The last number passed to callNumber. callPhone reads it, and so does the grant branch of
   * handlePermissionResult.
   */
  public String phoneNumber;

  /**
   * Filled by GlowApplication.inject in either constructor; only requestLocation uses it.
   */
  @Inject public GlowLocationManager locationManager;

  public WebInterfaceImpl(Activity activity) {
    this.activity = Objects.requireNonNull(activity);
    GlowApplication.inject(activity, this);
  }

  /**
   * The fragment must already be attached, because its activity must be non-null here; otherwise
   * requireNonNull throws a NullPointerException.
   */
  public WebInterfaceImpl(Fragment fragment) {
    this.fragment = Objects.requireNonNull(fragment);
    this.activity = Objects.requireNonNull(fragment.getActivity());
    GlowApplication.inject(activity, this);
  }

  /**
   * Dials phoneNumber at once with ACTION_CALL. The stored value is parsed as a URI, such as
   * tel:5551234.
   */
  public final void callPhone() {
    Intent callIntent = new Intent(Intent.ACTION_CALL);
    callIntent.setData(Uri.parse(phoneNumber));
    activity.startActivity(callIntent);
  }

  /**
   * Saves the number before the permission check so the grant handler can retry with it. With the
   * permission held and a non-empty number, directDail true dials at once and false first shows a
   * confirmation dialog. A null or empty number does nothing.
   */
  public final void callNumber(String phoneNumber, boolean directDail) {
    this.phoneNumber = phoneNumber;
    // Request code 21000 links this request to the call-phone branch of handlePermissionResult.
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
      String[] permissionArray = new String[] { Manifest.permission.CALL_PHONE };
      // A request made through the fragment sends its result to the fragment's
      // onRequestPermissionsResult, which BaseWebFragment passes on here. Otherwise the activity
      // receives the result.
      if (fragment != null) {
        fragment.requestPermissions(permissionArray, 21000);
      } else if (activity != null) {
        ActivityCompat.requestPermissions(activity, permissionArray, 21000);
      }
    } else {
      if (!TextUtils.isEmpty(phoneNumber)) {
        // Changes only the dialog text. For example, tel:5551234 becomes the localized call label,
        // a space, then 5551234. The dialed value keeps its tel: prefix.
        String displayPhoneNumber = phoneNumber
            .replace("tel:", activity.getResources().getString(R.string.call) + " ");
        if (directDail) {
          callPhone();
        } else {
          MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0);
          // dialog message
          builder.setMessage(displayPhoneNumber);
          builder.setPositiveButton(R.string.call, new SettingsDialogClickListener(this, 1));
          builder.setNegativeButton(R.string.cancel, ReviewDialogClickListener.nothingClickThree);
          builder.show();
        }
      }
    }
  }

  /**
   * Handle request permission result action
   *
   * @param requestCode request code
   * @param grantResults grant results
   */
  public final void handlePermissionResult(int requestCode, int[] grantResults) {
    // Codes other than 21000 and 21001 are ignored. Only grantResults[0] is read, because each
    // request here asks for a single permission.
    switch (requestCode) {
      case 21000: // call phone permission
        if (grantResults.length > 0) {
          // If request is cancelled, the result arrays are empty.
          if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Retries with the saved number, but always through the confirmation dialog, even if
            // the first call asked to dial directly.
            callNumber(phoneNumber, false);
          } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            // True means the user denied without choosing never ask again. In that case a dialog
            // with a settings button explains the need; otherwise only a toast is shown.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CALL_PHONE)) {
              MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0);
              builder.setTitle(R.string.dialog_permission_call_title);
              builder.setMessage(R.string.dialog_permission_call_content);
              builder.setPositiveButton(R.string.settings, new SettingsDialogClickListener(this, 0));
              builder.setNegativeButton(R.string.ok, ReviewDialogClickListener.nothingClickTwo);
              builder.show();
              Timber.Forest.d("show why need call phone permission");
            } else {
              Timber.Forest.d(
                  "never asked again selected or device policy prohibits the app from having that permission");
              Toast.makeText(activity.getApplicationContext(),
                  R.string.dialog_permission_call_title, Toast.LENGTH_LONG).show();
            }
          }
        } else {
          Timber.Forest.d("Request cancelled");
        }
        break;

      case 21001: // location permission
        if (grantResults.length > 0) {
          // If request is cancelled, the result arrays are empty.
          if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Timber.Forest.d("location permission granted");
            // This second call now passes the permission check and goes straight to the listener
            // lookup.
            requestLocation();
          } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            Timber.Forest.d("location permission denied");
            // Permission is denied, If we should show the information for asking for permissions
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
              GlowLocationManager.createPermissionDialog(activity).show();
              Timber.Forest.d("show why need location permission");
            } else {
              Timber.Forest.d(
                  "never asked again selected or device policy prohibits the app from having that permission");
            }
          }
        } else {
          Timber.Forest.d("Request cancelled");
        }
    }
  }

  public final void requestLocation() {
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        != PackageManager.PERMISSION_GRANTED) {
      String[] permissionArray = new String[] { Manifest.permission.ACCESS_FINE_LOCATION };
      if (fragment != null) {
        // Request code 21001 links this request to the location branch of handlePermissionResult.
        fragment.requestPermissions(permissionArray, 21001);
      } else if (activity != null) {
        ActivityCompat.requestPermissions(activity, permissionArray, 21001);
      }
    } else {
      GlowLocationManager.GlowLocationListener locationListener = null;
      // The fragment is tried first. If neither host implements GlowLocationListener, no location
      // is requested.
      if (fragment != null && fragment instanceof GlowLocationManager.GlowLocationListener) {
        locationListener = (GlowLocationManager.GlowLocationListener) fragment;
      } else if (activity != null && activity instanceof GlowLocationManager.GlowLocationListener) {
        locationListener = (GlowLocationManager.GlowLocationListener) activity;
      }
      if (locationListener != null) {
        locationManager.requestLocation(locationListener, false);
      }
    }
  }
}
