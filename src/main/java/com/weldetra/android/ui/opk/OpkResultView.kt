/*
 * Inflates view_opk_result into this frame and keeps references to its result text and image
 * views. color holds a result type, which is RESULT_TYPE_NORMAL (1) by default, or
 * RESULT_TYPE_WARNING (2).
 */
package com.weldetra.android.ui.opk

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.weldetra.android.R

class OpkResultView(
  context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

  lateinit var resultTextView: TextView
  lateinit var resultView: ImageView

  var color: Int = RESULT_TYPE_NORMAL

  init {
    inflate(context, R.layout.view_opk_result, this)
    resultTextView = findViewById<TextView>(R.id.resultTextView)!!
    resultView = findViewById<ImageView>(R.id.resultView)!!
  }

  companion object {
    val RESULT_TYPE_NORMAL = 1
    val RESULT_TYPE_WARNING = 2
  }
}
