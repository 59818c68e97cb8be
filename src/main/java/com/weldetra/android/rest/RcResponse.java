package com.weldetra.android.rest;

public class RcResponse

<T> {
}
