package android.media.ViviTV.activity;

import android.media.ViviTV.databinding.LayoutActivityImageAdBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

/**
 * A full-screen image ad (home route "imgAd"): shows the picture at the "url" extra. Back closes
 * it.
 */
public class ImageAdActivity extends BaseActivity {

    public LayoutActivityImageAdBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(0xff000000);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        binding = new LayoutActivityImageAdBinding(root, imageView);
        setContentView(root);

        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(this).load(url).into(binding.imageView);
        }
    }
}
