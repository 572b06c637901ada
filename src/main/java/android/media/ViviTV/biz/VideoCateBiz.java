/*
 * Fetches a filtered video list over HTTP and parses the JSON body into a VideoList with Gson,
 * after dropping any filter parameter whose value is the localized "all" text. LoadCategoryResult
 * is a Gson-mapped holder for the filter option lists: main type, area, theme type, year, sort and
 * sort order. The two static fields hold one such result and its load time, shared across the
 * whole process.
 */
package android.media.ViviTV.biz;

import android.content.Context;
import android.media.ViviTV.R;
import android.media.ViviTV.model.FilterSelectModel;
import android.media.ViviTV.model.VideoList;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Map;

import unnamed.HttpHelper;

public class VideoCateBiz {

    /**
     * Static, so one value is shared by every caller in the process; it starts null.
     */
    public static LoadCategoryResult cachedCategories;
    /**
     * Starts at -1 until a load time is stored.
     */
    public static long loadedTimestamp = -1;

    /**
     * Changes the caller's paramsMap in place by removing keys, so pass a copy if the map is used
     * again. Returns null when the request yields null or the body fails to parse. paramsMap and
     * context must be non-null.
     */
    public static VideoList loadVideoList(String url, Map<String, String> paramsMap, Context context) {
        // A value equal to the localized all text, ignoring case, means no filter, so the key is
        // removed rather than sent; for example item=All is dropped. The area check below compares
        // against a different string resource, txt_all_caps.
        if (paramsMap.get("item") != null && paramsMap.get("item").equalsIgnoreCase(context.getString(R.string.txt_all))) {
            paramsMap.remove("item");
        }
        if (paramsMap.get("area") != null && paramsMap.get("area").equalsIgnoreCase(context.getString(R.string.txt_all_caps))) {
            paramsMap.remove("area");
        }

        // Builds the query from the pairs that remain; a null result ends the call with null
        // before any parsing.
        String videoListContent = HttpHelper.getStringOrNull(url, null, HttpHelper.mapToPairs(paramsMap));
        if (videoListContent == null) {
            return null;
        }
        // Any parse error is printed and swallowed, so callers get the same null as for a failed
        // request.
        try {
            Gson gson = new Gson();
            VideoList videoList = gson.fromJson(videoListContent, VideoList.class);
            return videoList;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Fields with SerializedName take their values from those JSON keys; for example themetype
     * fills subTypeList. filterMap has no annotation, so Gson fills it from a key named filterMap.
     */
    public static class LoadCategoryResult {

        private Map<String, ArrayList<FilterSelectModel>> filterMap;
        @SerializedName("title")
        private String title;
        @SerializedName("item")
        private ArrayList<FilterSelectModel> mainTypeList;
        @SerializedName("area")
        private ArrayList<FilterSelectModel> areaList;
        @SerializedName("themetype")
        private ArrayList<FilterSelectModel> subTypeList;
        @SerializedName("year")
        private ArrayList<FilterSelectModel> yearList;
        @SerializedName("sort")
        private ArrayList<FilterSelectModel> sort;
        @SerializedName("sortOrder")
        private ArrayList<FilterSelectModel> sortOrderList;

        public ArrayList<FilterSelectModel> getAreaList() {
            return areaList;
        }

        public Map<String, ArrayList<FilterSelectModel>> getFilterMap() {
            return filterMap;
        }

        public ArrayList<FilterSelectModel> getMainTypeList() {
            return mainTypeList;
        }

        public ArrayList<FilterSelectModel> getSort() {
            return sort;
        }

        public ArrayList<FilterSelectModel> getSortOrderList() {
            return sortOrderList;
        }

        public ArrayList<FilterSelectModel> getSubTypeList() {
            return subTypeList;
        }

        public String getTitle() {
            return title;
        }

        public ArrayList<FilterSelectModel> getYearList() {
            return yearList;
        }

        public void setAreaList(ArrayList<FilterSelectModel> areaList) {
            this.areaList = areaList;
        }

        public void setFilterMap(Map<String, ArrayList<FilterSelectModel>> filterMap) {
            this.filterMap = filterMap;
        }

        public void setMainTypeList(ArrayList<FilterSelectModel> mainTypeList) {
            this.mainTypeList = mainTypeList;
        }

        public void setSort(ArrayList<FilterSelectModel> sort) {
            this.sort = sort;
        }

        public void setSortOrderList(ArrayList<FilterSelectModel> sortOrderList) {
            this.sortOrderList = sortOrderList;
        }

        public void setSubTypeList(ArrayList<FilterSelectModel> subTypeList) {
            this.subTypeList = subTypeList;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setYearList(ArrayList<FilterSelectModel> yearList) {
            this.yearList = yearList;
        }
    }
}
