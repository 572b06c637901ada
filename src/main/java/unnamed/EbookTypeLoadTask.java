/*
 * Fetches the ebook categories off the main thread, then builds the category tabs and their pages
 * on the gallery activity. doInBackground requests GetEbookType and turns each element of the JSON
 * array into an EbookTypeInfo. An unsuccessful result or any exception comes back as null.
 * onPostExecute runs on the UI thread. It prepends an "all" category with id 0 and adds a
 * RadioButton and an EbookGalleryFragment for each category in matching order. It then wires the
 * RadioGroup and ViewPager to the activity and starts loading the first page of the first
 * fragment.
 */
package unnamed;

import android.media.ViviTV.R;
import android.media.ViviTV.activity.EbookGalleryActivity;
import android.media.ViviTV.adapters.EbookGalleryFragmentAdapter;
import android.media.ViviTV.fragmens.EbookGalleryFragment;
import android.media.ViviTV.model.EbookTypeInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class EbookTypeLoadTask extends AsyncTask<Void, Void, List<EbookTypeInfo>> {

    public final EbookGalleryActivity activity;


    public EbookTypeLoadTask(EbookGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<EbookTypeInfo> doInBackground(Void... voids) {
        try {
            final List<Pair<String, String>> params = new ArrayList<>();
            final String url = ServerConfig.getMobileWebUrl() + "GetEbookType";
            HttpResult result = HttpHelper.getWithParams(url, params);
            if (result.isSuccess()) {
                List<EbookTypeInfo> ebtOl = new ArrayList<>();
                JsonParser jp = new JsonParser();
                String datas = result.getData();
                // The body must parse as a JSON array; an object or malformed text throws, and the
                // catch below turns that into a null result.
                JsonArray jsonArray = jp.parse(datas).getAsJsonArray();
                Gson gson = new Gson();
                for (JsonElement ja : jsonArray) {
                    EbookTypeInfo ei = gson.fromJson(ja, EbookTypeInfo.class);
                    ebtOl.add(ei);
                }
                return ebtOl;
            } else {
                return null;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onPostExecute(List<EbookTypeInfo> ebookTypeInfoList) {
        super.onPostExecute(ebookTypeInfoList);
        final EbookGalleryActivity activityNew = activity;
        // Loading is hidden before the result is checked, so the indicator goes away on both
        // success and failure.
        activityNew.hideLoading();

        // Null covers both a failed request and a parse error; an empty list is handled the same
        // way and only shows the error toast.
        if (ebookTypeInfoList != null && ebookTypeInfoList.size() != 0) {
            EbookTypeInfo ti = new EbookTypeInfo();
            ti.setTypeId(String.valueOf(0));
            ti.setTypeName(activityNew.getResources().getString(R.string.ebook_all));
            // Inserting at index 0 shifts every server category by one, so button ids and fragment
            // positions below both begin with the "all" entry.
            ebookTypeInfoList.add(0, ti);
            int typeGapWidth = activityNew.getResources().getDimensionPixelSize(R.dimen.ebook_type_gap);
            int typeItemWidth = activityNew.getResources().getDimensionPixelSize(R.dimen.ebook_type_item_length);

            for (int i = 0; i < ebookTypeInfoList.size(); i++) {
                String typeName = ebookTypeInfoList.get(i).getTypeName();

                RadioButton rbTypeItem = (RadioButton) LayoutInflater.from(activityNew)
                        .inflate(R.layout.layout_category_item, null);
                rbTypeItem.setFocusable(true);

                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(typeItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

                //设置RadioButton左右间距
                params.setMargins(typeGapWidth, 0, typeGapWidth, 0);


                rbTypeItem.setText(typeName);
                // The loop index becomes the view id, which pairs each button with the fragment at
                // the same index in activity.fragments only while that list starts empty; with
                // three server categories the ids run 0 to 3.
                rbTypeItem.setId(i);
                rbTypeItem.setTag(ebookTypeInfoList.get(i));
                rbTypeItem.setOnFocusChangeListener(activityNew);

                activityNew.binding.radioGroup.addView(rbTypeItem, params);

                List<EbookGalleryFragment> fragments = activityNew.fragments;
                String id = ebookTypeInfoList.get(i).getTypeId();
                EbookGalleryFragment f = new EbookGalleryFragment();
                Bundle args = new Bundle();

                // Each fragment receives only its category id under EBOOK_LIST_DATA; the "all"
                // fragment gets "0".
                args.putString("EBOOK_LIST_DATA", id);
                f.setArguments(args);
                fragments.add(f);
            }

            if (!ebookTypeInfoList.isEmpty()) {


                activityNew.binding.radioGroup.setOnCheckedChangeListener(activityNew);

                activityNew.fragmentAdapter = new EbookGalleryFragmentAdapter(
                        activityNew.getSupportFragmentManager(), activityNew.fragments);
                activityNew.binding.viewPager.setAdapter(activityNew.fragmentAdapter);
                activityNew.binding.viewPager.addOnPageChangeListener(activityNew);
                activityNew.binding.viewPager.setCurrentItem(0);

                // 设置选中的那个RadioButton为全部
                activityNew.binding.radioGroup.check(0);

                // 加载第一页数据
                EbookGalleryFragment fragment = activityNew.fragments.get(0);
                // Resetting page to 1 and clearing the items before executing makes the first
                // fragment load from a fresh first page.
                fragment.page = 1;
                fragment.ebookItems.clear();
                new EbookListLoadTask(fragment).execute();
            }

        } else {
            Toast.makeText(activityNew, activityNew.getString(R.string.data_loading_error), Toast.LENGTH_SHORT).show();
        }

    }

}
