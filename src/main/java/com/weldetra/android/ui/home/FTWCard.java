/*
 * A home card that inflates its layout into itself and keeps the context and LocalUserPrefs for
 * its go listener. ButterKnife attaches that listener after inflation, so the go view already
 * exists.
 */
package com.weldetra.android.ui.home;

import android.content.Context;
import android.os.Parcelable;
import androidx.cardview.widget.CardView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import butterknife.ButterKnife;

import com.weldetra.android.prefs.LocalUserPrefs;

public class FTWCard extends CardView
{
  final Context context;
  final LocalUserPrefs prefs;

  public FTWCard(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    this.prefs = LocalUserPrefs.getInstance(context);
    View.inflate(context, 2130968906, this);
    ButterKnife.inject(this);
  }

  @Override
  protected void dispatchFreezeSelfOnly(SparseArray<Parcelable> container)
  {
    super.dispatchFreezeSelfOnly(container);
  }

  @Override
  protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container)
  {
    // Restores only this card's own saved state, so the child views do not get their saved state
    // back from the container.
    super.dispatchThawSelfOnly(container);
  }
}
