/*
 * Gson model for the energy, protein, carbs and fat of a food summary entry; MfpApi.getFoodSummary
 * parses an array of these and folds them into one MfpMeal with add.
 */
package com.weldetra.android.connection;

import com.weldetra.android.prime.data.UnStripable;
import com.weldetra.android.prime.db.annotations.TableField;
import com.google.gson.annotations.SerializedName;

public class MfpMeal extends UnStripable {

    @SerializedName("energy_consumed")
    @TableField(columnName = "calories_int")
    private float energyConsumed;

    @SerializedName("protein")
    @TableField(columnName = "protein")
    private float protein;

    @SerializedName("carbs")
    @TableField(columnName = "carbohydrates")
    private float carbohydrates;

    @SerializedName("fat")
    @TableField(columnName = "fat")
    private float fat;

    public float getEnergyConsumed() {
        return energyConsumed;
    }

    public float getProtein() {
        return protein;
    }

    public float getCarbohydrates() {
        return carbohydrates;
    }

    public float getFat() {
        return fat;
    }

    /**
     * The setters take long values, so they can only store whole numbers; fractional values such
     * as 12.5 reach the float fields only through Gson parsing.
     */
    public void setCarbohydrates(long carbohydrates) {
        this.carbohydrates = carbohydrates;
    }

    public void setEnergyConsumed(long energyConsumed) {
        this.energyConsumed = energyConsumed;
    }

    public void setFat(long fat) {
        this.fat = fat;
    }

    public void setProtein(long protein) {
        this.protein = protein;
    }

    /**
     * Adds each of the four values field by field; for example, energy 300 plus 200.5 gives 500.5.
     */
    public void add(MfpMeal food) {
        this.energyConsumed += food.getEnergyConsumed();
        this.carbohydrates += food.getCarbohydrates();
        this.fat += food.getFat();
        this.protein += food.getProtein();
    }
}
