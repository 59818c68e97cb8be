/*
 * Binds WelcomeViewHolder's two buttons from the source view and routes their clicks to cancel and
 * getStart; reset clears the references again. findRequiredView throws if an id is missing, and
 * the string names the field and method in that error.
 */
package com.weldetra.android.ui.community;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.weldetra.android.R;

public class WelcomeViewHolder$$ViewInjector implements ButterKnife.Injector<WelcomeViewHolder>
{
  public void inject(ButterKnife.Finder finder, final WelcomeViewHolder holder, Object source)
  {
    View view = finder.findRequiredView(source, R.id.laterButton, "field 'laterButton' and method 'cancel'");
    holder.laterButton = ((TextView)view);
    // DebouncingOnClickListener ignores a second click that comes right after the first, so a
    // double tap does not run cancel twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public final void doClick(View clickedView)
      {
        holder.cancel();
      }
    });
    holder.getStartButton = finder.findRequiredView(source, R.id.getStartButton, "field 'getStartButton' and method 'getStart'");
    holder.getStartButton.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public final void doClick(View clickedView)
      {
        holder.getStart();
      }
    });
  }

  public void reset(WelcomeViewHolder holder)
  {
    // Only the holder's fields are nulled; the click listeners stay on the views.
    holder.laterButton = null;
    holder.getStartButton = null;
  }
}
