package unnamed;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Sink;

import java.io.IOException;
import java.net.ProtocolException;

/** Encodes HTTP requests and decodes HTTP responses. */
public interface HttpCodec {
  /** Returns a sink where the request body can be streamed. */
  Sink createRequestBody(Request request, long contentLength);

  /**
   * Can fail with RequestException, which callers must handle.
   */
  void writeRequestHeaders(Request r) throws IOException;

  void flush();

  void finishRequest();

  /** Read and return response headers. */
  Response.Builder readResponseHeaders(boolean expectContinue) throws ProtocolException, IOException;

  /** Returns a stream that reads the response body. */
  ResponseBody openResponseBody(Response response);

  void cancel();
}
