/*
 * Event carrying a list of Insight objects; the constructor keeps the list reference it is given,
 * not a copy.
 */
package com.weldetra.android.event;

import com.weldetra.android.db.Insight;

import java.util.ArrayList;

public class NewSignUpInsightsReceivedEvent {
  public ArrayList<Insight> insights;

  public NewSignUpInsightsReceivedEvent(ArrayList<Insight> insights) {
    this.insights = insights;
  }
}
