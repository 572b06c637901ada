/*
 * Request task for the customized home page. parseResponse turns the response text into a
 * HomePageInfo. onResult builds a CustomizedDisplayItemFragment from that info and adds it to the
 * activity's content frame.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.activity.CustomizedActivity;
import android.media.ViviTV.fragmens.CustomizedDisplayItemFragment;
import android.media.ViviTV.model.HomePageInfo;
import android.media.ViviTV.model.HomePageItemInfo;
import android.util.Pair;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;

/** 首页数据加载回调函数 */
public class HomePageCallback extends BaseRequestTask {

    public final CustomizedActivity activity;

    public HomePageCallback(CustomizedActivity activity, Context context, String url,
                                     BaseRequestTask.HttpMethod httpMethod, List params, Class clazz) {
        super(context, url, httpMethod, params, clazz);
        this.activity = activity;
    }

    /**
     * 解析网络响应数据
     * @throws JSONException    解析错误时抛出
     */
    @Override
    public Pair<Boolean, HomePageInfo> parseResponse(String url, String text) throws JSONException {
        HomePageInfo homePageInfo = AppHelper.parseCustomHomePage(text);
        // The success flag is always TRUE; a failure can only leave through the declared
        // JSONException.
        return new Pair(Boolean.TRUE, homePageInfo);
    }

    @Override
    public void onResult(Object response) {
        HomePageInfo homePageInfo = (HomePageInfo) response;
        CustomizedActivity activity = this.activity;
        int index = CustomizedActivity.pageIndex;
        Objects.requireNonNull(activity);
        CustomizedDisplayItemFragment fragment = new CustomizedDisplayItemFragment();
        List<HomePageItemInfo> itemInfoList = homePageInfo.getItemList();
        // Only the children of the first page item are shown; a null or empty list leaves
        // fragment.items unset.
        if(itemInfoList != null && itemInfoList.size() > 0) {
            fragment.items = itemInfoList.get(0).getItemList();
        }

        String bgImageUrl = homePageInfo.getCustomBgImageUrl();
        // The background URL is kept on the activity as well as passed to the fragment, together
        // with the activity's patternId and the page's name as title.
        activity.customBgImageUrl = bgImageUrl;
        fragment.patternId = activity.patternId;
        fragment.bgImageUrl = bgImageUrl;
        fragment.title = homePageInfo.getCustomName();
        // Every fragment field is set before the transaction is committed, so the fragment has its
        // data when it is created.
        activity.getSupportFragmentManager().beginTransaction().add(activity.binding.contentFrame.getId(), fragment).commit();
    }

}
