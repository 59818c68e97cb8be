/*
 * Wires GoogleVoiceActionCard's required check view to the dismiss listener. The card has no bound
 * fields, so reset is empty.
 */
package com.weldetra.android.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import com.weldetra.android.R;

public class GoogleVoiceActionCard$$ViewInjector implements ButterKnife.Injector<GoogleVoiceActionCard>
{
  public void inject(ButterKnife.Finder finder, GoogleVoiceActionCard target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.check, "method 'check'");
    view.setOnClickListener(new GoogleVoiceActionCardDismissClickListener(target));
  }

  public void reset(GoogleVoiceActionCard target)
  {
  }
}
