/*
 * Part of the stand-in for the app's back-end server (see Server.java): one reply, in the app's
 * envelope {"Result":bool,"data":"<JSON text or message>"} or in the caller's own shape.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Reply {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    String body;
    /** The body as bytes, when it is not text. */
    byte[] raw;
    private final JsonObject envelope;

    private Reply(int status, String contentType, String body, JsonObject envelope) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
        this.envelope = envelope;
    }

    /** Result true; data is the text itself, or the JSON text of a list or an object. */
    static Reply ok(Object data) {
        return envelope(true, data instanceof String ? (String) data : GSON.toJson(data));
    }

    /** Result false with a message for the user. */
    static Reply fail(String message) {
        return envelope(false, message);
    }

    private static Reply envelope(boolean result, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("Result", result);
        o.addProperty("data", data);
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(o), o);
    }

    /** Adds a member beside Result and data, for callers that read one there. */
    Reply with(String key, Object value) {
        JsonElement e = GSON.toJsonTree(value);
        envelope.add(key, e);
        body = GSON.toJson(envelope);
        return this;
    }

    /** The value as bare JSON, for callers that parse the body without the envelope. */
    static Reply json(Object value) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(value), null);
    }

    static Reply text(String text) {
        return new Reply(200, "text/plain; charset=utf-8", text, null);
    }

    /** A plain HTML page; title and body are HTML already. */
    static Reply html(String title, String body) {
        return new Reply(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body>"
                + body + "</body></html>", null);
    }

    static Reply bytes(String contentType, byte[] data) {
        Reply r = new Reply(200, contentType, "", null);
        r.raw = data;
        return r;
    }

    static Reply notFound(String path) {
        return new Reply(404, "text/plain; charset=utf-8", "not found: " + path, null);
    }

    static Reply error(Exception e) {
        return new Reply(500, "text/plain; charset=utf-8", String.valueOf(e), null);
    }

    /** Escapes text for an HTML page. */
    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
