package android.media.ViviTV.model;

import android.media.ViviTV.model.persistent.LiveChannelInfo;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import cn.tordarel.siteparser.LiveParseUtils;

/**
 * 直播播放源. Gson fills it from a channel's "Sources" list; LiveDataHelper keeps the list as
 * encrypted JSON in the channel row and sets the owner when it decodes it again.
 */
public class LiveSourceUrl {

    /**
     * 播放地址
     */
    @SerializedName("Url")
    public String url;

    /**
     * 解析后的地址, set by DoVParse
     */
    @SerializedName("RealUrl")
    public String realUrl;

    /**
     * 源类型: 1 starts in software decoding; 1 and 2 are always played from url; 21 is the one
     * type decoded in hardware under decodeType 3.
     */
    @SerializedName("SourceType")
    public int sourceType;

    /**
     * 镜像地址, played instead of url when mirrorServerList is not empty either
     */
    @SerializedName("MirrorRelateUrl")
    public String mirrorRelateUrl = "";

    @SerializedName("MirrorServerList")
    public List<String> mirrorServerList = new ArrayList<>();

    /**
     * 1 when url has to go through the live parser (LiveParseUtils) before it plays.
     */
    @SerializedName("NeedParse")
    public int needParse;

    /**
     * 所属频道; not serialized.
     */
    private transient LiveChannelInfo owner;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public LiveChannelInfo getOwner() {
        return owner;
    }

    public void setOwner(LiveChannelInfo owner) {
        this.owner = owner;
    }

    /**
     * Whether this source is played through the live parser.
     */
    public boolean IsVParser() {
        return needParse == 1;
    }

    /**
     * Whether the parser still has to run, i.e. no realUrl yet.
     */
    public boolean NeedParse() {
        return TextUtils.isEmpty(realUrl);
    }

    /**
     * Runs the live parser on url and keeps the stream address in realUrl ("" or null when it
     * failed).
     */
    public void DoVParse() {
        realUrl = LiveParseUtils.parseLiveUrl(url);
    }

    /**
     * A field-by-field copy with the same owner and mirror list.
     */
    public LiveSourceUrl copy() {
        LiveSourceUrl copy = new LiveSourceUrl();
        copy.url = url;
        copy.realUrl = realUrl;
        copy.sourceType = sourceType;
        copy.mirrorRelateUrl = mirrorRelateUrl;
        copy.mirrorServerList = mirrorServerList;
        copy.needParse = needParse;
        copy.owner = owner;
        return copy;
    }
}
