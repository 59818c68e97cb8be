/*
 * Reads a config name from the intent, resolves it to a CAInfoConfig constant, tints the status
 * bar with that config's color and shows a scrolling info screen with a close button drawn over
 * it. CollapsingEffectScreen places a colored header that moves at half the scroll speed, followed
 * by one row per config item chosen by its style. CloseButton draws a colored circle under a cross
 * image, and tapping it finishes the activity. Each resume logs a page impression carrying the
 * config label that onCreate stores.
 */
package com.weldetra.android.ui.cycleanalysis.compose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.R
import com.weldetra.android.ui.widget.compose.ContentItemType
import com.weldetra.android.ui.widget.compose.ContentText
import com.weldetra.android.ui.widget.compose.DotText
import com.weldetra.android.ui.widget.compose.Title1
import com.weldetra.android.ui.widget.compose.Title2
import com.weldetra.log.Blaster
import kotlin.jvm.internal.Ref

class CycleAnalysisInfoActivity : ComponentActivity() {

  /**
   * Stays empty until onCreate sets it. onResume always runs after onCreate, so the logged
   * card_type is the config label.
   */
  private var cardType: String = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Throws if the intent or the extra is missing, and valueOf throws if the name matches no
    // constant, so the activity must be started through newIntent.
    val configName = requireNotNull(requireNotNull(intent).getStringExtra(KEY_CONFIG))
    val config = CAInfoConfig.valueOf(configName)
    val color = config.color.toArgb()
    window.apply {
      // statusBarColor only takes effect when this flag is set on the window.
      addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      statusBarColor = color
    }

    setContent {
      Box(
        modifier = Modifier
          .fillMaxSize(),
        contentAlignment = Alignment.TopCenter
      ) {
        CollapsingEffectScreen(config)
        // Declared after the screen so it draws on top. The clickable sits before the padding, so
        // the whole 48dp box responds to taps.
        CloseButton(
          color = config.color,
          modifier = Modifier
            .size(48.dp)
            .align(Alignment.TopCenter)
            .clickable { finish() }
            .padding(start = 10.dp),
        )
      }
    }
    cardType = config.label
  }

  override fun onResume() {
    super.onResume()
    // Fires on every resume, including returns from the background, so one activity instance can
    // log several impressions.
    Blaster.e(
      "page_impression_cycle_analysis_tips",
      mapOf("card_type" to cardType)
    )

  }

  companion object {
    private const val KEY_CONFIG = "CycleAnalysisInfoActivity.configName"
    fun newIntent(context: Context, config: CAInfoConfig): Intent =
      Intent(context, CycleAnalysisInfoActivity::class.java).apply {
        // Stores the enum name, which onCreate turns back into the constant with valueOf.
        putExtra(KEY_CONFIG, config.name)
      }
  }
}

@Composable
fun HeaderContent(
  @StringRes titleRes: Int,
  @DrawableRes iconRes: Int,
  modifier: Modifier,
) {
  Box(
    modifier = modifier,
  ) {
    Image(
      painter = painterResource(iconRes),
      contentDescription = null,
      modifier = Modifier
        .fillMaxHeight()
        .align(Alignment.CenterEnd),
      contentScale = ContentScale.FillHeight,
    )
    // Drawn after the image and spanning the full width, so the title can overlap the icon pinned
    // to the end.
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
  // Plain mutable holders that the graphicsLayer lambda writes into during drawing, so
  // accumulating the offset never triggers recomposition.
  val scrollOffset = Ref.FloatRef()
  val lastOffset = Ref.IntRef()

  // Used for both the bottom content padding and the rounded corners of the white strip below the
  // header.
  val cornerRadius = 16.dp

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
              // Example: the scroll offset goes from 0 to 40 px, so the accumulated value becomes
              // 40 and the header shifts down 20. Since the list itself moved up 40, the header
              // rises only 20, which gives the parallax effect.
              this.translationY = scrollOffset.element * 0.5f
              // Remembering the last offset lets the next draw add only the change since this one.
              lastOffset.element = listState.firstVisibleItemScrollOffset
            }
            .fillMaxWidth()
            .background(config.color)
        )
        // A white strip with rounded top corners sits at the bottom of the 200dp box over the
        // header, so the content looks like a card rising over the colored area.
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
        // The three first-level header styles render the same way. Only their top and bottom
        // paddings differ, and those are taken from the style itself.
        ContentItemType.HeaderLine1,
        ContentItemType.HeaderLine1NoTopPadding,
        ContentItemType.HeaderLine1NoBottomPadding ->
          Title1(item.textRes, item.style.topPadding, item.style.bottomPadding)

        // Styles other than the headers and DotText fall through to ContentText, which uses only
        // the style's top padding.
        ContentItemType.HeaderLine2 -> Title2(textRes = item.textRes)

        ContentItemType.DotText -> DotText(textRes = item.textRes)

        else -> ContentText(textRes = item.textRes, topPadding = item.style.topPadding)
      }
    }
  }
}

@Composable
fun CloseButton(color: Color, modifier: Modifier){
  // The 12dp padding shrinks the circle to 24dp inside the 48dp box, and ContentScale.Inside only
  // scales the cross down, never up.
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
