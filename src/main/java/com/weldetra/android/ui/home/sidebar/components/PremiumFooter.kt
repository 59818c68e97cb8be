/*
 * Draws the sidebar's 56dp premium footer, choosing a free-user or premium-user layout from a
 * DrawerViewModel.PremiumState. PremiumFooter wraps the chosen theme in a clickable Box that logs
 * an event and then opens a premium page. Each theme layers a full-size background image under a
 * row of a badge, text and an ActionButton. Both themes share ActionButton, which paints its pill
 * either with a gradient brush or with a solid color.
 */
package com.weldetra.android.ui.home.sidebar.components

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.R
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor8 as Sidebar
import com.weldetra.android.ui.home.sidebar.DrawerViewModel
import com.weldetra.log.Blaster

// textColor fills the background when no brush is given; backgroundColor colors the label and the arrow.
@Composable
private fun ActionButton(
  textColor: Color,
  shape: Shape,
  backgroundColor: Color,
  text: String,
  brush: Brush? = null
) {
  // When a brush is given, textColor is not used at all. The two branches otherwise share height,
  // padding, label style and the tinted arrow, so a change to one branch needs the same change in
  // the other.
  if (brush != null) {
    Row(
      verticalAlignment = Alignment.CenterVertically,
      modifier = Modifier
        .height(33.dp)
        .background(brush = brush, shape = shape)
        .padding(start = 10.dp, end = 6.dp)
    ) {
      Text(
        text = text,
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        color = backgroundColor
      )
      // The arrow is tinted with backgroundColor so it matches the label whatever colors the
      // drawable itself holds.
      Image(
        painter = painterResource(id = R.drawable.ic_arrow_right_purple),
        contentDescription = null,
        colorFilter = ColorFilter.tint(backgroundColor)
      )
    }
  } else {
    Row(
      verticalAlignment = Alignment.CenterVertically,
      modifier = Modifier
        .height(33.dp)
        .background(textColor, shape = shape)
        .padding(start = 10.dp, end = 6.dp)
    ) {
      Text(
        text = text,
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        color = backgroundColor
      )
      Image(
        painter = painterResource(id = R.drawable.ic_arrow_right_purple),
        contentDescription = null,
        colorFilter = ColorFilter.tint(backgroundColor)
      )
    }
  }
}

/**
 * The image fills whatever bounds the parent gives and is stretched with FillBounds, so its aspect
 * ratio is not kept.
 */
@Composable
private fun FooterBg(drawableId: Int) {
  Image(
    painter = painterResource(id = drawableId),
    contentDescription = null,
    modifier = Modifier.fillMaxSize(),
    contentScale = ContentScale.FillBounds
  )
}

@Composable
private fun FreeTheme(discount: Int) {
  // The background and the Row are emitted as two separate children of PremiumFooter's Box, so
  // they overlap, with the Row drawn on top because Box draws its children in order.
  FooterBg(drawableId = R.drawable.bg_sidebar_footer_free)
  Row(
    verticalAlignment = Alignment.CenterVertically,
    modifier = Modifier
      .fillMaxWidth()
      .padding(start = 16.dp, top = 9.dp, end = 16.dp, bottom = 9.dp)
      .fillMaxWidth()
  ) {
    PremiumBadgeIcon()
    // weight(1f) lets the title absorb all the width left between the 40dp badge and the button,
    // so the button keeps its natural width.
    Text(
      text = stringResource(id = R.string.sidebar_footer_free_title),
      fontSize = 14.sp,
      fontWeight = FontWeight.SemiBold,
      color = Color.White,
      modifier = Modifier
        .fillMaxWidth()
        .weight(1f)
        .padding(start = 12.dp)
    )
    // A positive discount picks the discount string with the number as its format argument; for
    // example, 30 is passed as 30. A discount of zero or below falls back to the try-it-free text.
    ActionButton(
      textColor = Color.White,
      shape = RoundedCornerShape(33.dp),
      backgroundColor = Sidebar,
      text = if (discount > 0) {
        stringResource(id = R.string.sidebar_footer_discount, discount)
      } else {
        stringResource(id = R.string.sidebar_footer_try_it_free)
      }
    )
  }
}

@Composable
private fun PremiumBadgeIcon() {
  Image(
    painter = painterResource(id = R.drawable.ic_premium_badge_stroke),
    contentDescription = null,
    modifier = Modifier.size(40.dp),
    contentScale = ContentScale.FillBounds
  )
}

@Composable
fun PremiumFooter(
  premiumState: DrawerViewModel.PremiumState,
  modifier: Modifier
) {
  // The context is read during composition and captured by the click lambda, because composition
  // locals can't be read inside the click callback itself.
  val context = LocalContext.current
  Box(
    modifier = modifier
      .clickable {
        // The event is logged on every click, before navigation, whatever the premium state.
        Blaster.logEvent("button_click_sidebar_bottom_premium", null)
        // The same isPremium flag drives both the click target and the theme drawn below, so
        // the footer's look and its destination always agree.
        if (premiumState.isPremium) {
          PremiumManager.openPremiumPage(context, "sidebar")
        } else {
          // Free users go through navigateToPremium with "general" and "sidebar", while premium
          // users get openPremiumPage with only "sidebar".
          PremiumManager.navigateToPremium(
            context,
            "general",
            "sidebar"
          )
        }
      }
      .fillMaxWidth()
      .height(56.dp)
  ) {
    if (premiumState.isPremium) {
      PremiumTheme(renewPeriod = premiumState.renewPeriod)
    } else {
      FreeTheme(discount = premiumState.discount)
    }
  }
}

@Composable
private fun PremiumTheme(renewPeriod: String?) {
  // TextUtils.isEmpty treats null and "" alike, so both pick the title without a renew period.
  val titleResId = if (TextUtils.isEmpty(renewPeriod)) {
    R.string.sidebar_footer_premium_title_no_renew_period
  } else {
    R.string.sidebar_footer_premium_title
  }

  // Matching is exact and case-sensitive. An unlisted non-empty value such as "2months" still
  // selects the title with a period, but it yields null here, so no subtitle line is shown.
  val renewPeriodResId = when (renewPeriod) {
    "1months" -> R.string.sidebar_footer_premium_renew_period_1month
    "3months" -> R.string.sidebar_footer_premium_renew_period_3month
    "6months" -> R.string.sidebar_footer_premium_renew_period_6month
    "12months" -> R.string.sidebar_footer_premium_renew_period_12month
    "lifetime" -> R.string.sidebar_footer_premium_renew_period_lifetime
    else -> null
  }
  // textColor tints the button's label and arrow (it is passed as backgroundColor), while
  // darkRedColor colors both title texts.
  val textColor = Color(0xFF85691D)
  val darkRedColor = Color(0xFFF4DDA2)
  FooterBg(drawableId = R.drawable.bg_sidebar_footer_premium)
  Row(
    verticalAlignment = Alignment.CenterVertically,
    modifier = Modifier
      .fillMaxWidth()
      .padding(start = 16.dp, top = 9.dp, end = 16.dp, bottom = 9.dp)
  ) {
    PremiumBadgeIcon()
    Column(
      modifier = Modifier
        .weight(1f)
        .padding(start = 12.dp)
    ) {
      Text(
        text = stringResource(id = titleResId),
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        color = darkRedColor,
        modifier = Modifier.fillMaxWidth()
      )
      // The second line appears only when the period matched one of the five keys; otherwise the
      // Column holds just the title.
      renewPeriodResId?.let {
        Text(
          text = stringResource(id = it),
          fontSize = 12.sp,
          fontWeight = FontWeight.SemiBold,
          color = darkRedColor,
          modifier = Modifier.fillMaxWidth()
        )
      }
    }

    // Because a gradient brush is passed, the Color.White given as textColor never shows for this
    // button.
    ActionButton(
      textColor = Color.White,
      shape = RoundedCornerShape(33.dp),
      backgroundColor = textColor,
      text = stringResource(id = R.string.sidebar_footer_my_premium),
      brush = Brush.horizontalGradient(
        listOf(
          Color(0xFFF9EABC),
          Color(0xFFF4DEA1)
        )
      )
    )
  }
}
