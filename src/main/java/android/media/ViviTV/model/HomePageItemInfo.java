package android.media.ViviTV.model;

import java.util.ArrayList;
import java.util.List;

import unnamed.GridItem;

/**
 * 首页页面 (one tab of the home screen): MenuItemName, ImgUrl, IconUrl and the Page's PageID and
 * Items. The apps tab reuses it with page id Integer.MAX_VALUE and AppItemInfo items.
 */
public class HomePageItemInfo {

    // 页面ID
    private int pageId;
    // 页面名称
    private String pageName;
    // 背景图
    private String backgroundUrl;
    // 标签图标
    private String itemImgUrl;
    // 条目列表
    private List<GridItem> itemList = new ArrayList<>();

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getItemImgUrl() {
        return itemImgUrl;
    }

    public void setItemImgUrl(String itemImgUrl) {
        this.itemImgUrl = itemImgUrl;
    }

    public List<GridItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<GridItem> itemList) {
        this.itemList = itemList;
    }

    /**
     * An item of a further page loaded by HomeItemFragment; same keys as the page's own items.
     */
    public static class ItemListBean extends HomeItemInfo {
    }
}
