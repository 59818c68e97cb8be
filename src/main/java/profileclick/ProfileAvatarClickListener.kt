package profileclick

import android.content.Intent
import android.view.View
import com.weldetra.android.ui.home.ProfileCardHelper
import com.weldetra.android.ui.profile.ProfileEditor

/**
 * A tap on the avatar of the side bar's profile card opens the profile editor.
 */
class ProfileAvatarClickListener(private val helper: ProfileCardHelper) : View.OnClickListener {

  override fun onClick(v: View) {
    val context = helper.context
    val intent = Intent(context, ProfileEditor::class.java)
    if (context !is android.app.Activity) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
  }
}
