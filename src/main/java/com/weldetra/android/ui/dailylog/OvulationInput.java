/*
 * Provides a daily-log row where the user records an ovulation test by choosing a brand, then a
 * result, from two single-choice selectors. The pair is encoded into one int, ten times (brand id
 * + 1) plus the result's value, and posted on the train bus as an "ovulation_test"
 * DailyLogUpdateEvent. Incoming log data arrives through onDataUpdated or onDailyLogUpdated and is
 * decoded by setValue, which changes the selectors with fromUser false so the change is not saved
 * again. The row also counts the stored OPK logs for the shown date to show or hide an edit link,
 * and opens the scan and result screens.
 */
package com.weldetra.android.ui.dailylog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.trion.di.Injection;
import com.weldetra.android.data.LogConstants;
import com.weldetra.android.event.DailyLogDialogScrollBottomEvent;
import com.weldetra.android.event.DailyLogUpdateEvent;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prefs.WholeLifePrefs;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.roomdb.OpkLogRepository;
import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.android.trion.base.BaseApplication;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.trion.utils.RXUtils;
import com.weldetra.android.ui.InputViewController;
import com.weldetra.android.ui.home.cards.DailyLogCard;
import com.weldetra.android.ui.opk.OpkResultActivity;
import com.weldetra.android.ui.opk.opkreader.OpkReaderActivity;
import com.weldetra.android.ui.widget.SingleChildrenSelector;

import com.google.common.base.Preconditions;

import java.util.Arrays;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

public class OvulationInput extends LinearLayout implements
        DailyLogActivity.OnDailyLogDataUpdateListener, DailyLogCard.DailyLogCardUpdateListener {
    /**
     * Holds the new-entry flag, which decides whether the scan tips and the label badge are shown.
     */
    public WholeLifePrefs prefs;
    @Inject public OpkLogRepository opkLogRepository;
    public ViewGroup subContainer;
    public ViewGroup resultSelectorView;
    public TextView pickBrandTextView;
    public ViewGroup brandButtonsContainer;
    public ViewGroup brandButtons;
    public View loggedImageView;

    public View scanTipsLayout;
    public TextView stripesTextView;
    public TextView editResultTextView;

    /**
     * Keeps the latest count query so that a newer date can cancel it before it reports.
     */
    public Subscription editResultSubscription;
    public SingleChildrenSelector brandSelector;
    public SingleChildrenSelector resultSelector;
    /**
     * Tags analytics events; switches to SHORTCUT once the view is fed from the home card.
     */
    public LogConstants.Source logSource = LogConstants.Source.LOG_PAGE;

    /**
     * The application's event bus, taken from BaseApplication, so the application context must be
     * that type.
     */
    public final Train train;
    /**
     * Date of the log shown; it stays null until the first data update and is handed to the scan
     * screen as is.
     */
    public SimpleDate selectedDate;

    public OvulationInput(Context context, AttributeSet attrs) {
        super(context, attrs);

        train = ((BaseApplication) context.getApplicationContext()).train;
        setOrientation(VERTICAL);

        // Order matters: the repository is injected, then the layout is inflated, then ButterKnife
        // fills the view fields; the selectors built below wrap brandButtons and
        // resultSelectorView, which are null before this point.
        Injection.INSTANCE.inject(context, this);
        LayoutInflater.from(context).inflate(R.layout.daily_log_ovulation, this, true);
        ButterKnife.inject(this);
        prefs = new WholeLifePrefs(context);

        // Brand buttons
        brandSelector = new SingleChildrenSelector(brandButtons);
        final String[] brandNames = OvulationTestBrand.getBrandNames(context);
        brandSelector.valueChangeListener = new InputViewController.OnValueChangeListener() {
            @Override
            public void onValueChanged(boolean fromUser) {
                int brandId = brandSelector.selectedIndex;
                // An index at or past the last entry of the brand-name array clears both
                // selections; brandId keeps the old index, but a user pick here saves getValue(),
                // which is then 0.
                if (brandId >= brandNames.length - 1) {
                    // Others
                    brandSelector.setSelectedIndex(-1, false);
                    if (resultSelector != null) {
                        resultSelector.setSelectedIndex(-1, false);
                    }
                }

                loggedImageView.setVisibility(brandId < 0 ? GONE : VISIBLE);
                updateResultSelector();
                if (fromUser) {
                    saveOvulationTest();
                    LogConstants.logEvent(logSource, LogConstants.Log.OVULATION_TEST, "Pick brand", brandSelector.getSelectedText());
                }
                train.post(new DailyLogDialogScrollBottomEvent());
            }
        };
        // The result area stays hidden until a brand is chosen.
        subContainer.setVisibility(GONE);

        // Result selector
        resultSelector = new SingleChildrenSelector(resultSelectorView);
        resultSelector.valueChangeListener = (fromUser) -> {
            int previousResultId = resultSelector.previousIndex;
            int resultId = resultSelector.selectedIndex;
            if (resultId >= 0) {
                int resultValue = TestResult.values()[resultId].value;
            }

            // Only a user tap saves; setValue and updateResultSelector pass false.
            if (fromUser) {
                saveOvulationTest();
                LogConstants.logEvent(logSource, LogConstants.Log.OVULATION_TEST, "Test result", resultSelector.getSelectedText());
            }
        };

        // OPK scan tips layout and stripe label
        scanTipsLayout.setVisibility(prefs.isOpkEntryNew() ? VISIBLE : GONE);
        int drawableRes = 0;
        if (prefs.isOpkEntryNew()) {
            drawableRes = R.drawable.ic_opk_stripe_label_new;
        }
        // A resource id of 0 puts no drawable on the label.
        stripesTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
    }

    /**
     * Toggles between the collapsed "pick brand" label and the expanded brand and result area.
     */
    private void setBrandButtons(boolean show) {
        if (show) {
            brandButtonsContainer.setVisibility(VISIBLE);
            subContainer.setVisibility(VISIBLE);
            pickBrandTextView.setVisibility(GONE);
        } else {
            pickBrandTextView.setVisibility(VISIBLE);
            pickBrandTextView.setText(R.string.daily_log_test_pick_brand);

            brandButtonsContainer.setVisibility(GONE);
            subContainer.setVisibility(GONE);
        }
    }

    /**
     * @return 0 if no brand is picked; otherwise (brand id + 1) * 10 plus the picked result's value.
     */
    private int getValue() {
        int brandId = brandSelector.selectedIndex;
        if (brandId < 0) {
            return 0;
        }

        OvulationTestBrand brand = OvulationTestBrand.findByBrandId(brandId);
        // An index with no matching brand id (anything outside 0 to 4) throws NullPointerException
        // here.
        Preconditions.checkNotNull(brand);
        int value = brand.getValue();

        int resultId = resultSelector.selectedIndex;
        if (resultId >= 0) {
            // Result index follows TestResult's order, so index 1 is HIGH (3); brand id 1 with
            // HIGH gives 20 + 3 = 23.
            value += TestResult.values()[resultId].value;
        }

        return value;
    }

    private void setValue(int value) {
        // Throws IllegalStateException when called off the main thread, since it changes views.
        Preconditions.checkState(ThreadUtil.isMainThread());
        OvulationTestBrand brand = OvulationTestBrand.findByValue(value);

        int brandId = brand == null ? -1 : brand.brandId;
        // fromUser false keeps the brand listener from posting the value it just received.
        brandSelector.setSelectedIndex(brandId, false);
        setBrandButtons(brand != null);

        // Labels are refreshed for the new brand before the result is selected; with no brand,
        // this also clears the result.
        updateResultSelector();
        TestResult result = brand == null ? null : TestResult.fromValue(value);
        // Example: 23 gives brand id 1 and HIGH at index 1; 20 has last digit 0, so the result is
        // null and indexOf gives -1; 0 gives no brand and index -1.
        int resultId = brand == null ? -1 : Arrays.asList(TestResult.values()).indexOf(result);
        if (resultSelector != null) {
            resultSelector.setSelectedIndex(resultId, false);
        }
    }

    public void onClickResult() {
        Intent intent = new Intent(getContext(), OpkResultActivity.class);
        getContext().startActivity(intent);
    }

    public void onClickScan() {
        prefs.setOpkEntryNew(false);
        // Passes selectedDate even when it is still null because no data has arrived.
        getContext().startActivity(OpkReaderActivity.Companion.createIntent(getContext(), selectedDate));
        LogConstants.logEvent(logSource, "OPK Strips", "", "");
    }

    public void pickBrandClicked() {
        // Collapsing also clears both selectors with fromUser true, unlike setValue, so a listener
        // call it causes saves and logs the cleared value.
        if (brandButtonsContainer.getVisibility() == GONE) {
            setBrandButtons(true);
        } else {
            brandSelector.setSelectedIndex(-1, true);
            resultSelector.setSelectedIndex(-1, true);
            setBrandButtons(false);
        }
        prefs.setOpkEntryNew(false);
    }

    public final void updateResultSelector() {
        int brandId = brandSelector.selectedIndex;
        // Example: brand id 0 reads its own result array, while ids 1 to 4 share one array.
        subContainer.setVisibility(brandId < 0 ? View.GONE : View.VISIBLE);
        if (brandId < 0) {
            resultSelector.setSelectedIndex(-1, false);
            return;
        }

        OvulationTestBrand brand = OvulationTestBrand.findByBrandId(brandId);
        Preconditions.checkNotNull(brand);
        String[] results = getResources().getStringArray(brand.resultArrayRes);
        // resultSelectorView needs at least as many children as the brand's array has entries, or
        // getChildAt returns null and setText throws; children past the array keep their previous
        // text and visibility.
        for (int i = 0; i < results.length; i++) {
            TextView child = (TextView) resultSelectorView.getChildAt(i);
            child.setText(results[i]);
            // An empty entry hides that button, so a brand can offer fewer results.
            child.setVisibility(TextUtils.isEmpty(results[i]) ? GONE : VISIBLE);
        }
    }

    public final void updateEditResultCount(final SimpleDate date) {
        // A null date is a no-op and leaves the earlier count in place.
        if (date == null) {
            return;
        }

        if (editResultSubscription != null) {
            editResultSubscription.unsubscribe();
        }

        // defer delays the repository query until subscription, so it runs under the schedulers
        // applied by applySchedulers rather than on the calling thread.
        editResultSubscription = Observable.defer(() -> {
                Integer count = opkLogRepository.countByDate(date);
                return Observable.just(count);
            }).compose(RXUtils.applySchedulers())
          .subscribe(resultCount -> {
              // A count of 0 hides the link; otherwise the plural string is formatted with the
              // count.
              editResultTextView.setVisibility(resultCount > 0 ? VISIBLE : GONE);
              editResultTextView.setText(editResultTextView.getResources()
                      .getQuantityString(R.plurals.edit_opk_stripe_logs, resultCount, resultCount));
          }, e -> Timber.e(e.toString()));

    }

    public final void saveOvulationTest() {
        train.post(new DailyLogUpdateEvent(
                "ovulation_test",
                getValue()
        ));
    }

    @Override public void onDataUpdated(DailyLog dailyLog, Map<String, ?> changes) {
        int value;
        // A value present in changes takes precedence over the one stored in dailyLog; a
        // non-Integer value there throws ClassCastException.
        if (changes.containsKey("ovulation_test")) {
            value = (int) changes.get("ovulation_test");
        } else {
            value = dailyLog.getOvulationTest();
        }
        updateEditResultCount(dailyLog.date);
        selectedDate = dailyLog.date;
        setValue(value);
    }

    @Override public void onDailyLogUpdated(DailyLog dailyLog) {
        UserPrefs.Companion.get(getContext());

        // Events raised later from this view are attributed to the shortcut.
        logSource = LogConstants.Source.SHORTCUT;
        setValue(dailyLog.getOvulationTest());
        updateEditResultCount(dailyLog.date);
        selectedDate = dailyLog.date;
        // setValue expands the area when a brand is stored, so the row is collapsed again after
        // it.
        pickBrandTextView.setVisibility(VISIBLE);
        brandButtonsContainer.setVisibility(GONE);
        subContainer.setVisibility(GONE);
    }

    /**
     * Each brandId equals its button index in brandSelector, and getValue gives the tens part of
     * the stored code, e.g. id 4 gives 50.
     */
    public static enum OvulationTestBrand {
        CLEARBLUE_ADVANCED(0, R.array.daily_log_ovulation_test_result_clearblue_advanced),
        CLEARBLUE(1, R.array.daily_log_ovulation_test_result),
        FIRSTRESPONSE_DIGITAL(2, R.array.daily_log_ovulation_test_result),
        FIRSTRESPONSE_FERTILITY(3, R.array.daily_log_ovulation_test_result),
        OTHER(4, R.array.daily_log_ovulation_test_result);

        public final int brandId;
        public final int resultArrayRes;

        OvulationTestBrand(int brandId, int resultArrayRes) {
            this.brandId = brandId;
            this.resultArrayRes = resultArrayRes;
        }

        public int getValue() {
            return 10 * (brandId + 1);
        }

        public static java.lang.String[] getBrandNames(android.content.Context context) {
            return context.getResources().getStringArray(R.array.daily_log_ovulation_brands);
        }

        public static OvulationTestBrand findByBrandId(int brandId) {
            for (OvulationTestBrand brand : OvulationTestBrand.values()) {
                if (brand.brandId == brandId) {
                    return brand;
                }
            }
            return null;
        }

        public static OvulationTestBrand findByValue(int value) {
            // First part is brand id + 1 (0 means not test)
            int brandPart = value / 10 - 1;
            return findByBrandId(brandPart);
        }

        /** The brand of a stored value, read from its tens digit; null when no brand is stored. */
        public static OvulationTestBrand fromValue(int value) {
            return findByValue(value);
        }

        public static OvulationTestBrand fromCode(int code) {
            return findByValue(code);
        }

        public String getResultText(TestResult result, Context context) {
            Resources resources = context.getResources();
            // Only the brand with id 0 turns YES into the "peak" text; a null result throws
            // NullPointerException at this switch.
            switch (result) {
                case YES:
                    if (this == CLEARBLUE_ADVANCED) {
                        return resources.getString(R.string.daily_log_ovulation_test_result_peak);
                    }
                    return resources.getString(R.string.daily_log_ovulation_test_result_high);
                case HIGH:
                    return resources.getString(R.string.daily_log_ovulation_test_result_high);
                case NO:
                    return resources.getString(R.string.daily_log_ovulation_test_result_low);
            }
            return resources.getString(R.string.daily_log_ovulation_test_result_high);
        }
    }

    /**
     * The result part of a stored ovulation test code: its last digit (see TestResult).
     */
    public static int extractResult(int code) {
        return lastDigit(code);
    }

    /**
     * Declaration order sets the selector index (NO 0, HIGH 1, YES 2), while value is the digit
     * that is stored, so reordering the constants changes which button maps to which stored digit.
     */
    public static enum TestResult {
        NO(2), HIGH(3), YES(1);

        public final int value;

        TestResult(int value) {
            this.value = value;
        }

        public static TestResult fromValue(int value) {

            // A last digit of 0, meaning a brand with no result, matches no constant, so null is
            // returned.
            int arrayPart = OvulationInput.lastDigit(value);

            for (TestResult result : values()) {
                if (arrayPart == result.value) {
                    return result;
                }
            }
            return null;
        }

        public static TestResult fromCode(int code) {
            return fromValue(code);
        }
    }

    /**
     * Java's % keeps the sign, so a negative number gives a negative digit that matches no
     * TestResult.
     */
    public static int lastDigit(int number) {
        return number % 10;
    }
}
