/*
 * An ExoPlayer HTTP data source factory. Each DefaultHttpDataSource it builds gets the stored user
 * agent, 8000 ms connect and read timeouts, cross-protocol redirects allowed, and the request
 * properties the base factory passes in.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import com.google.android.exoplayer2.upstream.HttpDataSource;

public final class UserAgentHttpDataSourceFactory extends HttpDataSource.BaseFactory
{
    public final boolean allowCrossProtocolRedirects;
    public final int connectTimeoutMs;
    public final int readTimeoutMs;
    public final String userAgent;

    public UserAgentHttpDataSourceFactory(String userAgent)
    {
        this.userAgent = userAgent;
        this.connectTimeoutMs = 8000;
        this.readTimeoutMs = 8000;
        this.allowCrossProtocolRedirects = true;
    }

    @Override
    public HttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties requestProperties)
    {
        // Builds a new source on every call. The request properties come from BaseFactory, so
        // properties set on the factory apply to every source it creates.
        return new DefaultHttpDataSource(
                userAgent,
                connectTimeoutMs,
                readTimeoutMs,
                allowCrossProtocolRedirects,
                requestProperties);
    }
}
