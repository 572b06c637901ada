/*
 * Filter option that FilterLayout can list and select. Gson fills filterId and filterName from
 * itemID and itemName. getConditionCode and getConditionTitle return those two values, and
 * isCurrentDefault reports the local isDefault flag.
 */
package android.media.ViviTV.model;

import android.media.view.FilterLayout;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FilterSelectModel implements Serializable , FilterLayout.ConditionItem, FilterLayout.SelectableItem {

	@SerializedName("itemID")
	public String filterId;
	@SerializedName("itemName")
	public String filterName;
	/**
	 * Not part of the JSON mapping by annotation; it is changed only through setDefault.
	 */
	private boolean isDefault = false;

	public FilterSelectModel(String filterId, String filterName) {
		this.filterId = filterId;
		this.filterName = filterName;
	}

	@Override
	public String getConditionCode() {
		return filterId;
	}

	@Override
	public String getConditionTitle() {
		return filterName;
	}

	@Override
	public boolean isCurrentDefault() {
		// Delegates to isDefault, so FilterLayout and direct callers read the same flag.
		return isDefault();
	}

	public boolean isDefault() {
		return isDefault;
	}

	public void setDefault(boolean aDefault) {
		isDefault = aDefault;
	}
}
