/*
 * Filters directory entries by name, keeping event files. The two shared instances cover both
 * modes, so callers can reuse them instead of creating new filters.
 */
package app.events;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts event file names. Mode 0 also rejects names that end with "_".
 */
public final class EventFileFilter implements FilenameFilter {
  public final int mode;

  public static final EventFileFilter eventFilter = new EventFileFilter(0);
  public static final EventFileFilter eventPrefixFilter = new EventFileFilter(1);

  public EventFileFilter(int mode) {
    this.mode = mode;
  }

  @Override
  public boolean accept(File dir, String name) {
    switch (mode) {
      case 0:
        return name.startsWith("event")
            && !name.endsWith("_");

      default:
        // Any mode other than 0 also accepts names ending in "_".
        return name.startsWith("event");
    }
  }
}
