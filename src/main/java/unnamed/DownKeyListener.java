/*
 * Key listener attached for VideoIntroductionFragmentV2.
 */
package unnamed;

import android.media.ViviTV.fragmens.VideoIntroductionFragmentV2;
import android.view.KeyEvent;
import android.view.View;

import java.util.Objects;

public class DownKeyListener implements View.OnKeyListener {
   public final VideoIntroductionFragmentV2 fragment;

   @Override
   public boolean onKey(View view, int keyCode, KeyEvent event) {
      // Key code 20 is KEYCODE_DPAD_DOWN and action 0 is ACTION_DOWN, so key release and repeat-up
      // events skip this block.
      if (keyCode == 20 && event.getAction() == 0) {
         VideoIntroductionFragmentV2 fragment = this.fragment;
         int value = VideoIntroductionFragmentV2.DEFAULT_ZERO;
         Objects.requireNonNull(fragment);
      }

      // Returning false leaves every event unconsumed, so the view's default key and focus
      // handling still runs.
      return false;
   }

   public DownKeyListener(VideoIntroductionFragmentV2 fragment) {
      this.fragment = fragment;
   }
}
