package com.weldetra.android.ui.home;

import android.view.View;

import butterknife.ButterKnife;

public class GoogleVoiceActionCard$$ViewInjector implements ButterKnife.Injector<GoogleVoiceActionCard>
{
  /**
   * Binds the dismiss control; the layout must contain this id.
   */
  public void inject(ButterKnife.Finder finder, GoogleVoiceActionCard target, Object source)
  {
    View view = finder.findRequiredView(source, 2131821671, "method 'check'");
    view.setOnClickListener(new GoogleVoiceActionCard$$ViewInjector$1(target));
  }

  public void reset(GoogleVoiceActionCard target)
  {
  }
}
