package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

public class CrossFadeTransition<T extends Drawable> implements TransitionAnimation {
    public final TransitionAnimation<T> delegate;

    public CrossFadeTransition(TransitionAnimation<T> delegate, int durationMillis) {
        this.delegate = delegate;
    }

    @Override
    public boolean transition(Object data, TransitionAnimation.ItemHolder itemHolder) {
        Drawable current = (Drawable) data;
        ItemViewHolder target = (ImageTarget) itemHolder;

        boolean animated = false;
        Drawable currentDrawable = ((ImageView) target.view).getDrawable();
        // Cross-fades only when the view already shows a drawable. Otherwise the delegate handles
        // it and false is returned, whatever the delegate does.
        if (currentDrawable != null) {
            TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{currentDrawable, current});
            transitionDrawable.setCrossFadeEnabled(true);
            // The fade from the old drawable to the new one always lasts 300 ms.
            transitionDrawable.startTransition(300);
            ((ImageView) target.view).setImageDrawable(transitionDrawable);
            animated = true;
        } else {
            ((TransitionAnimation) this.delegate).transition(current, itemHolder);
        }

        return animated;
    }
}
