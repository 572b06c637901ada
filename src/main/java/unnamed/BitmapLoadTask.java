/*
 * Loads an image from a URL with Picasso on a background thread. On the UI thread it sets that
 * image as the top icon of a tab button, tinted by whether that tab is the clicked one. The target
 * must be an IconLoadCallback, because onPostExecute casts it to that type and reads its fragment,
 * index, button and icon size. A failed load gives a null result, and then the fragment applies
 * its default icon instead.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.media.ViviTV.home.HomeContentFragment;
import android.media.ViviTV.home.HomeContentFragment.IconLoadCallback;
import android.os.AsyncTask;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;

public final class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap>
{
    public final BitmapLoadCallback target;
    public final String url;
    public final Context context;

    public BitmapLoadTask(Context context, String url, BitmapLoadCallback target)
    {
        super();
        this.context = context;
        this.url = url;
        this.target = target;
    }

    @Override
    public Bitmap doInBackground(Void... params)
    {
        try
        {
            // get() blocks until the image arrives, which is why it runs here, off the main
            // thread. An IOException is printed and becomes a null result.
            RequestCreator creator = Picasso.with(context).load(url);
            creator.priority(Picasso.Priority.HIGH);
            return creator.get();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(final Bitmap bitmap)
    {
        // A target of any other type throws ClassCastException here.
        IconLoadCallback callback = (IconLoadCallback) target;
        if (bitmap == null)
        {

            callback.fragment.applyDefaultTabIcon(callback.index, callback.button);
        }
        else
        {
            // tint the loaded icon with the selected or normal tab color
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            // setCompoundDrawables draws with the bounds already set on the drawable, so a square
            // of iconSize by iconSize is given first.
            drawable.setBounds(0, 0, callback.iconSize, callback.iconSize);
            HomeContentFragment fragment = callback.fragment;
            int color;
            if (callback.index == fragment.clickedIndex)
            {
                color = fragment.selectedTextColor;
            }
            else
            {
                color = fragment.unselectedTextColor;
            }
            // SRC_IN keeps the icon's alpha shape and replaces its colors with the chosen one, so
            // the icon and the label end up the same color.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            callback.button.setTextColor(color);
            callback.button.setCompoundDrawables(null, drawable, null, null);
        }
    }
}
