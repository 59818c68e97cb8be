/*
 * Draws a horizontally swipeable stack of cards: the current card sits on top, and each later
 * card, wrapping around the list, is pushed down, shrunk vertically and faded. CardStack keeps the
 * current index and one shared horizontal drag offset in Compose state. Each recomposition turns
 * the drag progress into an offset, z order, scale and alpha for every card, and ShowCard applies
 * them as modifiers. A drag to the left pulls the current card away and promotes the next one; a
 * drag to the right slides the card before current in from the left. When a drag stops, or when
 * the caller passes a different selectedIndex, an Animatable drives the offset to its end value,
 * and the index changes only after that animation finishes.
 */
package com.weldetra.android.ui.widget.cardstack

import android.content.res.Resources
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.weldetra.android.ui.home.smart.SMTCardData
import kotlin.math.abs
import kotlin.math.min

/**
 * cardContents sets the number of cards, while cardData serves only as a key that restarts the
 * selection effect. onIndexChangeComplete fires only after a user swipe settles on a new card.
 */
@Composable
fun CardStack(
    selectedIndex: Int,
    cardData: List<SMTCardData>,
    cardContents: List<@Composable (Int) -> Unit>,
    cardPadding: Float = defaultPadding,
    animationDuration: Int = 300,
    onIndexChangeComplete: (index: Int) -> Unit = {}
) {
    // Both checks throw IllegalArgumentException during composition.
    require(cardPadding > 0) { "Can't use 0 or less for padding between cards." }
    require(animationDuration >= 1) { "Can't use 0 or less for animation duration." }

    val cardCount = cardContents.size
    // Width in pixels of the whole display, read from system resources; it is the distance a card
    // travels on or off screen.
    val screenWidth = Resources.getSystem().displayMetrics.widthPixels

    // Overwritten on every composition inside the Box, before any card reads it.
    var prevIndex by rememberSaveable { mutableStateOf(cardCount - 1) }
    // Saveable, so the shown card survives recreation; after its start value it changes only when
    // a swipe or the selection effect completes.
    var currentIndex by rememberSaveable { mutableStateOf(selectedIndex) }

    // Signed drag distance in pixels, negative while dragging left; the animations also write into
    // it, so all cards follow this one value.
    var cardOffsetX by remember { mutableStateOf(0f) }

    // Set from the first delta of a drag: true when that drag began to the right.
    var isForward by remember { mutableStateOf(false) }
    val isIdle = remember { mutableStateOf(true) }
    // Together with isIdle, gates the drag callback so that deltas are only added between
    // onDragStarted and onDragStopped.
    var isDragging by remember { mutableStateOf(false) }

    // Shared by every card and the selection effect; each use snaps it to the current offset
    // first, so the animation starts where the finger left off.
    val swipeAnimatable = remember { Animatable(0f) }

    // Drag progress in [0, 1]; 1 means the swipe went far enough to change the card.
    val isSwipeFinished: Float =
        min(1f, abs(cardOffsetX) / (if (!isForward) DRAG_SENSITIVITY_BACKWARD else DRAG_SENSITIVITY))


    // Progress example: a leftward drag of -150 px gives 150 / 200 = 0.75, and a rightward drag of
    // 450 px is capped at 1.
    Box(
        Modifier,
        contentAlignment = Alignment.Center
    ) {

        // The card before current, wrapping from 0 to cardCount - 1; this is the card a rightward
        // drag brings in.
        prevIndex = (currentIndex - 1).let { if (it < 0) cardCount - 1 else it }

        // Each card gets its own draggable state, but all of them read and write the same shared
        // state, so dragging any card moves the whole stack.
        cardContents.forEachIndexed { idx, content ->

            // Position of this card in the stack, counted from the current card.
            val increment = when {
                // Example with 5 cards and currentIndex 3: idx 4 gives 1, idx 0 gives 5 - 3 + 0 =
                // 2, and idx 2 gives 4, the deepest card.
                currentIndex == idx -> (0)
                (currentIndex < idx) -> (idx - currentIndex)
                (currentIndex > idx) -> (cardCount - currentIndex + idx)
                else -> 0
            }

            // The vertical offset grows with depth and shifts by one cardPadding over a full drag,
            // down when going right and up when going left. With padding 8, increment 2 and
            // progress 0.5 to the left, the result is 16 - 4 = 12.
            val padding: Float = (cardPadding * increment).let {
                it + if (isForward) {
                    cardPadding * isSwipeFinished
                } else {
                    -cardPadding * isSwipeFinished
                }
            }

            // zIndex is minus the padding, so deeper cards draw lower; the card sliding in from
            // the left gets 100 so it draws above the whole stack.
            val zIndex: Float = if (isForward && prevIndex == idx) {
                displayCardValues.prevZIndex
            } else {
                -padding
            }

            // Only one card moves sideways. During a rightward drag the previous card starts a
            // full screen width to the left and follows the offset in. During a leftward drag the
            // current card follows the offset out.
            val xOffset: Int = if (isForward) {
                if (idx == prevIndex && cardOffsetX != 0f) {
                    -screenWidth + cardOffsetX.toInt()
                } else {
                    0
                }
            } else {
                if (idx == currentIndex) {
                    0 + cardOffsetX.toInt()
                } else {
                    0
                }
            }

            // Only the vertical scale changes, and each level of depth removes scaleStep. Example
            // for a leftward drag with increment 2 and progress 0.5: 1 - 0.2 + 0.05 = 0.85. A
            // rightward drag shrinks every card instead, the top card included.
            val scale = if (isForward && prevIndex == idx) {
                displayCardValues.prevScale
            } else {
                val diff: Float = (increment * displayCardValues.scaleStep)
                if (isForward) {
                    displayCardValues.firstScale - diff - (displayCardValues.scaleStep * isSwipeFinished)
                } else {
                    displayCardValues.firstScale - diff + (if (increment != 0) {
                        (displayCardValues.scaleStep * isSwipeFinished)
                    } else {
                        0f
                    })
                }
            }

            val alpha = if (isForward && prevIndex == idx) {
                displayCardValues.prevAlpha
            } else {
                // nextIdx is the card right after current, and prevIdx is the one two places
                // after; both wrap to 0 past the end.
                val currentIdx = currentIndex
                val nextIdx = (currentIdx + 1).let { if (it >= cardCount) 0 else it }
                val prevIdx = (nextIdx + 1).let { if (it >= cardCount) 0 else it }
                // On a rightward drag, current fades from 1 to 0.4, the next card from 0.4 to 0.3
                // and the one after from 0.3 to 0, while deeper cards stay hidden.
                if (isForward) {
                    when (idx) {
                        currentIdx -> {
                            displayCardValues.firstAlpha - (displayCardValues.alphaDiff * isSwipeFinished)
                        }
                        nextIdx -> {
                            displayCardValues.secondAlpha - ((displayCardValues.secondAlpha / 4) * isSwipeFinished)
                        }
                        prevIdx -> {
                            displayCardValues.thirdAlpha - (displayCardValues.thirdAlpha * isSwipeFinished)
                        }
                        else -> 0f
                    }
                } else {
                    // On a leftward drag the top card stays opaque while the cards behind it
                    // brighten: the next card from 0.4 to 1, and the one after from 0.3 to 0.4.
                    if (currentIdx == idx) {
                        displayCardValues.firstAlpha
                    } else {
                        when (idx) {
                            nextIdx -> {
                                displayCardValues.secondAlpha + (displayCardValues.alphaDiff * isSwipeFinished)
                            }
                            prevIdx -> {
                                displayCardValues.thirdAlpha + ((displayCardValues.secondAlpha / 4) * isSwipeFinished)
                            }
                            else -> {
                                // At full progress, a card at depth 3 reaches 0.3 and a card at
                                // depth 4 stays at 0.
                                val diff =
                                    (4 - increment) * (displayCardValues.thirdAlpha * isSwipeFinished)
                                diff
                            }
                        }
                    }
                }
            }


            // The first delta seen while the offset is 0 picks the direction; a positive delta,
            // meaning a move to the right, makes isForward true.
            val dragState = rememberDraggableState {
                println("CardStack draggable Box")
                if (isDragging && !isIdle.value) {
                    if (cardOffsetX == 0f) isForward = (it > 0)
                    cardOffsetX += it
                }
            }

            ShowCard(
                cardIndex = idx,
                cardOffset = IntOffset(xOffset, 0),
                zIndex = zIndex,
                scale = scale,
                alpha = alpha,
                yOffset = padding,
                modifier = Modifier
                    .draggable(dragState,
                        orientation = Orientation.Horizontal,
                        onDragStarted = {
                            println("CardStack draggable onDragStarted")
                            isDragging = true
                            isIdle.value = false
                            cardOffsetX = 0f
                            isForward = false

                        },
                        onDragStopped = {
                            println("CardStack draggable onDragStopped")
                            isIdle.value = true
                            isDragging = false
                            if (isForward.not()) {
                                // onDragStopped is a suspend block, so each animateTo below waits
                                // for its tween to end before the following lines run. The flags
                                // are already cleared at this point, so deltas that arrive during
                                // the animation are ignored.
                                if (isSwipeFinished >= 1) {
                                    // move the card off screen and select the next one
                                    swipeAnimatable.snapTo(cardOffsetX)
                                    // Every frame copies the animated value into cardOffsetX,
                                    // which recomposes the stack as the card moves.
                                    swipeAnimatable.animateTo(
                                        -screenWidth.toFloat(),
                                        animationSpec = tween(animationDuration)
                                    ) {
                                        cardOffsetX = value
                                    }
                                    // The offset is reset before the index changes, so the new top
                                    // card appears at rest rather than shifted off screen.
                                    cardOffsetX = 0f
                                    // Advances with wrap; with 4 cards, index 3 becomes 0.
                                    currentIndex = if (currentIndex + 1 <= cardCount - 1) currentIndex + 1 else 0
                                    onIndexChangeComplete(currentIndex)
                                } else {
                                    // not far enough: bring the card back
                                    swipeAnimatable.snapTo(cardOffsetX)
                                    swipeAnimatable.animateTo(
                                        0f,
                                        animationSpec = tween(animationDuration)
                                    ) {
                                        cardOffsetX = value
                                    }
                                }
                            } else {
                                if (isSwipeFinished >= 1) {
                                    // bring the previous card in and select it
                                    swipeAnimatable.snapTo(cardOffsetX)
                                    // The previous card is drawn at -screenWidth + offset, so this
                                    // target stops it cardPadding * 3 + 50 pixels left of its
                                    // resting place; the reset below then places it as the current
                                    // card.
                                    swipeAnimatable.animateTo(
                                        screenWidth - cardPadding * 3 - 50,
                                        animationSpec = tween(animationDuration)
                                    ) {
                                        cardOffsetX = value
                                    }
                                    cardOffsetX = 0f
                                    // Steps back with wrap; index 0 becomes cardCount - 1.
                                    currentIndex = (if (currentIndex - 1 < 0) cardCount else currentIndex) - 1
                                    // Clears the direction so the new prevIndex card is not drawn
                                    // at x 0 with zIndex 100 over the stack.
                                    isForward = false
                                    onIndexChangeComplete(currentIndex)
                                } else {
                                    // not far enough: move the previous card back out
                                    swipeAnimatable.snapTo(cardOffsetX)
                                    swipeAnimatable.animateTo(
                                        0f,
                                        animationSpec = tween(animationDuration)
                                    ) {
                                        // Clears the direction once the offset is back at 0, which
                                        // returns the previous card to its normal place in the
                                        // stack.
                                        if (value == 0f) isForward = false
                                        cardOffsetX = value
                                    }
                                }
                            }
                        }
                    )
            ) {
                content(idx)
            }
        }
    }

    // Reruns when selectedIndex or cardData changes. If a different card is shown, the offset is
    // animated from 0 to -screenWidth, which slides the top card out to the left while isForward
    // is false. It then jumps straight to selectedIndex, which need not be the next card, without
    // calling onIndexChangeComplete.
    LaunchedEffect(selectedIndex, cardData) {
        if (currentIndex != selectedIndex) {
            swipeAnimatable.snapTo(0f)
            swipeAnimatable.animateTo(
                -screenWidth.toFloat(),
                animationSpec = tween(animationDuration)
            ) {
                cardOffsetX = value
            }
            cardOffsetX = 0f
            currentIndex = selectedIndex
        }
    }
}

/**
 * Applies one card's computed layout in this order: a y offset in dp, the z index, an x offset in
 * pixels read at placement, a vertical-only scale and alpha; it then hands the card's index to
 * content.
 */
@Composable
fun ShowCard(
    modifier: Modifier,
    cardIndex: Int,
    yOffset: Float,
    zIndex: Float,
    cardOffset: IntOffset,
    scale: Float,
    alpha: Float,
    content: @Composable (index: Int) -> Unit,
) {

    Box(
        modifier = modifier
            .offset(y = yOffset.dp)
            .zIndex(zIndex)
            .offset {
                cardOffset
            }
            .scale(scaleX = 1f, scaleY = scale)
            .alpha(alpha),
        contentAlignment = Alignment.TopCenter,
    ) {
        content(cardIndex)
    }
}


/**
 * Tuning values for the top three levels and for the card sliding in; alphaDiff works out to 1 -
 * 0.4 = 0.6.
 */
private object displayCardValues {
    const val prevAlpha = 1f
    const val firstAlpha = 1f
    const val secondAlpha = .4f
    const val thirdAlpha = 0.3f
    const val prevScale = 1f
    const val firstScale = 1f
    const val scaleStep = .1f
    const val prevZIndex = 100f
    const val alphaDiff = firstAlpha - secondAlpha
}


/**
 * Drag distances in pixels that count as a full swipe: 300 for rightward drags and 200 for
 * leftward ones.
 */
const val DRAG_SENSITIVITY = 300
const val DRAG_SENSITIVITY_BACKWARD = 200
/**
 * Default gap between stacked cards; it is used as dp for the vertical offset and as pixels in the
 * rightward swipe target.
 */
val defaultPadding = 8.toFloat()
