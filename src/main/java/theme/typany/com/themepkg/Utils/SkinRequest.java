/*
 * Parses the suggested-themes response and hands the list to SkinResponseListener, while failures
 * reach SkinErrorListener, which is passed up as the error listener. Together with
 * SkinRequestListener these turn the request's outcome into message 0 or message 1 on the screen's
 * handler.
 */
package theme.typany.com.themepkg.Utils;

import com.a.a.q;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import theme.typany.com.themepkg.model.KeyedEntry;

/** GET of the suggested-themes list; the server's JSON array becomes KeyedEntry items. */
public final class SkinRequest extends q<List<KeyedEntry>> {

    private final SkinResponseListener responseListener;

    public SkinRequest(SkinRequestListener requestListener, String url, SkinResponseListener responseListener,
                       SkinErrorListener errorListener) {
        // GET, the url and errorListener go to the base constructor.
        super(Request.Method.GET, url, errorListener);
        this.responseListener = responseListener;
    }

    @Override
    protected Response<List<KeyedEntry>> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is decoded as UTF-8 and must be a top-level JSON array, or parsing throws.
            JSONArray array = new JSONArray(new String(response.data, "UTF-8"));
            List<KeyedEntry> themes = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                KeyedEntry entry = new KeyedEntry();
                // key is required, so a single item without it turns the whole response into a
                // ParseError; the other fields fall back to an empty string or 0.
                entry.key = item.getString("key");
                entry.text = item.optString("text");
                entry.extra = item.optString("extra");
                entry.source = item.optString("source");
                entry.category = item.optString("category");
                entry.weight = item.optInt("weight");
                themes.add(entry);
            }
            // The success result carries cache data parsed from the response headers.
            return Response.success(themes, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(List<KeyedEntry> themes) {
        // The parsed list goes to SkinResponseListener, which passes it on to
        // SkinRequestListener.onSuccess.
        responseListener.onResponse(themes);
    }
}
