/*
 * Runs a multi-step sign-up screen: it builds an ordered list of fragment classes from the
 * onboarding data and a flow test type, shows them one at a time in the container, and stores the
 * current index in onboarding prefs. Each SignUpDoNextEvent advances the flow. On the e-mail, info
 * and password steps the server checks the input first, and after the last step the user is
 * registered or the onboarding info is submitted. Google Smart Lock hints fill in the e-mail, name
 * and picture around the e-mail steps. After a successful pull, primary female users may go
 * through an A/B test flow instead of going straight to the main screen.
 */
package com.weldetra.android.ui.newsignup

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.callbacks2.SwitchingCallback
import app.chart.overlay.ChartOverlayResultHandler
import app.click.ResultDispatcher
import app.clicks.SignUpResponseAction
import app.community.buttoncallbacks.FlaggedResultAction
import app.home.observers.LoggingErrorHandler
import app.clicks.EmailValidationAction
import app.rx.util.SharedFunctions
import com.weldetra.android.R
import com.weldetra.android.databinding.NewSignUpActivityBinding
import com.weldetra.android.event.SignUpDoNextEvent
import com.weldetra.android.prefs.GlobalPrefs
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.rest.BryoService
import com.weldetra.android.rest.UserService
import com.weldetra.android.trion.base.ActivityLifeCycleEvent
import com.weldetra.android.ui.PriceLoader
import com.weldetra.android.ui.common.PullerFragment
import com.weldetra.android.ui.home.MainActivity
import com.weldetra.android.ui.newsignup.userinfosteps.NewUserBirthdayFragment
import com.weldetra.android.ui.newsignup.userinfosteps.NewUserEmailFragment
import com.weldetra.android.ui.newsignup.userinfosteps.NewUserNameFragment
import com.weldetra.android.ui.newsignup.userinfosteps.NewUserPasswordFragment
import com.weldetra.android.ui.newsignup.userinfosteps.NewUserPrivacyPolicyFragment
import com.weldetra.android.ui.signup.BoardingGate
import com.weldetra.android.ui.signup.UserInformationFragment
import com.weldetra.android.utils.EmailAddressUtil
import com.weldetra.android.utils.PasswordChecker
import com.weldetra.log.Blaster
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.credentials.IdentityProviders
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.weldetra.android.trion.rest.JsonDataResponse
import dagger.android.AndroidInjection
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.Emitter
import rx.Observable
import rx.functions.Action1
import rx.internal.operators.OnSubscribeCreate
import timber.log.Timber

/**
 * Sign-up host activity; it also receives the credentials client's connection callbacks, which
 * only log.
 */
class NewSignUpActivity : BoardingGate(), GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {

  @Inject
  lateinit var bryoService: BryoService
  @Inject
  lateinit var userApi: UserService

  /**
   * Auto-managed by this activity through enableAutoManage, so its connection failures reach
   * onConnectionFailed; showStep needs it to build the hint picker intent.
   */
  private lateinit var credentialsApiClient: GoogleApiClient
  /**
   * True while the hint picker launched by showStep is open; it blocks a second launch, is saved
   * across recreation and is cleared in onActivityResult for RC_HINT whatever the result.
   */
  private var isResolving: Boolean = false
  /**
   * Set by onAccountCreated only when the e-mail and password pass their checks, otherwise null;
   * every start of MainActivity here passes it along.
   */
  var pendingCredential: Credential? = null

  /**
   * Last credential picked in the hint picker; processReceivedHint applies it to the onboarding
   * prefs, and it is saved under KEY_HINT.
   */
  private var hint: Credential? = null

  /**
   * Ordered fragment classes of the flow; the stored current step indexes into this list, so the
   * list must be built before showStep or onEvent use it.
   */
  private val steps = ArrayList<Class<out Fragment>>()
  /**
   * Link from the A/B lookup in onEventMainThread; isAbTestGroup becomes true only when that
   * lookup returned group 1 and a non-empty link.
   */
  private var abLink: String? = null
  private var isAbTestGroup: Boolean = false

  private lateinit var binding: NewSignUpActivityBinding

  override fun onCreate(savedInstanceState: Bundle?) {
      AndroidInjection.inject(this)

    super.onCreate(savedInstanceState)

    binding = NewSignUpActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)

    setSupportActionBar(binding.toolbar)
    setActionBarHomeEnabled(true)

    PriceLoader(this).loadPrices()

    title = null

    // The client must exist before setupSteps, because showStep(0) uses it when the first step is
    // an e-mail step.
    credentialsApiClient = GoogleApiClient.Builder(this)
        .addConnectionCallbacks(this)
        .enableAutoManage(this, this)
        .addApi(Auth.CREDENTIALS_API)
        .build()
    credentialsApiClient.connect()

    // -1: the sign up flow type has not been fetched yet
    if (onboardingUserPrefs.signUpFlowTestType == -1) {
      // The loading view stays until setupSteps or onResumeFragments hides it.
      binding.loadingView.visibility = View.VISIBLE

      var observable = bryoService.signUpABTest

      // The flow type is fetched first and savedInstanceState is handed to both result handlers;
      // the else branch runs setupSteps at once because the type is already stored.
      observable.compose(SharedFunctions.booleanDataMapperAlt)
        .compose(ResultDispatcher(this, ActivityLifeCycleEvent.PAUSE, 5))
        .subscribe(
          SignUpResponseAction(this, savedInstanceState, 0) as Action1<Any?>,
          SignUpResponseAction(this, savedInstanceState, 1) as Action1<Throwable>
        )
    } else {
      setupSteps(savedInstanceState)
    }
    LocalUserPrefs(this).putBoolean("forecast_tip", false)
  }

  /**
   * Advances the flow by one from the index stored in prefs; on the e-mail, info and password
   * steps the move to nextStep is left to the server-check handlers, not showStep.
   */
  fun onEvent(evt: SignUpDoNextEvent) {
    // Age-limited users are cancelled here, and no further step runs.
    if (GlobalPrefs(this).isAgeLimited) {
      setResult(Activity.RESULT_CANCELED)
      finish()
      return
    }

    // Example: with 4 steps and currentStep 3, nextStep is 4 >= steps.size, so the flow ends here
    // with registration or onboarding submission.
    val nextStep = currentStep + 1
    val fragment = steps[currentStep]
    // A non-empty password from the event is kept in onboardingData.note; an empty one leaves the
    // earlier value.
    if (!TextUtils.isEmpty(evt.password)) {
      onboardingData.note = evt.password
    }
    var observable: Observable<JsonDataResponse<JsonObject>>
    if (nextStep >= steps.size) {
      // An empty name leads to registerUser; otherwise only the onboarding info is submitted for
      // that name.
      if (TextUtils.isEmpty(onboardingData.name)) {
        registerUser()
      } else {
        submitOnboardingInfo(onboardingData.name)
      }
    } else if (fragment == NewUserEmailFragment::class.java || fragment == NewUserInfoFragment::class.java) {
      // check email exist before going next step
      val email = onboardingUserPrefs.email
      // check throws IllegalStateException when no e-mail is stored, so these steps must save the
      // e-mail before posting the event.
      check(email != null)
      observable =
        userService.checkEmailExisted(email)

      observable.compose(SharedFunctions.booleanDataMapperAlt)
        .subscribe(
          EmailValidationAction(this, nextStep, fragment) as Action1<Any?>,
          LoggingErrorHandler.signUpErrorPrinter::call
        )
    } else if (fragment == NewUserPasswordFragment::class.java) {
      // check email exist before going next step
      val email = onboardingUserPrefs.email
      check(email != null)
      // Same check as above, but the event's password is sent too; the result goes to
      // ChartOverlayResultHandler with nextStep.
      observable =
        userService.checkEmailExistedWithPWD(
          email,
          evt.password
        )

      observable.compose(SharedFunctions.booleanDataMapperAlt)
        .subscribe(
          ChartOverlayResultHandler(this, nextStep, 1),
          LoggingErrorHandler.signUpErrorPrinterRetry::call
        )
    } else {
      showStep(nextStep)
    }
  }

  override fun onOnboardingFailed() {
    invalidateOptionsMenu()
  }

  /**
   * The server found the e-mail already registered: the user may log in with it or enter another
   * one (see showEmailAlreadyInUseDialog for retryIndex).
   */
  fun proceedWithEmail(email: String?, source: String, retryIndex: Int) {
    showEmailAlreadyInUseDialog(email, source, retryIndex)
  }

  /**
   * Read from onboarding prefs, not kept in a field; showStep and onBackPressed store the step
   * index with putInt.
   */
  val currentStep: Int
    get() = onboardingUserPrefs.signUpFlowStep

  override fun onOnboardingSaved() {
    PullerFragment.show(supportFragmentManager)
    invalidateOptionsMenu()
  }

  /**
   * Remembers the new account as a Smart Lock credential only when both the e-mail and the
   * password pass their validators; the name is added only if non-empty.
   */
  override fun onAccountCreated(email: String, password: String, fullName: String) {
    if (!EmailAddressUtil.isValidEmail(email) || !PasswordChecker.isValidPassword(password)) {
      pendingCredential = null
    } else {
      val builder = Credential.Builder(email).setPassword(password)
      if (!TextUtils.isEmpty(fullName)) {
        builder.setName(fullName)
      }
      pendingCredential = builder.build()
    }

    // A successful pull is handled in onEventMainThread.
    PullerFragment.show(supportFragmentManager)
    invalidateOptionsMenu()
  }

  /**
   * Users who are not primary female users go straight to MainActivity. For the others, the A/B
   * test is looked up on the IO dispatcher, and a member with a non-empty link enters the A/B flow
   * while this activity stays open.
   */
  fun onEventMainThread(evt: PullerFragment.OnPullSuccessEvent) {
    lifecycleScope.launch {
      val userPrefs = UserPrefs.from(this@NewSignUpActivity)
      if (!userPrefs.isFemale || !userPrefs.isPrimary) {
        // not a primary female user: go straight to the main screen
        startActivity(MainActivity.createIntent(this@NewSignUpActivity, pendingCredential))
        finish()
        return@launch
      } else {
        // primary female user: look up the A/B test group
        withContext(Dispatchers.IO) {
          var inTestGroup = false
          try {
            // The blocking execute call is done only inside the Dispatchers.IO block; any
            // exception while fetching or reading the fields is logged and leaves inTestGroup
            // false.
            val testLink = userApi.getAbTestLink().execute().body()
            if (testLink != null) {
              val testGroup = testLink.data["test_group"]
              val abLnk = testLink.data["link"]
              Timber.d("checkTestGroup  testGroup:$testGroup ")
              Timber.d("checkTestGroup  testGroup.asInt :" + testGroup.asInt + " ")
              Timber.d("checkTestGroup  abLink :$abLnk ")
              abLink= abLnk.asString
              // Example: test_group 1 with a non-empty link gives true; test_group 0, a JsonNull
              // field or an empty link gives false.
              if (testGroup !is JsonNull && abLnk !is JsonNull) {
                if (testGroup.asInt == 1) {
                  if (abLnk.asString.isNotEmpty()) {
                    inTestGroup = true
                  }
                }
              }
            }
          } catch (e: IOException) {
            e.printStackTrace()
          } catch (e: RuntimeException) {
            e.printStackTrace()
          } catch (e: Exception) {
            e.printStackTrace()
          }
          // Written before withContext returns, so the check below and onResumeFragments see the
          // result.
          isAbTestGroup = inTestGroup
        }
      }

      if (isAbTestGroup) {
        if(abLink != null) {
          if (abLink!!.isNotEmpty()) {
            // The emitter-backed observable below buffers what FlaggedResultAction emits and is
            // passed through SwitchingCallback.drmEventFinished, and its results go to
            // ResultDispatcher; the return skips the direct start of MainActivity.
            Timber.d("PremiumPopupIpml isAppPurposeTTC: " + userPrefs.isTryingOrUnset)
            (SwitchingCallback.drmEventFinished.call(Observable.unsafeCreate(
              OnSubscribeCreate(
                FlaggedResultAction(
                  this@NewSignUpActivity,
                  userPrefs.isTryingOrUnset,
                  2
                ) as Action1<Emitter<Any?>>,
                Emitter.BackpressureMode.BUFFER
              )
            )) as Observable<Any?>)
              .subscribe(
                ResultDispatcher(
                  this@NewSignUpActivity, this@NewSignUpActivity, 11
                )::onResult
              )
            return@launch
          }
        }
      }
      // Reached when the user is not in the test group or the link is null or empty.
      startActivity(MainActivity.createIntent(this@NewSignUpActivity, pendingCredential))
      finish()
    }
  }

  override fun onConnected(bundle: Bundle?) {
    Timber.d("connected")
  }

  override fun onConnectionSuspended(cause: Int) {
    Timber.d("connectionSuspended")
  }

  /**
   * Only logs; showStep still requests the hint picker even if the client did not connect.
   */
  override fun onConnectionFailed(connectionResult: ConnectionResult) {
    Timber.d("connectionFailed")
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      // Back is forwarded only while resumed, but the home item is reported as handled either way.
      if (resumed) {
        onBackPressed()
      }
      return true
    }
    return super.onOptionsItemSelected(item)
  }


  /**
   * Builds the step list from two groups: setup steps from onboarding data and account steps from
   * the flow test type.
   */
  fun setupSteps(bundle: Bundle?) {
    steps.clear()
    val prefsSteps = ArrayList<Class<out Fragment>>()
    val userPrefsSteps = ArrayList<Class<out Fragment>>()
    val testType = onboardingUserPrefs.signUpFlowTestType

    if (onboardingData.trying) {
      val index = onboardingData.index
      // Only index 3 or 0 adds a setup-type step; any other index adds none.
      if (3 == index) {
        prefsSteps.add(NewSetupNTTCFragment::class.java)
      } else if (index == 0) {
        prefsSteps.add(NewSetupTTCFragment::class.java)
      }

      val cyclesEditText = onboardingData.cycles

      // The cycle length and period steps are skipped only when a reminder is set and the cycles
      // text is non-empty.
      val isReminder =
        onboardingData.reminder && cyclesEditText != null && cyclesEditText.isNotEmpty()
      if (!isReminder) {
        prefsSteps.add(NewCycleLengthFragment::class.java)
        prefsSteps.add(NewPeriodEditorFragment::class.java)
      }
    }

    // user prefs steps
    if (testType == 0 || testType == 1
    ) {
      // Types 0 and 1 use a single info step; every other type gets the five separate account
      // steps.
      userPrefsSteps.add(NewUserInfoFragment::class.java)
    } else {
      userPrefsSteps.addAll(
        listOf(
          NewUserNameFragment::class.java,
          NewUserEmailFragment::class.java,
          NewUserPasswordFragment::class.java,
          NewUserBirthdayFragment::class.java,
          NewUserPrivacyPolicyFragment::class.java
        )
      )
    }

    // A stored name means only the setup steps remain.
    if (!TextUtils.isEmpty(onboardingData.name)) {
      steps.addAll(prefsSteps)
    } else {
      // no name yet, so the account creation steps are needed too
      if (testType == 0 || testType == 2
      ) {
        // Types 0 and 2 put setup before account steps; other types reverse this. Example: type 2,
        // trying with index 0, no reminder and no name gives TTC, cycle length, period editor,
        // then the five account steps, 8 in all.
        steps.addAll(prefsSteps)
        steps.addAll(userPrefsSteps)
      } else {
        steps.addAll(userPrefsSteps)
        steps.addAll(prefsSteps)
      }
    }

    binding.stepIndicator.stepCount = steps.size
    binding.stepIndicator.invalidate()

    // With no steps the onboarding info is submitted at once, and the loading view stays visible.
    if (steps.size <= 0) {
      submitOnboardingInfo(onboardingData.name)
    } else {
      // On recreation the fragment manager restores the shown step itself, so only the hint state
      // is read back instead of showing step 0.
      if (bundle == null) {
        showStep(0)
      } else {
        isResolving = bundle.getBoolean(KEY_IS_RESOLVING)
        hint = bundle.getParcelable(KEY_HINT)
      }

      binding.loadingView.visibility = View.GONE
    }
  }

  /**
   * Runs on each resume and reapplies any stored hint so the shown fragment's fields are
   * refreshed; once isAbTestGroup is true, any resume sends the user to MainActivity and closes
   * this screen.
   */
  override fun onResumeFragments() {
    super.onResumeFragments()
    binding.loadingView.visibility = View.GONE
    processReceivedHint(hint)

    if (isAbTestGroup) {
      startActivity(MainActivity.createIntent(this@NewSignUpActivity, pendingCredential))
      finish()
    }
  }

  /**
   * These two values are read back in setupSteps when the bundle is non-null.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putBoolean(KEY_IS_RESOLVING, isResolving)
    outState.putParcelable(KEY_HINT, hint)
  }

  /**
   * Replaces the container with a new instance of steps[i] and records i as the current step; an i
   * outside the list throws.
   */
  fun showStep(i: Int) {
    val fragment = steps[i] ?: return

    val fragmentClass = fragment as Class<Fragment>?

    val newFragment = supportFragmentManager.fragmentFactory.instantiate(
      classLoader,
      fragmentClass!!.name
    )

    val transaction = supportFragmentManager.beginTransaction()
      .replace(R.id.container, newFragment, null)
    // The first step, and any switch made while not resumed, is not added to the back stack, so
    // back from it has no fragment entry to pop.
    if (i != 0 && resumed) {
      transaction.addToBackStack(null)
    }
    transaction.commit()
    binding.stepIndicator.currentStep = (i)
    onboardingUserPrefs.putInt("sign_up_flow_step", i)

    // Try to use an account-picker
    if (!isResolving && hint == null && (fragment == NewUserEmailFragment::class.java || fragment == NewUserInfoFragment::class.java)) {
      // The picker is offered only when none is open, no hint was received and the step is the
      // e-mail or info step; it lists Google accounts and accepts e-mail identifiers.
      val hintRequest = HintRequest.Builder()
        .setHintPickerConfig(
          CredentialPickerConfig.Builder()
            .setShowCancelButton(true)
            .build()
        )
        .setEmailAddressIdentifierSupported(true)
        .setAccountTypes(IdentityProviders.GOOGLE)
        .build()

      val intent = Auth.CredentialsApi.getHintPickerIntent(
        credentialsApiClient, hintRequest
      )

      try {
        startIntentSenderForResult(
          intent.intentSender, RC_HINT,
          null, 0, 0, 0
        )
        // Set only after the launch succeeds; either failure leaves the flag false, so a later
        // step can try again.
        isResolving = true
      } catch (e: IntentSender.SendIntentException) {
        isResolving = false
        Timber.d("Could not start hint picker intent \$e")
      } catch (e: ActivityNotFoundException) {
        isResolving = false
        Timber.d("Could not start hint picker intent \$e")
      }

      // Logged whether or not the picker could be started.
      Blaster.logEvent("google_smart_lock_request_hint", null)
    } else if (hint != null) {
      // An earlier hint is reapplied so the new step's fields are filled.
      processReceivedHint(hint)
    }
  }

  /**
   * Stores the credential as the current hint and copies its e-mail, name and picture into
   * onboarding prefs, each only when the pref is empty and the value is usable; the shown
   * UserInformationFragment then reloads its fields. A null credential clears the hint and changes
   * nothing else.
   */
  private fun processReceivedHint(credential: Credential?) {
    hint = credential
    if (credential == null) {
      return
    }
    Timber.d("processReceivedHint: ${credential.id}")
    if (TextUtils.isEmpty(onboardingUserPrefs.email)) {
      // The credential id is used as the e-mail only if it validates.
      if (EmailAddressUtil.isValidEmail(credential.id)) {
        onboardingUserPrefs.email = credential.id
      }
    }
    val name = credential.name
    if (TextUtils.isEmpty(onboardingUserPrefs.fullName) && !TextUtils.isEmpty(name)) {
      onboardingUserPrefs.fullName = name!!
    }
    if (TextUtils.isEmpty(onboardingUserPrefs.profileImageUrl)) {
      if (credential.profilePictureUri != null) {
        onboardingUserPrefs.profileImageUrl = credential.profilePictureUri.toString()
      }
    }

    val fragment =
      supportFragmentManager.findFragmentById(R.id.container)
    if (fragment is UserInformationFragment) {
      fragment.restoreFields()
    }

    Timber.d("name:%s", credential.name)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // The flag is cleared and the selection logged whatever the result, cancellation included; the
    // logged e-mail is the current hint id or an empty string.
    if (requestCode == RC_HINT) {
      if (resultCode == Activity.RESULT_OK && data != null) {
        val credential =
          data.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
        processReceivedHint(credential)
      }
      Blaster.logEventWithParam("button_click_google_smart_lock_hint_select", "email", hint?.id ?: "")
      isResolving = false
    }
    // This request code leads straight to submitting the onboarding info for the stored name.
    if (requestCode == 9006) {
      submitOnboardingInfo(onboardingData.name)
    }
  }

  /**
   * After the default back handling, the indicator and the stored step move back by one while
   * resumed; both use currentStep as read before the write, so they agree.
   */
  override fun onBackPressed() {
    super.onBackPressed()
    if (resumed) {
      binding.stepIndicator.currentStep = (currentStep - 1)
      onboardingUserPrefs.putInt(
        "sign_up_flow_step",
        currentStep - 1
      )
    }
  }

  companion object {
    /**
     * Bundle keys for the hint state; RC_HINT is the request code matched in onActivityResult.
     */
    private val KEY_IS_RESOLVING = "is_resolving"
    private val KEY_HINT = "hint"

    private val RC_HINT = 2
  }
}
