/*
 * Touch listener for the reader's progress bar. When the finger lifts, it turns the bar's 0–100
 * progress into a character position, finds the paragraph containing that position, and jumps the
 * TxtReaderView there. It then calls activity.r with activity.e. It never consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.bifan.txtreaderlib.main.TxtReaderView;
import com.bifan.txtreaderlib.ui.HwTxtPlayActivity;

public class TxtProgressTouchListener implements View.OnTouchListener {
    public final HwTxtPlayActivity activity;
    public TxtProgressTouchListener(HwTxtPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        // Action 1 is MotionEvent.ACTION_UP, so the jump happens once per gesture, on release.
        if (ev.getAction() == 1) {
            final TxtReaderView txtReaderView = activity.m;
            float progress = activity.t.d.getProgress();
            if (txtReaderView.b_3 != null) {
                StringIndex index = txtReaderView.b_3.request;
                if (index != null) {
                    if (progress < 0.0F) {
                        progress = 0.0F;
                    }
                    if (progress > 100.0F) {
                        progress = 100.0F;
                    }

                    // Progress is clamped to 0–100, then scaled to the text length. For example,
                    // 50 with length 1000 gives position 500.
                    int idx = (int) (progress / 100.0F * index.length);
                    int num = index.size();
                    int i = 0;
                    int start = 0;
                    int next = 0;
                    // find the paragraph whose offset range holds the target position
                    for (Integer offset : txtReaderView.b_3.request.offsets) {
                        if (i == 0) {
                            start = offset;
                        } else {
                            if (idx >= start && idx < offset) {
                                i--;
                                break;
                            }
                            int value = offset;
                            start = value;
                            next = value;
                        }
                        i++;
                    }

                    // If no range matched, i ends past the last index, so it is pulled back to the
                    // last paragraph, as is exactly 100 percent.
                    if (progress == 100.0F || i >= num) {
                        i = num - 1;
                    }
                    if (i < 0) {
                        i = 0;
                    }

                    DisplayUtil.log(txtReaderView.B, "loadFromProgress ,progress:" + progress + "/paragraphIndex:" + i + "/paragraphNum:" + num);
                    txtReaderView.S(i, 0);
                }
            }
            // Runs on every release, even when no index is available and no jump happened.
            activity.r(activity.e);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
