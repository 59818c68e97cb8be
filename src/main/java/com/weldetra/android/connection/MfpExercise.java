/*
 * Gson model for an exercise entry's calories, also used as an accumulator:
 * MfpApi.getCardioExercises parses an array of these and sums them with addMfpExercise into one
 * total.
 */
package com.weldetra.android.connection;

import com.weldetra.android.prime.data.UnStripable;
import com.weldetra.android.prime.db.annotations.TableField;
import com.google.gson.annotations.SerializedName;

public class MfpExercise extends UnStripable {

    @SerializedName("calories")
    @TableField(columnName = "calories_out")
    private long calories;

    public long getCalories() {
        return calories;
    }

    public void setCalories(long calories) {
        this.calories = calories;
    }


    public void addMfpExercise(MfpExercise mfpExercise) {
        this.calories += mfpExercise.getCalories();
    }
}
