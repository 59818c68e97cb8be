/*
 * Base activity that plays a Material container-transform shared-element transition on its content
 * root, both when it enters and when it returns. The content view gets the transition name
 * sharedElementName, so the launching screen must give its view that same name. All of this setup
 * happens before super.onCreate.
 */
package com.weldetra.android.ui

import android.os.Bundle
import android.view.View
import android.view.Window
import com.weldetra.android.trion.base.BaseActivity
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback

open class MaterialTransFormActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features have to be requested before any content is added, so this runs before
        // super.onCreate and before a subclass sets its content.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        val decor: View = findViewById(android.R.id.content)
        decor.transitionName = sharedElementName
        setEnterSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        window.sharedElementEnterTransition =
            MaterialContainerTransform().apply {
                addTarget(android.R.id.content)
                // The enter transform lasts 300 ms; the return transform below is shorter at 250
                // ms.
                duration = 300L
            }

        window.sharedElementReturnTransition =
            MaterialContainerTransform().apply {
                addTarget(android.R.id.content)
                duration = 250L
            }

        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * The launching screen's shared view must use this same transition name for the two views
         * to pair up.
         */
        const val sharedElementName: String = "share_element_container"
    }
}
