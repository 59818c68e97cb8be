package app.editor;

import android.view.View;

/** A click listener that does nothing, for views that must swallow taps. */
public final class NoOpClickListener implements View.OnClickListener {
  public static final NoOpClickListener INSTANCE = new NoOpClickListener();

  @Override
  public void onClick(View v) {
  }
}
