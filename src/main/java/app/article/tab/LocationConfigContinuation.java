package app.article.tab;

import android.location.Location;

import com.weldetra.android.fertility.data.GoogleLocationResult;
import com.weldetra.android.fertility.data.LocationItem;
import com.weldetra.android.model.GlowLocationManager;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.HashMap;
import java.util.Objects;

import rx.functions.Func1;

/**
 * Holds one of two target and argument pairs; call only works for the location constructor and
 * then only for the config one, since each casts target to its own type.
 */
public final class LocationConfigContinuation implements Func1, SuccessContinuation {
  public final Object target;
  public final Object argument;
  public final boolean enabled;

  public LocationConfigContinuation(GlowLocationManager glowLocationManager, Location location) {
    // Always true here, so the save and cache branches below always run.
    this.enabled = true;
    this.target = glowLocationManager;
    this.argument = location;
  }

  public LocationConfigContinuation(ConfigCacheClient configCacheClient, ConfigContainer configContainer) {
    this.enabled = true;
    this.target = configCacheClient;
    this.argument = configContainer;
  }

  @Override // rx.functions.Func1
  public final Object call(Object obj) {
    Location location;
    GlowLocationManager glowLocationManager = (GlowLocationManager) this.target;
    location = (Location) this.argument;
    boolean z = this.enabled;
    // A null result or one convertLocation cannot map gives null, which is returned without
    // saving.
    GoogleLocationResult googleLocationResult = (GoogleLocationResult) obj;
    Location location2 = GlowLocationManager.lastLocation;
    Objects.requireNonNull(glowLocationManager);
    LocationItem convertLocation = LocationItem.convertLocation(googleLocationResult);
    if (convertLocation != null) {
      // Coordinates are overwritten with the device location, so the lookup result supplies only
      // the other fields.
      convertLocation.setLatitude(location.getLatitude());
      convertLocation.setLongitude(location.getLongitude());
      if (z) {
        glowLocationManager.saveLastKnownLocation(convertLocation);
      }
    }
    return convertLocation;
  }

  @Override // com.google.android.gms.tasks.SuccessContinuation
  public final Task then(Object obj) {
    ConfigCacheClient configCacheClient = (ConfigCacheClient) this.target;
    boolean z = this.enabled;
    ConfigContainer configContainer = (ConfigContainer) this.argument;
    Void ignored = (Void) obj;
    HashMap hashMap = ConfigCacheClient.d;
    Objects.requireNonNull(configCacheClient);
    if (z) {
      // Replaces the cached task under the client's lock so concurrent readers see either the old
      // or the new container.
      synchronized (configCacheClient) {
        configCacheClient.c = Tasks.forResult(configContainer);
      }
    }
    // Returns a new completed task with the same container rather than the cached one.
    return Tasks.forResult(configContainer);
  }
}
