/*
 * Builds a debug screen that shows the current user id and mirrors stored flags into switches and
 * a radio group, writing them back when the user acts. onCreate must run first: it injects
 * dependencies, inflates debug_home, binds views with ButterKnife and creates the prefs objects.
 * Both this class's click handlers and the separate listener classes, which hold this activity,
 * read those objects through its public fields. The switches shown here are saved by separate
 * submit buttons that read their checked state.
 */
package com.weldetra.android.ui.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import butterknife.ButterKnife
import butterknife.InjectView
import butterknife.OnClick

import com.weldetra.android.R
import com.weldetra.android.model.GlowAccounts
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.model.SamsungPeriodManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.OnboardingUserPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prefs.WholeLifePrefs
import com.weldetra.android.rest.GFService
import com.weldetra.android.sync.Puller
import com.weldetra.android.sync.Pusher
import com.weldetra.android.trion.base.BaseActivity

import dagger.android.AndroidInjection

import javax.inject.Inject

class DebugHomeActivity : BaseActivity() {

  @Inject lateinit var pusher: Pusher
  @Inject lateinit var puller: Puller
  @Inject lateinit var gfService: GFService
  /**
   * These three are not injected. onCreate builds them after binding views, so neither they nor
   * the listener classes that read them through this activity may be used before onCreate.
   */
  lateinit var localUserPrefs: LocalUserPrefs
  lateinit var wholeLifePrefs: WholeLifePrefs
  lateinit var userPrefs: UserPrefs
  @Inject lateinit var glowAccounts: GlowAccounts
  @Inject lateinit var samsungPeriodManager: SamsungPeriodManager
  @Inject lateinit var periodManager: PeriodManager

  /**
   * Bound by ButterKnife.inject in onCreate and null until then, which is why every use unwraps
   * them with !!.
   */
  @InjectView(R.id.speicalOfferSwitch) var speicalOfferSwitch: Switch? = null
  @InjectView(R.id.newUserSwitch) var newUserSwitch: Switch? = null
  @InjectView(R.id.tutorialSwitch) var tutorialSwitch: Switch? = null
  @InjectView(R.id.edit_text) var editText: EditText? = null
  @InjectView(R.id.linkText) var linkText: EditText? = null
  @InjectView(R.id.user_id) var userIdView: TextView? = null


  override fun onCreate(savedInstanceState: Bundle?) {
    // Dagger fills the @Inject fields here, before super.onCreate and before any view is bound.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.debug_home)
    // Binding needs the inflated layout, so it must follow setContentView; every !! below depends
    // on it.
    ButterKnife.inject(this)
    title = "Debug"
    setActionBarHomeEnabled(true)
    localUserPrefs = LocalUserPrefs(this)
    wholeLifePrefs = WholeLifePrefs(this)
    userPrefs = UserPrefs.getInstance(this)

    userIdView!!.text = "User id: ${userPrefs.id} (click to copy to clipboard)"

    // Each switch starts from stored state. The special offer flag reads false when it was never
    // written.
    speicalOfferSwitch!!.isChecked = localUserPrefs.getBoolean(K_DEBUG_SPECIAL_OFFER_SWITCH, false)
    newUserSwitch!!.isChecked = wholeLifePrefs.isNewUser
    tutorialSwitch!!.isChecked = wholeLifePrefs.getBoolean("has_show_tutorial", false)

    val prefs = OnboardingUserPrefs(this)
    val group = findViewById<View>(R.id.testGroup) as RadioGroup
    // Maps stored test types 0..3 to the buttons testA..testD, so 2 checks testC. Any other value
    // leaves the group as the layout defines it.
    when (prefs.signUpFlowTestType) {
      0 -> group.check(R.id.testA)
      1 -> group.check(R.id.testB)
      2 -> group.check(R.id.testC)
      3 -> group.check(R.id.testD)
    }

  }

  @OnClick(R.id.user_id)
  fun onCopyUserId() {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("user_id", userPrefs.id)
    // Assigning primaryClip calls setPrimaryClip, so this replaces whatever the clipboard held.
    clipboard.primaryClip = clip
    showMessage("copied to clipboard!", Toast.LENGTH_SHORT)
  }

  @OnClick(R.id.special_offer_button)
  fun onSpecilaOfferSet() {
    localUserPrefs.putBoolean(K_DEBUG_SPECIAL_OFFER_SWITCH, speicalOfferSwitch!!.isChecked)
  }

  @OnClick(R.id.newUserSwitchSubmit)
  fun onSetNewUser() {
    // Writes the literal key is_new_user, the same key and value that
    // DebugHomeNewUserSwitchClickListener writes.
    wholeLifePrefs.putBoolean("is_new_user", newUserSwitch!!.isChecked)
  }


  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // The action-bar home arrow closes this screen and returns to whatever started it.
      android.R.id.home -> {
        finish()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }

  }

  /**
   * Inverse of the mapping in onCreate: testA..testD store 0..3, so the next open checks the same
   * button. Other view ids change nothing, and each click creates a new OnboardingUserPrefs.
   */
  fun onTestTypeClicked(view: View) {
    val prefs = OnboardingUserPrefs(this)
    when (view.id) {
      R.id.testA -> prefs.signUpFlowTestType = 0
      R.id.testB -> prefs.signUpFlowTestType = 1
      R.id.testC -> prefs.signUpFlowTestType = 2
      R.id.testD -> prefs.signUpFlowTestType = 3
    }
  }

  companion object {
    /**
     * DebugHomeSpecialOfferSwitchClickListener writes this key as a literal, so both must keep the same text.
     */
    private const val K_DEBUG_SPECIAL_OFFER_SWITCH = "debug_special_offer_switch"
  }

}
