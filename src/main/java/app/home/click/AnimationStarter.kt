/*
 * A Runnable that starts the given AnimationDrawable when it runs. Kind 0 calls start directly;
 * other kinds hand it to SymptomAndMoodCard.startFrameAnimation.
 */
package app.home.click

import android.graphics.drawable.AnimationDrawable
import com.weldetra.android.ui.insightv2.card.SymptomAndMoodCard

class AnimationStarter(private val animationDrawable: AnimationDrawable, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> animationDrawable.start()
            else -> SymptomAndMoodCard.startFrameAnimation(animationDrawable)
        }
    }

}
