/*
 * Shows a full-width MorePageAds view for a non-null config, and drops it once the ad reports no
 * fill through the shared, remembered showCard flag.
 */
package com.weldetra.android.ui.home.sidebar.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.weldetra.android.ads.AdRequestConfig
import com.weldetra.android.ui.ads.dfp.MorePageAds

@Composable
fun AdsView(visible: Boolean, config: AdRequestConfig?) {
  // Survives recomposition and starts true so the view exists to try a fill; nothing here sets it
  // back to true afterwards.
  val showCard = remember { mutableStateOf(true) }
  if (config != null && showCard.value) {
    val modifier = Modifier.fillMaxWidth()
    AndroidView(
        factory = { context ->
          MorePageAds(context).apply {
            // Hide the card when no ad could be filled
            onFillStateChangedListener = object : MorePageAds.OnFillStateChangedListener {
              override fun onFillStateChanged(isFilled: Boolean) {
                showCard.value = isFilled
              }
            }
          }
        }, modifier = modifier,
        update = {
          if (visible) {
            it.startAnimation()
            it.pauseAnimation()
            it.setData(config)
          }
        }
    )
  }
}
