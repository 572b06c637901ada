package unnamed;

public abstract class XmlTransformerFactory {

    public abstract Po newTemplates(Source source);

    public abstract boolean hasFeature(String feature);

    public abstract void setErrorListener(Mo listener);

    public abstract void setAttribute(String name, Object value);

    public abstract void setURIResolver(Uo resolver);

    public abstract void reset();

    /**
     * Locates the implementation under the standard TransformerFactory name; lookup failures are
     * rethrown as To with the original cause.
     */
    public static XmlTransformerFactory create() {
        try {
            return (XmlTransformerFactory) DisplayUtil.findFactory("javax.xml.transform.TransformerFactory", null);
        } catch (FactoryLocator.WrappedError e) {
            throw new To(e.cause, e.getMessage());
        }
    }
}
