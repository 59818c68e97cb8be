package com.weldetra.android.interpreter;

/**
 * Adds no members of its own; all behaviour comes from JSInterpreter.
 */
public abstract class ActivityScorePredictor extends JSInterpreter {
}
