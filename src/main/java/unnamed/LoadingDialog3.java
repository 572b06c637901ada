/*
 * Keeps at most one loading dialog in a static field: showLoading builds and shows one only when
 * none is held, and dismissLoading dismisses and clears it, so each show must be paired with a
 * dismiss before another can appear.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LoadingDialog3 extends Dialog {
   public static LoadingDialog3 instance;

   public LoadingDialog3(Context context, int themeResId) {
      super(context, themeResId);
   }

   public static void dismissLoading() {
      try {
         if (instance != null) {
            instance.dismiss();
            instance = null;
         }
      } catch (Exception e) {
         // Clearing even when dismiss throws lets the next showLoading build a fresh dialog.
         instance = null;
      }

   }

   public static void showLoading(Activity activity) {
      if (instance != null) {
         return;
      }
      try {
         instance = new LoadingDialog3(activity, 2131886325);
         View view = LayoutInflater.from(activity).inflate(2131493110, null);
         // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
         instance.addContentView(view, new ViewGroup.LayoutParams(-1, -2));
         instance.show();
         instance = instance;
      } catch (Exception e) {
      }
   }
}
