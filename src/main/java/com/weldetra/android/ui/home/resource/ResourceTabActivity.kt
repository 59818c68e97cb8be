/*
 * Hosts the resources screen. The activity injects dependencies, logs a page impression,
 * initialises ArticleTabViewModel and passes its premium flag, meditation cards and article
 * categories to a Compose screen. ResourceScreen shows these in one vertical scroll, with
 * meditation cards first and article categories two per row, under a top bar whose back arrow
 * finishes the activity. For users who are not premium, a floating discount button filled with
 * saved user plans overlays the bottom of the screen and opens the premium flow.
 */
package com.weldetra.android.ui.home.resource

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.activity.compose.setContent
import androidx.activity.viewModels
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
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import com.weldetra.android.R
import com.weldetra.android.freeway.premium.FloatingPremiumButtonWithDiscount
import com.weldetra.android.freeway.premium.prefs.UserPlanPrefs
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.ui.article.Category
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor2
import com.weldetra.android.ui.cycleanalysis.compose.theme.themeColors
import com.weldetra.log.Blaster
import dagger.android.AndroidInjection

class ResourceTabActivity : BaseActivity() {
    private val viewModel: ArticleTabViewModel by viewModels()

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so injected members are already set when base-class
        // setup runs.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        Blaster.logEvent("page_impression_me_resources", null)
        // init runs before setContent, ahead of the first observation of userPlan and categories.
        viewModel.init()

        if (intent != null && intent
                .hasExtra("com.weldetra.android.ui.cycleanalysis.cycleanalysis.pageSource")
        ) {
            intent.getStringExtra("com.weldetra.android.ui.cycleanalysis.cycleanalysis.pageSource")
        }
        // Lets the window draw behind the system bars. ResourceScreen adds systemBarsPadding so
        // its content is not hidden under them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            // isPremium is false until userPlan emits, so the first frame renders as non-premium,
            // with the floating upsell shown.
            val isPremium = (viewModel.userPlan as LiveData<Boolean>).observeAsState(false)
            // Categories start as an empty list, so only the section headers show until the
            // LiveData delivers a value.
            val articleCategoryList = viewModel.categories.observeAsState(listOf())
            ResourceScreen(
                isPremium = isPremium.value,
                viewModel.getMeditationCardList(),
                articleCategoryList.value
            ) {
                // The back arrow closes this activity.
                finish()
            }
        }
    }
}

@Composable
fun AppBar(
  onBackClick: () -> Unit
) {
  TopAppBar(
    title = {
      Text(stringResource(id = R.string.sidebar_resources))
    },
    navigationIcon = {
      IconButton(onClick = { onBackClick() }) {
        // Fixed English label read by accessibility services.
        Icon(
          painter = painterResource(id = R.drawable.ic_back),
          contentDescription = "Back"
        )
      }
    }
  )
}

@Composable
fun ResourceScreen(
  isPremium: Boolean,
  medicationList: List<ArticleTabViewModel.MeditationCardDataV2>,
  categoryList: List<Category>,
  onBackClick: () -> Unit
) {
  MaterialTheme(colors = themeColors) {
    // systemBarsPadding pairs with the edge-to-edge window set in onCreate.
    Scaffold(
      modifier = Modifier.systemBarsPadding(),
      topBar = {
        AppBar(onBackClick)
      },
      content = {
        Box(modifier = Modifier.fillMaxSize()) {
          Column(
            Modifier
              .fillMaxWidth()
              .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
          ) {
            Text(
              text = stringResource(R.string.meditation_section_header),
              modifier = Modifier.padding(start = 16.dp, top = 16.dp),
              color = paletteColor2,
              fontSize = 14.sp
            )

            Column(modifier = Modifier.fillMaxWidth()) {
              medicationList.forEach { meditation ->
                MeditationCard(isPremium, data = meditation)
              }
            }

            Text(
              text = stringResource(R.string.article_category_section_header),
              modifier = Modifier.padding(start = 16.dp, top = 16.dp),
              color = paletteColor2,
              fontSize = 14.sp
            )

            Column(
              Modifier.fillMaxWidth(),
              verticalArrangement = Arrangement.Top,
              horizontalAlignment = Alignment.Start
            ) {
              // chunked(2) groups categories into rows of two, so 5 categories give rows of 2, 2
              // and 1. Each card has weight 0.5 with fill, so a lone card in the last row takes
              // half the width rather than stretching across it.
              categoryList.chunked(2)
                .forEach { categories ->
                  Row(
                    modifier = Modifier
                      .fillMaxWidth()
                      .padding(start = 8.dp, end = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                  ) {
                    categories.forEach { category ->
                      // Categories with a negative id are shown as the health library card
                      if (category.id >= 0) {
                        ArticlePackageCard(
                          category,
                          modifier = Modifier
                            .weight(0.5f, true)
                            .padding(8.dp),
                        )
                      } else {
                        GlowHealthLibCard(
                          modifier = Modifier
                            .weight(0.5f, true)
                            .padding(8.dp),
                        )
                      }
                    }
                  }
                }
            }

            // Bottom space lets the final row scroll clear of the floating premium button, which
            // overlays the bottom edge of the Box.
            Spacer(modifier = Modifier.height(80.dp))
          }

          if (!isPremium) {
            // Plans are loaded from prefs each time this branch composes. If loadUserPlans returns
            // null, update leaves the button without plans.
            val plans = UserPlanPrefs(LocalContext.current).loadUserPlans()
            val context = LocalContext.current
            // factory creates the classic view, and update then pushes the loaded plans into it.
            AndroidView(factory = {
              FloatingPremiumButtonWithDiscount(it)
            },
              modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter).clickable {
                // Taps are handled by the Compose modifier and open the premium flow with
                // "articles" and "resource" as its source labels.
                PremiumManager.navigateToPremium(context, "articles", "resource")
              },
              update = { floatingPremiumButtonWithDiscount ->
                plans?.let {
                  floatingPremiumButtonWithDiscount.setUserPlans(it)
                }
              })
          }
        }
      }
    )
  }
}
