/*
 * Keeps a profile cell's typed binding so the adapter can fill it in.
 */
package com.weldetra.android.ui.profile.health

import com.weldetra.android.databinding.MeHealthProfileCellBinding

internal class NormalProfileItemVH(val cellBinding: MeHealthProfileCellBinding)
  : ProfileItemVH(cellBinding)
