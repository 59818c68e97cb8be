// Stand-in for com.samsung.android.sdk.healthdata.HealthDataResolver (Samsung Health data SDK, not served by any registry): the store is never connected
// here, so every read and insert fails (STATUS_FAILED) and a read finds no record.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class HealthDataResolver {
  private final HealthDataStore store;
  private final Handler handler;

  /**
   * The handler is stored but never used: this stub's holders post results to the main thread,
   * while the SDK delivers them through the given handler.
   */
  public HealthDataResolver(HealthDataStore store, Handler handler) {
    this.store = store;
    this.handler = handler;
  }

  public HealthResultHolder<ReadResult> read(ReadRequest request) {
    return new HealthResultHolder<>(new ReadResult(request.getDataType()));
  }

  /**
   * The request's added records are never read, so nothing is written; the result is STATUS_FAILED
   * with count 0.
   */
  public HealthResultHolder<HealthResultHolder.BaseResult> insert(InsertRequest request) {
    return new HealthResultHolder<>(
        new HealthResultHolder.BaseResult(HealthResultHolder.BaseResult.STATUS_FAILED, 0));
  }

  public static class ReadResult extends HealthResultHolder.BaseResult implements Iterable<HealthData>, Closeable {
    private final String dataType;

    ReadResult(String dataType) {
      super(STATUS_FAILED, 0);
      this.dataType = dataType;
    }

    public String getDataType() {
      return dataType;
    }

    @Override public Iterator<HealthData> iterator() {
      return Collections.<HealthData>emptyList().iterator();
    }

    @Override public void close() {
    }
  }

  public static class ReadRequest {
    private final String dataType;
    private final String[] properties;

    ReadRequest(String dataType, String[] properties) {
      this.dataType = dataType;
      this.properties = properties;
    }

    public String getDataType() {
      return dataType;
    }

    public String[] getProperties() {
      return properties;
    }

    public static class Builder {
      private String dataType;
      private String[] properties;

      public Builder setDataType(String dataType) {
        this.dataType = dataType;
        return this;
      }

      public Builder setProperties(String[] properties) {
        this.properties = properties;
        return this;
      }

      /** Limits the read to records written by that package; no record is found here anyway. */
      public Builder setPackageName(String packageName) {
        // The package name is not stored, so the built request carries no filter.
        return this;
      }

      public ReadRequest build() {
        if (dataType == null) {
          throw new IllegalStateException("No data type is specified");
        }
        return new ReadRequest(dataType, properties);
      }
    }
  }

  public static class InsertRequest {
    private final String dataType;
    private final List<HealthData> data = new ArrayList<>();

    InsertRequest(String dataType) {
      this.dataType = dataType;
    }

    public String getDataType() {
      return dataType;
    }

    public void addHealthData(HealthData healthData) {
      data.add(healthData);
    }

    public void addHealthData(List<HealthData> healthData) {
      data.addAll(healthData);
    }

    public static class Builder {
      private String dataType;

      public Builder setDataType(String dataType) {
        this.dataType = dataType;
        return this;
      }

      public InsertRequest build() {
        if (dataType == null) {
          throw new IllegalStateException("No data type is specified");
        }
        return new InsertRequest(dataType);
      }
    }
  }
}
