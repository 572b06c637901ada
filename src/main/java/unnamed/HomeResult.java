package unnamed;

import android.media.ViviTV.model.HomePageInfo;

/**
 * The home page fetched at start: the server's code (or a client error code) and the page.
 */
public class HomeResult {
    public int code;
    public HomePageInfo homePageInfo;

    public HomeResult() {
    }

    public HomeResult(int code) {
        this.code = code;
    }
}
