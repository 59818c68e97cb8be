package com.weldetra.android.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.weldetra.android.prime.utils.IntentUtil

/**
 * Intents that leave the app: store pages, the companion apps, and the image picker.
 */
object IntentUtils {
  private const val NURTURE = "com.weldetra.android.nurture"
  private const val DORRE_NEX_ACTIVITY = "com.weldetra.android.ui.dorrenex.DorreNexActivity"

  /** Opens this app's own store page, where the user can rate it. */
  @JvmStatic fun rateApp(context: Context) = IntentUtil.openAppInMarket(context, context.packageName)

  @JvmStatic fun openPlayStore(context: Context) = IntentUtil.openAppInMarket(context, context.packageName)

  @JvmStatic fun openPlayStore(context: Context, packageName: String) = IntentUtil.openAppInMarket(context, packageName)

  @JvmStatic fun openPlayStroe(context: Context, packageName: String) = openPlayStore(context, packageName)

  @JvmStatic fun openAppStore(context: Context) = openPlayStore(context)

  @JvmStatic fun openAppStore(context: Context, packageName: String) = openPlayStore(context, packageName)

  @JvmStatic fun openAppInStore(context: Context) = openPlayStore(context)

  @JvmStatic fun a(context: Context, packageName: String) = openPlayStore(context, packageName)

  /** Launches the installed app; when it can't be launched its store page opens instead. */
  @JvmStatic fun openApp(context: Context, packageName: String) {
    if (!IntentUtil.launchApp(context, packageName)) {
      IntentUtil.openAppInMarket(context, packageName)
    }
  }

  @JvmStatic fun openNurtureInStore(context: Context) = openPlayStore(context, NURTURE)

  @JvmStatic fun installNurtureApp(context: Context) = openNurtureInStore(context)

  /**
   * Launches the companion app, telling it which placement sent the user (as the referrer name);
   * when it is not installed, its store page opens.
   */
  @JvmStatic fun openNurtureApp(context: Context, source: String) {
    val launchIntent = context.packageManager.getLaunchIntentForPackage(NURTURE)
    if (launchIntent == null) {
      openNurtureInStore(context)
      return
    }
    launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    launchIntent.putExtra(Intent.EXTRA_REFERRER_NAME, source)
    try {
      context.startActivity(launchIntent)
    } catch (e: ActivityNotFoundException) {
      openNurtureInStore(context)
    }
  }

  @JvmStatic fun launchNurtureApp(context: Context, source: String) = openNurtureApp(context, source)

  @JvmStatic fun launchNurture(context: Context, source: String) = openNurtureApp(context, source)

  /** The baby registry lives in the companion app, so this opens it there. */
  @JvmStatic fun openDorreNexInNurture(context: Context, source: String) = openNurtureApp(context, source)

  /** Opens the app's own baby registry screen. */
  @JvmStatic fun openDorreNex(context: Context) {
    val intent = Intent().setClassName(context, DORRE_NEX_ACTIVITY)
    if (context !is Activity) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
  }

  /** Lets the user pick an image; the result comes back to the activity under requestCode. */
  @JvmStatic fun pickImage(activity: Activity, requestCode: Int) {
    val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
    activity.startActivityForResult(Intent.createChooser(intent, null), requestCode)
  }
}
