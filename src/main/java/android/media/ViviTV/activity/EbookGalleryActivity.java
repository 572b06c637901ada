package android.media.ViviTV.activity;

import android.media.ViviTV.R;
import android.media.ViviTV.adapters.EbookGalleryFragmentAdapter;
import android.media.ViviTV.databinding.ActivityEbookGalleryBinding;
import android.media.ViviTV.fragmens.EbookGalleryFragment;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.EbookListLoadTask;
import unnamed.EbookTypeLoadTask;
import unnamed.LoadingDialog;

/**
 * The e-book gallery (home route "book"): a row of category buttons over a pager with one
 * EbookGalleryFragment per category. EbookTypeLoadTask fills both; a focused or checked category
 * shows its page, and turning the page checks its category.
 */
public class EbookGalleryActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        ViewPager.OnPageChangeListener, View.OnFocusChangeListener {

    public ActivityEbookGalleryBinding binding;
    public List<EbookGalleryFragment> fragments = new ArrayList<>();
    public EbookGalleryFragmentAdapter fragmentAdapter;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = dp(16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xff1b1c2a);
        root.setPadding(padding * 2, padding, padding * 2, padding);

        TextView titleText = newText(26);
        titleText.setText(getTitle());
        root.addView(titleText);

        HorizontalScrollView categoryScroll = new HorizontalScrollView(this);
        RadioGroup radioGroup = new RadioGroup(this);
        radioGroup.setOrientation(RadioGroup.HORIZONTAL);
        categoryScroll.addView(radioGroup);
        root.addView(categoryScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ViewPager viewPager = new ViewPager(this);
        // a resource id: the category buttons take the small ids (their indexes)
        viewPager.setId(R.id.viewPager);
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        binding = new ActivityEbookGalleryBinding(root, titleText, viewPager, radioGroup);
        setContentView(root);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        new EbookTypeLoadTask(this).execute();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Button ids are the page indexes (see EbookTypeLoadTask).
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId >= 0 && checkedId < fragments.size() && binding.viewPager.getCurrentItem() != checkedId) {
            binding.viewPager.setCurrentItem(checkedId);
        }
    }

    /**
     * A category is chosen by moving the focus onto it.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && v instanceof RadioButton) {
            ((RadioButton) v).setChecked(true);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The shown page checks its category and loads its first page the first time it shows.
     */
    @Override
    public void onPageSelected(int position) {
        if (binding.radioGroup.getCheckedRadioButtonId() != position) {
            binding.radioGroup.check(position);
        }
        EbookGalleryFragment fragment = fragments.get(position);
        if (fragment.ebookItems.isEmpty()) {
            fragment.page = 1;
            new EbookListLoadTask(fragment).execute();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
