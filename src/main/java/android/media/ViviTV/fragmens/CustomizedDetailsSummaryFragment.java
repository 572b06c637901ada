/*
 * Builds the summary view for one customized item: it inflates the layout, checks that each of the
 * four required child views exists and wraps them in a binding. When details is set, it shows the
 * title from itemInfo and the text from details, loads the image with Picasso, and either applies
 * a theme drawable as the background or starts a DetailBgImageTask for bgImageUrl. The public
 * fields itemInfo, details and bgImageUrl are read only in onCreateView, so they must be set
 * before the view is created to take effect.
 */
package android.media.ViviTV.fragmens;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.databinding.FragmentCustomizedDetailsSummaryBinding;
import android.media.ViviTV.model.HomeItemInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.makeramen.roundedimageview.RoundedImageViewFixWHR;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import unnamed.DetailBgImageTask;

public class CustomizedDetailsSummaryFragment extends Fragment {

    public HomeItemInfo itemInfo;
    public HomeItemInfo.HomeItemDetails details;
    public FragmentCustomizedDetailsSummaryBinding binding;
    /**
     * Starts empty, which selects the theme background; it must not be null, since onCreateView
     * calls isEmpty() on it.
     */
    public String bgImageUrl = "";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View $view = inflater.inflate(R.layout.fragment_customized_details_summary, container, false);
        int $viewId;
        $viewId = R.id.ivIntroduce;
        RoundedImageViewFixWHR ivIntroduce = $view.findViewById($viewId);
        // Each lookup throws rather than building a partial binding, so a layout missing any of
        // the four ids fails when the view is created.
        if (ivIntroduce == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("ivIntroduce"));
        }


        $viewId = R.id.rlCustom;
        RelativeLayout rlCustom = $view.findViewById($viewId);
        if (rlCustom == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("rlCustom"));
        }


        $viewId = R.id.tvIntroduceContent;
        TextView tvIntroduceContent = $view.findViewById($viewId);
        if (tvIntroduceContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvIntroduceContent"));
        }


        $viewId = R.id.tvName;
        TextView tvName = $view.findViewById($viewId);

        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvName"));
        }

        // The binding receives the views in constructor order, and later code reaches them only
        // through its fields.
        binding = new FragmentCustomizedDetailsSummaryBinding((RelativeLayout) $view, ivIntroduce, rlCustom, tvIntroduceContent, tvName);

        // With no details the whole fill is skipped and the view keeps the layout's own contents
        // and background.
        if (details != null) {

            tvName.setText(itemInfo.getTitle());
            binding.textView.setText(details.getContent());

            RequestCreator rc;

            // TextUtils.isEmpty treats null as empty, so a missing or blank image URL loads the
            // fixed drawable resource directly; otherwise the URL is loaded with that same
            // resource as the placeholder until it arrives.
            if (TextUtils.isEmpty(details.getImage())) {
                rc = Picasso.with(getContext()).load(2131230854);
            } else {
                rc = Picasso.with(getContext()).load(details.getImage());
                rc.placeholder(2131230854);
            }

            rc.into(binding.roundedImageView, null);


            String bg = bgImageUrl;

            if (bg.isEmpty()) {

                // The background comes from a theme attribute resolved through getThemeDrawable.
                binding.relativeLayout.setBackground(getThemeDrawable(2130968682));
            } else {
                new DetailBgImageTask(this, bg).executeOnExecutor(MainApp.EXECUTOR);
            }

        }

        return binding.rootView;
    }


    /**
     * Resolves attrId in the activity's theme, following references, and loads the drawable it
     * points to; if the attribute does not resolve, an empty BitmapDrawable is returned so
     * setBackground never gets null. It needs an attached activity.
     */
    public final Drawable getThemeDrawable(int attrId) {
        TypedValue typedValue = new TypedValue();
        if (getActivity().getTheme().resolveAttribute(attrId, typedValue, true)) {

            return getResources().getDrawable(typedValue.resourceId);
        }
        return new BitmapDrawable();
    }
}
