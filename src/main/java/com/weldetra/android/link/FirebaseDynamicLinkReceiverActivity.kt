package com.weldetra.android.link

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.weldetra.android.trion.base.BaseActivity
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

/**
 * This activity captures the intents for FirebaseDynamicLink, and opens the app correspondingly
 */
class FirebaseDynamicLinkReceiverActivity : BaseActivity() {

  init {
    // Runs once the activity reaches CREATED, so the intent and applicationContext are available.
    lifecycleScope.launchWhenCreated {
      val dynamicLink = fetchUrl()
      dynamicLink?.let { link ->
        val intent = LinkDispatcher.createLinkIntentWithLog(this@FirebaseDynamicLinkReceiverActivity, link, false, null)
        startActivity(intent)
      }
      // Always finishes, whether or not a link was found, so this activity never stays on the back
      // stack.
      finish()
    }
  }

  /**
   * Tasks.await blocks the calling thread, so it runs on the IO dispatcher rather than the main
   * thread.
   */
  private suspend fun fetchUrl(): Uri? = withContext(Dispatchers.IO) {
    FirebaseAnalytics.getInstance(applicationContext)
    try {
      // The task's result is null when the intent carries no dynamic link
      Tasks.await(FirebaseDynamicLinks.getInstance().getDynamicLink(intent))?.link
    } catch (e: ExecutionException) {
      // A failed lookup is treated like no link: nothing is opened.
      null
    } catch (e: InterruptedException) {
      null
    }
  }
}
