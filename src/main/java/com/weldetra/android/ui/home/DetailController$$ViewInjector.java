/*
 * Binds the views of a DetailController layout into the controller's package-visible fields and
 * clears them again. inject looks up each view by resource id in the given source through the
 * finder and casts it to the field's type. reset sets the same seventeen fields back to null.
 */
package com.weldetra.android.ui.home;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.prime.ad.ui.SponsorTypeTwoAdView;

public class DetailController$$ViewInjector {
  /**
   * Every lookup is required, so the source must contain all seventeen ids. The quoted string
   * names the field in the error raised when a view is missing. A view whose class does not match
   * the cast fails with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final DetailController target, Object source) {
    target.futureCard = (CardView) finder.findRequiredView(source, R.id.future_card, "field 'futureCard'");
    target.importantTaskCard = (DailyTaskCard) finder.findRequiredView(source, R.id.important_card, "field 'importantTaskCard'");
    target.healthTipCard = (HealthTipCard) finder.findRequiredView(source, R.id.healthtip_card, "field 'healthTipCard'");
    // The poll card is bound from the period_card id, not from a poll id.
    target.pollCard = (PollCard) finder.findRequiredView(source, R.id.period_card, "field 'pollCard'");
    target.ratingCard = (RatingCard) finder.findRequiredView(source, R.id.rating_card, "field 'ratingCard'");
    // Kept as a plain View because the controller only toggles its visibility, based on whether
    // the ad view loaded an ad.
    target.homeAdsContainer = finder.findRequiredView(source, R.id.home_ads_card_container, "field 'homeAdsContainer'");
    target.homeAdsCard = (SponsorTypeTwoAdView) finder.findRequiredView(source, R.id.home_ads_card, "field 'homeAdsCard'");
    target.notesCard = (NotesCard) finder.findRequiredView(source, R.id.notes_card, "field 'notesCard'");
    target.dailyLogCard = (DailyLogCard) finder.findRequiredView(source, R.id.daily_log_card, "field 'dailyLogCard'");
    target.partnerDailyLogCard = (PartnerDailyLogCard) finder.findRequiredView(source, R.id.partner_daily_log_card, "field 'partnerDailyLogCard'");
    target.ftCard = (FTCard) finder.findRequiredView(source, R.id.ft_card, "field 'ftCard'");
    target.nurtureCard = (NurtureCard) finder.findRequiredView(source, R.id.nurture_card, "field 'nurtureCard'");
    target.ftwCard = (FTWCard) finder.findRequiredView(source, R.id.ftw_card, "field 'ftwCard'");
    target.gvaCard = (GoogleVoiceActionCard) finder.findRequiredView(source, R.id.gva_card, "field 'gvaCard'");
    target.triangleView = finder.findRequiredView(source, R.id.triangle, "field 'triangleView'");
    target.customizeButton = finder.findRequiredView(source, R.id.customize_btn, "field 'customizeButton'");
    target.confirmPeriodOrRateCard = finder.findRequiredView(source, R.id.period_confirm_or_rate, "field 'confirmPeriodOrRateCard'");
  }

  /**
   * After reset, the controller must not reach setDate until inject runs again, because setDate
   * dereferences these views without null checks.
   */
  public static void reset(DetailController target) {
    target.futureCard = null;
    target.importantTaskCard = null;
    target.healthTipCard = null;
    target.pollCard = null;
    target.ratingCard = null;
    target.homeAdsContainer = null;
    target.homeAdsCard = null;
    target.notesCard = null;
    target.dailyLogCard = null;
    target.partnerDailyLogCard = null;
    target.ftCard = null;
    target.nurtureCard = null;
    target.ftwCard = null;
    target.gvaCard = null;
    target.triangleView = null;
    target.customizeButton = null;
    target.confirmPeriodOrRateCard = null;
  }
}
