/*
 * Lists videos for one theme type and menu through the base video-list flow, with the column count
 * taken from the column_count_short resource.
 */
package android.media.ViviTV.fragmens;

import android.media.ViviTV.R;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

import unnamed.StringUtils;

public class SingleTopicVideoListFragment extends BaseVideoListFragment {
    public String menuId;
    public String themeType;

    @Override
    public void initViews(View contentView) {}

    @Override
    public void fillParams(HashMap<String, String> params) {
        // Each parameter is added only when non-empty, so the request can carry both, one or
        // neither.
        if (!TextUtils.isEmpty(themeType)) {
            params.put("themetype", themeType);
        }
        if (!TextUtils.isEmpty(menuId)) {
            params.put("menuid", menuId);
        }
    }

    @Override
    public int getColumnCount() {
        return getResources().getInteger(R.integer.column_count_short);
    }

    @Override
    public String getCateId() {
        // Passes the literal movie_list_themetype through StringUtils.buildString with a fresh
        // builder.
        return StringUtils.buildString(new StringBuilder(), "movie_list_themetype");
    }

}
