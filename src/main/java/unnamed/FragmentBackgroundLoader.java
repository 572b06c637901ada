/*
 * Loads the image at imageUrl with Picasso on a worker thread and places it behind the fragment's
 * introduction-details layout. When loading fails, a drawable that the fragment resolves from its
 * theme is used instead.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ViviTV.fragmens.CustomizedDetailsInfoFragment;
import android.os.AsyncTask;

import com.squareup.picasso.Picasso;

public class FragmentBackgroundLoader extends AsyncTask<Void, Void, Bitmap> {

    public final CustomizedDetailsInfoFragment fragment;
    public final String imageUrl;

    public FragmentBackgroundLoader(CustomizedDetailsInfoFragment fragment, String imageUrl) {
        this.fragment = fragment;
        this.imageUrl = imageUrl;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        Bitmap result = null;
        try {
            // Picasso's blocking get is acceptable here because this runs off the main thread;
            // errors are logged and leave result null.
            result = Picasso.with(this.fragment.getActivity()).load(imageUrl).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // With no bitmap a theme drawable is applied instead; every write checks the layout first.
        if(bitmap == null){
            if(this.fragment.binding.llIntroductionDetails != null){
                // The fallback comes from the fragment's resolveThemeDrawable called with a fixed
                // resource id.
                Drawable background = fragment.resolveThemeDrawable(2130968682);
                fragment.binding.llIntroductionDetails.setBackground(background);
            }
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(bitmap);

        // The drawable's bounds span the bitmap's own width and height.
        drawable.setBounds(0,0,bitmap.getWidth(),bitmap.getHeight());
        if(fragment.binding.llIntroductionDetails != null) {
            fragment.binding.llIntroductionDetails.setBackground(drawable);
        }
    }
}
