/*
 * Empty marker event; only the type itself carries meaning here.
 */
package com.weldetra.android.event;

public class TutorialEvent {

}
