package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ViviTV.player.LivePlayer;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The live player's menu: favourite, next source, aspect mode and the programme guide, one row
 * each. A row acts on the player and leaves the menu open, except the guide row, which closes it
 * and opens the channel list with its programme pane.
 *
 * <p>It also keeps the last subtitle-search event of the VOD player (post and update), for the
 * screens that show it.
 */
public class EventNotifier extends PopupWindow implements View.OnClickListener {
    /**
     * Handler message of the player that moves to the next source.
     */
    public static final int MSG_NEXT_SOURCE = 11;

    /**
     * Whether the last subtitle search found subtitles, and its message.
     */
    public static boolean lastFound = false;
    public static String lastMessage = "";

    public final LivePlayer context;
    public final Handler handler;
    /**
     * 2 is the live menu, the only kind there is.
     */
    public final int mode;
    public final MenuListener listener;
    public final Binding binding;

    /**
     * Gets the menu's events; every method is optional.
     */
    public interface MenuListener {
    }

    /**
     * The menu's views.
     */
    public static class Binding {
        public LinearLayout root;
        public TextView favoriteText;
        public TextView sourceText;
        public TextView aspectText;
        public LinearLayout playbackLayout;
        public TextView playbackText;
    }

    public EventNotifier(LivePlayer context, Handler handler, int mode, MenuListener listener) {
        super(context);
        this.context = context;
        this.handler = handler;
        this.mode = mode;
        this.listener = listener;

        binding = new Binding();
        binding.root = new LinearLayout(context);
        binding.root.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(16);
        binding.root.setPadding(padding, padding, padding, padding);
        binding.favoriteText = newRow(binding.root);
        binding.sourceText = newRow(binding.root);
        binding.aspectText = newRow(binding.root);
        binding.playbackLayout = new LinearLayout(context);
        binding.playbackLayout.setOrientation(LinearLayout.HORIZONTAL);
        binding.root.addView(binding.playbackLayout);
        binding.playbackText = newRow(binding.playbackLayout);
        binding.playbackText.setText("EPG");

        setContentView(binding.root);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xcc292a3d));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public final TextView newRow(LinearLayout parent) {
        TextView row = new TextView(context);
        row.setTextColor(Color.WHITE);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        row.setGravity(Gravity.CENTER);
        int padding = dp(10);
        row.setPadding(padding * 3, padding, padding * 3, padding);
        row.setMinWidth(dp(200));
        row.setFocusable(true);
        row.setClickable(true);
        row.setOnClickListener(this);
        row.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                v.setBackgroundColor(hasFocus ? 0x66ffffff : Color.TRANSPARENT);
            }
        });
        parent.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    public final int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The row that gets focus when the menu opens.
     */
    public View getDefaultFocus() {
        return binding.favoriteText;
    }

    public void updateFocus(View view) {
        if (view != null) {
            view.requestFocus();
        }
    }

    /**
     * The source row reads "source n"; with no source the row is hidden.
     */
    public void setSourceCount(int count) {
        binding.sourceText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        binding.sourceText.setText(context.getString(2131820994) + count);
    }

    public void setFavoriteText(String text) {
        binding.favoriteText.setText(text);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.favoriteText) {
            context.toggleFavorite();
        } else if (view == binding.sourceText) {
            handler.sendEmptyMessage(MSG_NEXT_SOURCE);
        } else if (view == binding.aspectText) {
            binding.aspectText.setText(context.changeAspect(1));
        } else if (view == binding.playbackText) {
            dismiss();
            context.sendSwitchRequest();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Focus moves into the menu only once it is on screen.
        binding.root.post(new Runnable() {
            @Override
            public void run() {
                updateFocus(getDefaultFocus());
            }
        });
    }

    /**
     * Keeps the outcome of a subtitle search: whether subtitles were found, and the message.
     */
    public static void post(boolean found, String message) {
        lastFound = found;
        lastMessage = message;
    }

    /**
     * Resets or replaces the kept event, as when a new video starts.
     */
    public static void update(boolean found, String message) {
        post(found, message);
    }
}
