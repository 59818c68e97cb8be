/*
 * Draws one meditation package as a tappable card: a tinted 160dp panel with the package image in
 * the bottom-right corner, the theme title, an optional NEW badge, a pluralized session count and,
 * for premium users, a premium label. The data object supplies both the package and the display
 * flags. A tap clears the one-time new marker in user prefs and then opens a screen for the
 * package. The NEW badge reads data.isNew, which the click handler sets to false along with a
 * remembered copy of the flag.
 */
package com.weldetra.android.ui.home.resource

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.weldetra.android.R
import com.weldetra.android.meditation.MeditationCategoryActivity
import com.weldetra.android.meditation.MeditationIntroActivity
import com.weldetra.android.meditation.audio.content.MusicLibrary
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor2
import java.util.Locale

@Composable
fun MeditationCard(isPremium: Boolean, data: ArticleTabViewModel.MeditationCardDataV2) {
    val audioPackage = data.packageInfo
    val sessionNum = audioPackage.sessions.size
    val context = LocalContext.current
    // sessionNum is passed twice, once to pick the plural form and once as the format argument. A
    // package with 1 session gets the singular string with 1 filled in, and 3 sessions get the
    // plural form with 3.
    val subTitle =
        context.resources.getQuantityString(data.subTitleRes, sessionNum, sessionNum)
    // remember has no keys, so this copy keeps the value data.isNew had when the card was first
    // composed, even if a different data object is passed later.
    val isNew = remember { mutableStateOf(data.isNew) }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                val prefs = LocalUserPrefs(context)
                val key = ArticleTabViewModel.MeditationCardDataV2.buildPackageKey(audioPackage.id)
                // The key is recorded and both new flags are cleared only while prefs still report
                // the dot as showing. Later taps go straight to navigation.
                if (prefs.shouldShowOneTimeRedDot(key)) {
                    prefs.addOneTimeRedDotKey(key)
                    data.isNew = false
                    isNew.value = false
                }
                // Ids that MusicLibrary treats as categories open the category screen. Any other
                // id opens the intro screen for that single package.
                if (MusicLibrary.isCategory(audioPackage.id)) {
                    val intent =
                        MeditationCategoryActivity.createIntent(context, audioPackage.id)
                    context.startActivity(intent)
                } else {
                    val intent =
                        MeditationIntroActivity.createIntent(context, audioPackage.id)
                    context.startActivity(intent)
                }
            }
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(160.dp)
                .background(Color(audioPackage.lightColorWithAlpha))
        ) {
            // With a null content description, accessibility services skip the image. It sits in
            // the bottom-right corner, scaled to fit without cropping, and the text column is
            // drawn after it, on top.
            AsyncImage(
                model = data.imageUrl,
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomEnd),
                contentScale = ContentScale.Fit
            )
            Column(modifier = Modifier.padding(16.dp)) {
                Row {
                    // The 200dp width cap makes a long theme wrap instead of pushing the NEW badge
                    // out of the row.
                    Text(
                        text = audioPackage.theme,
                        modifier = Modifier.widthIn(min = 0.dp, max = 200.dp),
                        fontSize = 22.sp,
                        color = paletteColor2,
                        fontWeight = FontWeight.Bold
                    )
                    if (data.isNew) {
                        // Upper-casing with Locale.ROOT keeps the badge text the same whatever
                        // casing rules the device locale has.
                        Text(
                            text = stringResource(id = R.string.label_new).uppercase(
                                Locale.ROOT
                            ),
                            modifier = Modifier
                                .padding(top = 4.dp)
                                .background(Color(0xFFFF538D), RoundedCornerShape(2.dp))
                                .padding(2.dp),
                            fontSize = 12.sp,
                            color = Color.White,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                Text(
                    text = subTitle,
                    fontSize = 14.sp,
                    color = paletteColor2
                )
                // The weighted spacer takes the Column's leftover height, which pushes the premium
                // label toward the bottom of the panel.
                Spacer(modifier = Modifier.weight(1f))
                if (isPremium) {
                    TextWithIcon(
                        iconRes = R.drawable.ic_premium_article,
                        textRes = R.string.premium,
                        iconSize = 16f,
                        textSize = 14.sp,
                        color = paletteColor2
                    )
                }
            }
        }
    }
}
