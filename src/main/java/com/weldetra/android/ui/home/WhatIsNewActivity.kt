/*
 * Shows a one-page what's-new screen built with Compose. A full-size background image sits under a
 * top column that holds a glow image, a greeting with the user's first name and two centered text
 * lines. A pill-shaped button is pinned to the bottom of the screen. An impression event is logged
 * when the activity is created, and tapping the button logs a click event and closes the activity.
 */
package com.weldetra.android.ui.home

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.R
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.ui.home.bottomsheetlog.BottomSheetLogColor
import com.weldetra.log.Blaster

class WhatIsNewActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // setContent makes renderContent the root of the activity's UI, in place of an XML layout.
    setContent { renderContent() }

    // Because this is logged in onCreate, it fires each time the activity is created, not on each
    // recomposition.
    Blaster.logEvent("page_impression_what_is_new", "target_type", "home_redesign")
  }

  @Composable
  fun renderContent() {
    // Read inside the composable, so this lookup runs again on every recomposition of
    // renderContent.
    val userPrefs = UserPrefs.getInstance(this)
    // Box stacks its children in order: the background first, then the column over it, then the
    // button last, so the button draws on top.
    Box(modifier = Modifier.fillMaxSize()) {
      Image(
          painter = painterResource(id = R.drawable.whats_new_bg),
          contentDescription = "bg",
          modifier = Modifier.fillMaxSize()
      )
     // The column fills only the width and starts at the top, so it does not push the bottom
     // button out of place.
     Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
     ) {
       Image(
           painter = painterResource(id = R.drawable.brand_new_glow),
           contentDescription = "brand new glow",
           modifier = Modifier.fillMaxWidth(),
           contentScale = ContentScale.FillWidth
       )
       Spacer(modifier = Modifier.height(16.dp))

       Text(
           modifier = Modifier.padding(horizontal = 24.dp),
           text = "Hi, ${userPrefs.firstName}!",
           style = TextStyle(fontWeight = FontWeight.Bold, fontSize = 32.sp, color = Color(0xFF333333))
       )
       Spacer(modifier = Modifier.height(18.dp))
       Text(
           modifier = Modifier
             .fillMaxWidth()
             .padding(horizontal = 24.dp),
           text = stringResource(id = R.string.whats_new_for_tutorial1),
           style = TextStyle(
               fontWeight = FontWeight.Medium,
               fontSize = 20.sp,
               color = Color(0xFF333333),
               textAlign = TextAlign.Center,
               lineHeight = 28.sp,
           ),
       )
       Spacer(modifier = Modifier.height(12.dp))
       Text(
           modifier = Modifier
             .fillMaxWidth()
             .padding(horizontal = 24.dp),
           text = stringResource(id = R.string.whats_new_for_tutorial2),
           style = TextStyle(
               fontWeight = FontWeight.Medium,
               fontSize = 20.sp,
               color = Color(0xFF333333),
               textAlign = TextAlign.Center,
               lineHeight = 28.sp,
           ),
       )
     }

      // Modifier order decides the look. The outer 16dp padding leaves a margin outside the
      // background. RoundedCornerShape(50) rounds each corner by half the height, which gives the
      // pill shape. The 13dp vertical padding inside the background sets the button height, and
      // align pins the button to the bottom center of the Box.
      Text(
          modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp, 16.dp)
            .background(BottomSheetLogColor, shape = RoundedCornerShape(50))
            .padding(vertical = 13.dp)
            .align(Alignment.BottomCenter)
            .clickable {
              Blaster.logEvent("button_click_what_is_new", "target_type", "home_redesign")
              // The click is logged before finish ends this activity.
              finish()
            },
          text = "Start Exploring!",
          style = TextStyle(
              color = Color.White,
              fontSize = 18.sp,
              fontWeight = FontWeight.Bold,
              textAlign = TextAlign.Center,
          )
      )
    }
  }
}
