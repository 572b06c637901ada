package android.media.ViviTV.adapters;

import android.content.Context;
import android.media.ViviTV.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

/**
 * The jump labels over an episode row: one label for each ten episodes, e.g. 23 episodes give
 * "1-10", "11-20" and "21-23". Focusing a label asks the listener to bring its page into view.
 */
public class JmpLabelListAdapter extends RecyclerView.Adapter implements View.OnFocusChangeListener {

    public interface JmpLabelListener {
        void scrollEpisodesToPage(int pageIndex);
    }

    public static final int EPISODES_PER_LABEL = 10;

    public Context context;
    public int episodeCount;
    public JmpLabelListener listener;

    public JmpLabelListAdapter(Context context, int episodeCount) {
        this.context = context;
        this.episodeCount = episodeCount;
    }

    @Override
    public int getItemCount() {
        return (episodeCount + EPISODES_PER_LABEL - 1) / EPISODES_PER_LABEL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_episode_jmp_label, parent, false);
        view.setOnFocusChangeListener(this);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int first = position * EPISODES_PER_LABEL + 1;
        int last = Math.min(first + EPISODES_PER_LABEL - 1, episodeCount);
        ((TextView) holder.itemView).setText(String.format(Locale.CHINA, "%d-%d", first, last));
        holder.itemView.setTag(position);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && listener != null && v.getTag() instanceof Integer) {
            listener.scrollEpisodesToPage((Integer) v.getTag());
        }
    }
}
