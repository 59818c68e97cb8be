/*
 * A compound view that inflates item_daily_log into itself and shows one log entry twice, as a
 * default copy and a selected copy. Construction binds every required child by ID, throwing with
 * the resource name if any is missing, then applies the styled icon, name and tag attributes to
 * both copies. setIcon and setName also write both copies so they stay in step. getText reads only
 * the default name, which matches the selected one as long as names change only through setName.
 */
package com.weldetra.android.ui.dailylog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.weldetra.android.R
import com.weldetra.android.databinding.ItemDailyLogBinding

class DailyLogItem(
  context: Context,
  attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

  val binding: ItemDailyLogBinding

  init {
    val inflater = LayoutInflater.from(context)
    // Inflated with this view as root, so the layout's views become children that the lookups
    // below can find.
    inflater.inflate(R.layout.item_daily_log, this)

    // every view of the layout is required
    fun missingView(id: Int) =
      NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    val iconDefault = ViewBindings.findChildViewById<ImageView>(this, R.id.dailyLogIconDefault)
      ?: throw missingView(R.id.dailyLogIconDefault)
    val iconSelected = ViewBindings.findChildViewById<ImageView>(this, R.id.dailyLogIconSelected)
      ?: throw missingView(R.id.dailyLogIconSelected)
    val nameDefault = ViewBindings.findChildViewById<TextView>(this, R.id.dailyLogNameDefault)
      ?: throw missingView(R.id.dailyLogNameDefault)
    val nameSelected = ViewBindings.findChildViewById<TextView>(this, R.id.dailyLogNameSelected)
      ?: throw missingView(R.id.dailyLogNameSelected)
    val selectedContainer =
      ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.selectedContainer)
        ?: throw missingView(R.id.selectedContainer)
    val tagDefault = ViewBindings.findChildViewById<ImageView>(this, R.id.tagDefault)
      ?: throw missingView(R.id.tagDefault)
    val tagSelected = ViewBindings.findChildViewById<ImageView>(this, R.id.tagSelected)
      ?: throw missingView(R.id.tagSelected)
    val unselectedContainer =
      ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.unselectedContainer)
        ?: throw missingView(R.id.unselectedContainer)

    val binding = ItemDailyLogBinding(
      this,
      iconDefault,
      iconSelected,
      nameDefault,
      nameSelected,
      selectedContainer,
      tagDefault,
      tagSelected,
      unselectedContainer
    )
    this.binding = binding

    // The DailyLogItem styleable is read by index: 0 is tag, 1 is icon and 2 is name. An unset
    // icon or name falls back to the sex-had drawable and string.
    val a = context.obtainStyledAttributes(attrs, R.styleable.DailyLogItem)
    val icon = a.getResourceId(1, R.drawable.logitem_sex_had)
    val name = a.getResourceId(2, R.string.daily_log_sex_had_sex)
    val tag = a.getInt(0, 0)
    a.recycle()

    binding.dailyLogIconDefault.setImageResource(icon)
    binding.dailyLogIconSelected.setImageResource(icon)
    binding.dailyLogNameDefault.setText(name)
    binding.dailyLogNameSelected.setText(name)

    // Tag 0, which is also the default, hides both tag icons. 1 shows the yes tag on both copies,
    // and any other value shows the no tag.
    when (tag) {
      0 -> {
        binding.tagDefault.isGone = true
        binding.tagSelected.isGone = true
      }
      1 -> {
        binding.tagDefault.isVisible = true
        binding.tagDefault.setImageResource(R.drawable.logitem_log_ic_tag_yes)
        binding.tagSelected.isVisible = true
        binding.tagSelected.setImageResource(R.drawable.logitem_log_ic_tag_yes)
      }
      else -> {
        binding.tagDefault.isVisible = true
        binding.tagDefault.setImageResource(R.drawable.logitem_log_ic_tag_no)
        binding.tagSelected.isVisible = true
        binding.tagSelected.setImageResource(R.drawable.logitem_log_ic_tag_no)
      }
    }
  }

  fun setIcon(@DrawableRes icon: Int) {
    binding.dailyLogIconDefault.setImageResource(icon)
    binding.dailyLogIconSelected.setImageResource(icon)
  }

  fun setName(name: String) {
    binding.dailyLogNameDefault.text = name
    binding.dailyLogNameSelected.text = name
  }

  fun getText(): String {
    return binding.dailyLogNameDefault.text.toString()
  }
}
