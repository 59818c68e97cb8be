package com.weldetra.android.ui.insightv2.chart

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import com.weldetra.android.R
import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Ring chart of the cervical mucus textures of a cycle: one arc per texture, its sweep the
 * texture's share. Unpopulated (nothing logged today) it is drawn in grey.
 */
class CMCircle @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  /**
   * A texture as the daily log stores it in the low byte of cervicalMucus (see DailyLogParser).
   */
  enum class CMTexture(
    val value: Int,
    val title: String,
    val color: Int,
    @DrawableRes val drawableRes: Int,
    @DrawableRes val backgroundRes: Int
  ) {
    EGGWHITE(80, "Egg white", 0xFF5A62D2.toInt(), R.drawable.summary_cm_texture_egg_white, R.drawable.bg_cm_texture_egg_white),
    WATERY(65, "Watery", 0xFF5AC8D2.toInt(), R.drawable.summary_cm_texture_watery, R.drawable.bg_cm_texture_watery),
    CREAMY(90, "Creamy", 0xFFF5A623.toInt(), R.drawable.summary_cm_texture_creamy, R.drawable.bg_cm_texture_creamy),
    STICKY(50, "Sticky", 0xFFE8457C.toInt(), R.drawable.summary_cm_texture_sticky, R.drawable.bg_cm_texture_sticky),
    DRY(10, "Dry", 0xFFB4B4C3.toInt(), R.drawable.summary_cm_texture_dry, R.drawable.bg_cm_texture_dry);

    companion object {
      /** The texture logged on that day, or null when none is. */
      @JvmStatic
      fun fromDailyLog(log: DailyLog?): CMTexture? {
        if (log == null || log.cervicalMucus <= 1) return null
        val cm = log.cervicalMucus
        // The amount is in bits 8 and up, the texture in the low byte.
        val texture = cm - ((cm shr 8) shl 8)
        return values().firstOrNull { it.value == texture }
      }
    }
  }

  /** Texture shares, each from 0 to 1, drawn clockwise from the top in list order. */
  var pieData: List<Pair<CMTexture, Float>> = emptyList()

  /** The same shares under the name the debug chart screen uses. */
  var textures: List<Pair<CMTexture, Float>>
    get() = pieData
    set(value) {
      pieData = value
      populated = true
    }

  /** False draws the ring grey, as when no texture is logged today. */
  var populated: Boolean = false

  /** True grows the arcs from nothing once the view is attached. */
  var animated: Boolean = false

  private var progress = 1f

  private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
  }
  private val oval = RectF()

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    if (animated) {
      ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 600
        addUpdateListener {
          progress = it.animatedValue as Float
          invalidate()
        }
        start()
      }
    }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val size = Math.min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
    if (size <= 0) return
    val stroke = size * 0.12f
    paint.strokeWidth = stroke
    val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2f + stroke / 2
    val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2f + stroke / 2
    oval.set(left, top, left + size - stroke, top + size - stroke)
    if (!populated || pieData.isEmpty()) {
      paint.color = 0xFFE8E9F7.toInt()
      canvas.drawArc(oval, 0f, 360f, false, paint)
      return
    }
    var start = -90f
    for ((texture, share) in pieData) {
      val sweep = share * 360f * progress
      if (sweep <= 0f) continue
      paint.color = texture.color
      canvas.drawArc(oval, start, sweep, false, paint)
      start += sweep
    }
  }
}
