/*
 * Shows a custom detail panel for a home item: a name, a label, two text blocks and an image. The
 * background comes either from a theme attribute or from a background task started with detailUrl.
 * onCreateView looks up each required view in turn and builds the binding from them, and a missing
 * view ends in a NullPointerException that names it. details and item are read only here, so they
 * must be assigned before the view is created. If details is null, the bare layout is returned
 * with no content set. When details is set, item must also be non-null, because its title is read.
 */
package android.media.ViviTV.fragmens;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.databinding.FragmentCustomizedDetailsInfoBinding;
import android.media.ViviTV.model.HomeItemInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.makeramen.roundedimageview.RoundedImageViewFixWHR;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import unnamed.FragmentBackgroundLoader;

public class CustomizedDetailsInfoFragment extends Fragment {
   /**
    * Assigned only inside onCreateView, once every required view has been found.
    */
   public FragmentCustomizedDetailsInfoBinding binding;
   /**
    * An empty value, which is the initial one, selects the theme drawable for the background. Any
    * other value is handed to FragmentBackgroundLoader.
    */
   public String detailUrl = "";
   public HomeItemInfo.HomeItemDetails details;
   public HomeItemInfo item;

   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
      // Inflated against the container without attaching to it, so its layout parameters apply
      // while the fragment manager adds it.
      View view = inflater.inflate(2131492959, group, false);
      String missingId;
      RoundedImageViewFixWHR ivIntroduceDetail;
      // Each lookup runs only if the previous one succeeded, so the views are checked in a fixed
      // order, and missingId records the first one absent.
      if ((ivIntroduceDetail = (RoundedImageViewFixWHR)view.findViewById(2131296877)) != null) {
         RelativeLayout llIntroductionDetails;
         if ((llIntroductionDetails = (RelativeLayout)view.findViewById(2131297078)) != null) {
            RelativeLayout rlCustom;
            if ((rlCustom = (RelativeLayout)view.findViewById(2131297372)) != null) {
               RelativeLayout rlIntroduceDetail;
               if ((rlIntroduceDetail = (RelativeLayout)view.findViewById(2131297376)) != null) {
                  ScrollView svBottom;
                  if ((svBottom = (ScrollView)view.findViewById(2131297655)) != null) {
                     TextView tvDetailContent;
                     if ((tvDetailContent = (TextView)view.findViewById(2131297775)) != null) {
                        TextView tvDetailedIntroduction;
                        if ((tvDetailedIntroduction = (TextView)view.findViewById(2131297776)) != null) {
                           TextView tvDetailedTip;
                           if ((tvDetailedTip = (TextView)view.findViewById(2131297777)) != null) {
                              TextView tvDetailsName;
                              if ((tvDetailsName = (TextView)view.findViewById(2131297778)) != null) {
                                 TextView tvLabel;
                                 if ((tvLabel = (TextView)view.findViewById(2131297815)) != null) {
                                    TextView tvName;
                                    if ((tvName = (TextView)view.findViewById(2131297838)) != null) {
                                       this.binding = new FragmentCustomizedDetailsInfoBinding((RelativeLayout)view, ivIntroduceDetail, llIntroductionDetails, rlCustom, rlIntroduceDetail, svBottom, tvDetailContent, tvDetailedIntroduction, tvDetailedTip, tvDetailsName, tvLabel, tvName);
                                       HomeItemInfo.HomeItemDetails itemDetails = this.details;
                                       // The custom sections are shown only when details exist.
                                       // Otherwise they keep the visibility set in the layout.
                                       if (itemDetails != null) {
                                          tvName.setText(this.item.getTitle());
                                          this.binding.rlCustom.setVisibility(0);
                                          this.binding.rlIntroduceDetail.setVisibility(0);
                                          this.binding.tvDetailsName.setText(itemDetails.getName());
                                          this.binding.tvLabel.setText(itemDetails.getLabel());
                                          this.binding.tvDetailContent.setText(itemDetails.getDetailContent());
                                          this.binding.tvDetailedIntroduction.setText(itemDetails.getContent());
                                          RequestCreator creator;
                                          // A null or empty detail image loads the bundled
                                          // drawable directly. Otherwise that drawable is the
                                          // placeholder while the remote image loads.
                                          if (TextUtils.isEmpty(itemDetails.getDetailImage())) {
                                             creator = Picasso.with(this.getContext()).load(2131230854);
                                          } else {
                                             creator = Picasso.with(this.getContext()).load(itemDetails.getDetailImage());
                                             creator.placeholder(2131230854);
                                          }

                                          creator.into(this.binding.ivIntroduceDetail, null);
                                          missingId = this.detailUrl;
                                          // missingId is reused here to hold detailUrl. The loader
                                          // runs on MainApp.backgroundExecutor.
                                          if (TextUtils.isEmpty(missingId)) {
                                             this.binding.llIntroductionDetails.setBackground(this.resolveThemeDrawable(2130968682));
                                          } else {
                                             (new FragmentBackgroundLoader(this, missingId)).executeOnExecutor(MainApp.backgroundExecutor, new Void[0]);
                                          }
                                       }

                                       return this.binding.getRoot();
                                    }

                                    missingId = "tvName";
                                 } else {
                                    missingId = "tvLabel";
                                 }
                              } else {
                                 missingId = "tvDetailsName";
                              }
                           } else {
                              missingId = "tvDetailedTip";
                           }
                        } else {
                           missingId = "tvDetailedIntroduction";
                        }
                     } else {
                        missingId = "tvDetailContent";
                     }
                  } else {
                     missingId = "svBottom";
                  }
               } else {
                  missingId = "rlIntroduceDetail";
               }
            } else {
               missingId = "rlCustom";
            }
         } else {
            missingId = "llIntroductionDetails";
         }
      } else {
         missingId = "ivIntroduceDetail";
      }

      // Reached only when a lookup returned null. The message ends with the name of the first
      // missing view.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Resolves a theme attribute through the activity's theme to a drawable resource. When the
    * attribute does not resolve, an empty BitmapDrawable is returned, so setBackground still gets
    * a value. Needs an attached activity.
    */
   public final Drawable resolveThemeDrawable(int attr) {
      TypedValue value = new TypedValue();
      return this.getActivity().getTheme().resolveAttribute(attr, value, true) ? this.getResources().getDrawable(value.resourceId) : new BitmapDrawable();
   }
}
