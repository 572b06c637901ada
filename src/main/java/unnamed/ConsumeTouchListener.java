package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.bifan.txtreaderlib.ui.HwTxtPlayActivity;

public class ConsumeTouchListener implements View.OnTouchListener {

    public ConsumeTouchListener(HwTxtPlayActivity context) {
    }

    /**
     * Returning true consumes every touch, so the view's own onTouchEvent is never reached.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
