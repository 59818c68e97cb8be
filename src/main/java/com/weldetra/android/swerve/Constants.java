package com.weldetra.android.swerve;

public class Constants {
}
