/*
 * Shows HTML in a TextView so that tapping a link passes its URL to the subclass's onLinkClicked
 * instead of opening it. linkifyHtml parses the HTML and replaces each URLSpan with a
 * ClickableSpan over the same range and flags. It then installs LinkMovementMethod, without which
 * the spans receive no taps.
 */
package com.weldetra.android.utils;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

public abstract class LinkClickMaker {

    public abstract void onLinkClicked(String link);

    /**
     * makes tv linkable and make links looks pressable
     */
    public final void linkifyHtml(final TextView tv, final String text) {
        Spanned sequence = Html.fromHtml(text);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);

        for(final URLSpan span : urls) {
            int start = strBuilder.getSpanStart(span);
            int end = strBuilder.getSpanEnd(span);
            int flags = strBuilder.getSpanFlags(span);
            ClickableSpan clickable = new ClickableSpan() {
                public void onClick(View view) {
                    onLinkClicked(span.getURL());
                }
            };
            // The URLSpan is removed so that its own click handling does not also open the URL at
            // this range.
            strBuilder.removeSpan(span);
            strBuilder.setSpan(clickable, start, end, flags);
        }
        tv.setText(strBuilder);

        tv.setLinksClickable(true);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
