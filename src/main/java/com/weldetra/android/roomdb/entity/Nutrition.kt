/*
 * Stores one day's macronutrient and calorie totals, and scales the macronutrients by fixed
 * per-gram factors so they can be compared on one scale.
 */
package com.weldetra.android.roomdb.entity

class Nutrition {

    lateinit var date: String
    var fat: Float = 0.toFloat()
    var carbohydrates: Float = 0.toFloat()
    var protein: Float = 0.toFloat()
    var caloriesIn: Float = 0.toFloat()
    var caloriesOut: Float = 0.toFloat()
    var isCompleted: Boolean = false
    var timeModifiedSec: Long = 0


    fun getWeightedCarbohydrates(): Float {
        // Factor 4, so 10 carbohydrates gives 40, the same factor as protein.
        return 4 * carbohydrates
    }

    fun getWeightedFat(): Float {
        // Factor 9, so 10 fat gives 90.
        return 9 * fat
    }

    fun getWeightedProtein(): Float {
        return 4 * protein
    }

    companion object {

        const val TABLE_NAME = "nutrition"
        const val FIELD_DATE = "date"
        const val FIELD_FAT = "fat"
        const val FIELD_CARBOHYDRATES = "carbohydrates"
        const val FIELD_PROTEIN = "protein"
        const val FIELD_CALORIES_IN = "calories_int"
        const val FIELD_CALORIES_OUT = "calories_out"
        const val FIELD_COMPLECTED = "completed"
        const val FIELD_TIME_MODIFIED_SEC = "time_modified_sec"
    }
}
