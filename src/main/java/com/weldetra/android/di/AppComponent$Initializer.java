package com.weldetra.android.di;
