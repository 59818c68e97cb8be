// Stand-in for net.sydalor.sdk.ntvconstant.NativoAdType (the sydalor native-ad SDK, not served by any registry):
// the ad layouts an app can register a view for.
package net.sydalor.sdk.ntvconstant;

public enum NativoAdType {
  AD_TYPE_NATIVE, AD_TYPE_VIDEO, AD_TYPE_STANDARD_DISPLAY, AD_TYPE_STORY, AD_TYPE_NONE
}
