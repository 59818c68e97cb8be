/*
 * Lets XML layouts host the Compose skeletons. The variant is read once, at construction, from the
 * view's styled attributes, and Content draws the matching skeleton.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import com.weldetra.android.R

class SkeletonLoadingView(context: Context, attrs: AttributeSet?) :
  AbstractComposeView(context, attrs, 0) {

  val variant =
    context.obtainStyledAttributes(attrs, R.styleable.SkeletonLoadingView).run {
      // Reads index 0 of the styleable array and falls back to 0 when the attribute is absent.
      val value = getInt(0, 0)
      recycle()
      value
    }

  @Composable
  override fun Content() {
    // Only 0 is mapped, so any other variant composes nothing.
    when (variant) {
      0 -> HomeCompactFeedLoading()
    }
  }

  companion object
}
