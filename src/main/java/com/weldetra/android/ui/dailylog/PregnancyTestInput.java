/*
 * Daily-log row for a pregnancy test that stores brand and result as one code: the brand code in
 * the tens place and the result code in the units. Brand buttons drive a SingleChildrenSelector
 * and the result chooser a SingleItemSelector. getValue packs their indices into the code, and
 * setValue unpacks a code into both, showing the result block only when a brand is set. Stored
 * values arrive through onDataUpdated or onDailyLogUpdated, and sendUpdate posts the code under
 * "pregnancy_test". While attached, the view is registered on the train singleton to receive
 * ResetBrandEvent.
 */
package com.weldetra.android.ui.dailylog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.dailylog.InputValueChangeHandler;
import app.dailylog.TestBrandChangeListener;

import com.weldetra.android.R;
import com.weldetra.android.data.LogConstants;
import com.weldetra.android.event.DailyLogUpdateEvent;
import com.weldetra.android.event.ResetBrandEvent;
import com.weldetra.android.prefs.PartnerPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.android.trion.base.BaseApplication;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.home.cards.DailyLogCard;
import com.weldetra.android.ui.widget.SingleChildrenSelector;
import com.weldetra.android.ui.widget.SingleItemSelector;
import com.google.common.base.Preconditions;

import java.util.Arrays;
import java.util.Map;

public class PregnancyTestInput extends LinearLayout implements
    DailyLogActivity.OnDailyLogDataUpdateListener, DailyLogCard.DailyLogCardUpdateListener {
  public ViewGroup brandButtonsContainer;
  public ViewGroup brandButtons;
  public ViewGroup testResultsContainer;
  public ViewGroup resultChooser;
  public enum TestKitBrand {
    CLEARBLUE_ADVANCED(1, R.drawable.logitem_hpt_clearblue_digital),
    CLEARYBLUE(2, R.drawable.logitem_hpt_clearblue),
    FIRSTRESPONSE_DIGITAL(3, R.drawable.logitem_hpt_first_response_gold),
    FIRSTRESPONSE_FERTILITY(4, R.drawable.logitem_hpt_first_response),
    OTHER(5, R.drawable.logitem_hpt_other);
    /**
     * Matches the tens digit against each brand code. For example, 31 gives 3,
     * FIRSTRESPONSE_DIGITAL, while 0 to 9 or 60 and above give null.
     */
    public static TestKitBrand fromCode(int code) {
      int first = code / 10;
      for (TestKitBrand brand : TestKitBrand.values()) {
        if (first == brand.code) {
          return brand;
        }
      }
      return null;
    }
    public final int code;
    public final int drawableRes;
    TestKitBrand(int code, int d) {
      this.code = code;
      this.drawableRes = d;
    }
  }
  /** The brand name of a stored test code, or null when it holds no brand. */
  public static String getPrefix(Context context, int code) {
    // The brand's ordinal indexes the label array, so that array must follow the enum's
    // declaration order.
    TestKitBrand brand = TestKitBrand.fromCode(code);
    return brand == null ? null
        : context.getResources().getStringArray(R.array.daily_log_pregnancy_brands)[brand.ordinal()];
  }

  /** The result text of a stored test code, or null when it holds no result. */
  public static String getSuffix(Context context, int code) {
    TestResult result = TestResult.fromCode(code);
    if (result == null) {
      return null;
    }
    // Any found result other than POSITIVE reads as negative.
    return context.getString(result == TestResult.POSITIVE
        ? R.string.daily_log_pregnancy_test_result_positive
        : R.string.daily_log_pregnancy_test_result_negative);
  }

  /**
   * The result part of a stored pregnancy test code: its units digit (see TestResult).
   */
  public static int extractResult(int code) {
    // For 31 this gives 1, the POSITIVE code; it does not check that the digit names a known
    // result.
    return code % 10;
  }

  public enum TestResult {
    POSITIVE(1), NEGATIVE(2);

    public static TestResult fromCode(int code) {
      // Only the units digit counts, so 32 gives NEGATIVE and 30 gives null.
      int second = code % 10;
      for (TestResult result : TestResult.values()) {
        if (second == result.code) {
          return result;
        }
      }
      return null;
    }

    public final int code;

    TestResult(int code) {
      this.code = code;
    }
  }
  public final SingleChildrenSelector brandSelector;
  public final SingleItemSelector resultSelector;
  /**
   * getValue treats any brand index below this as no brand.
   */
  public static final int NO_SELECTION = 0;
  public LogConstants.Source source = LogConstants.Source.LOG_PAGE;
  public final Train train;

  public PregnancyTestInput(Context context, AttributeSet attrs) {
    super(context, attrs);
    train = ((BaseApplication) context.getApplicationContext()).train;
    // Goes to super because this class's own setOrientation always throws.
    super.setOrientation(VERTICAL);
    LayoutInflater.from(context).inflate(R.layout.daily_log_pregnancy_test, this, true);
    ButterKnife.inject(this, this);
    final String[] brandLabels = context.getResources().getStringArray(R.array.daily_log_pregnancy_brands);
    brandSelector = new SingleChildrenSelector(brandButtons);
    brandSelector.valueChangeListener = new TestBrandChangeListener(this, brandLabels, 1);
    // The result block starts hidden until setValue finds a brand.
    testResultsContainer.setVisibility(View.GONE);
    resultSelector = new SingleItemSelector((ViewGroup) findViewById(R.id.result_chooser));
    resultSelector.listener = new InputValueChangeHandler(this, 4);
    PartnerPrefs partnerPrefs = new PartnerPrefs(getContext());
    if (!TextUtils.isEmpty(partnerPrefs.getPartnerId())) {
      TextView title = (TextView) findViewById(R.id.pregnancy_test_title);
      title.setCompoundDrawablesWithIntrinsicBounds(
          0, 0, R.drawable.ic_daily_log_hidden_eye, 0);
      title.setCompoundDrawablePadding(7);
    }
  }

  /**
   * No brand gives 0 whatever result is chosen. With brand index 2 and result index 0 the code is
   * 3 * 10 + 1 = 31, and with no result it stays 30.
   */
  private int getValue() {
    int brandIdx = brandSelector.selectedIndex;

    if (brandIdx < NO_SELECTION) return 0;

    // brand code takes the tens place
    int result = TestKitBrand.values()[brandIdx].code * 10;

    int resultIdx = resultSelector.selectedIndex;
    if (resultIdx >= 0) result += TestResult.values()[resultIdx].code;
    return result;
  }

  private void setValue(int value) {
    // Throws IllegalStateException when called off the main thread, since it changes views.
    Preconditions.checkState(ThreadUtil.isMainThread());
    TestKitBrand brand = TestKitBrand.fromCode(value);
    brandSelector.setSelectedIndex(brand == null? -1 : Arrays.asList(TestKitBrand.values()).indexOf(brand), false);
    TestResult result = brand == null ? null : TestResult.fromCode(value);
    testResultsContainer.setVisibility(brand == null? View.GONE : View.VISIBLE);
    // The result selection is cleared whenever the brand or the units digit is unknown, for
    // example for 0 or 30.
    int resultIdx = brand == null || result == null? -1 : Arrays.asList(TestResult.values()).indexOf(result);
    resultSelector.setSelection(resultIdx, false);
  }

  @Override
  public final void onDataUpdated(DailyLog dailyLog, Map<String, ?> updatedData) {
    if (updatedData.containsKey("pregnancy_test")) {
      setValue((Integer) updatedData.get("pregnancy_test"));
    } else {
      setValue(dailyLog.getPregnancyTest());
    }
  }

  @Override
  public final void onDailyLogUpdated(DailyLog dailyLog) {
    UserPrefs.Companion.getInstance(getContext());
    source = LogConstants.Source.SHORTCUT;
    setValue(dailyLog.getPregnancyTest());
    // When reached from the daily-log card, this also forces the brand buttons visible.
    brandButtonsContainer.setVisibility(VISIBLE);
  }

  public final void sendUpdate() {
    train.post(new DailyLogUpdateEvent("pregnancy_test", getValue()));
  }

  @Override public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The guard keeps repeated attaches from registering twice on the singleton.
    if (!Train.getInstance().isRegistered(this)) {
      Train.getInstance().register(this);
    }
  }

  @Override public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    Train.getInstance().unregister(this);
  }

  /**
   * Clears only the brand selection, passing false as setValue does. The result selection and the
   * result block's visibility stay unchanged.
   */
  public void onEvent(ResetBrandEvent e) {
    brandSelector.setSelectedIndex(-1, false);
  }

  /**
   * Orientation is fixed to vertical in the constructor, and any later call throws.
   */
  @Override
  public void setOrientation(int orientation) {
    throw new IllegalStateException("can not override orientation");
  }
}
