// Replacement for the app's backend server, which cannot be had: one request as the routes see it.
package stub.backend;

import com.google.gson.JsonObject;

import java.util.Map;

import static stub.backend.BackendServer.fail;

/** The form (and query) fields of one call, and the session it belongs to. */
final class Q {
    final Map<String, String> f;
    /** The first uploaded file part, if any. */
    String upName;
    byte[] upData;
    /** The session's employee and station (null for the routes that need no session). */
    JsonObject emp, st;
    String eid, sid;

    Q(Map<String, String> f) { this.f = f; }

    /** A sent value; "" counts as not sent. */
    String s(String k) { return f.get(k) == null || f.get(k).isEmpty() ? null : f.get(k); }
    String s(String k, String def) { return s(k) == null ? def : s(k); }

    String need(String k) {
        if (s(k) == null) throw fail(400, "缺少参数：" + k);
        return s(k);
    }

    double d(String k, double def) {
        try {
            return s(k) == null ? def : Double.parseDouble(s(k));
        } catch (NumberFormatException e) {
            throw fail(400, "参数格式错误：" + k);
        }
    }

    int i(String k, int def) { return (int) d(k, def); }
    long l(String k, long def) { return (long) d(k, def); }

    /** A comma list ("7,9"); empty when not sent. */
    String[] list(String k) { return s(k) == null ? new String[0] : s(k).split(","); }
}
