/*
 * Shows the sign-up page that collects email, full name, password and birthday, with either a
 * plain terms notice or two consent checkboxes when GDPR consent is required. Text watchers built
 * in onCreate copy each edit into the onboarding preferences (the password only into
 * passwordText), re-check that field, refresh the options menu and show a toast whenever the whole
 * form passes isFormValid. onViewCreated binds the views, refills them through restoreFields and
 * wires the listeners. The next action posts a SignUpDoNextEvent carrying the password on the
 * injected event bus and switches on the error flags the watchers consult.
 */
package com.weldetra.android.ui.signup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.event.SignUpDoNextEvent;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.prima.gdpr.GDPRActivity;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.trion.utils.ErrorMsgHelper;
import com.weldetra.android.trion.widget.MaterialDatePicker;
import com.weldetra.android.ui.widget.EmailAutoCompleteTextViewHelper;
import com.weldetra.android.ui.widget.TextWatcher;
import com.weldetra.android.utils.EmailAddressUtil;
import com.weldetra.android.utils.PasswordChecker;
import com.weldetra.log.Blaster;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.support.AndroidSupportInjection;

public class UserInformationFragment extends BaseFragment {

  /**
   * The step of the sign-up flow this page shows and the flow's step count, kept in the
   * arguments ("current_step", "total_steps").
   */
  public static UserInformationFragment newInstance(Integer currentStep, Integer totalSteps) {
    // The Integer arguments are unboxed by putInt, so passing null throws a NullPointerException.
    UserInformationFragment fragment = new UserInformationFragment();
    Bundle args = new Bundle();
    args.putInt("current_step", currentStep);
    args.putInt("total_steps", totalSteps);
    fragment.setArguments(args);
    return fragment;
  }
  /**
   * Date the birthday picker falls back to, handed to setDefaultDate in onViewCreated.
   */
  public static final SimpleDate defaultBirthday = SimpleDate.parse("1983/07/15");

  /**
   * These widget fields are set by ButterKnife.inject in onViewCreated and are null before the
   * view is created.
   */
  public TextInputLayout emailSection;
  public AutoCompleteTextView email;
  public TextInputLayout nameSection;
  public EditText name;
  public TextInputLayout passwordSection;
  public TextInputEditText password;
  public MaterialDatePicker birthdayPicker;
  public View googleFit;
  public TextView tos;
  public View gdprLayout;
  public CheckBox gdprTermsCheckBox;
  public CheckBox gdprPolicyCheckBox;
  public TextView gdprTermsText;
  public TextView gdprPolicyText;

  /**
   * These are supplied by AndroidSupportInjection in onAttach, which runs before super.onAttach.
   */
  @Inject public UserService userService;
  @Inject public Train eventBus;

  /**
   * The watchers are built in onCreate, so they already exist when onViewCreated and restoreFields
   * attach them.
   */
  public TextWatcher emailWatcher, nameWatcher, passwordWatcher;
  /**
   * Created in onCreate from the application context. It holds the name, email, birthday and
   * gender code that isFormValid reads back.
   */
  public OnboardingUserPrefs onboardingPrefs;

  /**
   * Set in onViewCreated from GDPRActivity.isGdprRequired. When true, isFormValid also requires
   * both consent boxes to be checked.
   */
  public boolean gdprEnabled = false;
  /**
   * These flags decide whether a watcher updates the error on its TextInputLayout.
   * onOptionsItemSelected sets all three to true.
   */
  public boolean emailErrorShown = false;
  public boolean nameErrorShown = false;
  public boolean passwordErrorShown = false;
  /**
   * Each tracked flag makes its watcher log its event only on the first edit of that field in this
   * fragment instance.
   */
  public boolean nameTracked = false;
  public boolean emailTracked = false;
  public boolean passwordTracked = false;
  /**
   * The password lives only in this field and never in onboardingPrefs, so restoreFields can
   * refill it only while this instance survives. It is null until the first password edit.
   */
  public String passwordText;

  @Override public final void onAttach(Activity activity) {
    AndroidSupportInjection.inject(this);
    super.onAttach(activity);
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Context appCtx = getActivity().getApplicationContext();
    onboardingPrefs = new OnboardingUserPrefs(appCtx);
    // With an options menu enabled, onOptionsItemSelected can receive the next action.
    setHasOptionsMenu(true);

    nameWatcher = new TextWatcher() {
      @Override public final void afterTextChanged(Editable editable) {
        // Edits made while the fragment is not visible are ignored entirely: the name is not
        // saved, no error is updated and nothing is logged.
        if (!isVisible()) return;

        // The name is trimmed before saving and checking, so a name of only spaces is stored as
        // empty and counts as invalid.
        String name = editable.toString().trim();
        onboardingPrefs.setFullName(name);

        boolean isValid = !TextUtils.isEmpty(name);

        if (nameErrorShown) {
          ErrorMsgHelper.updateErrorState(nameSection, isValid, getString(R.string.sign_up_user_name_error));
        }

        refreshOptionsMenu();

        // The toast shows on every edit that leaves the form valid, not just the first. For
        // example, typing each extra letter of an already valid name shows it again.
        if (isValid && isFormValid()) {
          showMessageRes(R.string.sign_up_done_toast_validated, Toast.LENGTH_LONG);
        }

        if (!nameTracked) {
          Blaster.logEvent("button_click_onboarding_name", null);
          nameTracked = true;
        }
      }
    };

    emailWatcher = new TextWatcher() {
      @Override public final void afterTextChanged(Editable editable) {
        // The trimmed email is saved before it is validated, so the preferences keep even an
        // invalid address. isFormValid re-checks the stored value.
        String email = editable.toString().trim();

        onboardingPrefs.setEmail(email);

        boolean isValid = EmailAddressUtil.isValidEmail(email);
        if (emailErrorShown) {
          ErrorMsgHelper.updateErrorState(emailSection, isValid, getString(R.string.sign_up_user_email_error));
        }

        refreshOptionsMenu();

        if (isValid && isFormValid()) {
          showMessageRes(R.string.sign_up_done_toast_validated, Toast.LENGTH_LONG);
        }

        if (!emailTracked) {
          Blaster.logEvent("button_click_onboarding_email", null);
          emailTracked = true;
        }
      }
    };

    passwordWatcher = new TextWatcher() {
      @Override public final void afterTextChanged(Editable editable) {
        // The password is kept untrimmed and passed unchanged to PasswordChecker.
        passwordText = editable.toString();

        boolean isValid = PasswordChecker.isValidPassword(passwordText);
        if (passwordErrorShown) {
          ErrorMsgHelper.updateErrorState(passwordSection, isValid, getString(R.string.sign_up_user_password_error));
        }

        refreshOptionsMenu();

        if (isValid && isFormValid()) {
          showMessageRes(R.string.sign_up_done_toast_validated, Toast.LENGTH_LONG);
        }

        if (!passwordTracked) {
          Blaster.logEvent("button_click_onboarding_password", null);
          passwordTracked = true;
        }
      }
    };
  }

  public final boolean isFormValid() {
    // When consent is required, either unchecked box makes the form invalid before any field is
    // examined.
    if (gdprEnabled && (!gdprPolicyCheckBox.isChecked() || !gdprTermsCheckBox.isChecked())) {
      return false;
    }

    // Name, email, birthday and gender are read from onboardingPrefs rather than from the widgets,
    // so values saved earlier still count even if the views were never edited. The password comes
    // from passwordText.
    return !TextUtils.isEmpty(onboardingPrefs.getFullName()) &&
        EmailAddressUtil.isValidEmail(onboardingPrefs.getEmail()) &&
        !TextUtils.isEmpty(onboardingPrefs.getBirthday()) &&
        !TextUtils.isEmpty(onboardingPrefs.getGenderCode()) &&
        PasswordChecker.isValidPassword(passwordText);
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.sign_up_user_infor, container, false);
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.next_action) {
      // Disabling the item before posting keeps a second tap on this item from posting another
      // event.
      item.setEnabled(false);
      // From here on, every watcher updates its field's error state on each edit.
      emailErrorShown = true;
      nameErrorShown = true;
      passwordErrorShown = true;

      // The password travels in the event because it is not in the preferences. isFormValid is not
      // consulted here, so the event is posted even for an incomplete form.
      eventBus.post(new SignUpDoNextEvent(passwordText));

      Blaster.logEvent("button_click_email_signup", null);

      return true;
    }
    return false;
  }

  @Override public final void onResume() {
    super.onResume();
    Blaster.logEvent("page_impression_signup", null);
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come first, because restoreFields and all the listener setup below dereference
    // the injected views.
    ButterKnife.inject(this, view);
    googleFit.setVisibility(View.VISIBLE);
    restoreFields();

    name.addTextChangedListener(nameWatcher);
    email.addTextChangedListener(emailWatcher);
    password.addTextChangedListener(passwordWatcher);

    EmailAutoCompleteTextViewHelper.create(getActivity(), email);

    email.setOnFocusChangeListener(new UserFieldFocusListener(this, 0));
    name.setOnFocusChangeListener(new UserFieldFocusListener(this, 1));
    password.setOnFocusChangeListener(new UserFieldFocusListener(this, 2));

    birthdayPicker.setMaterialPickerClickListener(new BirthdayPickerListener(this));
    birthdayPicker.setOnDateSetListener(new BirthdayPickerListener(this));
    // The default date is set after restoreFields, which has already applied any saved birthday
    // through setDate.
    birthdayPicker.setDefaultDate(defaultBirthday);

    FragmentActivity activity = getActivity();
    // isFormValid reads this flag, so it is set before the consent checkbox listeners are attached
    // below.
    gdprEnabled = GDPRActivity.isGdprRequired(activity);

    if(gdprEnabled) {
      tos.setVisibility(View.GONE);
      gdprLayout.setVisibility(View.VISIBLE);

      // Html.fromHtml turns the string's markup into spans, Linkify adds spans for bare web
      // addresses, and LinkMovementMethod makes those link spans respond to taps.
      gdprTermsText.setText(Html.fromHtml(getString(R.string.sign_up_terms_and_policy_1)));
      Linkify.addLinks(gdprTermsText, Linkify.WEB_URLS);
      gdprTermsText.setMovementMethod(LinkMovementMethod.getInstance());
      gdprTermsCheckBox.setOnCheckedChangeListener(new TosCheckedListener(this, 0));

      gdprPolicyText.setText(Html.fromHtml(getString(R.string.sign_up_terms_and_policy_2)));
      Linkify.addLinks(gdprPolicyText, Linkify.WEB_URLS);
      gdprPolicyText.setMovementMethod(LinkMovementMethod.getInstance());
      gdprPolicyCheckBox.setOnCheckedChangeListener(new TosCheckedListener(this, 1));
    } else {
      // Exactly one of tos and gdprLayout ends up visible, depending on gdprEnabled.
      gdprLayout.setVisibility(View.GONE);
      tos.setVisibility(View.VISIBLE);
      tos.setText(Html.fromHtml(getString(R.string.sign_up_tos)));
      Linkify.addLinks(tos, Linkify.WEB_URLS);
      tos.setMovementMethod(LinkMovementMethod.getInstance());
    }
  }

  /**
   * Fills the widgets from saved state without firing the watchers, then schedules focus on the
   * first field that still needs input.
   */
  public final void restoreFields() {
    String email = onboardingPrefs.getEmail();
    String name = onboardingPrefs.getFullName();
    String birthday = onboardingPrefs.getBirthday();

    // Detach the watchers so restoring saved values does not trigger validation or tracking.
    this.email.removeTextChangedListener(emailWatcher);
    this.name.removeTextChangedListener(nameWatcher);
    this.password.removeTextChangedListener(passwordWatcher);

    this.email.setText(email);
    this.name.setText(name);
    this.password.setText(passwordText);
    // An empty or missing saved birthday leaves the picker on its default date.
    if (!TextUtils.isEmpty(birthday)) {
      birthdayPicker.setDate(SimpleDate.parse(birthday));
    }

    this.email.addTextChangedListener(emailWatcher);
    this.name.addTextChangedListener(nameWatcher);
    this.password.addTextChangedListener(passwordWatcher);

    // Focus the first field that still needs input.
    View focusView = null;
    // The order of checks sets the priority: email, then name, then password. For example, a saved
    // valid email with an empty name focuses the name field. Birthday is never picked for focus.
    if (!EmailAddressUtil.isValidEmail(email)) {
      focusView = this.email;
    } else if (TextUtils.isEmpty(name)) {
      focusView = this.name;
    } else if (TextUtils.isEmpty(passwordText)) {
      focusView = password;
    }
    if (focusView != null) {
      // The action runs on the view's message queue about 500 ms later rather than during view
      // creation.
      focusView.postDelayed(new DeferredActionRunnable(focusView, 1),
          500);
    }
  }

  public final void refreshOptionsMenu() {
    // getActivity returns null once the fragment is detached. In that case a watcher's refresh
    // does nothing.
    Activity activity = getActivity();
    if (activity == null) {
      return;
    }
    activity.invalidateOptionsMenu();
  }
}
