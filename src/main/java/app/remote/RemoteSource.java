/*
 * Declares remote calls that return a network Response: get takes only a URL, while request also
 * sends a JSONObject.
 */
package app.remote;

import network.Response;
import org.json.JSONObject;

public interface RemoteSource {

    Response get(String url);
    Response request(String url, JSONObject request);
}
