/*
 * Draws the shared frame of the home smart cards in Compose. Both layout helpers, the tagged
 * column and the left/right split, hand their slots to the base CardContainer. As a result, every
 * card gets the same 300 by 200 dp rounded white box, the same click target and the same unread
 * dot. The frame reads only data.isRead from the card data.
 */
package com.weldetra.android.ui.home.compose.smartcard.cyclecard

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weldetra.android.ui.home.compose.smartcard.logcard.captionStyle
import com.weldetra.android.ui.home.smart.SMTCardData


/**
 * The frame every smart card on home is drawn in: a fixed-size rounded white card that opens the
 * card's target on tap, with a gradient dot in the corner while the card is unread.
 */
object SMTCardWrapper {

    /**
     * Clipping here means any background or click ripple added after this modifier is cut to the
     * 16dp corners.
     */
    val cardModifier: Modifier = Modifier
        .width(300.dp)
        .height(200.dp)
        .clip(RoundedCornerShape(16.dp))

    /**
     * A card with an optional tag line (icon and text) above a row holding the content.
     */
    @Composable
    fun ContainerTitleContent(
        data: SMTCardData,
        onClick: () -> Unit,
        tagStringNullable: String? = null,
        @DrawableRes icon: Int? = null,
        content: @Composable RowScope.() -> Unit
    ) {
        CardContainer(data = data, onClick = onClick) {
            Column(modifier = Modifier.fillMaxSize()) {
                // With no tag text the content row gets the whole height, and an icon passed
                // without text is never drawn.
                if (tagStringNullable != null) {
                    Row(
                        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        if (icon != null) {
                            Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(16.dp))
                        }
                        Text(text = tagStringNullable, style = captionStyle)
                    }
                }
                // weight(1f) gives the content row whatever height the tag row leaves of the
                // card's 200 dp, rather than letting it size to its content.
                Row(modifier = Modifier.fillMaxWidth().weight(1f), content = content)
            }
        }
    }

    /**
     * A card split in a left part that takes the free width and a right part of its own width.
     */
    @Composable
    fun CardContainer(
        data: SMTCardData,
        onClick: () -> Unit,
        leftContent: @Composable () -> Unit,
        rightContent: @Composable () -> Unit
    ) {
        // With a single trailing lambda this call resolves to the BoxScope overload below, so the
        // split layout keeps the shared frame and unread dot.
        CardContainer(data = data, onClick = onClick) {
            Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
                // Because of weight(1f), the right part is measured first at its own width, and
                // the left part gets the width that remains.
                Box(modifier = Modifier.weight(1f)) { leftContent() }
                rightContent()
            }
        }
    }

    @Composable
    fun CardContainer(
        data: SMTCardData,
        onClick: () -> Unit,
        content: @Composable BoxScope.() -> Unit
    ) {
        // The white fill comes after the clip in cardModifier, so it is rounded. The clickable
        // area covers the whole card, content included.
        Box(modifier = cardModifier.background(Color.White).clickable(onClick = onClick)) {
            content()
            // The dot is drawn after the content so it lies on top of it, 12dp in from the
            // top-right corner.
            if (!data.isRead) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(12.dp)
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(Brush.linearGradient(mediumPurples))
                )
            }
        }
    }
}
