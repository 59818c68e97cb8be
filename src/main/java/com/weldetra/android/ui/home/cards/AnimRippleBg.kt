/*
 * Draws an expanding, fading filled circle in the middle of a FrameLayout while showAnimation is
 * true. On each draw pass, the radius grows from minRadius toward maxRadius in proportion to
 * frameCount * rippleSteps / rippleDuration, frameCount advances, and frameRunnable is posted
 * again after rippleSteps milliseconds. onSizeChanged sets maxRadius, and the ripple restarts once
 * the duration has elapsed.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.util.AttributeSet
import android.widget.FrameLayout
import listeners.CardAnimationRunnable

/**
 * 执行一次波纹动画的view
 */
class AnimRippleBg @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs, -1) {

    //是否开启动画
    var showAnimation: Boolean = false
        set(value) {
            field = value
            // Forces a draw pass so the ripple starts or stops drawing at once.
            invalidate()
        }

    //每帧的时间间隔(毫秒)
    private val rippleSteps = 10
    //波纹扩散的总时间
    private var rippleDuration = 800
    //当前帧数
    private var frameCount = 0

    //绘制的初始颜色
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.WHITE
        alpha = 90
    }
    //最小半径
    private var minRadius = 0f
    //最大半径
    private var maxRadius: Float = 0f
    //需要设置波纹扩散动画时透明度会变化
    private val rippleAlpha: Int = 90

    //确保 drawCircle() 被调用
    private val handler = Handler()
    //需要执行一次的runnable
    private val frameRunnable = CardAnimationRunnable(this, 0)

    fun setRippleColor(rippleColor: Int) {
        // Paint.setColor also replaces the alpha, but draw() resets the alpha every frame, so only
        // the RGB part of rippleColor shows.
        paint.color = rippleColor
    }

    fun setRippleDuration(duration: Int) {
        rippleDuration = duration
    }

    companion object {
        const val DEFAULT_TYPE = 0

    }

    init {
        // Without this, a ViewGroup with no background may skip draw(), and the ripple would never
        // render.
        setWillNotDraw(false)
    }

    /**
     * 执行动画的逻辑
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        if (showAnimation) {
            // With the defaults, the ripple ends after 80 frames (80 * 10 = 800 ms); frameCount is
            // then reset, and the invalidate starts a new ripple while showAnimation stays true.
            if (rippleDuration <= frameCount * rippleSteps) {
                frameCount = 0
                invalidate()
                return
            }

            //在下一个时间段接着画
            handler.postDelayed(frameRunnable, rippleSteps.toLong())

            //半径随帧数从最小半径线性增长到最大半径
            canvas.drawCircle(width / 2f, height / 2f,
                    (maxRadius - minRadius) * (frameCount.toFloat() * rippleSteps / rippleDuration.toFloat()) + minRadius,
                    paint)

            // This is the elapsed fraction of the duration. The alpha stays at 90 until the
            // fraction passes 0.6, then drops as 90 * (1 - fraction); at frame 70 the fraction is
            // 0.875, which gives an alpha of 11.
            val tempt = (frameCount.toFloat() * rippleSteps.toFloat() / rippleDuration.toFloat())

            if (tempt > 0.6f) {
                paint.alpha = (rippleAlpha.toFloat() - tempt * rippleAlpha.toFloat()).toInt()
            } else {
                paint.alpha = rippleAlpha
            }

            frameCount++

        }
    }

    /**
     * 大小变化的时候，获取最大半径. 最小半径不小于最大半径时重置为0.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The maximum radius is half the larger side, so on a 400x200 view the circle reaches 200
        // and covers the width.
        maxRadius = Math.max(w, h).toFloat() / 2
        if (!(maxRadius > minRadius)) {
            minRadius = 0f
        }
        invalidate()

    }

    /**
     * 设置初始半径
     */
    fun setRediusminOrNull(r: Float) {
        // A radius is accepted only if it is positive and below maxRadius, or if the view has not
        // yet been measured.
        if (r > 0 && (maxRadius <= 0 || maxRadius > r))
            minRadius = r
    }

}
