/*
 * Provides the Compose pieces of a time-limited "Free for Today" sale and a period-summary page,
 * plus helpers that load animated drawables and open a React Native sale page.
 * FreeForTodaySaleButton places a Timer, which counts down once a second and calls onComplete at
 * zero, above a button that invokes goPremium. PeriodSaleSummaryPage runs a one-time launched
 * sequence: it starts the count-up animations, then reveals its lines by raising a step counter.
 * The image composables share createImageLoader, which picks a decoder by API level, and
 * buildImageRequest, which makes animations play once. showSalePageBeforeClose consumes a one-time
 * pref flag, builds launch params with getSalePageParams and starts RNShellActivity inside the
 * caller's lifecycle scope.
 */
package com.weldetra.android.ui.editor

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateInt
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.weldetra.android.R
import com.weldetra.android.freeway.rn.RNShellActivity
import com.weldetra.android.offer.SpecialOfferManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.utils.copyAssetToCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Shows a gradient "Free for Today" badge. The default transitions return the full height from the
 * offset lambda, so the badge slides in from one own-height below and slides back out the same
 * way. The 0.5 damping ratio makes the spring overshoot and bounce.
 */
@Composable
fun FreeForTodayLabel(
    modifier: Modifier = Modifier,
    visible: Boolean,
    shape: RoundedCornerShape,
    enter: EnterTransition = slideInVertically(spring(dampingRatio = 0.5f, stiffness = 400f)) { it },
    exit: ExitTransition = slideOutVertically(spring(dampingRatio = 0.5f, stiffness = 400f)) { it }) {
    AnimatedVisibility(
        modifier = modifier,
        visible = visible,
        enter = enter,
        exit = exit) {
        // Brush.linearGradient without start or end points runs diagonally across the text's own
        // bounds, from top-left to bottom-right.
        val gradient = listOf(
            Color(238, 42, 245),
            Color(246, 21, 120),
            Color(253, 0, 0),
        )
        Text(
            modifier = Modifier
                .background(Brush.linearGradient(gradient), shape)
                .padding(horizontal = 8.dp, vertical = 6.dp),
            text = "Free for Today",
            style = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                color = Color.White
            ))
    }
}

/**
 * Shows a fixed 120dp translucent panel with a countdown row above a call-to-action button. The
 * seconds value is forwarded to Timer, which remembers it on the first composition only, so later
 * changes to seconds do not restart the countdown.
 */
@Composable
fun FreeForTodaySaleButton(
    modifier: Modifier = Modifier,
    seconds: Long,
    onComplete: () -> Unit,
    goPremium: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(120.dp)
            .background(Color.White.copy(alpha = 0.8f))) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally) {
            Row(
                modifier = Modifier.height(28.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically) {
                Text("SALE ENDING IN ", style = TextStyle(fontSize = 16.sp, color = Color(51, 51, 51), fontFamily = FontFamily.SansSerif))
                // onComplete passes straight through to Timer and fires once, when the countdown
                // reaches zero while this panel is still composed.
                Timer(
                    seconds = seconds,
                    onComplete = onComplete)
            }
            Spacer(Modifier.height(4.dp))
            // clickable comes after padding in the chain, so only the area inside the 13dp padding
            // responds to taps. The orange background still covers the full padded area.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Brush.horizontalGradient(listOf(
                        Color(255, 153, 0), Color(255, 85, 31))
                    ), RoundedCornerShape(8.dp))
                    .wrapContentHeight()
                    .padding(13.dp)
                    .clickable { goPremium.invoke() },
                text = "LEVEL UP FOR FUTURE DAYS",
                style = TextStyle(fontSize = 18.sp, textAlign = TextAlign.Center, fontWeight = FontWeight.Bold, color = Color.White, fontFamily = FontFamily.SansSerif)
            )
        }
        // The image is drawn last in the Box, so it paints over the column, offset from the
        // panel's top-start corner.
        Image(
            modifier = Modifier.offset(20.dp, 32.dp),
            painter = painterResource(id = R.drawable.last_chance),
            contentDescription = "last chance"
        )
    }
}

/**
 * Shows a translucent white scrim with no enter transition set, so the default fade-and-expand
 * applies when visible turns true.
 */
@Composable
fun FreeForTodayUnlockOverlay(modifier: Modifier = Modifier, visible: Boolean) {
    val loader = createImageLoader()

    // When visible turns false, the exit waits 1200ms and then fades over 2000ms. The scrim
    // therefore stays on screen for about 3200ms, which gives the unlock animation time to play.
    AnimatedVisibility(
        modifier = modifier,
        visible = visible,
        exit = fadeOut(
            animationSpec = tween(durationMillis = 2000, delayMillis = 1200, easing = LinearOutSlowInEasing)
        )
    ) {
        Box(
            modifier = Modifier.fillMaxSize().background(Color.White.copy(alpha = 0.5f)).padding(top = 200.dp),
            contentAlignment = Alignment.TopCenter) {
            // The unlock image is only drawn while the overlay animates out
            if (!visible) {
                // buildImageRequest sets the repeat count to zero, so the animated unlock drawable
                // plays once during the fade.
                Image(
                    modifier = Modifier.size(200.dp),
                    painter = rememberAsyncImagePainter(buildImageRequest(R.drawable.unlock), loader),
                    contentDescription = "unlock")
            }
        }
    }
}

/**
 * Shows one of two pages chosen by page: 0 is the greeting with animated cycle and day counts, 1
 * is the gift message. Other page values show neither page.
 */
@Composable
fun PeriodSaleSummaryPage(
    modifier: Modifier = Modifier,
    page: Int,
    userName: String,
    cyclesTarget: Int,
    daysTarget: Int,
    visible: Boolean = true,
) {
    // Flips from false to true only once, inside the LaunchedEffect. That flip drives the
    // transition that counts both numbers up from zero.
    var showSecond by remember {
        mutableStateOf(false)
    }
    // Sets which lines are revealed: -1 hides both, 0 shows the greeting, 1 also shows the counts
    // sentence.
    var step by remember {
        mutableStateOf(-1)
    }
    val transition = updateTransition(showSecond, label = "transition")
    // Counts linearly from 0 to cyclesTarget over 1000ms. The sentence becomes visible at about
    // 900ms (step 1 at 700ms plus a 200ms fade delay), so with cyclesTarget 10 it first shows
    // about 9.
    val cycles by transition.animateInt(transitionSpec = {
        tween(durationMillis = 1000, easing = LinearEasing)
    }, label = "cycles") {
        if (it) cyclesTarget else 0
    }

    // Counts up over 2000ms, twice as long as cycles. With daysTarget 300 it reads about 135 when
    // the sentence first appears, and it keeps climbing after cycles has settled.
    val days by transition.animateInt(transitionSpec = {
        tween(durationMillis = 2000, easing = LinearEasing)
    }, label = "days") {
        if (it) daysTarget else 0
    }

    // Keyed on Unit, so this runs once per entry into composition. It reads the visible value
    // captured at launch, and later changes to visible do not affect it.
    LaunchedEffect(Unit) {
        showSecond = true
        // 500ms后第一屏信息
        delay(500)
        step = 0
        delay(200)
        // If visible was false at launch, step stays at 0 and the counts sentence never appears.
        if (visible) {
            step = 1
        }
    }

    Box(
        modifier = modifier.background(brush = Brush.verticalGradient(
            listOf(Color(249, 246, 255), Color(214, 208, 251)))),
        contentAlignment = Alignment.Center, ) {
        val textStyle = TextStyle(fontSize = 26.sp, fontWeight = FontWeight.Light, color = Color(51, 51, 51), textAlign = TextAlign.Center, fontFamily = FontFamily.SansSerif)
        val text20Style = textStyle.copy(fontWeight = FontWeight.Bold, fontSize = 22.sp, lineHeight = 36.sp)
        val highlightColor = Color(91, 98, 210)
        val loader = createImageLoader()
        // Page 0 has no enter transition, so it appears at once when first composed with page 0.
        // Both pages sit centered in the same Box, so during a switch the 500ms fade-out overlaps
        // page 1's 1000ms fade-in.
        AnimatedVisibility(
            visible = page == 0,
            exit = fadeOut(tween(durationMillis = 500))
        ) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                AnimatedVisibility(
                    visible = step >= 0,
                    enter = fadeIn(tween(durationMillis = 500))
                ) {
                    Text("Hi, $userName!", style = textStyle)
                }
                Spacer(Modifier.height(16.dp))
                AnimatedVisibility(
                    visible = step >= 1,
                    enter = fadeIn(tween(durationMillis = 500, delayMillis = 200))
                ) {
                    // The numbers get the highlight color from the outer span and the larger 36sp
                    // size from the inner span. The words "cycles" and "days" keep only the
                    // highlight color.
                    Text(buildAnnotatedString {
                        append("You have logged ")
                        withStyle(SpanStyle(color = highlightColor)) {
                            withStyle(SpanStyle(fontSize = 36.sp)) { append("$cycles") }
                            append(" cycles")
                        }
                        append(", and spent ")
                        withStyle(SpanStyle(color = highlightColor)) {
                            withStyle(SpanStyle(fontSize = 36.sp)) { append("$days") }
                            append(" days")
                        }
                        append(" with Glow so far!")
                    }, style = text20Style)
                }
                Spacer(Modifier.height(24.dp))
                // Unlike the texts, this image is not gated by step and shows as soon as page 0
                // does.
                Image(modifier = Modifier.fillMaxWidth(),
                    painter = rememberAsyncImagePainter(model = buildImageRequest(R.drawable.cycles_logged), imageLoader = loader),
                    contentDescription = "cycles logged pic")
            }
        }
        AnimatedVisibility(
            visible = page == 1,
            enter = fadeIn(tween(durationMillis = 1000))
        ) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text("We have prepared a special gift for you", style = text20Style)
                Spacer(Modifier.height(60.dp))
                Image(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 50.dp),
                    painter = rememberAsyncImagePainter(model = buildImageRequest(R.drawable.gift), imageLoader = loader),
                    contentDescription = "gift animated pic")
            }
        }
    }
}
/**
 * Shows the remaining time as HH:MM:SS and calls onComplete after counting down.
 */
@Composable
fun Timer(modifier: Modifier = Modifier,
          style: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Light, color = Color(51, 51, 51), fontFamily = FontFamily.SansSerif),
          seconds: Long,
          onComplete: () -> Unit) {
    // Remembered without a key, so only the first seconds value is used.
    var secondsState = remember {
        mutableStateOf(seconds)
    }
    // Each pass waits about a second and then decrements. A start value of zero or less skips the
    // loop and calls onComplete at once. If the Timer leaves composition first, the coroutine is
    // cancelled and onComplete is never called.
    LaunchedEffect(Unit) {
        while (secondsState.readSeconds() > 0) {
            delay(1000)
            secondsState.value = secondsState.readSeconds() - 1
        }
        onComplete()
    }

    // Splits the remaining seconds into hours, minutes and seconds, for example 3725 gives 1, 2, 5
    // and "01:02:05". Hours have no cap at 24, so 90000 shows "25:00:00".
    val timeStr by derivedStateOf {
        val hh = secondsState.readSeconds() / (60 * 60)
        val mm = (secondsState.readSeconds() - hh * 60 * 60) / 60
        val ss = secondsState.readSeconds() - hh * 60 * 60 - mm * 60
        "${String.format("%02d", hh)}:" +
                "${String.format("%02d", mm)}:" +
                String.format("%02d", ss)
    }
    Text(modifier = modifier, text = timeStr, style = style)
}

fun MutableState<Long>.readSeconds(): Long {
    return this.value
}

/**
 * Builds a loader from the application context and then rebuilds it with one animated-image
 * decoder added. Each call creates a new loader.
 */
@Composable
fun createImageLoader(): ImageLoader {
    val context = LocalContext.current.applicationContext
    val imageLoader = ImageLoader.Builder(context).build().newBuilder().components {
            // ImageDecoder handles animated images from API 28 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }.build()
    return imageLoader
}

suspend fun getSalePageParams(context: Context, showsSplash: Boolean, pageSource: String): WritableMap {
    if (!showsSplash) {
        val params = Arguments.createMap().apply {
            putBoolean("showsSplash", showsSplash)
        }
        return params
    }
    val videoUrl = withContext(Dispatchers.IO) {
        copyAssetToCache(context, "like_our_special_gift.mp4")
    }
    val params = Arguments.createMap().apply {
        putBoolean("showsSplash", showsSplash)
        putString("splashVideoSrc", Uri.fromFile(File(videoUrl)).toString())
        putString("pageSource", pageSource)
    }
    return params
}

@Composable
fun buildImageRequest(data: Any): ImageRequest {
    val context = LocalContext.current.applicationContext
    // Animated images play once without repeating
    val req = ImageRequest.Builder(context).data(data)
        .setParameter("coil#repeat_count", 0)
        .build()
    return req
}

/**
 * Returns true at most once per stored flag. The flag is set before the launch, so later calls
 * return false even if no page was started. The page starts only when context is a LifecycleOwner,
 * and its scope cancels the launch if that owner is destroyed first.
 */
fun showSalePageBeforeClose(context: Context, prefs: LocalUserPrefs, offerManager: SpecialOfferManager): Boolean {
    if (prefs.hasShowSpecialOfferSalePage()) return false

    // A null analysis returns false and leaves the flag unset, so a later call can still show the
    // page.
    offerManager.getCycleAnalysis()?.let { offer ->
        prefs.setShowSpecialOfferSalePage(true)
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            val params = getSalePageParams(context, true, "cycle_analysis_period_sale")
            // The offer's deepLink chooses the RN page. The splash params go as the first map,
            // with an empty map after them.
            RNShellActivity.start(context, offer.deepLink, params, Arguments.createMap())
        }
        return true
    }
    return false
}
