package com.weldetra.android.ui.profile;

import android.view.View;
import android.view.ViewGroup;

/**
 * One question row: createView builds its view for a container, and isComplete reports whether its
 * answer is set.
 */
public interface MissingInformationCreator {
  boolean isComplete();

  View createView(ViewGroup container);
}
