/*
 * An ActionRouter that also exposes a source URL.
 */
package unnamed;

public interface UrlSource extends ActionRouter{
    String getSourceUrl();
}
