package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ViviTV.fragmens.CustomizedDetailsSummaryFragment;
import android.os.AsyncTask;

import com.squareup.picasso.Picasso;

/**
 * Fetches the background picture of a customized item's summary and lays it behind the summary;
 * without a picture the theme's page background stays.
 */
public class DetailBgImageTask extends AsyncTask<Void, Void, Bitmap> {
    public final CustomizedDetailsSummaryFragment fragment;
    public final String url;

    public DetailBgImageTask(CustomizedDetailsSummaryFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public Bitmap doInBackground(Void... voids) {
        try {
            return Picasso.with(android.media.ViviTV.MainApp.getAppContext()).load(url).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        if (!fragment.isAdded() || fragment.binding == null) {
            return;
        }
        fragment.binding.relativeLayout.setBackground(bitmap != null
                ? new BitmapDrawable(fragment.getResources(), bitmap) : fragment.getThemeDrawable(2130968682));
    }
}
