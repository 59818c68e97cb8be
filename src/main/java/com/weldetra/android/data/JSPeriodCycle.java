/*
 * Gson-mapped cycle record whose short field names double as JSON keys, with a few keys renamed by
 * @SerializedName. Date fields are kept as strings. Each has a raw getter and an upper-case
 * getter, such as getFB, that runs SimpleDate.parse on every call with no caching. Nested OvDebug
 * and OvDetections hold the data found under ov_debug.
 */
package com.weldetra.android.data;

import com.weldetra.android.trion.data.SimpleDate;
import com.google.gson.annotations.SerializedName;

public class JSPeriodCycle {

  /**
   * Holds the array read from pos_opk; Gson leaves it null when that key is absent.
   */
  public static class OvDetections {
    @SerializedName("pos_opk")
    private PosOpk[] posOpks;
    public final PosOpk[] getPosOpks() {
      return posOpks;
    }
  }

  public static class OvDebug {
    @SerializedName("base_type")
    private int baseType;

    @SerializedName("ov_detections")
    private OvDetections ovDetections;

    @SerializedName("neg_ov")
    private String negOv;

    public final int getBaseType() {
      return baseType;
    }

    public final OvDetections getOvDetections() {
      return ovDetections;
    }
  }

  /**
   * Has no fields, so Gson reads each pos_opk element as an empty object and drops whatever keys
   * it had.
   */
  public static class PosOpk {
  }

  // Field names below are the JSON keys read by Gson.
  private int cl;
  private String fb;
  private String fe;
  @SerializedName("ov_lv")
  private int ovLv;

  private String ov;
  private int ol;
  private String pk;

  private String pb;
  private String pe;
  private int pl;

  @SerializedName("ov_debug")
  private OvDebug ovDebug;

  @SerializedName("cover_line")
  private float coverLine;

  @SerializedName("dotted_cover_line")
  private float dottedCoverLine;

  public int getCl() {
    return cl;
  }

  public float getCoverLine() {
    return coverLine;
  }

  public float getDottedCoverLine() {
    return dottedCoverLine;
  }

  /**
   * Parses fb again on every call, so repeated calls repeat the parse.
   */
  public SimpleDate getFB() {
    return SimpleDate.parse(fb);
  }

  public SimpleDate getFE() {
    return SimpleDate.parse(fe);
  }

  public String getFb() {
    return fb;
  }

  public String getFe() {
    return fe;
  }

  public SimpleDate getOV() {
    return SimpleDate.parse(ov);
  }

  public int getOl() {
    return ol;
  }

  public String getOv() {
    return ov;
  }

  public OvDebug getOvDebug() {
    return ovDebug;
  }

  public int getOvLv() {
    return ovLv;
  }

  public SimpleDate getPB() {
    return SimpleDate.parse(pb);
  }

  public SimpleDate getPE() {
    return SimpleDate.parse(pe);
  }

  public int getPL() {
    return pl;
  }

  public String getPb() {
    return pb;
  }

  public String getPe() {
    return pe;
  }

  public String getPk() {
    return pk;
  }
}
