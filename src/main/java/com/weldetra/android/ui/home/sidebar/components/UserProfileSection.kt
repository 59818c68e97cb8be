/*
 * Renders the sidebar's user header as a clickable row: avatar with a premium badge, name, "member
 * since" line and a trailing arrow. Tapping the row opens the user's community page in
 * RNShellActivity. The badge carries its own click handler that opens the premium page instead.
 * isPremium only decides which badge image is drawn. Both badge variants report the same event and
 * open the same "sidebar" premium entry.
 */
package com.weldetra.android.ui.home.sidebar.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.facebook.react.bridge.Arguments
import com.weldetra.android.R
import com.weldetra.android.freeway.rn.RNShellActivity
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor1
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor2
import com.weldetra.android.ui.home.sidebar.DrawerViewModel
import com.weldetra.android.ui.widget.compose.UserAvatar
import com.weldetra.log.Blaster

@Composable
internal fun UserProfileSection(userProfile: DrawerViewModel.UserInfo, isPremium: Boolean) {
    val context = LocalContext.current
    // userCreatedTime is read as epoch seconds, and formatForUi then turns that date into the text
    // shown after "member since".
    val userCreatedDate = SimpleDate.fromEpochSeconds(userProfile.userCreatedTime)
    val memberSinceText = userCreatedDate.formatForUi(context)
    Row(
        modifier = Modifier
            .clickable {
                // The route embeds userId and tags page_source=sidebar, and both argument maps are
                // passed empty.
                RNShellActivity.start(
                    context,
                    "/community/user/${userProfile.userId}?page_source=sidebar",
                    Arguments.createMap(),
                    Arguments.createMap()
                )
            }
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Box stacks the badge over the avatar, and align(BottomEnd) pins it to the avatar's lower
        // right corner.
        Box {
            UserAvatar(
                userId = userProfile.userId,
                userName = userProfile.userName,
                imageUrl = userProfile.userAvatar,
                modifier = Modifier.size(64.dp),
                size = 64f
            )
            // Premium users get the 24dp coloured badge.
            if (isPremium) {
                Image(
                    painter = painterResource(R.drawable.premium_badge),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.BottomEnd)
                        .clickable {
                            // Event name and source are identical in both branches, so the logs do
                            // not tell premium and non-premium taps apart.
                            Blaster.e("button_click_sidebar_head_premium", null)
                            PremiumManager.openPremiumPage(context, "sidebar")
                        }
                )
            } else {
                // The non-premium mono badge is larger at 30dp and shifted 4dp right. FillBounds
                // stretches the drawable to fill that square.
                Image(
                    painter = painterResource(R.drawable.ic_premium_badge_mono),
                    contentDescription = null,
                    modifier = Modifier
                        .size(30.dp)
                        .offset(x = 4.dp)
                        .align(Alignment.BottomEnd)
                        .clickable {
                            Blaster.e("button_click_sidebar_head_premium", null)
                            PremiumManager.openPremiumPage(context, "sidebar")
                        },
                    contentScale = ContentScale.FillBounds
                )
            }
        }
        // weight(1f) gives the text column all width left after the avatar and arrow, so the arrow
        // stays at the far end. Long text is cut there by the ellipsis.
        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .weight(1f)
        ) {
            // A single line with ellipsis keeps long names from pushing the row taller.
            Text(
                text = userProfile.userName,
                color = paletteColor2,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // memberSinceText fills the argument of the user_profile_member_since format string.
            Text(
                text = stringResource(R.string.user_profile_member_since, memberSinceText),
                color = paletteColor1,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // SrcIn tinting recolours the arrow's opaque pixels to paletteColor1, matching the
        // subtitle colour.
        Image(
            painter = painterResource(R.drawable.ic_arrow_right_purple),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterVertically),
            colorFilter = ColorFilter.tint(paletteColor1, BlendMode.SrcIn)
        )
    }
}
