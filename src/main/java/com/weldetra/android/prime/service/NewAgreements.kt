package com.weldetra.android.prime.service

import com.google.gson.annotations.SerializedName

/**
 * The answer of "user/new_agreements" (keys hasNew, title, content, id, actions): whether new terms exist, their title and content, the
 * agreement id, and the dialog's actions (each a button text and the action it stands for).
 */
class NewAgreements {
  var hasNew: Boolean = false
  var title: String? = null
  @SerializedName("content")
  var updatedContent: String? = null
  var id: String? = null
  var actions: List<Action>? = null

  class Action {
    var action: String? = null
    var text: String? = null
  }
}
