package app.article.tab;

import android.location.Location;

import com.weldetra.android.fertility.data.GoogleLocationResult;
import com.weldetra.android.fertility.data.LocationItem;
import com.weldetra.android.model.GlowLocationManager;

import java.util.Objects;

import rx.functions.Func1;

/**
 * Turns a reverse geocoding result into the location item of the device location, saving it as
 * the last known location.
 */
public final class LocationConfigContinuation implements Func1 {
  public final Object target;
  public final Object argument;
  public final boolean enabled;

  public LocationConfigContinuation(GlowLocationManager glowLocationManager, Location location) {
    // Always true here, so the save below always runs.
    this.enabled = true;
    this.target = glowLocationManager;
    this.argument = location;
  }

  @Override // rx.functions.Func1
  public final Object call(Object obj) {
    Location location;
    GlowLocationManager glowLocationManager = (GlowLocationManager) this.target;
    location = (Location) this.argument;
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
      if (this.enabled) {
        glowLocationManager.saveLastKnownLocation(convertLocation);
      }
    }
    return convertLocation;
  }
}
