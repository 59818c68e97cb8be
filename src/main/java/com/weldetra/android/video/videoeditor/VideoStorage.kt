/*
 * Builds and removes files under the app cache. getTempFolder makes sure a video/temp folder
 * exists below cacheDir, using createFolder, and returns its absolute path. deleteRecursively
 * removes a single file or a whole tree.
 */
package com.weldetra.android.video.videoeditor

import android.content.Context

import java.io.File

object VideoStorage {

  fun getTempFolder(app: Context): String {
    val rootPath = app.cacheDir.absolutePath
    val tempDir = "$rootPath/video/temp"
    return createFolder(tempDir)
  }

  fun createFolder(folderPath: String): String {
    val file = File(folderPath)
    if (!file.exists()) {
      file.mkdirs()
    }
    return file.absolutePath
  }

  fun deleteRecursively(file: File) {
    if (file.isDirectory) {
      for (child in file.listFiles()) {
        deleteRecursively(child)
      }
    }
    file.delete()
  }
}
