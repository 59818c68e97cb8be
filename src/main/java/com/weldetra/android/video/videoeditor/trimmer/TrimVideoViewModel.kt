/*
 * Trims a picked video, re-encodes it at a capped resolution and keeps a PNG cover frame, while
 * feeding a trim screen with timeline thumbnails and cover previews. setVideoUri must run first:
 * it points the shared retriever at the source and posts the duration and a starting trim range.
 * buildTimeLineData and updateCoverImage then read frames from that same retriever. save writes a
 * cover frame, cuts the range with mp4parser in trimVideo, resamples the cut with VideoResampler
 * and muxes audio back in. Results reach observers through LiveData posts, and onCleared releases
 * the retriever and deletes the temp folder.
 */
package com.weldetra.android.video.videoeditor.trimmer

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.weldetra.android.trion.di.Injection
import com.weldetra.android.video.di.VideoConfigInterface
import com.weldetra.android.video.videoeditor.VideoStorage
import com.weldetra.android.video.videoeditor.trimmer.videoprocessor.sampler.AudioMux
import com.weldetra.android.video.videoeditor.trimmer.videoprocessor.sampler.SamplerClip
import com.weldetra.android.video.videoeditor.trimmer.videoprocessor.sampler.VideoInfo
import com.weldetra.android.video.videoeditor.trimmer.videoprocessor.sampler.VideoResampler
import com.weldetra.android.video.videoeditor.trimmer.videoprocessor.util.Progress
import com.weldetra.android.video.videoeditor.trimmer.videoprocessor.util.TrimVideoUtils
import com.weldetra.android.video.videoeditor.trimmer.views.TimeLineView
import com.googlecode.mp4parser.FileDataSourceViaHeapImpl
import com.googlecode.mp4parser.authoring.Track
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator
import com.googlecode.mp4parser.authoring.tracks.AppendTrack
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.UUID
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class TrimVideoViewModel(val app: Application) : AndroidViewModel(app) {
  data class ProcessVideoResult(val durationMs: Long, val videoPath: String, val coverPath: String)

  val trimRangeData = MutableLiveData<TrimRange>()
  val sourceInfoData = MutableLiveData<SourceInfo>()
  val timeLineValue = MutableLiveData<Int>()
  val processResultData = MutableLiveData<ProcessVideoResult>()
  val progressData = MutableLiveData<Float>()
  val coverImageData = MutableLiveData<WeakReference<Bitmap?>>()

  val outputDir = VideoStorage.createFolder(
    "${app.cacheDir.absolutePath}/video"
  )
  val coverDir = VideoStorage.createFolder(
    "${app.cacheDir.absolutePath}/video"
  )
  val saveDir = VideoStorage.getTempFolder(app)

  /**
   * Shared by setVideoUri, buildTimeLineData, updateCoverImage and save, so it only returns frames
   * after setVideoUri has set its data source, and none after onCleared releases it.
   */
  val retriever = MediaMetadataRetriever()

  /**
   * Filled by the injector in init; save reads its bitRate for the resampler.
   */
  lateinit var videoConfig: VideoConfigInterface

  init {
    Injection.INJECTOR.inject(app, this)
    timeLineValue.value = defaultValue
  }

  /**
   * Deletes the temp folder under the cache's video directory, if it exists, once the retriever is
   * released.
   */
  override fun onCleared() {
    retriever.release()
    val videoTemp = File("${app.cacheDir.absolutePath}/$videoDirName/temp")
    if (videoTemp.exists()) {
      VideoStorage.deleteRecursively(videoTemp)
    }
  }

  data class TrimRange(val startMs: Int, val endMs: Int)

  data class SourceInfo(val durationMs: Long, val uri: Uri)

  /**
   * The source URI's string is used directly as a file path, so it must be a plain path. The
   * returned duration comes from the snapped start and end times, not from the requested range.
   */
  private fun trimVideo(
    info: SourceInfo,
    range: TrimRange,
    progress: Progress
  ): TrimVideoUtils.TrimResult {
    val duration = info.durationMs
    var startMs = range.startMs
    var endMs = range.endMs
    val trimDuration = endMs - startMs
    // Ranges shorter than one second are widened to one second
    if (trimDuration < 1000) {
      val gap = 1000 - trimDuration
      if (duration - endMs > gap) {
        endMs += gap
      } else if (startMs > gap) {
        startMs -= gap
      }
    }

    val mediaFile = File(info.uri.toString())

    /**
     * The name has one-second resolution, so two trims in the same second write to the same file,
     * and FileOutputStream overwrites it.
     */
    val fileName = "MP4_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".mp4"
    val dest = File(saveDir, fileName)
    Timber.d("Generated file path " + saveDir + fileName)
    val movie = MovieCreator.build(FileDataSourceViaHeapImpl(mediaFile.absolutePath))

    progress.setTopProgress(0.2f)
    var startTime1 = startMs / 1000.0
    var endTime1 = endMs / 1000.0

    val tracks = movie.tracks
    movie.tracks = LinkedList<Track>()

    var timeCorrected = false

    /**
     * Only a track with sync samples snaps the start and end through
     * TrimVideoUtils.findSampleTime; a second such track throws.
     */
    for (track in tracks) {
      if (track.syncSamples != null && track.syncSamples.isNotEmpty()) {
        if (timeCorrected) {
          throw RuntimeException("The startTime has already been corrected by another track with SyncSample. Not Supported.")
        }
        startTime1 = TrimVideoUtils.findSampleTime(track, startTime1, false)
        endTime1 = TrimVideoUtils.findSampleTime(track, endTime1, true)
        timeCorrected = true
      }
    }

    progress.setTopProgress(0.5f)
    progress.pushChild(0.4f)
    /**
     * Each sample advances progress by an equal share of the total sample count across all tracks.
     */
    val delta = 1f / tracks.map { it.sampleDurations.size }.reduce { acc, size -> acc + size }
    for (track in tracks) {
      var currentSample: Long = 0
      var currentTime = 0.0
      var lastTime = -1.0
      var startSample1: Long = -1
      var endSample1: Long = -1

      for (sampleDuration in track.sampleDurations) {
        progress.pushChild(delta)
        // Both markers end on the last sample whose start time is not past the bound. The
        // currentTime > lastTime check ignores zero-length samples. Example: with 0.5 s samples
        // starting at 0, 0.5, 1.0 and 1.5, a start of 1.2 gives startSample1 2 and an end of 1.6
        // gives endSample1 3.
        if (currentTime > lastTime && currentTime <= startTime1) {
          // current sample is still before the new starttime
          startSample1 = currentSample
        }
        if (currentTime > lastTime && currentTime <= endTime1) {
          // current sample is after the new start time and still before the new endtime
          endSample1 = currentSample
        }
        lastTime = currentTime
        currentTime += sampleDuration.toDouble() / track.trackMetaData.timescale.toDouble()
        currentSample++
        progress.popChild()
      }
      movie.addTrack(AppendTrack(CroppedTrack(track, startSample1, endSample1)))

    }
    progress.popChild()

    dest.parentFile?.mkdirs()

    if (!dest.exists()) {
      dest.createNewFile()
    }
    val mp4file = DefaultMp4Builder().build(movie)

    var fos: FileOutputStream? = null
    fos = FileOutputStream(dest)
    val fc = fos.channel
    mp4file.writeContainer(fc)
    fc.close()
    fos.close()

    return TrimVideoUtils.TrimResult(dest.toString(), ((endTime1 - startTime1) * 1000).toLong())
  }

  fun computeTrimRange(duration: Long): TrimRange {
    // Example: a 1,200,000 ms source has midpoint 600,000, giving range 150,000..1,050,000; a
    // source of 900,000 ms or less keeps its whole length.
    return if (duration > 900_000) {
      val midPoint = duration / 2
      TrimRange(
        (midPoint - 450_000).toInt(), (midPoint + 450_000).toInt()
      )
    } else {
      TrimRange(0, duration.toInt())
    }
  }

  fun buildTimeLineData(
    trimRange: TrimRange,
    containerWidth: Int, containerHeight: Int, paddingHorizontal: Int
  ): TimeLineView.TimeLineViewData {
    val points = mutableListOf<Pair<Long, Bitmap?>>()
    val duration = trimRange.endMs - trimRange.startMs
    val startMs = trimRange.startMs.toLong()
    val imageViewHeight = containerHeight - paddingHorizontal * 2
    // Example: a 1000x100 container with padding 5 gives 10 frames, each 94.5 wide and 90 high. A
    // 1920x1080 source compares 20.3 with 12, so it scales by height to 160x90. srcRect then
    // becomes 32,0 to 127,90, cropping the centre of each scaled frame.
    val frameCount = ceil((containerWidth.toFloat() / containerHeight).toDouble()).toInt()
    val imageViewWidth = (containerWidth.toFloat() - (frameCount + 1) * paddingHorizontal) / frameCount
    val defaultFrameBitmap = retriever.getFrameAtTime(1)
    val srcWidth = defaultFrameBitmap?.width ?: 0
    val srcHeight = defaultFrameBitmap?.height ?: 0
    // Of the two scales, the one that fills both the width and the height of a slot is chosen, so
    // scaled frames may overflow the slot but never fall short of it.
    val (w, h) = if (srcWidth / imageViewWidth > srcHeight / imageViewHeight.toFloat()) {
      (srcWidth / (srcHeight / imageViewHeight.toFloat())).toInt() to
        (srcHeight / (srcHeight / imageViewHeight.toFloat())).toInt()
    } else {
      (srcWidth / (srcWidth / imageViewWidth)).toInt() to
        (srcHeight / (srcWidth / imageViewWidth)).toInt()
    }
    val srcRect = Rect(
      (w / 2 - imageViewWidth / 2).toInt(),
      h / 2 - imageViewHeight / 2,
      (w / 2 + imageViewWidth / 2).toInt(),
      h / 2 + imageViewHeight / 2
    )
    // Thumbnails are spaced evenly from startMs across the trim range, one per frame slot.
    val interval = duration / frameCount

    for (i in 0 until frameCount) {
      try {
        // timeUs holds milliseconds here; multiplying by 1000 gives the microseconds the retriever
        // takes.
        val timeUs = startMs + i * interval
        val qualityGood = MediaMetadataRetriever.OPTION_CLOSEST_SYNC
        val frame = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
          retriever.getScaledFrameAtTime(timeUs * 1000, qualityGood, w, h)
        } else {
          retriever.getFrameAtTime(timeUs * 1000, qualityGood)?.let {
            Bitmap.createScaledBitmap(it, w, h, false)
          }
        }
        points.add(timeUs to frame)
      } catch (e: IllegalStateException) {
        // Stops at the first IllegalStateException and returns the thumbnails gathered so far.
        break
      }
    }

    return TimeLineView.TimeLineViewData(
      imageViewWidth, imageViewHeight.toFloat(),
      srcRect, points, trimRange
    )
  }

  fun setVideoUri(uri: Uri) {
    viewModelScope.launch {
      // Metadata is read off the main thread. If the duration is missing, parseLong throws inside
      // the coroutine.
      val sourceInfo = withContext(Dispatchers.Default) {
        val path = checkNotNull(uri.toString())
        retriever.setDataSource(path)
        val durationMs = java.lang.Long.parseLong(retriever.extractMetadata(
          MediaMetadataRetriever.METADATA_KEY_DURATION))
        SourceInfo(durationMs, Uri.parse(path))
      }
      // The trim range is computed on the main thread once the duration is known. Both results are
      // posted so observers get the source before the range.
      val trimRange = computeTrimRange(sourceInfo.durationMs)
      sourceInfoData.postValue(sourceInfo)
      trimRangeData.postValue(trimRange)
    }
  }

  fun updateCoverImage(
    startMs: Long, w: Int, h: Int) {
    // The bitmap is posted inside a WeakReference, so it can be collected before an observer reads
    // it. A null frame posts nothing.
    viewModelScope.launch(Dispatchers.IO) {
      try {
        val frame = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
          retriever.getScaledFrameAtTime(startMs * 1000,
            MediaMetadataRetriever.OPTION_CLOSEST_SYNC, w, h)
        } else {
          retriever.getFrameAtTime(startMs * 1000,
            MediaMetadataRetriever.OPTION_CLOSEST_SYNC)?.let {
            Bitmap.createScaledBitmap(it, w, h, false)
          }
        }
        frame?.let {
          coverImageData.postValue(WeakReference(it))
        }
      } catch (e: IllegalStateException) {
        return@launch
      }
    }
  }

  fun save(
    trimRange: TrimRange,
    progress: Progress,
    startAtMs: Long,
    sourceInfo: SourceInfo) {
    // Progress is split into 0.1 for the cover, 0.3 for the trim and 0.6 for the resample.
    // Observers get the duration, the output file URI and the cover path in one post.
    viewModelScope.launch {
      var timeStampMs: Long = (trimRange.endMs - trimRange.startMs).toLong()
      val coverPath = withContext(Dispatchers.IO) {
        val inputPath = sourceInfo.uri.toString()
        // A separate retriever reads the cover frame from the source at startAtMs.
        val mmr = MediaMetadataRetriever().apply {
          setDataSource(inputPath)
        }
        val frame = mmr.getFrameAtTime(startAtMs * 1000,
          MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        // The cover path is an empty string when no frame is found or writing the PNG fails.
        val path = if (frame != null) {
          val outFile: File
          val f = File(coverDir)
          if (!f.exists()) {
            f.mkdirs()
          }
          outFile = File(coverDir, "IMG_${UUID.randomUUID()}.png")
          Timber.d("output file path: $outFile")
          try {
            val fOut: OutputStream = FileOutputStream(outFile)
            frame.compress(Bitmap.CompressFormat.PNG, 100, fOut)
            fOut.close()
            outFile.absolutePath
          } catch (e: FileNotFoundException) {
            e.printStackTrace()
            ""
          } catch (e: IOException) {
            e.printStackTrace()
            ""
          }
        } else { "" }
        path
      }
      progress.setTopProgress(0.1f)
      val muxOut = withContext(Dispatchers.IO) {
        var trimVideoResult: TrimVideoUtils.TrimResult
        // Both branches trim. A full-length range is cut from 0 to the source duration and reports
        // that duration. A partial range reports the duration of the snapped cut.
        if (trimRange.startMs > 0 || trimRange.endMs < sourceInfo.durationMs) {
          progress.pushChild(0.3f)
          trimVideoResult = trimVideo(sourceInfo, trimRange, progress)
          progress.popChild()
          timeStampMs = trimVideoResult.durationMs
        } else {
          timeStampMs = sourceInfo.durationMs
          progress.pushChild(0.3f)
          val defaultRange = TrimRange(0, timeStampMs.toInt())
          trimVideoResult = trimVideo(sourceInfo, defaultRange, progress)
          progress.popChild()

        }
        val inputFile = trimVideoResult.videoPath.let {
          // convert medium
          progress.pushChild(0.6f)
          val inputFile = it
          val fileName = "MP4_compressed_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".mp4"
          val outputFile = outputDir + "/" + fileName
          try {
            var width = 0
            var height = 0
            var bitrate = 0
            retriever.getFrameAtTime(1)?.let {
              width = it.width
              height = it.height
            }
            var rotationData: String? = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            bitrate = if (!TextUtils.isEmpty(rotationData) && TextUtils.isDigitsOnly(rotationData)) {
              Integer.parseInt(rotationData!!)
            } else {
              0
            }
            // Frames larger than 1280 on either side are scaled by one ratio. Example: 1920x1080
            // gives ratio 0.667 and becomes 1280x720.
            val maxWidth = Math.max( 1280, 720).toFloat()
            if (width > maxWidth || height > maxWidth) {
              val ratio = if (width > height) {
                maxWidth / width.toFloat()
              } else {
                maxWidth / height.toFloat()
              }
              width = (width * ratio).toInt()
              height = (ratio * height).toInt()
            }
            VideoResampler.Builder()
              .addSamplerClip(SamplerClip(Uri.parse(inputFile)))
              .setOutPath(Uri.parse(outputFile))
              .setResolution(width, height)
              .build()
              .resample(
                progress,
                videoConfig.bitRate,
                VideoInfo(width, height, bitrate)
              )
            // On success the muxed path is used. Any failure, including a null mux result, falls
            // back to the trimmed, uncompressed input file.
            checkNotNull(AudioMux.mux(inputFile, outputFile))
          } catch (e: Throwable) {
            e.printStackTrace()
            inputFile
          }

        }
        // Whichever path was chosen is turned into a file URI string for the result.
        val retFile = File(inputFile)
        val retUri = Uri.fromFile(retFile).toString()
        progress.popChild()
        retUri
      }
      processResultData.postValue(ProcessVideoResult(timeStampMs, muxOut, coverPath))
    }
  }

  companion object {
    private const val defaultValue = 0

    private const val videoDirName = "video"
  }
}
