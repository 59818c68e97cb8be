/*
 * Inflates or binds the analysis tab layout, a FrameLayout root holding a RecyclerView. Both
 * inflate overloads end in bind. bind looks up the list by ID and throws a NullPointerException
 * naming R.id.analysisList if it is absent.
 */
package com.weldetra.android.databinding;

import com.weldetra.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentAnalysisTabBinding implements ViewBinding {

  public final RecyclerView analysisList;

  public final FrameLayout rootLayout;

  public FragmentAnalysisTabBinding(FrameLayout rootLayout, RecyclerView analysisList) {
    this.rootLayout = rootLayout;
    this.analysisList = analysisList;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentAnalysisTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned root to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalysisTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and parent, when non-null, only supplies layout
    // parameters; attaching is done by addView below. When attachToParent is true, parent must not
    // be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_analysis_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalysisTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.analysisList;
      RecyclerView analysisList = ViewBindings.findChildViewById(rootView, id);
      if (analysisList == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a FrameLayout throws a ClassCastException.
      return new FragmentAnalysisTabBinding((FrameLayout) rootView, analysisList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
