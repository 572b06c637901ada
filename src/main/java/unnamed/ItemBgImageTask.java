package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ViviTV.fragmens.CustomizedDisplayItemFragment;
import android.os.AsyncTask;

import com.squareup.picasso.Picasso;

/**
 * Fetches the background picture of a customized page and lays it behind the page.
 */
public class ItemBgImageTask extends AsyncTask<Void, Void, Bitmap> {
    public final CustomizedDisplayItemFragment fragment;
    public final String url;

    public ItemBgImageTask(CustomizedDisplayItemFragment fragment, String url) {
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
        if (bitmap != null && fragment.isAdded() && fragment.binding != null) {
            fragment.binding.relativeLayout.setBackground(new BitmapDrawable(fragment.getResources(), bitmap));
        }
    }
}
