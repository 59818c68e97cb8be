/*
 * Declares GroupInfo, an empty class with no members or behaviour.
 */
package com.weldetra.android.ui.home.cards

class GroupInfo
