/*
 * Sends every ad link open to the premium home screen with "adfree" and "title:url" as arguments;
 * a null title or URL appears as "null".
 */
package com.weldetra.android.video.ads

import android.content.Context
import com.weldetra.android.ads.nativo.views.GlowNtvBaseInterface
import com.weldetra.android.freeway.util.NativeNavigatorUtil

class NativoAdLinkHandler: GlowNtvBaseInterface {

  override fun openAdLink(context: Context?, url: String?, title: String?) {
    NativeNavigatorUtil.openPremiumHome(context, "adfree", "$title:$url")
  }
}
