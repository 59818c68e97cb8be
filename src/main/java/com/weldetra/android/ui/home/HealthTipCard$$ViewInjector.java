/*
 * Binds a HealthTipCard's article container and attaches the read-more listener when ButterKnife
 * injects the card; reset undoes only the field binding.
 */
package com.weldetra.android.ui.home;

import android.widget.LinearLayout;

import com.weldetra.android.R;

import butterknife.ButterKnife.Finder;

public class HealthTipCard$$ViewInjector implements butterknife.ButterKnife.Injector<HealthTipCard>
{
  /**
   * Binds the article container and wires the read-more button to open the article list.
   */
  public void inject(Finder finder, HealthTipCard card, Object source)
  {
    card.articlesContainer = ((LinearLayout) finder.findRequiredView(source, R.id.articlesContainer, "field 'articlesContainer'"));
    ((android.view.View) finder.findRequiredView(source, R.id.read_more_button, "method 'onClickReadMore'")).setOnClickListener(new HealthTipCardReadMoreClickListener(card));
  }

  /**
   * The click listener set in inject stays on the button; only the container reference is cleared.
   */
  public void reset(HealthTipCard card)
  {
    card.articlesContainer = null;
  }
}
