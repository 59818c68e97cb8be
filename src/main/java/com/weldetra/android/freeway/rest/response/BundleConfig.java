package com.weldetra.android.freeway.rest.response;

import com.google.gson.annotations.SerializedName;

/**
 * The latest React Native bundle the server offers: its name, version, download url and the md5
 * hash the download is checked against. An empty version means there is nothing newer.
 */
public class BundleConfig {

  @SerializedName("bundle_name")
  private String bundleName;

  @SerializedName("bundle_version")
  private String bundleVersion;

  @SerializedName("bundle_url")
  private String bundleUrl;

  @SerializedName("md5_hash")
  private String md5Hash;

  public String getBundleName() {
    return bundleName;
  }

  public String getBundleVersion() {
    return bundleVersion;
  }

  public String getBundleUrl() {
    return bundleUrl;
  }

  public String getMd5Hash() {
    return md5Hash;
  }
}
