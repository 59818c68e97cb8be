/*
 * Turns words in an image's content description into tooltip links when the view is built.
 * Injection through the application must fill tooltipManager before linkifyContentDescription
 * runs, because that method reads the supplier straight away. Each label is matched
 * case-insensitively and spanned with a URL made from the tooltip base URI, the label and the
 * hosting context's class name.
 */
package com.weldetra.android.ui.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.click.ClickDispatcher;

import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.request.ServerApi;
import com.weldetra.android.sync.TooltipManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.StringUtils;

public class LogClickableImageView extends AppCompatImageView {
  public static final int defaultFlags = 0;
  public TooltipManager tooltipManager;

  public LogClickableImageView(Context context, AttributeSet attrs) {
    super(context, attrs, defaultFlags);

    GlowApplication.inject(context, this);

    linkifyContentDescription();
  }

  /**
   * Returns without doing anything when the supplier gives null or when the description is null or
   * empty. Every match sets the click listener again, so a click dispatches the URL of the last
   * match found.
   */
  public final void linkifyContentDescription() {
    final String[] labels = tooltipManager.tooltipsSupplier.get();
    if (labels == null) return;

    final CharSequence contentDescription = getContentDescription();
    if (contentDescription == null) return;

    SpannableString spannableString = new SpannableString(contentDescription);

    if (spannableString.length() <= 0) return;

    final Context context = getContext();
    final String className = context.getClass().getName();

    for (String uri : labels) {
      // sanitize uri for escape characters
      String regex = Pattern.quote(uri);

      // add word boundary '\b' if not a phrase
      if (!uri.contains(" ")) {
        // A word such as "cycle" then matches "Cycle" but not the same letters inside "recycle".
        regex = StringUtils.concat("\\b", regex, "\\b");
      }
      Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
      Matcher matcher = pattern.matcher(spannableString);
      while (matcher.find()) {
        int start = matcher.start();
        int end = matcher.end();

        String url = ServerApi.tooltipUri.buildUpon()
            .appendPath(uri)
            .appendQueryParameter("source", className)
            .build()
            .toString();
        URLSpan span = new URLSpan(url);
        spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        setOnClickListener(new ClickDispatcher(url, context, 22));
      }
    }
  }
}
