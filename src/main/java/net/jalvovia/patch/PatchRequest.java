/*
 * HTTP client request that carries an entity and reports its method as PATCH, so it can be
 * executed like the library's built-in POST and PUT requests.
 */
package net.jalvovia.patch;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

public final class PatchRequest extends HttpEntityEnclosingRequestBase
{
    public final static String METHOD_NAME = "PATCH";

    public PatchRequest()
    {
        super();
    }

    public PatchRequest(final String uri)
    {
        super();
        // URI.create throws IllegalArgumentException for a malformed string.
        setURI(URI.create(uri));
    }

    private PatchRequest(final URI uri)
    {
        super();
        setURI(uri);
    }

    @Override
    public final String getMethod()
    {
        return METHOD_NAME;
    }
}
