/*
 * Runs the sign-up and onboarding flow as a sequence of fragments. onCreate chooses them from
 * onboardingData: TTC setup, period info, and user information when no name is stored. Each
 * SignUpDoNextEvent shows the next class in fragmentClasses. After the last step the activity
 * registers the user or submits onboarding data, and success shows PullerFragment, whose pull
 * success event opens the prediction screen. When the user information step appears, a Google
 * credential hint picker is launched once, and a returned credential fills any empty email, name
 * and photo in the onboarding prefs.
 */
package com.weldetra.android.ui.signup;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.event.SignUpDoNextEvent;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.ui.common.PullerFragment;
import com.weldetra.android.utils.EmailAddressUtil;
import com.weldetra.android.utils.PasswordChecker;
import com.weldetra.log.Blaster;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.common.base.Objects;

import dagger.android.AndroidInjection;

import java.util.ArrayList;

import timber.log.Timber;

public class SignUpActivity extends BoardingGate implements
        GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {

    /**
     * Request code that matches the hint picker's result in onActivityResult.
     */
    private static final int REQUEST_RESOLVE_HINT = 2;

    /**
     * The sign-up screen; signedIn true when the account exists already and only its onboarding
     * is left (kept as the "signed_in" extra).
     */
    public static Intent createIntent(Context context, boolean signedIn) {
        return new Intent(context, SignUpActivity.class).putExtra("signed_in", signedIn);
    }

    public Toolbar toolbar;

    public StepIndicator stepIndicator;

    public TextView stepHint;

    public View loadingView;

    public UserService userService;

    public GoogleApiClient googleApiClient;

    /**
     * resolvingHint is true while the hint picker is open, and hintCredential is the last
     * credential it returned. Both survive recreation through the saved state, so the picker is
     * not launched twice.
     */
    public boolean resolvingHint = false;
    public Credential hintCredential;
    public Credential savedCredential;

    /**
     * The ordered steps for this run. A step's position here is the index used by showFragment,
     * the step indicator and currentFragmentIndex.
     */
    public final ArrayList<Class> fragmentClasses = new ArrayList<>();

    /** Whether the sign-up flow that the given activity hosts has the period info step. */
    public static boolean hasPeriodInfoStep(Context context) {
        return context instanceof SignUpActivity
                && ((SignUpActivity) context).fragmentClasses.contains(PeriodInfoFragment.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Members are injected before super.onCreate runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_up_activity);
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        setActionBarHomeEnabled(true);
        setTitle(null);

        // enableAutoManage ties the client to this activity's lifecycle and reports unresolved
        // connection failures to onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .enableAutoManage(this, this)
                .addApi(Auth.CREDENTIALS_API)
                .build();
        googleApiClient.connect();

        fragmentClasses.clear();

        if (onboardingData.trying) {
            // Index 3 adds SetupNTtcFragment and index 0 adds SetupTtcFragment; any other index
            // adds neither.
            if (3 == onboardingData.index) {
                fragmentClasses.add(SetupNTtcFragment.class);
            } else if (0 == onboardingData.index) {
                fragmentClasses.add(SetupTtcFragment.class);
            }

            // Period info is asked when the reminder flag is off or no cycles exist. For example,
            // trying with reminder on but an empty cycles array still gets the step.
            if (!onboardingData.reminder ||
                    onboardingData.cycles == null || onboardingData.cycles.length <= 0) {
                fragmentClasses.add(PeriodInfoFragment.class);
            }
        }

        if (TextUtils.isEmpty(onboardingData.name)) {
            fragmentClasses.add(UserInformationFragment.class);
        }

        if (fragmentClasses.size() > 0) {
            // On a fresh start the first step is shown. After recreation the fragment manager
            // restores the current fragment, so only the hint state is read back.
            if (null == savedInstanceState) {
                showFragment(0);
            } else {
                resolvingHint = savedInstanceState.getBoolean("is_resolving", false);
                hintCredential = savedInstanceState.getParcelable("hint");
            }

            new LocalUserPrefs(this).putBoolean("forecast_tip", false);
        } else {
            submitOnboardingInfo(onboardingData.name);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("is_resolving", resolvingHint);
        outState.putParcelable("hint", hintCredential);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sign_up_onboarding, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up acts as back only while resumed, and the item is consumed either way.
            if (resumed) {
                onBackPressed();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // Any hint kept from saved state is applied here, once the restored fragments have
        // resumed.
        loadingView.setVisibility(View.GONE);
        processReceivedHint(hintCredential);
    }

    @Override
    public final void onOnboardingSaved() {
        PullerFragment.show(getSupportFragmentManager());
        supportInvalidateOptionsMenu();
    }

    @Override
    public final void onOnboardingFailed() {
        supportInvalidateOptionsMenu();
    }

    @Override
    public final void onAccountCreated(String email, String password, String name) {
        // A credential is built only for a valid email and password. Otherwise savedCredential
        // becomes null and the prediction screen gets none.
        Credential credential = null;
        if (EmailAddressUtil.isValidEmail(email) && PasswordChecker.isValidPassword(password)) {
            Credential.Builder builder = new Credential.Builder(email).setPassword(password);
            if (!TextUtils.isEmpty(name)) {
                builder.setName(name);
            }
            credential = builder.build();
        }

        savedCredential = credential;
        PullerFragment.show(getSupportFragmentManager());
        supportInvalidateOptionsMenu();
    }

    public void onEvent(SignUpDoNextEvent event) {
        // With three steps and index 2, next is 3, which is not below the size, so the flow
        // finishes instead of showing a step. An empty container gives -1, so step 0 is shown.
        int index = currentFragmentIndex();
        int next = index + 1;
        if (next < fragmentClasses.size()) {
            showFragment(next);
        } else {
            // we finish with password, so register
            if (TextUtils.isEmpty(onboardingData.name)) {
                // save password to onboarding data.
                if (PasswordChecker.isValidPassword(event.password)) {
                    onboardingData.note = event.password;
                }
                registerUser();
            } else {
                submitOnboardingInfo(onboardingData.name);
            }
        }
    }

    /**
     * The saved credential, possibly null, is passed on, and sign-up is then closed.
     */
    public void onEventMainThread(PullerFragment.OnPullSuccessEvent event) {
        startActivity(OnboardingPredictionActivity.Companion.createIntent(
                this,
                savedCredential));
        finish();
    }

    @Override
    public final void onBackPressed() {
        // The indicator is recomputed after super has handled back, from whichever step is now in
        // the container.
        super.onBackPressed();

        if (resumed) {
            int currentIndex = currentFragmentIndex();
            // -1 means no known step is showing, so the indicator is left as it is.
            if (currentIndex < 0) {
                return;
            }

            if (Objects.equal(fragmentClasses.get(currentIndex), SexualOrientationFragment.class)) {
                stepIndicator.setProgress(0, 0);
                stepHint.setVisibility(View.VISIBLE);
            } else {
                stepIndicator.setProgress(fragmentClasses.size(), currentIndex);
                stepHint.setVisibility(View.GONE);
            }
        }
    }

    public final void showFragment(int index) {
        // get throws IndexOutOfBoundsException for an index outside the list; the null check only
        // catches a null entry.
        Class<?> clazz = fragmentClasses.get(index);
        if (null == clazz) {
            return;
        }

        Fragment fragment = Fragment.instantiate(this, clazz.getName());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment, null);

        // The first step, and any step shown while the activity is not resumed, stay off the back
        // stack. Back from step 0 therefore has no transaction to pop.
        if (0 != index && resumed) {
            transaction.addToBackStack(null);
        }
        transaction.commit();

        if (clazz.equals(SexualOrientationFragment.class)) {
            stepIndicator.setProgress(0, 0);
            stepHint.setVisibility(View.VISIBLE);
        } else {
            // With three steps, showing index 1 calls setProgress(3, 1).
            stepIndicator.setProgress(fragmentClasses.size(), index);
            stepHint.setVisibility(View.GONE);
        }

        // The picker is requested only for the user information step, and only when no request is
        // open and no hint has arrived. An existing hint is applied again instead.
        if (!resolvingHint && null == hintCredential && clazz.equals(UserInformationFragment.class)) {
            HintRequest hintRequest = new HintRequest.Builder()
                    .setHintPickerConfig(
                            new CredentialPickerConfig.Builder().setShowCancelButton(true).build())
                    .setEmailAddressIdentifierSupported(true)
                    .setAccountTypes("https://accounts.google.com")
                    .build();
            PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(googleApiClient,
                    hintRequest);
            try {
                startIntentSenderForResult(intent.getIntentSender(), REQUEST_RESOLVE_HINT,
                        null, 0, 0, 0);
                // The flag is set only after a successful launch, so a failed launch lets a later
                // showFragment try again.
                resolvingHint = true;
            } catch (IntentSender.SendIntentException | ActivityNotFoundException e) {
                Timber.Forest.d("Could not start hint picker intent $e");
                resolvingHint = false;
            }

            Blaster.logEvent("google_smart_lock_request_hint", null);
        } else if (null != hintCredential) {
            processReceivedHint(hintCredential);
        }

    }

    /**
     * Returns the position of the container fragment's class in fragmentClasses, or -1 when the
     * container is empty.
     */
    public final int currentFragmentIndex() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (null == fragment) {
            return -1;
        }

        int index = fragmentClasses.indexOf(fragment.getClass());
        if (index < 0) {
            for (int i = getFragmentManager().getBackStackEntryCount() - 1; i >= 0; --i) {
                FragmentManager.BackStackEntry entry =
                        getSupportFragmentManager().getBackStackEntryAt(i);
                index = fragmentClasses.indexOf(entry.getClass());
                if (index >= 0) {
                    break;
                }
            }
        }

        return index;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        Timber.Forest.d("onConnectionFailed");
    }

    @Override
    public final void onConnected(Bundle bundle) {
        Timber.Forest.d("onConnected");
    }

    @Override
    public final void onConnectionSuspended(int i) {
        Timber.Forest.d("onConnectionSuspended");
    }

    /**
     * Stores the credential, then copies its values only into onboarding fields that are still
     * empty, so the user's own entries win. A null credential clears hintCredential and changes
     * nothing else.
     */
    public final void processReceivedHint(Credential credential) {
        hintCredential = credential;
        if (null == hintCredential) {
            return;
        }

        Timber.Forest.d("processReceivedHint: " + hintCredential.getId());

        if (TextUtils.isEmpty(onboardingUserPrefs.getEmail()) &&
                EmailAddressUtil.isValidEmail(hintCredential.getId())) {
            onboardingUserPrefs.setEmail(hintCredential.getId());
        }

        if (TextUtils.isEmpty(onboardingUserPrefs.getFullName()) &&
                !TextUtils.isEmpty(hintCredential.getName())) {
            onboardingUserPrefs.setFullName(hintCredential.getName());
        }

        if (TextUtils.isEmpty(onboardingUserPrefs.getProfileImageUrl()) &&
                null != hintCredential.getProfilePictureUri()) {
            onboardingUserPrefs.setProfileImageUrl(hintCredential.getProfilePictureUri()
                    .toString());
        }

        // When the user information step is showing, restoreFields is called on it after the prefs
        // change.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof UserInformationFragment) {
            ((UserInformationFragment) fragment).restoreFields();
        }

        Timber.Forest.d("name:%s", credential.getName());
    }

    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The hint is processed only on RESULT_OK with data. A cancel still logs the event with
        // the last known id, or an empty string, and resolvingHint is cleared.
        if (requestCode == REQUEST_RESOLVE_HINT) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                processReceivedHint(credential);
            }

            Blaster.logEvent("button_click_google_smart_lock_hint_select", "email",
                    hintCredential == null ? "" : hintCredential.getId());
            resolvingHint = false;
        }
    }
}
