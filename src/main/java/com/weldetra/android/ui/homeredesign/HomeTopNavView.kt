/*
 * Renders the home screen's top navigation bar, which sits in a View layout but is drawn with
 * Compose. Owning code sets the theme, user info and premium flag through setters. Each setter
 * writes a snapshot state that Content reads, so a change recomposes the bar. Content passes that
 * state, plus the click listener, to DrawerContent. DrawerContent lays out the menu, avatar,
 * search, calendar and premium entries, and reports each tap as a HomeNavMenu value. The top
 * padding is derived from the system bar insets inside Compose, and onApplyWindowInsets returns
 * the insets unchanged.
 */
package com.weldetra.android.ui.homeredesign

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets as ComposeWindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.R
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor2
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor8
import com.weldetra.android.ui.home.sidebar.DrawerViewModel
import com.weldetra.android.ui.widget.compose.UserAvatar

class HomeTopNavView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AbstractComposeView(context, attrs) {
    /**
     * The first three fields are read inside Content, so writing any of them schedules a
     * recomposition of the bar.
     */
    private val isLightMode = mutableStateOf(true)
    private val userInfo = mutableStateOf(DrawerViewModel.UserInfo.UNKNOWN)
    private val isPremium = mutableStateOf(false)

    /**
     * This is read on each composition. If it is null, every tap is ignored through the safe call
     * in DrawerContent.
     */
    var onHomeMenuItemClickListener: ((HomeNavMenu) -> Unit)? = null

    fun setIsLightMode(isLightMode: Boolean) {
        // The value is written only when it changes, so setting the same mode again does not touch
        // the state.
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
     * The insets pass through unchanged. DrawerContent applies the top system bar inset itself as
     * padding.
     */
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        return insets
    }
}

/**
 * Draws one row of navigation controls below the status bar area. onMenuClick receives Drawer,
 * UserAvatar, Search, Calendar or Premium for the matching control.
 */
@Composable
fun DrawerContent(
  isDarkTheme: Boolean,
  userInfo: DrawerViewModel.UserInfo,
  isPremium: Boolean,
  onMenuClick: ((HomeNavMenu) -> Unit)?
) {
  // The background animates between transparent in dark theme and paletteColor8 in light theme,
  // using the default animation spec.
  val backgroundColor by animateColorAsState(
      if (isDarkTheme) Color.Transparent
      else paletteColor8
  )
  // The icons and the calendar label are drawn in paletteColor2 in both themes. The 500 ms tween
  // slows any color change relative to the background's default spec.
  val contentColor by animateColorAsState(
      if (isDarkTheme) paletteColor2
      else paletteColor2,
      tween(500)
  )
  run {
    val insetsPadding = ComposeWindowInsets.systemBars.asPaddingValues()
    // The background is applied before the top padding, so it also fills the area behind the
    // status bar, while the row starts below it.
    Box(
        modifier = Modifier
            .background(
                color = backgroundColor,
                shape = RectangleShape
            )
            .padding(top = insetsPadding.calculateTopPadding()),
        contentAlignment = Alignment.TopStart
    ) {
      // The row is fixed at 56 dp high, and every child is centered vertically within it.
      Row(
          modifier = Modifier
              .fillMaxWidth()
              .height(56.dp)
              .padding(
                  start = 12.dp,
                  end = 10.dp
              ),
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.Start
      ) {
        Image(
            painter = painterResource(id = R.drawable.ic_nav_menu),
            contentDescription = null,
            modifier = Modifier
                .size(28.dp)
                .clickable { onMenuClick?.invoke(HomeNavMenu.Drawer) },
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(contentColor)
        )
        // The clickable modifier comes after the 8 dp start padding, so that gap is not part of
        // the avatar's tap area.
        Box(
            modifier = Modifier
                .height(32.dp)
                .padding(start = 8.dp)
                .clickable { onMenuClick?.invoke(HomeNavMenu.UserAvatar) },
            contentAlignment = Alignment.TopStart
        ) {
          UserAvatar(
              userInfo.userId,
              userInfo.userName,
              userInfo.userAvatar,
              modifier = Modifier
                  .size(32.dp)
                  .align(Alignment.Center),
              size = 32f
          )
          // The 12 dp premium badge sits at the avatar's bottom-end corner, pushed 4 dp down so it
          // overlaps the lower edge.
          if (isPremium) {
            Image(
                painter = painterResource(id = R.drawable.ic_badge_premium_bordered),
                contentDescription = null,
                modifier = Modifier
                    .size(12.dp)
                    .offset(y = 4.dp)
                    .align(Alignment.BottomEnd),
                contentScale = ContentScale.FillWidth
            )
          }
        }

        // The weighted spacer takes all the leftover width. That keeps the menu and avatar at the
        // start and pushes search, calendar and premium to the end.
        Spacer(modifier = Modifier.weight(1f))

        Image(
            painter = painterResource(id = R.drawable.ic_home_search),
            contentDescription = null,
            modifier = Modifier
                .size(28.dp)
                .clickable { onMenuClick?.invoke(HomeNavMenu.Search) },
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(contentColor)
        )
        // The 16 dp and 19 dp padding is applied before clickable, so those margins sit outside
        // the calendar's tap area. The icon and the "period" label share one target.
        Row(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 19.dp
                )
                .clickable { onMenuClick?.invoke(HomeNavMenu.Calendar) },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start

        ) {
          Image(
              painter = painterResource(id = R.drawable.ic_calender_28dp),
              contentDescription = null,
              modifier = Modifier.size(28.dp),
              contentScale = ContentScale.FillBounds,
              colorFilter = ColorFilter.tint(contentColor)
          )
          Text(
              text = stringResource(id = R.string.period),
              modifier = Modifier.padding(start = 2.dp),
              color = contentColor,
              fontSize = 16.sp,
              fontWeight = FontWeight.W500
          )
        }
        Image(
            painter = painterResource(id = R.drawable.ic_nav_premium),
            contentDescription = null,
            modifier = Modifier
                .size(28.dp)
                .clickable { onMenuClick?.invoke(HomeNavMenu.Premium) },
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(contentColor)
        )
      }
    }
  }
}
