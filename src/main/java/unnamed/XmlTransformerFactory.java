/*
 * Defines an abstract transformer factory for compiling XSLT sources into templates and for
 * setting the error listener, URI resolver, attributes and features. The create method obtains an
 * implementation by looking up the standard TransformerFactory name through DisplayUtil.
 */
package unnamed;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.URIResolver;

public abstract class XmlTransformerFactory {

    public abstract Templates newTemplates(Source source);

    public abstract boolean hasFeature(String feature);

    public abstract void setErrorListener(ErrorListener listener);

    public abstract void setAttribute(String name, Object value);

    public abstract void setURIResolver(URIResolver resolver);

    public abstract void reset();

    /**
     * Locates the implementation under the standard TransformerFactory name; lookup failures are
     * rethrown as TransformerFactoryConfigurationError with the original cause.
     */
    public static XmlTransformerFactory create() {
        try {
            return (XmlTransformerFactory) DisplayUtil.findFactory("javax.xml.transform.TransformerFactory", null);
        } catch (ErrorHolder.WrappedError e) {
            // Keeping the wrapped cause lets callers see why the lookup failed, and the error type
            // matches the one the standard factory lookup throws.
            throw new TransformerFactoryConfigurationError(e.cause, e.getMessage());
        }
    }
}
