package com.weldetra.android.ui.opk.opkreader

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import app.opk.detect.ButtonClickListener
import app.opk.detect.ImageFrameListener
import app.opk.detect.UiStateUpdater

import com.weldetra.android.databinding.ActivityOpkReaderBinding
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.opk.OpkEditorActivity
import com.weldetra.android.ui.opk.opkreader.detector.LineDetector
import com.weldetra.android.ui.opk.opkreader.detector.LineTranslator

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Reads an ovulation test strip through the camera: frames are scanned for the strip's lines until a
 * result is found, after 7 seconds the user may take the photo by hand, and a kept result opens the
 * editor for the selected date. The camera itself is [OpkCamera].
 */
class OpkReaderActivity : BaseActivity() {

  lateinit var binding: ActivityOpkReaderBinding

  /** Step of the capture flow; the frame listener and the buttons read and move it. */
  var state = ControlState.DETECTING
  /** The same step, under the name MultiTaskRunnable's result task uses. */
  var controlState: ControlState
    get() = state
    set(value) {
      state = value
    }
  /** When detection started, in ms; manual capture is offered 7000 ms later. */
  var startTime = 0L
  /** Set while one frame is being analysed, and kept once a result is found. */
  var processing = false
  /** Set while frames are scanned automatically; cleared when a result arrives. */
  var isDetecting = false
  /** Set while the scan line moves. */
  var animating = false
  var slideInAnimator: ObjectAnimator? = null
  var slideOutAnimator: ObjectAnimator? = null
  /** NV21 copy of the last frame, reused across frames of one size. */
  var yuvBuffer = ByteArray(0)
  /** Size of the frames the camera delivers; null while no camera is open. */
  var pendingFrame: Size? = null
  /** Degrees the frames are turned by against the screen. */
  var rotation = 90
  /** Rows of the band the strip is first looked for in (see [detect]). */
  val detectParams = intArrayOf(STRIP_LENGTH * 2 / 5, STRIP_LENGTH * 3 / 5)
  /** The result shown, kept until it is saved or redone. */
  var lastResult: DetectResult? = null
  /** The same result, under the name MultiTaskRunnable's result task uses. */
  var detectResult: DetectResult?
    get() = lastResult
    set(value) {
      lastResult = value
    }

  private val imageThread = HandlerThread("OpkReaderImage")
  /** Saves results off the UI thread. */
  lateinit var imageHandler: Handler
  private lateinit var camera: OpkCamera

  /** Height of the camera frames, in frame pixels. */
  val frameHeight: Float
    get() = pendingFrame?.height?.toFloat() ?: 0f

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityOpkReaderBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setActionBarHomeEnabled(true)
    imageThread.start()
    imageHandler = Handler(imageThread.looper)
    binding.settingsButton.setOnClickListener(ButtonClickListener(this, 0))
    binding.saveButton.setOnClickListener(ButtonClickListener(this, 1))
    binding.retryButton.setOnClickListener(ButtonClickListener(this, 2))
    binding.redoButton.setOnClickListener(ButtonClickListener(this, 3))
    binding.manualButton.setOnClickListener(ButtonClickListener(this, 4))
    binding.captureButton.setOnClickListener(ButtonClickListener(this, 5))
    camera = OpkCamera(ImageFrameListener(this))
  }

  override fun onResume() {
    super.onResume()
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
      startScan()
    } else {
      ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
    }
  }

  override fun onPause() {
    animating = false
    camera.close()
    pendingFrame = null
    super.onPause()
  }

  override fun onDestroy() {
    imageThread.quitSafely()
    super.onDestroy()
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    if (requestCode != REQUEST_CAMERA) return
    val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
    // Without the camera only the way to the app's settings and the retry are offered.
    binding.settingsButton.visibility = if (granted) View.GONE else View.VISIBLE
    binding.retryButton.visibility = if (granted) View.GONE else View.VISIBLE
    if (granted) startScan()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Back from the app's settings page: the permission may have changed.
    if (requestCode == 100) recreate()
  }

  private fun startScan() {
    binding.settingsButton.visibility = View.GONE
    binding.retryButton.visibility = View.GONE
    pendingFrame = camera.open(binding.textureView.surfaceTexture)
    state = ControlState.DETECTING
    startTime = System.currentTimeMillis()
    processing = false
    isDetecting = true
    runOnUiThread(UiStateUpdater(this, 0))
  }

  /** Builds the scan line's two sweeps; each restarts the other while [animating] is set. */
  fun initAnimators() {
    val travel = binding.scanArea.width.toFloat()
    val slideIn = ObjectAnimator.ofFloat(binding.scanLine, View.TRANSLATION_X, 0f, travel).setDuration(SLIDE_MILLIS)
    val slideOut = ObjectAnimator.ofFloat(binding.scanLine, View.TRANSLATION_X, travel, 0f).setDuration(SLIDE_MILLIS)
    slideIn.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        if (animating) slideOut.start()
      }
    })
    slideOut.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        if (animating) runOnUiThread(UiStateUpdater(this@OpkReaderActivity, 5))
      }
    })
    slideInAnimator = slideIn
    slideOutAnimator = slideOut
  }

  /** Stops the scan line and shows the kept result's image. */
  fun showResult() {
    animating = false
    slideInAnimator?.cancel()
    slideOutAnimator?.cancel()
    lastResult?.let { binding.resultImage.setImageBitmap(it.bitmap) }
  }

  fun getSelectedDate(): SimpleDate? = intent.getParcelableExtra(OpkEditorActivity.KEY_DATE)

  fun dpToPx(dp: Int): Float = dp * resources.displayMetrics.density

  /** Writes [bitmap] as a JPEG into the cache folder and returns its path. */
  @Throws(IOException::class)
  fun saveBitmap(bitmap: Bitmap): String {
    val file = File(cacheDir, "opk_${System.currentTimeMillis()}.jpg")
    FileOutputStream(file).use {
      if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)) throw IOException("can't write $file")
    }
    return file.absolutePath
  }

  /**
   * Looks for a strip and its two lines inside [area] of [bitmap]. The area lies across the preview,
   * so it is turned upright and read as [STRIP_WIDTH] columns across the strip by [STRIP_LENGTH]
   * rows along it; [params] are the rows of the band where the strip's sides are looked for. The
   * value is the contrast of the line pair against the strip's mean brightness. A photo taken by hand
   * gives a result even without a line pair (value 0); automatic detection gives null then.
   */
  fun detect(bitmap: Bitmap, area: Rect, params: IntArray): DetectResult? {
    val manual = state == ControlState.CAPTURE_CURRENT_FRAME
    val crop = Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height())
    val upright = Bitmap.createBitmap(crop, 0, 0, crop.width, crop.height, Matrix().apply { postRotate(90f) }, true)
    val scaled = Bitmap.createScaledBitmap(upright, STRIP_WIDTH, STRIP_LENGTH, true)
    val pxs = ByteArray(STRIP_WIDTH * STRIP_LENGTH)
    for (x in 0 until STRIP_WIDTH) {
      for (y in 0 until STRIP_LENGTH) {
        val c = scaled.getPixel(x, y)
        // Column-major, as LineDetector reads it.
        pxs[x * STRIP_LENGTH + y] = ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000).toByte()
      }
    }
    var value = 0f
    val region = LineDetector.detectRegion(pxs, params[0], params[1])
    if (region["rc"] == 0) {
      val start = region["start"]!!
      val end = region["end"]!!
      val profile = FloatArray(STRIP_LENGTH) { y ->
        (start until end).map { x -> (pxs[x * STRIP_LENGTH + y].toInt() and 0xff).toFloat() }.average().toFloat()
      }
      val pair = LineTranslator.findLinePair(profile)
      if (pair[0] >= 0) {
        value = LineTranslator.contrast(profile, pair[0], pair[1]) / profile.average().toFloat()
      } else if (!manual) {
        return null
      }
    } else if (!manual) {
      return null
    }
    if (scaled != upright) scaled.recycle()
    if (upright != crop) upright.recycle()
    return DetectResult(crop, value, LineDetector.toLevel(value), !manual)
  }

  companion object {
    const val STRIP_WIDTH = 100
    const val STRIP_LENGTH = 250
    private const val SLIDE_MILLIS = 1000L
    private const val REQUEST_CAMERA = 101

    /** Opens the reader; a kept result is logged on [date] when one is given. */
    fun createIntent(context: Context, date: SimpleDate?): Intent {
      val intent = Intent(context, OpkReaderActivity::class.java)
      if (date != null) intent.putExtra(OpkEditorActivity.KEY_DATE, date)
      return intent
    }
  }
}
