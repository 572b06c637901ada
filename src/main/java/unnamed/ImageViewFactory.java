/*
 * Supplies the views a ViewSwitcher swaps between: each call builds a new ImageView that fills its
 * FrameLayout parent and center-crops its image.
 */
package unnamed;

import android.app.Activity;
import android.media.ViviTV.activity.HomeActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

public final class ImageViewFactory implements ViewSwitcher.ViewFactory {
	public final HomeActivity homeActivity;

	public ImageViewFactory(HomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public final View makeView() {
		Activity activity = this.homeActivity;
		ImageView imageView = new ImageView(activity.getApplicationContext());
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		return imageView;
	}
}
