/*
 * RecyclerView adapter listing EPG entries, each row showing a program name in the app's current
 * language and its play time. Rows are inflated from a fixed layout into EpgViewHolder, and
 * binding fills the two text views from the list item at that position.
 */
package android.media.ViviTV.adapters;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.model.persistent.EpgItemInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class EpgInfoListAdapter extends RecyclerView.Adapter {

    public List<EpgItemInfo> items;

    public EpgInfoListAdapter(List<EpgItemInfo> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the parent's layout params and
        // leaves attaching to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_view_item_epg, parent, false);
        return new EpgViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EpgItemInfo item = items.get(position);
        // A null entry clears the holder's text and returns early.
        if (item == null) {
            // Clearing matters because holders are recycled and would otherwise keep the previous
            // row's text.
            if (holder instanceof EpgViewHolder) {
                ((EpgViewHolder) holder).programName.setText("");
                ((EpgViewHolder) holder).playTime.setText("");
            }
            return;
        }
        if (holder instanceof EpgViewHolder) {
            EpgViewHolder epgViewHolder = (EpgViewHolder) holder;
            // The name depends on MainApp.currentLang at bind time, so a language change appears
            // only after rows are rebound.
            epgViewHolder.programName.setText(item.getProgramNameForLang(MainApp.currentLang));
            epgViewHolder.playTime.setText(item.getPlayTime());
        }
    }

    public class EpgViewHolder extends RecyclerView.ViewHolder {
        public TextView programName;
        public TextView playTime;

        public EpgViewHolder(@NonNull View itemView) {
            super(itemView);
            programName = itemView.findViewById(R.id.epg_program_name_text_view);
            playTime = itemView.findViewById(R.id.epg_time_text_view);
        }
    }
}
