// Stand-in for the Google Fit API of play-services-fitness (not served by the registry here): there is
// no Fit service on this host, so reads return no data and inserts are refused (API not connected).
package com.google.android.gms.fitness.data;

public class DataSource {
  public static final int TYPE_RAW = 0;
  public static final int TYPE_DERIVED = 1;

  public String appPackageName;
  public DataType dataType;
  public String name;
  public int type;

  public static class Builder {
    private final DataSource source = new DataSource();

    public Builder setAppPackageName(String packageName) {
      source.appPackageName = packageName;
      return this;
    }

    public Builder setDataType(DataType dataType) {
      source.dataType = dataType;
      return this;
    }

    public Builder setName(String name) {
      source.name = name;
      return this;
    }

    public Builder setType(int type) {
      source.type = type;
      return this;
    }

    public DataSource build() {
      return source;
    }
  }
}
