// Stand-in for com.layer.atlas.util.Util (the Layer Atlas UI kit, not served by any registry), keeping the
// shortened name its callers use: a(context, date, timeFormat, dateFormat) formats a message time for a
// conversation row, the time of day for today's messages and the date for older ones.
package com.layer.atlas.util;

import android.content.Context;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class Util {
  public static String a(Context context, Date date, DateFormat timeFormat, DateFormat dateFormat) {
    Calendar then = Calendar.getInstance();
    then.setTime(date);
    Calendar now = Calendar.getInstance();
    boolean today = then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
        && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    return today ? timeFormat.format(date) : dateFormat.format(date);
  }
}
