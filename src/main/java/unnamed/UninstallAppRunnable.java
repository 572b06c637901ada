/*
 * Asks the system to uninstall the app held by bean by starting an ACTION_DELETE intent with a
 * package: URI from the fragment's context, then re-enables clicks on the fragment.
 */
package unnamed;

import android.content.Intent;
import android.media.ViviTV.fragmens.BaseHomeItemFragment;
import android.media.ViviTV.model.AppBean;
import android.net.Uri;

import java.util.Locale;

public class UninstallAppRunnable implements Runnable {

    public final BaseHomeItemFragment fragment;
    public final AppBean bean;


    public UninstallAppRunnable(final BaseHomeItemFragment fragment, final AppBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void run() {

        //Builds the URI with the application package
        Uri packageUri = Uri.parse(String.format(Locale.CHINA, "package:%s", bean.getPackageName()));
        Intent intent = new Intent();
        intent.setData(packageUri);
        intent.setAction(Intent.ACTION_DELETE);
        // A failed start, such as a null context or no activity for the intent, is logged, and
        // clickEnabled is still reset afterwards.
        try {
            this.fragment.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.clickEnabled = true;
    }
}
