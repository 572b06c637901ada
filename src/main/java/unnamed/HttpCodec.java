package unnamed;

import java.net.ProtocolException;

/** Encodes HTTP requests and decodes HTTP responses. */
public interface HttpCodec {
  /** Returns a sink where the request body can be streamed. */
  SessionOptions createRequestBody(Key request, long contentLength);

  /**
   * Can fail with RequestException, which callers must handle.
   */
  void writeRequestHeaders(Key r) throws RequestException;

  void flush();

  void finishRequest();

  /** Read and return response headers. */
  Response.HttpBuffer readResponseHeaders(boolean expectContinue) throws ProtocolException, ResponseException;

  /** Returns a stream that reads the response body. */
  ResponseBody openResponseBody(Response response);

  void cancel();
}
