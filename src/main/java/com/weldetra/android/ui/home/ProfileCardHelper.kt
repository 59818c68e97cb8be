/*
 * Drives two profile cards, a basic and a premium variant, plus a third premium-only view, and
 * fills all of them from the same UserPrefs profile. The constructor passes one shared
 * ValueAnimator, whose updates go to a CardFlipUpdateListener, to the click listeners of both
 * cards. It then binds content once. updateCards builds a change key from the profile fields and
 * rebinds only when that key differs from the last one bound. It hands the two card variants to
 * bindHolder and fills the premium-only view inline. Avatars load through one Picasso instance,
 * and any pending request on the target view is cancelled first.
 */
package com.weldetra.android.ui.home

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import cardanimation.CardFlipUpdateListener
import cardanimation.CardSelectClickListener
import com.weldetra.android.R
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.trion.utils.ImageHelper
import com.squareup.picasso.Picasso
import profileclick.ProfileAvatarClickListener

class ProfileCardHelper(
    normalCard: CardView,
    premiumCard: CardView,
    premiumOnlyView: View,
    val context: Context
) {

    val resources: Resources = context.getResources()
    /**
     * Holds the last change key that updateCards bound; a rebind happens only when a freshly built
     * key differs from it.
     */
    var lastProfileKey: String = ""
    val normalHolder: ProfileCardViewHolder = ProfileCardViewHolder(normalCard)
    val premiumHolder: ProfileCardViewHolder = ProfileCardViewHolder(premiumCard)
    val premiumOnlyHolder: PremiumOnlyCardViewHolder = PremiumOnlyCardViewHolder(premiumOnlyView)
    /**
     * One dp in pixels; the other sizes here are multiples of it, e.g. slideDistance is 100 dp.
     */
    val dpUnit: Float = PixelUtils.dpToPx(1, resources)
    val slideDistance: Float = 100 * dpUnit
    val picasso: Picasso = Picasso.with(context)
    val userPrefs: UserPrefs = UserPrefs.getInstance(context)

    init {
        val xStart = 0 * dpUnit
        // With xStart at 0, xEnd is half of 280 dp, which is 140 dp. yEnd is then 60 - 140 = -80
        // dp, rotateEnd is 180 - 140 = 40 dp, and the horizontal value passed below is 100 - 140 =
        // -40 dp, all scaled by dpUnit.
        val xEnd = (280 * dpUnit - xStart) / 2
        val yStart = 60 * dpUnit
        val yEnd = yStart - xEnd - xStart
        val rotateEnd: Float = 180 * dpUnit - xEnd
        val explode = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(
                CardFlipUpdateListener(
                    normalCard,
                    0f,
                    rotateEnd,
                    premiumCard,
                    this@ProfileCardHelper,
                    slideDistance - xEnd - xStart,
                    yStart,
                    yEnd
                )
            )
        }

        // Both cards share the same animator, so a tap on either drives one animation. The two
        // listeners differ only in which card is passed first and in the trailing index: 0 for
        // premium and 1 for normal.
        premiumCard.setOnClickListener(
            CardSelectClickListener(
                premiumCard,
                normalCard,
                explode,
                this,
                0
            )
        )
        normalCard.setOnClickListener(
            CardSelectClickListener(
                normalCard,
                premiumCard,
                explode,
                this,
                1
            )
        )
        // Property initializers above run in declaration order before this init block, so dpUnit,
        // the holders, picasso and userPrefs are ready when this first bind runs; keep the call
        // after them.
        updateCards()
    }

    /**
     * Rebinds all three views from UserPrefs when the profile has changed. The created date is not
     * part of the key, so a change to it alone does not trigger a rebind.
     */
    fun updateCards() {
        // Rebind only when one of the displayed profile fields has changed
        val key = (userPrefs.fullName ?: "null") +
            "," + (userPrefs.profileImageUrl ?: "null") +
            "," + (userPrefs.getString2("bio", null) ?: "null") +
            "," + (userPrefs.getString2("location", null) ?: "null")
        // Missing fields become the text "null" joined by commas, e.g. a name "A" with nothing
        // else set gives "A,null,null,null".
        if (lastProfileKey != key) {
            bindHolder(normalHolder, false, userPrefs)
            bindHolder(premiumHolder, true, userPrefs)
            val nameText = premiumOnlyHolder.nameText
            val bioText = premiumOnlyHolder.bioText
            val locationText = premiumOnlyHolder.locationText
            val memberSinceText = premiumOnlyHolder.memberSinceText
            val avatarImage = premiumOnlyHolder.avatarImage
            nameText.text = userPrefs.fullName
            // A vertical gradient from y 0 to 20 dp; CLAMP keeps the end color for any text drawn
            // below 20 dp. The same shader object is shared by the name and bio paints.
            val shader: Shader = LinearGradient(
                0f,
                0f,
                0f,
                PixelUtils.dpToPx(20, resources),
                intArrayOf(-0x20816, -0x25355b),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP
            )
            nameText.paint.shader = shader
            bioText.paint.shader = shader
            val bio = userPrefs.getString2("bio", null)
            // TextUtils.isEmpty treats null and empty text alike, so a missing bio hides the view
            // with GONE and frees its space; location is handled the same way.
            if (!TextUtils.isEmpty(bio)) {
                bioText.visibility = View.VISIBLE
                bioText.text = bio
            } else {
                bioText.visibility = View.GONE
            }
            val location = userPrefs.getString2("location", null)
            if (!TextUtils.isEmpty(location)) {
                locationText.visibility = View.VISIBLE
                locationText.text = location
            } else {
                locationText.visibility = View.GONE
            }
            val memberSince = userPrefs.createdDate
            memberSinceText.text = resources.getString(
                R.string.user_profile_member_since,
                memberSince.formatForUi(context)
            )
            // Cancelling first stops an earlier, slower request for this view from overwriting the
            // new image when it finishes.
            picasso.cancelRequest(avatarImage)
            val avatarUrl = userPrefs.profileImageUrl
            // This is 1 dp truncated to whole pixels, e.g. 2 at a density of 2.75.
            val avatarRoundingRadius = dpUnit.toInt()
            if (!TextUtils.isEmpty(avatarUrl)) {
                picasso.load(avatarUrl).apply {
                    placeholder(R.drawable.drawer_default_user)
                    fit()
                    transform(ImageHelper.RoundWhiteBorderTransformation(avatarRoundingRadius, -0x1f1f20))
                    centerCrop()
                    into(avatarImage, null)
                }
            } else {
                // Without a URL, the default drawable still goes through Picasso, so it gets the
                // same fit, border transformation and crop as a downloaded avatar.
                picasso.load(R.drawable.drawer_default_user).apply {
                    fit()
                    transform(ImageHelper.RoundWhiteBorderTransformation(avatarRoundingRadius, -0x1f1f20))
                    centerCrop()
                    into(avatarImage, null)
                }
            }
            // The listener is set again on every rebind and replaces the previous one.
            avatarImage.setOnClickListener(ProfileAvatarClickListener(this))
            // The key is stored only after binding finishes, so the next call compares against
            // what is now shown.
            lastProfileKey = key
        }
    }

    /**
     * Fills one card variant with the same profile text and avatar steps as the premium-only view,
     * then uses isPremium to choose the background, tag, status label and premium icon visibility.
     * Unlike that view, it sets no gradient shader on the text.
     */
    fun bindHolder(holder: ProfileCardViewHolder, isPremium: Boolean, userPrefs: UserPrefs) {
        holder.nameText.text = userPrefs.fullName
        val bio = userPrefs.getString2("bio", null)
        if (!TextUtils.isEmpty(bio)) {
            holder.bioText.visibility = View.VISIBLE
            holder.bioText.text = bio
        } else {
            holder.bioText.visibility = View.GONE
        }
        val location = userPrefs.getString2("location", null)
        if (!TextUtils.isEmpty(location)) {
            holder.locationText.visibility = View.VISIBLE
            holder.locationText.text = location
        } else {
            holder.locationText.visibility = View.GONE
        }
        val memberSince = userPrefs.createdDate
        holder.memberSinceText.text = resources.getString(
            R.string.user_profile_member_since,
            memberSince.formatForUi(context)
        )
        picasso.cancelRequest(holder.avatarImage)
        val avatarUrl = userPrefs.profileImageUrl
        val avatarRoundingRadius = dpUnit.toInt()
        if (!TextUtils.isEmpty(avatarUrl)) {
            picasso.load(avatarUrl).apply {
                placeholder(R.drawable.drawer_default_user)
                fit()
                transform(ImageHelper.RoundWhiteBorderTransformation(avatarRoundingRadius, -0x1f1f20))
                centerCrop()
                into(holder.avatarImage, null)
            }
        } else {
            picasso.load(R.drawable.drawer_default_user).apply {
                fit()
                transform(ImageHelper.RoundWhiteBorderTransformation(avatarRoundingRadius, -0x1f1f20))
                centerCrop()
                into(holder.avatarImage, null)
            }
        }
        if (!isPremium) {
            holder.backgroundImage.setImageResource(R.drawable.bg_profile_free)
            holder.tagImage.setImageResource(R.drawable.tag_profile_basic)
            holder.activeStatusLabel.setImageResource(R.drawable.label_profile_unlock)
            holder.premiumAvatarIcon.visibility = View.GONE
        } else {
            holder.backgroundImage.setImageResource(R.drawable.bg_profile_premium)
            holder.tagImage.setImageResource(R.drawable.tag_profile_premium)
            holder.activeStatusLabel.setImageResource(R.drawable.label_profile_lock)
            holder.premiumAvatarIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Looks up the shared text and image views once by ID under rootView. Each ID is expected in
     * the inflated layout. The class is open so that ProfileCardViewHolder can add the card-only
     * views.
     */
    open inner class PremiumOnlyCardViewHolder(rootView: View) {
        val nameText: TextView = rootView.findViewById(R.id.nameTextView)
        val bioText: TextView = rootView.findViewById(R.id.bioTextView)
        val locationText: TextView = rootView.findViewById(R.id.locationTextView)
        val memberSinceText: TextView = rootView.findViewById(R.id.memberSinceTextView)
        val premiumAvatarIcon: ImageView = rootView.findViewById(R.id.premiumAvatarIcon)
        val avatarImage: ImageView = rootView.findViewById(R.id.avatarImageView)
        val tagImage: ImageView = rootView.findViewById(R.id.tagImageView)
    }

    /**
     * Adds the status label and background image, which bindHolder swaps between the basic and
     * premium variants.
     */
    inner class ProfileCardViewHolder(rootView: View) : PremiumOnlyCardViewHolder(rootView) {
        val activeStatusLabel: ImageView = rootView.findViewById(R.id.activeStatusLabel)
        val backgroundImage: ImageView = rootView.findViewById(R.id.backgroundImageView)
    }

    companion object
}
