/*
 * Binds the settings activity's views and click handlers from a layout as a ButterKnife injector.
 * inject looks up each required view by id, casts it to the type of its target field and stores
 * it, and also attaches a click listener object, each holding the target activity, to the email
 * confirm button and to eight other controls. reset puts the stored fields back to null but leaves
 * those listeners on their views. The activity's fields are usable only after inject has run, and
 * are null again after reset.
 */
package com.weldetra.android.ui

import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import butterknife.ButterKnife

import com.weldetra.android.R
import com.weldetra.android.swerve.widget.PremiumStatusView

/**
 * The generic bound lets one injector serve SettingsActivity or any subclass; because fields are
 * written straight onto the target, they must be non-private and nullable for reset to work.
 */
class `SettingsActivity$$ViewInjector`<T:SettingsActivity> : ButterKnife.Injector<T> {

  /**
   * findRequiredView fails when an id is missing from source, and the quoted text describes which
   * field or method needed that view for its error report.
   */
  override fun inject(finder: ButterKnife.Finder, target: T, source: Any?) {
    // Each cast must match the view type actually in the layout, otherwise inject throws a
    // ClassCastException partway through and leaves later fields unset.
    target.mScrollView = ((finder.findRequiredView<View>(source, R.id.mScrollView, "field 'mScrollView'")) as ScrollView)
    target.notificationSwitch = ((finder.findRequiredView<View>(source, R.id.notification_switch, "field 'notificationSwitch'")) as SwitchCompat)
    target.predictionSwitch = ((finder.findRequiredView<View>(source, R.id.prediction_switch, "field 'predictionSwitch'")) as SwitchCompat)
    target.notificationSamsungSwitch = ((finder.findRequiredView<View>(source, R.id.switch_notification_samsung, "field 'notificationSamsungSwitch'")) as SwitchCompat)
    target.profileImage = ((finder.findRequiredView<View>(source, R.id.profile_photo, "field 'profileImage'")) as ImageView)
    target.addPartnerTextView = ((finder.findRequiredView<View>(source, R.id.addPartnerTextView, "field 'addPartnerTextView'")) as TextView)
    target.firstNameView = ((finder.findRequiredView<View>(source, R.id.first_name, "field 'firstNameView'")) as TextView)
    target.lastNameView = ((finder.findRequiredView<View>(source, R.id.last_name, "field 'lastNameView'")) as TextView)
    target.emailView = ((finder.findRequiredView<View>(source, R.id.email, "field 'emailView'")) as TextView)
    // This button is both stored and wired; apply attaches the listener, which receives the whole
    // target rather than the view, before the field is assigned.
    target.emailConfirmBtn = ((finder.findRequiredView<View>(source, R.id.button_email_confirm, "field 'emailConfirmBtn' and method 'confirmEmail'")) as View)
      .apply { setOnClickListener(ConfirmEmailClickListener(target)) }
    target.premiumStatusView = ((finder.findRequiredView<View>(source, R.id.premium, "field 'premiumStatusView'")) as PremiumStatusView)
    target.tosTextView = ((finder.findRequiredView<View>(source, R.id.tosTextView, "field 'tosTextView'")) as TextView)
    target.dataProtectionSwitch = ((finder.findRequiredView<View>(source, R.id.dataProtectionSwitch, "field 'dataProtectionSwitch'")) as SwitchCompat)
    target.dataProtectionDesc = ((finder.findRequiredView<View>(source, R.id.dataProtectionDesc, "field 'dataProtectionDesc'")) as TextView)
    // After this field the remaining lookups only attach listeners and store nothing, so reset has
    // no field of theirs to clear.
    target.invitePartnerArrowRight = ((finder.findRequiredView<View>(source, R.id.invitePartnerArrowRight, "field 'invitePartnerArrowRight'")) as View)
      ((finder.findRequiredView<View>(source, R.id.setting_password, "method 'changePassword'")) as View).setOnClickListener(ChangePasswordClickListener(target))
      ((finder.findRequiredView<View>(source, R.id.add_partner_text, "method 'invitePartner'")) as View).setOnClickListener(InvitePartnerClickListener(target))
      ((finder.findRequiredView<View>(source, R.id.profile_photo_container, "method 'pickProfilePhoto'")) as View).setOnClickListener(PickProfilePhotoClickListener(target))
      ((finder.findRequiredView<View>(source, R.id.setting_first_name, "method 'setFirstName'")) as View).setOnClickListener(SetFirstNameClickListener(target))
      ((finder.findRequiredView<View>(source, R.id.setting_last_name, "method 'setLastName'")) as View).setOnClickListener(SetLastNameClickListener(target))
      ((finder.findRequiredView<View>(source, R.id.setting_email, "method 'setEmail'")) as View).setOnClickListener(SetEmailClickListener(target))
      ((finder.findRequiredView<View>(source, R.id.delete_account, "method 'onClickDeleteAccount'")) as View).setOnClickListener(DeleteAccountClickListener(target))
      ((finder.findRequiredView<View>(source, R.id.logout, "method 'onClickLogout'")) as View).setOnClickListener(LogoutClickListener(target))
    }

  /**
   * Clears the same fields inject stored, in the same order; a field later added to inject must
   * also be cleared here, or it keeps a reference to its old view.
   */
  override fun reset(target: T) {
    target.mScrollView = null
    target.notificationSwitch = null
    target.predictionSwitch = null
    target.notificationSamsungSwitch = null
    target.profileImage = null
    target.addPartnerTextView = null
    target.firstNameView = null
    target.lastNameView = null
    target.emailView = null
    target.emailConfirmBtn = null
    target.premiumStatusView = null
    target.tosTextView = null
    target.dataProtectionSwitch = null
    target.dataProtectionDesc = null
    target.invitePartnerArrowRight = null
    }
  }
