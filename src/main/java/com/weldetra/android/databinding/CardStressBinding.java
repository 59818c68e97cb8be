/*
 * Abstract data-binding base for R.layout.card_stress that holds the stress card's views as public
 * final fields and creates the binding through the data-binding library's inflate path. The
 * subclass CardStressBindingImpl fills every field from its mapped view array and passes them to
 * this constructor. The constructor hands the root to ViewDataBinding with a local field count of
 * zero. Included layouts and the health tip card appear as nested binding objects rather than
 * plain views.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldetra.android.R;

import com.weldetra.android.ui.insightv2.chart.BarChart;
import com.weldetra.android.ui.insightv2.chart.StressCalendarView;
import com.weldetra.android.ui.widget.BigNumberTextView;
import com.weldetra.android.ui.widget.EnableHorizontalScrollView;
import com.weldetra.android.ui.widget.compose.EmptyHint;
import com.weldetra.android.ui.widget.compose.UnlockOffBtnMask;

public abstract class CardStressBinding extends ViewDataBinding {
  /**
   * Number of observable local fields that ViewDataBinding tracks; zero, so no observable objects
   * are watched.
   */
  public static final int LOCAL_FIELD_COUNT;

  public final TextView cardName;

  /**
   * Built by CardStressBindingImpl.bindMeditation, which gives null when the layout lacks the
   * meditation include.
   */
  public final CardStressMeditationBinding meditation;

  public final EmptyHint emptyHint;

  public final Group noStatusGroup;

  /**
   * Null when the layout has no healthTip view; otherwise CardHealthTipBinding.bind throws if that
   * card's children are missing.
   */
  public final CardHealthTipBinding healthTip;

  public final EnableHorizontalScrollView horizontalScroll;

  public final UnlockOffBtnMask lock;

  public final BarChart sampleStressBarChart;

  /**
   * stressCalendar1 through stressCalendar6 come from the views with ids scv1 through scv6, in
   * that order.
   */
  public final StressCalendarView stressCalendar1;

  public final StressCalendarView stressCalendar2;

  public final StressCalendarView stressCalendar3;

  public final StressCalendarView stressCalendar4;

  public final StressCalendarView stressCalendar5;

  public final StressCalendarView stressCalendar6;

  /**
   * Filled from the view with id sdvUserStatus.
   */
  public final ImageView userStatusImage;

  /**
   * Built by CardStressBindingImpl.bindCycleBuddiesStress from the stressBarChartCard view; null
   * when that view is absent.
   */
  public final CardCycleBuddiesStressBinding stressBarChartCard;

  /**
   * This and the text fields after it come from tv-prefixed ids, such as tvDate and tvTimesLow.
   */
  public final TextView dateText;

  public final TextView emptyText;

  public final TextView loggedStressText;

  public final TextView mediumText;

  public final TextView stressCardText;

  public final TextView stressTimeText;

  public final TextView timeUnitText;

  public final BigNumberTextView timesLowText;

  /**
   * addBgInner comes from viewAddBgInsider and addBgOuter from viewAddBgOuter; logBg and userBg
   * come from viewLogBg and viewUserBg.
   */
  public final View addBgInner;

  public final View addBgOuter;

  public final View logBg;

  public final View userBg;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public CardStressBinding(Object _bindingComponent, View _root,
      TextView cardName, CardStressMeditationBinding meditation, EmptyHint emptyHint,
      Group noStatusGroup, CardHealthTipBinding healthTip,
      EnableHorizontalScrollView horizontalScroll, UnlockOffBtnMask lock,
      BarChart sampleStressBarChart, StressCalendarView stressCalendar1,
      StressCalendarView stressCalendar2, StressCalendarView stressCalendar3,
      StressCalendarView stressCalendar4, StressCalendarView stressCalendar5,
      StressCalendarView stressCalendar6, ImageView userStatusImage,
      CardCycleBuddiesStressBinding stressBarChartCard, TextView dateText, TextView emptyText,
      TextView loggedStressText, TextView mediumText, TextView stressCardText,
      TextView stressTimeText, TextView timeUnitText, BigNumberTextView timesLowText,
      View addBgInner, View addBgOuter, View logBg, View userBg) {
    super(_bindingComponent, _root, LOCAL_FIELD_COUNT);
    this.cardName = cardName;
    this.meditation = meditation;
    this.emptyHint = emptyHint;
    this.noStatusGroup = noStatusGroup;
    this.healthTip = healthTip;
    this.horizontalScroll = horizontalScroll;
    this.lock = lock;
    this.sampleStressBarChart = sampleStressBarChart;
    this.stressCalendar1 = stressCalendar1;
    this.stressCalendar2 = stressCalendar2;
    this.stressCalendar3 = stressCalendar3;
    this.stressCalendar4 = stressCalendar4;
    this.stressCalendar5 = stressCalendar5;
    this.stressCalendar6 = stressCalendar6;
    this.userStatusImage = userStatusImage;
    this.stressBarChartCard = stressBarChartCard;
    this.dateText = dateText;
    this.emptyText = emptyText;
    this.loggedStressText = loggedStressText;
    this.mediumText = mediumText;
    this.stressCardText = stressCardText;
    this.stressTimeText = stressTimeText;
    this.timeUnitText = timeUnitText;
    this.timesLowText = timesLowText;
    this.addBgInner = addBgInner;
    this.addBgOuter = addBgOuter;
    this.logBg = logBg;
    this.userBg = userBg;
  }

  @NonNull
  public static CardStressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever default component DataBindingUtil holds, which can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardStressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.card_stress into root and returns the binding the
    // data-binding library creates for that layout, typed here as CardStressBinding.
    return ViewDataBinding.<CardStressBinding>inflateInternal(inflater, R.layout.card_stress,
        root, attachToRoot, component);
  }
}
