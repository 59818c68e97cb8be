package app.privacy.callbacks

import com.weldetra.android.prime.security.PrivacyManager
import rx.functions.Action1

/**
 * Every index clears the cached agreements; only the refetch differs, so adding an index means
 * choosing whether it also fetches.
 */
class PrivacyAgreementAction(val manager: PrivacyManager, val actionIndex: Int) :
  Action1<Any> {
  // Indices 1 and 3 receive a response and fetch the agreements again; the others receive an error.
  override fun call(value: Any?) {
    when (actionIndex) {
      0 -> {
        manager.cachedAgreements = null
      }
      1 -> {
        manager.cachedAgreements = null
        // The fetch result may be null, in which case nothing is started.
        manager.fetchNewAgreements()?.subscribe()
      }
      2 -> {
        manager.cachedAgreements = null
      }
      3 -> {
        manager.cachedAgreements = null
        manager.fetchNewAgreements()?.subscribe()
      }
      else -> {
        manager.cachedAgreements = null
      }
    }
  }
}
