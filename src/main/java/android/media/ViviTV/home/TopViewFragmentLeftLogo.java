/*
 * Builds the home screen's top bar with a logo or app name on the left, a clock, a date and a
 * welcome line. onCreateView looks up eight required child views and wraps them in the binding. It
 * then fills them from MainApp's static flags and MainApp.instance.hotelConfig, and throws a
 * NullPointerException naming the first view ID it cannot find. If the config carries a
 * welcome-word list, a Timer runs WelcomeItemsCheckTask with this fragment every minute; otherwise
 * one fixed welcome text is shown. updateSystemTime rewrites only the clock, onVolumeChanged fades
 * the top wrapper, and onDestroy cancels both timers.
 */
package android.media.ViviTV.home;

import android.content.Context;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.databinding.FragmentTopViewLeftLogoBinding;
import android.media.ViviTV.model.HotelConfigInfo;
import android.media.ViviTV.model.WelcomeWordItem;
import android.media.ViviTV.widget.EnhancedMarqueeTextView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

import unnamed.AppHelper;
import unnamed.HomeEventListener;
import unnamed.WelcomeItemsCheckTask;

/**
 * 首页顶部视图：左边显示Logo，同时显示系统时间、日期和欢迎词
 */
public class TopViewFragmentLeftLogo extends BaseHomeTopViewFragment {

    public static final int defaultFlag = 0;

    /**
     * Drives WelcomeItemsCheckTask; it is replaced on each onCreateView that finds a welcome-word
     * list and is cancelled in onDestroy.
     */
    public Timer welcomeTimer;

    public List<WelcomeWordItem> welcomeWords;

    /**
     * Cancelled in onDestroy; nothing in this class starts it.
     */
    public Timer refreshTimer;

    /**
     * When true, the app-name text is shown in place of the logo image; it is read at the end of
     * onCreateView, so it must be set before the view is created.
     */
    public boolean useAltLayout = false;
    /**
     * Null until onCreateView has found every required view.
     */
    public FragmentTopViewLeftLogoBinding binding;
    public int logoIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root is returned detached; it must be a RelativeLayout
        // because the binding constructor casts it.
        View rootView = inflater.inflate(R.layout.fragment_top_view_left_logo, null ,false);

        // Holds the ID currently being looked up, so the exception at the end names the first view
        // that is missing.
        String missingId = "ivIconLeft";
        RatioImageView ivIconLeft =  rootView.findViewById(R.id.ivIconLeft);
        if (ivIconLeft != null) {
            missingId = "rlTitleContent";
            RelativeLayout rlTitleContent =  rootView.findViewById(R.id.rlTitleContent);
            if (rlTitleContent != null) {
                missingId = "rlTopWrapper";
                RelativeLayout rlTopWrapper =  rootView.findViewById(R.id.rlTopWrapper);
                if (rlTopWrapper != null) {
                    missingId = "tvAppName";
                    TextView tvAppName =  rootView.findViewById(R.id.tvAppName);
                    if (tvAppName != null) {
                        missingId = "tvDate";
                        TextView tvDate =  rootView.findViewById(R.id.tvDate);
                        if (tvDate != null) {
                            missingId = "tvSystemTime";
                            TextView tvSystemTime =  rootView.findViewById(R.id.tvSystemTime);
                            if (tvSystemTime != null) {
                                missingId = "tvUserCenter";
                                TextView tvUserCenter =  rootView.findViewById(R.id.tvUserCenter);
                                if (tvUserCenter != null) {
                                    missingId = "tvWelcomeWord";
                                    EnhancedMarqueeTextView tvWelcomeWord =  rootView.findViewById(R.id.tvWelcomeWord);
                                    if (tvWelcomeWord != null) {
                                        binding = new FragmentTopViewLeftLogoBinding((RelativeLayout) rootView, ivIconLeft, rlTitleContent, rlTopWrapper, tvAppName, tvDate, tvSystemTime, tvUserCenter, tvWelcomeWord);

                        // HH:mm is a 24-hour clock in the device's default time zone, for example
                        // 14:05, while the date below is fixed to GMT+8.
                        this.binding.tvSystemTime.setText(new SimpleDateFormat("HH:mm").format(new Date()));

                        // 日期按东八区显示：月、日，换行后为星期
                        TextView dateView = this.binding.tvDate;
                        Context activity = getActivity();
                        // Calendar.MONTH starts at 0 and DAY_OF_WEEK runs from 1 for Sunday to 7,
                        // so the 5th of the first month on a Wednesday gives month 0, dayIndex 4
                        // and weekIndex 3.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
                        int month = calendar.get(Calendar.MONTH);
                        int dayIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1;
                        int weekIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                        // Each string array is indexed through AppHelper.getArrayItem by the
                        // matching value computed above.
                        String[] months = activity.getResources().getStringArray(2130903043);
                        String[] days = activity.getResources().getStringArray(2130903040);
                        String[] weekDays = activity.getResources().getStringArray(2130903041);
                        // The month and day texts are joined with no separator, and CRLF puts the
                        // weekday on a second line.
                        dateView.setText(String.format("%s%s%s%s", AppHelper.getArrayItem(month, months),
                                AppHelper.getArrayItem(dayIndex, days), "\r\n", AppHelper.getArrayItem(weekIndex, weekDays)));

                        // A value of 0 equals View.VISIBLE.
                        this.binding.tvWelcomeWord.setVisibility(0);

                        HotelConfigInfo info;

                        if (MainApp.titleBackgroundEnabled) {
                            this.binding.rlTitleContent.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
                        }

                                // The config may be null; every later use checks for that first.
                                info = MainApp.instance.hotelConfig;

                        // This text is used only when there is no welcome-word list, and it is
                        // empty if the config or its welcome text is missing.
                        String welcomeWord = info != null && !info.getWelcomeWords().isEmpty() ? info.getWelcomeWords() : "";

                        try {
                            // Without a config or a logo URL, a bundled image is shown;
                            // MainApp.useDrawableLogo selects another resource instead.
                            if (info == null || TextUtils.isEmpty(info.getHotelLogo())) {
                                ImageView iv = this.binding.ivIconLeft;
                                int resId = R.mipmap.main_home_logo_systemai;

                                if (MainApp.useDrawableLogo) {
                                    resId = 2131231087;
                                }
                                iv.setImageResource(resId);
                            } else {

                                // Picasso loads the remote logo asynchronously and shows the
                                // placeholder until the load finishes; no callback is attached.
                                RequestCreator picCreator = Picasso.with(getContext()).load(info.getHotelLogo());

                                picCreator.placeholder(R.drawable.bg_video_holder_loading);

                                picCreator.into(this.binding.ivIconLeft, null);
                            }
                        } catch (Exception e) {
                            // A failure while setting the logo is only logged, so the rest of the
                            // bar is still built.
                            e.printStackTrace();
                        }
                        if (info != null && info.hasWelcomeWordList()) {
                            List<WelcomeWordItem> list = info.getWelcomeWordList();

                            if ((list != null) && (!list.isEmpty())) {
                                // Cancelling the previous timer keeps a recreated view from
                                // leaving two tasks running.
                                if (welcomeTimer != null) welcomeTimer.cancel();
                                welcomeTimer = new Timer();
                                // The first check runs after 1.5 s and then every 60 s on the
                                // Timer's own thread, not on the UI thread.
                                welcomeTimer.schedule(new WelcomeItemsCheckTask(this, list), 1500, 60 * 1000);
                            }
                        } else {
                            this.binding.tvWelcomeWord.setText(welcomeWord);
                            // Only the fixed text gets setNotLineRoll(true); the list branch
                            // leaves that setting untouched.
                            this.binding.tvWelcomeWord.setNotLineRoll(true);
                        }

                        if (this.useAltLayout) {
                            this.binding.ivIconLeft.setVisibility(View.GONE);
                            this.binding.tvAppName.setVisibility(View.VISIBLE);
                        } else {
                            this.binding.ivIconLeft.setVisibility(View.VISIBLE);
                            this.binding.tvAppName.setVisibility(View.GONE);
                        }
                        return this.binding.rootView;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the eight lookups returned null.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops scheduled tasks from running after the fragment is destroyed.
        if (welcomeTimer != null) welcomeTimer.cancel();
        if (refreshTimer != null) refreshTimer.cancel();
    }

    @Override
    public void onEvent(HomeEventListener event) {
    }

    @Override
    public void onVolumeChanged(float volume) {
        // The volume is used directly as alpha, so 0 hides the top wrapper and 1 shows it fully.
        if (binding != null) binding.rlTopWrapper.setAlpha(volume);
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void updateSystemTime() {

        // Uses the same HH:mm format as onCreateView and needs the binding, so it must not run
        // before onCreateView.
        binding.tvSystemTime.setText(new SimpleDateFormat("HH:mm").format(new Date()));
    }
}
