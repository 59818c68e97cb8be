/*
 * Supplies eight shared touch listeners that differ only in the variant number fixed at
 * construction. onTouch switches on that number. Variant 1 posts a bottom-sheet hide event to the
 * Train instance and returns false, and variants 2 and 3 also return false, so the view still
 * handles those touches. Variants 0 and 4 through 7 return true, which consumes the touch.
 */
package app.ui.touch;

import android.view.MotionEvent;
import android.view.View;

import com.weldetra.android.event.CycleAnalysisBottomSheetHideEvent;
import com.weldetra.android.freeway.rn.BaseRNFragment;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.editor.LogRecapFragment;
import com.weldetra.android.ui.editor.PeriodEditorFragment;
import com.weldetra.android.ui.profile.MyGoalActivity;

public final class TouchDispatcher implements View.OnTouchListener {
    public static final TouchDispatcher rnFragment = new TouchDispatcher(0);
    public static final TouchDispatcher logRecap = new TouchDispatcher(1);
    public static final TouchDispatcher periodEditor = new TouchDispatcher(2);
    public static final TouchDispatcher calendarView = new TouchDispatcher(3);
    public static final TouchDispatcher myGoalFirst = new TouchDispatcher(4);
    public static final TouchDispatcher myGoalSecond = new TouchDispatcher(5);
    public static final TouchDispatcher welcome = new TouchDispatcher(6);
    public static final TouchDispatcher videoList = new TouchDispatcher(7);
    /**
     * Fixed per instance; any value above 6 falls into the default branch, which consumes the
     * touch.
     */
    public final int variant;

    public TouchDispatcher(int i) {
        this.variant = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (variant) {
            case 0:
                int rnCode = BaseRNFragment.ZERO_CODE;
                return true;
            case 1:
                LogRecapFragment.Companion logRecapCompanion = LogRecapFragment.Companion;
                // Posted for every touch event regardless of its action, including moves, so one
                // gesture can post the hide event many times.
                Train.getInstance().post(new CycleAnalysisBottomSheetHideEvent());
                return false;
            case 2:
                PeriodEditorFragment.Companion periodEditorCompanion = PeriodEditorFragment.Companion;
                return false;
            case 3:
                return false;
            case 4:
                MyGoalActivity.Companion firstGoalCompanion = MyGoalActivity.Companion;
                return true;
            case 5:
                MyGoalActivity.Companion secondGoalCompanion = MyGoalActivity.Companion;
                return true;
            case 6:
                return true;
            default:
                return true;
        }
    }
}
