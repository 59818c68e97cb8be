/*
 * Shows the manual-input layout under the manual-input title with a done menu; done is consumed
 * with no further action and home goes back.
 */
package com.weldetra.android.ui.opk

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import com.weldetra.android.R
import com.weldetra.android.trion.base.BaseActivity

class OpkEditorManuallyActivity : BaseActivity() {
  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_opk_editor_manually)
    setTitle(R.string.input_manually)
    setActionBarHomeEnabled(true)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.action_done -> {
        // Returning true marks done as handled, so the base class never sees it.
        return true
      }

      android.R.id.home -> {
        onBackPressed()
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_done, menu)
    return true
  }

  companion object
}
