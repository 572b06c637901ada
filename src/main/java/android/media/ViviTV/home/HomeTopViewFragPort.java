/*
 * Portrait top bar with a search field and a logo image. Tapping the field opens SearchActivity,
 * and onVolumeChanged fades the whole bar and disables the field at zero. onError passes any
 * non-empty string to AppHelper.loadImage for the logo. A string arriving before the view exists
 * is kept in pendingKeyword and applied when onCreateView builds the binding.
 */
package android.media.ViviTV.home;

import android.media.ViviTV.R;
import android.media.ViviTV.activity.SearchActivity;
import android.media.ViviTV.databinding.LayoutTopViewPortBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.AppHelper;
import unnamed.HomeEventListener;

public class HomeTopViewFragPort extends BaseHomeTopViewFragment implements View.OnClickListener {

  public LayoutTopViewPortBinding binding;
  /**
   * The last non-empty string from onError that came before binding existed; it is not cleared
   * after onCreateView uses it.
   */
  public String pendingKeyword;

  @Override
  public void onVolumeChanged(float volume) {
    binding.rootLayout.setAlpha(volume);
    // Only an exact 0f disables the field; at 0.1f the bar is nearly transparent yet still
    // editable.
    binding.searchEditText.setEnabled(volume != 0f);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.layout_top_view_port, null, false);
    EditText editText = (EditText) view.findViewById(R.id.edt_keyword);
    String missingId;
    if (editText != null) {
      ImageView ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
      if (ivLogo != null) {
        binding = new LayoutTopViewPortBinding((RelativeLayout) view, editText, ivLogo);
        editText.setOnClickListener(this);
        // Applies any string that onError saved before the view existed, with the default search
        // logo drawable.
        AppHelper.loadImage(binding.searchIcon, pendingKeyword, R.drawable.ic_logo_search_default);
        return binding.rootLayout;
      }
      missingId = "ivLogo";
    } else {
      missingId = "edtKeyword";
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public void updateSystemTime() {

  }

  @Override
  public void onError(String s) {
    // Null or empty strings are ignored and do not overwrite a pending one.
    if (TextUtils.isEmpty(s)) {
      return;
    }
    if (binding == null) {
      pendingKeyword = s;
      return;
    }

    AppHelper.loadImage(binding.searchIcon, s, R.drawable.ic_logo_search_default);
  }

  @Override
  public void onEvent(HomeEventListener homeEventListener) {

  }

  @Override
  public void onClick(View v) {
    // Only the search field reacts; binding must already exist because it is read here without a
    // check.
    if (v == binding.searchEditText) {
      SearchActivity.start(getActivity());
    }
  }
}
