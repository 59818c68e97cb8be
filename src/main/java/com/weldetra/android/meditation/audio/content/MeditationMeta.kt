/*
 * Holds the facts that come with the synced package list.
 */
package com.weldetra.android.meditation.audio.content

import com.weldetra.android.prime.data.UnStripable
import java.io.Serializable

class MeditationMeta(
    val facts: List<MTFact>
) : UnStripable(), Serializable
