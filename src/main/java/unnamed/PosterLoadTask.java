/*
 * Loads the star's poster with Picasso on a background thread and sets it as the root view's
 * background. Any failure leaves the result null, and the background is then left unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ViviTV.activity.StarDetailsActivity;
import android.os.AsyncTask;

import com.squareup.picasso.Picasso;

public class PosterLoadTask extends AsyncTask<Void, Void, Bitmap> {
	public final StarDetailsActivity activity;

	public PosterLoadTask(StarDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public Bitmap doInBackground(Void... voids) {
		Bitmap bitmap = null;
		try {
			// get() fetches synchronously, which is why it runs in doInBackground.
			bitmap = Picasso.with(activity).load(activity.starInfo.getPosterUrl()).get();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	@Override
	public void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			// Bounds match the bitmap's pixel size.
			bd.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());

			activity.binding.rootView.setBackground(bd);
		}
	}
}
