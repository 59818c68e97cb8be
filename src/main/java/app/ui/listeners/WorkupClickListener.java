/*
 * Handles clicks on the fertility workup screen, with the type number choosing the action. Type 0
 * collects every row's selected value into a JSON body and uploads it; the reply goes to a
 * WorkupResultAction of type 2 and errors go to type 3. Type 1 opens a date picker set to today,
 * and a DateSetListener writes the result into the clicked row. Any other type opens a value input
 * dialog whose input type and length limit depend on the row's test item level. Every type except
 * 0 needs the clicked view to carry its row holder as its tag.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.text.InputType;
import android.view.View;

import com.weldetra.android.rest.UserService;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.ft.FertilityTestItem;
import com.weldetra.android.ui.ft.FertilityTestItemViewHolder;
import com.weldetra.android.ui.ft.FertilityTestingWorkupActivity;
import com.weldetra.android.utils.RXUtil;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

import timber.log.Timber;

import app.lifecycle.LifecycleTransformer;
import app.rx.RxTransformers;

public final class WorkupClickListener implements View.OnClickListener {
    public final FertilityTestingWorkupActivity activity;

    public final int type;

    public WorkupClickListener(FertilityTestingWorkupActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                UserService userService = activity.userService;
                JSONArray results = new JSONArray();
                // Rows with no selected value are left out, so an untouched form uploads an empty
                // data array.
                for (Map.Entry<String, FertilityTestItemViewHolder> entry : activity.viewHoldersByKey.entrySet()) {
                    String key = entry.getKey();
                    FertilityTestItemViewHolder holder = entry.getValue();
                    try {
                        Object value = holder.selectedValue;
                        if (value != null) {
                            // A JSONException here skips only this entry after logging it; the
                            // remaining rows are still collected.
                            results.put(new JSONObject().put("test_key", key).put("test_val", value));
                        }
                    } catch (JSONException e) {
                        Timber.d(e.toString(), new Object[0]);
                    }
                }
                // The uploaded body has the shape {"data": [{"test_key": key, "test_val": value},
                // ...]}.
                JSONObject body = new JSONObject();
                try {
                    body.put("data", results);
                } catch (JSONException e) {
                    Timber.d(e.toString(), new Object[0]);
                }
                Observable<JsonObject> observable = userService.uploadFertilityTestResults(RXUtil.toJsonObject(body));
                Observable.Transformer dispatcher = RxTransformers.defaultTransformer;
                // The request passes through the shared default transformer before it is bound to
                // the activity lifecycle below.
                Observable dispatched = (Observable) dispatcher.call(observable);
                // Bound to the activity until it stops
                LifecycleTransformer untilStop = new LifecycleTransformer(activity, ActivityLifeCycleEvent.STOP, 5);
                ((Observable) untilStop.call(dispatched)).subscribe(
                    new WorkupResultAction(activity, 2), new WorkupResultAction(activity, 3));
                // Type 2 handles a successful reply and type 3 the error; in WorkupResultAction,
                // type 3 falls to the default branch, which only shows a network error toast.
                break;
            }
            case 1:
                FertilityTestItemViewHolder holder = (FertilityTestItemViewHolder) view.getTag();
                // The picker opens on today's date; Calendar.MONTH is zero-based, and that is what
                // DatePickerDialog expects.
                Calendar calendar = SimpleDate.today().toCalendar();
                new DatePickerDialog(activity, new DateSetListener(activity, holder),
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            default:
                // This reuses the holder variable declared in case 1, because all switch cases
                // share one scope.
                holder = (FertilityTestItemViewHolder) view.getTag();
                FertilityTestItem item = holder.testItem;
                // Item level 2 takes free text up to 100; type 1 a decimal number and type 11 a
                // whole number, both with 5; other types open no dialog.
                if (item.getLevel() == 2) {
                    activity.showValueInputDialog(holder,
                        InputType.TYPE_CLASS_TEXT,
                        100);
                } else if (item.getLevel() == 1) {
                    activity.showValueInputDialog(holder,
                        InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                        5);
                } else if (item.getLevel() == 11) {
                    activity.showValueInputDialog(holder, InputType.TYPE_CLASS_NUMBER, 5);
                }
        }
    }
}
