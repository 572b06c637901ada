/*
 * Loads today's programme guide for the popup window's current channel on a background thread.
 * Each item gets a parsed start time and its multi-language name, and the list is cached under the
 * channel key. On the main thread, a non-null list is handed to the window for display.
 */
package unnamed;

import android.media.ViviTV.model.persistent.EpgItemInfo;
import android.os.AsyncTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EpgDayLoadTask extends AsyncTask<Void, Void, List<EpgItemInfo>>
{
    public final ChannelPopupWindow owner;

    public EpgDayLoadTask(ChannelPopupWindow owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public List<EpgItemInfo> doInBackground(Void... voids)
    {
        List<EpgItemInfo> result = null;
        try
        {
            final SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd");
            final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm");
            final java.util.Date today = new java.util.Date();
            final String todayText = dateFormat.format(today);
            result = LiveDataHelper.getInstance(owner.context)
                    .listEpg(owner.currentVidKey, todayText);
            if (result != null)
            {
                for (EpgItemInfo info : result)
                {
                    // The date and time fields are joined with a space to match the "yyyy-MM-dd
                    // HH:mm" pattern; one bad value throws and abandons the whole list.
                    Date startTime = dateTimeFormat.parse(info.getPlayDate()
                            + " " + info.getPlayTime());
                    info.setPlayDateTime(startTime);
                    info.parseNameMultipleLanguage();
                }
            }
            // A null result is cached as the shared ChannelPopupWindow.epgItems list, so the
            // channel still gets a cache entry when nothing came back.
            owner.epgCache.put(owner.currentVidKey,
                    result != null ? result : ChannelPopupWindow.epgItems);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    @Override
    public void onPostExecute(List<EpgItemInfo> result)
    {
        // A failed or empty load leaves whatever the window already shows untouched.
        if (result != null)
            owner.showEpg(result);
    }
}
