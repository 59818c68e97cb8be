/*
 * Lists the medications of a MedicationTracker as rows of a name and a yes/no selector, and turns
 * row input into tracker updates and bus events. getView reads each Medication's count into the
 * selector. On an explicit choice, the row's ViewHolder writes the dose back to the tracker, logs
 * an event and posts a MedicationSelectorChangeEvent on the application's Train. A tap on a row
 * looks the medication up in the stored description JSON and posts a MedicationItemClickEvent.
 */
package com.weldetra.android.ui.medication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.data.LogConstants;
import com.weldetra.android.event.MedicationItemClickEvent;
import com.weldetra.android.event.MedicationSelectorChangeEvent;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.BaseApplication;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.InputViewController.OnValueChangeListener;
import com.weldetra.android.ui.widget.BooleanSelector;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MedicationListAdapter extends BaseAdapter {
  public MedicationTracker tracker;
  public Context context;

  public final Train train;
  public LogConstants.Source source;
  public MedicationListAdapter(MedicationTracker tracker,
      Context context, LogConstants.Source source) {
    super();
    this.tracker = tracker;
    this.context = context;

    // The application context must be a BaseApplication, whose train is the bus that every
    // ViewHolder posts to.
    this.train = ((BaseApplication) context.getApplicationContext()).train;
    this.source = source;
  }

  @Override public final View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(context)
          .inflate(R.layout.daily_log_medication_item, parent, false);
      holder = new ViewHolder(convertView, position, context, train);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
      // A recycled row keeps its holder, so its position is updated here, and the listeners read
      // it when they fire.
      holder.position = position;
    }

    MedicationTracker.Medication medication = tracker.getMedication(position);
    String name = medication.name;
    int count = medication.count;
    holder.medicineTextView.setText(name);
    // Count 2 shows Yes, 1 shows No, and anything else leaves the selector unset; onValueChanged
    // writes the same codes back.
    if (count == 2) {
      holder.booleanSelector.updateValue(true, false);
    } else if (count == 1) {
      holder.booleanSelector.updateValue(false, false);
    } else {
      holder.booleanSelector.updateValue(null, false);
    }
    return convertView;
  }

  @Override public final int getCount() {
    return tracker.getCount();
  }

  @Override public final Object getItem(int position) {
    return tracker.getMedication(position);
  }

  @Override public final long getItemId(int position) {
    return position;
  }

  /**
   * An inner class, so it reaches the adapter's tracker, source and getItem; getView creates one
   * holder for each new row view.
   */
  public class ViewHolder implements OnValueChangeListener, View.OnClickListener {
    public Context context;

    public TextView medicineTextView;
    public BooleanSelector booleanSelector;

    public int position;
    public Train train;

    public ViewHolder(View rootView, int viewPosition, Context context, Train train) {
      this.context = context;
      this.position = viewPosition;
      this.train = train;

      ButterKnife.inject(this, rootView);
      booleanSelector.setOnValueChangeListener(this);
      rootView.setOnClickListener(this);
    }

    @Override public final void onValueChanged(boolean isExplicitSelection) {
      // Changes not marked as explicit are ignored, so nothing is stored, logged or posted for
      // them.
      if (!isExplicitSelection) {
        return;
      }
      Boolean taken = booleanSelector.getSelectedValue();
      if (Boolean.TRUE.equals(taken)) {
        tracker.setDose(position, 2);
      } else if (Boolean.FALSE.equals(taken)) {
        tracker.setDose(position, 1);
      } else {
        tracker.setDose(position, 0);
      }
      /**
       * Event Logging
       */
      LogConstants.Source source = MedicationListAdapter.this.source;
      LogConstants.Log type = LogConstants.Log.MEDICATION;
      // A clicked value of 1 logs "No", 2 logs "Yes", and any other value logs an empty action.
      int clickedvalue = booleanSelector.getClickedValue();
      String action = "";
      if (clickedvalue == 1) {
        action = "No";
      } else if (clickedvalue == 2) {
        action = "Yes";
      }

      String medicationName = tracker.getMedication(position).name;
      LogConstants.logEvent(source, type.getKey(), medicationName, action);

      // broadcast a medication selector change event
      train.post(new MedicationSelectorChangeEvent(position,
          (MedicationTracker.Medication) getItem(position)));
    }

    @Override public void onClick(View view) {
      MedicationTracker.Medication medication = tracker.getMedication(position);
      MedicationDetail persistMed = null;

      UserPrefs prefs = UserPrefs.Companion.getInstance(context);
      String persistForm = prefs.getMedDescription();
      try {
        // Medication descriptions are stored as one JSON object keyed by medication name, with
        // each value a MedicationDetail JSON. The key matching this row's name is parsed; with no
        // match or bad JSON, the event carries null.
        JSONObject medsMap = new JSONObject(persistForm);
        Iterator<String> medNames = medsMap.keys();
        while (medNames.hasNext()) {
          String medName = medNames.next();
          if (com.google.common.base.Objects.equal(medName, medication.name)) {
            persistMed = MedicationDetail.fromJson(medsMap.getJSONObject(medName));
            break;
          }
        }
      } catch (JSONException e) {
        Timber.tag("SingleMedication").d("bad json string");
      }

      // The event is posted even when persistMed is null.
      train.post(new MedicationItemClickEvent(persistMed));
    }
  }

}
