/*
 * A RelativeLayout that inflates layout_adv_no_schedule into itself and offers setters that write
 * account, date, schedule and APK version text into its TextViews. It also forwards update-button
 * clicks. A click reaches onClick, which, once a listener has been set, casts that listener to
 * AdvertisingPlayActivity and calls updateSchedule.
 */
package cn.tordarel.adsplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.tordarel.adsplayer.R;
import cn.tordarel.adsplayer.activity.AdvertisingPlayActivity;

public class AdvNoScheduleView extends RelativeLayout implements View.OnClickListener {

    public View view;
    public Button updateButton;
    public TextView accountText;
    public TextView advTimeText;
    public TextView nextScheduleText;
    public TextView preScheduleText;
    public TextView apkVersionText;
    public OnUpdateScheduleListener listener;

    public AdvNoScheduleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // With this view as parent, inflate adds the layout's children to it and returns this. As
        // a result, view and this search the same tree with findViewById.
        this.view = inflate(context, R.layout.layout_adv_no_schedule, this);
        accountText = view.findViewById(R.id.adv_account);
        advTimeText = view.findViewById(R.id.adv_time);
        nextScheduleText = view.findViewById(R.id.adv_next_schedule);
        preScheduleText = view.findViewById(R.id.adv_pre_schedule);
        apkVersionText = view.findViewById(R.id.adv_apk_version);
        updateButton = findViewById(R.id.adv_btn_update);
        updateButton.setOnClickListener(this::onClick);
    }
    public void setAccount(String account) {
        this.accountText.setText(account);
    }
    public void setAdvDate(String advDate) {
        this.advTimeText.setText(advDate);
    }
    public void setNextSchedule(String schedule) {
        this.nextScheduleText.setText(schedule);
    }
    public void setPreSchedule(String schedule) {
        this.preScheduleText.setText(schedule);
    }
    public void setApkVer(String apkVer) {
        this.apkVersionText.setText(apkVer);
    }
    public void setOnUpdateScheduleListener(OnUpdateScheduleListener listener) {
        this.listener=listener;
    }

    @Override
    public void onClick(View v) {
        if(v instanceof Button) {
            // Clicks made before setOnUpdateScheduleListener is called are ignored.
            // OnUpdateScheduleListener declares no method, so the listener that is set must be an
            // AdvertisingPlayActivity, or the cast below throws a ClassCastException.
            if(listener==null)return;
            ((AdvertisingPlayActivity)listener).updateSchedule();
        }
    }

    public interface OnUpdateScheduleListener {

    }
}
