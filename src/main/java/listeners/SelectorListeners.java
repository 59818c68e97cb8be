package listeners;

import com.weldetra.android.fertility.review.SingleChoiceSelector;

/**
 * The listeners the medication review's selectors (pharmacy location, insurance) are given. The
 * selector reports nothing through SingleChoiceSelectorListener, so each is a shared instance
 * without callbacks; the two pairs of names are the same two listeners, as the review fragment and
 * the review detail screen name them.
 */
public final class SelectorListeners implements SingleChoiceSelector.SingleChoiceSelectorListener {
  public static final SelectorListeners LocationSelectorListener = new SelectorListeners(0);
  public static final SelectorListeners InsuranceSelectorListener = new SelectorListeners(1);
  public static final SelectorListeners locationListener = LocationSelectorListener;
  public static final SelectorListeners insuranceListener = InsuranceSelectorListener;

  public final int selector;

  private SelectorListeners(int selector) {
    this.selector = selector;
  }
}
