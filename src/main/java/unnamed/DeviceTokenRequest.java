/*
 * Volley string request whose form body carries a fixed app identifier and the device token given
 * at construction. The owner sender is stored but not read here.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class DeviceTokenRequest extends StringRequest {
    final DeviceTokenSender owner;
    final String deviceToken;

    DeviceTokenRequest(DeviceTokenSender owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String deviceToken)
    {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.deviceToken = deviceToken;
    }

    @Override
    protected Map<String, String> getParams()
    {
        // Volley calls this for the request body; the map is rebuilt on every call.
        Map<String, String> hashmap = new HashMap<>();
        hashmap.put("app_id", "YOUR_APP_ID");
        hashmap.put("device_token", deviceToken);
        return hashmap;
    }
}
