// Stand-in for the video resampler library (package ...videoprocessor.sampler, not in the sources and not
// served by any registry): VideoResampler, SamplerClip, VideoInfo and AudioMux with the members the callers use.
// Nothing is re-encoded: resample copies the first clip unchanged to the output path, and AudioMux answers that
// path, so a caller gets the trimmed video at its original size and bit rate.
package com.weldetra.android.video.videoeditor.trimmer.videoprocessor.sampler

import android.net.Uri
import com.weldetra.android.video.videoeditor.trimmer.videoprocessor.util.Progress
import java.io.File

/** One input video. */
class SamplerClip(val uri: Uri)

/** Output size and rotation in degrees. */
class VideoInfo(val width: Int, val height: Int, val rotation: Int)

class VideoResampler private constructor(
  private val clips: List<SamplerClip>,
  private val outPath: Uri?,
  private val width: Int,
  private val height: Int
) {

  class Builder {
    private val clips = ArrayList<SamplerClip>()
    private var outPath: Uri? = null
    private var width = 0
    private var height = 0

    fun addSamplerClip(clip: SamplerClip): Builder = apply { clips.add(clip) }

    fun setOutPath(outPath: Uri): Builder = apply { this.outPath = outPath }

    fun setResolution(width: Int, height: Int): Builder = apply {
      this.width = width
      this.height = height
    }

    fun build(): VideoResampler = VideoResampler(clips, outPath, width, height)
  }

  /**
   * Copies the first clip to the output path; progress is not reported.
   */
  fun resample(progress: Progress, bitRate: Int, info: VideoInfo) {
    val input = clips.firstOrNull()?.uri?.path ?: throw IllegalStateException("no clip")
    val output = outPath?.path ?: throw IllegalStateException("no output path")
    File(input).copyTo(File(output), overwrite = true)
  }
}

object AudioMux {
  /**
   * The copy made by resample keeps its audio track, so the output path is answered as it is,
   * or null when it was not written.
   */
  @JvmStatic
  fun mux(inputFile: String, outputFile: String): String? =
    if (File(outputFile).exists()) outputFile else null
}
