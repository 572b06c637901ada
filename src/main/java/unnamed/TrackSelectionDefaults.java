package unnamed;

import com.google.android.exoplayer2.trackselection.TrackSelection;

/**
 * Default, empty implementation of {@link TrackSelection}'s onDiscontinuity.
 */
public final class TrackSelectionDefaults
{
	/**
	 * No-op; a selection without its own handling ignores discontinuities.
	 */
	public static void $default$onDiscontinuity(TrackSelection _this) {}
}
