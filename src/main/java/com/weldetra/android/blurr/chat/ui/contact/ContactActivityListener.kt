package com.weldetra.android.blurr.chat.ui.contact

/**
 * The contact list's action listener: it carries the activity that a contact click starts the
 * chat from (see ContactClickListener).
 */
data class ContactActivityListener(val activity: ContactActivity) : ContactAdapter.ContactActionListener
