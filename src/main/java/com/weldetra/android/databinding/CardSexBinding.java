/*
 * Binds card_sex: a LinearLayout root with fifteen required children. Three of them are included
 * layouts that get their own bindings; the rest are text, number, chart and lock views, several
 * paired with an Overlay twin. inflate hands the tree to bind, which checks the children in field
 * order and binds each include as soon as it is found, through that type's own bind. A child
 * missing from card_sex ends in NullPointerException naming it.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;
import com.weldetra.android.ui.insightv2.chart.SexBarChart;
import com.weldetra.android.ui.widget.BigNumberTextView;

/**
 * View binding of card_sex: the sex card of the insight page.
 */
public final class CardSexBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView caption;

  public final TextView captionOverlay;

  /**
   * healthTip, pregnancyChance and sexPosition hold child bindings rather than views. bind builds
   * them from the included roots.
   */
  public final CardHealthTipBinding healthTip;

  public final FrameLayout lock;

  public final ItemSexPregnancyChanceBinding pregnancyChance;

  public final SexBarChart primaryChart;

  public final TextView sampleHint;

  public final SexBarChart secondaryChart;

  public final BigNumberTextView sexDaysCount;

  /**
   * Each Overlay field is a separate view with its own id, apart from its plain twin; for example,
   * sexPercent and sexPercentOverlay. bind needs both of every pair.
   */
  public final BigNumberTextView sexDaysCountOverlay;

  public final BigNumberTextView sexPercent;

  public final BigNumberTextView sexPercentOverlay;

  public final ItemSexPositionBinding sexPosition;

  public final TextView title;

  public final TextView titleOverlay;

  /**
   * Stores sixteen references with no checks. Only bind ties them, and the three child bindings,
   * to one inflated card_sex tree.
   */
  public CardSexBinding(LinearLayout rootView, TextView caption, TextView captionOverlay, CardHealthTipBinding healthTip, FrameLayout lock, ItemSexPregnancyChanceBinding pregnancyChance, SexBarChart primaryChart, TextView sampleHint, SexBarChart secondaryChart, BigNumberTextView sexDaysCount, BigNumberTextView sexDaysCountOverlay, BigNumberTextView sexPercent, BigNumberTextView sexPercentOverlay, ItemSexPositionBinding sexPosition, TextView title, TextView titleOverlay) {
    this.rootView = rootView;
    this.caption = caption;
    this.captionOverlay = captionOverlay;
    this.healthTip = healthTip;
    this.lock = lock;
    this.pregnancyChance = pregnancyChance;
    this.primaryChart = primaryChart;
    this.sampleHint = sampleHint;
    this.secondaryChart = secondaryChart;
    this.sexDaysCount = sexDaysCount;
    this.sexDaysCountOverlay = sexDaysCountOverlay;
    this.sexPercent = sexPercent;
    this.sexPercentOverlay = sexPercentOverlay;
    this.sexPosition = sexPosition;
    this.title = title;
    this.titleOverlay = titleOverlay;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only lends layout params. The addView below attaches the view
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.card_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSexBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the missing child. For example, if
    // sampleHint is absent, the message names sampleHint, and the charts, counts, sexPosition and
    // titles after it are never looked up.
    missingId: {
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.captionOverlay;
      TextView captionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (captionOverlay == null) {
        break missingId;
      }

      id = R.id.healthTip;
      // Found as a plain View, since only its id matters here. The typed wrapper comes from
      // CardHealthTipBinding.bind on the next line.
      View healthTip = ViewBindings.findChildViewById(rootView, id);
      if (healthTip == null) {
        break missingId;
      }
      // Binding the include at once means any failure inside it is raised by that bind before lock
      // and the later children of card_sex are searched.
      CardHealthTipBinding binding_healthTip = CardHealthTipBinding.bind(healthTip);

      id = R.id.lock;
      FrameLayout lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.pregnancyChance;
      View pregnancyChance = ViewBindings.findChildViewById(rootView, id);
      if (pregnancyChance == null) {
        break missingId;
      }
      // The same step for pregnancyChance keeps errors reported top to bottom through the card.
      ItemSexPregnancyChanceBinding binding_pregnancyChance = ItemSexPregnancyChanceBinding.bind(pregnancyChance);

      id = R.id.primaryChart;
      SexBarChart primaryChart = ViewBindings.findChildViewById(rootView, id);
      if (primaryChart == null) {
        break missingId;
      }

      id = R.id.sampleHint;
      TextView sampleHint = ViewBindings.findChildViewById(rootView, id);
      if (sampleHint == null) {
        break missingId;
      }

      id = R.id.secondaryChart;
      SexBarChart secondaryChart = ViewBindings.findChildViewById(rootView, id);
      if (secondaryChart == null) {
        break missingId;
      }

      id = R.id.sexDaysCount;
      BigNumberTextView sexDaysCount = ViewBindings.findChildViewById(rootView, id);
      if (sexDaysCount == null) {
        break missingId;
      }

      id = R.id.sexDaysCountOverlay;
      BigNumberTextView sexDaysCountOverlay = ViewBindings.findChildViewById(rootView, id);
      if (sexDaysCountOverlay == null) {
        break missingId;
      }

      id = R.id.sexPercent;
      BigNumberTextView sexPercent = ViewBindings.findChildViewById(rootView, id);
      if (sexPercent == null) {
        break missingId;
      }

      id = R.id.sexPercentOverlay;
      BigNumberTextView sexPercentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (sexPercentOverlay == null) {
        break missingId;
      }

      id = R.id.sexPosition;
      View sexPosition = ViewBindings.findChildViewById(rootView, id);
      if (sexPosition == null) {
        break missingId;
      }
      // sexPosition is bound the same way, so its bind runs before title and titleOverlay are
      // searched.
      ItemSexPositionBinding binding_sexPosition = ItemSexPositionBinding.bind(sexPosition);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleOverlay;
      TextView titleOverlay = ViewBindings.findChildViewById(rootView, id);
      if (titleOverlay == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every child and include is bound, so a wrong root
      // type fails with ClassCastException.
      return new CardSexBinding((LinearLayout) rootView, caption, captionOverlay, binding_healthTip, lock, binding_pregnancyChance, primaryChart, sampleHint, secondaryChart, sexDaysCount, sexDaysCountOverlay, sexPercent, sexPercentOverlay, binding_sexPosition, title, titleOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
