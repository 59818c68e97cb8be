package com.weldetra.android.prime.community.ui;

/**
 * The community tab of the home screen. It is the same screen as CommunityHomeBrizo, under the name
 * the home screen and the injectors use.
 */
public class CommunityHome extends CommunityHomeBrizo {
}
