// Stand-in for the web sites that the app reads, which can't be reached here: a Robolectric shadow
// of the HTTP client's execute, registered in robolectric.properties, that answers each request
// with the bytes of the file <sites folder>/<host><path>; a path that ends in / names index.html in
// that folder. The sites folder is the system property sites.folder, stubs/sites by default. A
// missing file fails as an unreachable site does, with an IOException.
package host;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;

import org.apache.http.HttpVersion;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.protocol.HttpContext;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CloseableHttpClient.class)
public class SitesShadow {

    @Implementation
    protected CloseableHttpResponse execute(HttpUriRequest request, HttpContext context) throws IOException {
        URI uri = request.getURI();
        String path = uri.getPath().isEmpty() ? "/" : uri.getPath();
        if (path.endsWith("/")) {
            path += "index.html";
        }
        File page = new File(System.getProperty("sites.folder", "stubs/sites"), uri.getHost() + path);
        if (!page.isFile()) {
            throw new IOException("unreachable: " + uri);
        }
        SiteResponse response = new SiteResponse();
        response.setEntity(new ByteArrayEntity(Files.readAllBytes(page.toPath())));
        return response;
    }

    static class SiteResponse extends BasicHttpResponse implements CloseableHttpResponse {
        SiteResponse() {
            super(HttpVersion.HTTP_1_1, 200, "OK");
        }

        @Override
        public void close() {
        }
    }
}
