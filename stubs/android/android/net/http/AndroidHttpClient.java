/*
 * Stand-in for the platform class android.net.http.AndroidHttpClient, which Android SDK 35 no longer has.
 * Only the members the app calls; the work is handed on to httpclient's DefaultHttpClient.
 */
package android.net.http;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeLayeredSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;

public final class AndroidHttpClient {

    private final DefaultHttpClient delegate = new DefaultHttpClient();

    private AndroidHttpClient(String userAgent) {
        if (userAgent != null && !userAgent.isEmpty()) {
            HttpProtocolParams.setUserAgent(delegate.getParams(), userAgent);
        }
        // httpclient's own https factory (org.apache.http.conn.ssl.SSLSocketFactory) is shadowed by the
        // platform's older class of that name, so https goes through the JVM's TLS socket factory here.
        delegate.getConnectionManager().getSchemeRegistry().register(new Scheme("https", 443, new Tls()));
    }

    /** TLS sockets from the default SSLContext (its trust store), with the host name checked. */
    private static final class Tls implements SchemeLayeredSocketFactory {
        private final javax.net.ssl.SSLSocketFactory factory =
                (javax.net.ssl.SSLSocketFactory) javax.net.ssl.SSLSocketFactory.getDefault();

        @Override
        public Socket createSocket(HttpParams params) {
            return new Socket();
        }

        @Override
        public Socket connectSocket(Socket sock, InetSocketAddress remote, InetSocketAddress local,
                HttpParams params) throws IOException {
            Socket s = sock != null ? sock : new Socket();
            if (local != null) {
                s.bind(local);
            }
            s.connect(remote, HttpConnectionParams.getConnectionTimeout(params));
            s.setSoTimeout(HttpConnectionParams.getSoTimeout(params));
            return createLayeredSocket(s, remote.getHostName(), remote.getPort(), params);
        }

        @Override
        public Socket createLayeredSocket(Socket socket, String target, int port, HttpParams params)
                throws IOException {
            SSLSocket ssl = (SSLSocket) factory.createSocket(socket, target, port, true);
            SSLParameters p = ssl.getSSLParameters();
            p.setEndpointIdentificationAlgorithm("HTTPS");
            ssl.setSSLParameters(p);
            ssl.startHandshake();
            return ssl;
        }

        @Override
        public boolean isSecure(Socket sock) {
            return sock instanceof SSLSocket;
        }
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        return new AndroidHttpClient(userAgent);
    }

    public HttpResponse execute(HttpUriRequest request) throws IOException {
        return delegate.execute(request);
    }

    public void close() {
        delegate.getConnectionManager().shutdown();
    }
}
