/*
 * Declares a txtmark BlockEmitter that adds no members of its own.
 */
package org.markdown4j;

import com.github.rjeschke.txtmark.BlockEmitter;

public class CodeBlockEmitter implements BlockEmitter {
}
