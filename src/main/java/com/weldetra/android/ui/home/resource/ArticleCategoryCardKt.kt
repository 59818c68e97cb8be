/*
 * Builds two clickable home cards, each 220dp tall, for article content. ArticlePackageCard draws
 * the category image behind a white title, a pluralized article count and, for categories the user
 * is not subscribed to, a premium badge at the bottom. Tapping it logs two analytics events,
 * records the view date and opens the chapter screen. GlowHealthLibCard has no content of its own.
 * Tapping it records the same view date and opens the health library home. Both cards write to the
 * same preference key before they launch, so either tap feeds one shared last-view date.
 */
package com.weldetra.android.ui.home.resource

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prime.healthlib.GlowArticleHomeActivity
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.article.Category
import com.weldetra.android.ui.article.ChapterActivity
import com.weldetra.android.R
import com.weldetra.log.Blaster

@Composable
fun ArticlePackageCard(
  category: Category,
  modifier: Modifier = Modifier
) {
  val articleCount = category.count
  // The count is passed twice: once to pick the plural form and once as the format argument. So 1
  // and 5 get different wordings, each with the number inserted.
  val articlesCountString = LocalContext.current.resources
    .getQuantityString(
      R.plurals.article_category_articles,
      articleCount,
      articleCount
    )

  // The context is read during composition, because LocalContext.current cannot be read inside the
  // non-composable click lambda below.
  val context = LocalContext.current
  Card(
    modifier = modifier
      .height(220.dp)
      .clickable {
        // Two events fire on every tap; the second reuses the category id as the chapter id.
        Blaster.logEvent("button_click_article_chapter", hashMapOf(
          "category_id" to category.id.toString(),
          "is_premium" to category.isPremium.toString()
        ))

        // log article category id as chapter id
        Blaster.logEvent("button_click_home_articles_glow_scoops", hashMapOf(
          "chapter_id" to category.id.toString()
        ))

        // Hands today's date and the account's created date, read from the app-wide UserPrefs, to
        // LocalUserPrefs under the key shared with GlowHealthLibCard. Whether a write happens is
        // up to that helper.
        LocalUserPrefs(context).addDateIfIntervalPassed(
          "premium_trigger_last_view_article_date",
          SimpleDate.now(),
          UserPrefs.getInstance(context.applicationContext).createdDate
        )

        context.startActivity(ChapterActivity.createIntent(context, category))
      }
  ) {
    // FillBounds stretches the image over the whole card without keeping its aspect ratio. The
    // Column is drawn after it, so the text sits on top.
    AsyncImage(
      model = category.image,
      contentDescription = null,
      contentScale = ContentScale.FillBounds,
      modifier = Modifier
        .fillMaxSize()
    )

    Column(
      modifier = Modifier
        .fillMaxSize()
        .padding(
          16.dp
        ),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Text(
        text = category.title.orEmpty(),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        color = Color.White
      )

      Text(
        text = articlesCountString,
        color = Color.White,
        fontSize = 14.sp
      )

      // Weight 1 takes all the height left in the column, which pushes the badge down to the
      // bottom edge.
      Spacer(
        modifier = Modifier
          .weight(weight = 1f, fill = true)
      )

      // The badge shows only for unsubscribed categories. Premium categories read premium-only;
      // all others read premium-preview.
      if (!category.isSubscribed) {
        TextWithIcon(
          iconRes = R.drawable.ic_premium_article,
          textRes = if (category.isPremium) R.string.badge_premium_only else R.string.badge_premium_preview,
          textSize = 14.sp,
          color = Color.White,
          modifier = Modifier.padding(bottom = 16.dp)
        )
      }
    }
  }
}

@Composable
fun GlowHealthLibCard(
  modifier: Modifier = Modifier
) {
  val context = LocalContext.current

  Card(
    modifier = modifier
      .height(220.dp)
      .clickable {

        // Same key and arguments as in ArticlePackageCard, so taps on both cards update one
        // last-view date.
        LocalUserPrefs(context).addDateIfIntervalPassed(
          "premium_trigger_last_view_article_date",
          SimpleDate.now(),
          UserPrefs.getInstance(context.applicationContext).createdDate
        )

        val intent = GlowArticleHomeActivity.createIntent(context)

        context.startActivity(intent)
      }
  ) {}
}
