/*
 * Text view that turns tooltip terms in its text into clickable links. After injection, the
 * constructor runs linkifyText on the text it was created with. Each term from TooltipManager is
 * matched case-insensitively, and each match gets a URLSpan to the tooltip uri with the term as
 * path and the context class as source. The text is replaced only when something matched.
 */
package com.weldetra.android.ui.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.request.ServerApi;
import com.weldetra.android.sync.TooltipManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class ClickableTextView extends AppCompatTextView {
  @Inject public TooltipManager tooltipManager;

  public ClickableTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ClickableTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, 0);

    GlowApplication.inject(context, this);
    linkifyText();
  }

  @Override
  public final void setText(CharSequence text, TextView.BufferType type) {
    super.setText(text, type);
  }

  public final void linkifyText() {
    String[] tooltips = tooltipManager.tooltipsSupplier.get();
    if (tooltips == null) return;

    SpannableString spannable = SpannableString.valueOf(this.getText());
    if (spannable.length() <= 0) return;

    final String source = getContext().getClass().getName();
    boolean found = false;

    for (String tooltip : tooltips) {
      // The tooltip is quoted, so regex metacharacters in it match literally.
      String pattern = Pattern.quote(tooltip);

      // Single words need word boundaries, so a term like 'cycle' links in 'a cycle' but not in
      // 'bicycle', while phrases with spaces match anywhere.
      if (!tooltip.contains(" ")) pattern = "\\b" + pattern + "\\b";

      Matcher m = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(spannable);
      while (m.find()) {
        int start = m.start(), end = m.end();
        String linkUrl = ServerApi.tooltipUri.buildUpon().appendPath(tooltip).appendQueryParameter("source", source).build().toString();
        spannable.setSpan(new URLSpan(linkUrl), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        found = true;
      }
    }
    if (found) {
      // Setting the spanned text together with LinkMovementMethod is what makes the spans respond
      // to taps; text set later through setText is not linkified by the override.
      this.setText(spannable);
      this.setMovementMethod(LinkMovementMethod.getInstance());
    }
  }
}
