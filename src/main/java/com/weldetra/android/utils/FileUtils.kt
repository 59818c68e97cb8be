/*
 * Copies a named asset into the app cache directory once and returns the cached file's path, or
 * null when the file cannot be created or an IOException is thrown.
 */
package com.weldetra.android.utils

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

fun copyAssetToCache(context: Context, fileName: String?): String? {
  try {
    val cacheDir = context.cacheDir
    if (!cacheDir.exists()) {
      cacheDir.mkdirs()
    }
    val file = File(cacheDir, fileName)
    // An existing file longer than 10 bytes counts as already copied and is returned without
    // reading the asset; a shorter one is written over.
    if (!file.exists()) {
      if (!file.createNewFile()) {
        return null
      }
    } else if (file.length() > 10) {
      // File has been already copied
      return file.path
    }

    val source = context.assets
        .open(fileName)
    val destination = FileOutputStream(file)
    val buffer = ByteArray(1024)
    var read = source.read(buffer)
    while (read != -1) {
      destination.write(buffer, 0, read)
      read = source.read(buffer)
    }
    destination.flush()
    source.close()
    destination.close()
    return file.path
  } catch (e: IOException) {
    e.printStackTrace()
    return null
  }
}
