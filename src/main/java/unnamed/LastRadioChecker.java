package unnamed;

import android.media.ViviTV.activity.EPGSingleChannelActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class LastRadioChecker implements Runnable {
    public final EPGSingleChannelActivity activity;

    public LastRadioChecker(EPGSingleChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Checks the last child only when it is a RadioButton. An empty group, or another view
        // type at the end, leaves the selection unchanged.
        if(this.activity.binding.radioGroup.getChildCount() != 0) {
            RadioGroup group = this.activity.binding.radioGroup;
            View child = group.getChildAt(group.getChildCount() - 1);
            RadioButton button = null;
            if(child instanceof RadioButton) {
                button = (RadioButton) child;
            }

            if(button != null) {
                button.setChecked(true);
            }
        }

    }
}
