/*
 * Shows insights passed in through the fragment arguments as a column of cards, and logs one
 * impression event for each insight shown. onAttach injects dependencies, and onCreateView
 * inflates the layout. onViewCreated then binds insightsContainer with ButterKnife and reads the
 * insight list and a required date from the arguments. It builds the cards through showInsights.
 */
package com.weldetra.android.ui.insight;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;


import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.roomdb.dao.InsightDao;
import com.weldetra.android.roomdb.entity.Insight;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.home.cards.InsightCard;
import com.weldetra.android.ui.widget.ImageGetter;
import com.weldetra.log.Blaster;
import com.google.common.base.Preconditions;
import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.HashMap;

public class InsightFragment extends BaseFragment {

  public LinearLayout insightsContainer;
  public UserService userService;
  public InsightDao insightDao;

  public ArrayList<Insight> insights;

  @Override public void onAttach(Context context) {
    // Injection runs before super.onAttach, so the injected fields are already set when the base
    // class attaches.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
    new ImageGetter(context);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_insight, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.inject(this, view);

    SimpleDate date = null;
    Bundle data = getArguments();
    if (data != null) {
      insights = data.getParcelableArrayList("com.weldetra.android.ui.insight.InsightAndSummaryActivity.keyInsights");
      date = data.getParcelable("com.weldetra.android.ui.insight.InsightAndSummaryActivity.keyDATE");
    }
    // With no arguments bundle, or no date in it, this throws NullPointerException and the view is
    // never filled.
    Preconditions.checkNotNull(date, "date not passed into InsightFragment!");

    // Null or empty insights leave the container as inflated and log nothing.
    boolean isInsightEmpty = insights == null || insights.size() <= 0;
    if (!isInsightEmpty) {
      //show the insights
      showInsights(insights, LayoutInflater.from(getContext()));

      //log an impression for each insight
      for (Insight insight : insights) {
        // A new map for each insight, so each event carries only its own type.
        HashMap<String, String> params = new HashMap<>();
        params.put("insight_type", String.valueOf(insight.getType()));
        Blaster.logEvent("android home insight impression", params);
      }
    }
  }

  public void showInsights(ArrayList<Insight> insights, LayoutInflater inflater) {
    // Clearing first keeps a repeated call from stacking duplicate cards.
    insightsContainer.removeAllViews();

    for (Insight data : insights) {
      // Each card uses the inflater's context, which is the only thing the inflater is used for
      // here.
      InsightCard insightCard = new InsightCard(inflater.getContext());
      insightCard.setData(data);
      insightsContainer.addView(insightCard);
    }
  }
}
