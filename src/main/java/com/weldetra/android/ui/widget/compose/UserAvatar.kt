/*
 * Draws a circular user avatar. When a URL is given it loads the remote image with Coil. Otherwise
 * it shows initials on a tinted circle chosen from the user id, or a stock picture when the name
 * yields no initials. The initials view writes its own laid-out width into state and derives the
 * inner circle and font size from it, so it scales to whatever size the modifier imposes.
 */
package com.weldetra.android.ui.widget.compose

import android.text.TextUtils

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.transition.CrossfadeTransition

import com.weldetra.android.R

import kotlin.math.sqrt

/**
 * size only reaches the initials path; in the image path the modifier alone sets the size.
 */
@Composable
fun UserAvatar(userId: Long, userName: String, imageUrl: String?, modifier: Modifier, size: Float = 64f) {
  if (TextUtils.isEmpty(imageUrl)) {
    DefaultAvatar(userId, userName, modifier, size)
  } else {
    val context = LocalContext.current
    val imageRequest =
      ImageRequest.Builder(context).data(imageUrl).transitionFactory(CrossfadeTransition.Factory(100)).build()
    // Clipped to a circle with a 2dp white border; it shows the stock picture until the image
    // arrives, then crossfades in over 100 ms.
    AsyncImage(model = imageRequest, contentDescription = null, modifier = modifier.clip(CircleShape)
      .border(BorderStroke(2.dp, SolidColor(Color.White)), CircleShape),
      placeholder = painterResource(id = R.drawable.ic_default_user_photo),
      contentScale = ContentScale.Crop)
  }
}

@Composable
fun DefaultAvatar(userId: Long, userName: String, modifier: Modifier, size: Float = 64f) {
  // Keeps letters and digits, then uppercases the first one or two, so "ann-lee" gives "AN" and
  // "#!" gives null.
  val text = remember(userName) {
    val name = userName.filter { it.isLetterOrDigit() }
    when (name.length) {
      0 -> null
      1 -> name.substring(0, 1).uppercase()
      else -> name.substring(0, 2).uppercase()
    }
  }
  val density = LocalDensity.current
  val avatarSize = remember { mutableStateOf(size.dp) }
  // Keyed on the measured width: 64 gives (64 - 4) / 2 = 30, half the inner circle, which is then
  // converted with the current density.
  val fontSize = remember(avatarSize.dpValueOf) {
    with(density) {
      ((avatarSize.value.value - 4) / 2).toSp()
    }
  }

  // Each pair is a translucent fill and an opaque text color; id 10 gives 10 mod 4 = 2, the third
  // pair.
  val colorResult = remember(userId) {
    val colors = listOf(Pair(0x33FF8B66, 0xFFFF8B66),
      Pair(0x33FE4444, 0xFFFE4444),
      Pair(0x33FBBC05, 0xFFFBBC05),
      Pair(0x335967D0, 0xFF5967D0))
    // A negative id still maps to a valid index, for example -1 mod 4 = 3.
    val colorIndex = userId.mod(colors.size).toInt()
    colors[colorIndex]
  }

  if (text == null) {
    Image(painter = painterResource(id = R.drawable.ic_default_user_photo),
      contentDescription = null,
      modifier = modifier.clip(CircleShape),
      contentScale = ContentScale.Crop)
  } else {
    // Remembered so the same lambda is reused. It writes the laid-out width back into avatarSize,
    // which holds size until the first layout.
    val onSizeChange = remember(avatarSize, density) {
      { l: LayoutCoordinates -> avatarSize.value = with(density) { l.size.width.toDp() } }
    }
    Box(modifier = modifier
      .clip(CircleShape)
      .background(Color.White)
      .onGloballyPositioned(onSizeChange)) {
      // The inner circle is 4dp smaller than the white outer one, which leaves a 2dp white ring.
      Box(modifier = Modifier
        .size(avatarSize.value - 4.dp)
        .align(Alignment.Center)
        .clip(CircleShape)
        .background(Color(colorResult.first)))

      // A single initial is drawn larger to fill the circle
      Text(text = text,
        modifier = Modifier.align(Alignment.Center),
        color = Color(colorResult.second),
        fontSize = if (text.length <= 1) fontSize * sqrt(2f) else fontSize,
      )
    }
  }
}

/**
 * Raw float of the Dp state, used as a remember key.
 */
val MutableState<Dp>.dpValueOf get() = value.value
