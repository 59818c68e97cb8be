// Stands in for the view properties the removed Kotlin Android Extensions plugin generated for
// layout fragment_search_channel (import kotlinx.android.synthetic.main.fragment_search_channel.*):
// each one looks its view up by id in the fragment's view, as the plugin did.
@file:JvmName("FragmentSearchChannelKt")

package kotlinx.android.synthetic.main.fragment_search_channel

import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.R

val Fragment.searchEditText: EditText
  get() = requireView().findViewById(R.id.searchEditText)

val Fragment.clearButton: ImageView
  get() = requireView().findViewById(R.id.clearButton)

val Fragment.channelList: RecyclerView
  get() = requireView().findViewById(R.id.channelList)
