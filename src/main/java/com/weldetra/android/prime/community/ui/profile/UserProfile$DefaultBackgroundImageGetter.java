/*
 * Declares one method returning a default image as an int.
 */
package com.weldetra.android.prime.community.ui.profile;

public interface UserProfile$DefaultBackgroundImageGetter {
    int getDefaultImage();
}
