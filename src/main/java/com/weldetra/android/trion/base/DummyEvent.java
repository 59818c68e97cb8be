package com.weldetra.android.trion.base;

/**
 * Event that is never posted: its onEvent handlers in BaseActivity, BaseFragment and
 * BaseDialogFragment give every subclass at least one handler, which Train.register requires.
 */
public class DummyEvent
{
}
