/*
 * Hosts the community tab with no initial props and logs a forum home impression event each time
 * the fragment resumes.
 */
package com.weldetra.android.ui.homeredesign

import android.os.Bundle
import com.weldetra.android.ui.widget.StatusBarBaseRnFragment
import com.weldetra.log.Blaster

class RnCommunityTabFragment : StatusBarBaseRnFragment() {

    override fun onResume() {
        super.onResume()
        Blaster.logEvent("page_impression_forum_home", null)
    }

    override fun getInitialProps(): Bundle? {
        return null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Does not call super, so no state is saved.
    }
}
