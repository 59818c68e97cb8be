/*
 * Drives a home-page area holding two cards: one asks the user to confirm a predicted period, and
 * one asks whether the prediction was right. updateForDate stores the period range for a date in
 * periodRange and chooses which card, if any, is visible. The button handlers read that stored
 * range, so updateForDate must have found a range before a confirm button is pressed. Confirming
 * saves the range in the background and posts a PeriodChangeEvent. The "rate.prediction"
 * preference records that the rating question was answered, so it is not offered again.
 */
package com.weldetra.android.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.event.PeriodChangeEvent;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prefs.WholeLifePrefs;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.editor.PeriodTrackerActivity;
import com.weldetra.android.utils.IntentUtils;
import com.weldetra.android.utils.RXUtil;
import com.weldetra.log.Blaster;
import com.google.common.collect.Range;

import de.greenrobot.event.EventBus;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * Shows the period confirmation card and the prediction rating card on the home page.
 */
public class PeriodConfirmHelper {

  PeriodManager periodManager;
  DbModel dbModel;

  View confirmPeriodView;
  TextView confirmText;
  Button confirmYes, confirmNo;
  View predictionRatingView;
  Button ratingYes, ratingNo;

  /**
   * Null until updateForDate finds a period range; it stays null when that lookup fails.
   */
  Range<SimpleDate> periodRange = null;
  final View rootView;
  Context context;
  WholeLifePrefs prefs;

  public PeriodConfirmHelper(final View rootView, Context context) {
    this.rootView = rootView;
    this.context = context;
    // Views are bound before listeners are attached, and the component supplies periodManager and
    // dbModel, so every field is set before any handler can run.
    ButterKnife.inject(this, rootView);
    GlowApplication.getComponent(context).inject(this);

    prefs = WholeLifePrefs.getInstance(context);

    confirmYes.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        Blaster.logEvent("button_click_home_period_confirmation_card_yes");

        // defer holds the save until the chain is subscribed, so it runs under the schedulers that
        // RXUtil supplies rather than inline in the click.
        Observable.defer(new Func0<Observable<Void>>() {
          @Override
          public Observable<Void> call() {
            SimpleDate start = periodRange.lowerEndpoint();
            // The end passed is one day past the upper endpoint: for a range whose upper endpoint
            // is day 7, end is day 8.
            SimpleDate end = periodRange.upperEndpoint().addDays(1);

            dbModel.savePeriod(start, end, periodManager);
            return Observable.just((Void) null);
          }
        }).a(RXUtil.applySchedulers())
            .b(new Action1<Void>() {
              @Override
              public void call(Void aVoid) {
                // Runs only after the save has emitted, so listeners of PeriodChangeEvent see the
                // saved period.
                periodManager.setPeriodConfirmed(true);
                EventBus.a().c(new PeriodChangeEvent());
              }
            });

        // The rating card is shown without waiting for the save to finish.
        if (!prefs.getBoolean("rate.prediction", false)) {
          predictionRatingView.setVisibility(View.VISIBLE);
        }
      }
    });

    confirmNo.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        Blaster.logEvent("button_click_home_period_confirmation_card_no");
        // Requires the root view to be hosted with an Activity context. The tracker gets both
        // endpoints unchanged, with no extra day.
        Activity activity = (Activity) rootView.getContext();
        activity.startActivity(PeriodTrackerActivity.createIntent(activity, periodRange.lowerEndpoint(),
            periodRange.upperEndpoint()));
      }
    });

    ratingYes.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        IntentUtils.openPlayStore(rootView.getContext());
        // Marking the rating answered here and in the "no" handler keeps updateForDate from
        // offering it again; hiding rootView hides both cards.
        prefs.putBoolean("rate.prediction", true);
        rootView.setVisibility(View.GONE);
        Blaster.logEvent("button_click_home_rating_card_yes");
      }
    });

    ratingNo.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        prefs.putBoolean("rate.prediction", true);
        rootView.setVisibility(View.GONE);
        Blaster.logEvent("button_click_home_rating_card_no");
      }
    });
  }

  /**
   * Hides the whole area for a null date, for a user with at most one cycle or with predictions
   * off, and for a date with no period range. Otherwise it shows either the rating card or the
   * confirm card, never both.
   */
  public void updateForDate(SimpleDate simpleDate) {
    if (simpleDate == null) {
      rootView.setVisibility(View.GONE);
      return;
    }

    UserPrefs userPrefs = UserPrefs.getInstance(context);
    if (userPrefs.getCycleCount() <= 1 || ! userPrefs.isPredictionEnabled()) {
      rootView.setVisibility(View.GONE);
      return;
    }

    periodRange = periodManager.periods.getPeriodRange(simpleDate);
    if (periodRange == null) {
      rootView.setVisibility(View.GONE);
      return;
    }

    boolean isAcceptedDay = periodManager.isPeriodAccepted(simpleDate);
    SimpleDate lastConfirmedDate = SimpleDate.parse(prefs.getString("last_confirmed_date", ""));
    // Rating is needed only while it is unanswered and the last confirmed date lies inside this
    // range. An unparseable stored value gives null, which makes needRating false.
    boolean needRating = !prefs.getBoolean("rate.prediction", false)
        && lastConfirmedDate != null && periodRange.contains(lastConfirmedDate);

    // For an already accepted day the confirm card is hidden, and the area shows only if the
    // rating is still needed.
    if (isAcceptedDay) {
      confirmPeriodView.setVisibility(View.GONE);
      if (needRating) {
        rootView.setVisibility(View.VISIBLE);
        predictionRatingView.setVisibility(View.VISIBLE);
      } else {
        rootView.setVisibility(View.GONE);
      }
    } else {
      rootView.setVisibility(View.VISIBLE);

      confirmPeriodView.setVisibility(View.VISIBLE);
      // The rating card is hidden so only the confirm card shows. The text fills in the range's
      // start as abbreviated weekday, abbreviated month and day.
      predictionRatingView.setVisibility(View.GONE);

      Resources res = confirmText.getResources();
      String confirmStr = res.getString(2131298097,
          periodRange.lowerEndpoint().format("EEE, MMM d"));
      confirmText.setText(confirmStr);
    }
  }
}
