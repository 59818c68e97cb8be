/*
 * Shows a frameless full-screen dialog that introduces a feature with an animated title and body,
 * a looping image carousel that advances on its own, and a button that opens
 * CycleAnalysisActivity. onCreate sets the dialog style, and onCreateView hosts dialogView in a
 * ComposeView, passing it the user's first name. dialogView owns the pager state and derives one
 * selected index from the current pager page. That index picks the title, the body text and the
 * highlighted tab, while bigImage maps the same pages onto images. The three private resource
 * lists are read by that shared index, so they must stay the same length and in the same order.
 */
@file:OptIn(com.google.accompanist.pager.ExperimentalPagerApi::class)

package com.weldetra.android.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.weldetra.android.R
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.trion.base.BaseDialogFragment
import com.weldetra.android.ui.cycleanalysis.CycleAnalysisActivity
import com.weldetra.android.ui.cycleanalysis.compose.theme.BoldText
import com.weldetra.android.ui.cycleanalysis.compose.theme.createBoldSpanStyle
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor2
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor8
import com.weldetra.log.Blaster
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.absoluteValue

/**
 * Modulo that never returns a negative value; a divisor of 0 leaves the value as it is.
 */
private fun Int.floorMod(other: Int): Int = when (other) {
    // With a positive divisor the result lies in 0 until the divisor: for -4 and 3, floorDiv gives
    // -2 and -4 - (-6) leaves 2; for 4 it leaves 1.
    0 -> this
    else -> this - floorDiv(other) * other
}

/**
 * Dialog whose whole content is drawn in Compose; the composables below read its private resource
 * lists by the selected index.
 */
class WhatIsNewDialogFragment : BaseDialogFragment() {

    /**
     * Composables here take the fragment as a parameter because they need its private lists and
     * its dismiss and context.
     */
    companion object {

        const val defaultPage = 0

        /**
         * Draws the carousel and runs its auto-advance timer; count must equal imageResIds.size so
         * every mapped page is a valid image index.
         */
        @androidx.compose.runtime.Composable
        fun bigImage(
            fragment: WhatIsNewDialogFragment,
            state: PagerState,
            count: Int
        ) {

            // The pager is virtually endless; pages are mapped back onto the images in a loop
            HorizontalPager(
                count = Int.MAX_VALUE,
                state = state,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentPadding = PaddingValues(horizontal = 32.dp, vertical = 40.dp),
                verticalAlignment = Alignment.Top
            ) { index ->
                val rawIndex = index - Int.MAX_VALUE / 2
                // Virtual index Int.MAX_VALUE / 2 (1073741823) maps to image 0, the next index
                // maps to 1, and the previous one gives -1.floorMod(3) = 2, so swiping either way
                // cycles through the images.
                val page =
                    if (count != 0) rawIndex.floorMod(count) else rawIndex

                val modifier = Modifier
                    .graphicsLayer {
                        // Positive when this page lies before the current one and negative after
                        // it, with the swipe fraction added so the value changes smoothly while
                        // dragging.
                        val pageOffset =
                            currentPage - index + currentPageOffset
                        // The distance is clamped to 0.1..1 before lerp, so the centred page gets
                        // 0.1 + 0.9 * 0.9 = 0.91, a page half a step away gets 0.55 and pages one
                        // or more steps away get 0.1.
                        alpha = androidx.compose.ui.util.lerp(
                            start = 0.1f,
                            stop = 1f,
                            fraction = 1f - pageOffset.absoluteValue.coerceIn(0.1f, 1f)
                        )

                        // At offset 1 the page turns 20 degrees, moves 60 px right and 7 px up; at
                        // offset -1 it turns -20 degrees, also moves 60 px right, and moves 7 px
                        // down.
                        rotationY = 20 * pageOffset
                        translationX = pageOffset.absoluteValue * 60
                        translationY = pageOffset * -7
                    }
                    .width(326.dp)
                    .height(412.dp)

                // page is always 0..count-1 here because count is positive, so it indexes the same
                // image list whose size was passed in.
                Image(
                    painter = painterResource(
                        id = fragment.imageResIds[page]
                    ),
                    contentDescription = "pageItem",
                    modifier = modifier
                )
            }

            // Tied to this composable, so coroutines launched from the timer are cancelled when
            // the carousel leaves composition.
            val coroutineScope = rememberCoroutineScope()

            // Moves on to the next page every 3 seconds while shown
            DisposableEffect(Unit) {

                // Ticks on its own background thread, first after 3000 ms and then every 3000 ms,
                // whether or not the user has swiped in between.
                val timer = java.util.Timer()

                timer.schedule(
                    object : java.util.TimerTask() {
                        override fun run() {
                            // Moves the work from the timer thread into the composition's scope,
                            // where the pager state can be scrolled.
                            coroutineScope.launch {
                                if (state.pageCount != 0) {
                                    if (state.currentPage < state.pageCount) {
                                        // Animates one page forward from whatever page is current,
                                        // so a manual swipe is kept and the carousel continues
                                        // from there.
                                        state.animateScrollToPage(state.currentPage + 1)
                                    } else {
                                        state.scrollToPage(Int.MAX_VALUE / 2)
                                    }
                                }
                            }
                        }
                    },
                    3000,
                    3000
                )

                // Cancelling the timer stops further ticks once the carousel is no longer shown,
                // so no scroll is launched on a disposed state.
                onDispose {
                    timer.cancel()
                }
            }
        }

        /**
         * Full-width rounded button that opens the cycle analysis screen and closes this dialog.
         */
        @androidx.compose.runtime.Composable
        fun startButton(
            fragment: WhatIsNewDialogFragment
        ) {
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .height(50.dp)
                    .background(paletteColor8, shape = RoundedCornerShape(60.dp))
                    .clickable {
                        // Called before the context check, so it runs on every click even if the
                        // fragment is detached.
                        Blaster.b(
                            "button_click_what_is_new",
                            "target_type",
                            "cycle_analysis"
                        )

                        // With a null context the click does nothing beyond the call above and the
                        // dialog stays open.
                        fragment.context?.let {
                            val intent =
                                CycleAnalysisActivity.createBaseIntent(
                                    it,
                                    "what's new"
                                )

                            fragment.context!!.startActivity(intent)
                            // Dismissed only after the activity has been started, so the intent
                            // uses the still-attached context.
                            fragment.dismiss()
                        }
                    },
                contentAlignment = Alignment.Center
            ) {

                Text(
                    text = stringResource(R.string.cycle_analysis_what_is_new_cta),
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }

        /**
         * Row of bordered chips, one per tab label; selected must use the same index as the pager
         * so the highlighted chip matches the image shown.
         */
        @androidx.compose.runtime.Composable
        fun tabLabel(
            fragment: WhatIsNewDialogFragment,
            selected: Int
        ) {

            Row(
                modifier = Modifier.padding(start = 24.dp, end = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // The first chip has no leading gap and later ones get 20 dp; only the chip whose
                // index equals selected is fully opaque, and the others are drawn at 0.3 alpha.
                fragment.tabLabelResIds.forEachIndexed { idx, resId ->
                    Box(
                        modifier = Modifier
                            .padding(start = if (idx == 0) 0.dp else 20.dp)
                            .alpha(
                                if (selected == idx) {
                                    1f
                                } else {
                                    0.3f
                                }
                            )
                            .border(
                                width = 1.dp,
                                color = paletteColor8,
                                shape = RoundedCornerShape(25.dp)
                            )
                            .padding(horizontal = 12.dp, vertical = 4.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        BoldText(
                            text = stringResource(id = resId),
                            fontSize = 18.sp,
                            color = paletteColor8
                        )
                    }
                }
            }
        }
    }

    /**
     * titleResIds, tabLabelResIds and imageResIds are parallel lists read by the same selected
     * index, so an entry added to one must be added to all three and to the body branches below.
     */
    private val titleResIds = listOf(
        R.string.whatisnew_title_cycle,
        R.string.whatisnew_title_period,
        R.string.whatisnew_title_fertile
    )

    private val tabLabelResIds = listOf(
        R.string.whatisnew_tablabel_cycle,
        R.string.whatisnew_tablabel_period,
        R.string.whatisnew_tablabel_fertile,
    )

    private val imageResIds = listOf(
        R.drawable.whatis_new_cycle,
        R.drawable.whatis_new_period,
        R.drawable.whatis_new_fertile
    )

    /**
     * Builds the dialog screen: an intro animation first slides in the title and the body, and
     * then fades in the tabs, the carousel and the button.
     */
    @androidx.compose.runtime.Composable
    fun dialogView(userName: String) {

        Timber.i("WhatIsNewDialogFragment : DialogView")

        // Both start at 1 (hidden and shifted down) and animate to 0 (in place and opaque);
        // offset1 drives the title and offset2 the body.
        val offset1 = remember { Animatable(1.0f, Float.VectorConverter) }
        val offset2 = remember { Animatable(1.0f, Float.VectorConverter) }
        // Becomes true only after both slide animations finish, and then starts the fade-in of the
        // tabs, the carousel and the button.
        val anchors1 = remember { mutableStateOf(false) }

        // One 1500 ms timing is used for both slides and both fades, so the full intro takes about
        // 300 + 1500 + 1500 ms before the fades begin.
        val spec = tween<Float>(1500)
        val count = imageResIds.size
        // Starts in the middle of the virtually endless pager so it can loop both ways
        val state = rememberPagerState(Int.MAX_VALUE / 2)
        // Recomputed on each page change: the start page gives 0, one auto-advance gives 1, and
        // one swipe back from the start gives 2.
        val selected = (state.currentPage - Int.MAX_VALUE / 2).floorMod(count)

        // Runs once per composition; the catch only covers the delay and the launch call, while
        // the animations run in a child coroutine.
        LaunchedEffect(Unit) {
            try {
                delay(300)
                launch {
                    // animateTo suspends until it finishes, so the body starts sliding only after
                    // the title has settled.
                    offset1.animateTo(0f, spec)
                    offset2.animateTo(0f, spec)
                    // Set after both animations, so the tabs and the carousel, and with them the
                    // carousel timer, appear only after the text.
                    anchors1.value = true
                }
            } catch (ignored: Exception) {
            }
        }

        Box(
            modifier = Modifier.fillMaxSize()
        ) {

            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(
                    id = R.drawable.cycle_analysis_what_new_bg
                ),
                contentDescription = "R.drawable.cycle_analysis_what_new_bg",
                contentScale = ContentScale.FillBounds
            )

            // Scrollable list for the title, the body and the carousel; the background image and
            // the start button are drawn outside it in the same Box.
            LazyColumn(state = rememberLazyListState()) {

                item {
                    // Reading value here recomposes the item on each animation frame: at 0.5 the
                    // title sits 125 dp lower at half opacity, and at 0 it is in place and opaque.
                    val value = offset1.value
                    // The selected title string takes the user's first name as its format
                    // argument.
                    Text(
                        text = stringResource(
                            titleResIds[selected],
                            userName
                        ),
                        modifier = Modifier
                            .padding(start = 24.dp, top = 20.dp, end = 24.dp)
                            .offset(
                                x = 0.dp,
                                y = (250 * value).dp
                            )
                            .alpha(1.0f - value),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                item {
                    val value = offset2.value
                    // Only the first page mixes colours: two outer parts in paletteColor2 around a
                    // middle part in paletteColor8; the other two pages use a single span.
                    val body = when (selected) {
                        0 -> buildAnnotatedString {
                            withStyle(createBoldSpanStyle(17.sp, paletteColor2)) {
                                // The spaces added around the middle part keep the three strings
                                // apart once they are joined.
                                append(getString(R.string.whatisnew_content1_cycle) + " ")
                            }
                            withStyle(createBoldSpanStyle(17.sp, paletteColor8)) {
                                append(getString(R.string.whatisnew_content2_cycle))
                            }
                            withStyle(createBoldSpanStyle(17.sp, paletteColor2)) {
                                append(" " + getString(R.string.whatisnew_content3_cycle))
                            }
                        }

                        1 -> buildAnnotatedString {
                            withStyle(createBoldSpanStyle(17.sp, paletteColor2)) {
                                append(getString(R.string.whatisnew_content_period))
                            }
                        }

                        2 -> buildAnnotatedString {
                            withStyle(createBoldSpanStyle(17.sp, paletteColor2)) {
                                append(getString(R.string.whatisnew_content_fertile))
                            }
                        }

                        else -> buildAnnotatedString {
                            // With three images, selected is always 0 to 2; an added page needs
                            // its own branch here, or its body is left empty.
                            withStyle(createBoldSpanStyle(16.sp, paletteColor2)) {
                                append("")
                            }
                        }
                    }
                    Text(
                        text = body,
                        modifier = Modifier
                            .padding(start = 24.dp, top = 20.dp, end = 24.dp)
                            .offset(
                                x = 0.dp,
                                y = (250 * value).dp
                            )
                            .alpha(1.0f - value)
                    )
                }

                item {

                    // The tabs and the carousel enter composition only when anchors1 turns true,
                    // so bigImage and its timer start only then.
                    AnimatedVisibility(
                        modifier = Modifier
                            .offset(0.dp, 26.dp)
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        visible = anchors1.value,
                        enter = fadeIn(spec)
                    ) {
                        Column {

                            // The tab highlight and the carousel read the same pager state, so the
                            // highlight follows both auto-advance and swipes.
                            tabLabel(
                                this@WhatIsNewDialogFragment,
                                selected
                            )

                            bigImage(
                                this@WhatIsNewDialogFragment,
                                state,
                                count
                            )
                        }
                    }
                }

                // 96 dp equals the button's 50 dp height plus its 46 dp bottom padding, so the
                // last list item can scroll above the button.
                item {
                    // Leaves room for the start button laid over the list
                    Spacer(modifier = Modifier.height(96.dp))
                }
            }

            // Placed after the list in the Box, so it is drawn on top of it at the bottom, and it
            // fades in together with the carousel.
            AnimatedVisibility(
                visible = anchors1.value,
                modifier = Modifier
                    .padding(bottom = 46.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.BottomCenter),
                enter = fadeIn(spec)
            ) {
                startButton(
                    this@WhatIsNewDialogFragment
                )
            }
        }
    }

    /**
     * Makes the dialog frameless with a transparent theme so that the Compose background fills the
     * window.
     */
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        val style = DialogFragment.STYLE_NO_FRAME
        val theme = R.style.Theme_Glow_Transparent
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(style, theme)
    }

    /**
     * Returns a ComposeView in place of an inflated layout; the dialog uses it as its content.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The first name is read once, when the view is created, so later changes to it do not
        // reach the text already shown.
        val userPrefs = UserPrefs.getInstance(requireContext())

        val composeView = ComposeView(requireContext()).apply {
            setContent {
                // dialogView is a member composable, so it can reach the resource lists and
                // getString of this fragment.
                dialogView(userPrefs.firstName)
            }
        }

        return composeView
    }

    /**
     * Runs on every resume, so returning to the dialog from another screen repeats this call.
     */
    override fun onResume() {
        super.onResume()
        Blaster.b(
            "page_impression_what_is_new",
            "target_type",
            "cycle_analysis"
        )
    }
}
