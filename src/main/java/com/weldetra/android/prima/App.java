/*
 * Enumerates the sister apps with what other code needs about each of them. It holds the id that
 * AppGalleryActivity matches against its intent extra and the content URI that AppAccountManager
 * queries for the signed-in account. It also holds the package name used to launch the app or find
 * it in the store, and the string, logo and color resources that the gallery shows. Each constant
 * only stores these values.
 */
package com.weldetra.android.prima;

public enum App {
  EMMA(1, "content://com.weldetra.android.sync/account", "com.weldetra.android", R.string.prima_glow_name,
      R.string.prima_glow_desc, R.drawable.logo_glow, R.color.prima_glow_color),
  KAYLEE(2, "content://com.weldetra.android.nurture.sync/account", "com.weldetra.android.nurture",
      R.string.prima_nurture_name, R.string.prima_nurture_desc, R.drawable.logo_nurture,
      R.color.prima_nurture_color),
  NOAH(3, "content://com.weldetra.android.baby.sync/account", "com.weldetra.android.baby",
      R.string.prima_baby_name, R.string.prima_baby_desc, R.drawable.logo_baby,
      R.color.prima_baby_color),
  LEXIE(4, "content://com.weldetra.android.eve.sync/account", "com.weldetra.android.eve",
      R.string.prima_eve_name, R.string.prima_eve_desc, R.drawable.logo_eve,
      R.color.prima_eve_color);

  /** The sync uri for requesting the account */
  public final String syncUri;
  /** Glow App Id */
  public final int id;
  /** The Glow App package name */
  public final String packageName;
  /**
   * Name and description strings shown in gallery rows; journey cards also resolve the name and
   * log it with button clicks.
   */
  public final int nameResId;
  public final int descResId;
  /** App logo resource id */
  public final int iconResId;
  /** App theme color resource id */
  public final int colorResId;

  App(int id, String syncUri, String packageName, int nameResId, int descResId, int iconResId,
      int colorResId) {
    this.id = id;
    this.syncUri = syncUri;
    this.packageName = packageName;
    this.nameResId = nameResId;
    this.descResId = descResId;
    this.iconResId = iconResId;
    this.colorResId = colorResId;
  }
}
