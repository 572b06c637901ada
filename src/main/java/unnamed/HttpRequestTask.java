package unnamed;

import android.content.Context;
import android.media.ViviTV.MainApp;
import android.os.AsyncTask;

/**
 * Fetches one URL off the UI thread and hands the body text to onResponse on the UI thread; a
 * request that throws gives its exception and a null body.
 */
public abstract class HttpRequestTask extends AsyncTask<String, Void, String> {

    public Context context;
    public Exception error;

    public abstract void onResponse(Exception e, String result);

    /**
     * Runs the request for url on MainApp.taskExecutor; context is kept for the response.
     */
    public void start(String url, Context context) {
        this.context = context;
        executeOnExecutor(MainApp.taskExecutor, url);
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            // The body as the server sent it; an HTTP failure gives "".
            return HttpHelper.getText(urls[0], false).getRawBody();
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        onResponse(error, result);
    }
}
