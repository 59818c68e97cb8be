// Stand-in for com.amazon.device.ads.DTBAdSize (Amazon's publisher ad SDK, not served by any
// registry): the size of a bid slot and the slot's id.
package com.amazon.device.ads;

public class DTBAdSize {
  private final int width;
  private final int height;
  private final String slotUUID;

  public DTBAdSize(int width, int height, String slotUUID) {
    this.width = width;
    this.height = height;
    this.slotUUID = slotUUID;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public String getSlotUUID() {
    return slotUUID;
  }

  /** A video bid slot of the player's size. */
  public static class DTBVideo extends DTBAdSize {
    public DTBVideo(int width, int height, String slotUUID) {
      super(width, height, slotUUID);
    }
  }
}
