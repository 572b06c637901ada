/*
 * Live-TV channel picker shown as a full-height popup, with a list of channel types, the channels
 * of the selected type beside it, and an optional EPG panel. Types are loaded from LiveDataHelper
 * during construction. Selecting a type through selectTypeById fetches that type's channels with
 * getChannels, which caches one list per type id, then rebuilds the channel adapter and calls
 * loadEpgFor. loadEpgFor serves the guide from an LRU cache or starts EpgDayLoadTask. The listener
 * classes each receive this window and work through its public fields and static helpers. Showing
 * the popup or changing type restarts an auto-hide timer on the shared Handler, and dismiss
 * cancels it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.activity.EPGMainActivity;
import android.media.ViviTV.activity.SettingFragmentActivity;
import android.media.ViviTV.adapters.EpgInfoListAdapter;
import android.media.ViviTV.model.persistent.EpgItemInfo;
import android.media.ViviTV.model.persistent.LiveChannelInfo;
import android.media.ViviTV.model.persistent.LiveTypeInfo;
import android.media.ViviTV.player.LivePlayer;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChannelPopupWindow extends PopupWindow implements View.OnClickListener, LivePlayer.FavoriteListener {
    public Context context;
    public Handler handler;
    public View contentView;
    public ListView typeList;
    public ListView channelList;
    public LinearLayout epgContainer;
    public TextView epgTitleView;
    public TextView epgSubtitleView;
    public TextView currentTypeNameView;
    public ImageButton favoriteButton;
    /**
     * Index into types of the type shown in the title; getCurrentTypeId bounds-checks it, but
     * loadData and onTypeSelected use it directly.
     */
    public int selectedTypeIndex = 0;
    public RelativeLayout channelInfoLayout;

    public CustomDialog passwordDialog;


    /**
     * Backs channelList; once selectTypeById has run it is never null, because a null lookup is
     * replaced by emptyChannels.
     */
    public List<LiveChannelInfo> channels = null;
    public LiveDataHelper epgRepo;
    public RecyclerView epgRecyclerView;
    public TextView emptyEpgView;

    // 使用 HashMap 存储 tid 对应的索引
    public HashMap<String, Integer> typeIndexById = new HashMap<>();

    public ImageButton settingsButton;
    public ImageButton loginButton;

    public RelativeLayout epgLayout;
    public static final List<EpgItemInfo> epgItems = new ArrayList<>();
    public List<LiveTypeInfo> types;

    /**
     * Auto-hide delay in milliseconds; the constructor sets 8000, so the window closes 8 s after
     * the timer was last restarted.
     */
    public int hideDelayMillis;

    public List<LiveChannelInfo> emptyChannels = new ArrayList<>(0);

    public Runnable hideRunnable;

    /**
     * vId of the channel whose EPG was last requested; -1 means none yet, and loadEpgFor skips a
     * repeat request for the same id.
     */
    public int currentVideoId = -1;

    public Runnable loadChannelsTask;

    public String currentTid;
    public String currentVidKey;
    /**
     * Holds at most 15 EPG lists, keyed by the decimal string of a channel's vId.
     */
    public LruCache<String, List<EpgItemInfo>> epgCache = new LruCache<>(15);


    public int selectedChannelIndex;
    public boolean hideEpg;

    /**
     * Per-type channel lists filled by getChannels; onFavoriteChanged evicts the favourites entry
     * so that it is read again.
     */
    public HashMap<String, List<LiveChannelInfo>> channelsByType = new HashMap<>();

    public interface Callback {

    }

    /**
     * onTypeSelected casts this to PlayerWrapper to reach its LivePlayer; when it is null, the
     * unlock check and the player updates are skipped.
     */
    public Callback callback;

    public ChannelPopupWindow(final Context ctx, Handler hd) {
        super(ctx);

        loadChannelsTask = new Runnable() {

            @Override
            public void run() {

                // In display mode 2 the EPG panel is never opened.
                if (MainApp.getDisplayMode() == 2) {
                    return;
                }

                int position = channelList.getSelectedItemPosition();
                // With no selected channel, focus goes back to the content view instead of opening
                // the EPG panel for nothing.
                if (position < 0) {
                    contentView.requestFocus();
                    return;
                }

                int index = channelList.getSelectedItemPosition();
                epgContainer.setVisibility(View.VISIBLE);
                epgContainer.startAnimation(AnimationUtils.loadAnimation(context, 2130772016));

                // The position is captured when the task runs, so the loader works on the channel
                // selected at that moment.
                new AsyncLoader<>(new EpgBundleProvider(ChannelPopupWindow.this, index), new SettingsTextCallback(ChannelPopupWindow.this)).execute();
            }

        };

        hideRunnable = new Runnable() {

            @Override
            public void run() {
                dismiss();
            }
        };
        context = ctx;
        handler = hd;

        hideDelayMillis = 8000;

        epgRepo = LiveDataHelper.getInstance(context);

        // A non-null background together with setFocusable lets the popup take key events and
        // close on outside touches.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        // With clipping off, the window may extend past the screen edges.
        setClippingEnabled(false);
        setAnimationStyle(2131886851);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        Resources res = ctx.getResources();
        // The width is summed from fixed column widths, with one more column added for each
        // enabled feature. For example, columns of 200 and 300 plus a 400px EPG column give 900px.
        int w = res.getDimensionPixelSize(2131165351);
        w += res.getDimensionPixelSize(2131165420);
        if (MainApp.epgEnabled) {
            w += res.getDimensionPixelSize(2131165401);
        }

        if (MainApp.extraPanelEnabled) {
            w += res.getDimensionPixelSize(2131165598);

        }
        if (MainApp.hasExtraColumn()) {
            w += res.getDimensionPixelSize(2131165477);
        }

        setWidth(w);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(2131493071, null);

        typeList = contentView.findViewById(2131297116);
        channelList = contentView.findViewById(2131297027);
        epgContainer = contentView.findViewById(2131296533);
        epgTitleView = contentView.findViewById(2131296534);
        epgSubtitleView = contentView.findViewById(2131296535);
        currentTypeNameView = contentView.findViewById(2131297767);

        TextView emptyView = contentView.findViewById(2131297029);
        channelList.setEmptyView(emptyView);

        favoriteButton = contentView.findViewById(2131296782);
        favoriteButton.setOnClickListener(this);
        favoriteButton.setVisibility(MainApp.epgEntryEnabled ? View.VISIBLE : View.GONE);


        channelInfoLayout = contentView.findViewById(2131297402);
        epgRecyclerView = contentView.findViewById(2131297441);
        epgRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        emptyEpgView = contentView.findViewById(2131297791);
        settingsButton = contentView.findViewById(2131296795);
        loginButton = contentView.findViewById(2131296794);

        settingsButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        epgLayout = contentView.findViewById(2131297361);
        epgLayout.setVisibility(MainApp.extraPanelEnabled ? View.VISIBLE : View.GONE);
        // Must run after currentTypeNameView is found, because it writes the first type's name
        // there. It must also run before the TypeAdapter is built, because it fills types.
        loadData();


        // The adapter shares the same list reference as types.
        final TypeAdapter typesAdapter = new TypeAdapter(ctx, types);

        typeList.setAdapter(typesAdapter);


        LiveTypeClickListener typeClickListener = new LiveTypeClickListener(this);
        typeList.setOnItemClickListener(typeClickListener);

        LiveTypeSelectListener typeItemSelectListener = new LiveTypeSelectListener(this);
        typeList.setOnItemSelectedListener(typeItemSelectListener);

        channelList.setOnItemClickListener(new ItemClickListener(this));

        channelList.setOnItemSelectedListener(new CategoryItemSelectedListener(this));

        RightKeyListener rightKeyListener = new RightKeyListener(ChannelPopupWindow.this);
        typeList.setOnKeyListener(rightKeyListener);

        LeftKeyListener channelListKeyListener = new LeftKeyListener(ChannelPopupWindow.this);
        epgRecyclerView.setOnKeyListener(channelListKeyListener);

        ChannelKeyListener channelKeyListener = new ChannelKeyListener(ChannelPopupWindow.this);
        channelList.setOnKeyListener(channelKeyListener);

        TouchListener touchListener = new TouchListener(this);
        typeList.setOnTouchListener(touchListener);
        channelList.setOnTouchListener(touchListener);

        // One focus listener serves both lists.
        SearchFocusChangeListener searchFocusChangeListener = new SearchFocusChangeListener(this);

        typeList.setOnFocusChangeListener(searchFocusChangeListener);
        channelList.setOnFocusChangeListener(searchFocusChangeListener);


        setContentView(contentView);
    }

    public static void showChannelInfo(ChannelPopupWindow window) {
        // The info panel is revealed only for a LiveChannelInfo row with a non-empty tId array,
        // and only when hideEpg is false. The early return also skips moving focus to the channel
        // list.
        Object selectedItem = window.channelList.getSelectedItem();
        LiveChannelInfo info = null;
        if (selectedItem instanceof LiveChannelInfo) {
            info = (LiveChannelInfo) selectedItem;
        }
        if (info == null || info.gettId() == null || info.gettId().length == 0) {
            return;
        }
        if (!window.hideEpg) {
            window.channelInfoLayout.setVisibility(View.VISIBLE);
        }
        window.channelList.requestFocus();
    }

    public static void onTypeSelected(ChannelPopupWindow window, LiveTypeInfo typeInfo) {
        // The info panel is hidden first, so a type change never leaves stale channel info on
        // screen.
        window.channelInfoLayout.setVisibility(View.INVISIBLE);
        if (typeInfo == null) {
            return;
        }
        // The dialog is built once, using the first type passed in; later calls reuse it and hand
        // over the target type through its tag.
        if (window.passwordDialog == null) {
            window.passwordDialog = LivePlayer.createPasswordDialog(window.context, typeInfo, new PasswordDialogCallback(window));
            window.passwordDialog.setOnCancelListener(new DialogCancelListener(window));
            window.passwordDialog.setOnShowListener(new ShowDialogListener(window));
        }

        // Assumes types is non-empty, since selectedTypeIndex is used unchecked. Re-selecting the
        // current type never asks for a password.
        boolean otherType = !window.types.get(window.selectedTypeIndex).gettId().equals(typeInfo.gettId());
        if (otherType && !TextUtils.isEmpty(typeInfo.getPassword())) {
            EditText input = window.passwordDialog.getInputView();
            window.passwordDialog.tag = typeInfo;
            if (input != null) {
                input.setText("");
                input.requestFocus();
            }
            if (window.callback != null) {
                PlayerWrapper playerCallback = (PlayerWrapper) window.callback;
                // a protected type asks for its password unless the player has already unlocked it
                if (typeInfo.gettId() == null || !playerCallback.player.unlockedTids.contains(typeInfo.gettId())) {
                    // Auto-hide is cancelled so the popup stays open while the user types; this
                    // method returns without selecting the type.
                    window.cancelHide();
                    window.passwordDialog.show();
                    return;
                }
            }
        }

        window.selectTypeInfo(typeInfo);
        if (window.callback == null) {
            return;
        }
        LivePlayer player = ((PlayerWrapper) window.callback).player;
        // Records the chosen type on the player and sets its firstPasswordCheck flag.
        player.currentType = typeInfo;
        player.firstPasswordCheck = true;
    }

    public void selectTypeById(String tid, int channelIndex, boolean requestFocus) {
        if (tid == null) {
            return;
        }
        // Stored selections are restored only when tid matches currentTid.
        boolean isCurrentType = tid.equals(currentTid);
        // Linear search by id. If nothing matches, the index and title keep their old values, but
        // the channel list still switches to tid.
        for (int i = 0; i < types.size(); i++) {
            LiveTypeInfo curItem = types.get(i);
            if (curItem.gettId().equals(tid)) {
                selectedTypeIndex = i;
                currentTypeNameView.setText(curItem.getTname());
                typeList.setSelection(i);
                break;
            }
        }

        // Adapter highlights and the saved channel position are restored only when returning to
        // the current type; for another type the list starts fresh.
        if (isCurrentType) {
            setListSelection(typeList, selectedTypeIndex);
        }

        channels = getChannels(tid);
        if (channels == null) {
            channels = emptyChannels;
        }

        // A new adapter is built on every call, so the list always shows the cached list for tid.
        ChannelListAdapter listAdapter = new ChannelListAdapter(context, channels);
        channelList.setAdapter(listAdapter);

        if (isCurrentType) {
            channelList.setSelection(selectedChannelIndex);
            if (requestFocus) {
                channelList.requestFocus();
            }
            setListSelection(channelList, selectedChannelIndex);
        }

        // channelIndex must be a valid position in channels; when channels is empty, loadEpgFor
        // returns before indexing.
        loadEpgFor(channelIndex);
    }


    private void loadData() {
        // 初始化列表数据
        types = epgRepo.listTypes(context);

        for (int i = 0; i < types.size(); i++) {
            LiveTypeInfo typeInfo = types.get(i);
            // Null entries and null ids are left out of the map, but their positions still count,
            // so stored indexes match positions in types.
            if (typeInfo == null || typeInfo.gettId() == null) continue;
            typeIndexById.put(typeInfo.gettId(), i);
        }

        if (!types.isEmpty()) {
            currentTypeNameView.setText(types.get(selectedTypeIndex).getTname());
        }
    }

    public final List<LiveChannelInfo> getChannels(String tid) {
        if (channelsByType == null) {
            channelsByType = new HashMap<String, List<LiveChannelInfo>>();

        }
        List<LiveChannelInfo> list = channelsByType.get(tid);
        if (list != null) {
            return list;
        }
        // A null result is stored, but it reads back as null, so the next call queries the
        // repository again.
        list = epgRepo.listChannels(tid);
        channelsByType.put(tid, list);
        return list;
    }

    public static class TypeChannels {

        public LiveTypeInfo type;

        public List<LiveChannelInfo> channels;

        public TypeChannels(LiveTypeInfo type, List<LiveChannelInfo> channel) {
            this.type = type;
            this.channels = channel;
        }

    }

    /**
     * Lists type names, colouring the row at selectedPosition with selectedColor and every other
     * row with normalColor.
     */
    public static class TypeAdapter extends SelectableAdapter {

        public Context context;

        public List<LiveTypeInfo> types;

        public ColorStateList selectedColor;
        public ColorStateList normalColor;

        public TypeAdapter(Context ctx, List<LiveTypeInfo> types) {
            context = ctx;
            this.types = types;

            // Both colours are resolved from theme attributes, using the theme-aware overload on
            // API 23 and above. If resolving fails, the exception is printed and the colours stay
            // null.
            try {
                Resources res = ctx.getResources();

                int selectedColorId, normalColorId;

                Resources.Theme theme = null;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    theme = ctx.getTheme();
                    selectedColorId = AppHelper.resolveThemeAttr(ctx, 2130968857);
                    normalColorId = AppHelper.resolveThemeAttr(ctx, 2130968858);

                    selectedColor = res.getColorStateList(selectedColorId, theme);
                    normalColor = res.getColorStateList(normalColorId, theme);
                } else {
                    selectedColor = res.getColorStateList(AppHelper.resolveThemeAttr(ctx, 2130968857));
                    normalColor = res.getColorStateList(AppHelper.resolveThemeAttr(ctx, 2130968858));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getCount() {
            return types.size();
        }

        @Override
        public Object getItem(int i) {
            return types.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getItemView(int position, View convertView, ViewGroup group) {

            // Views are reused, but text and colour are set on every bind; arrow visibility is
            // reset only when showListItemArrow is on.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(2131493016, null);
            }

            LiveTypeInfo info = types.get(position);

            TextView nameView = convertView.findViewById(2131297840);
            ImageView imageView = convertView.findViewById(2131296852);

            nameView.setText(info.getTname());

            boolean selected = (selectedPosition == position);

            nameView.setTextColor(selected ? selectedColor : normalColor);

            if (MainApp.showListItemArrow) {
                imageView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            }

            return convertView;
        }

        @Override
        public int getSelectorResId() {
            return 2131230933;
        }

        @Override
        public int getBackgroundResId() {
            return 2131230933;
        }
    }

    /**
     * Only adapters extending SelectableAdapter track a selected position; any other adapter is left
     * untouched.
     */
    public final void setListSelection(ListView listView, int position) {
        SelectableAdapter baseListAdapter = null;
        if (listView.getAdapter() instanceof SelectableAdapter) {
            baseListAdapter = (SelectableAdapter) listView.getAdapter();
        }
        if (baseListAdapter == null) {
            return;
        }
        baseListAdapter.setSelectedPosition(position);
    }

    @Override
    public boolean onFavoriteChanged(LiveChannelInfo item, boolean faved) {
        // Drops the cached "favorite_tid" list so the next getChannels call reloads it; the method
        // always returns false.
        if (channelsByType != null) channelsByType.remove("favorite_tid");
        return false;
    }

    public final void loadEpgFor(int index) {

        // No EPG is loaded when the feature is off or the selected type has no channels.
        if (!MainApp.epgEnabled || channels.size() == 0) {
            return;
        }

        LiveChannelInfo info = channels.get(index);
        if (info == null) {
            return;
        }

        int videoId = info.getvId();
        // A repeated request for the same channel, for example a re-bind of the same row, is
        // skipped.
        if (videoId == currentVideoId) {
            return;
        }

        currentVideoId = videoId;
        // For example, vId 1203 gives the cache key "1203".
        currentVidKey = String.valueOf(videoId);

        if (epgCache.get(currentVidKey) != null) {
            showEpg(epgCache.get(currentVidKey));
            return;
        }

        // A negative vId never starts a load, although currentVideoId has already been updated to
        // it.
        if (!MainApp.epgEnabled || currentVideoId < 0) return;


        if (epgCache.get(currentVidKey) == null) {
            new EpgDayLoadTask(this).execute();
        }

    }

    @Override
    public void onClick(View v) {
        // Settings and login buttons are matched by view id, and the favourite button by
        // reference.
        int id = v.getId();
        if (id == 2131296795) {
            SettingFragmentActivity.start(context, 0);
        } else if (id == 2131296794) {
            // The flag is set before the login screen starts.
            MainApp.loginFromPopup = true;
            SettingFragmentActivity.startLogin(context);
        } else if (v == favoriteButton) {
            Intent intent = new Intent();
            intent.setClass(context, EPGMainActivity.class);
            context.startActivity(intent);
        }
    }

    public final void showEpg(List<EpgItemInfo> epgItems) {
        // A null or empty list shows the empty view instead of the recycler.
        if (epgItems == null || epgItems.size() == 0) {
            epgRecyclerView.setVisibility(View.GONE);
            emptyEpgView.setVisibility(View.VISIBLE);
            return;
        }

        emptyEpgView.setVisibility(View.GONE);
        epgRecyclerView.setVisibility(View.VISIBLE);

        EpgInfoListAdapter adapter = new EpgInfoListAdapter(epgItems);
        epgRecyclerView.setAdapter(adapter);

    }

    /**
     * Returns "" rather than throwing when types is missing or the index is out of range; it can
     * still return a null id.
     */
    public String getCurrentTypeId() {
        if (types == null) {
            return "";
        }

        if (selectedTypeIndex < 0 || selectedTypeIndex >= types.size()) {
            return "";
        }

        return types.get(selectedTypeIndex).gettId();
    }

    public void scheduleHide() {
        // Unlike the show methods, this does not remove an earlier post, so two calls leave two
        // pending hides; cancelHide removes all of them.
        handler.postDelayed(hideRunnable, hideDelayMillis);
    }

    public void cancelHide() {
        handler.removeCallbacks(hideRunnable);
    }


    @Override
    public void showAsDropDown(View anchor, int xoffset, int yoffset) {
        super.showAsDropDown(anchor, xoffset, yoffset);

        // Removing and then posting restarts the timer, so the popup closes hideDelayMillis after
        // the latest show.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, hideDelayMillis);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        update();


        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, hideDelayMillis);
    }

    public final void selectTypeInfo(LiveTypeInfo typeInfo) {
        currentTypeNameView.setText(typeInfo.getTname());
        // Always starts at channel 0 and does not request focus, then restarts the auto-hide
        // timer.
        ChannelPopupWindow.this.selectTypeById(typeInfo.gettId(), 0, false);
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, hideDelayMillis);
    }

    @Override
    public void dismiss() {
        // The timer is cancelled first so hideRunnable cannot call dismiss again. The EPG panel is
        // hidden with its exit animation before the window closes.
        handler.removeCallbacks(hideRunnable);
        epgContainer.setVisibility(View.INVISIBLE);
        epgContainer.startAnimation(AnimationUtils.loadAnimation(context, 2130772017));
        super.dismiss();
    }

}
