/*
 * Opens ConversationActivity from the fragment's host activity when tapped, then logs a top-bar
 * chat click event, relying on OnSingleClickListener to deliver the click.
 */
package com.weldetra.android.ui.home

import android.content.Intent
import android.view.View
import com.weldetra.android.blurr.chat.ui.conversation.ConversationActivity
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.log.Blaster

class ChatButtonClickListener(val fragment: HomeFragment) : OnSingleClickListener() {
    override fun onSingleClick(v: View?) {
        val context = fragment.activity
        context!!.startActivity(Intent(context, ConversationActivity::class.java))
        Blaster.event("button_click_top_bar_go_chat", null)
    }
}
