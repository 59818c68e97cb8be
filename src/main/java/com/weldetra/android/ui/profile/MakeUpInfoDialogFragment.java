/*
 * Shows a dialog that asks for the profile values still missing when the app purpose passed in the
 * arguments (0 or 3) is set. onCreate seeds a separate onboarding prefs copy from the user prefs
 * and adds one MissingInformationCreator for each value still at its unset default. If none is
 * needed, it records the status change, posts AppPurposeChangeEvent and dismisses. onCreateDialog
 * stacks the creators' views, and the submit button is enabled only while every creator reports
 * complete, rechecked whenever the onboarding prefs notify between onResume and onPause.
 * Confirming runs syncToServer, which copies the onboarding values into the user prefs.
 */
package com.weldetra.android.ui.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;


import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.db.PeriodEntry;
import com.weldetra.android.event.AppPurposeChangeEvent;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.model.StatusChangeManager;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.utils.ResourceUtil;
import com.weldetra.android.roomdb.entity.StatusHistory;
import com.weldetra.android.sync.PushService;
import com.weldetra.android.trion.base.BaseDialogFragment;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.common.AlertDialogBuilder;
import com.weldetra.android.ui.signup.TTCLengthPicker;
import com.weldetra.log.Blaster;
import com.google.common.base.Preconditions;
import com.google.common.collect.Range;
import com.google.common.collect.RangeSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import timber.log.Timber;

public class MakeUpInfoDialogFragment extends BaseDialogFragment implements Observer {

    /**
     * Package-private so that MakeUpInfoDialogFragment_MembersInjector can assign these three
     * fields.
     */
    DbModel dbModel;
    StatusChangeManager statusChangeManager;
    PeriodManager periodManager;
    /**
     * Filled once in onCreate, in display order; onCreateDialog, updateSubmitButton and
     * onActivityResult all walk this same list, so it must be complete before the dialog is built.
     */
    private final List<MissingInformationCreator> missingInformationCreators =
            new ArrayList<>(10);
    protected Train train;
    /**
     * Holds the answers being edited; this class writes the user prefs only from syncToServer, so
     * until confirm only this copy changes.
     */
    protected OnboardingUserPrefs onboardingPrefs;
    /**
     * Kept so the positive button can be looked up after the dialog has been built.
     */
    protected AlertDialog dialog;

    /**
     * The purpose travels in the arguments so it survives fragment recreation; getPurpose reads it
     * back.
     */
    public static MakeUpInfoDialogFragment newInstance(int purpose) {
        MakeUpInfoDialogFragment fragment = new MakeUpInfoDialogFragment();
        Bundle args = new Bundle();
        args.putInt("purpose", purpose);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = Preconditions.checkNotNull(getActivity());
        GlowApplication.inject(activity, this);
        train = Train.get(getActivity());

        onboardingPrefs = new OnboardingUserPrefs(activity);
        UserPrefs userPrefs = UserPrefs.from(activity);

        // The onboarding prefs are cleared and reseeded only on a fresh start; after a recreation,
        // the values already edited are kept.
        if (savedInstanceState == null) {
            onboardingPrefs.clear();
            onboardingPrefs.copyFrom(userPrefs);
        }
        // The purpose in effect before this change; a value of 2 forces the last period to be
        // asked again below.
        int lastAppPurpose = userPrefs.getInt("appPurPose", 0);

        switch (getPurpose()) {
            case 0:

                // Each check adds a creator only when the user pref is still at its unset default,
                // for example childNumber at -1 or ttcInSeconds at 0.
                if (userPrefs.getInt("childNumber", -1) == -1) {
                    missingInformationCreators.add(new ChildCountInformationCreator(activity, onboardingPrefs));
                }

                if (userPrefs.getLong("ttcInSeconds", 0L) == 0) {
                    missingInformationCreators.add(new TTCLengthInformationCreator(activity, onboardingPrefs));
                }

                if (userPrefs.getInt("cl0", -1) == -1) {
                    missingInformationCreators
                            .add(new CycleLengthInformationCreator(activity, onboardingPrefs));
                }
                // The last period is asked for when pb0 is empty, pl0 is unset or the previous
                // purpose was 2. In that last case pb0 is blanked in the onboarding copy, so the
                // creator's label starts empty and the user picks afresh.
                if (TextUtils.isEmpty(userPrefs.getString("pb0", null))
                    || userPrefs.getInt("pl0", -1) == -1
                    || 2 == lastAppPurpose
                    ) {
                    if (2 == lastAppPurpose) {
                        onboardingPrefs.setPb0("");
                    }
                    missingInformationCreators
                            .add(new LastPeriodInfomationCreator(this, onboardingPrefs));
                }
                break;
            // Purpose 3 asks for a different pair of values, then runs the same cycle length and
            // last period checks as purpose 0.
            case 3:

                if (userPrefs.getInt("time_planed_conceive", 0) == 0) {
                    missingInformationCreators.add(
                        new TimePlannedConceiveInformationCreator(activity, onboardingPrefs));
                }

                if (userPrefs.getInt("birthControl", -1) == -1) {
                    missingInformationCreators.add(
                        new BirthControlInformationCreator(activity, onboardingPrefs));
                }

                if (userPrefs.getInt("cl0", -1) == -1) {
                    missingInformationCreators.add(
                        new CycleLengthInformationCreator(activity, onboardingPrefs));
                }
                if (TextUtils.isEmpty(userPrefs.getString("pb0", null))
                    || userPrefs.getInt("pl0", -1) == -1
                    || 2 == lastAppPurpose
                    ) {
                    if (2 == lastAppPurpose) {
                        onboardingPrefs.setPb0("");
                    }
                    missingInformationCreators
                            .add(new LastPeriodInfomationCreator(this, onboardingPrefs));
                }
                break;
            // Any other purpose dismisses at once; the list stays empty, so the block below also
            // runs for that purpose.
            default:
                dismiss();
                break;
        }

        // With nothing to ask, the status for the new purpose, starting today, is recorded and the
        // event is posted right here.
        if (missingInformationCreators.size() == 0) {
            statusChangeManager.changeStatus(
                StatusHistory.create(getPurpose(), 0, SimpleDate.now(), null));
            Timber.d("post");
            // send AppPurposeChangeEvent
            train.post(new AppPurposeChangeEvent());
            dismiss();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = Preconditions.checkNotNull(getActivity());
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        builder.setTitle(2131297221);
        builder.setMessage(2131297219);

        LinearLayout layoutInfoContainer = new LinearLayout(activity);
        layoutInfoContainer.setOrientation(LinearLayout.VERTICAL);
        ResourceUtil resourceUtil = new ResourceUtil(activity);
        layoutInfoContainer
                .setPadding(0, resourceUtil.dpToPx(15), 0, resourceUtil.dpToPx(15));
        for (MissingInformationCreator creator : missingInformationCreators) {
            // The creator shown in this document inflates with attachToRoot false, so each
            // returned view must be added to the container here.
            View view = creator.createView(layoutInfoContainer);
            layoutInfoContainer.addView(view);
        }
        builder.setView(layoutInfoContainer);
        builder.addCancelButton();

        // Only the confirm path saves anything; it hands off to syncToServer.
        builder.setOnConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MakeUpInfoDialogFragment.this.syncToServer();
            }
        });

        dialog = builder.dialogBuilder.create();
        return dialog;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 911 is the request code LastPeriodInfomationCreator uses to start the period selector; a
        // cancelled selection leaves the onboarding prefs as they were.
        if (requestCode == 911) {
            if (resultCode == Activity.RESULT_OK) {
                String lpb = PeriodSelectorActivity.getStartDate(data).toString();
                int periodLength = PeriodSelectorActivity.getPeriodLength(data);
                onboardingPrefs.setPb0(lpb);
                onboardingPrefs.setPl0(periodLength);
                // Each last-period creator in the list redraws its label from the new values.
                for (MissingInformationCreator creator : missingInformationCreators) {
                    if (creator instanceof LastPeriodInfomationCreator) {
                        ((LastPeriodInfomationCreator) creator).updateText();
                    }
                }
            }
        }
        // super runs for every request code, including 911.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The observer is added here and removed in onPause(), so prefs changes reach the dialog only
        // between the two.
        onboardingPrefs.addObserver(this);
        // Checked once on resume, because changes made while paused sent no notification to this
        // observer.
        updateSubmitButton();
        Blaster.logEvent("android page imp - makeup info", null);
    }

    @Override
    public final void onPause() {
        super.onPause();
        onboardingPrefs.deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        updateSubmitButton();
    }

    private boolean updateSubmitButton() {
        // getButton gives null while the dialog has no button yet; in that case nothing changes.
        Button submitButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (submitButton == null) {
            return false;
        }

        // The button starts enabled and is turned off by the first incomplete creator, and an
        // empty list leaves it enabled. With two creators where the second reports false, the loop
        // stops there and the button is disabled.
        boolean enableSubmit = true;
        for (MissingInformationCreator creator : missingInformationCreators) {
            if (!creator.isComplete()) {
                enableSubmit = false;
                break;
            }
        }

        submitButton.setEnabled(enableSubmit);
        return false;
    }

    private int getPurpose() {
        // Throws if the fragment has no arguments; a bundle without the key returns 0, which
        // onCreate treats as purpose 0.
        Bundle bundle = Preconditions.checkNotNull(getArguments());
        return bundle.getInt("purpose");
    }

    /**
     * Stores the last period from the onboarding prefs as period entries in the local db and
     * schedules a push.
     */
    private void saveLastPeriod() {
        Activity activity = Preconditions.checkNotNull(getActivity());
        UserPrefs prefs = UserPrefs.from(activity);

        // Nothing is stored when pb0 is absent or does not parse, but the saved flag below is
        // still set.
        if (null != onboardingPrefs.getString("pb0", null)) {
            SimpleDate periodBeginSimpleDate = SimpleDate
                    .parse(onboardingPrefs.getString("pb0", null));
            if (periodBeginSimpleDate != null) {
                // The range runs from the begin date to the begin date plus pl0 days, at least one
                // day: a pl0 of 5 from day D gives [D, D+5], while the -1 default or 0 gives [D,
                // D+1].
                Range<SimpleDate> lastPeriodTimeRange =
                        Range.closed(periodBeginSimpleDate,
                                periodBeginSimpleDate.addDays(Math.max(onboardingPrefs.getInt("pl0", -1), 1)));
                RangeSet<SimpleDate> lastPeriodRange = periodManager.toPeriodRangeSet(lastPeriodTimeRange);
                List<PeriodEntry> periodEntryList = new ArrayList<>();
                // Each range in the set produced by periodManager becomes one PeriodEntry.
                for (Range<SimpleDate> simpleDateRange : lastPeriodRange.asRanges()) {
                    PeriodEntry periodEntry = PeriodEntry.from(simpleDateRange);
                    // The entry starting on the chosen begin date gets flag 2 and TYPE_CONFIRMED;
                    // other entries keep their defaults.
                    if (simpleDateRange.lowerEndpoint()
                            .equals(periodBeginSimpleDate)) {
                        periodEntry.setFlag(2);
                        periodEntry.setType(PeriodEntry.TYPE_CONFIRMED);
                    }
                    periodEntryList.add(periodEntry);
                }
                dbModel.savePeriodEntries(periodEntryList, true);
                PushService.schedulePush(activity);
            }
        }
        prefs.setLastPeriodSaved(true);
    }

    protected final void syncToServer() {
        // The submit button is disabled and relabeled before any write, so a second tap cannot run
        // this again; nothing here enables it again.
        Button submitButton = this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        submitButton.setEnabled(false);
        submitButton.setText("Syncing to server...");

        Activity activity = Preconditions.checkNotNull(getActivity());
        UserPrefs prefs = UserPrefs.from(activity);
        // Read from the user prefs before this method writes to them.
        int lastAppPurpose = prefs.getInt("appPurPose", 0);
        int newPurpose = getPurpose();

        switch (newPurpose) {
            case 0:
                // Purpose 0 copies childNumber, the ttc start seconds computed by TTCLengthPicker,
                // cl0, pb0 and pl0, and records a status change dated today.
                prefs.setChildNumber(onboardingPrefs.getInt("childNumber", -1));
                prefs.setTtcInSeconds(TTCLengthPicker.calculateStartTimeSeconds(onboardingPrefs));
                statusChangeManager.changeStatus(StatusHistory.create(newPurpose, 0, SimpleDate.now(), null));
                prefs.setCycleLength(onboardingPrefs.getInt("cl0", -1));
                prefs.setPb0(onboardingPrefs.getString("pb0", null));
                prefs.setPl0(onboardingPrefs.getInt("pl0", -1));
                // Period entries reach the database only when the previous purpose was 2, the same
                // case in which onCreate blanked pb0 and asked for it again.
                if (2 == lastAppPurpose) {
                    saveLastPeriod();
                }
                break;

            case 3:
                prefs.setTimePlannedToConceive(onboardingPrefs.getInt("time_planed_conceive", 0));
                prefs.setBirthControl(onboardingPrefs.getInt("birthControl", -1));
                statusChangeManager.changeStatus(StatusHistory.create(newPurpose, 0, SimpleDate.now(), null));
                prefs.setCycleLength(onboardingPrefs.getInt("cl0", -1));
                prefs.setPb0(onboardingPrefs.getString("pb0", null));
                prefs.setPl0(onboardingPrefs.getInt("pl0", -1));
                if (2 == lastAppPurpose) {
                    saveLastPeriod();
                }
                break;

            // Purpose 4 stores the app purpose directly instead of recording a status change, and
            // saves no cycle or period values.
            case 4:
                prefs.setChildNumber(onboardingPrefs.getInt("childNumber", -1));
                prefs.setTtcInSeconds(TTCLengthPicker.calculateStartTimeSeconds(onboardingPrefs));
                prefs.setAppPurpose(newPurpose);
                break;

            // Other purposes write nothing, but still show the toast and post the event.
            default:
                break;
        }

        showToast(2131296308, Toast.LENGTH_LONG);

        // send AppPurposeChangeEvent
        train.post(new AppPurposeChangeEvent());
    }
}
