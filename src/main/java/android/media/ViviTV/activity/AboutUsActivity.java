package android.media.ViviTV.activity;

import android.media.ViviTV.R;
import android.media.ViviTV.databinding.ActivityAboutUsBinding;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import unnamed.AppUtils;

/**
 * About us (from the user centre, extra webType "AboutUs"): the title bar, the logo, the app name
 * with its version, and the description.
 */
public class AboutUsActivity extends BaseActivity {

    public ActivityAboutUsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ((TextView) binding.getRoot().findViewById(R.id.tvTitle)).setText(R.string.about_title);
        binding.getRoot().findViewById(R.id.btnBackLayoutTitleBarCommon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleText.setText(getString(R.string.app_name) + " " + AppUtils.getVersionName(this));
    }
}
