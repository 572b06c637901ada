/*
 * Background task that reports this device as online and reschedules the OnlineReporter's
 * runnables based on the outcome. doInBackground signs the app key, device id and the reporter's
 * time stamp with MD5, sends them as request parameters, stores any new server time stamp on the
 * reporter and keeps the server's error code. onPostExecute then cancels or re-posts
 * reporter.reportRunnable on reporter.handler.
 */
package unnamed;

import android.media.ViviTV.MainApp;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class OnLineReportTask extends AsyncTask<Void, Void, Boolean> {
	public final OnlineReporter reporter;
	public final boolean retryOnFail;
	public int errorCode;

	@Override
	public Boolean doInBackground(Void... params) {
		boolean result = false;
		try {
			String url = ServerConfig.getBaseUrl() + "report/ReportOnLine.aspx";
			ArrayList<Pair<String, String>> bodyList = new ArrayList<>();
			String deviceId = MainApp.instance.getDeviceIdentifier();
			// App key, device id, time stamp and a fixed suffix are joined without separators
			// before hashing.
			String sign = String.format(Locale.CHINA, "%s%s%sSIGN_SALT", MainApp.getAppKey(), deviceId, reporter.timeStamp);
			bodyList.add(new Pair("Sign", Md5Util.md5String(sign))); 
			bodyList.add(new Pair("DeviceID", deviceId));
			bodyList.add(new Pair("TimeStamp", reporter.timeStamp));
			HttpResult response = HttpHelper.getWithParams(url, bodyList);
			if (response.isSuccess()) {
				JSONObject rootObj = new JSONObject(response.getData());
				// Keep the server's time stamp for the next report
				if (rootObj.has("TimeStamp")) {
					try {
						String timeStamp = rootObj.getString("TimeStamp");
						if (!TextUtils.isEmpty(timeStamp)) {
							// An empty time stamp is ignored, so the previous one stays in use.
							reporter.timeStamp = timeStamp;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				errorCode = rootObj.getInt("ErrorCode"); 
				// Error codes 0 and 10 both count as success; any other code, a failed request or
				// an exception gives false.
				result = errorCode == 0 || errorCode == 10;
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void onPostExecute(Boolean isSuc) {
		if (isSuc) {
			// Success cancels pending reports; code 10 also shows a toast and posts a
			// ReportRetryRunnable after 5 s.
			reporter.handler.removeCallbacks(reporter.reportRunnable); 
			if (errorCode == 10) {
				Toast.makeText(MainApp.instance, 2131821395, Toast.LENGTH_SHORT).show();
				reporter.handler.postDelayed(new ReportRetryRunnable(reporter), 5000);
            }

		} else {  
			// Only a failed task created with retryOnFail false reschedules the report; one
			// created with true leaves scheduling alone.
			if (!retryOnFail) {
				reporter.handler.removeCallbacks(reporter.reportRunnable);
				//失败或者超时10秒 重新上报
				reporter.handler.postDelayed(reporter.reportRunnable, 10 * 1000);
				//失败或者超时20秒 重新上报
				reporter.handler.postDelayed(reporter.reportRunnable, 20 * 1000);
			}
		}
	}

	public OnLineReportTask(OnlineReporter reporter, boolean retryOnFail) {
		this.reporter = reporter;
		this.retryOnFail = retryOnFail;
	}
}
