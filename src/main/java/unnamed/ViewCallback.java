/*
 * Callbacks for a media item being loaded or selected, or for the action being cancelled.
 */
package unnamed;

public interface ViewCallback {
   void onLoaded(MediaItemInfo item);

   void onSelected(MediaItemInfo item);

   void onCancel();
}
