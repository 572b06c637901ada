package android.media.ViviTV.activity;

import android.media.ViviTV.R;
import android.media.ViviTV.adapters.ShoppingImageListAdapter;
import android.media.ViviTV.model.ShoppingItemDetailInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import unnamed.GlobalDataStore;

/**
 * A product's details (from ShoppingFragment, which hands the loaded details over in
 * GlobalDataStore under "info"): its pictures paged on the left, its name, price and description
 * on the right. Without details it closes.
 */
public class ShoppingItemDetailsActivity extends BaseActivity {

    public ShoppingItemDetailInfo info;
    public ViewPager pictures;
    public TextView nameText;
    public TextView priceText;
    public TextView descriptionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object details = GlobalDataStore.getInstance().take("info");
        if (!(details instanceof ShoppingItemDetailInfo)) {
            finish();
            return;
        }
        info = (ShoppingItemDetailInfo) details;
        int padding = dp(32);
        LinearLayout root = new LinearLayout(this);
        root.setBackgroundColor(0xff1b1c2a);
        root.setPadding(padding, padding, padding, padding);
        pictures = new ViewPager(this);
        pictures.setId(R.id.viewPager);
        pictures.setAdapter(new ShoppingImageListAdapter(info.images));
        root.addView(pictures, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        LinearLayout texts = new LinearLayout(this);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding, 0, 0, 0);
        nameText = newText(26);
        nameText.setText(info.name);
        texts.addView(nameText);
        priceText = newText(22);
        priceText.setTextColor(0xffffc107);
        priceText.setText(info.price);
        texts.addView(priceText);
        descriptionText = newText(18);
        descriptionText.setText(info.description);
        texts.addView(descriptionText);
        root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        setContentView(root);
    }
}
