package com.weldetra.android.ui.cycleanalysis.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.R
import com.weldetra.android.ui.widget.compose.ContentItemType
import com.weldetra.android.ui.widget.compose.DotText
import com.weldetra.android.ui.widget.compose.LargeTitle
import com.weldetra.android.ui.widget.compose.SmallTitle
import kotlin.jvm.internal.Ref

@Composable
fun HeaderContent(
  @StringRes titleRes: Int,
  @DrawableRes iconRes: Int,
  modifier: Modifier,
) {
  Box(
    modifier = modifier,
  ) {
    // The icon fills the header height and sits at the end, while the title sits at the start.
    // Both share the Box, so the text can overlap the image on narrow widths.
    Image(
      painter = painterResource(iconRes),
      contentDescription = null,
      modifier = Modifier
        .fillMaxHeight()
        .align(Alignment.CenterEnd),
      contentScale = ContentScale.FillHeight,
    )
    Text(
      text = stringResource(titleRes),
      modifier = Modifier
        .fillMaxWidth()
        .align(Alignment.CenterStart)
        .padding(start = 16.dp),
      color = Color.White,
      fontSize = 32.sp,
      fontWeight = FontWeight.Bold
    )
  }
}

@Composable
fun CollapsingEffectScreen(
  config: CAInfoConfig
) {
  // The list state to track the scroll offset
  val listState = rememberLazyListState()
  // These are plain mutable holders, not remembered state, so changing them never triggers
  // recomposition. They are created again on every recomposition of this function.
  val scrollOffset = Ref.FloatRef()
  val lastOffset = Ref.IntRef()

  val cornerRadius = 16.dp

  // The bottom padding matches the corner radius, so the last item clears the same 16dp that the
  // rounded strip takes at the top.
  LazyColumn(
    modifier = Modifier
      .fillMaxSize()
      .background(Color.White),
    state = listState,
    contentPadding = PaddingValues(bottom = cornerRadius)
  ) {
    item {
      Box(
        modifier = Modifier
          .height(200.dp)
          .fillMaxWidth()) {
        HeaderContent(
          titleRes = config.titleRes,
          iconRes = config.iconRes,
          modifier = Modifier
            .graphicsLayer {
              // Calculate the scroll offset and apply it to the translation
              scrollOffset.element += listState.firstVisibleItemScrollOffset - lastOffset.element
              // Moving the header down by half of each scrolled pixel makes it scroll at half the
              // list's speed, giving a parallax effect. For example, after 100px of scroll the
              // header shifts 50px down and appears to move up only 50px.
              this.translationY = scrollOffset.element * 0.5f
              // The offset is stored so the next pass adds only the change since the last frame.
              // Without it, each frame would add the full offset again.
              lastOffset.element = listState.firstVisibleItemScrollOffset
            }
            .fillMaxWidth()
            .background(config.color)
        )
        // This rounded white strip overlaps the bottom 16dp of the header, so the list body looks
        // like a card sliding over the colored header.
        Spacer(
          modifier = Modifier
            .background(
              color = Color.White,
              shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
            )
            .fillMaxWidth()
            .height(16.dp)
            .align(Alignment.BottomCenter))
      }
    }

    // Add other items
    items(config.items) { item ->
      when (item.style) {
        // All three H1 styles render the same way. Only their gradient colors differ, and those
        // are taken from the style itself.
        ContentItemType.H1_BLUE,
        ContentItemType.H1_PINK,
        ContentItemType.H1_GREY -> LargeTitle(item.textRes, item.style.startColor, item.style.endColor)

        ContentItemType.H2 -> SmallTitle(title = item.textRes)

        ContentItemType.BULLET_POINT -> DotText(text = item.textRes)
      }
    }
  }
}

@Composable
fun CloseButton(color: Color, modifier: Modifier){
  Box(
    modifier = modifier
  ) {
    // Circle background
    Spacer(
      modifier = Modifier
        .align(Alignment.Center)
        .fillMaxSize()
        .padding(12.dp)
        .background(color, CircleShape))

    // Cross icon
    Image(
      painter = painterResource(id = R.drawable.ic_close_white_circle),
      contentDescription = null,
      modifier = Modifier
        .fillMaxSize()
        .align(Alignment.TopStart),
      contentScale = ContentScale.Inside
    )

  }
}
