/*
 * Binds item_symptom_or_mood_selector, whose FrameLayout root holds two LinearLayout states,
 * selected and unSelected, and two sets of a dot view, an icon and a name. inflate creates the
 * layout, attaches it only on request, and calls bind, which requires all eight children and
 * throws on the first one missing. The fields pair by suffix: redDot, selectorIcon and
 * selectorName without one, and redDot1, selectorIcon1 and selectorName1 with it. Which set sits
 * in which state is decided by the layout file, not by this class.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;

/**
 * View binding of item_symptom_or_mood_selector: one tab of the symptom or mood selector, selected and not.
 */
public final class ItemSymptomOrMoodSelectorBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * Typed as plain View, so a view of any class under R.id.redDot satisfies the lookup.
   */
  public final View redDot;

  public final View redDot1;

  public final LinearLayout selected;

  public final ImageView selectorIcon;

  public final ImageView selectorIcon1;

  public final TextView selectorName;

  public final TextView selectorName1;

  public final LinearLayout unSelected;

  /**
   * Stores all nine views without null checks; bind is the path that verifies them.
   */
  public ItemSymptomOrMoodSelectorBinding(FrameLayout rootView,
      View redDot,
      View redDot1,
      LinearLayout selected,
      ImageView selectorIcon,
      ImageView selectorIcon1,
      TextView selectorName,
      TextView selectorName1,
      LinearLayout unSelected) {
    this.rootView = rootView;
    this.redDot = redDot;
    this.redDot1 = redDot1;
    this.selected = selected;
    this.selectorIcon = selectorIcon;
    this.selectorIcon1 = selectorIcon1;
    this.selectorName = selectorName;
    this.selectorName1 = selectorName1;
    this.unSelected = unSelected;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSymptomOrMoodSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, using the parent only for layout params. It then calls addView
   * when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ItemSymptomOrMoodSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_symptom_or_mood_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSymptomOrMoodSelectorBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still names the child that returned null.
    int id;
    missingId: {
      id = R.id.redDot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.redDot1;
      View redDot1 = ViewBindings.findChildViewById(rootView, id);
      if (redDot1 == null) {
        break missingId;
      }

      id = R.id.selected;
      LinearLayout selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.selectorIcon;
      ImageView selectorIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectorIcon == null) {
        break missingId;
      }

      id = R.id.selectorIcon1;
      ImageView selectorIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (selectorIcon1 == null) {
        break missingId;
      }

      id = R.id.selectorName;
      TextView selectorName = ViewBindings.findChildViewById(rootView, id);
      if (selectorName == null) {
        break missingId;
      }

      id = R.id.selectorName1;
      TextView selectorName1 = ViewBindings.findChildViewById(rootView, id);
      if (selectorName1 == null) {
        break missingId;
      }

      id = R.id.unSelected;
      LinearLayout unSelected = ViewBindings.findChildViewById(rootView, id);
      if (unSelected == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, unlike the LinearLayout roots of the other bindings here,
      // so a layout with a different root type fails at this cast with ClassCastException.
      return new ItemSymptomOrMoodSelectorBinding((FrameLayout) rootView, redDot,
          redDot1,
          selected,
          selectorIcon,
          selectorIcon1,
          selectorName,
          selectorName1,
          unSelected);
    }
    // Reached only after a break. Example: a missing selectorIcon1 ends the search before
    // selectorName, selectorName1 and unSelected are looked up, and the message names
    // selectorIcon1's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
