/*
 * File helpers: a depth-first delete that removes a directory's children before the directory
 * itself, and a reader that decodes a whole stream as UTF-8 into one string and closes it in every
 * case.
 */
package com.weldetra.android.prime.utils;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.google.common.io.Closeables;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class IOUtils {
  public static void deleteRecursively(final File pathToBeDeleted) {
    if (pathToBeDeleted.isDirectory()) {
      for (final File child : pathToBeDeleted.listFiles()) {
        deleteRecursively(child);
      }
    }

    // A path that does not exist is skipped. A failed delete is tried once more, and only then is
    // IllegalStateException thrown.
    if (pathToBeDeleted.exists()) {
      if (pathToBeDeleted.delete())
        return;

      if (!pathToBeDeleted.delete()) {
        throw new IllegalStateException("Delete file fail");
      }
    }
  }

  public static String readStreamToString(final InputStream inputStream) throws IOException {
    // closes the reader once created, otherwise the raw stream
    Closeable closeable = inputStream;
    try {
      final InputStreamReader reader = new InputStreamReader(inputStream, Charsets.UTF_8);
      closeable = reader;
      return CharStreams.toString(reader);
    } finally {
      // Passing true swallows an IOException from close, so it cannot hide the read's result or
      // its own exception.
      Closeables.close(closeable, true);
    }
  }
}
