package com.weldetra.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import app.callbacks2.SettingsSwitchListener;
import app.tasks2.MultiTaskRunnable;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.weldetra.android.R;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.prefs.PartnerPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.roomdb.dao.NotificationDao;
import com.weldetra.android.swerve.widget.PremiumStatusView;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.utils.RXUtil;

import dagger.android.AndroidInjection;
import de.greenrobot.event.EventBus;
import timber.log.Timber;

/**
 * The settings screen: profile photo, names and email, partner, premium status, the notification,
 * prediction and data protection switches, and the account actions (password, delete, log out).
 * Views are bound by SettingsActivity$$ViewInjector, click handlers are the listener classes beside
 * it, and dialog buttons go through SettingsDialogClickListener.
 */
public class SettingsActivity extends BaseActivity {

  /**
   * Request code of the screens started for a result from settings.
   */
  public static final int REQUEST_CODE = 1;
  public static final int SETTINGS_CODE = 0;

  /**
   * Intent extra asking the screen to scroll to the period prediction switch.
   */
  public static final String EXTRA_SCROLL_TO_PERIOD_PREDICTION = "scroll_to_period_prediction";

  // Injected by SettingsActivity_MembersInjector.
  public UserService userService;
  public PeriodManager periodManager;
  public UserManager userManager;
  public DbModel dbModel;
  public GlowAccounts glowAccounts;

  public UserPrefs userPrefs;
  public EventBus eventBus;
  /** Counts the unread notifications shown on the app icon badge. */
  public NotificationDao badgeCounter;

  // Bound by SettingsActivity$$ViewInjector.
  public ScrollView mScrollView;
  public SwitchCompat notificationSwitch;
  public SwitchCompat predictionSwitch;
  public SwitchCompat notificationSamsungSwitch;
  public ImageView profileImage;
  public TextView addPartnerTextView;
  public TextView firstNameView;
  public TextView lastNameView;
  public TextView emailView;
  public View emailConfirmBtn;
  public PremiumStatusView premiumStatusView;
  public TextView tosTextView;
  public SwitchCompat dataProtectionSwitch;
  public TextView dataProtectionDesc;
  public View invitePartnerArrowRight;

  /**
   * The password dialog shown before the account is deleted, and the password typed in it.
   */
  public AlertDialog confirmPasswordDialog;
  public String password;

  public static Intent createIntent(Context context) {
    return new Intent(context, SettingsActivity.class);
  }

  public static Intent newIntent(Context context) {
    return createIntent(context);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    ButterKnife.inject(this);
    setActionBarHomeEnabled(true);
    userPrefs = UserPrefs.getInstance(this);
    eventBus = EventBus.getDefault();

    notificationSwitch.setChecked(userPrefs.isReceiveNotification());
    notificationSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 0));
    notificationSamsungSwitch.setChecked(userPrefs.isSamsungNotificationOn());
    notificationSamsungSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 1));
    predictionSwitch.setChecked(userPrefs.isPredictionOn());
    predictionSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 2));

    if (getIntent().getBooleanExtra(EXTRA_SCROLL_TO_PERIOD_PREDICTION, false)) {
      // Posted so the scroll runs once the rows are laid out and their positions are known.
      RelativeLayout predictionRow = (RelativeLayout) predictionSwitch.getParent();
      mScrollView.post(new MultiTaskRunnable(this, predictionRow, 8));
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    refreshUserInfo();
  }

  /**
   * Shows the stored names, email, avatar, partner and data protection state; the data protection switch
   * is set without its listener so that showing the state starts no change.
   */
  public void refreshUserInfo() {
    firstNameView.setText(userPrefs.getFirstName());
    lastNameView.setText(userPrefs.getLastName());
    emailView.setText(userPrefs.getEmail());
    emailConfirmBtn.setVisibility(userPrefs.isEmailVerified() ? View.GONE : View.VISIBLE);
    PartnerPrefs partnerPrefs = new PartnerPrefs(this);
    addPartnerTextView.setText(partnerPrefs.hasPartner()
        ? getString(R.string.partner_name, partnerPrefs.getFirstName()) : getString(R.string.add_my_partner));
    dataProtectionSwitch.setOnCheckedChangeListener(null);
    dataProtectionSwitch.setChecked(userPrefs.getHasDataProtection());
    dataProtectionSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 3));
    refreshAvatar();
  }

  /**
   * Loads the stored profile image URL into the avatar; with no URL the layout's image stays.
   */
  public void refreshAvatar() {
    String url = userPrefs.getProfileImageUrl();
    if (!TextUtils.isEmpty(url)) {
      Picasso.with(this).load(url).into(profileImage);
    }
  }

  public void showToast(int textResId, int duration) {
    Toast.makeText(this, textResId, duration).show();
  }

  /**
   * Sends the account deletion with the password typed in the confirm dialog; on success the user
   * is signed out here as by log out, otherwise the dialog stays for another try.
   */
  public void deleteAccount(String password) {
    userService.deleteAccount(password)
        .compose(RXUtil.applySchedulers())
        .compose(bindUntilEvent(ActivityLifeCycleEvent.STOP))
        .subscribe(response -> {
          if (response != null && response.getRc() == 0) {
            if (confirmPasswordDialog != null && confirmPasswordDialog.isShowing()) {
              confirmPasswordDialog.dismiss();
            }
            logout();
          } else {
            showToast(R.string.settings_delete_account_failed, Toast.LENGTH_LONG);
          }
        }, throwable -> {
          Timber.e(throwable, "delete account failed");
          showToast(R.string.settings_delete_account_failed, Toast.LENGTH_LONG);
        });
  }

  /**
   * Unlinks this app from the account, clears the user's local data and goes back to the root
   * screen, which routes to sign-in.
   */
  public void logout() {
    userManager.unlinkAllSpokes();
    userManager.clearGlowAccounts();
    Intent intent = new Intent(this, RootActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    finish();
  }

  /**
   * Dialog code 0: the positive button of a settings prompt; opens this screen's app details.
   */
  public void handleDialogConfirm() {
    startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
        android.net.Uri.fromParts("package", getPackageName(), null)));
  }

  /**
   * Dialog code 3: continue on the data protection warning before log out.
   */
  public void handleDialogAlternative() {
    logout();
  }

  /**
   * Any other dialog code: the dialog only closes.
   */
  public void handleDialogDefault() {
  }
}
