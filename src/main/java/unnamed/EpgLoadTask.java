/*
 * Builds per-day programme lists from one channel's hourly playback recordings, then lays out the
 * date selector. In the background, each day's compact date is converted to yyyy-MM-dd and its
 * playback urls become guide items. Each date is appended to the activity's shared dates list,
 * which is sorted at the end. On the main thread the result map replaces activity.epgMap, and an
 * empty map shows the fallback text view. Otherwise earlier days are padded in, one radio button
 * per date is added, a pager adapter over the same map and dates is installed, and a
 * LastRadioChecker is posted.
 */
package unnamed;

import android.media.ViviTV.R;
import android.media.ViviTV.activity.EPGSingleChannelActivity;
import android.media.ViviTV.adapters.SingleChannelEpgListAdapter;
import android.media.ViviTV.model.PlaybackUrlResult;
import android.media.ViviTV.model.persistent.EpgItemInfo;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class EpgLoadTask extends AsyncTask<Void, Void, HashMap<String, List<EpgItemInfo>>>
{
    public final EPGSingleChannelActivity activity;

    public final List<PlaybackUrlResult.PlaybackUrlSingleDay> days;

    public EpgLoadTask(EPGSingleChannelActivity activity,
            List<PlaybackUrlResult.PlaybackUrlSingleDay> days)
    {
        this.activity = activity;
        this.days = days;
    }

    @Override
    public void onPreExecute()
    {
        // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
        activity.loadingDialog.setCancelable(false);
        activity.showLoadingDialog();
    }

    @Override
    public HashMap<String, List<EpgItemInfo>> doInBackground(Void... params)
    {
        HashMap<String, List<EpgItemInfo>> results = new HashMap<String, List<EpgItemInfo>>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        // Incoming dates are yyyyMMdd; map keys and dates entries use yyyy-MM-dd, the form that
        // the padding step and the button labels later parse.
        SimpleDateFormat target = new SimpleDateFormat("yyyy-MM-dd");
        for (PlaybackUrlResult.PlaybackUrlSingleDay day : days)
        {
            String date = day.getDate();
            // A day without a date gets neither a map entry nor a button.
            if (TextUtils.isEmpty(date))
                continue;
            try
            {
                Date source = dateFormat.parse(date);
                date = target.format(source);
            }
            catch (Exception e)
            {
                // not a good date
                e.printStackTrace();
                continue;
            }
            List<EpgItemInfo> epgs = buildEpgItems(date,
                    day.getPlaybackUrlList());
            results.put(date, epgs);
            activity.dates.add(date);
        }
        // yyyy-MM-dd strings compare in calendar order, so a plain string sort puts the dates
        // oldest first, which the padding step relies on when it reads index 0.
        Collections.sort(activity.dates);
        return results;
    }

    /**
     * Turns the hourly playback urls of one day into epg items named
     * after their time span.
     */
    private List<EpgItemInfo> buildEpgItems(String date,
            List<PlaybackUrlResult.PlaybackUrl> playbackUrls)
    {
        List<EpgItemInfo> items = new ArrayList<EpgItemInfo>();
        // A null or empty url list yields an empty item list, so the date still gets a map entry.
        if (playbackUrls != null && !playbackUrls.isEmpty())
        {
            try
            {
                for (PlaybackUrlResult.PlaybackUrl playbackUrl : playbackUrls)
                {
                    String time = playbackUrl.getTime();
                    String url = playbackUrl.getUrl();
                    String programName = "";
                    if (!TextUtils.isEmpty(time))
                    {
                        try
                        {
                            // The time is taken as an hour number: "08" becomes "08:00-09:00", "9"
                            // becomes "9:00-10:00", and "23" becomes "23:00-24:00" because the
                            // next hour is not wrapped.
                            int nextHour = Integer.parseInt(time) + 1;
                            programName = String.format(Locale.CHINA,
                                    "%s:00-%02d:00", time, nextHour);
                        }
                        catch (Exception e)
                        {
                            // A non-numeric time is used as the name unchanged; an empty time
                            // leaves the name empty.
                            programName = time;
                        }
                    }
                    EpgItemInfo info = new EpgItemInfo();
                    info.setChannelId(activity.channelId);
                    // Ids are random UUIDs, so building the same day twice gives different ids.
                    info.setInfoId(UUID.randomUUID().toString());
                    info.setPlayDate(date != null ? date : "");
                    info.setPlayTime(time);
                    info.setPlayUrl(url);
                    info.setProgramName(programName);
                    items.add(info);
                }
            }
            catch (Exception e)
            {
                // An exception mid-loop ends the loop, but the items added so far are still
                // returned.
                e.printStackTrace();
            }
        }
        return items;
    }

    @Override
    public void onPostExecute(
            HashMap<String, List<EpgItemInfo>> result)
    {
        // Dismissing first closes the dialog on every path, including the early returns below.
        activity.dismissLoadingDialog();
        activity.epgMap = result;
        // doInBackground returns a new map in all cases, so this branch is reached when every day
        // was skipped.
        if (result == null || result.size() == 0
                || activity.epgMap.size() == 0)
        {
            activity.binding.secondTextView.setVisibility(View.VISIBLE);
            return;
        }

        if (activity.dates != null)
        {// 补齐7天
            // With fewer than 7 dates, earlier days are prepended until there are 7. For example,
            // 4 dates starting at day D gain D-3, D-2 and D-1 in front. With exactly 7 the loop
            // bound is 0 and nothing is added.
            if (activity.dates.size() < 8)
            {// 该频道没有传回那么多天的epg时
                String firstDay = activity.dates.get(0);
                Calendar calendar = Calendar.getInstance();
                try
                {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                            "yyyy-MM-dd");
                    // With an empty first date the calendar keeps the current time, so the padding
                    // counts back from today.
                    if (!TextUtils.isEmpty(firstDay))
                        calendar.setTime(simpleDateFormat.parse(firstDay));
                    String temp = null;
                    List<String> daysTemp = new ArrayList<String>();
                    for (int i = 0; i < 7 - activity.dates.size(); i++)
                    {
                        calendar.add(Calendar.DAY_OF_MONTH, -1);
                        temp = simpleDateFormat.format(calendar.getTime());
                        daysTemp.add(temp);
                    }
                    // Padding days are produced newest first, so they are reversed to keep the
                    // list ascending before they are inserted at the front.
                    Collections.reverse(daysTemp);
                    activity.dates.addAll(0, daysTemp);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // A parse failure returns before any button or adapter is created.
                    return;
                }
            }

            for (int i = 0; i < activity.dates.size(); i++)
            {
                RadioButton radioButton = (RadioButton) LayoutInflater
                        .from(activity)
                        .inflate(R.layout.epg_date_button_item, null);
                // Button id i + 1 corresponds to index i in activity.dates.
                radioButton.setId(i + 1);
                // Width 0 with weight 1 shares the group's width equally among all buttons.
                RadioGroup.LayoutParams rp = new RadioGroup.LayoutParams(
                        0, RadioGroup.LayoutParams.WRAP_CONTENT);
                rp.weight = 1;

                String dateString = activity.dates.get(i);
                // The label drops the year by cutting after the first dash, so "yyyy-MM-dd" shows
                // as "MM-dd"; text with no dash after position 0 is shown unchanged.
                int dayTextIndex = dateString.indexOf('-');
                if (dayTextIndex > 0)
                {
                    dayTextIndex++;
                    dateString = dateString.substring(dayTextIndex);
                }

                radioButton.setText(dateString);

                // The activity receives both check changes and focus changes from every button.
                radioButton.setOnCheckedChangeListener(activity);
                radioButton.setOnFocusChangeListener(activity);
                activity.binding.radioGroup.addView(radioButton, rp);
            }
            // The adapter gets the padded dates list, so some of its dates may have no entry in
            // the map.
            SingleChannelEpgListAdapter adapter = new SingleChannelEpgListAdapter(
                    activity, activity.epgMap, activity.dates);
            adapter.listener = activity;
            activity.binding.viewPager
                    .setAdapter(adapter);

            // Posting runs the LastRadioChecker after this method returns and the buttons are in
            // the group.
            activity.binding.radioGroup.post(new LastRadioChecker(activity));
        }
    }
}
