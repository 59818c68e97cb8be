/*
 * Checks a password against five strength rules and puts each rule's label into either a failed
 * list or a passed list, returning both as a pair with the failed labels first.
 */
package com.weldetra.android.prime.security

object PasswordUtil {

  val requirementLabels = listOf(
    "8 characters or longer,",
    "upper-case letter,",
    "lower-case letter,",
    "numeric,",
    "special character (e.g. @&\$!) "
  )

  fun checkPassword(password: String): Pair<List<String>, List<String>> {
    val passed = mutableListOf<String>()
    val notPassed = mutableListOf<String>()
    // Length is measured after trimming, so outer whitespace doesn't count: "  abc1234 " trims to
    // 7 characters and fails.
    if (password.trim().length < 8) {
      notPassed.add(requirementLabels[0])
    } else {
      passed.add(requirementLabels[0])
    }
    if (Regex("[A-Z]").find(password) == null) {
      notPassed.add(requirementLabels[1])
    } else {
      passed.add(requirementLabels[1])
    }
    if (Regex("[a-z]").find(password) == null) {
      notPassed.add(requirementLabels[2])
    } else {
      passed.add(requirementLabels[2])
    }
    if (Regex("[0-9]").find(password) == null) {
      notPassed.add(requirementLabels[3])
    } else {
      passed.add(requirementLabels[3])
    }
    // Any character that is not an ASCII letter, digit or whitespace counts as special, so "_" or
    // "é" passes this rule.
    if (Regex("[^A-Za-z0-9\\s]").find(password) == null) {
      notPassed.add(requirementLabels[4])
    } else {
      passed.add(requirementLabels[4])
    }
    return notPassed to passed
  }
}
