/*
 * Turns an endpoint name and a flat list of alternating parameter names and values into an xUtils
 * RequestParams whose URL is the SERVICE_URL string resource plus "api/" and the name. The
 * instance builders each fix one endpoint and its parameter names and return the params unsent, so
 * the caller runs them. The static params method also builds every request ServiceApi sends. Both
 * accessors return one shared instance that holds no state.
 */
package api;

import java.io.File;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import zdyl.cust.android.R;

/**
 * Request builders for the screens that call x.http() themselves. Each one asks
 * SERVICE_URL + "api/<builder name>", with its parameters' names as request parameters.
 */
public class ApiUrls {

    private static final ApiUrls INSTANCE = new ApiUrls();

    /**
     * Returns the eagerly created instance; instance() below returns the very same object, so
     * either accessor may be used.
     */
    public static ApiUrls getInstance() {
        return INSTANCE;
    }

    public static ApiUrls instance() {
        return INSTANCE;
    }

    /**
     * SERVICE_URL + "api/" + name with the given name/value pairs: in the query for GET, in the
     * body for POST. A File value makes the body multipart; a null value is sent as "".
     */
    static RequestParams params(HttpMethod method, String name, Object... nameValues) {
        // SERVICE_URL is read from resources on each call and joined with no separator check, so
        // it must end in a slash: name "getUserInfo" gives SERVICE_URL + "api/getUserInfo".
        RequestParams params = new RequestParams(x.app().getString(R.string.SERVICE_URL) + "api/" + name);
        // Reads the array as name, value pairs: an odd length fails with
        // ArrayIndexOutOfBoundsException at i + 1, and a non-String at an even index fails with
        // ClassCastException.
        for (int i = 0; i < nameValues.length; i += 2) {
            String key = (String) nameValues[i];
            Object value = nameValues[i + 1];
            // Files and byte arrays are added as body parameters and switch multipart on, whatever
            // the method is.
            if (value instanceof File) {
                params.setMultipart(true);
                params.addBodyParameter(key, (File) value);
            } else if (value instanceof byte[]) {
                params.setMultipart(true);
                // Byte arrays are labelled JPEG with a file name built from key and index, e.g.
                // key "bitmaps" at index 2 gives "bitmaps2.jpg", so repeated keys get distinct
                // names.
                params.addBodyParameter(key, value, "image/jpeg", key + i + ".jpg");
            } else if (method == HttpMethod.GET) {
                // Plain values become strings: int 20 becomes "20", true becomes "true", and null
                // becomes an empty value instead of being dropped.
                params.addQueryStringParameter(key, value == null ? "" : String.valueOf(value));
            } else {
                params.addBodyParameter(key, value == null ? "" : String.valueOf(value));
            }
        }
        return params;
    }

    private static RequestParams get(String name, Object... nameValues) {
        return params(HttpMethod.GET, name, nameValues);
    }

    // ---- community and account

    public RequestParams getCityListUrl(String pkg) {
        return get("getCityListUrl", "pkg", pkg);
    }

    public RequestParams getCommunityListUrl(String city, String pkg) {
        return get("getCommunityListUrl", "city", city, "pkg", pkg);
    }

    public RequestParams getUserInfo(String mobile) {
        return get("getUserInfo", "mobile", mobile);
    }

    // ---- home and my page

    public RequestParams getOrderCount(String userId) {
        return get("getOrderCount", "userId", userId);
    }

    public RequestParams getPreventUrl(String deviceId, String key) {
        return get("getPreventUrl", "deviceId", deviceId, "key", key);
    }

    public RequestParams getNotifyUrl(String commId, int pageIndex, int pageSize, int type) {
        return get("getNotifyUrl", "commId", commId, "pageIndex", pageIndex, "pageSize", pageSize, "type", type);
    }

    // ---- doors (called with the community's CommID, then the mobile)

    public RequestParams getOpenDoorKeyUrl(String commId, String mobile) {
        return get("getOpenDoorKeyUrl", "commId", commId, "mobile", mobile);
    }

    public RequestParams createMKey(String houseId, String endTime, String key, String cnonce) {
        return get("createMKey", "houseId", houseId, "endTime", endTime, "key", key, "cnonce", cnonce);
    }

    // ---- reports

    public RequestParams buildUrl(String commId) {
        return get("buildUrl", "commId", commId);
    }

    public RequestParams urgentProcess(String incidentId, String commId) {
        return get("urgentProcess", "incidentId", incidentId, "commId", commId);
    }

    // ---- lease

    public RequestParams sendHouse(String title, String size, String type, String amount, String amountType,
                                   String mobile, String name, String describe, String rType) {
        // The only POST builder here, so its nine text fields go in the request body, not the URL.
        return params(HttpMethod.POST, "sendHouse", "title", title, "size", size, "type", type, "amount", amount,
                "amountType", amountType, "mobile", mobile, "name", name, "describe", describe, "rType", rType);
    }

    public RequestParams getLeaseHistory(String userId, int type, int page) {
        return get("getLeaseHistory", "userId", userId, "type", type, "page", page);
    }

    // ---- shop favourites

    public RequestParams getStoreupListUrl(String userId, int page) {
        return get("getStoreupListUrl", "userId", userId, "page", page);
    }

    public RequestParams getDeleteStoreupUrl(String id) {
        return get("getDeleteStoreupUrl", "id", id);
    }
}
