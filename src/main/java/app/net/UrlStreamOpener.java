/*
 * Opens a byte stream on the given URL through the implemented interface method; the caller owns
 * the returned stream and must close it, and a malformed URL or failed connection surfaces as
 * IOException.
 */
package app.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class UrlStreamOpener implements com.ironsource.sdk.utils.a.a {
    public static final UrlStreamOpener INSTANCE = new UrlStreamOpener();

    @Override // com.ironsource.sdk.utils.a.a
    public final InputStream a(String url) throws IOException {
        InputStream openStream = new URL(url).openStream();
        return openStream;

    }
}
