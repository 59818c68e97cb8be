/*
 * Renders the home screen's row of chart cards: the analysis card first, then two more cards
 * chosen by the view model's status, each drawn as an equal-width card with an icon, a title and a
 * body specific to its state. showChartCard reads the view model's uiState, pairs each card's
 * composable with its hasUnread flag in an insertion-ordered map, and lays the cards out left to
 * right. A card with unread data gets a dashed vertical line beneath it. Every card body passes
 * through itemView and itemWrapper, which draw the shared header and route clicks through the
 * eventHandler composition local. Each time the screen resumes, the dashed lines replay a
 * two-second drawing animation if any card is unread.
 */
package com.weldetra.android.ui.home.compose.chartcard

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weldetra.android.R
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor8 as cC
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor6 as cLine
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor2 as cT
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor4 as lLineBg
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor1 as textGrayColor
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor2 as titleColor
import com.weldetra.android.ui.cycleanalysis.compose.widget.CircleBorderView
import com.weldetra.android.ui.home.cards.HomeTopCard
import com.weldetra.android.utils.NumberDisplayUtil
import com.weldetra.android.utils.TemperatureUtil
import kotlinx.coroutines.launch

/**
 * Holds no state of its own; its companion provides the card composables and the click handler
 * local.
 */
class HomeChartCard {

  /**
   * Carries the click callback that itemView invokes; the UiAction passed to it identifies which
   * card was tapped.
   */
  class HomeChartCardEvent(val onClick: (HomeChartCardViewModel.UiAction) -> Unit)

  companion object {

    /**
     * Default value used when no provider is present: a handler that ignores every click.
     */
    val eventHandler = compositionLocalOf {
      HomeChartCardEvent {

      }
    }

    @Composable
    fun showChartCard(alpha: Float) {
      val viewModel: HomeChartCardViewModel = viewModel()
      val context = LocalContext.current
      // Nothing is drawn until the view model has published a state; a null value returns before
      // any layout.
      val uiState = viewModel.uiState.value ?: return

      // Card content paired with whether its progress line is shown
      val map = linkedMapOf<@Composable () -> Unit, Boolean>(
        (@Composable { analysisView(uiState.analysisState) }) to uiState.analysisState.hasUnread,
      )

      // Partner status renders no cards at all, not even the analysis card. Pregnance and TTC add
      // chart and BBT cards, NoTTC adds pattern and OPK cards, and any other status leaves only
      // the analysis card. Keys are fresh lambdas, so each put adds an entry rather than replacing
      // one, and the linked map keeps insertion order for the layout.
      when (uiState.status) {
        is HomeChartCardViewModel.UiStatus.Partner -> return

        is HomeChartCardViewModel.UiStatus.Pregnance -> {
          map[{ chartView(uiState.chartState) }] = uiState.chartState.hasUnread
          map[{ bbtView(uiState.bbtState) }] = uiState.bbtState.hasUnread
        }

        is HomeChartCardViewModel.UiStatus.TTC -> {
          map[{ chartView(uiState.chartState) }] = uiState.chartState.hasUnread
          map[{ bbtView(uiState.bbtState) }] = uiState.bbtState.hasUnread
        }

        is HomeChartCardViewModel.UiStatus.NoTTC -> {
          map[{ patternView(uiState.patternState) }] = uiState.patternState.hasUnread
          map[{ opkView(uiState.opkState) }] = uiState.opkState.hasUnread
        }

        else -> {

        }
      }

      // Progress of the dashed-line animation, from 0 to 1. It survives recomposition and is
      // shared by every unread card's line, so all the lines grow together.
      val animL = remember { Animatable(0f) }
      // Whether any card currently has unread data. It is a key of the lifecycle effect below, so
      // a change re-registers the observer.
      var cardAnimST by remember { mutableStateOf(false) }

      Row(
        modifier = Modifier
          .padding(start = 16.dp, end = 8.dp)
          .alpha(alpha)
          .fillMaxWidth()
      ) {
        // Set while the cards are laid out and copied into cardAnimST after the loop, so it ends
        // up true when at least one entry's flag is true.
        var animST = false
        for (entry in map) {
          if (entry.value) {
            animST = true
          }
          // weight(1f) gives each card an equal share of the row, so three cards are a third of
          // the width each.
          Column(modifier = Modifier.weight(1f)) {
            Card(
              modifier = Modifier
                .padding(
                  top = HomeTopCard.cardPaddingTop,
                  end = 8.dp,
                  bottom = HomeTopCard.cardPaddingBottom
                )
                .height(HomeTopCard.cardHeight)
                .fillMaxWidth()
                .shadow(
                  elevation = 8.dp,
                  shape = RoundedCornerShape(8.dp),
                  ambientColor = Color(0xFF9B9B9B),
                  spotColor = Color(0xFF9B9B9B),
                ),
              shape = RoundedCornerShape(8.dp),
              elevation = 8.dp
            ) {
              // Each card gets its own handler so that itemView clicks open the screen of that
              // card with the uiState of this composition. Outside this provider, the default
              // handler ignores clicks.
              ChartCardContentLambda(viewModel, context, uiState, entry)()
            }
            // Only unread cards get the line. While the animation value is 0 the whole dashed line
            // is drawn from top to bottom in cLine. Once it runs, only the leading fraction is
            // drawn, in cC; for example, at 0.5 on the 60dp-tall canvas the top half shows. Dashes
            // are 10px on and 10px off with a 5px stroke.
            if (entry.value) {
              Canvas(
                modifier = Modifier
                  .padding(top = 4.dp, end = 8.dp, bottom = 15.dp)
                  .height(60.dp)
                  .fillMaxWidth(),
                onDraw = {
                  val path = Path()
                  path.moveTo(0f, 0f)
                  path.lineTo(0f, size.height)
                  val pathEffect = PathEffect.dashPathEffect(intervals = floatArrayOf(10f, 10f))

                  if (animL.value == 0f) {
                    drawPath(
                      path,
                      cLine,
                      style = Stroke(
                        width = 5f,
                        pathEffect = pathEffect
                      )
                    )
                  } else {
                    val realpath = Path()
                    val measure = PathMeasure()
                    measure.setPath(path, false)
                    // getSegment copies the part of the path from its start up to length times
                    // progress into realpath; passing true makes that segment begin with a move to
                    // its start point.
                    measure.getSegment(0f, measure.length * animL.value, realpath, true)
                    drawPath(
                      realpath,
                      cC,
                      style = Stroke(
                        width = 5f,
                        pathEffect = pathEffect
                      )
                    )
                  }
                },
              )
            }
          }
        }
        cardAnimST = animST
      }

      val scope = rememberCoroutineScope()
      val lifecycle = LocalLifecycleOwner.current.lifecycle
      // Keyed on cardAnimST as well as the lifecycle, so when the unread state changes the old
      // observer is removed and a new one is added. An observer added to a lifecycle that is
      // already resumed is sent the events up to the current state, including ON_RESUME, so the
      // animation restarts at once.
      DisposableEffect(lifecycle, cardAnimST) {
        val observer = LifecycleEventObserver { _, event ->
          if (event == Lifecycle.Event.ON_RESUME) {
            scope.launch {
              // Resetting first makes each resume replay the line from nothing instead of
              // continuing from an earlier run.
              animL.snapTo(0f)
              if (cardAnimST) {
                // Linear over 2000 ms, so the drawn length grows at a constant rate and reaches
                // half the line after one second.
                animL.animateTo(
                  targetValue = 1f,
                  animationSpec = tween(
                    durationMillis = 2000,
                    easing = LinearEasing
                  )
                )
              }
            }
          }
        }
        lifecycle.addObserver(observer)

        // Removing the observer here stops an observer that captured an outdated cardAnimST from
        // launching further animations.
        onDispose {
          lifecycle.removeObserver(observer)
        }
      }
    }

    @Composable
    internal fun chartView(chartState: HomeChartCardViewModel.CardUiState.ChartState) {
      // Chart card body: the state's icon list, dimmed when its status is Empty.
      itemView(chartState, HomeChartCardViewModel.UiAction.ChartClicked) {
        chartDataView(chartState.icons, chartState.status == HomeChartCardViewModel.ViewStatus.Empty)
      }
    }

    @Composable
    internal fun chartDataView(uiDataList: List<Int>, isDarkShow: Boolean) {
      Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // At most five icons are shown in full; a longer list shows four plus a counter circle.
        // For example, 7 icons show 4 and "+3", while exactly 5 show all five with no counter.
        var size = if (uiDataList.size > 5) 4 else uiDataList.size
        // Each circle is shifted 4dp further left than the one before, so the circles overlap in a
        // stack.
        uiDataList.take(size).forEachIndexed { index, day ->
          CircleBorderView(
            modifier = Modifier
              .offset(x = (index * -4).dp)
              .height(18.dp)
              .width(18.dp)
          ) {
            Image(
              painter = painterResource(id = day),
              contentDescription = null,
              modifier = Modifier
                .width(12.dp)
                .height(12.dp)
                .alpha(if (isDarkShow) 0.3f else 1f)
            )
          }
        }
        // The -16dp offset equals the shift a fifth circle would get, so the counter joins the
        // stack. With Empty status this circle shows an ellipsis instead of a count, even when the
        // list is short.
        if (uiDataList.size > 5 || isDarkShow) {
          CircleBorderView(
            modifier = Modifier
              .offset(x = (-16).dp)
              .height(18.dp)
              .width(18.dp)
          ) {
            Text(
              text = if (isDarkShow) "..." else "+${uiDataList.size - 4}",
              color = Color.Unspecified,
              fontSize = 11.sp,
            )
          }
        }
      }
    }

    @Composable
    internal fun bbtView(bbtState: HomeChartCardViewModel.CardUiState.BBTState) {
      itemView(bbtState, HomeChartCardViewModel.UiAction.BBTClicked) {
        // A current temperature of 0 or below counts as no reading and shows the placeholder.
        if (bbtState.currentTemperature > 0) bbtNormal(bbtState) else bbtEmpty(bbtState)
      }
    }

    @Composable
    internal fun bbtNormal(bbtState: HomeChartCardViewModel.CardUiState.BBTState) {
      // Values go through celsiusToFahrenheit unless the card type is BBT_C, so the stored
      // temperatures are handled as Celsius.
      val isC = bbtState.cardType == HomeChartCardViewModel.HomeCardType.BBT_C
      val avgTemp = if (bbtState.currentTemperature > 0) if (isC) bbtState.currentTemperature else TemperatureUtil.celsiusToFahrenheit(
        bbtState.currentTemperature
      ) else 0f
      val yesTodayTemp =
        if (bbtState.lastTemperature > 0) if (isC) bbtState.lastTemperature else TemperatureUtil.celsiusToFahrenheit(bbtState.lastTemperature) else 0f
      // The difference is taken after conversion, so it is in the displayed unit.
      val diffTemp = avgTemp - yesTodayTemp
      var diffTag = ""
      // The change shows the placeholder when either reading is missing or the two are equal; a
      // rise gets a leading plus sign. For example, 36.6 after 36.4 in Celsius shows a plus
      // followed by the formatted difference of about 0.2.
      val diffStr = if (yesTodayTemp > 0 && avgTemp > 0) {
        diffTag = if (diffTemp > 0) "+" else ""
        if (diffTemp != 0f) NumberDisplayUtil.format(diffTemp.toDouble()) else "--.-"
      } else "--.-"

      Row(
        modifier = Modifier
          .fillMaxWidth()
          .fillMaxHeight(),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Text(
          text = "${NumberDisplayUtil.format(avgTemp.toDouble())}º",
          modifier = Modifier.weight(1f),
          fontSize = 14.sp,
          color = cT,
          fontWeight = FontWeight.Medium
        )
        // Grey is used only for the placeholder; a real difference is drawn in cT at 80% opacity.
        Text(
          text = "$diffTag$diffStr" + "º",
          fontSize = 14.sp,
          color = if (diffStr != "--.-") cT.copy(alpha = 0.8f) else textGrayColor,
          fontWeight = FontWeight.Normal
        )
      }
    }

    @Composable
    internal fun bbtEmpty(bbtState: HomeChartCardViewModel.CardUiState.BBTState) {
      // Dashed placeholder whose unit letter comes from the card type: C for BBT_C and F for
      // anything else.
      Text(
        text = " -- º${if (bbtState.cardType == HomeChartCardViewModel.HomeCardType.BBT_C) "C" else "F"}",
        fontSize = 14.sp,
        color = textGrayColor,
        fontWeight = FontWeight.Medium
      )
    }

    @Composable
    internal fun patternView(patternState: HomeChartCardViewModel.CardUiState.PatternState) {
      itemView(patternState, HomeChartCardViewModel.UiAction.PatternClicked) {
        patternDataView(patternState.icon, patternState.hasLog, patternState.status == HomeChartCardViewModel.ViewStatus.Empty)
      }
    }

    @Composable
    internal fun patternDataView(cardIcon: Int, cardDays: List<Boolean>, isDarkShow: Boolean) {
      Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Image(
          painter = painterResource(id = cardIcon),
          contentDescription = null,
          modifier = Modifier
            .height(16.dp)
            .width(16.dp)
            .alpha(if (isDarkShow) 0.3f else 1f)
        )
        // One 8dp square is drawn per entry of cardDays, and the last square is treated as the
        // current day: it gets a thin cC border and an up arrow drawn 7dp below its centre.
        cardDays.forEachIndexed { index, option ->
          val dayColor = when {
            // When dimmed, past days use the plain track colour and the last day a faint cT.
            // Otherwise a logged day is solid cC and an unlogged day cC at 10% opacity.
            isDarkShow && index != cardDays.size - 1 -> lLineBg
            isDarkShow && index == cardDays.size - 1 -> cT.copy(alpha = 0.2f)
            else -> {
              if (option) cC else cC.copy(alpha = 0.1f)
            }
          }
          Box(
            modifier = Modifier
              .wrapContentWidth()
              .fillMaxHeight()
              .padding(start = if (index == 0) 6.dp else 2.dp),
            contentAlignment = Alignment.Center
          ) {
            Box(
              modifier = Modifier
                .width(8.dp)
                .height(8.dp)
                .border(
                  width = if (index != cardDays.size - 1) 0.dp else 0.5.dp,
                  color = if (index != cardDays.size - 1) Color.Transparent else cC,
                  shape = RoundedCornerShape(2.dp)
                )
                .background(color = dayColor, shape = RoundedCornerShape(2.dp)),
            )
            if (index == cardDays.size - 1) {
              Image(
                painter = painterResource(id = R.drawable.ic_arrow_black_up),
                contentDescription = "ic_arrow_black_up",
                modifier = Modifier.offset(y = 7.dp)
              )
            }
          }
        }
      }
    }

    @Composable
    internal fun opkView(opkState: HomeChartCardViewModel.CardUiState.OPKState) {
      itemView(opkState, HomeChartCardViewModel.UiAction.OpkClicked) {
        opkDataView(opkState, opkState.status == HomeChartCardViewModel.ViewStatus.Empty)
      }
    }

    @Composable
    internal fun opkDataView(opkState: HomeChartCardViewModel.CardUiState.OPKState, isDarkShow: Boolean) {
      // Font size in sp, starting at 14. Each layout that overflows the width lowers it by one,
      // and the state change recomposes, so the text shrinks step by step until it fits or reaches
      // 1sp. remember has no key, so a reduced size carries over to later texts.
      var date by remember { mutableStateOf(14) }
      Row(verticalAlignment = Alignment.CenterVertically) {
        val dateVal = stringResource(id = opkState.testResult.textRes)
        val calTextColor =
          if (isDarkShow) textGrayColor else cT
        Text(
          text = dateVal,
          modifier = Modifier.weight(1f),
          color = calTextColor,
          fontSize = date.sp,
          fontWeight = FontWeight.Medium,
          onTextLayout = { textLayoutResult ->
            // Shrink the font until the text fits
            if (textLayoutResult.didOverflowWidth && date > 1) {
              date -= 1
            }
          }
        )

        // A 32x17dp outlined chip holding two 4dp bars. End padding pushes the first bar left of
        // centre and start padding pushes the second right, which leaves their centres 8dp apart;
        // both colours come from the test result.
        Box(
          modifier = Modifier
            .width(32.dp)
            .height(17.dp)
            .border(
              width = 1.dp,
              color = if (isDarkShow) cLine else cT.copy(alpha = 0.1f),
              shape = RoundedCornerShape(4.dp)
            ),
          contentAlignment = Alignment.Center
        ) {
          Box(
            modifier = Modifier
              .padding(end = 8.dp)
              .width(4.dp)
              .height(12.dp)
              .background(color = opkState.testResult.backgroundColor, shape = RoundedCornerShape(21.dp))
          )
          Box(
            modifier = Modifier
              .padding(start = 8.dp)
              .width(4.dp)
              .height(12.dp)
              .background(color = opkState.testResult.borderColor, shape = RoundedCornerShape(21.dp))
          )
        }
      }
    }

    @Composable
    internal fun analysisView(analysisState: HomeChartCardViewModel.CardUiState.AnalysisState) {
      itemView(analysisState, HomeChartCardViewModel.UiAction.AnalysisClicked) {
        analysisDataView(analysisState, analysisState.status == HomeChartCardViewModel.ViewStatus.Empty)
      }
    }

    @Composable
    internal fun analysisDataView(
      analysisState: HomeChartCardViewModel.CardUiState.AnalysisState,
      isDarkShow: Boolean
    ) {
      Canvas(
        modifier = Modifier
          .fillMaxWidth()
          .height(8.dp)
      ) {
        // Half the height as corner radius makes both ends fully round. The full-width track is
        // drawn first, and the filled part is drawn over it from the left edge.
        val radius = CornerRadius(size.height / 2)
        drawRoundRect(
          color = if (isDarkShow) lLineBg else cC.copy(alpha = 0.1f),
          cornerRadius = radius
        )
        // The filled part spans the fraction of the cycle up to today. For example, day 7 of 28
        // on a 200px bar fills 50px.
        val progress = if (analysisState.cycleLength > 0) {
          (analysisState.todayIndex.toFloat() / analysisState.cycleLength).coerceIn(0f, 1f)
        } else 0f
        // Progress is clamped to 0..1, so a todayIndex past cycleLength fills the bar, and a
        // cycleLength of 0 or less leaves the bar empty instead of dividing by zero.
        drawRoundRect(
          color = if (isDarkShow) cT.copy(alpha = 0.2f) else cC,
          size = Size(size.width * progress, size.height),
          cornerRadius = radius
        )
      }
    }

    @Composable
    fun itemView(
      cardUiState: HomeChartCardViewModel.CardUiState,
      action: HomeChartCardViewModel.UiAction,
      content: @Composable () -> Unit
    ) {
      // The handler is read from the nearest eventHandler provider during composition; with no
      // provider the default ignores the click. A click passes this card's fixed action to the
      // handler.
      val evenListener = eventHandler.current.onClick
      itemWrapper(cardUiState.cardType.iconRes, cardUiState.cardType.titleRes, { evenListener(action) }) {
        content.invoke()
      }
    }

    @Composable
    fun itemWrapper(icon: Int, titleRes: Int, onClick: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
      // Padding comes before clickable, so the clickable area and its ripple cover only the
      // content inside the 8dp inset, while the white background fills the whole card.
      Box(
        modifier = Modifier
          .fillMaxHeight()
          .fillMaxWidth()
          .background(color = Color.White, shape = RoundedCornerShape(8.dp))
          .padding(8.dp)
          .clickable(onClick = onClick)
      ) {
        // SpaceBetween keeps the icon and title row at the top and pushes the card body to the
        // bottom.
        Column(
          modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth(),
          verticalArrangement = Arrangement.SpaceBetween
        ) {
          Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            val title = stringResource(id = titleRes)
            Image(
              painter = painterResource(id = icon),
              contentDescription = title,
              modifier = Modifier
                .width(16.dp)
                .height(16.dp)
            )
            Text(
              text = title,
              fontSize = 16.sp,
              color = titleColor,
              fontWeight = FontWeight.Medium,
              modifier = Modifier.padding(start = 6.dp)
            )
          }
          // The body runs in this Column's scope, so card bodies can use ColumnScope modifiers.
          content.invoke(this)
        }
      }
    }
  }
}
