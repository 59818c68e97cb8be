package app.data.daily

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.weldetra.android.link.LinkDispatcher

/**
 * The one intent factory the React Native navigator opens links with: a url from a React screen
 * is an in-app link, dispatched by LinkDispatcher like the app's other in-app links.
 */
object LinkDispatcherIntentFactory : com.weldetra.android.trion.di.LinkDispatcherIntentFactory {
  override fun createIntent(context: Context, url: String): Intent =
    LinkDispatcher.createLinkIntentWithLog(context, Uri.parse(url), true, null)
}
