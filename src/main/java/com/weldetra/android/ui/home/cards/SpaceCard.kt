/*
 * Builds a blank, full-width home feed card that inflates a spacer layout with no elevation, no
 * corner radius and no margins.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.weldetra.android.R

class SpaceCard(context: Context, attrs: AttributeSet, defStyle: Int) : BaseHomeFeedCard(context, null) {

    init {
        LayoutInflater.from(context).inflate(R.layout.card_space, this, true)
        layoutParams = buildLayoutParams(context)
        elevation = 0f
        radius = 0f
    }

    /**
     * Replaces the base parameters with MATCH_PARENT width, WRAP_CONTENT height and zero margins,
     * so the spacer's height comes from its layout.
     */
    override fun buildLayoutParams(context: Context): ViewGroup.MarginLayoutParams {
        val marginParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        marginParams.setMargins(0, 0, 0, 0)
        return marginParams
    }

}
