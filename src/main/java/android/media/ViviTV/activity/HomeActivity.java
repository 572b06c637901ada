package android.media.ViviTV.activity;

import android.media.ViviTV.databinding.HomeLayoutBinding;
import android.media.ViviTV.model.HomePageInfo;
import android.os.Bundle;

import unnamed.ActivityHost;
import unnamed.CustomDialog;
import unnamed.GlobalDataStore;
import unnamed.ImageViewFactory;

/**
 * The home screen. It shows the home data that the start left in GlobalDataStore under
 * "homePageData" over a switchable background image.
 */
public class HomeActivity extends BaseActivity implements ActivityHost {

    public HomeLayoutBinding binding;
    /**
     * The "no network" dialog, built once by the status monitor and reused.
     */
    public CustomDialog networkDialog;
    public HomePageInfo homePageInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HomeLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imageSwitcher.setFactory(new ImageViewFactory(this));
        Object data = GlobalDataStore.getInstance().store.get("homePageData");
        homePageInfo = data instanceof HomePageInfo ? (HomePageInfo) data : new HomePageInfo();
    }
}
