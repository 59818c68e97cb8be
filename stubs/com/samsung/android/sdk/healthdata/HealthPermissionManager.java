// Stand-in for com.samsung.android.sdk.healthdata.HealthPermissionManager (Samsung Health data SDK, not served by any registry): with no Samsung Health,
// no permission is ever granted: every key maps to false.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class HealthPermissionManager {

  public enum PermissionType {
    READ, WRITE
  }

  public static class PermissionKey {
    private final String dataType;
    private final PermissionType permissionType;

    public PermissionKey(String dataType, PermissionType permissionType) {
      this.dataType = dataType;
      this.permissionType = permissionType;
    }

    public String getDataType() {
      return dataType;
    }

    public PermissionType getPermissionType() {
      return permissionType;
    }

    @Override public boolean equals(Object o) {
      if (!(o instanceof PermissionKey)) {
        return false;
      }
      PermissionKey other = (PermissionKey) o;
      return Objects.equals(dataType, other.dataType) && permissionType == other.permissionType;
    }

    @Override public int hashCode() {
      return Objects.hash(dataType, permissionType);
    }
  }

  public static class PermissionResult extends HealthResultHolder.BaseResult {
    private final Map<PermissionKey, Boolean> resultMap;

    PermissionResult(int status, Map<PermissionKey, Boolean> resultMap) {
      super(status, resultMap.size());
      this.resultMap = resultMap;
    }

    public Map<PermissionKey, Boolean> getResultMap() {
      return resultMap;
    }
  }

  private final HealthDataStore store;

  public HealthPermissionManager(HealthDataStore store) {
    this.store = store;
  }

  public Map<PermissionKey, Boolean> isPermissionAcquired(Set<PermissionKey> keys) {
    Map<PermissionKey, Boolean> result = new HashMap<>();
    for (PermissionKey key : keys) {
      result.put(key, false);
    }
    return result;
  }

  /**
   * The activity is ignored and no permission screen opens, unlike the SDK; the result is
   * STATUS_FAILED, with count equal to the number of distinct keys.
   */
  public HealthResultHolder<PermissionResult> requestPermissions(Set<PermissionKey> keys, Activity activity) {
    return new HealthResultHolder<>(
        new PermissionResult(HealthResultHolder.BaseResult.STATUS_FAILED, isPermissionAcquired(keys)));
  }
}
