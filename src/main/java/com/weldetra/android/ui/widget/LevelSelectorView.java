/*
 * Three-button picker for LOW, MID and HIGH that behaves like a filled bar. The constructor
 * inflates the buttons, wraps each in a ButtonHolder with its level and three backgrounds, and
 * gives each a click listener tagged with its list index. handleClick maps that index to a level,
 * turns it off when it is already chosen, redraws through setState and then notifies the listener.
 */
package com.weldetra.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.blurr.chat.ui.contact.ContactClickListener;

import java.util.ArrayList;

public class LevelSelectorView extends LinearLayout {
  public View level1View;
  public View level2View;
  public View level3View;

  public enum Level {
    /**
     * Each value equals the index of its button in buttonHolders, and NONE's -1 matches no button.
     */
    NONE(-1), LOW(0), MID(1), HIGH(2);

    public final int value;

    Level(int value) {
      this.value = value;
    }
  }

  public Level level = Level.NONE;
  public OnLevelChangedListener listener;
  public ArrayList<ButtonHolder> buttonHolders = new ArrayList<>();

  public LevelSelectorView(Context context, AttributeSet attrs) {
    super(context, attrs, -1);
    View.inflate(context, R.layout.view_level_selector, this);
    setOrientation(HORIZONTAL);
    ButterKnife.inject(this, this);
    // Holders must be added in LOW, MID, HIGH order, because handleClick and setState use list
    // indexes as level values.
    buttonHolders.add(new ButtonHolder(Level.LOW, level1View, R.drawable.level_btn_left_selected,
        R.drawable.level_btn_left_target_selected, R.drawable.level_btn_left_unselected));
    buttonHolders.add(new ButtonHolder(Level.MID, level2View, R.drawable.level_btn_middle_selected,
        R.drawable.level_btn_middle_target_selected, R.drawable.level_btn_middle_unselected));
    // HIGH uses the same drawable for selected and target; as the last button it is only ever
    // target or unselected.
    buttonHolders.add(new ButtonHolder(Level.HIGH, level3View, R.drawable.level_btn_right_target_selected,
        R.drawable.level_btn_right_target_selected, R.drawable.level_btn_right_unselected));
    for(int i = 0; i < buttonHolders.size(); i++) {
      ButtonHolder holder = buttonHolders.get(i);
      ContactClickListener clickListener = new ContactClickListener(this, i, 4);
      holder.view.setOnClickListener(clickListener);
    }
  }

  public static void handleClick(LevelSelectorView levelSelectorView, int levelValue) {
    Level level = levelSelectorView.buttonHolders.get(levelValue).level;
    // Clicking the current level clears the selection, e.g. MID then MID again gives NONE.
    if (levelSelectorView.level.equals(level)) {
      level = Level.NONE;
    }
    levelSelectorView.setState(level);
    if (levelSelectorView.listener != null) levelSelectorView.listener.onLevelChanged(level);
  }


  public void setState(Level newLevel) {
    // Buttons below the level get the selected background, the level's own button the target one,
    // and later ones the unselected one: MID (1) gives selected, target, unselected, and NONE
    // leaves all three unselected.
    int compareLevel = newLevel.value;
    for (int i = 0; i < buttonHolders.size(); i++) {
      ButtonHolder holder = buttonHolders.get(i);
      if (i < compareLevel) {
        // Level selected but not target
        ButtonHolder.applyBackground(holder, true, false);
      } else if (i == compareLevel) {
        // Target selected
        ButtonHolder.applyBackground(holder, true, true);
      } else {
        // Not selected
        ButtonHolder.applyBackground(holder, false, false);
      }
    }
    // setState itself does not notify the listener; only handleClick does.
    level = newLevel;
  }

  public void setOnLevelChangedListener(OnLevelChangedListener l) {
    listener = l;
  }

  public interface OnLevelChangedListener {
    void onLevelChanged(Level newLevel);
  }

  public static class ButtonHolder {
    public Level level;
    public View view;
    public int selectedResId;
    public int targetResId;
    public int unselectedResId;

    public ButtonHolder(Level level, View v, int selectedResId, int targetResId,
        int unselectedResId) {
      this.level = level;
      this.view = v;
      this.selectedResId = selectedResId;
      this.targetResId = targetResId;
      this.unselectedResId = unselectedResId;
    }

    public static void applyBackground(ButtonHolder holder, boolean selected, boolean target) {
      if (selected) {
        if (target) {
          holder.view.setBackgroundResource(holder.targetResId);
        } else {
          holder.view.setBackgroundResource(holder.selectedResId);
        }
      } else {
        holder.view.setBackgroundResource(holder.unselectedResId);
      }
    }
  }
}
