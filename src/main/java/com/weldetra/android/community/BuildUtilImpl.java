package com.weldetra.android.community;

import com.weldetra.android.prime.utils.BuildUtil;

/**
 * The app's implementation of BuildUtil.
 */
public class BuildUtilImpl implements BuildUtil {
}
