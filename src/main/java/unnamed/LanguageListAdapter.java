/*
 * Shows language names in a list and, on a click, applies the chosen language and moves to the
 * next screen. getView binds each row's LanguageItem into a ViewHolder stored as the view's tag,
 * and the shared click listener reads it back from that tag. A click sets, applies and saves
 * MainApp.langTag. It then starts HomeActivity when the activation bean is valid, or
 * SettingFragmentActivity otherwise, and finishes the current activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.activity.HomeActivity;
import android.media.ViviTV.activity.LanguageSelectActivity;
import android.media.ViviTV.activity.SettingFragmentActivity;
import android.media.ViviTV.model.LanguageItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LanguageListAdapter extends BaseAdapter {

	/**
	 * The constructor replaces this with the caller's list, which getCount and getView read
	 * directly.
	 */
	public List<LanguageItem> items = new ArrayList<LanguageItem>();
	public Context context;
	
	public interface SelectionListener {

	}

	/**
	 * When set, it must be a LanguageSelectActivity, because onClick casts it; while it is null,
	 * clicks do nothing.
	 */
	public SelectionListener listener;

	public LanguageListAdapter(Context context,List<LanguageItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// The context must be an Activity, because its LayoutInflater is used.
			convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.language_list_item, parent, false);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.nameView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Clicks are handled on each row, because isEnabled returns false and the list's own item
		// clicks therefore don't fire.
		convertView.setOnClickListener(itemClickListener);
		holder.nameView.setText(items.get(position).getName());
		// The item is rebound on every call so that a recycled view's holder points at the row the
		// view now shows.
		holder.languageItem = items.get(position);
		return convertView;
	}

	public View.OnClickListener itemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			ViewHolder holder = null;
			if (v.getTag() instanceof ViewHolder) {
				holder = (ViewHolder) v.getTag();
			}
			
			if(holder != null ){
				LanguageItem item = holder.languageItem;
				if(item != null){
					if(listener != null){
						LanguageSelectActivity activity = (LanguageSelectActivity) listener;
						MainApp.langTag = item.getLangEnum().id;
						MainApp.applyLanguage(MainApp.langTag);
						MainApp.saveIntPreference("langTag", MainApp.langTag);
			            
			            boolean isFirst = AppHelper.isActiveBeanValid(MainApp.activeBean);

						Intent intent = null;
						// A valid activation leads to HomeActivity, otherwise
						// SettingFragmentActivity. launchHome records which one was chosen.
						if(isFirst){
							intent = new Intent(activity, HomeActivity.class);
						} else {
							intent = new Intent(activity, SettingFragmentActivity.class);
						}
						MainApp.launchHome = isFirst;
						intent.putExtra("needToHome",true);
                        activity.startActivity(intent);
                        activity.finish();

					}
				}
			}
		}
	};
	
	public static class ViewHolder{
		public LanguageItem languageItem;
		public TextView nameView;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

}
