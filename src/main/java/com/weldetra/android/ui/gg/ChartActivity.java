/*
 * Hosts one chart screen chosen by the chart_data_type extra: types 3 and 4 open a ChartFragment
 * given that type, type 5 opens a NutritionChartFragment, and any other value closes the activity
 * at once. The toolbar serves as the action bar, with a close icon whose tap finishes the
 * activity.
 */
package com.weldetra.android.ui.gg;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.trion.base.BaseActivity;

public class ChartActivity extends BaseActivity {

  /**
   * Used when the extra is missing; it matches no case, so such a launch ends in finish.
   */
  private static final int DEFAULT_VALUE = -1;
  public Toolbar toolbar;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Lets the chart follow the device's rotation; ChartFragment hides its export view in
    // landscape.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    setContentView(R.layout.gg_chart_activity);
        // Must follow setContentView, since the toolbar is found in the activity's content and
        // setSupportActionBar then uses it.
        ButterKnife.inject(this);
    setSupportActionBar(toolbar);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    FragmentManager fragmentManager = getSupportFragmentManager();
    Fragment fragment = null;

    FragmentTransaction transaction = fragmentManager.beginTransaction();
    int dataType =
        getIntent().getIntExtra("chart_data_type", DEFAULT_VALUE);
    switch (dataType) {
      // 4: calories, 3: weight
      case 4:
      case 3: {
        fragment = new ChartFragment();
        Bundle budle = new Bundle();
        budle.putInt("chart_data_type", dataType);
        fragment.setArguments(budle);
        transaction.replace(R.id.container, fragment, "ChartFragment");
        setTitle(dataType == 3 ?
            getString(R.string.chart_thumbnail_weight) :
            getString(R.string.chart_thumbnail_calorie));
        break;
      }
      // nutrition
      case 5: {
        fragment = new NutritionChartFragment();
        transaction.replace(R.id.container, fragment, "NutritionChartFragment");
        setTitle(getString(R.string.chart_thumbnail_nutrition));
        break;
      }
    }
    // With no matching type nothing is committed and the activity ends, e.g. a missing extra reads
    // -1 and lands here.
    if(fragment==null){
      finish();
    }
    else {
      transaction.commit();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

}
