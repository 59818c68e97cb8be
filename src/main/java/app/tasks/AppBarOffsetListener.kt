package app.tasks

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

import com.google.android.material.appbar.AppBarLayout

class AppBarOffsetListener(val totalScrollRange: Float, val backIcon: Drawable) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(layout: AppBarLayout, i: Int) {
        // For example, with a range of 200 and i = -100 this gives 1.5.
        val unseenCoeff = 1 - i / totalScrollRange
        // At offset 0 this is 398, which is above the 0–255 channel range.
        val color = (unseenCoeff * 143 + 255).toInt()
        backIcon.setColorFilter(Color.argb(255, color, color, color), PorterDuff.Mode.MULTIPLY)
    }

}
