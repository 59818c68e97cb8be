/*
 * Hosts the drawer's Compose UI inside a classic Android View. Content reads the drawer's state
 * from the DrawerViewModel's LiveData streams and passes it all to drawerContent. Until each
 * stream emits, its given default value is used.
 */
package com.weldetra.android.ui.home.sidebar

import android.content.Context
import android.util.AttributeSet
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weldetra.android.ui.home.sidebar.DrawerViewModel.AppPurpose
import com.weldetra.android.ui.home.sidebar.DrawerViewModel.PremiumState
import com.weldetra.android.ui.home.sidebar.DrawerViewModel.UserInfo

/**
 * The (Context, AttributeSet?) constructor lets layout inflation create this view. It passes 0 as
 * the default style attribute.
 */
class NavDrawerView(
  context: Context,
  attrs: AttributeSet?
): AbstractComposeView(context, attrs, 0) {

  @Composable
  override fun Content() {
    // viewModel() returns the DrawerViewModel scoped to the nearest ViewModelStoreOwner, so its
    // state outlives recomposition.
    val viewModel: DrawerViewModel = viewModel()
    val userGoal by viewModel.userInfoView.observeAsState(UserInfo.UNKNOWN)
    val premiumState by viewModel.premiumState.observeAsState(PremiumState.EMPTY)
    val appPurpose by viewModel.appPurposeView.observeAsState(AppPurpose.DEFAULT)
    // There is no default here, so this stays null until the first response arrives.
    val dfpAdUnitIdResponse by viewModel.dfpAdUnitIdResponseView.observeAsState()
    // The open flag is taken from premiumStatus and is false until that emits.
    val isDrawerOpen by viewModel.premiumStatus.observeAsState(false)
    MaterialTheme {
      // adRequestConfig stays null until a response exists. The !! is reached only after the ?.
      // call has seen a non-null response.
      val adRequestConfig = dfpAdUnitIdResponse?.createAdRequestConfig(
        "me page:${dfpAdUnitIdResponse!!.adUnitId}",
        true
      )
      drawerContent(
        userInfo = userGoal,
        premiumState = premiumState,
        appPurpose = appPurpose,
        featureConfig = viewModel.featureConfig,
        adRequestConfig,
        isDrawerOpen
      )
    }
  }
}
