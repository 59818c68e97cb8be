/*
 * Handles the registry request result: variant 0 treats the value as a JSON response and fills the
 * screen, and any other variant treats it as a Throwable. A missing payload and an error both end
 * by closing the activity.
 */
package app.dorrenex

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.weldetra.android.data.RegistryData
import com.weldetra.android.trion.rest.JsonDataResponse
import com.weldetra.android.ui.dorrenex.DorreNexActivity
import com.weldetra.android.ui.dorrenex.RegistryAdapter
import rx.functions.Action1

// Variant 0 shows the loaded registry data; any other variant handles a failure.
class DorreNexDataCallback(val activity: DorreNexActivity, val variant: Int) :
    Action1<Any> {
  override fun call(obj: Any) {
    when (variant) {
      0 -> {
        // Variant 0 must be given a JsonDataResponse, or this cast throws ClassCastException.
        val data = (obj as JsonDataResponse<*>).data as RegistryData?
        if (data != null) {
          val binding = activity.binding
          binding.loadingView.visibility = View.GONE
          if (!TextUtils.isEmpty(data.headImage)) {
            val render = activity.render
            // Sizes the image to the default width and the header's current height, cancelling any
            // earlier load on that view first.
            val imageUrl = render.buildThumborUrl(data.headImage, render.defaultSize, binding.header.height)
            val headerImage = binding.headerImage
            render.picasso.cancelRequest(headerImage)
            render.picasso.load(imageUrl).into(headerImage, null)
          }
          binding.headline.text = data.headline
          binding.registryList.layoutManager = LinearLayoutManager(activity)
          binding.registryList.adapter = RegistryAdapter(activity.render, data.registries)
          return
        }
        activity.finish()
      }
      else -> {
        val error = obj as Throwable
        error.printStackTrace()
        activity.finish()
      }
    }
  }
}
