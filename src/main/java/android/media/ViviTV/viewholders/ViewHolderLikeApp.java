package android.media.ViviTV.viewholders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.model.HomeItemInfo;
import android.media.ViviTV.model.persistent.AppEntryInfo;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

import unnamed.AppEntryHelper;
import unnamed.AppItemListener;
import unnamed.FloatingAdLayoutHelper;
import unnamed.ReceiverCallback;
import unnamed.SaveAppEntryTask;

public class ViewHolderLikeApp extends BaseHomeRecyclerViewHolder implements AppItemListener {

    public HomeItemInfo currentInfo;

    public TextView nameView;
    public ImageView iconView;
    public ImageView badgeView;

    public String pkgName;

    public ViewHolderLikeApp(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.img_app_icon);
        nameView = itemView.findViewById(R.id.tv_app_name);
        badgeView = itemView.findViewById(R.id.img_badge);
        // The badge starts hidden and is shown only for an empty custom slot.
        badgeView.setVisibility(View.INVISIBLE);

        // Marquee text scrolls only while the TextView is selected or focused, so the name is made
        // focusable; a limit of -1 repeats forever.
        if (MainApp.enableMarquee) {
            nameView.setFocusable(true);
            nameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            nameView.setFocusableInTouchMode(true);
            nameView.setMarqueeRepeatLimit(-1);
        }


        if (MainApp.useLikeAppIconMargin) {
            int padding = iconView.getContext().getResources().getDimensionPixelOffset(R.dimen.padding_like_app);
            // The cast requires the icon's parent to be a RelativeLayout; margins are applied only
            // on the left and right.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
            lp.setMargins(padding, 0, padding, 0);
            iconView.setLayoutParams(lp);
        }


    }

    @Override
    public void bindData(HomeItemInfo data) {

        currentInfo = data;
        setupImageView(iconView);


        String operation = data.getOperation();
        boolean isCustomAppEntry = operation != null && operation.startsWith("ott://customAppEntry");



        if (isCustomAppEntry) {
            Context context = iconView.getContext();

            if (!TextUtils.isEmpty(data.getOperation())) {
                String entryId = AppEntryHelper.parseEntryId(data.getOperation());
                if (!TextUtils.isEmpty(entryId)) {
                    // The same receiver object is reused across binds, so it is unregistered
                    // before it is registered again; otherwise the old slot's action would stay
                    // registered next to the new one.
                    if (installReceiver != null) {
                        try {
                            LocalBroadcastManager.getInstance(context).unregisterReceiver(installReceiver);
                        } catch (Exception e) {
                        }
                    }
                    try {
                        String actionResult = AppEntryHelper.buildResultAction(entryId);
                        IntentFilter filter = new IntentFilter();
                        filter.addAction(actionResult);
                        LocalBroadcastManager.getInstance(context).registerReceiver(installReceiver, filter);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            bindAppEntry(data, false);

        } else {
            // Clearing pkgName makes installReceiver ignore any broadcast that still reaches this
            // recycled holder.
            pkgName = null;
            badgeView.setVisibility(View.INVISIBLE);
            if (installReceiver != null) {
                try {
                    LocalBroadcastManager.getInstance(iconView.getContext()).unregisterReceiver(installReceiver);
                } catch (Exception e) {
                }
            }

            try {
                bindGenericInfo(data);
            }catch (Exception e){
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(data.getTitle())) {
                // Html.fromHtml renders markup in the title; an empty title clears text left from
                // a previous item.
                nameView.setText(
                        Html.fromHtml(data.getTitle())
                );
            } else {
                nameView.setText("");
            }


        }


    }


    public final void bindAppEntry(HomeItemInfo data, boolean forceNoCache) {
        if (data == null) return;

        String entryId = AppEntryHelper.parseEntryId(data.getOperation());
        // pkgName holds the entry id, and installReceiver matches broadcast actions against it.
        pkgName = entryId;


        // An unknown id marks an empty slot, shown with the add icon, the add-item label and the
        // visible badge.
        boolean appExists = AppEntryHelper.isAppEntry(entryId);
        if (!appExists) {
            iconView.setImageResource(R.drawable.logo_add);
            nameView.setText(R.string.add_item_name);

            badgeView.setVisibility(View.VISIBLE);

        } else {
            badgeView.setVisibility(View.INVISIBLE);

            AppEntryInfo entry = AppEntryHelper.getAppEntry(entryId);
            if (entry != null && !TextUtils.isEmpty(entry.getIconPath())) {

                Picasso p = Picasso.with(iconView.getContext());
                // The icon is a local file path, turned into a file URI for Picasso.
                File file = new File(entry.getIconPath());
                Uri uri = Uri.fromFile(file);
                RequestCreator card = p.load(uri);

                card.tag("android.media.ViviTV.viewholders.BaseHomeRecyclerViewHolder");
                card.placeholder(R.drawable.live_channel_placeholder);
                // NO_CACHE skips Picasso's memory cache, so an icon file replaced at the same path
                // is read again; bindData passes false.
                if (forceNoCache) {
                    card.memoryPolicy(MemoryPolicy.NO_CACHE);
                }

                card.into(iconView, null);

                nameView.setText(entry.getName());

            } else {
                // An entry without an icon path still shows the add-item label.
                iconView.setImageResource(R.drawable.live_channel_placeholder);
                nameView.setText(R.string.add_item_name);
            }
        }

    }




    public final void bindGenericInfo(HomeItemInfo data) {

        iconView.setBackgroundColor(Color.TRANSPARENT);
        // This follows the image tile's order: reset the recycled view, load the URL, then set a
        // rounded background color; bindData catches a bad color string.
        iconView.setImageResource(R.drawable.rounded_corner_blue_small);

        if (!TextUtils.isEmpty(data.getImageUrl())) {
            RequestCreator card = Picasso.with(iconView.getContext())
                    .load(data.getImageUrl());
            card.tag("android.media.ViviTV.viewholders.BaseHomeRecyclerViewHolder");
            card.placeholder(R.drawable.live_channel_placeholder);
            card.into(iconView, null);
        }

        if (!TextUtils.isEmpty(data.getBackgroundColor())){
            Drawable background = FloatingAdLayoutHelper.createRoundedBackground(
                    Color.parseColor(data.getBackgroundColor()), 6
            );
            iconView.setBackground(background);
        }

        if (TextUtils.isEmpty(data.getImageUrl()) && TextUtils.isEmpty(data.getBackgroundColor())){
            iconView.setImageResource(R.drawable.live_channel_placeholder);
        }

    }


    @Override
    public void onStatusChanged(int status) {

    }

    @Override
    public void onResult(View view, int resultCode) {
        // Result code 11 leaves the receiver registered; any other code unregisters it, so later
        // broadcasts for this slot are ignored until the next bind.
        if (resultCode == 11 ) return;
        Context context = view.getContext();
        if (installReceiver != null){
            try {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(installReceiver);
            }catch (Exception e){}
        }
    }

    @Override
    public void refresh(boolean instant) {

    }

    @Override
    public boolean moveFocus(boolean smoothScroll) {
        return false;
    }




    // watch installReceiver
    public BroadcastReceiver installReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions are matched by suffix against the current entry id, so a holder recycled to
            // another slot or to a plain item drops broadcasts meant for its old slot.
            if (pkgName == null || !intent.getAction().endsWith(pkgName)){
                return;
            }
            String icon = intent.getStringExtra("pkgName");
            boolean isDelete = intent.getBooleanExtra("is_delete", false);

            // A save needs a non-empty pkgName extra, passed on as icon; a delete goes ahead
            // without it.
            if (!isDelete && TextUtils.isEmpty(icon)){
                return;
            }

            String entryId = pkgName;
            ReceiverCallback callback = new ReceiverCallback(ViewHolderLikeApp.this);
            if (!TextUtils.isEmpty(entryId)) {
                // The save or delete runs on MainApp's shared background executor and reports
                // through a ReceiverCallback built on this holder.
                new SaveAppEntryTask(entryId, isDelete, context, icon, callback)
                        .executeOnExecutor(MainApp.backgroundExecutor, new Void[0]);
            }

        }
    };


}
