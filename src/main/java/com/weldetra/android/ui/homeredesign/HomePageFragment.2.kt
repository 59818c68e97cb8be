package com.weldetra.android.ui.homeredesign

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.weldetra.android.R
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.ui.editor.buildImageRequest
import com.weldetra.android.ui.editor.createImageLoader
import com.weldetra.android.ui.home.compose.smartcard.logcard.captionStyle
import com.weldetra.android.ui.home.compose.smartcard.logcard.titleStyle
import kotlinx.coroutines.delay

@Composable
fun WelcomeAnimation() {
    // Plain remember, not rememberSaveable: a configuration change rebuilds this state as false
    // and replays the whole effect.
    val showWelcome = remember {
        mutableStateOf(false)
    }

    // Read at each composition and not observed, so a later prefs change only takes effect on
    // recomposition.
    val trying =
        UserPrefs.get(LocalContext.current).isTryingOrUnset

    // Shows the overlay once for four seconds, then hides it again.
    LaunchedEffect(key1 = Unit) {
        // The flag starts false so AnimatedVisibility sees a change and runs fadeIn; starting true
        // would show the overlay with no enter animation.
        showWelcome.value = true
        delay(4000)
        showWelcome.value = false
    }

    AnimatedVisibility(visible = showWelcome.value, enter = fadeIn(), exit = fadeOut()) {
        // Box stacks its children: the image is drawn first and the text column on top of it, both
        // over the 70% black scrim.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.7f)),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = rememberAsyncImagePainter(
                    buildImageRequest(R.drawable.fireworks),
                    imageLoader = createImageLoader(),
                ),
                contentDescription = "welcome gif",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 45.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.tutorial_welcome),
                    style = titleStyle.copy(fontSize = 24.sp)
                )
                Spacer(modifier = Modifier.height(20.dp))
                // Full width lets TextAlign.Center centre each wrapped line; the title wraps its
                // content and relies on CenterHorizontally.
                Text(
                    text = stringResource(
                        if (trying) R.string.tutorial_welcome_ttc
                        else R.string.tutorial_welcome_nttc
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    style = captionStyle.copy(fontSize = 20.sp, textAlign = TextAlign.Center)
                )

            }
        }
    }
}
