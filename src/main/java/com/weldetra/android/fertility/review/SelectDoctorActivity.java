/*
 * Screen for choosing one doctor from a list passed in the launching intent, with a search box
 * that filters the list by name. Each row carries its Doctor as a tag. A row tap returns that
 * doctor to the caller as an OK result, and the close button returns a canceled result. doctors
 * keeps the full list while the adapter holds the filtered rows.
 */
package com.weldetra.android.fertility.review;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.fertility.data.Doctor;
import com.weldetra.android.trion.base.BaseActivity;

import java.util.ArrayList;
import java.util.Locale;

public class SelectDoctorActivity extends BaseActivity
    implements View.OnClickListener {
  public Toolbar toolbar;
  public EditText search;
  public ListView list;

  public ArrayList<Doctor> doctors;
  public DoctorAdapter adapter;

  public static final int CANCELED_RESULT_CODE = Activity.RESULT_CANCELED;

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.selector_doctor_activity);
    // Must follow setContentView, since the injector looks the views up in the inflated layout,
    // and must come before any use of toolbar, search or list.
    ButterKnife.inject(this);

    setSupportActionBar(toolbar);
    setActionBarHomeEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white);

    doctors =
        getIntent().getParcelableArrayListExtra("com.weldetra.android.fertility.doctors");
    // With nothing to choose from, the screen closes at once, and returning here also skips
    // adapter and watcher setup.
    if (doctors == null || doctors.size() == 0) {
      finish();
      return;
    }
    // ArrayAdapter edits the list it is given, so it gets a copy; otherwise adapter.clear() in the
    // filter would also empty doctors and later searches would find nothing.
    adapter = new DoctorAdapter(this, new ArrayList<>(doctors));
    list.setAdapter(adapter);

    search.addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      // Rebuilds the visible rows from the full list after every edit. An empty query restores all
      // doctors; otherwise only names containing the query, ignoring case, are kept, so "MI"
      // becomes "mi" and matches any name with "mi" in any case.
      @Override public void afterTextChanged(Editable s) {
        String text = s.toString();
        adapter.clear();
        if (TextUtils.isEmpty(text)) {
          adapter.addAll(doctors);
        } else {
          text = text.toLowerCase(Locale.US);
          for (Doctor d : doctors) {
            if (d.getName().toLowerCase(Locale.US).contains(text)) {
              adapter.add(d);
            }
          }
        }
        adapter.notifyDataSetChanged();
      }
    });
  }

  public class DoctorAdapter extends ArrayAdapter<Doctor> {
    public DoctorAdapter(Context context, ArrayList<Doctor> objects) {
      super(context, android.R.layout.simple_list_item_1, objects);
    }

    @Override public final View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
        convertView = LayoutInflater.from(getContext())
            .inflate(android.R.layout.simple_list_item_1, parent, false);
        // The background is set only when a row is first inflated, because recycled rows already
        // carry it.
        convertView.setBackgroundResource(R.drawable.pressable_bg);
      }

      TextView tv = (TextView) convertView;
      tv.setText(getItem(position).getName());
      // onClick finds the chosen Doctor through this tag, so it is reset on every bind because a
      // recycled row may have shown a different doctor.
      convertView.setTag(getItem(position));
      convertView.setOnClickListener(SelectDoctorActivity.this);
      return convertView;
    }
  }

  @Override public void onClick(View v) {
    if (v.getTag() != null && v.getTag() instanceof Doctor) {
      Doctor doctor = (Doctor) v.getTag();
      final Intent data = new Intent();
      data.putExtra("com.weldetra.android.extra.doctor", doctor);
      setResult(RESULT_OK, data);
      finish();
    }
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Closing through the home button reports a canceled result with no data.
        setResult(CANCELED_RESULT_CODE);
        finish();
        break;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }
}
