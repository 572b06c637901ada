/*
 * Builds the introduction view for one video. The subclass supplies the layout, the shared poster
 * and text views are looked up, and the fields of the inherited videoInfo are written into them.
 * onCreateView is final, so subclasses take part only through getLayoutId, isPosterHidden,
 * onViewInflated and onInfoBound. onViewInflated runs after lookup and the simple-mode hiding but
 * before any binding. onInfoBound runs only when videoInfo is non-null, after every field is set.
 * In simple mode the director, actors, extra and list views are hidden, yet the director and actor
 * text is still filled.
 */
package android.media.ViviTV.fragmens;

import android.media.ViviTV.MainApp;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public abstract class BaseVideoIntroductionFragment extends VideoSlaveFragment {
   public View rootView;
   public ImageView posterView;
   public TextView titleView;
   public TextView yearView;
   public TextView areaView;
   public TextView directorView;
   public TextView actorsView;
   public TextView introView;
   public TextView markView;
   public TextView labelView;
   public TextView extraView;
   public RecyclerView recyclerView;

   /**
    * Defaults to showing the poster. A subclass returning true leaves posterView untouched, and no
    * image request is made.
    */
   public boolean isPosterHidden() {
      return false;
   }

   public abstract int getLayoutId();

   public abstract void onInfoBound();

   public abstract void onViewInflated(View view);

   @Override
   @Nullable
   public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
      // Inflated with no parent, so the layout root's layout parameters are not resolved against a
      // container.
      this.rootView = inflater.inflate(this.getLayoutId(), null);
      this.posterView = (ImageView)this.rootView.findViewById(2131296918);
      this.titleView = (TextView)this.rootView.findViewById(2131297841);
      this.yearView = (TextView)this.rootView.findViewById(2131297970);
      this.areaView = (TextView)this.rootView.findViewById(2131297743);
      this.directorView = (TextView)this.rootView.findViewById(2131297780);
      this.actorsView = (TextView)this.rootView.findViewById(2131297725);
      this.introView = (TextView)this.rootView.findViewById(2131297813);
      this.markView = (TextView)this.rootView.findViewById(2131297797);
      this.labelView = (TextView)this.rootView.findViewById(2131297796);
      this.extraView = (TextView)this.rootView.findViewById(2131297827);
      this.recyclerView = (RecyclerView)this.rootView.findViewById(2131297444);
      if (MainApp.simpleIntroMode) {
         this.directorView.setVisibility(8);
         this.actorsView.setVisibility(8);
         this.extraView.setVisibility(8);
         this.recyclerView.setVisibility(8);
      }

      // Called before binding, so a subclass can adjust or replace views that the code below then
      // fills with text.
      this.onViewInflated(this.rootView);
      if (this.videoInfo != null) {
         if (!this.isPosterHidden()) {
            RequestCreator creator;
            // A null or empty image address loads the bundled drawable directly. Otherwise that
            // same drawable is shown as the placeholder while the remote image loads.
            if (TextUtils.isEmpty(this.videoInfo.img)) {
               creator = Picasso.with(this.getActivity()).load(2131230854);
            } else {
               creator = Picasso.with(this.getActivity()).load(this.videoInfo.img);
               creator.placeholder(2131230854);
            }

            creator.into(this.posterView, null);
         }

         this.titleView.setText(this.videoInfo.title);
         String year = this.videoInfo.year;
         // Only a year longer than four characters is cut to its first four, e.g. 7 characters
         // keep 4. A shorter value is shown as is; a null value leaves the view's existing text.
         if (year != null && year.length() > 4) {
            this.yearView.setText(this.videoInfo.year.substring(0, 4));
         } else if (year != null) {
            this.yearView.setText(year);
         }

         this.areaView.setText((new StringBuilder()).append("").append(this.videoInfo.area).toString());
         String value = this.videoInfo.director;
         String text = value;
         // Missing director, actors, intro and mark all fall back to the same placeholder string.
         // Director and actors also get a prefix string placed before the value.
         if (TextUtils.isEmpty(value)) {
            text = this.getString(2131820777);
         }

         TextView targetView = this.directorView;
         if (targetView != null) {
            targetView.setText((new StringBuilder()).append(this.getString(2131820775)).append(text).toString());
         }

         value = this.videoInfo.getActorsName();
         text = value;
         if (TextUtils.isEmpty(value)) {
            text = this.getString(2131820777);
         }

         this.actorsView.setText((new StringBuilder()).append(this.getString(2131820769)).append(text).toString());
         value = this.videoInfo.info;
         if (TextUtils.isEmpty(value)) {
            text = this.getString(2131820777);
         } else {
            text = value.trim();
         }

         // The intro is trimmed first, then joined to its label with a full-width colon.
         this.introView.setText((new StringBuilder()).append(this.getString(2131820776)).append("：").append(text).toString());
         if (!TextUtils.isEmpty(this.videoInfo.getMark())) {
            targetView = this.markView;
            value = this.videoInfo.getMark();
         } else {
            targetView = this.markView;
            value = this.getString(2131820777);
         }

         targetView.setText(value);
         this.onInfoBound();
      }

      return this.rootView;
   }
}
