/*
 * Holds nullable references to the views of a native ad layout and returns them to the SDK through
 * the interface accessors. M fills them from ids a subclass supplies, then calls
 * onBindAdditionalViews. At that point the title, description, icon, date, secondary and author
 * views are set, but the label and main image fields still hold their previous values, which are
 * null on the first bind. Any accessor called before M, or for an id that is not in the layout,
 * yields null.
 */
package com.weldetra.android.ads.nativo.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import net.sydalor.sdk.ntvadtype.nativead.NtvNativeAdInterface

abstract class NtvNativeAdView : NtvNativeAdInterface, GlowNtvBaseInterface {
    abstract val titleViewId: Int

    abstract val secondaryViewId: Int

    abstract val authorImageViewId: Int

    abstract val descriptionViewId: Int

    abstract val iconViewId: Int

    abstract val adsMoreViewId: Int

    abstract val labelViewId: Int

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

    override fun k(): ImageView? = iconView

    private var mainImageView: ImageView? = null

    override fun M(v: View) {
        adContainerView = v
        titleLabel = v.findViewById(titleViewId)
        descriptionLabel = v.findViewById(descriptionViewId)
        iconView = v.findViewById(iconViewId)
        // The default -1 equals View.NO_ID, for which findViewById returns null, so d() then gives
        // null.
        dateTextView = v.findViewById(dateTextViewId)
        secondaryLabel = v.findViewById(secondaryViewId)
        authorImageView = v.findViewById(authorImageViewId)
        onBindAdditionalViews()
        // logo and main image views have no id, so nothing is found for them
        logoView = v.findViewById(View.NO_ID)
        adLabelView = v.findViewById(labelViewId)
        mainImageView = v.findViewById(View.NO_ID)
    }

    /**
     * Safe calls skip views that were not found. logoView is only ever assigned from View.NO_ID,
     * so in practice only the label view is shown here.
     */
    override fun h() {
        logoView?.visibility = View.VISIBLE
        adLabelView?.visibility = View.VISIBLE
    }

    protected abstract fun onBindAdditionalViews()

    private var logoView: ImageView? = null

    protected var adLabelView: TextView? = null

    override fun C(): View? = adContainerView

}
