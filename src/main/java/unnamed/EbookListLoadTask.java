/*
 * AsyncTask that fetches one page of e-books for an EbookGalleryFragment and appends it to the
 * fragment's list. The request uses the fragment's type id, page number and page size.
 * onPreExecute shows the fragment's loader, doInBackground performs the HTTP GET and Gson parsing,
 * and onPostExecute hides the loader, merges the items and refreshes the adapter. The fragment's
 * loading flag is set when fetching starts.
 */
package unnamed;

import android.media.ViviTV.fragmens.EbookGalleryFragment;
import android.media.ViviTV.model.EbookItemInfo;
import android.os.AsyncTask;
import android.util.Pair;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class EbookListLoadTask extends AsyncTask<Void, Void, List<EbookItemInfo>> {
    public final EbookGalleryFragment fragment;

    public EbookListLoadTask(EbookGalleryFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public List<EbookItemInfo> doInBackground(Void... voids) {
        // The flag is set from the background thread. It is cleared only when a non-empty page
        // arrives, so after a failed or empty page it stays true.
        fragment.loading = true;
        // Stays null when the request fails or any step throws. onPostExecute treats null as "no
        // new items".
        ArrayList mediaInfos = null;
        try {
            ArrayList params = new ArrayList();
            params.add(new Pair("typeId", fragment.ebookListData));
            params.add(new Pair("pageNum", String.valueOf(fragment.page)));
            params.add(new Pair("pageSize", String.valueOf(fragment.pageSize)));
            String url = ServerConfig.getMobileWebUrl() + "GetEbookList";
            HttpResult result = HttpHelper.getWithParams(url, params);
            if (result.isSuccess()) {
                String data = result.getData();
                // The response body must be a top-level JSON array. Any other shape throws, is
                // caught below, and yields null.
                JsonArray jsonObject = (new JsonParser()).parse(data).getAsJsonArray();
                Gson gson = new Gson();
                ArrayList items = new ArrayList();
                for (final JsonElement item : jsonObject) {
                    EbookItemInfo mediaInfo = gson.fromJson(item, EbookItemInfo.class);
                    items.add(mediaInfo);
                }
                mediaInfos = items;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mediaInfos;
    }

    @Override
    public void onPreExecute() {
        // The loader is shown only after the fragment has been initialized and only if it is not
        // already visible. The key listener is attached on every show.
        if (fragment.initialized && !fragment.loader.isShowing()) {
            fragment.loader.setOnKeyListener(new LoadingKeyListener(fragment));
            fragment.loader.show();
        }

    }

    @Override
    public void onPostExecute(final List<EbookItemInfo> mediaInfos) {
        super.onPostExecute(mediaInfos);
        if (fragment.initialized && fragment.loader.isShowing()) {
            fragment.loader.dismiss();
        }
        if (mediaInfos != null) {
            fragment.ebookItems.addAll(mediaInfos);
        }
        // If the accumulated list is still empty, one toast is shown. If earlier pages exist but
        // this page added nothing, a different toast is shown and the adapter is not refreshed.
        if (fragment.ebookItems.size() == 0) {
            Toast.makeText(fragment.getActivity(), fragment.getString(2131820795), Toast.LENGTH_SHORT).show();
        } else {
            if (mediaInfos != null && mediaInfos.size() != 0) {
                fragment.adapter.notifyDataSetChanged();
                fragment.loading = false;
            } else {
                Toast.makeText(fragment.getActivity(), fragment.getString(2131820796), Toast.LENGTH_SHORT).show();
            }

        }
    }
}
