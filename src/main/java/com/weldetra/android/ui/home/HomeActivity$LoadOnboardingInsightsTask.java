/*
 * Loads stored insights off the main thread and hands them to the activity as one JSON array for
 * the onboarding popup.
 */
package com.weldetra.android.ui.home;

import android.os.AsyncTask;

import com.weldetra.android.db.Insight;
import com.google.gson.Gson;

import java.util.ArrayList;

class LoadOnboardingInsightsTask extends AsyncTask<Void, Void, ArrayList<Insight>> {

    final HomeActivity activity;

    LoadOnboardingInsightsTask(HomeActivity activity) {
      this.activity = activity;
    }

    @Override
    protected ArrayList<Insight> doInBackground(Void... params) {
      return activity.dbModel.getInsights();
    }

    @Override
    protected void onPostExecute(ArrayList<Insight> onboardingInsights) {
      // A null or empty result sets the tutorial checkpoint to 0. That stops onResume from
      // starting this task again, because it only does so while the checkpoint is negative.
      if (onboardingInsights == null || onboardingInsights.size() == 0) {
        activity.userPrefs.setTutorialCheckpoint(0);
      } else {
        Gson gsonLocal = new Gson();
        activity.showOnboardingInsight(
            gsonLocal.toJson(((ArrayList) (onboardingInsights)).toArray(),
                Insight[].class));
      }
    }
  }
