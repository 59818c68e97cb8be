/*
 * Decodes packed integer codes from the daily log into cervical mucus and cervical position
 * fields, and turns each field into a localized label. The static extract methods shift and mask
 * bit fields out of a code. Each enum pairs a stored number with a string resource. Its lookup
 * method extracts the field, scans the enum for a matching number, and falls back to a default
 * label when nothing matches.
 */
package com.weldetra.android.data;

import android.content.Context;

import com.weldetra.android.R;
import com.weldetra.android.ui.dailylog.OvulationInput;
import com.weldetra.android.ui.dailylog.PregnancyTestInput;

public class DailyLogParser {

    /**
     * Bits 12 to 15 of a cervical position code; for 0x2130 this gives 2.
     */
    public static int extractFirmness(int value) {
        return value >> 12 & 0xf;
    }

    /**
     * Bits 8 to 11; for 0x2130 this gives 1.
     */
    public static int extractOpenness(int value) {
        return value >> 8 & 0xf;
    }

    /**
     * Bits 4 to 7; for 0x2130 this gives 3.
     */
    public static int extractHeight(int value) {
        return value >> 4 & 0xf;
    }

    /**
     * Subtracting the amount shifted back into place leaves the low eight bits, the same as value
     * & 0xff. For 12850 (50 << 8 plus 50) it is 12850 - 12800 = 50, which is STICKY.
     */
    public static int extractTexture(int value) {
        return value - (extractAmount(value) << 8);
    }

    /**
     * Takes every bit above the low eight, so a match needs nothing but the amount up there; 12850
     * gives 50, which is MEDIUM.
     */
    public static int extractAmount(int value) {
        return value >> 8;
    }



    // Helper Enums

    public enum CMAmount {
        HEAVY(90, R.string.cm_heavy),
        MEDIUM(50, R.string.cm_medium),
        LIGHT(10, R.string.cm_light);

        public final int value;
        public final int labelResId;

        CMAmount(int value, int labelResId) {
            this.value = value;
            this.labelResId = labelResId;
        }

        /**
         * An unmatched amount, including one from a code of 0, falls back to the medium label.
         * getText returns a CharSequence, so toString drops any styling.
         */
        public static String getAmountText(Context context, int code) {
            int amount = extractAmount(code);
            for (CMAmount amountEnum : CMAmount.values()) {
                if (amount == amountEnum.value) {
                    return context.getText(amountEnum.labelResId).toString();
                }
            }
            return context.getText(MEDIUM.labelResId).toString();
        }
    }

    public enum CMTexture {
        CREAMY(90, R.string.cm_creamy, R.drawable.summary_cm_texture_creamy),
        DRY(10, R.string.cm_dry, R.drawable.summary_cm_texture_dry),
        EGGWHITE(80, R.string.cm_eggwhite, R.drawable.summary_cm_texture_egg_white),
        STICKY(50, R.string.cm_sticky, R.drawable.summary_cm_texture_sticky),
        /**
         * Constants are not in numeric order, but every lookup matches by value, so declaration
         * order does not matter.
         */
        WATERY(65, R.string.cm_watery, R.drawable.summary_cm_texture_watery);

        public final int value;
        public final int labelResId;
        /**
         * Drawable resource paired with each texture, alongside its label.
         */
        public final int iconRes;

        CMTexture(int value, int labelResId, int iconRes) {
            this.value = value;
            this.labelResId = labelResId;
            this.iconRes = iconRes;
        }

        public int getTextRes() {
            return labelResId;
        }

        /**
         * The texture held in a logged cervical mucus code, or null when it holds none.
         */
        public static CMTexture getCMTextureFromValue(int code) {
            int texture = extractTexture(code);
            for (CMTexture textureEnum : CMTexture.values()) {
                if (texture == textureEnum.value) {
                    return textureEnum;
                }
            }
            return null;
        }

        public static String getTextureText(Context context, int code) {
            int texture = extractTexture(code);
            for (CMTexture textureEnum : CMTexture.values()) {
                if (texture == textureEnum.value) {
                    return context.getText(textureEnum.labelResId).toString();
                }
            }
            // Unlike getCMTextureFromValue, an unmatched texture yields the creamy label instead
            // of null.
            return context.getText(CREAMY.labelResId).toString();
        }
    }

    public enum TestsPregnancy {
        POS(1, R.string.positive),
        NEG(2, R.string.negative);

        public final int value;
        public final int labelResId;

        TestsPregnancy(int value, int labelResId) {
            this.value = value;
            this.labelResId = labelResId;
        }

        public static String getPregnancyText(Context context, int code) {
            // The result is decoded by PregnancyTestInput; any result other than 1 or 2 reads as
            // negative.
            int pregnancy = PregnancyTestInput.extractResult(code);
            for (TestsPregnancy testsEnum : TestsPregnancy.values()) {
                if (pregnancy == testsEnum.value) {
                    return context.getText(testsEnum.labelResId).toString();
                }
            }
            return context.getText(NEG.labelResId).toString();
        }
    }

    public enum TestsOvulation {
        PEAK(1, R.string.peak),
        /**
         * HIGH is 3 and LOW is 2 despite the declaration order; the lookup matches by value.
         */
        HIGH(3, R.string.high),
        LOW(2, R.string.low);

        public final int value;
        public final int labelResId;

        TestsOvulation(int value, int labelResId) {
            this.value = value;
            this.labelResId = labelResId;
        }

        public static String getOvulationText(Context context, int code) {
            int liquid = OvulationInput.extractResult(code);
            for (TestsOvulation testsEnum : TestsOvulation.values()) {
                if (liquid == testsEnum.value) {
                    return context.getText(testsEnum.labelResId).toString();
                }
            }
            // Unmatched results show the low label.
            return context.getText(LOW.labelResId).toString();
        }
    }

    public enum CPFirmness {
        FIRM(1, R.string.cm_firm),
        MED(2, R.string.cm_med),
        SOFT(3, R.string.cm_soft);

        public final int value;
        public final int labelResId;

        CPFirmness(int value, int labelResId) {
            this.value = value;
            this.labelResId = labelResId;
        }

        public static String getFirmnessText(Context context, int code) {
            int firmness = extractFirmness(code);
            for (CPFirmness firmnessEnum : CPFirmness.values()) {
                if (firmness == firmnessEnum.value) {
                    return context.getText(firmnessEnum.labelResId).toString();
                }
            }
            // With 0x2130 the firmness is 2, so MED is matched directly; a firmness of 0 or above
            // 3 also ends here with MED.
            return context.getText(MED.labelResId).toString();
        }
    }

    public enum CPHeight {
        HIGH(1, R.string.cm_high),
        MEDIUM(2, R.string.cp_height_medium),
        LOW(3, R.string.cm_low);

        public final int value;
        public final int labelResId;

        CPHeight(int value, int labelResId) {
            this.value = value;
            this.labelResId = labelResId;
        }

        public static String getHeightText(Context context, int code) {
            int height = extractHeight(code);
            for (CPHeight heightEnum : CPHeight.values()) {
                if (height == heightEnum.value) {
                    return context.getText(heightEnum.labelResId).toString();
                }
            }
            // Heights outside 1 to 3 fall back to the medium label.
            return context.getText(MEDIUM.labelResId).toString();
        }
    }

    public enum CPOpenness {
        OPEN(1, R.string.cm_open),
        MED(2, R.string.cp_openness_med),
        CLOSED(3, R.string.cm_closed);

        public final int value;
        public final int labelResId;

        CPOpenness(int value, int labelResId) {
            this.value = value;
            this.labelResId = labelResId;
        }

        public static String getOpennessText(Context context, int code) {
            int openness = extractOpenness(code);
            for (CPOpenness opennessEnum : CPOpenness.values()) {
                if (openness == opennessEnum.value) {
                    return context.getText(opennessEnum.labelResId).toString();
                }
            }
            // Openness outside 1 to 3 falls back to the MED label.
            return context.getText(MED.labelResId).toString();
        }
    }

}
