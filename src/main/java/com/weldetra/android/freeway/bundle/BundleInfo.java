package com.weldetra.android.freeway.bundle;

/**
 * What a React Native bundle's package.json tells about it: its name, its version, the React
 * Native version it was built for and the commit it was built from. A bundle without a name is
 * not valid.
 */
public class BundleInfo {
  public String name;
  public String version;
  public String rnVersion;
  public String commit_hash;

  public String getName() {
    return name;
  }

  public String getVersion() {
    return version;
  }
}
