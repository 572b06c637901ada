/*
 * Handles a click on the subtitle list of a SrtDownloadPopup. It shows the loading dialog, stores
 * the clicked item as the chosen subtitle and starts the download with false. It then arms the
 * popup's dismiss timeout.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

public class ListItemClickListener implements AdapterView.OnItemClickListener {
  public final SrtDownloadPopup controller;

  public ListItemClickListener(SrtDownloadPopup controller) {
    this.controller = controller;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    this.controller.loadingDialog.show();
    this.controller.subtitle = controller.adapter.items.get(position);
    Log.i("info","sid" + this.controller.subtitle.getId());
    this.controller.downloadSubtitle(false);
    // The pending dismiss is removed first, so repeated clicks leave one timeout measured from the
    // last click.
    this.controller.handler.removeCallbacks(this.controller.dismissRunnable);
    this.controller.handler.postDelayed(this.controller.dismissRunnable,
            this.controller.timeoutMs);
  }

}
