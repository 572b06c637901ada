/*
 * Glide model loader that turns an Android resource id into an android.resource URI and hands
 * loading to a URI loader.
 */
package unnamed;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

public class ResourceUriLoader<T> implements ModelLoader<Integer, T> {
	public final Resources resources;
	public final ModelLoader<Uri, T> uriLoader;

	@Override
	public DataFetcher<T> getResourceFetcher(Integer resourceId, int width, int height) {
		Uri uri = null;
		try {
			uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
					+ resources.getResourcePackageName(resourceId)
					+ '/' + resources.getResourceTypeName(resourceId)
					+ '/' + resources.getResourceEntryName(resourceId));
		} catch (Resources.NotFoundException e) {
			if (Log.isLoggable("ResourceLoader", Log.WARN)) {
				Log.w("ResourceLoader", "Received invalid resource id: " + resourceId, e);
			}
		}
		// An unknown id is logged, when warnings are enabled for the tag, and yields a null
		// fetcher instead of an exception.
		return uri != null ? uriLoader.getResourceFetcher(uri, width, height) : null;
	}

	public ResourceUriLoader(Context context, ModelLoader<Uri, T> uriLoader) {
		// Only the Resources are kept, not the Context.
		this.resources = context.getResources();
		this.uriLoader = uriLoader;
	}
}
