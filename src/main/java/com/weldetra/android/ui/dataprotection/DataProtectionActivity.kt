/*
 * Runs the data-protection consent flow in one activity, using Compose navigation across three
 * routes: an intro page, an alert for turning protection off, and a processing page. The intent's
 * intro-only flag and the stored data-protection preference choose the start route. The intro and
 * off-alert pages each reach the processing page through a confirmation dialog and remove
 * themselves from the back stack on the way. The processing page asks its view model once to apply
 * the change and redraws from the model's status LiveData. Back presses go through a callback that
 * pops the navigation stack and is ignored on the processing route.
 */
package com.weldetra.android.ui.dataprotection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.ui.cycleanalysis.compose.theme.themeColors
import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.compose.runtime.livedata.observeAsState
import com.weldetra.android.R
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor1
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor2
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor8
import com.weldetra.android.ui.widget.compose.ContentItemType
import com.weldetra.android.ui.widget.compose.InfoContentItem
import com.weldetra.android.ui.widget.compose.InfoTextView

class DataProtectionActivity : BaseActivity() {

  /**
   * Assigned inside the setContent composition, so it stays null until the first composition runs
   * and gets a new object each time that content lambda re-runs; onBackPressed calls whichever
   * instance is current.
   */
  private var backPressedCallback: OnBackPressedCallback? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Defaults to true, so an intent without the extra always starts at the intro page and shows
    // no enable button there.
    val introOnly = intent.getBooleanExtra(ARG_INTRO_ONLY, true)
    val userPrefs = UserPrefs.getInstance(this)

    setContent {
      val navController = rememberNavController()
      // Captures this composition's navController, so back presses follow the NavHost back stack
      // and not the activity's default behaviour.
      backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          val currentScreen = navController.currentBackStackEntry?.destination?.route
          // On the processing route a back press is ignored, which leaves the result page's button
          // as the exit; on other routes the top entry is popped, and the activity finishes only
          // when popBackStack reports that nothing was popped.
          if (currentScreen != PROCESS_ROUTE && !navController.popBackStack()) {
            finish()
          }
        }
      }
      // The processing page receives this as its enabled flag: a user without data protection is
      // switching it on, and a user with it is switching it off.
      val noConsent = !userPrefs.hasDataProtection
      // Example: introOnly false with hasDataProtection true gives off_alert; introOnly false with
      // hasDataProtection false, or introOnly true with either preference, gives intro.
      val startDestination = if (!introOnly && !noConsent) OFF_ALERT_ROUTE else INTRO_ROUTE

      MaterialTheme(colors = themeColors) {
        NavHost(navController = navController, startDestination = startDestination) {
          // IntroPage receives introOnly as its enabled flag, so its enable button appears only
          // when introOnly is false.
          composable(route = INTRO_ROUTE) { navBackStackEntry ->
            IntroPage(introOnly, navController)
          }
          composable(route = OFF_ALERT_ROUTE) { navBackStackEntry ->
            OffAlertPage(navController)
          }
          // noConsent was computed from the preference when this content was composed, not when
          // this route is entered.
          composable(route = PROCESS_ROUTE) { navBackStackEntry ->
            ProcessPage(noConsent)
          }
        }
      }
    }
  }

  override fun onDestroy() {
    // Drops the reference to the callback, which holds the navController, when the activity is
    // destroyed.
    backPressedCallback = null
    super.onDestroy()
  }

  // Back handling is left entirely to the navigation-aware callback.
  override fun onBackPressed() {
    // There is no super call, so the default back behaviour never runs; while the callback is
    // still null before the first composition, a back press does nothing.
    backPressedCallback?.handleOnBackPressed()
  }

  companion object {
    /**
     * Key of the extra that newIntent writes and onCreate reads.
     */
    private const val ARG_INTRO_ONLY = "DataProtectionActivity.ARG_INTRO_ONLY"
    /**
     * These route strings are private, but IntroPage and OffAlertPage navigate and pop using the
     * same literals, so renaming a route means changing both places.
     */
    private const val INTRO_ROUTE = "intro"
    private const val OFF_ALERT_ROUTE = "off_alert"
    private const val PROCESS_ROUTE = "process"

    @JvmStatic
    fun newIntent(from: Context, isIntroOnly: Boolean): Intent {
      // isIntroOnly true opens the intro without the enable button; false lets the flow start at
      // the off alert for users who already have data protection.
      val intent = Intent(from, DataProtectionActivity::class.java)
      intent.putExtra(ARG_INTRO_ONLY, isIntroOnly)
      return intent
    }
  }
}

/**
 * Shares its name with the Material AlertDialog; the call inside resolves to the Material overload
 * through its named parameters, so this wrapper does not call itself.
 */
@Composable
fun AlertDialog(
    title: String?,
    text: String,
    confirmText: String,
    dismissText: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // The title slot is left empty when no title is given
    val titleComp: (@Composable () -> Unit)? = if (title != null) {
        {
            Text(text = title)
        }
    } else null
    // Tapping outside the dialog or pressing back also calls onDismiss, the same as the dismiss
    // text does.
    AlertDialog(
        onDismissRequest = {
            onDismiss()
        },
        confirmButton = {
            Text(
                confirmText,
                modifier = Modifier
                    .padding(start = 8.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                    .clickable {
                        // The dialog does not close by itself, so each caller must clear its own
                        // showing state in onConfirm or navigate away.
                        onConfirm()
                    },
                color = paletteColor8
            )
        },
        dismissButton = {
            Text(
                dismissText,
                modifier = Modifier
                    .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 16.dp)
                    .clickable {
                        onDismiss()
                    },
                color = paletteColor1
            )
        },
        title = titleComp,
        text = {
            Text(text = text)
        })
}

/**
 * Reading state.value inside a composable subscribes the caller to the State, so ProcessPage
 * recomposes every time the status changes.
 */
fun getProcessStatus(state: State<Int>) = state.value

@Composable
fun IntroPage(
    enabled: Boolean,
    controller: NavController
) {
    // True while the confirm-on dialog is showing; the enable button sets it, and either dialog
    // answer clears it.
    var isConfirming by remember { mutableStateOf(false) }
    // Built once and kept across recompositions, so the item list is not recreated on each redraw.
    val listInfoContentItem = remember {
        listOf(
            InfoContentItem(
                R.string.settings_data_protection_intro_desc1,
                ContentItemType.ContentTextNoTopPadding
            ),
            InfoContentItem(
                R.string.settings_data_protection_intro_desc2,
                ContentItemType.DotText
            ),
            InfoContentItem(
                R.string.settings_data_protection_intro_desc3,
                ContentItemType.DotText
            ),
            InfoContentItem(
                R.string.settings_data_protection_intro_desc4,
                ContentItemType.DotText
            ),
            InfoContentItem(
                R.string.settings_data_protection_intro_desc5,
                ContentItemType.DotText
            ),
            InfoContentItem(
                R.string.settings_data_protection_intro_desc6,
                ContentItemType.ContentText
            ),
            InfoContentItem(
                R.string.settings_data_protection_intro_desc7,
                ContentItemType.DotText
            ),
            InfoContentItem(
                R.string.settings_data_protection_intro_desc8,
                ContentItemType.DotText
            ),
            InfoContentItem(
                R.string.settings_data_protection_intro_desc9,
                ContentItemType.DotText
            ),
            InfoContentItem(
                R.string.settings_data_protection_intro_desc11,
                ContentItemType.DotText
            ),
            InfoContentItem(
                R.string.settings_data_protection_intro_desc12,
                ContentItemType.DotText
            ),
            InfoContentItem(R.string.settings_data_protection_intro_desc13, ContentItemType.ContentText),
            InfoContentItem(
                R.string.settings_data_protection_intro_desc14,
                ContentItemType.DotText
            ),
            InfoContentItem(
                R.string.settings_data_protection_intro_desc15,
                ContentItemType.DotText
            ),
            InfoContentItem(
                R.string.settings_data_protection_intro_desc16,
                ContentItemType.DotText
            ),
            InfoContentItem(
                R.string.settings_data_protection_intro_desc17,
                ContentItemType.DotText
            ),
            InfoContentItem(
                R.string.settings_data_protection_intro_desc18,
                ContentItemType.ContentText
            )
        )
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent)
    ) {
        val context = LocalContext.current
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(56.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.settings_data_protection_intro_title),
                    color = paletteColor2,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.align(Alignment.Center)
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_close_purple_24dp),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .clickable {
                            // Goes back to an earlier route when one exists; if popBackStack
                            // reports that nothing was popped, the hosting activity is finished.
                            if (!controller.popBackStack()) {
                                (context as? Activity)?.finish()
                            }
                        }
                        .padding(start = 16.dp, end = 16.dp)
                        .fillMaxHeight(),
                    tint = paletteColor8
                )
            }
            // The enable button below is drawn on top of this Column inside the outer Box and
            // takes no place in the Column's layout; weight gives the list all the height left
            // under the 56dp title bar.
            InfoTextView(
                listInfoContentItem,
                modifier = Modifier.weight(1f, true),
                contentPaddingValues = PaddingValues(0.dp, 0.dp, 7.dp, 76.dp),
                titleSize = 18.sp,
                bodySize = 16.sp
            )
        }
        // Shown only when introOnly was false; pressing it does not navigate but opens the
        // confirmation dialog.
        if (!enabled) {
            Button(
                onClick = {
                    isConfirming = true
                },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp)
                    .fillMaxWidth()
                    .height(54.dp),
                shape = RoundedCornerShape(33.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = paletteColor8,
                    contentColor = Color.Transparent,
                    disabledBackgroundColor = paletteColor1,
                    disabledContentColor = Color.Transparent
                )
            ) {
                // The button's contentColor is transparent, so the label sets its own white
                // colour; this passes the Button content's RowScope as the receiver.
                ComposableSingletons.enableProcessingLabel(this)
            }
        }

        // Confirming clears the flag before navigating, which replaces intro with process on the
        // back stack.
        if (isConfirming) {
            AlertDialog(
                stringResource(id = R.string.settings_data_protection_confirm_on_title),
                stringResource(id = R.string.settings_data_protection_confirm_on_content),
                stringResource(id = R.string.settings_data_protection_confirm_on_confirm),
                stringResource(id = R.string.settings_data_protection_confirm_on_dismiss),
                onDismiss = {
                    isConfirming = false
                },
                onConfirm = {
                    isConfirming = false
                    controller.navigate("process") {
                        // Removing intro itself (inclusive) leaves process with nothing beneath
                        // it, so the intro cannot be returned to.
                        popUpTo("intro") {
                            inclusive = true
                        }
                    }
                }
            )
        }
    }
}

@Composable
fun OffAlertPage(controller: NavController) {
    val context = LocalContext.current
    // The dialog has no title, and its body text comes from the confirm_off_title string; any
    // dismissal, by the dismiss text, back or an outside tap, finishes the whole activity instead
    // of popping.
    AlertDialog(
        null,
        stringResource(id = R.string.settings_data_protection_confirm_off_title),
        stringResource(id = R.string.settings_data_protection_confirm_off_confirm),
        stringResource(id = R.string.settings_data_protection_confirm_off_dismiss),
        onDismiss = {
            (context as? Activity)?.finish()
        },
        onConfirm = {
            controller.navigate("process") {
                // Takes off_alert off the back stack, so process becomes the only entry on it.
                popUpTo("off_alert") {
                    inclusive = true
                }
            }
        }
    )
}

@Composable
fun ProcessPage(
    enabled: Boolean,
    model: DataProtectionViewModel = viewModel()
) {
    // The OK button uses this to finish the hosting activity; if the context is not an Activity,
    // the safe cast gives null and the button does nothing.
    val context = LocalContext.current
    // -1: error, 0: done, 1: still processing
    val isBackground = model.status.observeAsState(initial = 1)
    // Example: with enabled true, status 0 gives the enable image and the done text, status -1
    // gives the enable error image and the shared error text, and 1 or any other value gives the
    // enable image with the in-progress text.
    val (@DrawableRes imageId, @StringRes strId) = if (enabled) {
        getProcessStatus(isBackground).let {
            if (it == -1) {
                Pair(
                    R.drawable.img_data_protection_enable_error,
                    R.string.settings_data_protection_processing_error
                )
            } else Pair(
                R.drawable.img_data_protection_enable,
                if (it == 0) R.string.settings_data_protection_processing_done_enable
                else R.string.settings_data_protection_processing_desc_enable
            )
        }
    } else {
        // Same mapping as above, using the disable images and texts.
        getProcessStatus(isBackground).let {
            if (it == -1) {
                Pair(
                    R.drawable.img_data_protection_disable_error,
                    R.string.settings_data_protection_processing_error
                )
            } else Pair(
                R.drawable.img_data_protection_disable,
                if (it == 0) R.string.settings_data_protection_processing_done_disable
                else R.string.settings_data_protection_processing_desc_disable
            )
        }
    }

    // Only exactly 1 counts as processing; because the initial value is 1, the page starts with
    // the progress bar and without the OK button until the model emits.
    val isProcessing = getProcessStatus(isBackground) == 1
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent)
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Text(
                text = stringResource(
                    id = if (enabled) R.string.settings_data_protection_processing_title_enable
                    else R.string.settings_data_protection_processing_title_disable
                ),
                color = paletteColor2,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.TopCenter)
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = imageId),
                    contentDescription = null,
                    modifier = Modifier
                        .size(212.dp),
                    contentScale = ContentScale.FillWidth
                )
                if (isProcessing) {
                    LinearProgressIndicator(
                        modifier = Modifier
                            .widthIn(100.dp, 260.dp)
                            .padding(start = 16.dp, top = 25.dp, end = 16.dp)
                    )
                }

                Text(
                    text = stringResource(id = strId),
                    color = paletteColor2,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(top = 25.dp)
                        .widthIn(200.dp, 340.dp)
                )
            }

            // Shown for done, error or any status other than 1; it is the only way out of this
            // route, since the back callback ignores presses here.
            if (!isProcessing) {
                Button(
                    onClick = {
                        (context as? Activity)?.finish()
                    },
                    modifier = Modifier
                        .padding(16.dp)
                        .width(280.dp)
                        .height(54.dp)
                        .align(Alignment.BottomCenter),
                    shape = RoundedCornerShape(33.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = paletteColor8,
                        contentColor = Color.Transparent,
                        disabledBackgroundColor = paletteColor1,
                        disabledContentColor = Color.Transparent
                    )
                ) {
                    // Same white-label pattern as the enable button, because the button's
                    // contentColor is transparent.
                    ComposableSingletons.processingOkLabel(this)
                }
            }
        }
    }

    // A constant key starts the effect once when ProcessPage enters the composition, not on each
    // recomposition caused by status changes; the effect is cancelled if the page leaves the
    // composition.
    LaunchedEffect(null) {
        model.processDataProtectionModeChange(enabled)
    }
}
