/*
 * Handles the server reply to a gender change: it closes the progress dialog, then saves the new
 * gender and announces the change on success, or shows the server's error text otherwise.
 */
package app.gender;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.profile.health.DataChangeEvent;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

import timber.log.Timber;

public final class GenderChangeHandler implements Action1 {

  public final ProgressDialog dialog;
  public final Activity activity;
  public final boolean isFemale;

  public GenderChangeHandler(ProgressDialog dialog, Activity activity, boolean isFemale) {
    this.dialog = dialog;
    this.activity = activity;
    this.isFemale = isFemale;
  }

  @Override
  public void call(Object o) {
    // Any input that is not a Gson JsonObject throws ClassCastException before the dialog is
    // touched.
    JsonElement jsonObject = (JsonObject) o;
    if (dialog.isShowing()) {
      dialog.dismiss();
    }

    try {
      // The Gson object is reparsed from its JSON text so that org.json's opt getters can be used;
      // a parse failure lands in the catch and is only logged.
      JSONObject object = new JSONObject(jsonObject.toString());
      // optInt returns 0 when rc is absent or not a number, so such replies take the success path.
      int rc = object.optInt("rc");
      if (rc == 0) {
        UserPrefs userPrefs = UserPrefs.Companion.getInstance(activity);
        // Stored as 1 when the user is not female and 0 when female.
        userPrefs.setGender(!isFemale ? 1 : 0);
        // 成功通知，更新数据
        Train.getInstance().post(new DataChangeEvent("gender"));
      } else {
        String errorMsg = object.optString("error_msg");
        // An absent or empty error_msg shows nothing.
        if (!TextUtils.isEmpty(errorMsg)) {
          Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
        }
      }
    } catch (JSONException e) {
      Timber.e(e);
    }
  }
}
