package com.weldetra.android.ui.ft;

import com.weldetra.android.R;

/**
 * Codes are only unique within one option set. GOOD, FAIR and REDUCED reuse 0x01 to 0x03, so the
 * same code means different things depending on the item asking.
 */
public enum FertilityTestItem$TestResult {
    NORMAL(0x01, R.string.fertility_test_result_normal),
    ABNORMAL(0x02, R.string.fertility_test_result_abnormal),
    NOT_YET(0x03, R.string.fertility_test_result_not_yet),
    NOT_NEEDED(0x04, R.string.fertility_test_result_not_needed),
    GOOD(0x01, R.string.fertility_reserve_test_result_option_good),
    FAIR(0x02, R.string.fertility_reserve_test_result_option_fair),
    REDUCED(0x03, R.string.fertility_reserve_test_result_option_low);

    int code;
    int resId;

    private FertilityTestItem$TestResult(int code, int resId) {
        this.code = code;
        this.resId = resId;
    }
}
