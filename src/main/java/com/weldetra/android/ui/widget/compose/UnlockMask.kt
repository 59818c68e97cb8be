package com.weldetra.android.ui.widget.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView

/**
 * Defined with a (Context, AttributeSet?) constructor so the view can be inflated from XML
 * layouts.
 */
class UnlockMask(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs, 0) {

    var text by mutableStateOf("")

    /**
     * Held in Compose state so reassigning the handler recomposes Content with the new callback.
     */
    var onClick: () -> Unit by mutableStateOf({})

    @Composable
    override fun Content() {
        // Resolves to the composable function of the same name, not this class.
        UnlockMask(text, onClick)
    }
}
