/*
 * Builds styled text for a day's treatment procedures and medications from a map of keys to
 * values. The constructor loads a key-to-label table from two parallel string arrays and picks one
 * of three label pairs from the two variant flags. buildSummary then walks a fixed order of
 * procedure keys and adds an icon line through appendImageLine for each entry that is ticked or
 * counted. It finishes with the taken medications from appendMedications. The labels picked in the
 * constructor are passed into the line texts as format arguments.
 */
package com.weldetra.android.ui.home;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.DrawableMarginSpan;
import android.text.style.TypefaceSpan;

import com.weldetra.android.db.MedicalLog;
import com.weldetra.android.ui.medication.MedicationTracker.Medication;
import com.weldetra.android.ui.medication.MedicationTrackerV28;
import com.weldetra.android.utils.NumberUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FTSummary
{
  private final Context context;

  private final float density;

  private final String firstLabel;

  /**
   * Maps a medication key to its display name. appendMedications drops any medication that has no
   * entry here.
   */
  private Map<String, String> keyLabels;

  private final Resources resources;

  private final String secondLabel;
  private final Map<String, String> summary;

  public FTSummary(boolean variantA, boolean variantB, Resources resources, Map<String, String> summary, Context context)
  {
    this.resources = resources;
    this.summary = summary;
    this.context = context;
    this.density = resources.getDisplayMetrics().density;
    String[] keys = resources.getStringArray(2131689537);
    String[] labels = this.resources.getStringArray(2131689538);
    this.keyLabels = new HashMap<>();
    int i = 0;
    // Pairs keys and labels by index up to the labels' length, so the keys array must be at least
    // that long. A repeated key keeps the later label.
    while (i < labels.length)
    {
      this.keyLabels.put(keys[i], labels[i]);
      i++;
    }
    // variantA takes precedence. With both flags true the first pair is used, with neither flag
    // the second pair, and with only variantB the third.
    if (variantA)
    {
      this.firstLabel = this.resources.getString(2131297158);
      this.secondLabel = this.resources.getString(2131297170);
      return;
    }
    if (!variantB)
    {
      this.firstLabel = this.resources.getString(2131297157);
      this.secondLabel = this.resources.getString(2131297169);
      return;
    }
    this.firstLabel = this.resources.getString(2131297159);
    this.secondLabel = this.resources.getString(2131297171);
  }

  private void appendImageLine(SpannableStringBuilder builder, int iconRes, String html)
  {
    builder.append("\n");
    int start = builder.length();
    builder.append(Html.fromHtml(html));
    // The cast applies to density before the multiply, so a density of 2.625 gives a margin of 2 *
    // 7 = 14 pixels. The span covers only the HTML text, not the newlines around it.
    builder.setSpan(new DrawableMarginSpan(this.resources.getDrawable(iconRes), (int)this.density * 7), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.append("\n");
  }

  private void appendMedications(SpannableStringBuilder builder)
  {
    MedicationTrackerV28 tracker = new MedicationTrackerV28(this.summary);
    ArrayList<String> names = new ArrayList<>();
    if (tracker.size() > 0)
    {
      for (int i = 0; i < tracker.size(); i++)
      {
        Medication medication = tracker.get(i);
        // Only medications with status 1 are listed. A missing or empty label skips the
        // medication.
        if (medication.status == 1)
        {
          String label = this.keyLabels.get(medication.key);
          if (!TextUtils.isEmpty(label))
            names.add(label);
        }
      }
      // When no names are collected, no medication line is added at all.
      if (names.size() > 0)
      {
        String text = this.resources.getString(2131296806, new Object[] { this.firstLabel, DailyLogSummary.joinNames(names, this.resources) });
        appendImageLine(builder, 2130837795, text);
      }
    }
  }

  public final SpannableStringBuilder buildSummary(boolean withHeader)
  {
    SpannableStringBuilder builder = new SpannableStringBuilder();
    // An empty map returns an empty builder, with no header either.
    if (this.summary.size() != 0)
    {
      if (withHeader)
      {
        if (builder.length() > 0)
          builder.append("\n");
        builder.append("\n");
        int start = builder.length();
        builder.append(this.context.getString(2131296799));
        // The centering span is inclusive at its start, so text inserted exactly at the header's
        // start is centered too. The typeface span is exclusive at both ends.
        builder.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TypefaceSpan("sans-serif-light"), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("\n");
      }
      // Each procedure line needs its key present and its selector value equal to SELECTOR_TICK.
      // Lines appear in this fixed order whatever the map's own order is.
      if ((this.summary.containsKey("hCGTriggerShot")) && (MedicalLog.SELECTOR_TICK.equals(NumberUtil.selectorValue(this.summary.get("hCGTriggerShot")))))
      {
        String text = this.resources.getString(2131296804, new Object[] { "" });
        appendImageLine(builder, 2130837806, text);
      }
      if ((this.summary.containsKey("bloodWork")) && (MedicalLog.SELECTOR_TICK.equals(NumberUtil.selectorValue(this.summary.get("bloodWork")))))
      {
        String text = this.resources.getString(2131296800, new Object[] { this.firstLabel });
        appendImageLine(builder, 2130837785, text);
      }
      if ((this.summary.containsKey("ultrasound")) && (MedicalLog.SELECTOR_TICK.equals(NumberUtil.selectorValue(this.summary.get("ultrasound")))))
      {
        String text = this.resources.getString(2131296807, new Object[] { this.firstLabel });
        appendImageLine(builder, 2130837807, text);
      }
      if ((this.summary.containsKey("eggRetrieval")) && (MedicalLog.SELECTOR_TICK.equals(NumberUtil.selectorValue(this.summary.get("eggRetrieval"))))
       && (this.summary.containsKey("eggRetrievalNumber")) && (this.summary.get("eggRetrievalNumber") != null))
      {
        // The count is parsed with Integer.valueOf, so a non-numeric string throws
        // NumberFormatException, and a count of 0 or less shows nothing. For "5", the count text
        // is 5, a space, then the plural string chosen for 5.
        int eggCount = Integer.valueOf(this.summary.get("eggRetrievalNumber")).intValue();
        if (eggCount > 0)
        {
          String countText = Integer.toString(eggCount) + " " + this.resources.getQuantityString(2131755021, eggCount);
          String text = this.resources.getString(2131296801, new Object[] { this.firstLabel, countText });
          appendImageLine(builder, 2130837788, text);
        }
      }
      // Unlike the retrieval and transfer lines, the frozen count needs no ticked flag, only a
      // number that is present and non-null.
      if ((this.summary.containsKey("embryosFrozenNumber")) && (this.summary.get("embryosFrozenNumber") != null))
      {
        int frozenCount = Integer.valueOf(this.summary.get("embryosFrozenNumber")).intValue();
        if (frozenCount > 0)
        {
          String countText = Integer.toString(frozenCount) + " " + this.resources.getQuantityString(2131755022, frozenCount);
          String text = this.resources.getString(2131296802, new Object[] { this.firstLabel, countText });
          appendImageLine(builder, 2130837789, text);
        }
      }
      if ((this.summary.containsKey("embryosTransfer")) && (MedicalLog.SELECTOR_TICK.equals(NumberUtil.selectorValue(this.summary.get("embryosTransfer"))))
       && (this.summary.containsKey("embryosTransferNumber")) && (this.summary.get("embryosTransferNumber") != null))
      {
        int transferCount = Integer.valueOf(this.summary.get("embryosTransferNumber")).intValue();
        if (transferCount > 0)
        {
          String countText = Integer.toString(transferCount) + " " + this.resources.getQuantityString(2131755022, transferCount);
          String text = this.resources.getString(2131296803, new Object[] { this.firstLabel, countText });
          appendImageLine(builder, 2130837790, text);
        }
      }
      if ((this.summary.containsKey("insemination")) && (MedicalLog.SELECTOR_TICK.equals(NumberUtil.selectorValue(this.summary.get("insemination")))))
      {
        String text = this.resources.getString(2131296805, new Object[] { this.secondLabel });
        appendImageLine(builder, 2130837794, text);
      }
      appendMedications(builder);
      // The closing newline is added only when there is a header, and it comes after the
      // medication line.
      if (withHeader)
        builder.append("\n");
    }
    return builder;
  }
}
