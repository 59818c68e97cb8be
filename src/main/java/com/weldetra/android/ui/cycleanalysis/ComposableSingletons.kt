/*
 * Holds Compose UI pieces as lambda values that are built once, when each object is first loaded,
 * and are then passed to other composables as slot content. In the cycle analysis group, topAppBar
 * places titleText, navigationButton (which wraps arrowDownIcon) and emptyActions into a Material
 * TopAppBar with a fixed background color and white content. The cycle history group supplies only
 * a title and a back arrow icon.
 */
package com.weldetra.android.ui.cycleanalysis

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.weldetra.android.R

/**
Composable pieces for the cycle analysis and cycle history screens
 */
internal object ComposableSingletons {

  internal object CycleAnalysisScreenLambdas {
    val titleText: @Composable () -> Unit = {
      Text(text = stringResource(id = R.string.cycle_analysis))
    }

    val arrowDownIcon: @Composable () -> Unit = {
      Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null)
    }

    val navigationButton: @Composable () -> Unit = {
      IconButton(
        onClick = { },
        content = arrowDownIcon
      )
    }

    val emptyActions: @Composable RowScope.() -> Unit = { }

    val topAppBar: @Composable () -> Unit = {
      TopAppBar(
        title = titleText,
        navigationIcon = navigationButton,
        actions = emptyActions,
        backgroundColor = Color(0xFF5A62D2),
        contentColor = Color.White
      )
    }

    /**
     * Shows the same string resource as titleText.
     */
    val topAppBarTitle: @Composable () -> Unit = {
      Text(text = stringResource(R.string.cycle_analysis))

    }
    val topAppBarActions: @Composable RowScope.() -> Unit = {
    }

  }

  /**
   Title and back icon for the cycle history screen.
   */
  internal object CycleHistoryActivityKt {

    val titleText: @Composable () -> Unit = {
      Text(text = stringResource(id = R.string.activity_cycle_history_title))
    }
    /**
     * Its content description "Back" is read out by accessibility services, while arrowDownIcon
     * passes null and so counts as decorative.
     */
    val backIcon: @Composable () -> Unit = {
      Icon(
        Icons.Filled.ArrowBack,
        contentDescription = "Back"
      )
    }
  }
}
