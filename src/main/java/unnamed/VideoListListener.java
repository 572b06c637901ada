package unnamed;

/**
 * Marks the key handler a label row's video strip forwards its key presses to (see
 * LabelVideoListAdapter.onKey, which works through LabelListActivity.LabelAdapter.LabelKeyHandler).
 */
public interface VideoListListener {
}
