/*
 * Shows the pattern chart legend screen, whose bottom text has a tappable purple link that opens
 * the premium upgrade flow. The link covers the text from the word "upgrading" up to, but not
 * including, the last character. The close icon in the action bar finishes the activity.
 */
package com.weldetra.android.ui.pattern

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.weldetra.android.R
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.trion.base.BaseActivity

class PatternLegendActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_close_white)
        supportActionBar!!.setTitle(getString(R.string.pattern_legend_title))
        setContentView(R.layout.pattern_legend_activity)

        // The resource text must contain "upgrading", because indexOf returns -1 otherwise and
        // that is not a valid span start.
        val txt = SpannableString(getString(R.string.pattern_legend_bottom))
        txt.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                PremiumManager.navigateToPremium(
                    this@PatternLegendActivity,
                    "pattern_detection",
                    "pattern chart legend"
                )
            }
        }, txt.indexOf("upgrading"), txt.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Uses the same range as the click span, so the colour marks exactly the tappable part.
        txt.setSpan(
            ForegroundColorSpan(Color.parseColor("#5b62d2")),
            txt.indexOf("upgrading"),
            txt.length - 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val bottomText = findViewById<TextView>(R.id.patternLegendBottom)
        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpan, and the
        // link would do nothing.
        bottomText.movementMethod = LinkMovementMethod.getInstance()
        bottomText.text = txt
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        // Still returns the superclass result, even when home has already called finish.
        return super.onOptionsItemSelected(item)
    }
}
