package com.weldetra.android.prime.community.ui.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class PageInfo implements Parcelable {

  /**
   * Both fields are final, so a PageInfo is fixed after construction and parcelling copies only
   * these two values.
   */
  public final int type;
  public final String label;

  /**
   * The page types of both lookup tables below; a topic with a replier on one of these pages opens
   * at the reply.
   */
  public static final Map<Integer, Integer> pageTypeMap = new HashMap<>();

  // Lookup tables built at class load; their page types are kept in pageTypeMap.
  static {
    Map<Integer, Integer> postTypeGroupType = new HashMap<>();
    postTypeGroupType.put(6, 1);
    postTypeGroupType.put(8, 7);
    postTypeGroupType.put(1, 3);
    postTypeGroupType.put(2, 3);
    postTypeGroupType.put(10, 5);
    postTypeGroupType.put(14, 4);
    pageTypeMap.putAll(postTypeGroupType);
  }

  static {
    Map<Integer, Integer> contentTypeType = new HashMap<>();
    contentTypeType.put(0, 2);
    contentTypeType.put(15, 6);
    pageTypeMap.putAll(contentTypeType);
  }

  public static final Parcelable.Creator<PageInfo> CREATOR =
    new Parcelable.Creator<PageInfo>() {
      // Reads fields in the same order writeToParcel writes them, type then label; changing one
      // side without the other corrupts the round trip.
      @Override
      public PageInfo createFromParcel(Parcel in) {
        int type = in.readInt();
        String label = in.readString();
        return new PageInfo(type, label);
      }

      @Override
      public PageInfo[] newArray(int size) {
        return new PageInfo[size];
      }
    };

  public PageInfo(int type, String label) {
    this.type = type;
    this.label = label;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    parcel.writeInt(type);
    parcel.writeString(label);
  }

  @Override
  public final int describeContents() {
    return 0;
  }
}
