/*
 * Builds a feed card for a DailyMotion video. init inflates the item layout into this
 * ConstraintLayout, looks up each child view and assembles a DailyMotionVideoItemBinding from
 * them, then sizes the card to full width and content height. The attached flag follows the window
 * attach and detach callbacks, so other code can check whether the card is currently attached to a
 * window.
 */
package com.weldetra.android.video.dailymotion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.weldetra.android.prime.R
import com.weldetra.android.prime.databinding.DailyMotionVideoItemBinding
import timber.log.Timber

class DailyMotionItemCard(context: Context) : ConstraintLayout(context, null, 0) {

    /**
     * True only between onAttachedToWindow and onDetachedFromWindow.
     */
    var attached = false
    val binding: DailyMotionVideoItemBinding

    init {
        // Inflating with this as root adds the layout's views as children of the card, which is
        // why the lookups below can find them.
        LayoutInflater.from(context)
            .inflate(R.layout.daily_motion_video_item, this)
        // Every view of the layout must exist; a missing one fails with its resource name
        fun <T : View> requireView(id: Int): T = findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        val buttonMore = requireView<ImageButton>(R.id.buttonMore)
        val containerAvatar = requireView<SimpleDraweeView>(R.id.containerAvatar)
        val containerProfile = requireView<ConstraintLayout>(R.id.containerProfile)
        val containerTitle = requireView<TextView>(R.id.containerTitle)
        // containerVideo is only checked for presence, because the binding constructor takes no
        // argument for it.
        requireView<ConstraintLayout>(R.id.containerVideo)
        val divider = requireView<View>(R.id.divider)
        val playerContainer = requireView<FrameLayout>(R.id.playerContainer)
        val progressCircular = requireView<ProgressBar>(R.id.progressCircular)
        val videoThumbnail = requireView<ImageView>(R.id.videoThumbnail)
        val viewComments = requireView<TextView>(R.id.viewComments)
        val viewDesc = requireView<TextView>(R.id.viewDesc)
        val viewName = requireView<TextView>(R.id.viewName)
        val viewTopicInfo = requireView<TextView>(R.id.viewTopicInfo)
        val viewVote = requireView<TextView>(R.id.viewVote)
        binding = DailyMotionVideoItemBinding(
            this,
            buttonMore,
            containerAvatar,
            containerProfile,
            containerTitle,
            divider,
            playerContainer,
            progressCircular,
            videoThumbnail,
            viewComments,
            viewDesc,
            viewName,
            viewTopicInfo,
            viewVote)
        // Fills the parent's width and wraps the height, so the card has layout params before any
        // parent assigns its own.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Timber.d("onAttachedToWindow $this")
        attached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
    }

}
