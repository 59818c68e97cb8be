package com.weldetra.android.interpreter;

/**
 * Adds no members of its own; all behaviour comes from JSInterpreter.
 */
public class ActivityScorePredictor extends JSInterpreter {
}
