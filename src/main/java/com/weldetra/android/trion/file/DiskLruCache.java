package com.weldetra.android.trion.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A cache of files in one directory, one file a key, the least recently used dropped first once the
 * directory holds more than its size limit. An entry is written through an Editor into a temporary
 * file and shows up under its key only when the editor commits. Use order survives a restart through
 * the files' modification times, which touch and getFile refresh.
 */
public final class DiskLruCache {
  /** Size limit of a cache opened with {@link #open(File)}. */
  public static final long DEFAULT_MAX_SIZE = 50L * 1024 * 1024;

  private static final String TEMP_SUFFIX = ".tmp";

  private final File directory;
  private final long maxSize;
  private long size;
  // Access-ordered: iteration starts at the least recently used key.
  private final LinkedHashMap<String, File> entries = new LinkedHashMap<>(16, 0.75f, true);

  private DiskLruCache(File directory, long maxSize) {
    this.directory = directory;
    this.maxSize = maxSize;
  }

  public static DiskLruCache open(File directory) throws IOException {
    return open(directory, DEFAULT_MAX_SIZE);
  }

  /**
   * Reads the entries already in the directory (left-over temporary files are deleted), oldest use
   * first.
   */
  public static DiskLruCache open(File directory, long maxSize) throws IOException {
    if (!directory.isDirectory() && !directory.mkdirs()) {
      throw new IOException("Cannot create cache directory " + directory);
    }
    DiskLruCache cache = new DiskLruCache(directory, maxSize);
    File[] files = directory.listFiles();
    if (files != null) {
      List<File> list = new ArrayList<>(Arrays.asList(files));
      list.sort(new Comparator<File>() {
        @Override
        public int compare(File a, File b) {
          return Long.compare(a.lastModified(), b.lastModified());
        }
      });
      for (File file : list) {
        if (!file.isFile()) {
          continue;
        }
        if (file.getName().endsWith(TEMP_SUFFIX)) {
          file.delete();
          continue;
        }
        cache.entries.put(file.getName(), file);
        cache.size += file.length();
      }
    }
    cache.trimToSize();
    return cache;
  }

  /**
   * The file stored under key, or null when there is none. Reading an entry counts as a use.
   */
  public synchronized File getFile(String key) throws IOException {
    File file = entries.get(key);
    if (file == null) {
      return null;
    }
    if (!file.exists()) {
      entries.remove(key);
      return null;
    }
    markUsed(file);
    return file;
  }

  /**
   * Marks the entry as just used, so it is the last to be evicted.
   */
  public synchronized void touch(String key) throws IOException {
    File file = entries.get(key);
    if (file == null) {
      throw new FileNotFoundException(key);
    }
    markUsed(file);
  }

  /**
   * Starts writing the entry for key; the old content, if any, stays readable until commit.
   */
  public synchronized Editor edit(String key) throws IOException {
    if (key == null || key.isEmpty() || key.contains(File.separator) || key.endsWith(TEMP_SUFFIX)) {
      throw new IllegalArgumentException("Invalid cache key: " + key);
    }
    return new Editor(key);
  }

  /**
   * Deletes the entry for key. Returns false when there was none.
   */
  public synchronized boolean remove(String key) throws IOException {
    File file = entries.remove(key);
    if (file == null) {
      return false;
    }
    size -= file.length();
    if (file.exists() && !file.delete()) {
      throw new IOException("Cannot delete " + file);
    }
    return true;
  }

  public synchronized long size() {
    return size;
  }

  public File getDirectory() {
    return directory;
  }

  private synchronized void commit(Editor editor) throws IOException {
    File target = new File(directory, editor.key);
    File old = entries.remove(editor.key);
    if (old != null) {
      size -= old.length();
    }
    if (target.exists() && !target.delete()) {
      throw new IOException("Cannot replace " + target);
    }
    if (!editor.temp.renameTo(target)) {
      throw new IOException("Cannot rename " + editor.temp + " to " + target);
    }
    markUsed(target);
    entries.put(editor.key, target);
    size += target.length();
    trimToSize();
  }

  private void markUsed(File file) {
    file.setLastModified(System.currentTimeMillis());
  }

  private void trimToSize() {
    Iterator<Map.Entry<String, File>> it = entries.entrySet().iterator();
    // The entry just written is kept even when it alone is over the limit.
    while (size > maxSize && entries.size() > 1 && it.hasNext()) {
      File file = it.next().getValue();
      size -= file.length();
      file.delete();
      it.remove();
    }
  }

  /**
   * Writes one entry: open the stream, write, close it, then commit (or abort).
   */
  public final class Editor {
    private final String key;
    private final File temp;
    private boolean done;

    private Editor(String key) {
      this.key = key;
      this.temp = new File(directory, key + "." + System.nanoTime() + TEMP_SUFFIX);
    }

    public OutputStream newOutputStream() throws IOException {
      return new FileOutputStream(temp);
    }

    public void commit() throws IOException {
      if (done) {
        throw new IllegalStateException("Editor already finished");
      }
      done = true;
      DiskLruCache.this.commit(this);
    }

    public void abort() {
      done = true;
      temp.delete();
    }
  }
}
