/*
 * Shows a full-width promo image that logs an impression and, on tap, logs a click, then opens the
 * nurture app if its package is installed or sends the user to install it.
 */
package com.weldetra.android.ui.home.sidebar.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.weldetra.android.R
import com.weldetra.android.prima.App
import com.weldetra.android.prime.utils.IntentUtil
import com.weldetra.android.utils.IntentUtils
import com.weldetra.log.Blaster

@Composable
fun DorreNexPromo() {
  // Called during composition, so this impression event fires on every recomposition, not once per
  // display.
  Blaster.logEvent("page_impression_baby_registry_morepage_card", null)
  val context = LocalContext.current
  val painter = painterResource(R.drawable.br_promo_card_2_2)
  Image(
      modifier = Modifier
          .fillMaxWidth()
          .clickable {
            Blaster.logEvent("button_click_baby_registry_morepage_card", null)
            val app = App.KAYLEE
            // Open the registry in the nurture app if installed, otherwise go get the app
            if (IntentUtil.isPackageInstalled(context, "com.weldetra.android.nurture")) {
              IntentUtils.openNurtureApp(
                  context, "glow_app_morepage_registry_promo_card"
              )
            } else {
              IntentUtils.installNurtureApp(context)
            }
          },
      painter = painter,
      contentDescription = null,
      contentScale = ContentScale.FillWidth,
  )
}
