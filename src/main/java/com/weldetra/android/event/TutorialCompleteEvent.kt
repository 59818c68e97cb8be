/*
 * Empty marker class whose type is the message.
 */
package com.weldetra.android.event

class TutorialCompleteEvent
