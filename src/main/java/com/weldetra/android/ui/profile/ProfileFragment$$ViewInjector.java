/*
 * Binds ProfileFragment to its inflated layout. inject looks up each required view by resource id
 * inside source and stores it in a fragment field, casting it where the field's type is narrower
 * than View. For each clickable view it attaches a small listener object that keeps the fragment
 * and calls back into it. reset sets those fields back to null. inject needs the layout to be
 * present in source already, and some ids are looked up twice so that two fields point at one
 * view.
 */
package com.weldetra.android.ui.profile;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.prima.AppGalleryView;

/**
 * Implements ButterKnife's Injector for ProfileFragment, so the library calls inject and reset
 * with a Finder that knows how to search the given source object.
 */
public class ProfileFragment$$ViewInjector implements ButterKnife.Injector<ProfileFragment> {
  /**
   * Each findRequiredView call searches source for one id and fails instead of returning null when
   * the id is absent, so injection stops at the first missing id and fields assigned before it
   * stay set. The quoted string names the field or method and appears in that error. The single
   * local view is reused for every lookup, and each cast throws ClassCastException if the layout
   * has a different widget type under that id.
   */
  public void inject(ButterKnife.Finder finder, final ProfileFragment target, Object source) {
    View view;
    // appPurposePregnant is kept as a plain View, so it needs no cast. Its listener is built with
    // the fragment, so a tap goes straight to that fragment.
    view = finder.findRequiredView(source, R.id.app_purpose_pregnant, "field 'appPurposePregnant' and method 'changeToPregnant'");
    target.appPurposePregnant = view;
    view.setOnClickListener(new ProfileFragmentChangeToPregnantClickListener(target));
    view = finder.findRequiredView(source, R.id.background, "field 'backgroundImageView'");
    target.backgroundImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.app_purpose_selection_icon, "field 'appPurposeSelectionIcon'");
    target.appPurposeSelectionIcon = (ImageView) view;
    // Bio and location are separate lookups with separate listener objects, although both
    // descriptions name editProfile. The location listener's doClick is just a call to
    // fragment.editProfile().
    view = finder.findRequiredView(source, R.id.bio, "field 'bioTextView' and method 'editProfile'");
    target.bioTextView = (TextView) view;
    view.setOnClickListener(new ProfileFragmentBioClickListener(target));
    view = finder.findRequiredView(source, R.id.location, "field 'locationTextView' and method 'editProfile'");
    target.locationTextView = (TextView) view;
    view.setOnClickListener(new ProfileFragmentLocationClickListener(target));
    // The add-partner listener chooses between a disconnect dialog and an invite dialog from the
    // fragment's partner preferences at click time, not at injection time.
    view = finder.findRequiredView(source, R.id.add_partner_cell, "field 'addPartnerCellView' and method 'addPartner'");
    target.addPartnerCellView = view;
    view.setOnClickListener(new ProfileFragmentAddPartnerClickListener(target));
    view = finder.findRequiredView(source, R.id.app_purpose, "field 'appPurposeView'");
    target.appPurposeView = view;
    view = finder.findRequiredView(source, R.id.app_purpose_title, "field 'appPurposeTitle'");
    target.appPurposeTitle = (TextView) view;
    // The listener attached to view_history starts TreatmentHistoryActivity from the fragment.
    view = finder.findRequiredView(source, R.id.view_history, "field 'viewHistoryTextView' and method 'changeFertilityTreatment'");
    target.viewHistoryTextView = (TextView) view;
    view.setOnClickListener(new ProfileFragmentTreatmentHistoryClickListener(target));
    // This listener starts HealthProfileActivity for a result with request code 301 through the
    // host activity.
    view = finder.findRequiredView(source, R.id.healthProfileCell, "field 'healthProfileCell' and method 'openHealthProfile'");
    target.healthProfileCell = view;
    view.setOnClickListener(new ProfileFragmentHealthProfileClickListener(target));
    // This listener checks device readiness first and shows a long toast instead of opening the
    // workup when the check fails.
    view = finder.findRequiredView(source, R.id.fertilityTestCell, "field 'fertilityTestCell' and method 'openFertilityTestingWorkup'");
    target.fertilityTestCell = view;
    view.setOnClickListener(new ProfileFragmentFertilityTestClickListener(target));
    view = finder.findRequiredView(source, R.id.completion_rate, "field 'completionRateView'");
    target.completionRateView = (TextView) view;
    // The cast needs an androidx Toolbar under R.id.toolbar; a framework Toolbar there would fail
    // it.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.gfBlock, "field 'gfBlock' and method 'clickGlowFirst'");
    target.gfBlock = view;
    view.setOnClickListener(new ProfileFragmentGFHomeClickListener(target));
    view = finder.findRequiredView(source, R.id.exportPdfBlock, "field 'exportPdfBlock' and method 'onExportPdfClick'");
    target.exportPdfBlock = view;
    view.setOnClickListener(new ProfileFragmentExportPdfClickListener(target));
    view = finder.findRequiredView(source, R.id.app_purpose_pregnant_tv, "field 'appPurposePregnantTextView'");
    target.appPurposePregnantTextView = (TextView) view;
    // settingsText only gets a field here; taps on settings are handled through settingsCell
    // further down.
    view = finder.findRequiredView(source, R.id.settings, "field 'settingsText'");
    target.settingsText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tryPremiumCell, "field 'tryPremiumCell' and method 'openTryPremium'");
    target.tryPremiumCell = view;
    view.setOnClickListener(new ProfileFragmentTryPremiumClickListener(target));
    view = finder.findRequiredView(source, R.id.premium_support, "field 'premiumSupportTextView' and method 'openPremiumSupport'");
    target.premiumSupportTextView = (TextView) view;
    view.setOnClickListener(new ProfileFragmentPremiumSupportClickListener(target));
    // The view must be an AppGalleryView; the same view is bound again as photoGallery below.
    view = finder.findRequiredView(source, R.id.appGalleryView, "field 'appGalleryView'");
    target.appGalleryView = (AppGalleryView) view;
    // The fragment's own fields; bio, location, background, gallery, completion and the purpose
    // icon and label share the views bound above.
    view = finder.findRequiredView(source, R.id.profileCard, "field 'profileCard'");
    target.profileCard = view;
    view = finder.findRequiredView(source, R.id.localeHintView, "field 'localeHintView'");
    target.localeHintView = view;
    view = finder.findRequiredView(source, R.id.purposeDetailView, "field 'purposeDetailView'");
    target.purposeDetailView = view;
    view = finder.findRequiredView(source, R.id.purposeBadge, "field 'purposeBadge'");
    target.purposeBadge = (TextView) view;
    view = finder.findRequiredView(source, R.id.app_purpose_title, "field 'purposeLabel'");
    target.purposeLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.statusText, "field 'statusText'");
    target.statusText = (TextView) view;
    view = finder.findRequiredView(source, R.id.app_purpose_selection_icon, "field 'purposeIcon'");
    target.purposeIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.partnerAddView, "field 'partnerAddView'");
    target.partnerAddView = view;
    view = finder.findRequiredView(source, R.id.partnerHintView, "field 'partnerHintView'");
    target.partnerHintView = view;
    view = finder.findRequiredView(source, R.id.completion_rate, "field 'progressText'");
    target.progressText = (TextView) view;
    view = finder.findRequiredView(source, R.id.bio, "field 'bioText'");
    target.bioText = (TextView) view;
    view = finder.findRequiredView(source, R.id.location, "field 'locationText'");
    target.locationText = (TextView) view;
    view = finder.findRequiredView(source, R.id.editLabel, "field 'editLabel'");
    target.editLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.background, "field 'backgroundImage'");
    target.backgroundImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.appGalleryView, "field 'photoGallery'");
    target.photoGallery = (AppGalleryView) view;
    view = finder.findRequiredView(source, R.id.premiumView, "field 'premiumView'");
    target.premiumView = view;
    view = finder.findRequiredView(source, R.id.errorView, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.errorText, "field 'errorText'");
    target.errorText = (TextView) view;
    // From here on the views get a listener but no field, so the fragment keeps no reference to
    // them and reset has nothing to clear for them. Each listener holds the target passed to this
    // inject call.
    view = finder.findRequiredView(source, R.id.communityCell, "method 'onClickCommunityProfile'");
    view.setOnClickListener(new ProfileFragmentCommunityProfileClickListener(target));
    view = finder.findRequiredView(source, R.id.bookmarkCell, "method 'onClickCommunityBookmark'");
    view.setOnClickListener(new ProfileFragmentCommunityBookmarkClickListener(target));
    view = finder.findRequiredView(source, R.id.settingsCell, "method 'openSettingActivity'");
    view.setOnClickListener(new ProfileFragmentSettingsClickListener(target));
    view = finder.findRequiredView(source, R.id.helpcenterCell, "method 'openHelpCenter'");
    view.setOnClickListener(new ProfileFragmentHelpCenterClickListener(target));
    view = finder.findRequiredView(source, R.id.shareCell, "method 'shareText'");
    view.setOnClickListener(new ProfileFragmentShareClickListener(target));
    view = finder.findRequiredView(source, R.id.blogCell, "method 'viewGlowBlog'");
    view.setOnClickListener(new ProfileFragmentBlogClickListener(target));
    view = finder.findRequiredView(source, R.id.premiumRewardsCell, "method 'openPremiumRewards'");
    view.setOnClickListener(new ProfileFragmentPremiumRewardsClickListener(target));
    view = finder.findRequiredView(source, R.id.reviewCell, "method 'giveFiveStarts'");
    view.setOnClickListener(new ProfileFragmentReviewClickListener(target));
    // ivdsCell's listener logs a simple event and then opens the third-party connection screen.
    view = finder.findRequiredView(source, R.id.ivdsCell, "method 'connectThirdParty'");
    view.setOnClickListener(new ProfileFragmentConnectThirdPartyClickListener(target));
  }

  /**
   * Sets every field that inject assigned back to null. It only touches fields, so listeners
   * already set on the views stay on them, and fragment code that reads these fields gets null
   * until inject runs again.
   */
  public void reset(ProfileFragment target) {
    target.appPurposePregnant = null;
    target.backgroundImageView = null;
    target.appPurposeSelectionIcon = null;
    target.bioTextView = null;
    target.locationTextView = null;
    target.addPartnerCellView = null;
    target.appPurposeView = null;
    target.appPurposeTitle = null;
    target.viewHistoryTextView = null;
    target.healthProfileCell = null;
    target.fertilityTestCell = null;
    target.completionRateView = null;
    target.toolbar = null;
    target.gfBlock = null;
    target.exportPdfBlock = null;
    target.appPurposePregnantTextView = null;
    target.settingsText = null;
    target.tryPremiumCell = null;
    target.premiumSupportTextView = null;
    target.appGalleryView = null;
    // The second group is cleared too. Aliases such as purposeLabel and appPurposeTitle each need
    // their own null, even though both point at one view.
    target.profileCard = null;
    target.localeHintView = null;
    target.purposeDetailView = null;
    target.purposeBadge = null;
    target.purposeLabel = null;
    target.statusText = null;
    target.purposeIcon = null;
    target.partnerAddView = null;
    target.partnerHintView = null;
    target.progressText = null;
    target.bioText = null;
    target.locationText = null;
    target.editLabel = null;
    target.backgroundImage = null;
    target.photoGallery = null;
    target.premiumView = null;
    target.errorView = null;
    target.errorText = null;
  }
}
