package android.media.ViviTV.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.GridItem;

/**
 * 首页条目 (one tile of a home page). AppHelper.parseHomeItem fills it key by key from the page
 * JSON (ImgUrl, Title, Vt, H, W, Oper, ...); its cell counts come from GridItem.
 */
public class HomeItemInfo extends GridItem {

    /**
     * 条目ID, also the grid item id
     */
    private int infoId;

    /**
     * 展示类型 (Vt), picks the view holder
     */
    private int viewType;

    // 图片
    private String imageUrl;
    // 标题
    private String title;
    // 简介
    private String brief;
    // 内容
    private String content;
    // 作者
    private String author;
    // 评分
    private String grade;
    /**
     * 标签 (Lbls), comma separated
     */
    private String labels;
    /**
     * 描述 (d)
     */
    private String description;
    // 背景图 (BgUrl)
    private String backgroundImageUrl;
    /**
     * 点击动作 (Oper), an ott:// route; "" when the item has none.
     */
    private String operation = "";
    // 来源 (Sr)
    private String source;
    // VIP 标记 (Vp)
    private String vipFlag;
    // 标题左侧图标 (Tldu)
    private String titleLeftImgUrl;
    // 文字颜色, #AARRGGBB
    private String textColor;
    // 背景颜色
    private String backgroundColor;
    // 文字大小
    private String textSize;
    // 视频地址 (vUrl)
    private String videoUrl;
    /**
     * 内部图片占的格数 (ImgW, ImgH); both start at 1 like the cell counts.
     */
    private int innerImgCellCountWidth = 1;
    private int innerImgCellCountHeight = 1;
    /**
     * 轮播单张停留时间 (SinglePlayTime)
     */
    private int singlePlayTime;
    // 新闻列表
    private List<NewsInfo> newsList;
    // 轮播列表
    private List<BannerInfo> bannerList;
    // 图片列表
    private List<String> imageList;
    // 视频列表
    private List<String> videoList;
    /**
     * 自定义页面详情 (Detail), only for customPage items
     */
    private HomeItemDetails detail;

    @Override
    public long getItemId() {
        return infoId;
    }

    public int getInfoId() {
        return infoId;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    /**
     * labels split at the commas, empty when there are none.
     */
    public String[] getLabelsArray() {
        if (TextUtils.isEmpty(labels)) {
            return new String[0];
        }
        return labels.split(",");
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setVipFlag(String vipFlag) {
        this.vipFlag = vipFlag;
    }

    public String getTitleLeftImgUrl() {
        return titleLeftImgUrl;
    }

    public void setTitleLeftImgUrl(String titleLeftImgUrl) {
        this.titleLeftImgUrl = titleLeftImgUrl;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getTextSize() {
        return textSize;
    }

    public void setTextSize(String textSize) {
        this.textSize = textSize;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getInnerImgCellCountWidth() {
        return innerImgCellCountWidth;
    }

    public void setInnerImgCellCountWidth(int innerImgCellCountWidth) {
        this.innerImgCellCountWidth = innerImgCellCountWidth;
    }

    public int getInnerImgCellCountHeight() {
        return innerImgCellCountHeight;
    }

    public void setInnerImgCellCountHeight(int innerImgCellCountHeight) {
        this.innerImgCellCountHeight = innerImgCellCountHeight;
    }

    public int getSinglePlayTime() {
        return singlePlayTime;
    }

    public void setSinglePlayTime(int singlePlayTime) {
        this.singlePlayTime = singlePlayTime;
    }

    public List<NewsInfo> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsInfo> newsList) {
        this.newsList = newsList;
    }

    /**
     * The brief of each news entry, in order; empty without news.
     */
    public List<String> getNewsTitleList() {
        List<String> titles = new ArrayList<>();
        if (newsList != null) {
            for (NewsInfo news : newsList) {
                titles.add(news.getBrief());
            }
        }
        return titles;
    }

    public List<BannerInfo> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerInfo> bannerList) {
        this.bannerList = bannerList;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setVideoList(List<String> videoList) {
        this.videoList = videoList;
    }

    public void setDetail(HomeItemDetails detail) {
        this.detail = detail;
    }

    public HomeItemDetails getDetail() {
        return detail;
    }

    /**
     * 新闻条目 (NewsList: FileSortID, NewsBrief).
     */
    public static class NewsInfo implements Serializable {

        private String fileSortId;

        private String brief;

        public void setFileSortId(String fileSortId) {
            this.fileSortId = fileSortId;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }
    }

    /**
     * 轮播条目, read with Gson from the RotationPlayList text.
     */
    public static class BannerInfo implements Serializable {

        @SerializedName("ImgUrl")
        private String imgUrl;

        @SerializedName("Title")
        private String title;

        /**
         * 点击动作
         */
        @SerializedName("Oper")
        private String operation;

        /**
         * 背景图, handed on as the backgroundUrl parameter of the operation
         */
        @SerializedName("BgUrl")
        private String bgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getOperation() {
            return operation;
        }

        public String getBgUrl() {
            return bgUrl;
        }
    }

    /**
     * 自定义页面详情, read with fastjson from an item's "Detail" object.
     */
    public static class HomeItemDetails implements Serializable {

        @JSONField(name = "Name")
        private String name;

        @JSONField(name = "Label")
        private String label;

        @JSONField(name = "DetailContent")
        private String detailContent;

        @JSONField(name = "Content")
        private String content;

        @JSONField(name = "DetailImage")
        private String detailImage;

        @JSONField(name = "Image")
        private String image;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getDetailContent() {
            return detailContent;
        }

        public void setDetailContent(String detailContent) {
            this.detailContent = detailContent;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDetailImage() {
            return detailImage;
        }

        public void setDetailImage(String detailImage) {
            this.detailImage = detailImage;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
