/*
 * Opens the premium home screen when a Nativo ad link is tapped, tagging it "adfree" with a
 * "type:id" source such as "banner:42".
 */
package com.weldetra.android.video.ads

import android.content.Context
import com.weldetra.android.ads.nativo.views.GlowNtvBaseInterface
import com.weldetra.android.freeway.util.NativeNavigatorUtil

class AdfreeNativoInterface : GlowNtvBaseInterface {

    override fun openAdLink(context: Context?, id: String?, type: String?) {
        NativeNavigatorUtil.openPremiumHome(context, "adfree", "$type:$id")
    }
}
