/*
 * Turns a server reply holding code, msg and data into fields, with negative codes marking
 * failures detected on the client side. The Response constructor checks the HTTP status first,
 * while the String constructor parses a body that was already read. isSuccess is true only when
 * the server code is 0. getMessage, getData and getRawBody return empty strings in place of null.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;

import okhttp3.Response;
import org.json.JSONObject;

/**
 * Http 操作结果（已经过服务器返回数据处理）
 */
public class HttpResult {

	public JSONObject json;

	/**
	 * 服务器返回的代码
	 */
	public int code = -9001;

	/**
	 * 原始返回文本
	 */
	public String rawBody = "";

	/**
	 * 服务器定义的提示信息
	 */
	public String message = "";

	/**
	 * 服务器定义的数据信息
	 */
	public String data;

        /**
        * Request Status
        */
        public int status = -1;

	/**
	 * 原始返回数据处理
	 */
        public HttpResult(Response res, String rawBody) {

		try {
		    this.status = res.code();
		    
		    if (!res.isSuccessful()) {
			    // A failed HTTP status maps to -9000 minus the status, so 404 gives -9404; rawBody
			    // then stays empty and status keeps the HTTP code.
			    code = -9000 - res.code();
		    	
			    return;
		}

		this.rawBody = rawBody;

			JSONObject jsonObj = new JSONObject(this.rawBody);

			// A body without an integer code field throws here and ends as -9002, the same as a
			// body that is not JSON.
			code = jsonObj.getInt("code");
			message = jsonObj.has("msg") ? jsonObj.getString("msg") : "";
			data = jsonObj.has("data") ? jsonObj.getString("data") : "";
		} catch (Exception e) {
			code = -9002;
		}
	}

	public HttpResult(int errorCode) {
		this.code = errorCode;
	}

	public HttpResult(String rawBody) {
		if (TextUtils.isEmpty(rawBody)) {
			// An empty body gets -9004 and status stays -1. A parsed body sets status to 200
			// without any HTTP response, even if reading code then fails.
			this.code = -9004;
			return;
		}
		try {
			this.rawBody = rawBody;
            JSONObject jsonObj = new JSONObject(this.rawBody);
            this.status = 200;

            code = jsonObj.getInt("code");
            message = jsonObj.has("msg") ? jsonObj.getString("msg") : "";
            data = jsonObj.has("data") ? jsonObj.getString("data") : "";
        } catch (Exception e) {
            code = -9002;
        }
    }

    /**
     * 获取http方式返回的捕获异常返回原数据,可以为null
     */
    public String getDataSafe() {
        try {
            return getData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getMessage() {
        if (TextUtils.isEmpty(message)) {
            return "";
        }

        return message;
    }

	/**
	 * 返回不为null的字符串
	 */
	public String getData() {
		return (data == null) ? "" : data;
	}

	/**
	 * @return 返回原始数据，不为null.注意做好异常处理.
	 */
	public String getRawBody() {
		return (rawBody == null) ? "" : rawBody;
	}

	public final boolean isSuccess() {
		return code == 0;
	}

    public HttpResult parseJson(String jsonStr) {
        try{
            json = new JSONObject(jsonStr);
        }
        catch(Throwable e){
        }
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("HttpResult [cookies=");
        sb.append(Arrays.toString((Object[]) null));
        sb.append(", statusCode=");
        sb.append(code);
        sb.append("]");

        return sb.toString();
    }
}
