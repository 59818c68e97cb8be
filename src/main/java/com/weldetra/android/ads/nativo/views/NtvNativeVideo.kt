/*
 * Binds the views of a native video ad and exposes them as nullable references through the
 * interface accessors: text, images, a TextureView for playback, a poster, an overlay and a
 * progress bar. M first binds the text and image views, then calls onBindVideoViews. Only after
 * that does it set the label, video, poster, overlay, progress bar, main image and mute icon
 * fields, so inside that hook their accessors still return the previous binding, or null the first
 * time. The playback callbacks are empty here, and because overrides stay open, a subclass can
 * fill them in.
 */
package com.weldetra.android.ads.nativo.views

import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import net.sydalor.sdk.ntvadtype.video.NtvVideoAdInterface

abstract class NtvNativeVideo : NtvVideoAdInterface, GlowNtvBaseInterface {
    abstract val titleViewId: Int

    abstract val secondaryViewId: Int

    abstract val authorImageViewId: Int

    abstract val descriptionViewId: Int

    abstract val iconViewId: Int

    abstract val adsMoreViewId: Int

    abstract val labelViewId: Int

    abstract val posterViewId: Int

    abstract val progressBarViewId: Int

    abstract val overlayViewId: Int

    abstract val videoViewId: Int

    /**
     * -1 leaves a slot without a view: a layout that has no such view keeps the default.
     */
    open val dateTextViewId: Int = -1

    open val closeViewId: Int = -1

    open val callToActionViewId: Int = -1

    open val layoutId: Int = -1

    open val adLabelViewId: Int = -1

    private var titleLabel: TextView? = null

    private var descriptionLabel: TextView? = null

    private var secondaryLabel: TextView? = null

    private var dateTextView: TextView? = null

    private var authorImageView: ImageView? = null

    private var iconView: ImageView? = null

    /**
     * Only assigned from View.NO_ID in M, so H() returns null.
     */
    private var muteIconView: ImageView? = null

    private var adContainerView: View? = null

    override fun a(): TextView? = titleLabel

    override fun b(): TextView? = secondaryLabel

    override fun c(): ImageView? = authorImageView

    override fun d(): TextView? = dateTextView

    /**
     * Formats as day/month/year with zero padding, using a new formatter on each call.
     */
    override fun e(date: Date): String {
        val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        return formatter.format(date)
    }

    override fun f(): TextView? = descriptionLabel

    override fun g(): ImageView? = mainImageView

    override fun D(): ImageView? = iconView

    override fun H(): ImageView? = muteIconView

    private var mainImageView: ImageView? = null

    private var videoView: TextureView? = null

    private var progressBar: ProgressBar? = null

    private var posterView: ImageView? = null

    private var overlayImageView: ImageView? = null

    /**
     * Returns null until M has run, or when videoViewId is not in the layout.
     */
    override fun l(): TextureView? = videoView

    override fun n(): ProgressBar? = progressBar

    override fun v(): ImageView? = posterView

    override fun J(): ImageView? = overlayImageView

    override fun M(v: View) {
        adContainerView = v
        titleLabel = v.findViewById(titleViewId)
        descriptionLabel = v.findViewById(descriptionViewId)
        iconView = v.findViewById(iconViewId)
        // The default -1 equals View.NO_ID, for which findViewById returns null.
        dateTextView = v.findViewById(dateTextViewId)
        secondaryLabel = v.findViewById(secondaryViewId)
        authorImageView = v.findViewById(authorImageViewId)
        onBindVideoViews()
        // logo, main image and mute icon views have no id, so nothing is found for them
        logoView = v.findViewById(View.NO_ID)
        labelView = v.findViewById(labelViewId)
        videoView = v.findViewById(videoViewId)
        posterView = v.findViewById(posterViewId)
        overlayImageView = v.findViewById(overlayViewId)
        progressBar = v.findViewById(progressBarViewId)
        mainImageView = v.findViewById(View.NO_ID)
        muteIconView = v.findViewById(View.NO_ID)
    }

    /**
     * Safe calls skip missing views. logoView is only set from View.NO_ID, so only labelView can
     * change here.
     */
    override fun h() {
        logoView?.visibility = View.VISIBLE
        labelView?.visibility = View.VISIBLE
    }

    protected abstract fun onBindVideoViews()

    /**
     * Returns the same container as C().
     */
    override fun w(): View? = adContainerView

    /**
     * Empty by default, so a subclass overrides this to react to the playback event.
     */
    override fun B() {
    }

    override fun E() {
    }

    override fun L() {
    }

    override fun onVideoPlay() {
    }

    override fun onVideoPause() {
    }

    override fun x() {
    }

    private var logoView: ImageView? = null

    protected var labelView: TextView? = null

    override fun C(): View? = adContainerView
}
