/*
 * Lays out the drawer as a Box with three layers: a scrolling column of goal, promo, app-family,
 * ads and action sections; a white header column with the user profile drawn over its top; and an
 * optional premium footer pinned to the bottom. Spacers at both ends of the scrolling column leave
 * room under those overlays. The caller passes in all state. When isDrawerOpen turns false, the
 * list scrolls back to the top.
 */
@file:JvmName("NavDrawerViewKt")

package com.weldetra.android.ui.home.sidebar

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.weldetra.android.ads.AdRequestConfig
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor4
import com.weldetra.android.ui.home.sidebar.DrawerViewModel.AppPurpose
import com.weldetra.android.ui.home.sidebar.DrawerViewModel.FeatureConfig
import com.weldetra.android.ui.home.sidebar.DrawerViewModel.PremiumState
import com.weldetra.android.ui.home.sidebar.DrawerViewModel.UserInfo
import com.weldetra.android.ui.home.sidebar.components.ActionListSection
import com.weldetra.android.ui.home.sidebar.components.AdsView
import com.weldetra.android.ui.home.sidebar.components.GlowAppFamilySection
import com.weldetra.android.ui.home.sidebar.components.DorreNexPromo
import com.weldetra.android.ui.home.sidebar.components.userGoalSection
import com.weldetra.android.ui.home.sidebar.components.UserProfileSection
import com.weldetra.android.ui.home.sidebar.components.PremiumFooter

@Composable
fun drawerContent(
  userInfo: UserInfo,
  premiumState: PremiumState,
  appPurpose: AppPurpose,
  featureConfig: FeatureConfig,
  adRequestConfig: AdRequestConfig?,
  isDrawerOpen: Boolean
) {
  // The scroll state is kept across recompositions, so the offset would otherwise survive closing
  // and reopening.
  val scrollState = rememberScrollState()
  // Scroll back to the top once the drawer is closed
  LaunchedEffect(isDrawerOpen) {
    if (!isDrawerOpen) {
      // The key makes this run on the first composition and on every change of isDrawerOpen.
      // Scrolling by minus the full range always lands at 0, because the offset is clamped and
      // can't go below 0.
      scrollState.scrollBy((0 - scrollState.maxValue).toFloat())
    }
  }

  Box(contentAlignment = Alignment.TopCenter) {
    Column(
      modifier = Modifier.verticalScroll(scrollState),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {

      // This leaves space at the top of the list, which the header Column later in the same Box
      // covers.
      Spacer(modifier = Modifier
        .fillMaxWidth()
        .height(95.dp))

      userGoalSection(
        userInfo.isMom,
        appPurpose.isInMiscarriage,
        appPurpose.purpose
      )

      // The promo is shown only when purpose equals 2.
      if (appPurpose.purpose == 2) {
        DorreNexPromo()
      }

      Divider(color = paletteColor4)

      GlowAppFamilySection(appPurpose.purpose)
      Divider(color = paletteColor4)
      Spacer(modifier = Modifier.height(8.dp))

      // Ads appear only for non-premium users. The open flag is passed on to AdsView.
      if (!premiumState.isPremium) {
        AdsView(isDrawerOpen, adRequestConfig)
      }

      ActionListSection(
        userInfo.isEmailVerified,
        userInfo.healthProfileCompleteRate,
        userInfo,
        featureConfig
      )

      // This bottom space lets the last actions scroll clear of the footer that can be pinned over
      // the list. It is added even when the footer is hidden.
      Spacer(modifier = Modifier
        .fillMaxWidth()
        .height(56.dp))
    }

    // This is drawn after the scrolling column, so it stays fixed on top of it. The white
    // background hides items that scroll beneath it.
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .align(Alignment.TopCenter)
        .background(Color.White),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      UserProfileSection(userInfo, premiumState.isPremium)
      Divider(color = paletteColor4)
    }

    if (featureConfig.isPREnabled) {
      // Aligning to BottomCenter pins the footer to the bottom of the Box, over the scrolling
      // list.
      PremiumFooter(premiumState, modifier = Modifier.align(Alignment.BottomCenter))
    }
  }
}
