/*
 * The top-level sync payload parsed by AudioPackage, holding the meta facts and every audio
 * package.
 */
package com.weldetra.android.meditation.audio.content

import com.weldetra.android.prime.data.UnStripable
import java.io.Serializable

data class MeditationSyncAttr(
    val meta: MeditationMeta,
    val packages: List<AudioPackage>
) : UnStripable(), Serializable
