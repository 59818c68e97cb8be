/*
 * Holds process-wide cycle analysis data in static fields and defines GlobalData, the Gson-mapped
 * shape of that data. The static initializer creates the single instance and sets the three map
 * fields to Collections.emptyMap(), so readers see an empty, unmodifiable map rather than null
 * until something assigns a new one. The three counters start at 0. GlobalData keys each section
 * by integer and, inside cycle_length, flow and pms, by string.
 */
package com.weldetra.android.ui.cycleanalysis;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import java.util.Collections;

public final class GlowDataManager {
    public static final GlowDataManager instance;
    public static Map<Integer, Integer> cycleLengths;
    public static int cycleCount;
    public static int pmsCount;
    public static int flowCount;
    public static Map<String, Float> symptomWeights;
    public static Map<Integer, GlobalData.Menstrual> flowByDay;

    public static final class GlobalData {
        @SerializedName("user")
        private Map<Integer, Integer> user;
        @SerializedName("cycle_length")
        private Map<Integer, Map<String, Double>> cycleLength;
        @SerializedName("flow")
        private Map<Integer, Map<String, Menstrual>> flow;
        @SerializedName("pms")
        private Map<Integer, Map<String, String>> pms;

        /**
         * Gson uses this no-argument constructor, so a JSON object missing any of the four keys
         * leaves that field as an empty map instead of null; the raw Map lets one empty map serve
         * all four generic types.
         */
        public GlobalData() {
            Map emptyMap = Collections.emptyMap();
            this.pms = emptyMap;
            this.flow = emptyMap;
            this.cycleLength = emptyMap;
            this.user = emptyMap;
        }

        public final Map<Integer, Map<String, Double>> getCycleLength() {
            return this.cycleLength;
        }

        public final Map<Integer, Map<String, Menstrual>> getFlow() {
            return this.flow;
        }

        public final Map<Integer, Map<String, String>> getPms() {
            return this.pms;
        }

        public final Map<Integer, Integer> getUser() {
            return this.user;
        }

        /**
         * Holds one int per flow level, read from the JSON keys none, spotting, light, medium and
         * heavy; an absent key leaves its field at 0.
         */
        public static final class Menstrual {
            @SerializedName("none")
            private int none;
            @SerializedName("spotting")
            private int spotting;
            @SerializedName("light")
            private int light;
            @SerializedName("medium")
            private int medium;
            @SerializedName("heavy")
            private int heavy;

            public final int getHeavy() {
                return this.heavy;
            }

            public final int getLight() {
                return this.light;
            }

            public final int getMedium() {
                return this.medium;
            }

            public final int getNone() {
                return this.none;
            }

            public final int getSpotting() {
                return this.spotting;
            }
        }
    }

    static {
        GlowDataManager localInstance = new GlowDataManager();
        instance = localInstance;
        Map emptyMap = Collections.emptyMap();
        cycleLengths = emptyMap;
        symptomWeights = emptyMap;
        flowByDay = emptyMap;
    }
}
