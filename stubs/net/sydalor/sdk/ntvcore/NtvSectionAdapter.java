// Stand-in for net.sydalor.sdk.ntvcore.NtvSectionAdapter (the sydalor native-ad SDK, not served by any registry; the app calls it only by
// shortened names, kept here as the callers use them).
// Members as the app's section adapters implement them: the SDK's callbacks for one section.
package net.sydalor.sdk.ntvcore;

public interface NtvSectionAdapter {
  void a();

  void b();

  /** An ad was received for the section. */
  void c(String url, NtvAdData data);

  /** The ad failed to load. */
  void d(String url, int index);

  void e(String url);

  /** An ad was clicked. */
  void f(String article, String url);
}
