/*
 * Asks the user whether to import periods. Choosing yes inflates the stub into a progress panel
 * whose holder counts from 0 to the number of periods. Each animation step updates the bar and the
 * hint text. When the count ends, a deferred action is posted 500 ms later. The holder is created
 * on first use and reused afterward, and the home button hides a visible panel before it finishes
 * the activity.
 */
package com.weldetra.android.ui.signup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.data.OnboardingData;
import com.weldetra.android.trion.base.BaseActivity;

public class ImportEvePeriodActivity extends BaseActivity {

  public OnboardingData onboardingData;

  public PeriodImportingVH periodVh;

  public ViewStub stub;

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.sign_up_0_import_eve_period);
    setActionBarHomeEnabled(true);
    setTitle(null);

    // Needs the layout set above, or the required stub lookup fails.
    ButterKnife.inject(this);
    onboardingData = getIntent().getParcelableExtra("com.weldetra.android.extra.onboarding_data");
    if (onboardingData == null) {
      onboardingData = new OnboardingData();
    }
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // When the panel is showing, the first home press only hides it, and a second press finishes
      // the activity.
      if (periodVh != null && periodVh.container.getVisibility() == View.VISIBLE) {
        periodVh.container.setVisibility(View.GONE);
        return true;
      }
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public class PeriodImportingVH extends AnimatorListenerAdapter
      implements ValueAnimator.AnimatorUpdateListener {

    public static final int DEFAULT_MODE = 0;

    public final ImportEvePeriodActivity activity = ImportEvePeriodActivity.this;

    public TextView importingHintView;

    public ProgressBar progressBar;

    /**
     * Built once and applied to each new hint text.
     */
    public final ForegroundColorSpan accentSpan;

    public ValueAnimator animator;
    public View container;

    public PeriodImportingVH(ViewStub stub) {
      // A ViewStub can only be inflated once, which is why the holder is created a single time and
      // then reused.
      container = stub.inflate();
      ButterKnife.inject(this, container);

      accentSpan = new ForegroundColorSpan(
          ContextCompat.getColor(ImportEvePeriodActivity.this, R.color.colorAccent));
    }

    @Override public final void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);
      // Posted on the progress bar 500 ms after the count ends, carrying this holder and 0.
      progressBar.postDelayed(new DeferredActionRunnable(this, 0), 500L);
    }

    @Override public final void onAnimationUpdate(ValueAnimator animation) {
      // When the activity is not resumed, the animator is stopped and detached so no further
      // updates reach the views, and the text is left as it was.
      if (!resumed) {
        animator.cancel();
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
        return;
      }
      final int max = progressBar.getMax();
      int value = (int) animation.getAnimatedValue();
      progressBar.setProgress(value);
      // Secondary progress runs one step ahead of the main progress.
      progressBar.setSecondaryProgress(value + 1);

      final CharSequence sequence;
      String count = value + "/" + max;

      // For example, with max 5 and value 3, "3/5" is placed in the importing string; at 5 the
      // text is "5/5 " plus the plural form for 5. In both cases the accent span covers the first
      // count.length() characters, 3 for "3/5".
      if (value < max) {
        String durationHint =
            getString(R.string.sign_up_0_import_eve_period_importing, count);
        sequence = new SpannableStringBuilder(durationHint);
      } else {
        String durationHint = getResources().getQuantityString(
            R.plurals.sign_up_0_import_eve_period_imported, value);
        sequence = new SpannableStringBuilder(count + " " + durationHint);
      }
      ((SpannableStringBuilder) sequence).setSpan(
          accentSpan, 0, count.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

      importingHintView.setText(sequence);
    }
  }
}
