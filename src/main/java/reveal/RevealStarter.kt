package reveal

import com.weldetra.android.ui.widget.CircularRevealView

/**
 * Posted once the tutorial overlay is laid out (its lazy positions need its size): shows it with
 * the reveal animation.
 */
class RevealStarter(private val view: CircularRevealView) : Runnable {
  override fun run() {
    view.revealWithAnimation()
  }
}
