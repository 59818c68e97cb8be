/*
 * Builds and draws a home smart card about logged sex. SMTLSexFactory.createClient checks today's
 * sex log and the cycle stage. It then reads the current predicted cycle's daily logs on the IO
 * dispatcher and turns them into day offsets from period begin. In the fertile stage it also adds
 * per-day fertile-window data. createState wraps the result in a UI state that carries a
 * fertile-stage flag. The composables render that state: a ring with day markers, where a
 * repeating 2-second reversing animation cross-fades single and multiple-session markers and
 * counts, or a per-day row across the fertile window.
 */
package com.weldetra.android.ui.home.compose.smartcard.logcard

import android.content.Context
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.R
import com.weldetra.android.data.LogConstants
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.roomdb.dao.DailyLogDao
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.CycleAnalysisActivity
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.cycleanalysis.compose.theme.BoldText
import com.weldetra.android.ui.dailylog.SexInput
import com.weldetra.android.ui.home.cards.LocalHomeSmartClick
import com.weldetra.android.ui.home.smart.AboutCycles
import com.weldetra.android.ui.home.smart.AboutCycles.Stage
import com.weldetra.android.ui.home.smart.AboutLogs
import com.weldetra.android.ui.home.smart.SMT
import com.weldetra.android.ui.home.smart.SMTCardData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Card factory for the sex card; each constructor value is read inside createClient or
 * createFertileLoggedData, and userId scopes every DAO query.
 */
class SMTLSexFactory(val context: Context, val aboutCycles: AboutCycles,
                     val aboutLogs: AboutLogs, val includeNonFertile: Boolean,
                     val dailyLogDao: DailyLogDao, val userId: Long) :
    SMT.CardFactory<SMTCardData.SMTClient.SMTLog.SMTLSex>() {

  /**
   * The return value packs the chosen log's day offset, that log's intercourse value, the
   * predicted cycle, the sex and multiple-session offsets, and the two optional item lists.
   */
  override suspend fun createClient(): SMTCardData.SMTClient.SMTLog.SMTLSex? {
    // 1: sex not logged today -> null
    // 2: not fertile stage without includeNonFertile -> null
    // 3: no log for today, or no sex in it -> null
    // 4: good
    if (!aboutLogs.isLoggedToday(LogConstants.Log.SEX, context)) return null
    // Outside the Fertile stage the card is built only when includeNonFertile is true.
    if (aboutCycles.stage != Stage.Fertile && !includeNonFertile) return null

    // Passing the logged-today check is not enough; a missing today log still ends in null here.
    val todayLog = aboutLogs.todayLog ?: return null
    val todaySex = SexInput.Intercourse.fromValue(todayLog.intercourse)
    // Only YES or MULTIPLE today continue, so a log with intercourse recorded as anything else
    // gives no card.
    if (todaySex != SexInput.Intercourse.YES && todaySex != SexInput.Intercourse.MULTIPLE) {
      return null
    }

    // Icon data is built only when predictions are off; each day maps to the intercourse icon
    // resource, or 0 when the day has no log or its value is UNKNOWN.
    val loggedItemsData = if (!aboutCycles.isPredictionOn) {
      iconLoggedItemsData(aboutLogs) { dailyLog: DailyLog? ->
        if (dailyLog == null) {
          0
        } else {
          val intercourse = SexInput.NewIntercourse.fromValue(dailyLog.intercourse)
          if (intercourse != SexInput.NewIntercourse.UNKNOWN) intercourse.iconRes else 0
        }
      }
    } else null

    // The query runs off the main thread and covers the predicted cycle from period begin (pb) to
    // cycle end (ce), passed as date strings.
    val logs = withContext(Dispatchers.IO) {
      dailyLogDao.getRecentLogs(
          userId, aboutCycles.predictedCycle.pb.toString(),
          aboutCycles.predictedCycle.ce.toString()
      )
    }
    val periodBegin = aboutCycles.predictedCycle.pb
    // Each offset is the number of days after period begin; a log dated three days after pb gives
    // 3.
    val sexDays = logs.filter {
      SexInput.NewIntercourse.fromValue(it.intercourse) == SexInput.NewIntercourse.YES
    }.map { it.date.daysSince(periodBegin) }
    val multipleDays = logs.filter {
      SexInput.NewIntercourse.fromValue(it.intercourse) == SexInput.NewIntercourse.MULTIPLE
    }.map { it.date.daysSince(periodBegin) }
    // A log has one intercourse value, so a date lands in sexDays or multipleDays, not both;
    // allSex keeps the YES offsets first and then the MULTIPLE ones.
    val allSex = sexDays + multipleDays

    val fertileLoggedItemsData = if (aboutCycles.stage == Stage.Fertile) {
      createFertileLoggedData()
    } else null

    val userPrefs = LocalUserPrefs(context)
    val latestUpdateDate = userPrefs.getLogSaveDateLatestUpdate(LogConstants.Log.SEX)

    // In the fertile stage the shown log must be the one saved most recently for sex and also fall
    // inside the fertile window; the !! on fb and fe throws if the prediction has no fertile
    // bounds.
    val logForStage = if (aboutCycles.stage == Stage.Fertile) {
      logs.find { dailyLog ->
        val fertileBegin = aboutCycles.predictedCycle.fb!!
        val fertileEnd = aboutCycles.predictedCycle.fe!!
        dailyLog.date >= fertileBegin &&
            dailyLog.date <= fertileEnd &&
            dailyLog.date == latestUpdateDate
      }
    } else if (aboutCycles.isPredictionOn) {
      // With predictions on but outside the fertile stage, only the latest-saved date is matched.
      logs.find { it.date == latestUpdateDate }
    } else aboutLogs.findLogForType(LogConstants.Log.SEX, context).first

    // When no stage-specific log is found, today's log is shown.
    val log = logForStage ?: todayLog

    return SMTCardData.SMTClient.SMTLog.SMTLSex(
        aboutLogs.startCdIdx, aboutLogs.todayCdIdx, log.date.daysSince(periodBegin),
        SexInput.Intercourse.fromValue(log.intercourse), aboutCycles.predictedCycle, allSex,
        multipleDays, loggedItemsData, fertileLoggedItemsData
    )
  }

  override fun createState(data: SMTCardData): SMT.SMTUiState<*> {
    // The cast throws ClassCastException if data is any other card subtype.
    data as SMTCardData.SMTClient.SMTLog.SMTLSex
    return SMTLSexUiState(aboutCycles.stage == Stage.Fertile, data)
  }

  /**
   * Produces one entry per day of the fertile window, with icon, bar color and label, plus today's
   * position in the window.
   */
  suspend fun createFertileLoggedData(): FertileLoggedItemsData {
    val cycle = aboutCycles.predictedCycle
    val loggedItems: List<LoggedItemWithFertileData> = withContext(Dispatchers.IO) {
      val begin = cycle.fbIndex
      val end = cycle.feIndex
      // Inclusive count: fbIndex 10 and feIndex 15 give 6 slots.
      val fertileItemsSize = end - begin + 1
      // Queries logs from pb plus the fertile begin index through pb plus the end index.
      val logs = dailyLogDao.getLogsSince(
          userId,
          cycle.pb.addDay(begin).toString(),
          cycle.pb.addDay(end).toString()
      )
      // Days with no log keep UNKNOWN.
      val sexForAllPeriod: MutableList<SexInput.NewIntercourse> =
        MutableList(fertileItemsSize) {
          SexInput.NewIntercourse.UNKNOWN
        }

      logs.forEach { l ->
        val logIntercourse = SexInput.NewIntercourse.fromValue(l.intercourse)
        // The index is relative to the window start; a log 12 days after pb with begin 10 fills
        // slot 2. A log dated outside the window would give an out-of-range index and throw.
        val idx = l.date.daysSince(cycle.pb) - begin
        // Only NO_SEX, YES and MULTIPLE overwrite a slot; any other value leaves UNKNOWN.
        when (logIntercourse) {
          SexInput.NewIntercourse.NO_SEX, SexInput.NewIntercourse.YES,
          SexInput.NewIntercourse.MULTIPLE -> {
            sexForAllPeriod[idx] = logIntercourse
          }
          else -> {}
        }
      }
      sexForAllPeriod.mapIndexed { i, intercourse ->
        val (drawableRes, color) = when (intercourse) {
          // Colors are ARGB ints; 0x99FFFFFF is a Long literal, so toInt() is needed to fit it
          // into an Int.
          SexInput.NewIntercourse.NO_SEX -> R.drawable.smt_sex_no to 0x99FFFFFF.toInt()
          SexInput.NewIntercourse.YES -> R.drawable.smt_sex_yes to android.graphics.Color.WHITE
          SexInput.NewIntercourse.MULTIPLE -> R.drawable.smt_sex_mutiple to android.graphics.Color.WHITE
          else -> R.drawable.smt_sex_unknown to 0x1AF5F5F5
        }
        // The second argument is true for every day with a logged value other than UNKNOWN.
        LoggedItemWithFertileData(i, intercourse != SexInput.NewIntercourse.UNKNOWN,
            color, drawableRes)
      }
    }
    // Ovulation position inside the window: ovIndex 14 and fbIndex 10 give 4.
    val ovuDayIdx = cycle.ovIndex - cycle.fbIndex
    // Today's position can be negative or past the last slot when today lies outside the window.
    val todayIdx = SimpleDate.now().daysSince(cycle.pb) - cycle.fbIndex
    // With ovuDayIdx 4, slot 5 reads "+1", slot 4 "Ovu" and slot 2 "-2". "Today" can replace a
    // label only before ovulation, because the earlier branches win.
    val logStr = loggedItems.indices.map { i ->
      when {
        i > ovuDayIdx -> "+${i - ovuDayIdx}"
        i == ovuDayIdx -> "Ovu"
        i == todayIdx -> "Today"
        else -> (i - ovuDayIdx).toString()
      }
    }
    return FertileLoggedItemsData(loggedItems, logStr, todayIdx)
  }
}

/**
 * Non-fertile layout: label, one-line ellipsized summary and today's icon on the left, with the
 * cycle ring on the right.
 */
@Composable
fun SexNormalContent(
    label: String, summary: String,
    todaySex: SexInput.Intercourse,
    currentCycle: CycleSummary,
    loggedSex: List<Int>,
    loggedMulti: List<Int>,
) {
    Row(
        Modifier.fillMaxSize().padding(start = 12.dp, end = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Zero width plus weight 1 lets the text column take whatever width the 120dp ring leaves.
        Column(
            Modifier.width(0.dp).weight(1f).wrapContentHeight(),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = label,
                style = titleStyle.copy(color = mutedColor)
            )
            Text(
                text = summary,
                style = subtitleStyle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(5.dp))
            Image(
                modifier = Modifier.size(56.dp),
                painter = painterResource(todaySex.iconRes),
                contentDescription = "today icon",
            )
        }

        SexWithLoggedCircle(currentCycle, loggedSex, loggedMulti)
    }

}

@Composable
fun SexWithLoggedCircle(cycle: CycleSummary, loggedSex: List<Int>, loggedMultiSex: List<Int>) {
    // The value runs 0 to 1 over 2 seconds and back, forever, and drives both the text alphas and
    // the marker alphas.
    val infiniteTransition = rememberInfiniteTransition()
    val scroll = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f, animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000), repeatMode = RepeatMode.Reverse
        )
    )

    Box(
        modifier = Modifier.size(120.dp), contentAlignment = Alignment.Center
    ) {
        SexRing(
            modifier = Modifier.fillMaxSize(),
            cycle,
            loggedSex,
            loggedMultiSex,
            scroll.value
        )

        // The two labels overlap in the Box; alphas 1 - value and value cross-fade them, so at
        // value 0 only the sex-day count shows.
        TextInSexRing(
            modifier = Modifier
                .width(80.dp)
                .alpha(1f - scroll.value),
            loggedSex.size.toString(),
            if (loggedSex.size == 1) "Sex day" else "Sex days"
        )

        TextInSexRing(
            modifier = Modifier
                .width(80.dp)
                .alpha(scroll.value),
            loggedMultiSex.size.toString(),
            if (loggedMultiSex.size == 1) "Multiple session" else "Multiple sessions",
        )

    }


}


/**
 * Draws the cycle as a ring: a dark background, the period arc, the fertile arc, then one marker
 * per logged day at that day's angle.
 */
@Composable
fun SexRing(
    modifier: Modifier,
    cycle: CycleSummary,
    loggedSex: List<Int>,
    loggedMultiSex: List<Int>,
    animValue: Float
) {
    val context = LocalContext.current
    Canvas(
        modifier = modifier,
    ) {
        val canvas = drawContext.canvas
        val cl = cycle.cl
        // Degrees per cycle day: a 28-day cycle gives about 12.86 degrees.
        val step = 360f / cl
        val path = Path()

        // The 7dp inset keeps the 12dp arc strokes inside the canvas edge.
        val arcThickness = 7.dp.toPx()
        val inset = Offset(arcThickness, arcThickness)

        // angles are measured from the top of the ring
        rotate(-90f, center) {
            //circle background
            drawCircle(
                color = Color.Black,
                radius = size.width / 2 - arcThickness,
                center = center,
                style = Stroke(width = 14.dp.toPx())
            )

            //period circle
            val start = cycle.pbIndex * step
            // Despite its name this is the end angle; the arc sweeps end minus start, so pbIndex 0
            // and peIndex 5 in a 28-day cycle sweep about 64.3 degrees.
            val sweep = cycle.peIndex * step
            path.addArc(
                Rect(Offset.Zero + inset, Offset(size.width, size.height) - inset),
                start,
                sweep - start
            )
            drawPath(
                path,
                brush = Brush.sweepGradient(
                    0f to Color(0xFF547D88),
                    0.5f to Color(0xff56DA88),
                    1f to Color(0xFF547D88),
                ),
                style = Stroke(width = 12.dp.toPx(), cap = StrokeCap.Round)
            )

            //fertile window
            if (cycle.ovIndex > 0) {
                // The fertile arc is drawn only when ovIndex is above 0.
                val arcStart = cycle.fbIndex * step
                val arcEnd = cycle.feIndex * step
                // Reset clears the period arc from the shared path so it is not drawn again with
                // the fertile brush.
                path.reset()
                path.addArc(
                    Rect(Offset.Zero + inset, Offset(size.width, size.height) - inset),
                    arcStart,
                    arcEnd - arcStart
                )
                drawPath(
                    path,
                    brush = Brush.sweepGradient(
                        listOf(
                            Color(0x21B6AD88),
                            Color(0x1DE5D988),
                        )
                    ),
                    style = Stroke(width = 12.dp.toPx(), cap = StrokeCap.Round)
                )
            }
        }

        // The marker is bounded at the top centre of the canvas. For that reason the markers are
        // drawn outside the -90 degree rotation, and rotating by day times step moves each one to
        // its day's angle.
        val sexDrawable = context.getDrawable(R.drawable.sex_day)!!
        // Single-session markers fade out as the animation value rises, while multiple-session
        // markers fade in.
        sexDrawable.alpha = ((1 - animValue) * 255).toInt()
        sexDrawable.setBounds(
            (center.x - sexDrawable.intrinsicWidth / 2f).toInt(),
            0,
            (sexDrawable.intrinsicWidth / 2f + center.x).toInt(),
            sexDrawable.intrinsicHeight
        )
        // onEach is used only as a loop; each offset redraws the same drawable under a different
        // rotation.
        loggedSex.onEach {
            rotate(it * step, center) {
                sexDrawable.draw(canvas.nativeCanvas)
            }
        }

        val multipleSexDrawable = context.getDrawable(R.drawable.multi_sex_day)!!
        multipleSexDrawable.alpha = (animValue * 255).toInt()
        multipleSexDrawable.setBounds(
            (center.x - multipleSexDrawable.intrinsicWidth / 2f).toInt(),
            0,
            (multipleSexDrawable.intrinsicWidth / 2f + center.x).toInt(),
            multipleSexDrawable.intrinsicHeight
        )
        loggedMultiSex.onEach {
            rotate(it * step, center) {
                multipleSexDrawable.draw(canvas.nativeCanvas)
            }
        }

    }

}


/**
 * Fertile-stage layout: a header with today's icon, a divider marking today, then one column per
 * fertile-window day. Tapping anywhere hands a CycleAnalysisActivity intent to the
 * LocalHomeSmartClick handler.
 */
@Composable
fun SexFertileWindow(
    label: String,
    summary: String,
    todaySex: SexInput.Intercourse,
    itemsData: FertileLoggedItemsData,
    pageSource: String
) {
    val context = LocalContext.current
    val homeSmartClick = LocalHomeSmartClick.current
    Column(
        modifier = Modifier.clickable {
            homeSmartClick.onClick(
                CycleAnalysisActivity.createIntent(
                    context,
                    5,
                    pageSource
                )
            )
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                Modifier.width(0.dp).weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = label,
                    style = titleStyle
                )
                Text(
                    text = summary,
                    style = subtitleStyle,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .fillMaxWidth(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Image(
                modifier = Modifier.size(56.dp),
                painter = painterResource(todaySex.iconRes),
                contentDescription = "today icon",
            )
        }

        // Passes today's window index and the number of days; todayIdx can fall outside 0 until
        // count minus 1.
        IndicatorDivider(
            index = itemsData.todayIdx,
            count = itemsData.items.size,
            h = 14f
        )

        /*icon*/
        Row(
            Modifier
                .padding(horizontal = 14.dp)
                .weight(1f)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val labels = itemsData.labels
            // labels[index] relies on labels having one entry per item, as createFertileLoggedData
            // builds both from the same indices.
            itemsData.items.forEachIndexed { index, fertileLoggedItem ->
                Column(
                    Modifier
                        .padding(start = 2.dp, end = 2.dp)
                        .weight(1f)
                        .wrapContentHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        modifier = Modifier.size(24.dp),
                        painter = painterResource(fertileLoggedItem.icon),
                        contentDescription = index.toString(),
                    )

                    // The bar uses the item's ARGB color, so unlogged days show a faint bar and
                    // logged days a white or translucent white one.
                    Box(
                        modifier = Modifier
                            .padding(top = 6.dp)
                            .fillMaxWidth()
                            .height(8.dp)
                            .background(
                                color = Color(fertileLoggedItem.barColor),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 2.dp)
                    )

                    BoldText(
                        text = labels[index], fontSize = 12.sp,
                        color = Color.Black.copy(alpha = .7f)
                    )

                }
            }
        }
    }
}

/**
 * Two centred lines: the count in subtitle style above a muted caption.
 */
@Composable
fun TextInSexRing(modifier: Modifier = Modifier, text1: String, text2: String) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text1, style = subtitleStyle)
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = text2,
            style = titleStyle.copy(color = mutedColor, textAlign = TextAlign.Center)
        )
    }
}
