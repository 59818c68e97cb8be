/*
 * Binds the activity_pregnancy_record_editor layout to a LinearLayout root, a view named addButton
 * and a RecyclerView. bind looks up addButton first and then recyclerView, throwing with the
 * resource name of the first one absent.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

/**
 * Binding of the pregnancy record editor: its add button and the list of records.
 */
public final class ActivityPregnancyRecordEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so a view of any class with this id satisfies bind's lookup.
   */
  @NonNull
  public final View addButton;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityPregnancyRecordEditorBinding(@NonNull LinearLayout rootView,
      @NonNull View addButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPregnancyRecordEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and attaches by hand when attachToParent is true; that case needs
   * a non-null parent.
   */
  @NonNull
  public static ActivityPregnancyRecordEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pregnancy_record_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPregnancyRecordEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addButton;
      View addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // A view with this id that is not a RecyclerView throws ClassCastException on assignment
      // rather than reaching the missing-view path.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityPregnancyRecordEditorBinding((LinearLayout) rootView, addButton, recyclerView);
    }
    // Reached only after a break, with id still holding the lookup that failed, for example
    // R.id.recyclerView when addButton was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
