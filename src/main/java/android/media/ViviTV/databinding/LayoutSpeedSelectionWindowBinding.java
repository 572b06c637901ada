/*
 * Holds two views of a speed-selection window, a RelativeLayout root and a ListView, each set once
 * by the constructor and kept in final fields; getRoot returns the root.
 */
package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutSpeedSelectionWindowBinding implements ViewBinding {
	@NonNull
	public final RelativeLayout rootLayout;
	@NonNull
	public final ListView speedListView;
	@NonNull
	@Override
	public View getRoot() {
		// Returns the first constructor argument, so the whole window is reached through it.
		return this.rootLayout;
	}
	public LayoutSpeedSelectionWindowBinding(@NonNull RelativeLayout rootView, @NonNull ListView speedListView, @NonNull TextView speedSelectionList) {
		this.rootLayout = rootView;
		this.speedListView = speedListView;
	}
}
