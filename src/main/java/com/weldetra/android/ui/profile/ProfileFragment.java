/*
 * Shows the signed-in user's profile screen: the name title, purpose status, bio, location,
 * partner hint, profile completion and a premium warning banner, all read from preference stores,
 * plus toolbar actions for rating, settings, help and logout. onViewCreated binds the views, loads
 * the preference stores and fills the screen once. onResume refreshes everything and re-checks the
 * premium plan, and the onEvent/onEventMainThread handlers re-run the same update methods. Two
 * activity results come back here: 300 carries a picked photo, which is resized, uploaded and then
 * re-read from the server to store the new image URL, and 600 follows the profile editor and
 * reloads bio and location. A Google sign-in client stays connected from onStart to onStop so that
 * logout can also sign out of Google.
 */
package com.weldetra.android.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.event.AppPurposeChangeEvent;
import com.weldetra.android.event.ProfileImageChangeEvent;
import com.weldetra.android.event.UserInformationUpdatedEvent;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.StatusChangeManager;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.PartnerPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prima.App;
import com.weldetra.android.prima.AppGalleryView;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.JsonDataResponse;
import com.weldetra.android.prime.community.ui.profile.ProfileEditorActivity;
import com.weldetra.android.prime.mime.TypedImage;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.swerve.Constants;
import com.weldetra.android.swerve.Swerve;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.trion.base.FragmentLifeCycleEvent;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.trion.file.PhotoStore;
import com.weldetra.android.trion.utils.RXUtils;
import com.weldetra.android.ui.BackgroundImageLoader;
import com.weldetra.android.ui.RootActivity;
import com.weldetra.android.ui.SettingsActivity;
import com.weldetra.android.ui.common.EmailUSHelper;
import com.weldetra.android.ui.profile.health.DataRow;
import com.weldetra.android.ui.widget.PhotoAndPartnerHelper;
import com.weldetra.android.utils.IntentUtils;
import com.weldetra.android.utils.LocaleUtil;
import com.weldetra.android.utils.RXUtil;
import com.weldetra.log.Blaster;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import timber.log.Timber;

/**
 * Profile ("me") screen: shows purpose status, bio, location, partner and premium state, and
 * handles the toolbar menu. Views are bound in onViewCreated and unbound in onDestroyView(), so view fields
 * are only usable between those two calls.
 */
public class ProfileFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {

  @Inject UserManager userManager;
  @Inject UserService userService;
  @Inject DbModel dbModel;
  @Inject Train train;
  @Inject GlowAccounts glowAccounts;
  @Inject GroupService groupService;
  @Inject UserInfo userInfo;
  @Inject AccountMissingHandler accountMissingHandler;
  @Inject PhotoStore photoStore;
  @Inject StatusChangeManager statusChangeManager;

  /**
   * Built in onCreate but connected only between onStart and onStop, so code that uses it must
   * check isConnected first.
   */
  GoogleApiClient googleApiClient;

  /**
   * The three preference stores are assigned in onViewCreated; every update method reads them, so
   * none may run before that call.
   */
  UserPrefs userPrefs;
  PartnerPrefs partnerPrefs;
  private LocalUserPrefs localUserPrefs;

  View profileCard;
  View localeHintView;
  View headerDivider;
  View purposeDetailView;
  TextView purposeBadge;
  TextView purposeLabel;
  TextView statusText;
  ImageView purposeIcon;
  View partnerAddView;
  View partnerHintView;
  TextView progressText;
  TextView bioText;
  TextView locationText;
  TextView editLabel;
  ImageView backgroundImage;
  AppGalleryView photoGallery;
  Toolbar toolbar;
  View premiumView;
  View errorView;
  TextView errorText;
  /**
   * Captured in onViewCreated and used as the context for intents, dialogs and the logout finish.
   */
  Activity activity;
  /**
   * Created in onViewCreated; refreshUi calls update on it, so it must exist before the first
   * refreshUi, which onResume triggers.
   */
  private PhotoAndPartnerHelper photoAndPartnerHelper;

  // Bound by ProfileFragment$$ViewInjector.
  View appPurposePregnant;
  ImageView backgroundImageView;
  ImageView appPurposeSelectionIcon;
  TextView bioTextView;
  TextView locationTextView;
  View addPartnerCellView;
  View appPurposeView;
  TextView appPurposeTitle;
  TextView viewHistoryTextView;
  View healthProfileCell;
  View fertilityTestCell;
  TextView completionRateView;
  View gfBlock;
  View exportPdfBlock;
  TextView appPurposePregnantTextView;
  TextView settingsText;
  View tryPremiumCell;
  TextView premiumSupportTextView;
  AppGalleryView appGalleryView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills the @Inject fields; it has to come before any of them is used.
    GlowApplication.inject(getActivity(), this);
    setHasOptionsMenu(true);
    // The client is built here but connected and disconnected only in onStart() and onStop(), so logout
    // checks that it is connected before signing out.
    googleApiClient = new GoogleApiClient.Builder(getContext())
        .addApi(Auth.GOOGLE_SIGN_IN_API).build();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Passing false leaves attaching the view to the fragment manager, which adds the returned
    // view itself.
    return inflater.inflate(R.layout.fragment_profile, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binds the view fields from the inflated layout; toolbar, profileCard and the other views
    // below are only usable after this call.
    ButterKnife.inject(this, view);
    activity = getActivity();
    userPrefs = UserPrefs.getInstance(activity);
    localUserPrefs = LocalUserPrefs.getInstance(activity);
    partnerPrefs = new PartnerPrefs(activity);

    toolbar.inflateMenu(R.menu.fragment_me);
    toolbar.setOnMenuItemClickListener(this);

    profileCard.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openProfileEditor();
      }
    });

    // Runs after the preference stores above are set, because it reads the purpose value and the
    // partner state from them.
    updatePurposeViews();

    // The helper takes the photo_and_partner container from this layout and is refreshed through
    // refreshUi.
    photoAndPartnerHelper = new PhotoAndPartnerHelper((ViewGroup) view.findViewById(R.id.photo_and_partner),
        activity, this);
    updateProfileInfo();

    // The gallery gets three fixed app entries and starts on page 1.
    ArrayList<App> data = new ArrayList<>();
    data.add(App.LEXIE);
    data.add(App.KAYLEE);
    data.add(App.NOAH);
    photoGallery.setData(data);
    photoGallery.setCurrentPage(1);
  }

  @Override
  public void onStart() {
    super.onStart();
    if (googleApiClient != null) {
      googleApiClient.connect();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (googleApiClient != null) {
      googleApiClient.disconnect();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound view fields, so any update method called after this point would touch
    // released views.
    ButterKnife.reset(this);
  }

  /**
   * Sets the title, the status line (the "both trying" text when a partner exists), the photo and
   * partner block, the partner hint and the premium row. The hint is hidden whenever a partner
   * user id is stored. The premium row is shown only to female users.
   */
  void refreshUi() {
    updateTitle();

    statusText.setText(partnerPrefs.hasPartner() ?
        R.string.glow_both_trying_to_conceive : R.string.glow_trying_to_conceive_2);

    photoAndPartnerHelper.update();

    if (!TextUtils.isEmpty(partnerPrefs.getUserId())) {
      partnerHintView.setVisibility(View.GONE);
    } else {
      partnerHintView.setVisibility(View.VISIBLE);
    }

    premiumView.setVisibility(userPrefs.isFemale() ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    switch (requestCode) {
      // Result of the image picker: it is ignored unless the result is OK and both the intent and
      // its data URI are present.
      case 300:
        if (resultCode != Activity.RESULT_OK || intent == null) {
          return;
        }
        Uri source = intent.getData();
        if (source == null) {
          return;
        }
        // Resizes and caches the picked photo, uploads it as the profile image, then fetches the
        // user's author record so the stored URL matches the server.
        photoStore.cacheResizedPhotoAsync(source, 1280)
            .flatMap(new Func1<PhotoStore.PhotoInfo, Observable<?>>() {
              @Override
              public Observable<?> call(PhotoStore.PhotoInfo photoInfo) {
                // Only the image argument is set; every other basic-info field is passed as null.
                return groupService.updateBasicInfo(
                    null, null, null, null, null, null,
                    new TypedImage(Picasso.with(getActivity()), photoInfo.uri.toString()),
                    null, null, null, null, null);
              }
            })
            .flatMap(new Func1<Object, Observable<JsonDataResponse<Author>>>() {
              @Override
              public Observable<JsonDataResponse<Author>> call(Object response) {
                // The user id comes from userPrefs as a string; a non-numeric value throws inside
                // flatMap, and RxJava routes that to the error callback below, which only logs it.
                return groupService.getUser(Long.parseLong(userPrefs.getUserId()));
              }
            })
            .compose(RXUtils.<JsonDataResponse<Author>>applySchedulers())
            .compose(this.<JsonDataResponse<Author>>bindUntilEvent(FragmentLifeCycleEvent.PAUSE))
            .subscribe(new Action1<JsonDataResponse<Author>>() {
              @Override
              public void call(JsonDataResponse<Author> jsonDataResponse) {
                // A missing response or any non-zero rc counts as failure and leaves the stored
                // image untouched.
                if (jsonDataResponse == null || jsonDataResponse.getRc() != 0) {
                  return;
                }
                Author data = jsonDataResponse.getData();
                String profileImage = data.getProfileImage();
                // The new URL is saved before refreshUi so that the photo block reads it on this
                // refresh.
                userPrefs.setProfileImageUrl(profileImage);
                refreshUi();
              }
            }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                Timber.e(throwable.toString());
              }
            });

        break;
      case 600:
        // Result of the profile editor started by openProfileEditor; bio, location, background and
        // the edit marker are reloaded only when it returns OK.
        if (resultCode == Activity.RESULT_OK) {
          updateProfileInfo();
        }
        break;

    }
  }

  @Override
  public void onResume() {
    super.onResume();
    refreshUi();
    updateTitle();
    updatePurposeViews();
    // True hides the warning banner. False shows it with the common text followed by a colored
    // purchase phrase. An error also hides it, so a failed check never leaves the warning showing.
    // The subscription ends at STOP.
    Swerve.getInstance().checkPlan(Constants.Plans.PREMIUM)
        .compose(RXUtil.<Boolean>applySchedulers())
        .compose(this.<Boolean>bindUntilEvent(FragmentLifeCycleEvent.STOP))
        .subscribe(new Action1<Boolean>() {
          @Override
          public void call(Boolean isOk) {
            if (isOk) {
              errorView.setVisibility(View.GONE);
              errorText.setVisibility(View.GONE);
            } else {
              errorView.setVisibility(View.VISIBLE);
              errorText.setVisibility(View.VISIBLE);

              String common = getString(R.string.error_warning_common);
              SpannableString pruchase = new SpannableString(getString(R.string.error_warning_puchase));
              // The color span covers the whole purchase string, from index 0 to its length.
              pruchase.setSpan(
                  new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.pomegranate)),
                  0, pruchase.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

              // concat keeps the span, giving "<common> <purchase>" with only the second part
              // colored.
              errorText.setText(TextUtils.concat(common, " ", pruchase));
            }
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            Timber.e(throwable.toString());
            errorView.setVisibility(View.GONE);
            errorText.setVisibility(View.GONE);
          }
        });

    // The completion value is shown with a percent sign, for example 40 becomes "40%".
    progressText.setText(DataRow.getCompletionPercent(getActivity()) + "%");

    Blaster.logEventWithParams("android page imp - me", null);
  }

  @Override
  public boolean onMenuItemClick(MenuItem menuItem) {
    // Returns true for the four handled items and false for any other id, so the toolbar can pass
    // it on.
    switch (menuItem.getItemId()) {
      case R.id.action_five_stars:
        Blaster.logEventWithParams("android btn clicked - home five stars", null);
        IntentUtils.rateApp(activity);
        return true;
      case R.id.action_settings:
        Blaster.logEventWithParams("android btn clicked - home go settings", null);
        openSettings();
        return true;
      case R.id.action_help:
        Blaster.logEventWithParams("android btn clicked - home go help", null);
        openHelp();
        return true;
      case R.id.action_logout:
        Blaster.logEventWithParams("android btn clicked - home logout", null);

        // Signs out of Google only while the client is connected, which is between onStart and
        // onStop.
        if (googleApiClient != null && googleApiClient.isConnected()) {
          Auth.GoogleSignInApi.signOut(googleApiClient);
        }
        userManager.logout();

        // Opens RootActivity and finishes the host activity, so Back does not return to the
        // logged-out profile.
        startActivity(new Intent(activity, RootActivity.class));
        activity.finish();
        return true;
    }
    return false;
  }

  /**
   * Empty or missing location and bio fall back to placeholder strings. The edit label keeps a red
   * dot on its right side until the profile is marked as edited.
   */
  private void updateProfileInfo() {
    String location = userPrefs.getString("location", null);
    if (!TextUtils.isEmpty(location)) {
      locationText.setText(location);
    } else {
      locationText.setText(R.string.no_location);
    }

    String bio = userPrefs.getString("bio", null);
    if (!TextUtils.isEmpty(bio)) {
      bioText.setText(bio);
    } else {
      bioText.setText(R.string.no_bio);
    }

    BackgroundImageLoader.load(backgroundImage, userPrefs, activity);

    if (userPrefs.isProfileEdited()) {
      editLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    } else {
      editLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dot_red, 0);
    }
  }

  /**
   * The title is the user's first name, or "first & partnerFirst" when a partner user id is
   * stored; the subtitle is always cleared.
   */
  private void updateTitle() {
    toolbar.setSubtitle(null);
    if (TextUtils.isEmpty(partnerPrefs.getUserId())) {
      toolbar.setTitle(userPrefs.getString("firstName", null));
    } else {
      toolbar.setTitle(userPrefs.getString("firstName", null) + " & " +
          partnerPrefs.getString("firstName", null));
    }
  }

  /**
   * When reached from the settings menu item, this logs a second event after the menu's own event.
   */
  public void openSettings() {
    Blaster.logEventWithParams("android btn clicked - me go settings", null);
    startActivity(SettingsActivity.createIntent(activity));
  }

  public void openHelp() {
    Blaster.logEventWithParams("android btn clicked - me go help", null);
    EmailUSHelper.openEmailUs(getActivity());
  }


  /**
   * Chooses the purpose views by the stored appPurPose value (default 0). Values 0 and 4 show the
   * baby icon, the add-partner row and the detail view. Values 2 and 3 hide those and show the
   * other icon. Any other value changes nothing except deselecting the card.
   */
  void updatePurposeViews() {
    // Debug text for the purpose value; it is built but never written anywhere.
    new StringBuilder("pps ").append(userPrefs.getInt("appPurPose", 0));

    profileCard.setSelected(false);
    Resources resources = getResources();
    switch (userPrefs.getInt("appPurPose", 0)) {
      case 0:
        purposeLabel.setText(partnerPrefs.hasPartner() ? R.string.both_of_us_are : R.string.i_m);
        purposeLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        purposeIcon.setImageDrawable(resources.getDrawable(R.drawable.baby_outline));
        partnerAddView.setVisibility(View.VISIBLE);
        purposeBadge.setVisibility(View.GONE);
        purposeDetailView.setVisibility(View.VISIBLE);
        // Cases 0 and 4 write today's date every time they run, so the stored start date moves
        // forward to the latest refresh.
        localUserPrefs.putString("pregnant_intention_start", SimpleDate.today().toString());
        break;
      case 2:
        purposeLabel.setText(partnerPrefs.hasPartner() ?
            R.string.glow_both_trying_to_conceive : R.string.glow_trying_to_conceive_2);
        purposeLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.settings_arrow, 0);
        purposeIcon.setImageDrawable(resources.getDrawable(R.drawable.upt_dude));
        partnerAddView.setVisibility(View.GONE);
        purposeBadge.setVisibility(View.GONE);
        purposeDetailView.setVisibility(View.GONE);
        break;
      case 3:
        purposeLabel.setText(getString(R.string.three_trimester));
        purposeLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        purposeIcon.setImageDrawable(resources.getDrawable(R.drawable.upt_dude));
        partnerAddView.setVisibility(View.GONE);
        purposeBadge.setVisibility(View.GONE);
        purposeDetailView.setVisibility(View.GONE);
        break;
      case 4:
        purposeLabel.setText(partnerPrefs.hasPartner() ?
            R.string.both_of_us_are_mother : R.string.i_am_a_mother);
        purposeLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        purposeBadge.setVisibility(View.VISIBLE);
        purposeIcon.setImageDrawable(resources.getDrawable(R.drawable.baby_outline));
        partnerAddView.setVisibility(View.VISIBLE);
        purposeDetailView.setVisibility(View.VISIBLE);
        localUserPrefs.putString("pregnant_intention_start", SimpleDate.today().toString());
        break;
    }

    // For non-female users this runs after the switch and overrides it, hiding the card, the
    // add-partner row and the detail view whatever the purpose value.
    if (!userPrefs.isFemale()) {
      purposeIcon.setImageDrawable(resources.getDrawable(R.drawable.upt_dude));
      profileCard.setVisibility(View.GONE);
      partnerAddView.setVisibility(View.GONE);
      purposeDetailView.setVisibility(View.GONE);
    }

    // The locale hint shows only for unsupported locales, and never when the purpose value is 3.
    boolean showLocalHint = LocaleUtil.isUnsupportedLocale()
        && userPrefs.getInt("appPurPose", 0) != 3;
    localeHintView.setVisibility(showLocalHint ? View.VISIBLE : View.GONE);
  }

  /**
   * Entry point used by the bio click listener; it does the same as openProfileEditor.
   */
  public void editProfile() {
    openProfileEditor();
  }

  public void openProfileEditor() {
    // Request code 600 matches the editor case in onActivityResult.
    startActivityForResult(new Intent(activity, ProfileEditorActivity.class), 600);
  }

  /**
   * A purpose change redraws only the purpose views, not the rest of the screen.
   */
  public void onEvent(AppPurposeChangeEvent dummy) {
    updatePurposeViews();
  }

  /**
   * User-information and profile-image changes both redraw through refreshUi.
   */
  public void onEventMainThread(UserInformationUpdatedEvent event) {
    refreshUi();
  }

  public void onEventMainThread(ProfileImageChangeEvent event) {
    refreshUi();
  }

}
