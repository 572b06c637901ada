package unnamed;

import org.xml.sax.ContentHandler;

/**
 * Holds a SAX handler object of type {@link ContentHandler}.
 */
public class SaxHandlerHolder {

  public SaxHandlerHolder() {
  }

  public SaxHandlerHolder(ContentHandler value) {
    handler = value;
  }

  /**
   * Public and mutable; null when built with the no-argument constructor.
   */
  public ContentHandler handler;
}
