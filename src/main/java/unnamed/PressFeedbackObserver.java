/*
 * Plays press and release animations on home items as they are touched. onItemDown remembers the
 * touched view and whether its holder allows the press animation, and starts press_anim when it
 * does. Both release and cancel play unpress_anim on that remembered view, but only when the press
 * animation ran.
 */
package unnamed;

import android.media.ViviTV.fragmens.BaseHomeItemFragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import cn.tordarel.twowayviewlib.viewholders.BaseRecyclerViewHolder;

import org.lucasr.twowayview.ItemClickSupport;

public class PressFeedbackObserver implements ItemClickSupport.OnItemTouchObserver {

    public final BaseHomeItemFragment fragment;
    public View view;
    public boolean pressed;

    public PressFeedbackObserver(BaseHomeItemFragment fragment) {
        this.fragment = fragment;
        this.pressed = false;
    }

    @Override
    public void onItemDown(RecyclerView parent, View view, int position, long id) {
        this.view = view;
        BaseRecyclerViewHolder holder = null;
        // Views without a BaseRecyclerViewHolder tag get the press animation by default.
        Object object = view.getTag(R.id.id_viewHolder);
        if (object instanceof BaseRecyclerViewHolder)
            holder = (BaseRecyclerViewHolder) object;
        boolean flag;
        if (holder == null) {
            flag = true;
        } else {
            flag = holder.isPressAnimationEnabled();
        }
        this.pressed = flag;
        if (!flag) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.press_anim);
        view.startAnimation(animation);
    }

    @Override
    public void onItemUp(RecyclerView parent, View view, int position, long id) {
        this.playFeedbackAnimation();
    }

    @Override
    public void onItemTouchCancel(RecyclerView parent) {
        this.playFeedbackAnimation();
    }

    /**
     * Uses the view stored by the last item-down, not the view handed to onItemUp. Neither view
     * nor pressed is cleared here, so each later up or cancel after the same press plays the
     * animation again.
     */
    public final void playFeedbackAnimation() {
        if (this.view != null && this.pressed) {
            Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.unpress_anim);
            view.startAnimation(animation);
        }
    }
}
