package com.weldetra.android.video.utils

import android.content.Context
import android.net.Uri

import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

/**
 * Opens what a picked content or file uri points at.
 */
object UriHelper {

  /**
   * The stream of the uri's content; an uri the resolver cannot open throws, so callers handle
   * one IOException for every failure.
   */
  @Throws(IOException::class)
  fun openInputStream(context: Context, uri: Uri): InputStream {
    return context.contentResolver.openInputStream(uri)
        ?: throw FileNotFoundException("Cannot open $uri")
  }
}
