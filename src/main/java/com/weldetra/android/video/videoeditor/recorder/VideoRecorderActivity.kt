/*
 * Records video from the camera with Camera2 and MediaRecorder and hands the saved file path back
 * to the caller as the activity result. Once the TextureView's surface is available, it takes
 * cameraLock, reads the first listed camera, chooses a preview size and stores it with a
 * MediaRecorder in cameraInfo, then opens the device. CameraStateCallback then starts a
 * preview-only capture session. A tap on the record button replaces that session with one that
 * feeds both the preview and the recorder, and later taps pause and resume the recorder.
 * cameraInfo, cameraDevice, captureSession and requestBuilder are shared by the callbacks and
 * buttons, and cameraInfo must be set before openCamera is called.
 */
package com.weldetra.android.video.videoeditor.recorder

import android.app.AlertDialog
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.StreamConfigurationMap
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.util.Size
import android.util.SparseIntArray
import android.view.OrientationEventListener
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.weldetra.android.prime.R
import com.weldetra.android.video.videoeditor.VideoStorage
import com.weldetra.log.Blaster
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

class VideoRecorderActivity : AppCompatActivity() {
  /**
   * Drives the progress bar and time text while recording; its maxDuration also sets the bar's
   * maximum in onCreate.
   */
  private val progressTimer = ProgressTimer()
  /**
   * One permit: taken before openCamera and released by the state callback or by the
   * CameraAccessException catch; onDestroy takes it only if it is free at that moment.
   */
  private val cameraLock = Semaphore(1)
  private val stateCallback = CameraStateCallback()
  /**
   * Set by each prepareMediaRecorder call and null before the first one; finishRecording returns
   * this path.
   */
  private var outputFile: File? = null
  private var cameraDevice: CameraDevice? = null
  /**
   * The current preview or record session; replaced in the onConfigured callbacks and cleared by
   * closeCaptureSession and stopRecording.
   */
  private var captureSession: CameraCaptureSession? = null
  /**
   * The last builder passed to updateRepeatingRequest; the flash button sends it again so the new
   * flash mode takes effect.
   */
  var requestBuilder: CaptureRequest.Builder? = null
  private var cameraInfo: CameraInfo? = null

  /**
   * True only while the MediaRecorder is running, so it decides whether the record button pauses
   * or starts.
   */
  var isRecordingVideo = false
  var isFlashOn = false
  /**
   * Set on the first record tap and never cleared, so from then on leaving asks for confirmation
   * first.
   */
  private var hasStartedRecording = false

  /**
   * Once recording has begun, back shows a dialog: discard leaves through onPauseDialogClicked,
   * and cancel keeps the user on this screen.
   */
  override fun onBackPressed() {
    if (hasStartedRecording) {
      AlertDialog.Builder(this)
          .setMessage(R.string.confirm_save_video_title)
          .setPositiveButton(
              R.string.confirm_save_video_discard) { _, _ -> onPauseDialogClicked(this) }
          .setNegativeButton(
              R.string.confirm_save_video_cancel) { dialog, _ -> dialog.dismiss() }
          .show()
    } else {
      super.onBackPressed()
    }
  }

  /** Leaves the recorder without the confirmation, dropping what was recorded. */
  private fun leaveWithoutSaving() {
    // Calling super directly skips this class's override, so hasStartedRecording is not checked
    // again.
    super.onBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_video_recorder)

    // check throws IllegalStateException when the camera permission is missing, so the caller must
    // obtain it before starting this activity.
    check(ContextCompat.checkSelfPermission(this,
        "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED)

    findViewById<RecordProgressBar>(R.id.recordProgressBar).setMax(progressTimer.maxDuration)
    // Stops the session and recorder first, so the file is complete before its path is returned.
    findViewById<RelativeLayout>(R.id.doneButton).setOnClickListener {
      stopRecording()
      finishRecording()
    }
    findViewById<ImageView>(R.id.closeButton).setOnClickListener {
      onBackPressed()
    }
    findViewById<ImageView>(R.id.mRecordVideo).setOnClickListener {
      onRecordButtonClick(this)
    }
    // Opening the camera waits for this callback because both the preview and the record sessions
    // draw into the view's SurfaceTexture.
    findViewById<AutoFitTextureView>(R.id.mTextureView).setSurfaceTextureListener(
        object : TextureView.SurfaceTextureListener {
          override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture,
              width: Int, height: Int
          ) {
            if (isFinishing) {
              return
            }

            val manager = getSystemService(CAMERA_SERVICE) as CameraManager
            try {
              Timber.d("tryAcquire")
              // The lock is released by CameraStateCallback (onOpened, onError or onDisconnected),
              // not here, so one open request is in flight at a time; a device still opening when
              // onDestroy runs is closed by onOpened.
              if (!cameraLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw RuntimeException("Time out waiting to lock camera opening.")
              }

              // Uses the first id the manager lists, whichever way that lens faces.
              val cameraId = manager.getCameraIdList()[0]
              val characteristics: CameraCharacteristics = manager.getCameraCharacteristics(
                  cameraId)
              val map: StreamConfigurationMap? = characteristics.get(
                  CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
              val sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)
              if (map == null) {
                throw RuntimeException("Cannot get available preview/video sizes")
              }

              val lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING)
              val isFrontFacing = lensFacing != null &&
                  lensFacing == CameraCharacteristics.LENS_FACING_FRONT
              val rotation = computeImageOrientation(sensorOrientation!!, isFrontFacing)

              val previewSize = CameraHelper.chooseSize(this@VideoRecorderActivity,
                  rotation, map)
              // With rotation 90 and a 1920x1080 preview, the ratio is 1080/1920 = 0.5625, so the
              // view is laid out in portrait.
              if (rotation % 180 == 90) {
                findViewById<AutoFitTextureView>(R.id.mTextureView).setAspectRatio(
                    previewSize.height.toFloat() / previewSize.width.toFloat())
              } else {
                findViewById<AutoFitTextureView>(R.id.mTextureView).setAspectRatio(
                    previewSize.width.toFloat() / previewSize.height.toFloat())
              }
              // A single recorder per open camera, reused by every record session and released in
              // onDestroy.
              val mediaRecorder = MediaRecorder()

              cameraInfo =
                  CameraInfo(isFrontFacing, previewSize, mediaRecorder,
                      sensorOrientation)
              // cameraInfo is assigned before openCamera so onOpened can read it; if it is null
              // there, onOpened closes the device and releases the lock.
              manager.openCamera(cameraId, stateCallback, null)

              // check and setup flash button
              setupFlashButton(characteristics)
            } catch (e: CameraAccessException) {
              // The lock was taken above and no state callback will run to release it, so it is
              // released here.
              cameraLock.release()
              Timber.d("openCamera: Cannot access the camera.")
            } catch (e: NullPointerException) {
              // Also reached when sensorOrientation!! finds no value; the camera is then left
              // unopened.
              Timber.d("Camera2API is not supported on the device.")
            } catch (e: InterruptedException) {
              throw RuntimeException("Interrupted while trying to lock camera opening.")
            }
          }

          override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture,
              width: Int, height: Int
          ) {
          }

          override fun onSurfaceTextureDestroyed(
              surfaceTexture: SurfaceTexture): Boolean {
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true
          }

          override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
          }
        })
  }

  override fun onDestroy() {
    var acquired = false
    try {
      // Takes the lock if no open is pending, then tears down session, device and recorder in that
      // order.
      acquired = cameraLock.tryAcquire()
      closeCaptureSession()
      cameraDevice?.close()
      cameraDevice = null

      // The recorder is released before cameraInfo is cleared; a null cameraInfo tells a late
      // onOpened to close the device.
      cameraInfo?.mediaRecorder?.release()
      cameraInfo = null
    } catch (e: InterruptedException) {
      throw RuntimeException("Interrupted while trying to lock camera closing.")
    } finally {
      // Releases only a permit this call took, leaving the permit of an open still in flight to
      // its callback.
      if (acquired) cameraLock.release()
    }

    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    Blaster.e("page_impression_ugc_record_video", null)
  }

  override fun onPause() {
    // On API 24 and above this pauses the recorder; below that, pauseRecording stops it and
    // finishes the activity with the file.
    if (isRecordingVideo) {
      pauseRecording()
    }

    super.onPause()
  }

  /**
   * Receives the outcome of openCamera; each of its three paths releases cameraLock once.
   */
  private inner class CameraStateCallback : CameraDevice.StateCallback() {

    override fun onOpened(cameraDevice: CameraDevice) {
      // A null cameraInfo means onDestroy has already run, so the new device is closed at once.
      val cameraInfo = cameraInfo ?: run {
        cameraDevice.close()
        cameraLock.release()
        return
      }

      this@VideoRecorderActivity.cameraDevice = cameraDevice

      val previewSize = cameraInfo.previewSize

      // Without an available texture the device is kept but no preview session starts.
      if (findViewById<AutoFitTextureView>(R.id.mTextureView).isAvailable()) {
        try {
          // Drops any earlier session before a new one is made for this device.
          closeCaptureSession()

          val texture = findViewById<AutoFitTextureView>(R.id.mTextureView)
              .getSurfaceTexture()!!

          // We set up a CaptureRequest.Builder with the output Surface.
          texture.setDefaultBufferSize(previewSize.width, previewSize.height)
          // The builder targets only the preview surface and is applied in onConfigured, which
          // also keeps it in requestBuilder for the flash button.
          val builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
          val surface = Surface(texture)
          builder.addTarget(surface)

          // Here, we create a CameraCaptureSession for camera preview.
          cameraDevice.createCaptureSession(listOf(surface),
              object : CameraCaptureSession.StateCallback() {

                override fun onConfigured(session: CameraCaptureSession) {
                  // Assigned before updateRepeatingRequest, which returns early while
                  // captureSession is null.
                  captureSession = session
                  updateRepeatingRequest(builder)
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {
                  // Only logged; the screen then shows no preview.
                  Timber.d("onConfigureFailed: Failed ")
                }
              }, null)
        } catch (e: CameraAccessException) {
          e.printStackTrace()
        }
      }

      // Allow new opening camera request.
      cameraLock.release()
    }

    /**
     * Unlike onDisconnected, an error also finishes the activity.
     */
    override fun onError(cameraDevice: CameraDevice, error: Int) {
      cameraLock.release()
      cameraDevice.close()
      this@VideoRecorderActivity.cameraDevice = null
      finish()
    }

    /**
     * The activity stays open with no device; cameraDevice is null, so record taps do nothing
     * until it is reopened.
     */
    override fun onDisconnected(cameraDevice: CameraDevice) {
      cameraLock.release()
      cameraDevice.close()
      this@VideoRecorderActivity.cameraDevice = null
    }
  }

  private fun closeCaptureSession() {
    captureSession?.close()
    captureSession = null
  }

  /**
   * Combines display rotation and sensor mounting: for ROTATION_90 (index 1), orientation is (360
   * - 90) % 360 = 270; a back sensor at 90 gives (90 + 270 + 360) % 360 = 0, and at ROTATION_0 it
   * gives 90.
   */
  private fun computeImageOrientation(sensorOrientation: Int, isFrontFacing: Boolean): Int {
    val orientation = (360 - windowManager.defaultDisplay.rotation * 90) % 360
    var deviceOrientation = (Math.round(orientation / 90.0) * 90).toInt()
    if (deviceOrientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
      deviceOrientation = 0
    } else {
      deviceOrientation = if (isFrontFacing) -deviceOrientation else deviceOrientation
    }

    // Adding 360 keeps the sum non-negative when a front camera has negated the device
    // orientation.
    return (sensorOrientation + deviceOrientation + 360) % 360
  }

  /**
   * Shows the done button, hides the time and pauses the timer; on API 24 and above the recorder
   * pauses and keeps its file, and below that the recording is stopped and returned.
   */
  private fun pauseRecording() {
    findViewById<RelativeLayout>(R.id.doneButton).setEnabled(true)
    findViewById<RelativeLayout>(R.id.doneButton).setVisibility(View.VISIBLE)
    findViewById<TextView>(R.id.timeTextView).setVisibility(View.GONE)
    progressTimer.pause(findViewById<RecordProgressBar>(
        R.id.recordProgressBar),
        findViewById<TextView>(R.id.timeTextView))

    try {
      if (Build.VERSION.SDK_INT >= 24) {
        cameraInfo?.mediaRecorder?.pause()
        Timber.d("mIsRecordingVideo = false, pauseRecordVideo")
        isRecordingVideo = false
        findViewById<ImageView>(R.id.mRecordVideo).setImageResource(
            R.drawable.ic_record_pause)
      } else {
        stopRecording()
        finishRecording()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }

    findViewById<ImageView>(R.id.flashButton).setVisibility(View.VISIBLE)
  }

  /**
   * Returns the path under the extra "VideoRecorderActivity.filePath" in this activity's own
   * intent with RESULT_OK; with no file yet it disables done and stays.
   */
  fun finishRecording() {
    Blaster.e("button_click_ugc_video_record_video_save", null)
    val file = outputFile
    if (file == null) {
      findViewById<RelativeLayout>(R.id.doneButton).setEnabled(false)
      return
    }

    intent.putExtra("VideoRecorderActivity.filePath", file.absolutePath)
    setResult(RESULT_OK, intent)
    finish()
  }

  /**
   * Changes only the icon; the torch itself is set through updateRepeatingRequest.
   */
  fun updateFlashIcon(isFlashOn: Boolean) {
    if (isFlashOn) {
      findViewById<ImageView>(R.id.flashButton).setImageResource(
          R.drawable.ic_flash_on)
    } else {
      findViewById<ImageView>(R.id.flashButton).setImageResource(
          R.drawable.ic_flash_off)
    }
  }

  /**
   * A null FLASH_INFO_AVAILABLE counts as no flash, which hides the button.
   */
  private fun setupFlashButton(characteristics: CameraCharacteristics) {
    val hasFlash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
    if (hasFlash == null || !hasFlash) {
      // hide the button because flash is not available
      findViewById<ImageView>(R.id.flashButton).setVisibility(View.GONE)
    } else {
      // restore image button with current state
      updateFlashIcon(isFlashOn)

      findViewById<ImageView>(R.id.flashButton).setOnClickListener {
        isFlashOn = !isFlashOn
        updateFlashIcon(isFlashOn)
        // With no builder yet, only the flag and icon change, and the next updateRepeatingRequest
        // applies the new mode.
        requestBuilder?.let { updateRepeatingRequest(it) }
      }
    }
  }

  /**
   * Resets the recorder, then configures it in MediaRecorder's required order: sources, output
   * format, encoders and their settings, output file, then prepare.
   */
  private fun prepareMediaRecorder(isFrontFacing: Boolean, previewSize: Size,
      mediaRecorder: MediaRecorder, sensorOrientation: Int
  ) {
    // Skips all setup while the activity is finishing.
    if (isFinishing) {
      return
    }
    mediaRecorder.reset()

    // Set up media recorder
    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
    mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
    mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
    mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
    mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
    // 2048000 bits per second is about 2 Mbit/s of video; audio is sampled at 16000 Hz and video
    // at 27 frames per second.
    mediaRecorder.setVideoEncodingBitRate(2048000)
    mediaRecorder.setAudioSamplingRate(16000)
    mediaRecorder.setVideoFrameRate(27)
    mediaRecorder.setVideoSize(previewSize.width, previewSize.height)
    // The hint uses the display rotation at prepare time, so rotating during a recording does not
    // change it.
    mediaRecorder.setOrientationHint(computeImageOrientation(sensorOrientation, isFrontFacing))

    val folder = VideoStorage.getTempFolder(this)
    val targetDir = File(folder)
    if (!targetDir.exists() && !targetDir.mkdirs()) {
      Timber.d("Oops! Failed create $folder directory")
      throw IllegalStateException("cannot create media dictionary")
    }

    // The name has one-second resolution, so two sessions started in the same second share a path.
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss",
        Locale.getDefault()).format(Date())
    outputFile = File(targetDir.getPath(), "VID_$timeStamp.mp4")
    mediaRecorder.setOutputFile(outputFile!!.absolutePath)
    // prepare must come after setOutputFile; it can throw IOException, which startRecordingSession
    // catches.
    mediaRecorder.prepare()
  }

  /**
   * Replaces the current session with one that sends frames to both the preview and the recorder,
   * and starts the recorder once the session is configured.
   */
  private fun startRecordingSession(info: CameraInfo, cameraDevice: CameraDevice) {
    if (!findViewById<AutoFitTextureView>(R.id.mTextureView).isAvailable()) return

    // The record button stays disabled until the session is configured or fails, or setup throws,
    // which stops repeated taps.
    findViewById<ImageView>(R.id.mRecordVideo).setEnabled(false)

    val previewSize = info.previewSize

    try {
      closeCaptureSession()

      prepareMediaRecorder(info.isFrontFacing, info.previewSize, info.mediaRecorder,
          info.sensorOrientation)

      val surfaceTexture = findViewById<AutoFitTextureView>(
          R.id.mTextureView).getSurfaceTexture()!!
      surfaceTexture.setDefaultBufferSize(previewSize.width, previewSize.height)
      // TEMPLATE_RECORD asks the camera for settings suited to video, such as a steady frame rate.
      val builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD)

      val surfaces = ArrayList<Surface>()

      // Set up Surface for the camera preview
      val previewSurface = Surface(surfaceTexture)
      surfaces.add(previewSurface)
      builder.addTarget(previewSurface)

      // Set up Surface for the MediaRecorder
      val recorderSurface = info.mediaRecorder.getSurface()
      surfaces.add(recorderSurface)
      builder.addTarget(recorderSurface)

      // Start a capture session
      // Once the session starts, we can update the UI and start recording
      cameraDevice.createCaptureSession(surfaces,
          object : CameraCaptureSession.StateCallback() {

            override fun onConfigured(session: CameraCaptureSession) {
              captureSession = session
              // The repeating request targets both surfaces before the recorder is started below.
              updateRepeatingRequest(builder)

              // start and the flag change run in a later message on the view's thread, so
              // isRecordingVideo turns true only after start.
              findViewById<AutoFitTextureView>(R.id.mTextureView).post {
                info.mediaRecorder.start()
                isRecordingVideo = true
              }
              findViewById<ImageView>(R.id.mRecordVideo).setEnabled(true)
            }

            override fun onConfigureFailed(session: CameraCaptureSession) {
              Timber.d("onConfigureFailed: Failed")
              Timber.d("mIsRecordingVideo = false, onConfigureFailed")
              // The recorder stays prepared but not started.
              isRecordingVideo = false
              findViewById<ImageView>(R.id.mRecordVideo).setEnabled(true)
            }
          }, null)
    } catch (e: IOException) {
      e.printStackTrace()
      findViewById<ImageView>(R.id.mRecordVideo).setEnabled(true)
    } catch (e: CameraAccessException) {
      e.printStackTrace()
      findViewById<ImageView>(R.id.mRecordVideo).setEnabled(true)
    }
  }

  /**
   * Stops and aborts captures, drops the session, then stops and resets the recorder so that the
   * next prepareMediaRecorder begins from the reset state.
   */
  fun stopRecording() {
    try {
      captureSession?.stopRepeating()
      captureSession?.abortCaptures()
      captureSession = null
    } catch (e: CameraAccessException) {
      e.printStackTrace()
    }

    cameraInfo?.mediaRecorder?.let {
      it.stop()
      it.reset()
    }

    isRecordingVideo = false
  }

  /**
   * Sets auto control mode and torch or off from isFlashOn, keeps the builder, then restarts the
   * repeating request; with no session, it does nothing and does not keep the builder.
   */
  fun updateRepeatingRequest(builder: CaptureRequest.Builder) {
    val session = captureSession ?: return

    try {
      builder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
      if (isFlashOn) {
        // Torch keeps the flash lit for the whole stream, not fired once per frame.
        builder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_TORCH)
      } else {
        builder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF)
      }
      requestBuilder = builder
      session.setRepeatingRequest(builder.build(), null, null)
    } catch (e: CameraAccessException) {
      e.printStackTrace()
    }
  }

  /**
   * Data for one camera open: facing, preview size, recorder and sensor orientation, read by the
   * record and prepare paths.
   */
  private class CameraInfo internal constructor(
      internal val isFrontFacing: Boolean,
      internal val previewSize: Size,
      internal val mediaRecorder: MediaRecorder,
      internal val sensorOrientation: Int)

  companion object {
    /** The discard button of the leave dialog: leaves without saving. */
    fun onPauseDialogClicked(activity: VideoRecorderActivity) {
      activity.leaveWithoutSaving()
    }

    /**
     * The record button: pauses a running recording, else resumes the paused one or starts a new
     * session.
     */
    fun onRecordButtonClick(activity: VideoRecorderActivity) = with(activity) {
      // While recording, a tap pauses; otherwise it hides flash and done, shows the time, and
      // resumes or starts.
      if (isRecordingVideo) {
        Blaster.e("button_click_ugc_video_record_video_end", null)
        pauseRecording()
      } else {
        Blaster.e("button_click_ugc_video_record_video_start", null)
        findViewById<ImageView>(R.id.flashButton).setVisibility(View.GONE)
        findViewById<RelativeLayout>(R.id.doneButton).setEnabled(false)
        findViewById<RelativeLayout>(R.id.doneButton).setVisibility(View.GONE)
        findViewById<TextView>(R.id.timeTextView).setVisibility(View.VISIBLE)
        val info = cameraInfo
        val device = cameraDevice
        if (info != null && device != null) {
          if (Build.VERSION.SDK_INT >= 24) {
            // Resume a paused recording; start a new session when there is none to resume.
            try {
              // On the first tap the recorder has never been started, so resume throws and the
              // catch starts a new session.
              info.mediaRecorder.resume()
              Timber.d("mIsRecordingVideo = true, resumeRecordVideo")
              isRecordingVideo = true
            } catch (e: Exception) {
              e.printStackTrace()
              startRecordingSession(info, device)
            }
          } else {
            startRecordingSession(info, device)
          }
          // The icon and timer change at once, before the session reports configured.
          findViewById<ImageView>(R.id.mRecordVideo).setImageResource(
              R.drawable.ic_record_shooting)
          progressTimer.startRecorderTimer(
              findViewById<RecordProgressBar>(R.id.recordProgressBar),
              findViewById<TextView>(R.id.timeTextView))
        }
        // Set even when no camera is open yet, so back then asks for confirmation.
        hasStartedRecording = true
      }
    }

    /** The device orientation before the sensor has reported one. */
    const val NO_ORIENTATION = OrientationEventListener.ORIENTATION_UNKNOWN

    /**
     * Maps Surface rotation constants to degrees, such as ROTATION_0 to 90; INVERSE_ORIENTATIONS
     * gives each rotation 180 degrees more, modulo 360.
     */
    private val DEFAULT_ORIENTATIONS = SparseIntArray()
    private val INVERSE_ORIENTATIONS = SparseIntArray()

    /**
     * Both tables are filled once, when the companion object is initialized.
     */
    init {
      DEFAULT_ORIENTATIONS.append(Surface.ROTATION_90, 0)
      DEFAULT_ORIENTATIONS.append(Surface.ROTATION_0, 90)
      DEFAULT_ORIENTATIONS.append(Surface.ROTATION_270, 180)
      DEFAULT_ORIENTATIONS.append(Surface.ROTATION_180, 270)

      INVERSE_ORIENTATIONS.append(Surface.ROTATION_270, 0)
      INVERSE_ORIENTATIONS.append(Surface.ROTATION_180, 90)
      INVERSE_ORIENTATIONS.append(Surface.ROTATION_90, 180)
      INVERSE_ORIENTATIONS.append(Surface.ROTATION_0, 270)
    }
  }
}
