package com.weldetra.android.ui.home;

import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

public class HealthTipCard$$ViewInjector
{
  /**
   * Binds the article container and wires the read-more button to open the category list.
   */
  public static void inject(Finder finder, HealthTipCard card, Object source)
  {
    card.articlesContainer = ((LinearLayout) finder.findRequiredView(source, 2131821672, "field 'articlesContainer'"));
    ((android.view.View) finder.findRequiredView(source, 2131821019, "method 'onClickReadMore'")).setOnClickListener(new HealthTipCard$$ViewInjector$1(card));
  }

  public static void reset(HealthTipCard card)
  {
    card.articlesContainer = null;
  }
}
