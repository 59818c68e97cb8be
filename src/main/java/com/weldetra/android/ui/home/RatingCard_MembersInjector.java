/*
 * Fills a RatingCard's emailUSHelper field. injectMembers runs the CardView injector on the card
 * first, then takes a helper from the provider with one get() per call. The injector can only be
 * built through create.
 */
package com.weldetra.android.ui.home;

import androidx.cardview.widget.CardView;

import com.weldetra.android.ui.common.EmailUSHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatingCard_MembersInjector implements MembersInjector {
  private final MembersInjector<CardView> baseInjector;
  private final Provider<EmailUSHelper> emailUSHelperProvider;

  @Override
  public final void injectMembers(Object instance) {
    // The cast comes before the null check, so a wrong type throws ClassCastException and null
    // throws the explicit NullPointerException.
    RatingCard card = (RatingCard) instance;
    if (card == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(card);
    card.emailUSHelper = emailUSHelperProvider.get();
  }

  private RatingCard_MembersInjector(MembersInjector<CardView> baseInjector, Provider<EmailUSHelper> emailUSHelperProvider) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;  
    assert emailUSHelperProvider != null;
    this.emailUSHelperProvider = emailUSHelperProvider;  
  }

  public static MembersInjector<RatingCard> create(MembersInjector<CardView> baseInjector, Provider<EmailUSHelper> emailUSHelperProvider) {  
    return new RatingCard_MembersInjector(baseInjector, emailUSHelperProvider);  
  }
}
