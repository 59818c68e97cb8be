/*
 * Lets the user pick or record a video, passes it through the trimmer, and reports the paths to
 * the static companion listener. onCreate wires the buttons and the dialog. The picker's result is
 * copied into a temp file, while the recorder's result gives a file path; either one launches the
 * trimmer. The trimmer's result then goes to the listener, and the activity finishes. lastResult
 * holds the result being handled, so a state save in the middle of handling lets onCreate replay
 * it. Each cancel goes through cancelAndFinish, which clears the listener.
 */
package com.weldetra.android.video.videoeditor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.dialog.listener2.DialogClickListener
import app.video.picker.PickVideoClickListener
import app.video.picker.PickVideoRunnable
import com.weldetra.android.prime.R
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.prime.data.UnStripable
import com.weldetra.android.video.dailymotion.DispatchingCallback
import com.weldetra.android.video.utils.UriHelper
import com.weldetra.android.video.videoeditor.trimmer.VideoTrimmerActivity
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable

open class PickVideoActivity : BaseActivity() {


  /**
   * A snapshot of the onActivityResult arguments, stored in the saved-state bundle and replayed
   * from there.
   */
  class VideoData(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?
  ) : UnStripable(), Serializable

  interface VideoChooseListener {
    fun onVideoChosen(videoPath: String, screenshotPath: String)
    fun onCanceled()
  }

  /**
   * Set at the start of onActivityResult and cleared at its end or on its early return, so it is
   * non-null only while a result is being handled.
   */
  private var lastResult: VideoData? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_pick_video)

    // Replaying a saved result returns before the cache clearing and the button wiring below.
    val data = savedInstanceState?.getSerializable("PickVideoActivity.unhandledIntentData")
    if (data is VideoData) {
      onActivityResult(data.requestCode, data.resultCode, data.data)
      return
    }

    // The cached video folder is cleared only on a fresh start, so a recreated activity keeps its
    // copied files.
    if (savedInstanceState == null) {
      val storage = VideoStorage
      // clears the cached video folder
      val folder = File("${cacheDir.absolutePath}/video")
      if (folder.exists()) storage.deleteRecursively(folder)
    }

    //pickVideoButton
    findViewById<LinearLayout>(R.id.pickVideoButton).setOnClickListener(
      PickVideoClickListener(this, 0))

    //recordVideoButton
    findViewById<LinearLayout>(R.id.recordVideoButton).setOnClickListener(
      PickVideoClickListener(this, 1))

    //backgroundMask
    findViewById<View>(R.id.backgroundMask).setOnClickListener(PickVideoClickListener(this, 2))

    //choosePhotoDialog.post
    findViewById<CardView>(R.id.choosePhotoDialog).post(PickVideoRunnable(this, 0))
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Nothing is stored when no result is in progress, so a later recreation does not replay
    // anything.
    lastResult?.let {
      outState.putSerializable("PickVideoActivity.unhandledIntentData", it)
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    // Recorded before any handling, so a state save during this call captures the result.
    lastResult = VideoData(requestCode, resultCode, intent)
    super.onActivityResult(requestCode, resultCode, intent)

    // Any result other than RESULT_OK cancels, whatever the request code.
    if (resultCode != Activity.RESULT_OK) {
      cancelAndFinish()
    } else {

      when (requestCode) {

        CHOOSE_VIDEO_REQUEST_CODE -> {

          val uri: Uri? = intent?.data

          if (uri != null) {

            val inputStream: InputStream
            try {
              // The stream is opened on the main thread. On failure this path clears lastResult
              // itself, because returning skips the clear at the end.
              inputStream = UriHelper.openInputStream(this, uri)
            } catch (e: IOException) {
              Toast.makeText(this, R.string.error_invalid_file_type,
                Toast.LENGTH_SHORT).show()
              cancelAndFinish()
              lastResult = null
              return
            }

            // The copy target is named by the current time in milliseconds inside VideoStorage's
            // temp folder.
            val outputFile = File(VideoStorage.getTempFolder(this),
              System.currentTimeMillis().toString())

            // The copy runs after this method has returned, on the IO dispatcher. lifecycleScope
            // cancels it if the activity is destroyed.
            lifecycleScope.launch {
              try {
              withContext(Dispatchers.IO) {
                var totalBytes: Long = 0
                val outputStream = FileOutputStream(outputFile)
                val buffer = ByteArray(8 * 1024)
                var read = inputStream.read(buffer)
                // read returns -1 at end of stream, and each pass writes up to 8 KiB.
                while (read >= 0) {
                  outputStream.write(buffer, 0, read)
                  totalBytes += read.toLong()
                  read = inputStream.read(buffer)
                }
                totalBytes
              }
              } catch (e: IOException) {
                cancelAndFinish()
                return@launch
              }
              // The trimmer is started only if the activity is at least STARTED when the copy
              // finishes.
              if (lifecycle.currentState >= Lifecycle.State.STARTED) {
                startActivityForResult(createTrimmerIntent(this@PickVideoActivity,
                  outputFile.toString()), TRIM_VIDEO_REQUEST_CODE)
              }
            }
          } else {
            cancelAndFinish()
          }
        }

        RECORD_VIDEO_REQUEST_CODE -> {
          val filePath: String? = intent?.getStringExtra("VideoRecorderActivity.filePath")

          // A null or empty path from the recorder cancels.
          if (!TextUtils.isEmpty(filePath)) {
            startActivityForResult(createTrimmerIntent(this@PickVideoActivity, filePath!!),
              TRIM_VIDEO_REQUEST_CODE)
          } else {
            cancelAndFinish()
          }
        }

        TRIM_VIDEO_REQUEST_CODE -> {
          // run returns finish()'s Unit, so the elvis branch runs only when the intent is null.
          intent?.run {
            val videoPath = getStringExtra("VideoTrimmerActivity.videoPath")
            val coverPath = getStringExtra("VideoTrimmerActivity.coverPath")
            val lengthMS = getLongExtra("VideoTrimmerActivity.lengthMS", 0)

            // If either path is missing, the listener gets onCanceled, yet the activity still
            // finishes with RESULT_OK.
            if ((videoPath != null) && (coverPath != null)) {

              listener?.onVideoChosen( videoPath!!, coverPath!!)

            } else {
              listener?.onCanceled()
            }

            // The listener is cleared, so it gets at most one callback per pick.
            listener = null

            // The trimmer's result intent is passed on unchanged as this activity's result.
            setResult(Activity.RESULT_OK, this)
            finish()
          }
          ?: run {
            cancelAndFinish()
          }
        }
      }
    }

    lastResult = null
  }

  /**
   * Notifies and clears the listener, then finishes with RESULT_CANCELED.
   */
  fun cancelAndFinish() {
    listener?.onCanceled()
    listener = null
    setResult(Activity.RESULT_CANCELED)
    finish()
  }

  /**
   * Runs action only if all the permissions are granted. A permanent denial, checked on its own,
   * shows a dialog with a go-to-settings button. Errors go to DispatchingCallback.
   */
  fun checkPermissionAndRun(permissions: List<String>, action: Runnable) {
    Dexter.withActivity(this).withPermissions(permissions)
      .withListener(object : MultiplePermissionsListener {
        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
          if (report.areAllPermissionsGranted()) {
            action.run()
          }
          if (report.isAnyPermissionPermanentlyDenied) {
            val alertDialog = AlertDialog.Builder(this@PickVideoActivity).apply {
              setTitle(getString(R.string.message_need_permission))
              setMessage(getString(R.string.message_permission))
              setPositiveButton(getString(R.string.title_go_to_setting),
                DialogClickListener(this@PickVideoActivity, 14))
            }

            alertDialog.show()
          }
        }

        override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>?,
          token: PermissionToken) {
          // The request continues without showing any rationale.
          token.continuePermissionRequest()
        }
      })
      .withErrorListener(DispatchingCallback(this, 1)).check()
  }

  /**
   * The intent carries only the video path extra that the trimmer reads.
   */
  fun createTrimmerIntent(context: Context, filePath: String): Intent {
    val intent = Intent(context, VideoTrimmerActivity::class.java)
    intent.putExtra("VideoTrimmerActivity.videoPath", filePath)
    return intent
  }

  override fun onBackPressed() {
    // back cancels the pick
    cancelAndFinish()
  }

  companion object {

    /**
     * These codes tell onActivityResult which step a result comes from.
     */
    const val CHOOSE_VIDEO_REQUEST_CODE = 100
    const val RECORD_VIDEO_REQUEST_CODE = 102
    const val TRIM_VIDEO_REQUEST_CODE = 103

    /**
     * Static, so it is shared by every instance. It must be set before this activity runs and is
     * cleared after one callback.
     */
    var listener: VideoChooseListener? = null
  }

}
