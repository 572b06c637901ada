/*
 * On each timer run, builds a playback record from the fragment and sends it as a statistics
 * report.
 */
package unnamed;

import android.media.ViviTV.fragmens.VodPlayFragment;

import java.util.TimerTask;

public class VodPlayTimerTask extends TimerTask
{
    public final VodPlayFragment fragment;

    public VodPlayTimerTask(VodPlayFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        StatsReporter.sendReport(null, fragment.createRecord(null));
    }
}
