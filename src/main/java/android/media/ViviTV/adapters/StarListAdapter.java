/*
 * Shows at most six stars, each with a name and an avatar, and reports focus and clicks to a
 * StarActionListener. createViewHolder wires each row to this adapter's focus handler,
 * clickListener and keyForwarder. onBindViewHolder stores the holder as the row tag and the star
 * on the holder, so clickListener can map a clicked view back to its position and StarInfo. Key
 * events are passed on to a keyListener set from outside.
 */
package android.media.ViviTV.adapters;

import android.content.Context;
import android.media.ViviTV.R;
import android.media.ViviTV.model.StarInfo;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class StarListAdapter extends RecyclerView.Adapter implements View.OnFocusChangeListener {

    public Context context;
    public List<StarInfo> stars;

    public View.OnKeyListener keyListener;
    public StarActionListener listener;

    public StarListAdapter(Context context, List<StarInfo> stars) {
        super();
        this.context = context;
        this.stars = stars;
    }

    @Override
    public int getItemCount() {
        if (stars == null) {
            return 0;
        }

        // Caps the count at 6: with 10 stars only the first six are shown and bound.
        return stars.size() > 6 ? 6 : stars.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @NonNull
    public StarViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_star, parent, false);
        StarViewHolder vh = new StarViewHolder(view);
        vh.itemView.setOnFocusChangeListener(StarListAdapter.this);
        vh.itemView.setOnClickListener(clickListener);
        vh.itemView.setOnKeyListener(keyForwarder);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StarViewHolder vh = (StarViewHolder) holder;
        StarInfo star = stars.get(position);

        // The holder is the tag so that clickListener can recover the star and adapter position
        // from the clicked view.
        vh.itemView.setTag(vh);
        vh.star = star;

        ImageView avatar = (ImageView) vh.itemView.findViewById(2131296899);
        TextView name = (TextView) vh.itemView.findViewById(R.id.tv_name);
        name.setText(star.getName());

        // With no avatar URL, the same drawable used as the placeholder is loaded directly, so the
        // row still shows an image.
        if (TextUtils.isEmpty(star.getAvatarUrl())) {
            Picasso.with(vh.itemView.getContext()).load(2131230854).into(avatar, null);
        } else {
            RequestCreator creator = Picasso.with(vh.itemView.getContext()).load(star.getAvatarUrl());
            creator.placeholder(2131230854);
            creator.into(avatar, null);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Scales the row up when it gains focus and back down when it loses it, then tells the
        // listener.
        Animation anim = AnimationUtils.loadAnimation(context, hasFocus ? R.anim.scale_up : R.anim.scale_down);
        view.startAnimation(anim);
        if (listener != null) {
            listener.onStarFocus(view, hasFocus);
        }
    }

    // OnClickListener
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }

            // A view whose tag is not a StarViewHolder is ignored.
            StarViewHolder vh = v.getTag() instanceof StarViewHolder ? (StarViewHolder) v.getTag() : null;

            if (vh == null) {
                return;
            }

            // getAdapterPosition may be NO_POSITION if the row is being removed when the click
            // arrives.
            listener.onStarClick(vh.getAdapterPosition(), vh.star);
        }
    };

    public View.OnKeyListener keyForwarder = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            // With no keyListener the event is not consumed, leaving default focus navigation in
            // place.
            return keyListener != null && keyListener.onKey(view, i, keyEvent);
        }
    };

    public class StarViewHolder extends RecyclerView.ViewHolder {

        public StarInfo star;

        public StarViewHolder(View view) {
            super(view);
        }
    }

    // Interfaces
    public interface StarActionListener {

        void onStarClick(int position, StarInfo star);

        void onStarFocus(View view, boolean hasFocus);
    }
}
