/*
 * A card view whose text and action views are public fields, filled from outside by
 * HomeCard$$ViewInjector. setHeadline writes a string resource into the head view, which must
 * already be bound. setContent hides the whole card when it is given no item.
 */
package com.weldetra.android.fertility.home;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.weldetra.android.fertility.data.HomeCardItem;

public class HomeCard extends CardView {
  public TextView head;
  public TextView title;
  public TextView content;
  public TextView extra;
  public View action0;
  public TextView action0TextView;
  public View action1;
  public TextView action1TextView;

  /**
   * Takes a string resource id, not literal text.
   */
  public void setHeadline(int headlineResId) {
    head.setText(headlineResId);
  }

  public void setContent(final HomeCardItem item) {
    if (item == null) {
      // GONE removes the card from layout entirely, so it takes no space.
      setVisibility(GONE);
    } else {
      // a non-null item is rejected
      throw null;
    }
  }

  protected HomeCard() {
    super(null);
  }
}
