package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ViviTV.activity.InterviewListActivity;
import android.os.AsyncTask;

import com.squareup.picasso.Picasso;

/**
 * Fetches the poster of the interview list's label and lays it behind the screen.
 */
public class PosterLoadTask2 extends AsyncTask<Void, Void, Bitmap> {
    public final InterviewListActivity activity;

    public PosterLoadTask2(InterviewListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap doInBackground(Void... voids) {
        try {
            return Picasso.with(activity).load(activity.labelInfo.getBgImageUrl()).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        if (bitmap != null && !activity.isFinishing()) {
            activity.rootLayout.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
        }
    }
}
