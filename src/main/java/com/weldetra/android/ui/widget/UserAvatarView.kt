/*
 * Hosts the Compose UserAvatar inside a classic view hierarchy. Callers change userId, name or
 * imageUrl, and the avatar recomposes because Content reads them as snapshot state.
 */
package com.weldetra.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import com.weldetra.android.ui.widget.compose.UserAvatar

class UserAvatarView(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs, 0) {

    val userId = mutableStateOf(0L)
    val name = mutableStateOf("")
    val imageUrl = mutableStateOf<String?>(null)

    @Composable
    override fun Content() {
        // remember keeps the same state objects across recompositions, and reading .value below
        // subscribes Content to later changes.
        val currentUserId = remember { userId }
        val currentName = remember { name }
        val currentImageUrl = remember { imageUrl }
        UserAvatar(
            currentUserId.value,
            currentName.value,
            currentImageUrl.value,
            Modifier.fillMaxSize(),
            32f
        )
    }
}
