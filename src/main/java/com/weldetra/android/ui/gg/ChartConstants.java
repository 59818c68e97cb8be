/*
 * Holds four fixed, ascending lists of scale step sizes as floats, from fine (0.1 upward) to large
 * (100 upward). fineScaleSteps shares most values with smallScaleSteps but starts at 0.1 and stops
 * at 15 instead of 20.
 */
package com.weldetra.android.ui.gg;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Chart Constants
 */
public class ChartConstants {

  public static final ArrayList<Float> smallScaleSteps = new ArrayList<>(Arrays
      .asList(0.2F, 0.5F, 1F, 2F, 5F, 10F, 15F, 20F));
  public static final ArrayList<Float> fineScaleSteps = new ArrayList<>(Arrays
      .asList(0.1F, 0.2F, 0.5F, 1F, 2F, 5F, 10F, 15F));
  public static final ArrayList<Float> mediumScaleSteps = new ArrayList<>(Arrays
      .asList(0.5F, 1F, 2F, 5F, 10F, 20F, 30F, 40F, 50F));
  public static final ArrayList<Float> largeScaleSteps = new ArrayList<>(Arrays
      .asList(100F, 200F, 500F, 1000F, 2000F));

}
