/*
 * Loads the VIP package list off the UI thread and shows it in the purchase activity.
 * doInBackground requests GetVipPackageList with the current language id, parses the JSON with
 * Gson and stores the list on the activity. onPostExecute then either reports the failure and
 * closes the activity, or builds the horizontal adapter, wires the item listener and registers the
 * layout listener.
 */
package unnamed;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.PackagePurchaseActivity;
import android.media.ViviTV.adapters.PurchaseHorizontalAdapter;
import android.media.ViviTV.model.PurchaseInfo;
import android.os.AsyncTask;
import android.util.Pair;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PackageListLoadTask extends AsyncTask<Void, Void, List<PurchaseInfo>>
{

    public final PackagePurchaseActivity activity;

    public PackageListLoadTask(PackagePurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<PurchaseInfo> doInBackground(Void... voids) {
        // Stays null on any request or parse failure, and onPostExecute takes that null as the
        // failure signal.
        List<PurchaseInfo> r = null;
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("langid", String.valueOf(MainApp.langId)));
        try {
            HttpResult result = HttpHelper.getWithParams(ServerConfig.getMobileWebUrl() + "GetVipPackageList", params);

            Gson gson = new Gson();
            // Gson returns null for a null or empty body, so an empty response also takes the
            // failure path.
            List<PurchaseInfo> purchaseInfo = gson.fromJson(result.getData(), new PurchaseInfoListToken(this).getType());
            // This field is written on the background thread, before the result is handed to the
            // UI thread.
            activity.purchaseInfos = purchaseInfo;
            r = purchaseInfo;
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return r;
    }

    @Override
    public void onPostExecute(List<PurchaseInfo> purchaseInfos) {
        // On the UI thread, a null list ends the screen after a long toast instead of showing an
        // empty list.
        if (purchaseInfos == null) {
            Toast.makeText(activity, activity.getString(R.string.get_vip_buy_info_failed), Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }
        activity.purchaseAdapter = new PurchaseHorizontalAdapter(activity, purchaseInfos);
        activity.binding.packageList.setAdapter(activity.purchaseAdapter);
        // The listener is attached right after the adapter is created, so item events reach the
        // activity's itemListener.
        activity.purchaseAdapter.purchaseListener = activity.itemListener;
        //让窗口布局完成后执行
        activity.binding.packageList.getViewTreeObserver().addOnGlobalLayoutListener(activity.globalLayoutListener);
    }
}
