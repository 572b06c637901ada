/*
 * Fills the owner's two EPG text views when the async load delivers its result. A bundle supplies
 * the "dqjm" and "xgjm" strings; a null result falls back to MainApp's current and next program.
 */
package unnamed;

import android.media.ViviTV.MainApp;
import android.os.Bundle;

public class SettingsTextCallback implements AsyncLoader.Callback {
	public final ChannelPopupWindow owner;

	public SettingsTextCallback(ChannelPopupWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Object result) {
		Bundle data = (Bundle) result;

		if (data == null) {
			// If either MainApp value is the "-" string, the no-EPG text pair is shown instead.
			if (MainApp.currentProgram == "-" || MainApp.nextProgram == "-") {
				owner.epgTitleView.setText(R.string.no_epg);
				owner.epgSubtitleView.setText(R.string.settings_text_1_1);
			} else {
				owner.epgTitleView.setText(MainApp.currentProgram);
				owner.epgSubtitleView.setText(MainApp.nextProgram);
			}
		} else {
			owner.epgTitleView.setText(data.getString("dqjm"));
			owner.epgSubtitleView.setText(data.getString("xgjm"));
		}
	}
}
