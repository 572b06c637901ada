/*
 * Loads one page of the user's orders in the background for the portrait purchase list.
 * doInBackground sends the stored session and user ids, page size 10 and the activity's pageIndex
 * to GetOrderList.aspx, parses List with Gson and fills activity.orders. onPostExecute dismisses
 * the loading dialog, then shows the empty view, creates the adapter, or refreshes it. A failed
 * request or a Status other than "1" shows the login error toast.
 */
package unnamed;

import android.media.ViviTV.R;
import android.media.ViviTV.activity.PurchaseListActivityPortrait;
import android.os.AsyncTask;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderListLoadTask extends AsyncTask<Void, Void, Boolean> {
	public final PurchaseListActivityPortrait activity;

	public OrderListLoadTask(PurchaseListActivityPortrait activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Boolean doInBackground(Void... params) {
		boolean isOk = false;
		try {
			List<Pair<String, String>> dataList = new ArrayList<Pair<String, String>>();
			String fSessionId = ConfigStore.getPreference(activity, "sessionId");
			String fUserId = ConfigStore.getPreference(activity, "userId");
			dataList.add(new Pair<String, String>("loginsessionid", fSessionId));
			dataList.add(new Pair<String, String>("userid", fUserId));
			dataList.add(new Pair<String, String>("targettype",""));
			dataList.add(new Pair<String, String>("pagesize","10"));
			// This task reads pageIndex but never changes it.
			int pageIndex = activity.pageIndex;
			dataList.add(new Pair<String, String>("pagenum",String.valueOf(pageIndex)));
			HttpResult response = HttpHelper.getWithParams(ServerConfig.getMobileWebUrl() + "GetOrderList.aspx",dataList);
			JSONObject jobject = new JSONObject(response.getData());
			// A Status other than "1" leaves isOk false, the same result as a network or parse
			// exception.
			if ("1".equals(jobject.getString("Status"))) {
				// when loading more pages the existing orders are kept
				if(activity.isLoadMore){
					// The flag is cleared after one use, so the next load replaces the list unless
					// it is set again.
					activity.isLoadMore = false;
				}else{
					activity.orders.clear();
				}
				JSONArray orderList = jobject.getJSONArray("List");
				Gson gson = new Gson();
				// Gson builds the list from the type that OrderListTypeToken's getType returns,
				// and the items are appended without a type check.
				List orderItems = gson.fromJson(orderList.toString(), new OrderListTypeToken(this).getType());
				activity.orders.addAll(orderItems);
				isOk = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isOk;
	}

	@Override
	public void onPostExecute(Boolean result) {
		LoadingDialog3.dismissLoading();
		// A null result is treated like a failure and shows the error toast.
		if (result != null && result) {
			if (activity.orders.size() == 0){
				activity.emptyView.setVisibility(View.VISIBLE);
			}else{
				activity.emptyView.setVisibility(View.GONE);
				// The adapter is created once; later loads point it at the orders list and notify
				// it to redraw.
				if(activity.adapter == null){
					activity.adapter = new PurchaseListAdapter(activity, activity.orders);
					activity.binding.listView.setAdapter(activity.adapter);
				}else{
					activity.adapter.purchases = activity.orders;
					activity.adapter.notifyDataSetChanged();
				}
			}
		}else{
			Toast.makeText(activity, activity.getString(R.string.login_error_message), Toast.LENGTH_SHORT).show();
		}
	}
}
