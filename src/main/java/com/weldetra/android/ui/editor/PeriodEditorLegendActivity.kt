/*
 * Shows the period calendar legend screen with an up arrow in the action bar, opened through start
 * from any Context. Pressing up just finishes the activity, returning to the screen that launched
 * it; every other menu item goes to the base class.
 */
package com.weldetra.android.ui.editor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.weldetra.android.R
import com.weldetra.android.trion.base.BaseActivity

class PeriodEditorLegendActivity : BaseActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_period_editor_legend)
        setTitle(R.string.period_calendar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun start(context: Context) {
            // Launched with an explicit Intent carrying no extras.
            context.startActivity(Intent(context, PeriodEditorLegendActivity::class.java))
        }
    }
}
