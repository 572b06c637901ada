/*
 * Describes a request target as a URL, held as either a string or a URL object with exactly one of
 * the two set, plus its headers. Equality, hashing and toString all use the text form of the URL
 * and the headers. As a result, a request built from a string equals one built from a URL with the
 * same text. resolvedUrl and tag are left out of all three.
 */
package unnamed;

import android.text.TextUtils;

import java.net.URL;

public class HttpRequest {
    public final URL url;
    public final String urlString;
    public final HeaderProvider headers;
    public URL resolvedUrl;
    public String tag;

    public HttpRequest(String url) {
        this(url, HeaderProvider.DEFAULT);
    }

    /**
     * Rejects a null or empty string and null headers; url stays null, so getUrlString returns the
     * string.
     */
    private HttpRequest(String url, HeaderProvider h) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException(StringUtils.concat("String url must not be empty or null: ", url));
        } else if (h == null) {
            throw new IllegalArgumentException("Headers must not be null");
        }
        this.urlString = url;
        this.url = null;
        this.headers = h;
    }

    public HttpRequest(URL url) {
        this(url, HeaderProvider.DEFAULT);
    }

    private HttpRequest(URL url, HeaderProvider h) {
        if (url == null) {
            throw new IllegalArgumentException("URL must not be null!");
        } else if (h == null) {
            throw new IllegalArgumentException("Headers must not be null");
        }
        this.url = url;
        this.urlString = null;
        this.headers = h;
    }

    public String getUrlString() {
        // A request built from a string returns that string unchanged; otherwise the URL's own
        // toString is used.
        return this.urlString != null ? this.urlString : this.url.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HttpRequest)) {
            return false;
        }
        HttpRequest other = (HttpRequest) o;
        return this.getUrlString().equals(other.getUrlString()) && this.headers.equals(other.headers);
    }

    @Override
    public int hashCode() {
        // Combines the same two parts that equals compares, so equal requests always get equal
        // hash codes.
        return this.getUrlString().hashCode() * 31 + this.headers.hashCode();
    }

    @Override
    public String toString() {
        return this.getUrlString() + "\n" + this.headers.toString();
    }

}
