package com.weldetra.android.event

import android.view.View

/** Posted when a go-premium control, [view], is pressed. */
class PremiumButtonPressEvent(val view: View)
