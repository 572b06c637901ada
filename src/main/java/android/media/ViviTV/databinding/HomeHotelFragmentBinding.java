/*
 * Wraps views of a hotel home fragment layout, keeping only the root, an image view and a content
 * layout from the fourteen views its constructor receives. getRoot returns rootLayout. There is no
 * inflate or bind method, so the caller finds and passes every view.
 */
package android.media.ViviTV.databinding;

import android.media.view.MarqueeTextView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class HomeHotelFragmentBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Only rootLayout, imageView and contentLayout are stored. The button, linear layout, two
     * further relative layouts, recycler view, marquee text view and five text views are accepted
     * but dropped, so they cannot be read back from this binding.
     */
    public HomeHotelFragmentBinding(@NonNull RelativeLayout rootLayout, @NonNull Button button,
                                     @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull RelativeLayout contentLayout,
                                     @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2,
                                     @NonNull RecyclerView recyclerView, @NonNull MarqueeTextView marqueeTextView,
                                     @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
                                     @NonNull TextView textView5) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
