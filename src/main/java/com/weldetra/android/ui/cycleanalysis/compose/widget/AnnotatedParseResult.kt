/*
 * Holds styled text together with a list of annotation strings.
 */
package com.weldetra.android.ui.cycleanalysis.compose.widget

import androidx.compose.ui.text.AnnotatedString

class AnnotatedParseResult(val text: AnnotatedString, val annotations: List<String>)
