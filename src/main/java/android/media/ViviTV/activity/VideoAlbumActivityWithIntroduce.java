/*
 * Fills an album detail page from the inherited detailInfo in loadContent, looking up views in the
 * layout that getLayoutId names. It loads the poster and subscribe icon with Picasso, trims the
 * year, adds fallback names to the cast lines and sets the subscribe button's text from whether a
 * type 5 record exists.
 */
package android.media.ViviTV.activity;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import unnamed.DrawableUtils;
import unnamed.VodRecordRepository;

public class VideoAlbumActivityWithIntroduce extends VideoAlbumActivityBase{
    /** 眉头图片 */
    public ImageView posterView;
    /** 标识文字提示 */
    public TextView markView;
    /** 年份文字提示 */
    public TextView yearView;
    /** 区域文字提示 */
    public TextView areaView;
    /** 简介控件 */
    public TextView introView;
    /** 演员控件 */
    public TextView actorsView;
    /** 类型提示控件 */
    public TextView typeView;
    /** 导演控件 */
    public TextView directorView;

    /** 订阅图标 */
    public ImageView subscribeIcon;
    /** 收藏按钮，状态变化*/
    public Button subscribeButton;

    @Override
    public void loadContent() {
        // 图片和文字展示
        posterView= findViewById(R.id.justify_imageview1);
        markView=findViewById(R.id.tv_episode);
        yearView=findViewById(R.id.tv_year);
        areaView=findViewById(R.id.tv_area);
        introView=findViewById(R.id.tv_nfo);
        actorsView =findViewById(R.id.tv_actor);
        typeView=findViewById(R.id.tv_type);
        directorView=findViewById(R.id.tv_director);

        subscribeButton=findViewById(R.id.button_subject);
        // Subscribe clicks go to this activity's onClick.
        subscribeButton.setOnClickListener(this);
        subscribeIcon=findViewById(R.id.item_subsribe);

        RequestCreator imgCreator;
        // Without an image URL the no_picture drawable is loaded directly; with one, it serves as
        // the placeholder while the URL loads.
        if(TextUtils.isEmpty(detailInfo.img)){
            imgCreator=Picasso.with(this)
                    .load(R.drawable.no_picture);
        }else{
            imgCreator= Picasso.with(this)
                    .load(detailInfo.img);
            imgCreator.placeholder(R.drawable.no_picture);
        }
        imgCreator.into(posterView,null);

        markView.setText(detailInfo.getMark());
        // A year longer than four characters keeps only its first four, so a seven-character value
        // shows four; an empty year shows blank.
        String strYear= TextUtils.isEmpty(detailInfo.year)?"":detailInfo.year;
        if(!TextUtils.isEmpty(detailInfo.year)
                &&detailInfo.year.length()>4) strYear=strYear.substring(0,4);
        yearView.setText(strYear);
        String strArea =TextUtils.isEmpty(detailInfo.area)?"":detailInfo.area;
        areaView.setText(strArea);

        // A missing actor list falls back to the player string after the starring label.
        String actorsName= TextUtils.isEmpty(detailInfo.getActorsName()) ? getString(R.string.player) :detailInfo.getActorsName();
        actorsView.setText(String.format("%s%s", getString(R.string.starring), actorsName));

        introView.setText(String.format("%s%s", getString(R.string.introduce), "："+detailInfo.info));
        // The type view is shown only for video type 3.
        typeView.setVisibility((detailInfo.getVideoType()== 3)? View.VISIBLE:View.GONE);
        // 显示导演
        String directorName = TextUtils.isEmpty(detailInfo.getDirector()) ? getString(R.string.player) :detailInfo.getDirector();
        directorView.setText(String.format("%s%s", getString(R.string.director), directorName));
        // When MainApp.hideCastInfo is set, both director and actors are hidden after being
        // filled.
        if (MainApp.hideCastInfo) {
            directorView.setVisibility(View.GONE);
            actorsView.setVisibility(View.GONE);
        }

        // The subscribe icon is made visible only for a non-empty URL; otherwise it keeps the
        // visibility set in the layout.
        if(detailInfo.getSubscribeImgUrl()!= null && !detailInfo.getSubscribeImgUrl().isEmpty() )
        {
            subscribeIcon.setVisibility(View.VISIBLE);
            RequestCreator creator= Picasso.with(this)
                    .load(detailInfo.getSubscribeImgUrl());
            creator.placeholder(R.drawable.no_picture);
            creator.into(subscribeIcon,null);
        }
        // 收藏按钮状态
        subscribeButton.setEnabled(true);
        subscribeButton.setCompoundDrawables(null,DrawableUtils.loadScaledDrawable(this, R.drawable.collect_not_pop, R.dimen.small_uesr_icon_size),null,null);
        // An existing type 5 record for this id makes the button offer cancel; otherwise it offers
        // subscribe.
        if(VodRecordRepository.getInstance(this).hasRecord(detailInfo.id, 5)){
            subscribeButton.setText(getString(R.string.cancel));
        }else{
            subscribeButton.setText(getString(R.string.subject));
        }
    }

    /** 专辑化视图xml */
    @Override
    public int getLayoutId(){
        return R.layout.activity_video;
    }

    @Override
    public void onPlayRetry() {

    }
}
