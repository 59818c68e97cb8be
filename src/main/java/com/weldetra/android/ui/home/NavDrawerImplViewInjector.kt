/*
 * Binds the drawer's views into a NavDrawerImpl and wires each tappable cell to its action, in the
 * ButterKnife injector form. inject looks up every ID in the source and stores the view in the
 * matching target field. For cells tied to a method, it also attaches a DebouncingOnClickListener,
 * which suppresses a rapid repeat tap. reset clears the same fields. Click handlers read
 * target.activity, prefs and helpers at tap time instead of capturing them, so they see whatever
 * the target holds then. NavDrawerImpl's ON_CREATE dereferences these fields, so inject must run
 * before it.
 */
package com.weldetra.android.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import butterknife.ButterKnife
import butterknife.internal.DebouncingOnClickListener

import com.weldetra.android.R
import com.facebook.react.bridge.Arguments
import com.weldetra.android.freeway.rn.RNShellActivity
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prefs.WholeLifePrefs
import com.weldetra.android.prime.mfa.prefs.MFAPrefs
import com.weldetra.android.prime.ui.widget.RatingFlow
import com.weldetra.android.ratchet.Ratchet
import com.weldetra.android.request.ServerApi
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.SettingsActivity
import com.weldetra.android.ui.ads.dfp.MorePageAds
import com.weldetra.android.ui.alert.AlertActivity
import com.weldetra.android.ui.debug.DebugHomeActivity
import com.weldetra.android.ui.insight.SummaryActivity
import com.weldetra.android.ui.partner.DisconnectPartnerDialogFragment
import com.weldetra.android.ui.partner.InvitePartnerDialogFragment
import com.weldetra.android.ui.profile.HealthProfileActivity
import com.weldetra.android.ui.profile.MyGoalActivity
import com.weldetra.android.ui.profile.ThirdPartyConnectionActivity
import com.weldetra.android.ui.widget.ExportPdfDataReportDialogFragment
import com.weldetra.android.ui.widget.GoalOptionItem
import com.weldetra.android.ui.widget.TrackingScrollView
import com.weldetra.log.Blaster

import java.util.TreeSet

import dialogs.LogoutClickListener

/**
 * Generic over NavDrawerImpl subtypes, so one injector serves any target that extends it, and T
 * gives every handler typed access to the target's fields.
 */
class `NavDrawerImpl$$ViewInjector`<T : NavDrawerImpl> : ButterKnife.Injector<T> {
    /**
     * findRequiredView throws if the ID is absent from source and puts the description string in
     * the error. A layout missing any of these IDs therefore fails at injection instead of later
     * at a !!.
     */
    override fun inject(finder: ButterKnife.Finder, target: T, source: Any) {
        target.scrollView = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'") as TrackingScrollView
        var view: View
        // The disconnect dialog needs both a partner id and a partner email. If either is empty,
        // the tap logs an event and shows the invite dialog, passing whether the user's email is
        // verified.
        view = finder.findRequiredView(source, R.id.add_partner_layout, "field 'addPartnerLayout' and method 'onClickAddMyPartner'")
        target.addPartnerLayout = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                val fm: FragmentManager = target.activity!!.supportFragmentManager
                if (!TextUtils.isEmpty(target.partnerPrefs.getPartnerId()) && !TextUtils.isEmpty(target.partnerPrefs.email)) {
                    val dialog = DisconnectPartnerDialogFragment()
                    dialog.show(fm, "DisconnectPartnerDialogFragment")
                } else {
                    Blaster.logEvent("button_click_user_profile_invite_partner", null)
                    InvitePartnerDialogFragment.showInviteDialog(fm, target.activity!!, target.userPrefs.isEmailVerified)
                }
            }
        }
        )
        // Both premium cells pass the same second and third arguments. Only the page opened
        // differs, and only this cell logs a click event.
        view = finder.findRequiredView(source, R.id.try_premium_cell, "field 'tryPremiumCell' and method 'openTryPremium'")
        target.tryPremiumCell = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                Blaster.logEvent("button_click_me_go_premium", null)
                PremiumManager.openPurchasePage(target.activity!!, "general", "me")
            }
        }
        )
        target.settingsText = finder.findRequiredView(source, R.id.settings_text, "field 'settingsText'") as TextView
        target.completionRateView = finder.findRequiredView(source, R.id.completion_rate, "field 'completionRateView'") as TextView
        view = finder.findRequiredView(source, R.id.me_premium_cell, "field 'mePremiumCell' and method 'openMyPremiumPage'")
        target.mePremiumCell = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                PremiumManager.openMyPremiumPage(target.activity!!, "general", "me")
            }
        }
        )
        target.myPremiumText = finder.findRequiredView(source, R.id.my_premium_text, "field 'myPremiumText'") as TextView
        // isPrimary is checked again at tap time, so a non-primary user never reaches the goal
        // screen even if the button were visible; onCreate already hides it for them.
        view = finder.findRequiredView(source, R.id.view_more_button, "field 'viewMoreButton' and method 'onClickChangeStatus'")
        target.viewMoreButton = view as TextView
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View?) {
                if (target.userPrefs.isPrimary) {
                    val intent = MyGoalActivity.createIntent(target.activity!!)
                    target.activity!!.startActivity(intent)
                }
            }
        }
        )
        target.appContainer = finder.findRequiredView(source, R.id.app_container, "field 'appContainer'") as LinearLayout
        target.adsView = finder.findRequiredView(source, R.id.ads_view, "field 'adsView'") as MorePageAds
        view = finder.findRequiredView(source, R.id.export_pdf_block, "field 'exportPdfBlock' and method 'onExportPdfClick'")
        target.exportPdfBlock = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                // Shown on the activity's fragment manager; onCreate makes the entry visible only
                // to primary users.
                ExportPdfDataReportDialogFragment.showDialog(target.activity!!.supportFragmentManager)
            }
        }
        )
        view = finder.findRequiredView(source, R.id.log_recap_entry, "field 'logRecapEntry' and method 'onLogRecapClick'")
        target.logRecapEntry = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                // Opens the summary for today's date, which is computed at the moment of the tap.
                val activity: Activity = target.activity!!
                val date = SimpleDate.today()
                activity.startActivity(SummaryActivity.createIntent(activity, date, false))
            }
        }
        )
        target.appPurposeTitle = finder.findRequiredView(source, R.id.app_purpose_title, "field 'appPurposeTitle'") as TextView
        // The three goal options only call the status helper; the checked marks change only when
        // NavDrawerImpl runs updateGoalOptions, on resume or on the events it handles. Setting
        // these listeners makes the views clickable, which is why onCreate's setClickable(false)
        // for non-primary users has to come afterwards.
        view = finder.findRequiredView(source, R.id.non_ttc_option, "field 'nonTTCOption' and method 'onClickNonTTCOption'")
        target.nonTTCOption = view as com.weldetra.android.ui.widget.GoalOptionItem
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.statusChangeHelper.selectAvoidStatus()
            }
        }
        )
        view = finder.findRequiredView(source, R.id.ttc_option, "field 'ttcOption' and method 'onClickTTCOption'")
        target.ttcOption = view as com.weldetra.android.ui.widget.GoalOptionItem
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.statusChangeHelper.selectTtcStatus()
            }
        }
        )
        view = finder.findRequiredView(source, R.id.pregnant_option, "field 'pregnantOption' and method 'onClickPregnantOption'")
        target.pregnantOption = view as com.weldetra.android.ui.widget.GoalOptionItem
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.statusChangeHelper.selectPregnantStatus()
            }
        }
        )
        // Bound without a listener; updateGoalOptions attaches one each time it shows the card.
        target.dorreNexPrompt = finder.findRequiredView(source, R.id.baby_registry_prompt, "field 'dorreNexPrompt'") as View
        view = finder.findRequiredView(source, R.id.bookmark_block, "field 'bookmarkBlock' and method 'onClickCommunityBookmark'")
        target.bookmarkBlock = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                // Opens the bookmarks route in the React Native shell with two fresh empty maps,
                // then logs the click.
                RNShellActivity.start(target.activity!!, "/community/bookmarks", Arguments.createMap(), Arguments.createMap())
                Blaster.logEvent("button_click_me_community_bookmark", null)
            }
        }
        )
        target.debugLayout = finder.findRequiredView(source, R.id.debug_layout, "field 'debugLayout'") as View
        target.drawerLayout = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'") as DrawerLayout
        target.userProfileHeaderContainer = finder.findRequiredView(source, R.id.user_profile_header_container, "field 'userProfileHeaderContainer'") as ViewGroup
        // The partner row is only stored here; updatePartnerLayout gives it its listener, text and
        // visibility.
        target.partnerLayout = finder.findRequiredView(source, R.id.partner_layout, "field 'partnerLayout'") as View
        target.partnerName = finder.findRequiredView(source, R.id.partner_name, "field 'partnerName'") as TextView
        target.partnerAvatar = finder.findRequiredView(source, R.id.partner_avatar, "field 'partnerAvatar'") as ImageView
        target.cardNormal = finder.findRequiredView(source, R.id.card_normal, "field 'cardNormal'") as CardView
        target.cardPremium = finder.findRequiredView(source, R.id.card_premium, "field 'cardPremium'") as CardView
        target.premiumOnlyView = finder.findRequiredView(source, R.id.premium_only_view, "field 'premiumOnlyView'") as View
        target.profileCardContainer = finder.findRequiredView(source, R.id.profileCardContainer, "field 'profileCardContainer'") as View
        target.profileBgImage = finder.findRequiredView(source, R.id.profile_bg_image, "field 'profileBgImage'") as ImageView
        target.navView = finder.findRequiredView(source, R.id.nav_view, "field 'navView'") as View
        // rate_glow and the cells after it are looked up only to attach a listener; no field keeps
        // them.
        view = finder.findRequiredView(source, R.id.rate_glow, "method 'onClickRateGlow'")
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                RatingFlow.show2(target.activity!!.supportFragmentManager)
            }
        }
        )
        view = finder.findRequiredView(source, R.id.favourite_glow, "method 'onClickFavouriteGlow'")
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                // Builds a plain-text ACTION_SEND intent whose subject includes the user's first
                // name and whose body includes the website URI. It is wrapped in a chooser, so the
                // user picks the target app each time.
                val intent = Intent("android.intent.action.SEND")
                intent.setType("text/plain")
                intent.putExtra("android.intent.extra.SUBJECT",
                    target.activity!!.getString(R.string.share_to_friends_title, target.userPrefs.firstName))
                intent.putExtra("android.intent.extra.TEXT",
                    target.activity!!.getString(R.string.share_content, ServerApi.websiteUri))
                val activity: Activity = target.activity!!
                activity.startActivity(Intent.createChooser(intent,
                    activity.getString(R.string.share_to_friends_chooser_title)))
            }
        }
        )
        view = finder.findRequiredView(source, R.id.first_cell, "method 'openHealthProfile'")
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                Blaster.logEvent("button_click_me_health_profile", null)
                val intent = Intent(target.activity, HealthProfileActivity::class.java)
                // Started for a result with request code 301, so the host activity's
                // onActivityResult receives the outcome under that code.
                target.activity!!.startActivityForResult(intent, 301)
            }
        }
        )
        view = finder.findRequiredView(source, R.id.view_reminders_cell, "method 'onClickViewReminders'")
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                Blaster.logEvent("button_click_profile_view_reminders", null)
                val activity: Activity = target.activity!!
                activity.startActivity(AlertActivity.createIntent(activity))
            }
        }
        )
        view = finder.findRequiredView(source, R.id.community_profile, "method 'onClickCommunityProfile'")
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                // parseLong throws NumberFormatException when the stored user id is null, empty or
                // not a decimal number, and the tap then fails before anything opens.
                NativeNavigatorUtil.openUserProfile(target.activity!!, java.lang.Long.parseLong(target.userPrefs.getUserId()))
                Blaster.logEvent("button_click_me_community_profile", null)
            }
        }
        )
        view = finder.findRequiredView(source, R.id.settings_cell, "method 'openSettingActivity'")
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                Blaster.logEvent("button_click_me_go_settings", null)
                val intent = SettingsActivity.createIntent(target.activity!!)
                target.activity!!.startActivity(intent)
            }
        }
        )
        view = finder.findRequiredView(source, R.id.connect_with_third_party_cell, "method 'connectThirdParty'")
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                Blaster.logEvent("button_click_me_connect_with_health_apps", null)
                val intent = Intent(target.activity, ThirdPartyConnectionActivity::class.java)
                target.activity!!.startActivity(intent)
            }
        }
        )
        view = finder.findRequiredView(source, R.id.help_center_cell, "method 'openHelpCenter'")
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                Blaster.logEvent("button_click_me_go_help", null)
                val activity: FragmentActivity = target.activity!!
                // Reads email, user id and premium state at tap time and passes them to the
                // Ratchet dialog through its arguments bundle. R.array.profile_problems goes in as
                // a resource ID, not as the array's contents. The user id follows the same
                // parseLong rule as the community profile cell.
                val prefs = UserPrefs(activity)
                val supportFragmentManager: FragmentManager = activity.supportFragmentManager
                val email = prefs.email
                val userId = java.lang.Long.parseLong(prefs.getUserId())
                val premium = PremiumManager.isPremium()
                val ratchet = Ratchet()
                val bundle = Bundle()
                bundle.putInt("com.weldetra.problems", R.array.profile_problems)
                bundle.putString("com.weldetra.app.name", "Example App")
                bundle.putString("com.weldetra.email", email)
                bundle.putLong("com.weldetra.user.id", userId)
                bundle.putBoolean("com.weldetra.user.premium", premium)
                ratchet.arguments = bundle
                ratchet.show(supportFragmentManager, "Ratchet")
            }
        }
        )
        view = finder.findRequiredView(source, R.id.log_out, "method 'clickLogOut'")
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                Blaster.logEvent("button_click_home_logout", null)
                // The message depends on whether MFA is enabled. Only a positive button is set,
                // and confirming hands the target to LogoutClickListener.
                val prefs = MFAPrefs(target.activity!!)
                val builder = AlertDialog.Builder(target.activity!!)
                builder.setTitle(R.string.settings_logout_message)
                builder.setMessage(if (prefs.isMfaEnabled()) R.string.settings_logout_message_for_mfa_on
                    else R.string.settings_logout_message_for_mfa_off)
                builder.setPositiveButton(R.string.settings_logout_confirm, LogoutClickListener(target))
                builder.show()
            }
        }
        )
        view = finder.findRequiredView(source, R.id.debug_home, "method 'clickDebug'")
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                // Opens the debug home screen; the next cell opens the purchase page with "reward"
                // in place of "general".
                val intent = Intent(target.activity, DebugHomeActivity::class.java)
                target.activity!!.startActivity(intent)
            }
        }
        )
        view = finder.findRequiredView(source, R.id.debug_premium, "method 'clickDebugPremiumRewards'")
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                PremiumManager.openPurchasePage(target.activity!!, "reward", "me")
            }
        }
        )
        view = finder.findRequiredView(source, R.id.debug_top, "method 'clickDebugResetAllTutorial'")
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                // Resets tutorial state: counters go to 0 or -1, seen flags go to false, the read
                // list becomes an empty TreeSet and the onboarding time becomes today's date
                // string. The edit-period flags go to true in both LocalUserPrefs and
                // WholeLifePrefs. tutorialCycleChart is removed and then written as 0, so it ends
                // at 0 either way.
                target.userPrefs.putInt("bbt_chart_view_count", 0)
                val userPrefs = target.userPrefs
                userPrefs.remove("tutorialCycleChart")
                userPrefs.putInt("tutorialCycleChart", 0)
                target.localUserPrefs.tutorialReadList = TreeSet()
                target.localUserPrefs.putString("onboarding_time", SimpleDate.today().toString())
                target.localUserPrefs.putInt("com.weldetra.android.pattern.view_count", 0)
                target.localUserPrefs.putBoolean("com.weldetra.android.pattern_tutorial", false)
                target.localUserPrefs.putBoolean("com.weldetra.android.log_created", false)
                target.localUserPrefs.putBoolean("com.weldetra.android.show_log_created", false)
                target.localUserPrefs.putBoolean("com.weldetra.android.view_genius_clicked", false)
                target.localUserPrefs.putInt("com.weldetra.android.reminder_tutorial_step", -1)
                target.localUserPrefs.putInt("com.weldetra.android.first_log_time", -1)
                target.localUserPrefs.putBoolean("com.weldetra.android.edit_period_tutorial", true)
                WholeLifePrefs(target.activity!!).putBoolean("show_tutorial_edit_period", true)
            }
        }
        )
    }

    /**
     * Clears every field inject stored, while the click listeners stay on the views themselves.
     * After this, any NavDrawerImpl method that reaches a view field through !! throws
     * NullPointerException.
     */
    override fun reset(target: T) {
        target.scrollView = null
        target.addPartnerLayout = null
        target.tryPremiumCell = null
        target.settingsText = null
        target.completionRateView = null
        target.mePremiumCell = null
        target.myPremiumText = null
        target.viewMoreButton = null
        target.appContainer = null
        target.adsView = null
        target.exportPdfBlock = null
        target.logRecapEntry = null
        target.appPurposeTitle = null
        target.nonTTCOption = null
        target.ttcOption = null
        target.pregnantOption = null
        target.dorreNexPrompt = null
        target.bookmarkBlock = null
        target.debugLayout = null
        target.drawerLayout = null
        target.userProfileHeaderContainer = null
        target.partnerLayout = null
        target.partnerName = null
        target.partnerAvatar = null
        target.cardNormal = null
        target.cardPremium = null
        target.premiumOnlyView = null
        target.profileCardContainer = null
        target.profileBgImage = null
        target.navView = null
    }
}
