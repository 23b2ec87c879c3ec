// One endpoint of the stand-in of the institute web service: computes the reply from the records
// and the request's parameters.
package stubserver;

public interface Handler {
    Reply handle(Request req) throws Exception;
}
