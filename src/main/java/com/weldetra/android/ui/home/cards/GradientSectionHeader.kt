/*
 * Shows a home-feed section title whose text can be painted with a horizontal colour gradient. The
 * view holder passes a feed item's parsed GradientSectionHeaderData to setData. setData picks the
 * colours and uses the first as the plain text colour. It adds a LinearGradient shader only when
 * there are two or more colours.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.weldetra.android.R
import com.weldetra.android.data.GradientSectionHeaderData
import com.weldetra.android.data.HomeFeed
import com.weldetra.android.databinding.HomeGradientSectionHeaderBinding

class GradientSectionHeader(context: Context, attrs: AttributeSet?) : BaseHomeFeedCard(context, attrs) {

  private val binding: HomeGradientSectionHeaderBinding

  init {
    LayoutInflater.from(context).inflate(R.layout.home_gradient_section_header, this)
    binding = HomeGradientSectionHeaderBinding.bind(this)
    layoutParams = ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
      setMargins(0,0,0,0)
    }
  }

  fun setData(data: GradientSectionHeaderData) {
    binding.headerText.text = data.text
    val colors = if (data.textColors.isEmpty()) {
      DEFAULT_TITLE_COLORS
    } else {
      data.textColors.map {
        // Setting the alpha byte to ff makes every colour opaque, e.g. 0x5462ff becomes
        // 0xff5462ff.
        it or 0xff000000.toInt()
      }.toIntArray()
    }
    binding.headerText.setTextColor(colors[0])
    // The gradient runs across the measured text width. With a single colour the shader is
    // cleared, so a gradient from an earlier bind does not stay on the text.
    binding.headerText.paint.shader = if (colors.size < 2) null else LinearGradient(0f, 0f,
        binding.headerText.paint.measureText(data.text),
        binding.headerText.textSize, colors, null, Shader.TileMode.CLAMP)
  }

  class GradientSectionHeaderVH(val header: GradientSectionHeader) : BaseHomeFeedViewHolder(
      header) {
    override fun bind(cardItem: CardItem, context: Context) {
      (cardItem.data as? HomeFeed)?.parsedData?.let {
        // Any other data type leaves the header showing its previous text and colours.
        if (it is GradientSectionHeaderData) {
          header.setData(it)
        }
      }
    }
  }

  companion object {
    // pink, purple, blue, light blue
    val DEFAULT_TITLE_COLORS by lazy {
      arrayOf("#ff00ad", "#d236ff", "#5462ff", "#00c0ff")
          .map { Color.parseColor(it) }
          .toIntArray()
    }
  }
}
