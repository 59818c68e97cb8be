package com.weldetra.android.ui.homeredesign

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import com.weldetra.android.ui.home.sidebar.DrawerViewModel

class HomeTopNavView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AbstractComposeView(context, attrs) {
    private val isLightMode = mutableStateOf(true)
    private val userInfo = mutableStateOf(DrawerViewModel.UserInfo.UNKNOWN)
    private val isPremium = mutableStateOf(false)

    var onHomeMenuItemClickListener: ((HomeNavMenu) -> Unit)? = null

    /**
     * Skips the write when the value is unchanged.
     */
    fun setIsLightMode(isLightMode: Boolean) {
        if (isLightMode != this.isLightMode.value) {
            this.isLightMode.value = isLightMode
        }
    }

    fun setIsPremium(isPremium: Boolean) {
        this.isPremium.value = isPremium
    }

    fun setUserInfo(newUserInfo: DrawerViewModel.UserInfo) {
        this.userInfo.value = newUserInfo
    }

    /**
     * Reads each state value here, so setters called from View code recompose this content.
     */
    @Composable
    override fun Content() {
        DrawerContent(
            isDarkTheme = !isLightMode.value,
            userInfo = userInfo.value,
            isPremium = isPremium.value,
            onMenuClick = onHomeMenuItemClickListener
        )
    }

    /**
     * Returns the insets unchanged and does not call the superclass, so the default inset handling
     * is skipped.
     */
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        return insets
    }
}
