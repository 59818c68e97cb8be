/*
 * A meditation fact with its text, its source and a link.
 */
package com.weldetra.android.meditation.audio.content

import com.weldetra.android.prime.data.UnStripable
import java.io.Serializable

data class MTFact(val content: String, val source: String, val link: String) : UnStripable(), Serializable
