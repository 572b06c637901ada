package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.ViviTV.R;
import android.media.ViviTV.fragmens.FMCheckedBroadcastFragment;
import android.media.ViviTV.model.FMBroadcastInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

/**
 * The FM station list: one row per station with its name and a check mark. Choosing a station
 * checks it alone and plays its stream in the host's MediaPlayer (started once prepared);
 * choosing the playing one again stops it.
 */
public class FMBroadcastAdapter extends BaseAdapter {

    /**
     * The screen that owns the player.
     */
    public interface PlaybackHost {
        void stopPlayer();
    }

    public final Context context;
    public List<FMBroadcastInfo> broadcasts;
    public final FMCheckedBroadcastFragment host;
    /**
     * Checked state by station id.
     */
    public final HashMap<String, Boolean> checkedStates = new HashMap<>();

    public FMBroadcastAdapter(Context context, List<FMBroadcastInfo> broadcasts, FMCheckedBroadcastFragment host) {
        this.context = context;
        this.broadcasts = broadcasts;
        this.host = host;
    }

    @Override
    public int getCount() {
        return broadcasts == null ? 0 : broadcasts.size();
    }

    @Override
    public Object getItem(int position) {
        return broadcasts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.itv_fm_layout, parent, false);
        final FMBroadcastInfo info = broadcasts.get(position);
        ((TextView) view.findViewById(R.id.tv_fm_name)).setText(info.getFmName());
        ((CheckBox) view.findViewById(R.id.cb_fm_checked)).setChecked(Boolean.TRUE.equals(checkedStates.get(info.getId())));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(info);
            }
        });
        return view;
    }

    public void choose(FMBroadcastInfo info) {
        boolean wasPlaying = Boolean.TRUE.equals(checkedStates.get(info.getId()));
        for (String key : checkedStates.keySet()) {
            checkedStates.put(key, Boolean.FALSE);
        }
        host.stopPlayer();
        host.playingInfo = null;
        if (!wasPlaying) {
            checkedStates.put(info.getId(), Boolean.TRUE);
            play(info);
        }
        notifyDataSetChanged();
    }

    public void play(FMBroadcastInfo info) {
        if (host.mediaPlayer == null) {
            host.mediaPlayer = new MediaPlayer();
            host.mediaPlayer.setOnPreparedListener(new MediaPreparedListener(host));
        }
        try {
            host.mediaPlayer.setDataSource(info.getFrequencyURL());
            host.mediaPlayer.prepareAsync();
            host.playingInfo = info;
            host.currentUrl = info.getFrequencyURL();
        } catch (Exception e) {
            e.printStackTrace();
            host.mediaPlayer.reset();
            checkedStates.put(info.getId(), Boolean.FALSE);
            Toast.makeText(context, R.string.play_error_message, Toast.LENGTH_SHORT).show();
        }
    }
}
