/*
 * Shows text whose links all call one shared listener instead of opening their URLs.
 * setClickableLinks parses a String as HTML, replaces each URLSpan with a ClickableURLSpan over
 * the same range and flags, then sets the text. It also installs LinkMovementMethod so that taps
 * reach the spans.
 */
package com.weldetra.android.swerve.widget

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

class LinkTextView constructor(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    fun setClickableLinks(listener: OnLinkClickListener?, textSupply: CharSequence) {
        var text = textSupply
        // Only a plain String is parsed as HTML; a Spanned or other CharSequence keeps the spans
        // it already has.
        if (text is String) {
            text = Html.fromHtml(text)
        }
        val ssb = SpannableStringBuilder(text)
        val spans = if (text == null) null else ssb.getSpans(
            0,
            text.length, URLSpan::class.java
        )
        if (spans != null) for (span in spans) {
            ssb.setSpan(
                ClickableURLSpan(
                    span.url,
                    listener
                ),
                ssb.getSpanStart(span),
                ssb.getSpanEnd(span),
                ssb.getSpanFlags(span)
            )
            // The original URLSpan is removed so that only the new span covers that range.
            ssb.removeSpan(span)
        }
        setText(ssb)
        // Without a LinkMovementMethod, touches are not sent to ClickableSpans and links do
        // nothing.
        movementMethod = LinkMovementMethod.getInstance()
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        super.setText(text, type)
    }

    interface OnLinkClickListener {
        fun onClick()
    }

    /**
     * The listener gets no arguments, so every link triggers the same callback; with a null
     * listener, taps do nothing.
     */
    internal class ClickableURLSpan(val url: String, val listener: OnLinkClickListener?) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            listener?.onClick()
        }
    }
}
