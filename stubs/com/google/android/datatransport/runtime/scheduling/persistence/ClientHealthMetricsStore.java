// Stand-in for transport-runtime's com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
// (only transport-runtime 3.0.0 is served, and the store came later; the app calls it by its shortened name).
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface ClientHealthMetricsStore {
  /** Resets the stored client health metrics. */
  void c();
}
