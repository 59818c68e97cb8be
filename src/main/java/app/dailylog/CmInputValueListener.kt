/*
 * Reacts to value changes on the selectors of a SexInput, with the branch chosen once by kind at
 * construction. For the intercourse selector it also shows or hides the sub-container of follow-up
 * selectors and clears those selectors when nothing is selected. In every branch, a change
 * publishes the input's value and writes a log entry only when it came from a click. That log
 * entry carries the input's source, the SEX category, a question label and the selector's
 * logValue.
 */
package app.dailylog

import android.view.View
import com.weldetra.android.data.LogConstants
import com.weldetra.android.ui.InputViewController.OnValueChangeListener
import com.weldetra.android.ui.dailylog.SexInput

/**
 * One listener class serves several selectors of a SexInput; kind picks the branch: 0 sex, 1
 * orgasm, 2 position, 3 lubricant, any other value birth control. (Not the CMInput listener of
 * the same package, which is CmInputValueListener.)
 */
class SexInputValueListener(val cmInput1: SexInput
                           , val kind: Int) : OnValueChangeListener {
    /**
     * byClick separates user clicks from other changes; without a click a branch changes no stored
     * value and writes no log, though kind 0 still updates visibility and resets.
     */
    override fun onValueChanged(byClick: Boolean) {
        when(kind) {
            0 -> { // sex
                // Selector index 0 maps to YES, 1 to MULTIPLE and 2 to NO; any other index,
                // including -1 for no selection, maps to UNKNOWN.
                val intercourse = when (cmInput1.sexSelector.selectedIndex) {
                    0 -> SexInput.Intercourse.YES
                    1 -> SexInput.Intercourse.MULTIPLE
                    2 -> SexInput.Intercourse.NO
                    else -> SexInput.Intercourse.UNKNOWN
                }
                // The follow-up container is visible only when isIntercourseYes accepts the mapped
                // value; for example, index 2 gives NO and hides it. The !! throws if subContainer
                // is null.
                cmInput1.subContainer!!.visibility = if (SexInput.isIntercourseYes(intercourse)) View.VISIBLE else
                    View.GONE
                // With no intercourse answer, the four follow-up selectors are reset to -1, so
                // answers hidden with the container are not kept.
                if (cmInput1.sexSelector.selectedIndex == -1) {
                    cmInput1.hadOrgasmSelector.setSelection(-1, false)
                    cmInput1.positionSelector.setSelection(-1, false)
                    cmInput1.birthControlSelector.setSelection(-1, false)
                    cmInput1.lubricantSelector.setSelection(-1, false)
                }
                // The value is published before the log entry is written.
                if (byClick) {
                    cmInput1.publishValue()
                    LogConstants.logInput(
                            cmInput1.source,
                            LogConstants.Log.SEX,
                            "Sex",
                            cmInput1.sexSelector.logValue
                    )
                }
            }
            // The orgasm, position, lubricant and birth-control branches differ only in their
            // label and in which selector's logValue is logged.
            1 -> {
                if (byClick) {
                    cmInput1.publishValue()
                    LogConstants.logInput(
                            cmInput1.source,
                            LogConstants.Log.SEX,
                            "Female orgasm?",
                            cmInput1.hadOrgasmSelector.logValue
                    )
                }
            }
            2 -> {
                if (byClick) {
                    cmInput1.publishValue()
                    LogConstants.logInput(
                            cmInput1.source,
                            LogConstants.Log.SEX,
                            "Female position during male ejaculation",
                            cmInput1.positionSelector.logValue
                    )
                }
            }
            3 -> {
                if (byClick) {
                    cmInput1.publishValue()
                    LogConstants.logInput(
                            cmInput1.source,
                            LogConstants.Log.SEX,
                            "Used lubricant?",
                            cmInput1.lubricantSelector.logValue
                    )
                }
            }
            else -> { // birth control
                if (byClick) {
                    cmInput1.publishValue()
                    LogConstants.logInput(
                            cmInput1.source,
                            LogConstants.Log.SEX,
                            "BIRTH CONTROL USED",
                            cmInput1.birthControlSelector.logValue
                    )
                }
            }
        }
    }
}
