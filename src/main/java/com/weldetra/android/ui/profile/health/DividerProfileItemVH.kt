package com.weldetra.android.ui.profile.health

import com.weldetra.android.databinding.MeHealthProfileSectionDividerBinding

/**
 * Section divider view holder
 */
internal class DividerProfileItemVH(binding: MeHealthProfileSectionDividerBinding) :
    ProfileItemVH(binding)
