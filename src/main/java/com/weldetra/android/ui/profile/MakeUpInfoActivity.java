/*
 * Collects any answers still missing before switching the user's app status, then submits the
 * change. onCreate copies every current user preference into a separate OnboardingUserPrefs store
 * and picks question rows for purpose 0 or 3. When nothing is missing it continues at once;
 * otherwise it shows the rows with a save button. That button stays enabled only while every row
 * is complete, rechecked whenever the store notifies this activity between onResume and onPause.
 * Users whose app purpose is 2 go through LeavePregnancyActivity (request 101), whose result is
 * passed on before finishing.
 */
package com.weldetra.android.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.model.StatusChangeManager;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.roomdb.entity.StatusHistory;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.pregnant.LeavePregnancyActivity;
import com.weldetra.log.Blaster;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

public class MakeUpInfoActivity extends BaseActivity implements Observer {
    /**
     * Intent extra holding the target purpose; getPurpose reads it and returns -1 when it is
     * absent.
     */
    private static final String KEY_PURPOSE = "purpose";
    /**
     * Question rows for the current purpose, in display order. The list is filled once in onCreate
     * and read by updateSaveButton and onActivityResult.
     */
    public final ArrayList<MissingInformationCreator> missingCreators = new ArrayList<>(10);
    public TextView contentText;
    public LinearLayout questionsContainer;
    public TextView saveButton;
    public UserPrefs userPrefs;

    public static Intent createIntent(Context context, int purpose) {
        return new Intent(context, MakeUpInfoActivity.class).putExtra(KEY_PURPOSE, purpose);
    }

    public OnboardingUserPrefs onboardingPrefs;
    @Inject
    public StatusChangeManager statusChangeManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are acted on, except that a cancelled leave-pregnancy flow (101)
        // also ends this screen as cancelled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    // Forwards the leave-pregnancy result data unchanged to the caller of this
                    // activity.
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                case 911:
                    onboardingPrefs.setPb0(PeriodSelectorActivity.getStartDate(data).toString());
                    // The selector's length is stored minus one, and LastPeriodInformationCreator
                    // adds 1 when reopening it: 5 days is stored as 4.
                    onboardingPrefs.setPl0(PeriodSelectorActivity.getPeriodLength(data) - 1);
                    // Refreshes each last-period row so it shows the newly stored dates.
                    for (MissingInformationCreator creator : missingCreators) {
                        if (creator instanceof LastPeriodInformationCreator) {
                            ((LastPeriodInformationCreator) creator).updateText();
                        }
                    }
                    break;
            }
        } else if (requestCode == 101) {
            setResult(RESULT_CANCELED);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setActionBarHomeEnabled(true);
        setTitle(R.string.profile_switch_status_title);
        setContentView(R.layout.activity_make_up_info);
        // Fills the three view fields through the view injector; it must follow setContentView so
        // the views exist.
        ButterKnife.inject(this);

        userPrefs = UserPrefs.Companion.getInstance(this);

        onboardingPrefs = new OnboardingUserPrefs(this);

        UserPrefs userPrefs = UserPrefs.Companion.getInstance(this);

        // Both the store and the editor are cleared, so nothing from an earlier run survives
        // alongside the copy.
        onboardingPrefs.clear();
        // start from a copy of all current user preferences
        SharedPreferences preferences = userPrefs.prefsSupplier.get();
        SharedPreferences.Editor editor = onboardingPrefs.prefsSupplier.get().edit();
        editor.clear();
        // Only boolean, float, int, long and string values are copied; values of any other type,
        // such as string sets, are skipped.
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            }
        }
        // commit writes synchronously, so the getters below already see the copied values.
        editor.commit();

        // App purpose 2 is treated as pregnant here, and again when the save button is wired.
        boolean pregnant = (userPrefs.getAppPurpose() == 2);
        // Purposes other than 0 and 3 finish the screen and stop here, so no status change is
        // sent.
        switch (getPurpose()) {
            // Each check adds a row when the copied value still holds its unset marker: -1, 0 or
            // an empty date.
            case 0:
                if (onboardingPrefs.getChildNumber() == -1) {
                    missingCreators.add(new ChildCountInformationCreator(this, onboardingPrefs));
                }

                if (onboardingPrefs.getTtcInSeconds() == 0) {
                    missingCreators.add(new TTCLengthInformationCreator(this, onboardingPrefs));
                }

                if (onboardingPrefs.getCycleLength() == -1) {
                    missingCreators.add(new CycleLengthInformationCreator(this, onboardingPrefs));
                }

                // The last period counts as missing when either the start date or the stored
                // length is unset.
                if (TextUtils.isEmpty(
                    onboardingPrefs.getPb0()) || onboardingPrefs.getPl0() == -1) {
                    missingCreators.add(new LastPeriodInformationCreator(this, onboardingPrefs));
                }

                break;

            case 3:
                if (onboardingPrefs.getTimePlannedToConceive() == 0) {
                    missingCreators.add(new TimePlannedConceiveInformationCreator(this, onboardingPrefs));
                }

                if (onboardingPrefs.getBirthControl() == -1) {
                    missingCreators.add(new BirthControlInformationCreator(this, onboardingPrefs));
                }

                if (onboardingPrefs.getCycleLength() == -1) {
                    missingCreators.add(new CycleLengthInformationCreator(this, onboardingPrefs));
                }

                if (TextUtils.isEmpty(
                    onboardingPrefs.getPb0()) || onboardingPrefs.getPl0() == -1) {
                    missingCreators.add(new LastPeriodInformationCreator(this, onboardingPrefs));
                }

                break;

            default:
                finish();
                return;
        }

        // When nothing is missing, no question screen is shown. Pregnant users go straight to
        // LeavePregnancyActivity; for others the status change is sent and the activity finishes
        // with RESULT_OK.
        if (missingCreators.size() == 0) {
            if (pregnant) {
                startActivityForResult(
                    LeavePregnancyActivity.Companion.createIntent(this, getPurpose()), 101);
            } else {
                StatusHistory sh =
                    StatusHistory.create(getPurpose(), 0, SimpleDate.now(), null);

                statusChangeManager.changeStatus(sh);

                setResult(RESULT_OK);
                finish();
            }
        } else {
            Blaster.logEvent("page_impression_status_change_make_up_info", null);
            contentText.setText(R.string.profile_switch_status_hint);

            for (MissingInformationCreator creator : missingCreators) {
                // Each row is inflated into the container and added in list order.
                questionsContainer.addView(creator.createView(questionsContainer));
            }

            if (this.userPrefs.getAppPurpose() == 2) {
                saveButton.setText(R.string.sign_up_next);
                saveButton.setOnClickListener(new OnSingleClickListener() {
                    @Override public void onSingleClick(View v) {
                        startActivityForResult(LeavePregnancyActivity.Companion.createIntent(MakeUpInfoActivity.this,
                            getPurpose()), 101);
                    }
                });
            } else {
                saveButton.setText(R.string.save);
                saveButton.setOnClickListener(new OnSingleClickListener() {
                    @Override public void onSingleClick(View v) {
                        // Disabled and relabelled first, so a second tap cannot start another
                        // change before finish takes effect.
                        saveButton.setEnabled(false);
                        saveButton.setText(getString(R.string.syncing_to_server));

                        StatusHistory sh = StatusHistory.create(getPurpose(), 0,
                            SimpleDate.now(), null);

                        statusChangeManager.changeStatus(sh);

                        showMessageRes(R.string.app_status_updated, Toast.LENGTH_LONG);

                        setResult(RESULT_OK);

                        finish();
                    }
                });
            }
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override public void onPause() {
        super.onPause();
        // Stops save-button updates while paused. onResume registers again and refreshes, which
        // picks up changes made in the meantime.
        onboardingPrefs.deleteObserver(this);
    }

    public int getPurpose() {
        // Throws if the activity has no intent. A missing extra gives -1, and onCreate handles
        // that by finishing.
        return Objects.requireNonNull(getIntent()).getIntExtra(KEY_PURPOSE, -1);
    }

    @Override public void onResume() {
        super.onResume();
        onboardingPrefs.addObserver(this);
        updateSaveButton();
        Blaster.logEvent("page_impression_makeup_info", null);
    }

    /**
     * Enabled when no row is incomplete, so an empty list leaves the button enabled.
     */
    public void updateSaveButton() {
        boolean enabled = true;
        for (MissingInformationCreator missingInfo : missingCreators) {
            if (!missingInfo.isComplete()) {
                enabled = false;
                break;
            }
        }
        saveButton.setEnabled(enabled);
    }

    /**
     * Called by the onboarding store while this activity is registered. The arguments are ignored
     * and the button state is recomputed from the rows.
     */
    @Override public void update(Observable o, Object arg) {
        updateSaveButton();
    }
}
