/*
 * Binds the seven views that a PeriodConfirmHelper uses, looking each one up in a source view, and
 * clears them again. inject looks up each id with findRequiredView and casts the result onto the
 * target's package-visible fields. reset nulls the same fields so the helper stops holding the
 * views.
 */
package com.weldetra.android.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.weldetra.android.R;

public class PeriodConfirmHelper$$ViewInjector {
  /**
   * findRequiredView throws on the first id it cannot find instead of leaving a field null. The
   * quoted text names that field in the error message. Each cast assumes the layout element has
   * the field's type.
   */
  public static void inject(Finder finder, final PeriodConfirmHelper target, Object source) {
    View confirmPeriodCard = finder.findRequiredView(source, R.id.confirm_period_card, "field 'confirmPeriodView'");
    target.confirmPeriodView = (View) confirmPeriodCard;

    View confirmText = finder.findRequiredView(source, R.id.confirm_text, "field 'confirmText'");
    target.confirmText = (TextView) confirmText;

    View confirmYes = finder.findRequiredView(source, R.id.confirm_yes, "field 'confirmYes'");
    target.confirmYes = (Button) confirmYes;

    View confirmNo = finder.findRequiredView(source, R.id.confirm_no, "field 'confirmNo'");
    target.confirmNo = (Button) confirmNo;

    View predictionRatingCard = finder.findRequiredView(source, R.id.rate_prediction_card, "field 'predictionRatingView'");
    target.predictionRatingView = (View) predictionRatingCard;

    View ratingYes = finder.findRequiredView(source, R.id.rating_yes, "field 'ratingYes'");
    target.ratingYes = (Button) ratingYes;

    View ratingNo = finder.findRequiredView(source, R.id.rating_no, "field 'ratingNo'");
    target.ratingNo = (Button) ratingNo;
  }

  /**
   * Must list every field that inject sets, or a field left out keeps pointing at the old view.
   */
  public static void reset(PeriodConfirmHelper target) {
    target.confirmPeriodView = null;
    target.confirmText = null;
    target.confirmYes = null;
    target.confirmNo = null;
    target.predictionRatingView = null;
    target.ratingYes = null;
    target.ratingNo = null;
  }
}
