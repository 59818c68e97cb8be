/*
 * Base class for these rows, adding only java.util.Observable's observer support.
 */
package com.weldetra.android.db;

import java.util.Observable;

public class Table extends Observable {
}
