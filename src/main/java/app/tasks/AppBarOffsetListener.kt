package app.tasks

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

import com.google.android.material.appbar.AppBarLayout

class AppBarOffsetListener(val totalScrollRange: Float, val backIcon: Drawable) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(layout: AppBarLayout, i: Int) {
        // For example, with a range of 200 and i = -100 this gives 0.5.
        val unseenCoeff = -i / totalScrollRange
        // At offset 0 this is 255, and at a full collapse it is 112.
        val color = (255 - unseenCoeff * 143).toInt()
        backIcon.setColorFilter(Color.argb(255, color, color, color), PorterDuff.Mode.MULTIPLY)
    }

}
