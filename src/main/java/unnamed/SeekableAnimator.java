/*
 * Wraps a 350 ms accelerate-decelerate ValueAnimator whose frames go to
 * SeekableAnimatorUpdateListener, and can jump that animator to a fraction of the duration instead
 * of playing it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

public class SeekableAnimator extends BaseAnimator {
   public int fromIndex = -1;
   public int toIndex = -1;
   public AnimatorState state = new AnimatorState();

   public SeekableAnimator(@NonNull AnimationController.Builder builder) {
      super(builder);
   }

   @Override
   @NonNull
   public Animator createAnimator() {
      ValueAnimator valueAnimator = new ValueAnimator();
      valueAnimator.setDuration(350L);
      valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
      valueAnimator.addUpdateListener(new SeekableAnimatorUpdateListener(this));
      return valueAnimator;
   }

   public BaseAnimator seekToFraction(float fraction) {
      // With no animator yet the call does nothing.
      if (this.animator != null) {
         // Example: fraction 0.5 with a duration of 350 gives a play time of 175.
         long playTime = (long)(fraction * duration);
         // Seeking only works once the animator has values to interpolate
         if (((ValueAnimator)this.animator).getValues() != null && ((ValueAnimator)this.animator).getValues().length > 0) {
            ((ValueAnimator)this.animator).setCurrentPlayTime(playTime);
         }
      }

      // Returns this whether or not a seek happened, so calls can be chained.
      return this;
   }
}
