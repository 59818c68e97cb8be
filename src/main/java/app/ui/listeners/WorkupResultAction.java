/*
 * Handles replies from the workup screen's Rx calls, with the type number choosing the role. Type
 * 0 reads saved answers, copies each known test key's value into its row holder, then redraws
 * every answered row. Type 1 shows a network error and closes the screen. Type 2 checks the save
 * reply's rc code, logs an analytics event and, on success, closes the screen with a result that
 * tells whether anything was edited. Any other type only shows a network error toast.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.weldetra.android.R;
import com.weldetra.android.ui.ft.FertilityTestItemViewHolder;
import com.weldetra.android.ui.ft.FertilityTestingWorkupActivity;
import com.weldetra.android.ui.widget.NoDefaultSpinner;
import com.weldetra.log.Blaster;
import com.google.gson.JsonObject;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

import timber.log.Timber;

public final class WorkupResultAction implements Action1 {
    public final FertilityTestingWorkupActivity activity;

    public final int type;

    public WorkupResultAction(FertilityTestingWorkupActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        switch (type) {
            case 0: {
                JsonObject response = (JsonObject) o;
                try {
                    // If the response has no "data" array, optJSONArray returns null and
                    // the loop is skipped.
                    JSONArray results = new JSONObject(response.toString()).optJSONArray("data");
                    for (int i = 0; results != null && i < results.length(); i++) {
                        JSONObject result = results.getJSONObject(i);
                        String key = result.optString("test_key");
                        // Results whose key matches no row are skipped without error.
                        if (activity.viewHoldersByKey.containsKey(key)) {
                            // Loaded values are stored as strings, so the spinner branch below has
                            // to parse them back to integers.
                            activity.viewHoldersByKey.get(key).selectedValue = result.optString("test_val");
                        }
                    }
                } catch (JSONException e) {
                    Timber.d(e.toString(), new Object[0]);
                }
                // The second pass redraws every row that holds a value, including values set
                // before this response arrived; text rows show the value followed by the item's
                // unit, for example "12" with unit "mm" becomes "12 mm".
                for (FertilityTestItemViewHolder holder : activity.viewHoldersByKey.values()) {
                    Object value = holder.selectedValue;
                    if (value != null) {
                        View inputView = holder.inputView;
                        if (inputView instanceof NoDefaultSpinner) {
                            // Spinner rows resolve the value to a list position: an Integer is
                            // looked up directly, a string of an optional minus sign and digits
                            // such as "-3" is parsed first, and anything else gives -1.
                            int position = value instanceof Integer ? holder.indexOfValue(((Integer) value).intValue())
                                    : value instanceof String && ((String) value).matches("^-?\\d+$")
                                    ? holder.indexOfValue(Integer.parseInt((String) holder.selectedValue)) : -1;
                            ((NoDefaultSpinner) holder.inputView).setSelection(position);
                        } else if (inputView instanceof TextView && value instanceof String) {
                            ((TextView) inputView).setText(
                                String.format("%s %s", value, holder.testItem.getUnit(holder.activity)));
                        }
                        // Some rows have no answered marker, hence the null check.
                        View answeredView = holder.answeredView;
                        if (answeredView != null) {
                            answeredView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            }
            // After a failed load the toast is shown and the screen closes at once.
            case 1:
                activity.showToast(R.string.ftw_enter_network_error, Toast.LENGTH_SHORT);
                activity.finish();
                break;
            case 2: {
                JsonObject response = (JsonObject) o;
                // A reply that cannot be parsed shows no toast and leaves resultsSaved as it was.
                try {
                    // An rc of 0 means success, and a reply with no rc also reads as 0 through
                    // optInt.
                    if (new JSONObject(response.toString()).optInt("rc") == 0) {
                        activity.showToast(R.string.ftw_results_saved, Toast.LENGTH_SHORT);
                        activity.resultsSaved = true;
                    } else {
                        activity.showToast(R.string.error_network_connection, Toast.LENGTH_LONG);
                    }
                } catch (JSONException e) {
                    Timber.d(e.toString(), new Object[0]);
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("count_answered_questions", String.valueOf(activity.countAnsweredQuestions()));
                params.put("success", activity.resultsSaved ? "1" : "0");
                Blaster.logEvent("button_click_ftworkup_question_save", params);
                // Only a saved result closes the screen; RESULT_OK reports that answers were
                // edited, and RESULT_CANCELED that nothing was.
                if (activity.resultsSaved) {
                    if (activity.hasUnsavedChanges) {
                        activity.setResult(Activity.RESULT_OK);
                    } else {
                        activity.setResult(Activity.RESULT_CANCELED);
                    }
                    activity.finish();
                }
                break;
            }
            // Type 3, which WorkupClickListener uses for upload errors, lands here.
            default:
                activity.showToast(R.string.error_network_connection, Toast.LENGTH_SHORT);
        }
    }
}
