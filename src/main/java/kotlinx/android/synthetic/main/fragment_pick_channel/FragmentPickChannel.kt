// Stands in for the view properties the removed Kotlin Android Extensions plugin generated for
// layout fragment_pick_channel (import kotlinx.android.synthetic.main.fragment_pick_channel.*):
// each one looks its view up by id in the fragment's view, as the plugin did.
@file:JvmName("FragmentPickChannelKt")

package kotlinx.android.synthetic.main.fragment_pick_channel

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.R

val Fragment.channelList: RecyclerView
  get() = requireView().findViewById(R.id.channelList)
