/*
 * Loads the label's background image on a worker thread with Picasso, then sets it as the
 * background of the activity's list container on the main thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ViviTV.activity.LabelListActivity;
import android.os.AsyncTask;

import com.squareup.picasso.Picasso;

public class BackgroundImageLoader extends AsyncTask<Void, Void, Bitmap>{

    public final LabelListActivity activity;

    public BackgroundImageLoader(LabelListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        Bitmap result = null;
        try{
            // A blocking Picasso get is acceptable here because doInBackground runs off the main
            // thread; any failure is logged and leaves result null.
            result = Picasso.with(activity).load(activity.labelInfo.getBackgroundUrl()).get();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {

        // A null bitmap means loading failed, so the existing background is left unchanged.
        if(bitmap == null){
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        drawable.setBounds(0,0,bitmap.getWidth(),bitmap.getHeight());
        activity.listContainer.setBackground(drawable);
    }
}
