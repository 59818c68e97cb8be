/*
 * Unpacks a zip stream into a directory on disk, and provides the small file helpers it relies on:
 * quiet closing, recursive deletion and path joining. The output directory is emptied first with
 * deleteRecursively. Any entry whose canonical path leaves that directory is rejected. Each file
 * entry is streamed through one shared 8 KB buffer. In the finally block closeQuietly shuts the
 * streams, so a close failure is only logged.
 */
package com.weldetra.android.freeway.bundle;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import timber.log.Timber;

public class FileUtils {

  /**
   * Does nothing for null. An IOException from close is logged with tag appended to the message
   * instead of being thrown, so callers can use it in finally blocks without hiding an earlier
   * exception.
   */
  public static void closeQuietly(final Closeable closeable, final String tag) {
    if (closeable == null) {
      return;
    }
    try {
      closeable.close();
    } catch (final IOException e) {
      Timber.e(e, "Error closing" + tag);
    }
  }

  /**
   * Children are deleted depth first because File.delete removes only empty directories. A failed
   * delete of a plain child file is ignored; only a failure to delete dir itself is logged.
   */
  public static void deleteRecursively(final File dir) {
    if (dir.isDirectory()) {
      final File[] files = dir.listFiles();
      for (final File f : files) {
        if (f.isDirectory()) {
          deleteRecursively(f);
        } else {
          f.delete();
        }
      }
    }
    if (!dir.delete()) {
      Timber.d("Error deleting file " + dir.getName());
    }
  }

  /**
   * Adds each child as one path segment, e.g. parent /data with children a and b gives /data/a/b;
   * with no children it returns the parent's own path.
   */
  public static String joinFilePath(File parent, String... childList) {
    for (String child : childList) {
      parent = new File(parent, child);
    }
    return parent.getPath();
  }

  /**
   * Same joining as joinFilePath, but the starting point is given as a path string.
   */
  public static String joinPath(String parentPath, String... pathList) {
    File parent = new File(parentPath);
    for (String child : pathList) {
      parent = new File(parent, child);
    }
    return parent.getPath();
  }

  public static void unzip(final InputStream inputStream, final String outputDirectory)
      throws IOException {
    ZipInputStream zipStream = null;
    BufferedInputStream bufferedStream = null;
    try {
      bufferedStream = new BufferedInputStream(inputStream);
      zipStream = new ZipInputStream(bufferedStream);
      final File outputDir = new File(outputDirectory);
      // The directory is wiped so that files from an earlier extraction don't survive next to the
      // new ones.
      if (outputDir.exists()) {
        deleteRecursively(outputDir);
      }
      outputDir.mkdirs();
      ZipEntry entry;
      final byte data[] = new byte[8192];
      while ((entry = zipStream.getNextEntry()) != null) {
        final String zipEntryName = entry.getName();
        final File entryFile = new File(outputDir, zipEntryName);
        // Entries must stay inside the output directory, not just share its path prefix
        final String canonicalOutputDir = outputDir.getCanonicalPath();
        final String canonicalEntryPath = entryFile.getCanonicalPath();
        // Example: with output /x/out, the entry ../out2/f resolves to /x/out2/f, which starts
        // with /x/out but not /x/out/, so it is rejected.
        if (!canonicalEntryPath.equals(canonicalOutputDir)
            && !canonicalEntryPath.startsWith(canonicalOutputDir + File.separator)) {
          throw new IOException("Noncanonical path in zip: " + outputDirectory + zipEntryName);
        }
        if (entry.isDirectory()) {
          entryFile.mkdirs();
        } else {
          final File parent = entryFile.getParentFile();
          if (!parent.exists()) {
            parent.mkdirs();
          }
          final FileOutputStream fileOutputStream = new FileOutputStream(entryFile);
          try {
            int numBytesRead;
            // ZipInputStream.read returns -1 at the end of the current entry, not the whole
            // archive, so this loop copies exactly one entry.
            while ((numBytesRead = zipStream.read(data)) != -1) {
              fileOutputStream.write(data, 0, numBytesRead);
            }
          } finally {
            fileOutputStream.close();
          }
        }
        final long time = entry.getTime();
        // An entry with no recorded time (getTime gives -1) keeps the time it was written.
        if (time > 0) {
          entryFile.setLastModified(time);
        }
      }
    } finally {
      // Closing the zip stream also closes the buffered stream and the caller's inputStream
      // beneath it. The second call covers the case where the zip stream was never created.
      FileUtils.closeQuietly(zipStream, "zip stream");
      FileUtils.closeQuietly(bufferedStream, "buffered stream");
    }
  }
}
