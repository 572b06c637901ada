/*
 * Runs one HTTP request off the main thread and delivers the parsed result on the main thread,
 * with a loading dialog shown meanwhile. doInBackground picks POST or GET and turns failures into
 * errorCode and errorMessage. It lets the subclass parse the data through parseResponse, falling
 * back to JsonUtils with resultClass. onPostExecute closes the dialog, then either toasts an error
 * or passes the result to onResult. Nothing is shown if the Activity is finishing or destroyed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;

public abstract class BaseRequestTask<ResultType> extends AsyncTask<Void, Integer, ResultType> {
	
	public abstract void onResult(ResultType resultType);
	/**
	 * @return Pair(handled, result); when not handled, the data is parsed as resultClass.
	 */
	public abstract Pair<Boolean, ResultType> parseResponse(String rawBody, String data) throws JSONException;
	
	public List<Pair<String, String>> params;
	
	public String url;
	public int errorCode;
	public String errorMessage;
	
	public HttpMethod method;
	
	public LoadingDialog progressDialog;
	
	public Context context;
	
	public Class<?> resultClass;
	
	public BaseRequestTask(Context context, String url, HttpMethod method, List<Pair<String, String>> params, 
			Class<?> resultClass) {
		this.context = context;
		this.url = url;
		this.method = method;
		this.params = params;
		this.resultClass = resultClass;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public ResultType doInBackground(Void... voids) {
		HttpResult httpResult;
		ResultType result = null;
		
		try {
			if (method == HttpMethod.POST) {
				httpResult = HttpHelper.postForm(url, params);
			} else {
				httpResult = HttpHelper.getWithParams(url, params);
			}

			// A non-zero server code is copied along with the server message. Empty data becomes
			// -3001, and any exception during the request or parsing becomes -4001. Each of these
			// leaves the result null.
			if (!httpResult.isSuccess()) {
				errorCode = httpResult.code;
				errorMessage = httpResult.getMessage();
			} else if (TextUtils.isEmpty(httpResult.getData())) {
				errorCode = -3001;
			} else {
				Pair<Boolean, ResultType> pair = parseResponse(httpResult.getRawBody(), httpResult.getData());
				// When parseResponse reports that it handled the data, its second value is used as
				// is, even if null.
				if (pair.first) {
					result = pair.second;
				} else {
					result = (ResultType) JsonUtils.parseAs(httpResult.getData(), resultClass);
				}
			}
		} catch (Exception e) {
			errorCode = -4001;
		}

		return result;
	}

	@Override
	public void onPostExecute(ResultType resultType) {
		if (progressDialog != null) {
			try {
				progressDialog.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		boolean shouldCheck = true;
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (activity.isFinishing()) {
				shouldCheck = false;
			} else if (activity.isDestroyed()) {
				shouldCheck = false;
			}
		}
		if(!shouldCheck) {
			return;
		}
		
		if (errorMessage != null && errorMessage.length() > 0) {
			AppHelper.showImageToast(context, errorMessage, R.drawable.toast_icon_warning);
			return;
		}
		
		if (resultType == null) {
			String errorStr;
			
			// errorCode stays 0 only when the request succeeded but parsing gave null, for example
			// a handled parse returning null. That case shows the timeout text, while -3001 or
			// -4001 is formatted into the service-unavailable text.
			if (errorCode == 0) {
				errorStr = context.getString(R.string.format_http_request_timeout);
			} else {
				errorStr = String.format(Locale.CHINA, 
						context.getString(R.string.format_service_unavailable), errorCode);
			}
			AppHelper.showImageToast(context, errorStr, R.drawable.toast_icon_warning);
			return;
		}
		
		onResult(resultType);
	}

	@Override
	public void onPreExecute() {
		progressDialog = new LoadingDialog((context == null) ? MainApp.instance : context);
		progressDialog.show();
	}
	
	public enum HttpMethod {
		POST, GET
	}
	
}
