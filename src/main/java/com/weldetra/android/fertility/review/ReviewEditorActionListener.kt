/*
 * Forwards a soft-keyboard action from a text field to the screen that owns it. The kind value
 * chooses both the type target is cast to and the single IME action that triggers the call. Each
 * cast runs before its action check, so a target of the wrong type, or null, throws even for
 * actions that branch would ignore.
 */
package com.weldetra.android.fertility.review

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.weldetra.android.fertility.data.KeyWordsItem
import com.weldetra.android.fertility.search.FertilitySearchActivity
import com.weldetra.android.prime.ui.widget.VerifyCodeView
import com.weldetra.android.ui.newsignup.userinfosteps.NewUserEmailFragment
import com.weldetra.android.ui.newsignup.userinfosteps.NewUserNameFragment
import com.weldetra.android.ui.newsignup.userinfosteps.NewUserPasswordFragment

class ReviewEditorActionListener(val target: Any?, val kind: Int):
    TextView.OnEditorActionListener {
  override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    // Only kinds 0 and 1 return true after acting. Kinds 2 to 4 and else call their handler but
    // still fall through to return false. That leaves the action unconsumed, so the framework may
    // also apply its default handling.
    when (kind) {
      0 -> {
        val target = this.target as ReviewDetailFinanceActivity
        if (actionId == EditorInfo.IME_ACTION_SEND) {
          target.add()
          return true
        }
      }
      1 -> {
        val target = this.target as FertilitySearchActivity
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          if (target.keywordInput.text != null) {
            val keyword = target.keywordInput.text.toString()
            val item = KeyWordsItem(keyword, "normal")
            // For the keyword ivf the click action becomes the search link ending in term=ivf,
            // which handleItemClick receives on the item.
            val url = "https://deeplink.example/glow-pages/search?term=$keyword"
            item.clickAction = url
            target.handleItemClick(item)
            return true
          }
        }
      }
      2 -> {
        val target = this.target as VerifyCodeView
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          target.editListener?.onEditorAction()
        }
      }
      3 -> {
        val target = this.target as NewUserEmailFragment
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
          target.submitEmail()
        }
      }
      4 -> {
        val target = this.target as NewUserNameFragment
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
          target.onNextClicked()
        }
      }
      else -> {
        val target = this.target as NewUserPasswordFragment
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
          target.onNextClicked()
        }
      }
    }
    return false
  }
}
