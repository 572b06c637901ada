/*
 * Shows live channel types in one list and the channels of the chosen type in another, both read
 * from the LiveDataHelper instance. onViewCreated loads the types, maps each tid to its position
 * in typeIndexMap and attaches the click listeners. selectTypeById highlights the matching type
 * and rebuilds the channel adapter for it. currentTid and currentChannelIndex mark the current
 * channel: that channel is scrolled to and highlighted only when the chosen type matches
 * currentTid. If currentTid is set before the view is created, onViewCreated opens that type with
 * focus.
 */
package android.media.ViviTV.fragmens;

import android.media.ViviTV.model.persistent.LiveChannelInfo;
import android.media.ViviTV.model.persistent.LiveTypeInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ChannelItemClickListener;
import unnamed.ChannelListAdapter;
import unnamed.CustomDialog;
import unnamed.LiveDataHelper;
import unnamed.LiveTypeAdapter;
import unnamed.SelectableAdapter;
import unnamed.TypeItemClickListener;

public class ChannelListFragment extends Fragment {
   public TextView typeNameView;
   public static final int defaultIndex = 0;
   public ListView typeListView;
   public ListView channelListView;
   public List<LiveTypeInfo> typeList;
   public int typeIndex = 0;
   public LiveDataHelper dataManager;
   public List<LiveChannelInfo> channelList;
   public HashMap<String, Integer> typeIndexMap = new HashMap<>();
   public CustomDialog selectionHelper;
   public List<LiveChannelInfo> emptyChannels = new ArrayList<>(0);
   public View rootView;
   public int currentChannelIndex;
   public String currentTid;
   public ChannelListFragment.ChannelSelectionListener channelSelectionListener;

   /**
    * Only an adapter implementing SelectableAdapter gets the highlight. Any other adapter is left
    * as it is.
    */
   public final void highlightItem(ListView listView, int position) {
      SelectableAdapter selectableAdapter;
      if (listView.getAdapter() instanceof SelectableAdapter) {
         selectableAdapter = (SelectableAdapter)listView.getAdapter();
      } else {
         selectableAdapter = null;
      }

      if (selectableAdapter != null) {
         selectableAdapter.setSelectedPosition(position);
      }

   }

   /**
    * Passing false keeps focus where it is, so the channel list is not focused.
    */
   public final void onTypeSelected(LiveTypeInfo typeInfo) {
      this.typeNameView.setText(typeInfo.getTname());
      this.selectTypeById(typeInfo.gettId(), false);
   }

   @Override
   public void onCreate(@Nullable Bundle bundle) {
      super.onCreate(bundle);
      this.dataManager = LiveDataHelper.getInstance(this.getActivity());
   }

   @Override
   @Nullable
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
      // Inflated with no parent. onViewCreated then looks up the child views on rootView.
      this.rootView = inflater.inflate(2131493027, null);
      return this.rootView;
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
      this.typeListView = (ListView)this.rootView.findViewById(2131297115);
      this.channelListView = (ListView)this.rootView.findViewById(2131297117);
      this.typeNameView = (TextView)this.rootView.findViewById(2131297766);
      RelativeLayout emptyLayout = (RelativeLayout)this.rootView.findViewById(2131297395);
      this.channelListView.setEmptyView(emptyLayout);
      this.typeList = this.dataManager.listTypes(this.getActivity());

      // Null entries and entries with a null tid are left out of the map, so they cannot be found
      // by tid there.
      for(int index = 0; index < this.typeList.size(); ++index) {
         LiveTypeInfo typeInfo = this.typeList.get(index);
         if (typeInfo != null && typeInfo.gettId() != null) {
            this.typeIndexMap.put(typeInfo.gettId(), index);
         }
      }

      List<LiveTypeInfo> types = this.typeList;
      // The header is set only when typeIndex falls inside the loaded list.
      if (types != null && this.typeIndex < types.size()) {
         this.typeNameView.setText(types.get(this.typeIndex).getTname());
      }

      LiveTypeAdapter typeAdapter = new LiveTypeAdapter(this.getActivity(), this.typeList);
      this.typeListView.setAdapter(typeAdapter);
      TypeItemClickListener typeClickListener = new TypeItemClickListener(this);
      this.typeListView.setOnItemClickListener(typeClickListener);
      ChannelItemClickListener channelClickListener = new ChannelItemClickListener(this);
      this.channelListView.setOnItemClickListener(channelClickListener);
      // Restores the current type with focus only when a tid is known and the channel index is not
      // negative.
      if (!TextUtils.isEmpty(this.currentTid) && this.currentChannelIndex >= 0) {
         this.selectTypeById(this.currentTid, true);
      }

   }

   /**
    * Returns early until the list views have been looked up. tid must not be null, since equals is
    * called on it. If no type matches, typeIndex and the header keep their old values, but the
    * channel list is still rebuilt for tid.
    */
   public void selectTypeById(String tid, boolean requestFocus) {
      if (this.channelListView == null) {
         return;
      }

      boolean isCurrentType = tid.equals(this.currentTid);

      for(int index = 0; index < this.typeList.size(); ++index) {
         LiveTypeInfo typeInfo = this.typeList.get(index);
         if (typeInfo.isTidEqualsWith(tid)) {
            this.typeIndex = index;
            this.typeNameView.setText(typeInfo.getTname());
            this.highlightItem(this.typeListView, index);
            break;
         }
      }

      // For the current type, the adapter's selectedPosition is synced directly, and a redraw is
      // requested only when it differs.
      if (isCurrentType) {
         LiveTypeAdapter typeAdapter;
         if (this.typeListView.getAdapter() instanceof LiveTypeAdapter) {
            typeAdapter = (LiveTypeAdapter)this.typeListView.getAdapter();
         } else {
            typeAdapter = null;
         }

         if (typeAdapter != null && typeAdapter.selectedPosition != this.typeIndex) {
            typeAdapter.selectedPosition = this.typeIndex;
            typeAdapter.notifyDataSetChanged();
         }
      }

      this.channelList = this.dataManager.listChannels(tid);
      // A null result is swapped for the shared empty list, so the adapter is never given null.
      if (this.channelList == null) {
         this.channelList = this.emptyChannels;
      }

      ChannelListAdapter channelAdapter = new ChannelListAdapter(this.getActivity(), this.channelList);
      this.channelListView.setAdapter(channelAdapter);
      // Scroll, focus and highlight all use currentChannelIndex, so they apply only to the type
      // that index belongs to.
      if (isCurrentType) {
         this.channelListView.setSelection(this.currentChannelIndex);
         if (requestFocus) {
            this.channelListView.requestFocus();
         }

         this.highlightItem(this.channelListView, this.currentChannelIndex);
      }

   }

   public interface ChannelSelectionListener {
   }
}
