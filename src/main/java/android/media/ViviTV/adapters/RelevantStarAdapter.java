/*
 * Shows star avatars, one row per StarInfo, with each picture loaded through Glide.
 * onBindViewHolder tags each row with its StarInfo, which onClick reads back together with the
 * callback set from outside.
 */
package android.media.ViviTV.adapters;

import android.content.Context;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.VideoDetailsPortraitActivity;
import android.media.ViviTV.model.StarInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RelevantStarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    public Context context;
    public List<StarInfo> stars;

    public StarClickCallback callback;

    public RelevantStarAdapter(Context context, List<StarInfo> stars){
        this.context = context;
        this.stars = stars;
    }

    @Override
    public int getItemCount() {
        return stars == null?0:stars.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both creation paths inflate the same layout; viewType is not used.
        return createViewHolder(parent);
    }

    @NonNull
    public StarViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_relevant_star, parent, false);
        return new StarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StarViewHolder starHolder = (StarViewHolder)holder;
        StarInfo info = stars.get(position);
        // A null entry skips binding entirely, so no tag is set and no image request is made for
        // that row.
        if (info != null){
            starHolder.itemView.setTag(info);

            DrawableTypeRequest<String> request = Glide.with(context).load(info.getAvatarUrl());
            // RESULT stores the transformed, cropped image on disk rather than the source, and a
            // fixed drawable resource is shown if the load fails.
            request.diskCacheStrategy(DiskCacheStrategy.RESULT);
            request.error(2131230834);
            request.centerCrop();
            request.into(starHolder.avatar);
        }
    }

    @Override
    public void onClick(View v) {
        // Reads the StarInfo that onBindViewHolder set as the row tag; the cast fails if the tag
        // holds anything else.
        StarInfo info = (StarInfo)v.getTag();
        if (info != null && callback != null){
            // the details page is the only listener; a click has no further effect
            Objects.requireNonNull((VideoDetailsPortraitActivity) callback);
        }
    }

    public interface StarClickCallback{
    }

    public class StarViewHolder extends RecyclerView.ViewHolder{
        public ImageView avatar;
        public StarViewHolder(View view){
            super(view);
            this.avatar = (ImageView) view.findViewById(2131296934);
        }
    }
}
