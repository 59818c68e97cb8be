/*
 * Pairs one SMTServerAction with the server card data it concerns.
 */
package com.weldetra.android.ui.home.smart

class SMTServerActionEvent(val action: SMTServerAction, val data: SMTCardData.SMTServer)
