/*
 * Starts MelreRoActivity from the debug screen, passing an empty list to its createIntent so no
 * items are supplied.
 */
package com.weldetra.android.ui.debug

import android.view.View

import butterknife.internal.DebouncingOnClickListener

import com.weldetra.android.video.videoeditor.melrero.MelreRoActivity

import kotlin.collections.emptyList

class DebugHomeShowChannelListClickListener(private val debugHomeActivity: DebugHomeActivity) : DebouncingOnClickListener() {
    override fun doClick(itemView: View) {
      debugHomeActivity
          .startActivity(MelreRoActivity.createIntent(debugHomeActivity, emptyList()))
    }
  }
