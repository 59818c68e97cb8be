/*
 * Shares a topic's text and optional photo, either straight into one app or through a grid of
 * share targets. show packs the photo URL, text and package names into the fragment arguments. A
 * coroutine registered in init waits until the sheet is started, caches a resized copy of the
 * photo off the main thread, then either launches the first installed activity from the requested
 * packages or builds a ranked list of targets. AppAdapter binds that list to the grid, and tapping
 * a row dismisses the sheet and starts that item's intent.
 */
package com.weldetra.android.prime.ui.widget

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.weldetra.android.prime.R
import com.weldetra.android.trion.file.PhotoStore
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TopicShareSheet : BottomSheetDialogFragment() {

  @Inject lateinit var photoStore: PhotoStore

  /**
   * pkg and activityName are null only for the trailing "More" entry; sortRank reads them to order
   * the grid.
   */
  data class AppItem(
    val name: String,
    val intent: Intent,
    val drawable: Drawable,
    val pkg: String?,
    val activityName: String?
  )

  inner class AppAdapter(
    val context: Context,
    val items: List<AppItem>
  ) : BaseAdapter() {

    override fun getItem(p0: Int) = items[p0]

    override fun getItemId(p0: Int): Long = p0.toLong()

    override fun getCount(): Int = items.size

    /**
     * Rows are recycled through the view tag, so the click listener is set again on every bind to
     * launch the item at the current position.
     */
    override fun getView(position: Int, v: View?, parent: ViewGroup?): View {
      val vh: ViewHolder
      var rv = v
      if (rv == null) {
        rv = View.inflate(context, R.layout.topic_share_app_item, null)
        vh = ViewHolder(rv)
        rv.tag = vh
      } else {
        vh = rv.tag as ViewHolder
      }
      vh.root.setOnClickListener {
        dismissAllowingStateLoss()
        startActivity(items[position].intent)
      }
      vh.label.text = items[position].name
      val drawable = items[position].drawable
      vh.icon.setImageDrawable(drawable)
      return rv
    }
  }

  class ViewHolder(rv: View) {
    val root = rv
    val label: TextView = rv.findViewById(R.id.text)
    val icon: ImageView = rv.findViewById(R.id.image)
  }

  override fun onAttach(context: Context) {
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.topic_share_sheet, container)
  }

  /**
   * Copies the query intent and pins it to the resolved activity, so starting it opens that app
   * directly without a chooser; the icon shown is the application's icon, not the activity's.
   */
  fun buildAppItem(
    manager: PackageManager,
    resolveInfo: ResolveInfo,
    intent: Intent
  ): AppItem {
    val packageName = resolveInfo.activityInfo.packageName
    val appSharingIntent = Intent(intent)
    appSharingIntent.component = ComponentName(packageName, resolveInfo.activityInfo.name)
    val applicationIcon = manager.getApplicationIcon(packageName)
    val name = resolveInfo.loadLabel(manager).toString()
    return AppItem(
      name,
      appSharingIntent,
      applicationIcon,
      packageName,
      resolveInfo.activityInfo.name
    )
  }

  init {
    // Registered at construction because lifecycleScope exists then, but the body runs only once
    // the fragment is started, when its arguments and activity are available.
    lifecycleScope.launchWhenStarted {
      val url = arguments!!.getString(keyUrl)
      val text = arguments!!.getString(keyText)
      val packages = arguments!!.getStringArray(keyPackages)
      val videoUrl = arguments!!.getString(keyVideoUrl)
      // Any failure while caching the photo yields null, so sharing falls back to a text/plain
      // intent instead of failing.
      val info = withContext(Dispatchers.IO) {
        if (url.isNullOrEmpty()) {
          null
        } else {
          try {
            photoStore.cacheResizedPhoto(Uri.parse(url), 0)
          } catch (e: Exception) {
            null
          }
        }
      }
      // Direct mode: only resolvers from the requested packages are kept, and the first match in
      // query order is launched.
      if (packages != null && packages.isNotEmpty()) {
        val ctx = activity!!
        val cacheAsset = info?.cacheUri
        val packageManager = ctx.packageManager
        val intent = createShareIntent(cacheAsset, text!!)
        val list = packageManager.queryIntentActivities(intent, 0).filter {
          packages.contains(it.activityInfo.packageName)
        }
        if (list.isEmpty()) {
          // The toast appears only if the first requested package has a label; for example,
          // packagesFor("whatsapp") names "WhatsApp", while "sms" closes the sheet without a
          // message.
          if (appLabels.containsKey(packages[0])) {
            Toast.makeText(
              ctx,
              "Oops, looks like you don’t have ${appLabels[packages[0]]} installed. Try again once you have it downloaded!",
              Toast.LENGTH_SHORT
            ).show()
          }
          dismissAllowingStateLoss()
          return@launchWhenStarted
        }
        val packageName = list[0].activityInfo.packageName
        val name = list[0].activityInfo.name
        intent.component = ComponentName(packageName, name)
        startActivity(intent)
        dismissAllowingStateLoss()
        return@launchWhenStarted
      }
      // Resolving activities and loading icons run on the Default dispatcher; the grid is filled
      // afterwards, back on the lifecycle scope.
      val items = withContext(Dispatchers.Default) {
        val applicationContext = activity!!.applicationContext
        val cacheAsset = info?.cacheUri
        val nativeText = text!!
        val mediaUri = videoUrl?.let { Uri.parse(it) }
        val packageManager = applicationContext.packageManager

        // Video targets come first and photo or text targets follow, so an app that handles both
        // can appear twice.
        val result = if (mediaUri == null) {
          emptyList()
        } else {
          val sharingVideoIntent = Intent()
          sharingVideoIntent.action = Intent.ACTION_SEND
          sharingVideoIntent.putExtra(Intent.EXTRA_STREAM, mediaUri)
          sharingVideoIntent.type = "video/*"

          packageManager.queryIntentActivities(sharingVideoIntent, 0).map {
            buildAppItem(packageManager, it, sharingVideoIntent)
          }
        }

        val sharingPhotoIntent = createShareIntent(cacheAsset, nativeText)
        (result + packageManager.queryIntentActivities(sharingPhotoIntent, 0).map {
          buildAppItem(packageManager, it, sharingPhotoIntent)
        }).toMutableList().also {
          // The sort is stable, so items with equal rank keep their query order. For example, a
          // rank of -4 puts its app first, and Bluetooth at 1,000,000 sinks to the end.
          if (it.size > 1) {
            it.sortWith(Comparator { o1, o2 ->
              compareValues(sortRank(o1), sortRank(o2))
            })
          }
          // "More" is added after sorting, so it always stays last. Its intent has no component,
          // so the system resolves it implicitly.
          val icon = applicationContext.getDrawable(R.drawable.ic_topic_share_more_app)
          val moreIntent = createShareIntent(cacheAsset, nativeText)
          it.add(
            AppItem(
              "More", moreIntent, icon!!, null, null
            )
          )
        }
      }
      val gridView = view?.findViewById<GridView>(R.id.appContainer)
      gridView!!.adapter = AppAdapter(activity!!, items)
      // Shows the grid and hides the progress bar once the items are ready.
      view?.findViewById<LinearLayout>(R.id.withContent)!!.visibility = View.VISIBLE
      view?.findViewById<ProgressBar>(R.id.withoutContent)!!.visibility = View.GONE
    }
  }

  companion object {
    /**
     * Used only to name the missing app in the not-installed toast.
     */
    val appLabels = linkedMapOf(
        "com.whatsapp" to "WhatsApp",
        "com.facebook.orca" to "Messenger"
    )

    private const val keyUrl = "keyUrl"
    private const val keyText = "keyText"
    private const val keyPackages = "keyPackages"
    private const val keyVideoUrl = "keyVideoUrl"

    /**
     * showNow commits the sheet synchronously. The default of no package names selects the full
     * grid instead of direct launch.
     */
    fun show(
      fm: FragmentManager,
      url: String?,
      text: String,
      packageNames: Array<String> = arrayOf()
    ) {
      TopicShareSheet().apply {
        arguments = Bundle().apply {
          putString(keyUrl, url)
          putString(keyText, text)
          putStringArray(keyPackages, packageNames)
          putString(keyVideoUrl, null)
        }
      }.showNow(fm, "TopicShareSheet")
    }

    /**
     * With an image, the intent is typed image/jpeg and carries the cached URI as the stream; the
     * text is always added as EXTRA_TEXT.
     */
    fun createShareIntent(
      cacheAsset: Uri?,
      nativeText: String
    ): Intent {
      val hasImage = cacheAsset != null
      return Intent(Intent.ACTION_SEND)
        .apply {
          type = if (hasImage) "image/jpeg" else "text/plain"
          if (hasImage) {
            putExtra(Intent.EXTRA_STREAM, cacheAsset)
          }
          putExtra(Intent.EXTRA_TEXT, nativeText)
        }
    }

    /**
     * Lower ranks sort first. Messenger is boosted only for its ShareIntentHandler activity; its
     * other share activities rank 0.
     */
    private fun sortRank(
      appItem: AppItem
    ) = when {
      appItem.pkg == "com.zhiliaoapp.musically" -> -4
      appItem.pkg == "com.facebook.orca" &&
          appItem.activityName == "com.facebook.messenger.intents.ShareIntentHandler" -> -3
      appItem.pkg == "com.whatsapp" -> -2
      appItem.pkg == "com.samsung.android.messaging" ||
          appItem.pkg == "com.google.android.apps.messaging" -> -1
      appItem.pkg == "com.android.bluetooth" -> 1_000_000
      else -> 0
    }

    /**
     * Maps a share key to candidate packages. An unknown key returns an empty array, which makes
     * the sheet show the full grid.
     */
    fun packagesFor(key: String) = when (key) {
          "sms" -> arrayOf(
              "com.google.android.apps.messaging",
              "com.samsung.android.messaging"
          )
          "whatsapp" -> arrayOf("com.whatsapp")
          "fbmessenger" -> arrayOf("com.facebook.orca")
          "instagram" -> arrayOf("com.instagram.android")
          else -> arrayOf()
        }
  }
}
