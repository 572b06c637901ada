package android.media.ViviTV.activity;

import android.media.ViviTV.databinding.ActivitySeatReservationBinding;
import android.media.ViviTV.view.NumLockPanel;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.SeatCountdownTimer;

/**
 * Seat reservation of a hotel set-up (home route "liuwei"): counts down the reservation time of
 * the hotel config (EXTRA_RESERVATION_DURATION, in minutes) and closes when it runs out.
 */
public class SeatReservationActivity extends BaseActivity {

    public ActivitySeatReservationBinding binding;
    public SeatCountdownTimer countdownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(0xff1b1c2a);
        ImageView imageView = new ImageView(this);
        root.addView(imageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout countdownLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams countdownParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        countdownParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.addView(countdownLayout, countdownParams);
        TextView countdownText = newText(60);
        countdownText.setGravity(Gravity.CENTER);
        countdownLayout.addView(countdownText);
        RelativeLayout panelLayout = new RelativeLayout(this);
        NumLockPanel numLockPanel = new NumLockPanel(this);
        panelLayout.addView(numLockPanel);
        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        panelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        panelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        root.addView(panelLayout, panelParams);
        binding = new ActivitySeatReservationBinding(root, numLockPanel, imageView, countdownLayout,
                countdownText, panelLayout);
        setContentView(root);

        int minutes = getIntent().getIntExtra("EXTRA_RESERVATION_DURATION", 0);
        countdownTimer = new SeatCountdownTimer(this, minutes * 60 * 1000L, 1000L);
        countdownTimer.start();
    }

    @Override
    public void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }
}
