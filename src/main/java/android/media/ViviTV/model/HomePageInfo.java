package android.media.ViviTV.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页数据, built by AppHelper from the home page answer. The old format gives only itemList
 * (one entry per tab); the new format adds the bottom-bar tabs, each naming its pages in
 * pageDataMap by AssociateKey, and itemList is then the first tab's pages. The customized
 * (introduction) page sets customName and customBgImageUrl.
 */
public class HomePageInfo {

    /**
     * 顶部左上角图片
     */
    private String homeLeftTopUrl;

    /**
     * 页面列表
     */
    private List<HomePageItemInfo> itemList = new ArrayList<>();

    /**
     * 底部标签
     */
    private List<HomeTabItemInfo> tabItemList;

    /**
     * 各标签的页面, by AssociateKey
     */
    private HashMap<String, List<HomePageItemInfo>> pageDataMap;

    // 自定义页面名称
    private String customName;
    // 自定义页面背景图
    private String customBgImageUrl;

    public String getHomeLeftTopUrl() {
        return homeLeftTopUrl;
    }

    public void setHomeLeftTopUrl(String homeLeftTopUrl) {
        this.homeLeftTopUrl = homeLeftTopUrl;
    }

    public List<HomePageItemInfo> getItemList() {
        return itemList;
    }

    public void setItemList(List<HomePageItemInfo> itemList) {
        this.itemList = itemList;
    }

    public List<HomeTabItemInfo> getTabItemList() {
        return tabItemList;
    }

    public void setTabItemList(List<HomeTabItemInfo> tabItemList) {
        this.tabItemList = tabItemList;
    }

    public void setPageDataMap(HashMap<String, List<HomePageItemInfo>> pageDataMap) {
        this.pageDataMap = pageDataMap;
    }

    /**
     * The pages of the tab with this AssociateKey, null when it has none.
     */
    public List<HomePageItemInfo> getPageItemListBy(String associateKey) {
        if (pageDataMap == null || associateKey == null) {
            return null;
        }
        return pageDataMap.get(associateKey);
    }

    /**
     * Number of bottom-bar tabs, 0 for the old format.
     */
    public int getCustomizedTabCount() {
        return tabItemList == null ? 0 : tabItemList.size();
    }

    /**
     * True when there are no tabs or no tab has pages.
     */
    public boolean hasNoEnoughMultiTabPageData() {
        return tabItemList == null || tabItemList.isEmpty() || pageDataMap == null || pageDataMap.isEmpty();
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getCustomBgImageUrl() {
        return customBgImageUrl;
    }

    public void setCustomBgImageUrl(String customBgImageUrl) {
        this.customBgImageUrl = customBgImageUrl;
    }
}
