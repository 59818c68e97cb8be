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

/**
 * Base for Nativo video ads. It uses the same nullable binding as NtvNativeAdView, plus the video,
 * poster, overlay and progress views.
 */
abstract class NtvNativeVideo : NtvVideoAdInterface, GlowNtvBaseInterface {
    abstract fun getTitleViewId(): Int

    abstract fun getSecondaryViewId(): Int

    abstract fun getDateTextViewId(): Int

    abstract fun getAuthorImageViewId(): Int

    abstract fun getDescriptionViewId(): Int

    abstract fun getIconViewId(): Int

    abstract fun getCloseViewId(): Int

    abstract fun getAdsMoreViewId(): Int

    abstract fun getLabelViewId(): Int

    abstract fun getPosterViewId(): Int

    abstract fun getProgressBarViewId(): Int

    abstract fun getOverlayViewId(): Int

    abstract fun getVideoViewId(): Int

    private var titleLabel: TextView? = null

    private var descriptionLabel: TextView? = null

    private var secondaryLabel: TextView? = null

    private var dateTextView: TextView? = null

    private var authorImageView: ImageView? = null

    private var iconView: ImageView? = null

    private var muteIconView: ImageView? = null

    private var adContainerView: View? = null

    override fun a(): TextView? = titleLabel

    override fun b(): TextView? = secondaryLabel

    override fun c(): ImageView? = authorImageView

    override fun d(): TextView? = dateTextView

    /**
     * Same dd/MM/yyyy format as the native ad view, with US locale.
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

    override fun l(): TextureView? = videoView

    override fun n(): ProgressBar? = progressBar

    override fun v(): ImageView? = posterView

    override fun J(): ImageView? = overlayImageView

    /**
     * onBindVideoViews runs before labelView and the video-specific views are looked up. Those
     * fields are still null during the hook, or left over from an earlier bind.
     */
    override fun M(v: View) {
        adContainerView = v
        titleLabel = v.findViewById(getTitleViewId())
        descriptionLabel = v.findViewById(getDescriptionViewId())
        iconView = v.findViewById(getIconViewId())
        dateTextView = v.findViewById(getDateTextViewId())
        secondaryLabel = v.findViewById(getSecondaryViewId())
        authorImageView = v.findViewById(getAuthorImageViewId())
        onBindVideoViews()
        // logo, main image and mute icon views have no id, so nothing is found for them
        logoView = v.findViewById(View.NO_ID)
        labelView = v.findViewById(getLabelViewId())
        videoView = v.findViewById(getVideoViewId())
        posterView = v.findViewById(getPosterViewId())
        overlayImageView = v.findViewById(getOverlayViewId())
        progressBar = v.findViewById(getProgressBarViewId())
        mainImageView = v.findViewById(View.NO_ID)
        muteIconView = v.findViewById(View.NO_ID)
    }

    /**
     * Only views that were found are made visible. logoView is always null here, so only the label
     * can change.
     */
    override fun h() {
        logoView?.visibility = View.VISIBLE
        labelView?.visibility = View.VISIBLE
    }

    protected abstract fun onBindVideoViews()

    /**
     * Returns the same container as C.
     */
    override fun w(): View? = adContainerView

    /**
     * These overrides are deliberately empty in this base class. Subclasses may override them to
     * react.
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
