package com.weldetra.android.ui.cycleanalysis.compose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import com.weldetra.log.Blaster

class CycleAnalysisInfoActivity : ComponentActivity() {

  private var cardType: String = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val configName = requireNotNull(requireNotNull(intent).getStringExtra(KEY_CONFIG))
    // The extra holds an enum constant name written by newIntent; valueOf throws
    // IllegalArgumentException for any other string, and a missing extra fails the requireNotNull
    // above.
    val config = CAInfoConfig.valueOf(configName)
    val color = config.color.toArgb()
    window.apply {
      addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      statusBarColor = color
    }

    setContent {
      Box(
        modifier = Modifier
          .fillMaxSize(),
        contentAlignment = Alignment.TopCenter
      ) {
        CollapsingEffectScreen(config)
        CloseButton(
          color = config.color,
          modifier = Modifier
            .size(48.dp)
            .align(Alignment.TopCenter)
            .clickable { finish() }
            .padding(start = 10.dp),
        )
      }
    }
    // Set after setContent but before onResume, so the impression event always carries the label
    // rather than the empty default.
    cardType = config.label
  }

  /**
   * Logs on every resume, including returns from the background, not just the first open.
   */
  override fun onResume() {
    super.onResume()
    Blaster.e(
      "page_impression_cycle_analysis_tips",
      mapOf("card_type" to cardType)
    )

  }

  companion object {
    /**
     * Config travels as its enum name string, which keeps the Intent free of Parcelable or
     * Serializable requirements.
     */
    private const val KEY_CONFIG = "CycleAnalysisInfoActivity.configName"
    fun newIntent(context: Context, config: CAInfoConfig): Intent =
      Intent(context, CycleAnalysisInfoActivity::class.java).apply {
        putExtra(KEY_CONFIG, config.name)
      }
  }
}
