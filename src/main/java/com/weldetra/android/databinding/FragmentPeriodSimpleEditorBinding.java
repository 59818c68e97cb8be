/*
 * Wraps the period simple editor layout, a LinearLayout root with one required RecyclerView. Both
 * inflate overloads end in bind, so every instance passes the same id check.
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

public final class FragmentPeriodSimpleEditorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerList;

  public FragmentPeriodSimpleEditorBinding(@NonNull LinearLayout rootLayout,
      @NonNull RecyclerView recyclerList) {
    this.rootLayout = rootLayout;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentPeriodSimpleEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeriodSimpleEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so root stays the layout's own view even when a
    // parent is given. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.fragment_period_simple_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeriodSimpleEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is recycler_list. If no RecyclerView has it, the break leaves id set to that value
      // and the exception below names that resource.
      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }
      // The cast requires the layout's top element to be a LinearLayout; otherwise a
      // ClassCastException is thrown.
      return new FragmentPeriodSimpleEditorBinding((LinearLayout) rootView, recyclerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
