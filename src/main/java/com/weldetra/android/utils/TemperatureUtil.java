/*
 * Converts between Fahrenheit and Celsius with factor 1.8 and offset 32; 212 F gives 100 C.
 */
package com.weldetra.android.utils;

public class TemperatureUtil {

    public static float fahrenheitToCelsius(float fahrenheit) {
        return (fahrenheit - 32) / 1.8F;
    }

    public static float celsiusToFahrenheit(float celsius) {
        return celsius * 1.8F + 32;
    }
}
