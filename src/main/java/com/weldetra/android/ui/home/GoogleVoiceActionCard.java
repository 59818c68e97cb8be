/*
 * A home card that inflates its layout, fills one text view with HTML from a string resource and
 * makes its links tappable. ButterKnife then attaches the dismiss listener to the inflated check
 * view.
 */
package com.weldetra.android.ui.home;

import android.content.Context;
import android.os.Parcelable;
import androidx.cardview.widget.CardView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.prefs.LocalUserPrefs;

public class GoogleVoiceActionCard extends CardView
{
  private final Context context;
  final LocalUserPrefs prefs;

  public GoogleVoiceActionCard(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    this.prefs = LocalUserPrefs.getInstance(context);
    View view = View.inflate(context, 2130968908, this);
    TextView textView = (TextView)view.findViewById(2131820780);
    textView.setText(Html.fromHtml(getResources().getString(2131297977)));
    textView.setLinkTextColor(getResources().getColor(2131624213));
    // Linkify adds link spans for the pattern kinds chosen by the mask. LinkMovementMethod is what
    // turns taps on those spans into link clicks, so without it the links would show but not
    // respond.
    Linkify.addLinks(textView, 1);
    textView.setMovementMethod(LinkMovementMethod.getInstance());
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
    // Restores only the card's own state, not the state of its children.
    super.dispatchThawSelfOnly(container);
  }
}
