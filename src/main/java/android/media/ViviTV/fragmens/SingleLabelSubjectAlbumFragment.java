/*
 * Lists videos for one label in a four-column grid through the base video-list flow.
 */
package android.media.ViviTV.fragmens;

import android.media.ViviTV.R;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

import unnamed.ServerConfig;

public class SingleLabelSubjectAlbumFragment extends BaseVideoListFragment {
    public String labelKey;
    public String labelValue;

    @Override
    public void initViews(View contentView) {
    }

    @Override
    public void fillParams(HashMap<String, String> params) {
        if (!TextUtils.isEmpty(labelValue)) {
            // Sends labelValue under labelKey, or under "label" when labelKey is null; with an
            // empty labelValue nothing is added.
            params.put(labelKey == null ? "label" : labelKey, labelValue);
        }
    }

    @Override
    public String getCateId() {
        return ServerConfig.getMovieListLabel();
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.grid_movie_label_item;
    }

}
