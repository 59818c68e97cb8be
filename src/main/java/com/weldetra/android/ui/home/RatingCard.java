/*
 * Rating prompt card run as a small state machine on the stored "ratingCardStep". Step -1 asks
 * whether the user enjoys the app, step 0 offers the Play Store, step 1 offers email feedback, and
 * step 2 hides the card. The click handlers move the step and then post updateContent, which
 * redraws the texts from the new step.
 */
package com.weldetra.android.ui.home;

import android.app.Activity;
import android.content.Context;
import androidx.cardview.widget.CardView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.prefs.WholeLifePrefs;
import com.weldetra.android.ui.common.EmailUSHelper;
import com.weldetra.android.utils.IntentUtils;
import com.weldetra.log.Blaster;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Card that asks whether the user enjoys the app, then offers a store rating or feedback.
 */

public class RatingCard extends CardView {

  TextView questionView;
  TextView yesView;
  TextView noView;
  ImageView handView;

  WholeLifePrefs wholeLifePrefs;
  Context context;
  EmailUSHelper emailUSHelper;

  public RatingCard(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    // Inflates the layout into this card itself before ButterKnife binds it.
    inflate(context, 2130968922, this);
    ButterKnife.inject(this);
    this.wholeLifePrefs = WholeLifePrefs.getInstance(context);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Edit mode skips updateContent, so the layout preview does not read preferences or load
    // images.
    if (! isInEditMode()) updateContent();
  }

  public void onClickYes() {
    // From -1, "yes" goes to 0. From 0 it goes to 2 and opens the store. From 1 it goes to 2 and
    // opens email. At 2 it changes nothing.
    if (wholeLifePrefs.getRatingCardStep() < 0) {
      wholeLifePrefs.putInt("ratingCardStep", 0);
      Blaster.logEvent("android button clicked - rating card enjoy question answer yes", null);
    } else if (wholeLifePrefs.getRatingCardStep() == 0) {
      wholeLifePrefs.putInt("ratingCardStep", 2);
      Blaster.logEvent("android button clicked - rating card play store question answer yes", null);
      IntentUtils.openPlayStore(context);
    } else if (wholeLifePrefs.getRatingCardStep() == 1) {
      wholeLifePrefs.putInt("ratingCardStep", 2);
      // Requires the card to be inflated with an Activity context.
      EmailUSHelper.openEmailUs((Activity) context);
      Blaster.logEvent("android button clicked - rating card feedback question answer yes", null);
    }

    // Posting lets the click finish before texts change or the card hides.
    post(new Runnable() {
      @Override public void run() {
        updateContent();
      }
    });
  }

  public void onClickNo() {
    // From -1, "no" goes to 1. The next two branches are the step 0 and step 1 cases, because
    // below 0 is already taken; both go to 2 with no further action.
    if (wholeLifePrefs.getRatingCardStep() < 0) {
      wholeLifePrefs.putInt("ratingCardStep", 1);
      Blaster.logEvent("android button clicked - rating card enjoy question answer no", null);
    } else if (wholeLifePrefs.getRatingCardStep() <= 0) {
      Blaster.logEvent("android button clicked - rating card play store question answer no", null);
      wholeLifePrefs.putInt("ratingCardStep", 2);
    } else if (wholeLifePrefs.getRatingCardStep() <= 1) {
      Blaster.logEvent("android button clicked - rating card feedback question answer no", null);
      wholeLifePrefs.putInt("ratingCardStep", 2);
    }

    post(new Runnable() {
      @Override public void run() {
        updateContent();
      }
    });
  }

  public void updateContent() {
    // The hand image is reloaded on every update, fitted and center-cropped to the view.
    RequestCreator rc = Picasso.with(getContext()).load(2130838168).centerCrop();
    rc.fit();
    rc.into(handView, null);

    switch (wholeLifePrefs.getRatingCardStep()) {
      case -1:
        questionView.setText(2131297232);
        yesView.setText(2131297227);
        noView.setText(2131297226);
        break;
      case 0:
        questionView.setText(2131297234);
        yesView.setText(2131297231);
        noView.setText(2131297230);
        break;
      case 1:
        questionView.setText(2131297233);
        yesView.setText(2131297229);
        noView.setText(2131297228);
        break;
      case 2:
        setVisibility(GONE);
        break;
      // Any other step value leaves the texts and visibility as they are.
      default:
        break;
    }
  }

  // Multi-touch events are consumed here instead of reaching the card.
  @Override public boolean onTouchEvent(MotionEvent ev) {
    // A single pointer is handled by CardView as usual.
    return ev.getPointerCount() > 1 || super.onTouchEvent(ev);
  }
}
