/*
 * Holds a RelativeLayout root, a search EditText and a search icon ImageView, all set once by the
 * constructor; getRoot returns the root.
 */
package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutTopViewPortBinding implements ViewBinding {
	@NonNull
	public final RelativeLayout rootLayout;
	@NonNull
	public final EditText searchEditText;
	@NonNull
	public final ImageView searchIcon;
	@NonNull
	@Override
	public View getRoot() {
		return this.rootLayout;
	}
	/**
	 * Stores each argument in the matching final field, so the same views stay bound for the life
	 * of the binding.
	 */
	public LayoutTopViewPortBinding(@NonNull RelativeLayout rootView, @NonNull EditText searchEditText, @NonNull ImageView searchIcon) {
		this.rootLayout = rootView;
		this.searchEditText = searchEditText;
		this.searchIcon = searchIcon;
	}
}
