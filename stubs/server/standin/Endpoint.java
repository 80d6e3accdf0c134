// Stand-in for the app's servers (test/host support, not product code).
package standin;

/** One endpoint of the stand-in: computes a reply from the request and the data. */
public interface Endpoint {
    Reply handle(Request r) throws Exception;
}
