// Replacement for the app's backend server, which cannot be had: the table of routes it answers.
package stub.backend;

import com.google.gson.*;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stub.backend.BackendServer.*;

/**
 * Every route the app calls, as a table over the store's collections. Wire keys and answer shapes follow
 * the app's Retrofit interfaces; which station or employee a call concerns comes from the session.
 */
final class Routes {
    interface R { Object run(Q q); }

    /** An answer sent as it is, without the envelope around it. */
    static final class Raw {
        final JsonObject o;
        Raw(JsonObject o) { this.o = o; }
    }

    /** A picture sent as a PNG, without the envelope. */
    static final class Png {
        final byte[] data;
        Png(byte[] data) { this.data = data; }
    }

    static final long DAY = 86400000L;
    static final String IN_GOODS = "进货款";
    final BackendServer b;
    final Map<String, R> table = new HashMap<>();
    final Set<String> open = new HashSet<>();

    Routes(BackendServer b) {
        this.b = b;
        accounts(); station(); employees(); brandsAndCatalogue(); goods(); orders(); ingoods();
        bank(); promotions(); messages(); barrelsAndMissions(); files(); stub();
    }

    Object dispatch(String r, Q q) {
        R h = table.get(r);
        if (h == null) return envelope(404, "接口不存在：" + r, null);
        try {
            if (!open.contains(r) && !r.startsWith("stub/")) auth(q);
            Object res = h.run(q);
            if (res instanceof Raw) return ((Raw) res).o;
            if (res instanceof Png) return res;
            return envelope(200, "操作成功", res == null ? new JsonObject() : json(res));
        } catch (Fail e) {
            return envelope(e.status, e.getMessage(), null);
        }
    }

    void auth(Q q) {
        String[] s = q.s("ak") == null ? null : b.sessions.get(q.s("ak"));
        if (s == null || !s[0].equals(q.s("sn")) || Long.parseLong(s[2]) < b.now()) throw fail(-1004, EXPIRED);
        q.emp = b.c("employees").get(s[1]);
        if (q.emp == null || "0".equals(str(q.emp, "status"))) throw fail(-1004, EXPIRED);
        q.eid = s[1];
        q.sid = str(q.emp, "_st");
        q.st = b.c("stations").get(q.sid);
    }

    // generic parts
    void on(String route, R h) { table.put(route, h); }

    /** A route whose answer is the plain success record. */
    void act(String route, java.util.function.Consumer<Q> c) {
        table.put(route, q -> {
            c.accept(q);
            return ok();
        });
    }

    void open(String route, R h) {
        table.put(route, h);
        open.add(route);
    }

    static JsonObject ok() { return obj("success", "1"); }

    List<JsonObject> all(String coll, Predicate<JsonObject> p) {
        return b.c(coll).values().stream().filter(r -> p == null || p.test(r)).collect(Collectors.toList());
    }

    /** The records of the session's station. */
    List<JsonObject> mine(Q q, String coll, Predicate<JsonObject> p) {
        return all(coll, r -> q.sid.equals(str(r, "_st")) && (p == null || p.test(r)));
    }

    /** One record; records of another station count as missing. */
    JsonObject get(Q q, String coll, String id) {
        JsonObject r = id == null ? null : b.c(coll).get(id);
        String owner = str(r, "_st");
        if (r == null || q.sid != null && owner != null && !owner.equals(q.sid)) throw fail(404, "记录不存在或已删除");
        return r;
    }

    static List<JsonObject> page(Q q, List<JsonObject> l, String pageKey, String sizeKey, int base) {
        int size = q.i(sizeKey, 0);
        if (size <= 0) return l;
        int from = Math.max(0, q.i(pageKey, base) - base) * size;
        return from >= l.size() ? new ArrayList<JsonObject>() : l.subList(from, Math.min(l.size(), from + size));
    }

    static JsonArray view(List<JsonObject> l) { return view(l, BackendServer::out); }

    static JsonArray view(List<JsonObject> l, Function<JsonObject, JsonObject> f) {
        JsonArray a = new JsonArray();
        for (JsonObject r : l) a.add(f.apply(r));
        return a;
    }

    /** Newest first: ids grow with time. */
    static List<JsonObject> newest(List<JsonObject> l, String idKey) {
        l.sort(Comparator.comparingLong((JsonObject r) -> (long) num(r, idKey)).reversed());
        return l;
    }

    /** A filter value that is absent or "0" lets everything through. */
    static boolean any(String want, String have) { return want == null || "0".equals(want) || want.equals(have); }
    /** Whether a time (ms) lies in a range; the end counts to the second, like the end dates the app sends. */
    static boolean within(double t, long from, long to) {
        return (from < 0 || t >= from) && (to < 0 || Math.floor(t / 1000) * 1000 <= to);
    }

    static boolean contains(String kw, JsonObject r, String... keys) {
        return kw == null || Arrays.stream(keys).anyMatch(k -> str(r, k, "").contains(kw));
    }

    /** Copies sent fields into a record: "wire>key,other.key" or "key" (same name), blank separated. */
    static void copy(Q q, JsonObject rec, String spec) {
        for (String tok : spec.split(" ")) {
            int i = tok.indexOf('>');
            String v = q.s(i < 0 ? tok : tok.substring(0, i));
            if (v == null) continue;
            for (String k : (i < 0 ? tok : tok.substring(i + 1)).split(",")) {
                int dot = k.indexOf('.');
                (dot < 0 ? rec : o(rec, k.substring(0, dot))).addProperty(k.substring(dot + 1), v);
            }
        }
    }

    static JsonObject sub(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    R one(String coll, String idWire) { return q -> out(get(q, coll, q.need(idWire))); }

    void edit(String route, String coll, String idWire, String spec) { act(route, q -> copy(q, get(q, coll, q.need(idWire)), spec)); }

    void del(String route, String coll, String idWire) {
        act(route, q -> b.c(coll).remove(str(get(q, coll, q.need(idWire)), idKey(coll))));
    }

    JsonObject byPhone(String tel) {
        return all("employees", e -> tel.equals(str(e, "phone"))).stream().findFirst().orElse(null);
    }

    void checkCode(String tel, String code) {
        String[] c = b.sms.get(tel);
        if (c == null || !c[0].equals(code) || b.now() - Long.parseLong(c[1]) > 10 * 60000L) throw fail(400, "验证码错误或已过期");
    }

    double bal(Q q, String acct) { return num(q.st, "_bal" + acct); }

    /** Changes one of the station's accounts (5, 7, 13) and writes the ledger line. */
    JsonObject credit(Q q, String acct, double sum, String type, String memo, String oid, double total) {
        q.st.addProperty("_bal" + acct, money(bal(q, acct) + sum));
        return b.put("ledger", obj("bio_date", date(b.now()), "ot_typecode", type, "ci_id", q.sid, "ba_id", acct,
                "bio_sum", money(sum), "oi_id", oid, "bio_memo", memo, "oi_totalprices", money(total),
                "cName", name(q.st), "typename", type, "oi_status", "1", "_st", q.sid, "_acct", acct, "_t", b.now()));
    }

    static String name(JsonObject st) { return str(o(st, "service"), "cs_name", ""); }

    JsonObject siteMessage(String sid, String title, String content) {
        return b.put("sitemsgs", obj("title", title, "content", content, "created_time", date(b.now()), "read_status", "0",
                "jump_type", "0", "jump_value", "", "app_url", "", "_st", sid));
    }

    /** For the stub routes: the station named by fid, else the first one. */
    void station(Q q) {
        q.st = q.s("fid") != null ? b.c("stations").get(q.s("fid")) : b.c("stations").values().iterator().next();
        if (q.st == null) throw fail(404, "站点不存在");
        q.sid = str(q.st, "id");
    }

    // accounts, SMS, login
    void accounts() {
        open("v1/message/send-single-sms", q -> {
            String tel = q.need("tel"), code = b.code();
            b.sms.put(tel, new String[]{code, String.valueOf(b.now())});
            // The code is only kept in memory and printed to standard output here, so no SMS
            // reaches the phone, unlike the app's own backend, which sends it there for the user
            // to type in; a test reads it back through stub/last-sms.
            System.out.println("[backend] SMS code for " + tel + ": " + code);
            return ok();
        });
        open("v1/message/validate-captcha", q -> {
            checkCode(q.need("userName"), q.need("captcha"));
            return ok();
        });
        open("client/check-client-register", q -> {
            JsonObject e = byPhone(q.need("userName"));
            return obj("id", e == null ? "0" : str(e, "id"));
        });
        open("client/client-register", q -> {
            String tel = q.need("userName"), pwd = q.need("password");
            checkCode(tel, q.need("captcha"));
            if (byPhone(tel) != null) throw fail(400, "该手机号已注册");
            if (q.s("code") != null && !q.s("code").equals(pwd)) throw fail(400, "两次输入的密码不一致");
            JsonObject st = b.c("blank").get("station").deepCopy();
            st.remove("id");
            b.put("stations", st);
            set(o(st, "address"), "cp_tel", tel, "ca_id", str(st, "id"));
            b.sms.remove(tel);
            return obj("id", str(newEmployee(str(st, "id"), tel, pwd, "100"), "id"));
        });
        open("client/client-login", q -> {
            String tel = q.need("userName");
            JsonObject e = byPhone(tel);
            if (e == null) throw fail(400, "该账号尚未注册");
            if (q.i("loginType", 0) == 0) {
                if (!q.need("password").equals(str(e, "_pwd"))) throw fail(400, "账号或密码错误");
            } else {
                checkCode(tel, q.need("captcha"));
            }
            if ("0".equals(str(e, "status"))) throw fail(400, "该账号已停用");
            int days = q.i("token", 3);
            String ak = UUID.randomUUID().toString().replace("-", ""), sn = UUID.randomUUID().toString().replace("-", "");
            b.sessions.put(ak, new String[]{sn, str(e, "id"), String.valueOf(b.now() + (days > 0 ? days : 3) * DAY)});
            JsonObject st = b.c("stations").get(str(e, "_st"));
            return obj("ak", ak, "sn", sn, "id", str(st, "id"), "eId", str(e, "id"), "eName", str(e, "name"),
                    "cName", name(st), "caId", str(o(st, "address"), "ca_id"), "duty", str(e, "dutyId"),
                    "status", str(st, "status"), "headImgUrl", str(e, "headImgUrl", ""), "goodsService", str(st, "goodsService"),
                    "surety", str(st, "surety"), "suretyMoney", str(st, "suretyMoney"),
                    "autoBalance", str(o(st, "service"), "autoBalance"));
        });
        open("service/modify-password", q -> {
            JsonObject e = byPhone(q.need("userName"));
            String pwd = q.need("newpwd");
            if (e == null) throw fail(400, "该账号尚未注册");
            if (q.i("type", 0) == 0) {
                if (!q.need("oldpwd").equals(str(e, "_pwd"))) throw fail(400, "原密码错误");
            } else {
                checkCode(q.need("userName"), q.need("captcha"));
            }
            e.addProperty("_pwd", pwd);
            return ok();
        });
        on("employee/change-account", q -> {
            JsonObject e = byPhone(q.need("old_usr"));
            String nu = q.need("new_usr");
            if (e == null || !q.sid.equals(str(e, "_st"))) throw fail(404, "账号不存在");
            if (byPhone(nu) != null) return obj("success", "0");   // the number is in use: refused in the answer's data
            e.addProperty("phone", nu);
            return ok();
        });
    }

    JsonObject newEmployee(String sid, String phone, String pwd, String duty) {
        return b.put("employees", obj("name", phone, "phone", phone, "_pwd", pwd, "status", "1", "dutyId", duty,
                "depart", "100", "gender", "男", "idCard", "", "idcard_photo", "", "health_photo", "", "headImgUrl", "",
                "message", obj("jpush", "1", "wechat", "1", "tel", "1"), "_st", sid));
    }

    // station
    void station() {
        on("service/get-service-info", q -> {
            JsonObject sv = o(q.st, "service").deepCopy();
            sv.add("flow", flow(q));
            set(sv, "suretyMoney", str(q.st, "suretyMoney"), "goodsService", str(q.st, "goodsService"));
            return obj("zonecode", str(q.st, "zonecode", ""), "service", sv, "address", o(q.st, "address").deepCopy(),
                    "shop", a(q.st, "shop").deepCopy());
        });
        act("service/entry", q -> {
            q.need("name");
            copy(q, q.st, "name>service.cs_name,address.ca_name zoneCode>zonecode address>address.ca_address,address.ca_street"
                    + " lng>address.ca_lng lat>address.ca_lat contact>address.ca_contacter tel>address.cp_tel"
                    + " startTime>service.cs_stime endTime>service.cs_etime passportNo>service.cs_passport_no"
                    + " passportPhoto>service.passport_pic limit>service.cs_limit sendTime>service.promiseTime photo1>service.shop_pic");
            if (q.s("photo1") != null) q.st.add("shop", json(Arrays.asList(q.s("photo1"))));
            set(q.st, "entry", "1", "status", b.autoReview ? "9" : "-1");
            o(q.st, "service").addProperty("cs_memo", "");
            siteMessage(q.sid, "店铺资料已提交", b.autoReview ? "店铺资料审核通过" : "店铺资料已提交，请等待审核");
        });
        act("service/modify-service", q -> {
            copy(q, q.st, "name>service.cs_name contacter>address.ca_contacter tel>address.cp_tel street>address.ca_street"
                    + " address>address.ca_address lng>address.ca_lng lat>address.ca_lat limit>service.cs_limit"
                    + " shop_pic>service.shop_pic passport_pic>service.passport_pic passport>service.cs_passport_no"
                    + " sdate>service.cs_stime edate>service.cs_etime");
            for (String k : new String[]{"s", "e"}) {
                long ms = q.l(k.equals("s") ? "closeTimeStart" : "closeTimeEnd", -1);
                if (ms >= 0) {
                    set(o(q.st, "service"), "cs_" + k + "date_timestamp", String.valueOf(ms / 1000));
                    set(o(q.st, "service"), "cs_" + k + "date", date(ms, "yyyy-MM-dd"));
                }
            }
            if (!b.autoReview) q.st.addProperty("status", "-1");
        });
        on("service/get-servicer-status", q -> obj("status", str(q.st, "status")));
        on("service/service-status", q -> obj("status", "9".equals(str(q.st, "status")) ? "1" : "0"));
        act("service/open-off", q -> {
            String action = q.need("action");
            if (!"9".equals(str(q.st, "status")) && !"7".equals(str(q.st, "status"))) throw fail(400, "店铺尚未通过审核");
            q.st.addProperty("status", "1".equals(action) ? "9" : "7");
        });
        act("service/withdraw-cash", q -> o(q.st, "service").addProperty("autoBalance", "1".equals(q.need("type")) ? "1" : "0"));
        on("service/get-rate", q -> {
            int total = 0, late = 0, trans = 0;
            for (JsonObject o : mine(q, "orders", null)) {
                if ("9".equals(str(o, "osId"))) {
                    total++;
                    late += num(o, "_fTime") > time(str(o, "dTime")) ? 1 : 0;
                }
                trans += "1".equals(str(o, "_trans")) ? 1 : 0;
            }
            double rate = total == 0 ? 100 : Math.round((total - late) * 1000.0 / total) / 10.0;
            return obj("rate", rate, "overime", late, "trans", trans, "appeal", mine(q, "complaints", null).size(),
                    "orderTotal", total, "overall", Math.round(rate / 2) / 10.0, "timeout", late);
        });
        on("service/save-surety", q -> {
            String pay = q.need("payId");
            if ("1".equals(str(q.st, "surety"))) throw fail(400, "保证金已缴纳");
            return obj("id", str(b.put("surety", obj("money", str(q.st, "suretyMoney"), "payId", pay, "_paid", "0", "_st", q.sid)), "id"));
        });
        open("v1/service/show-service-qrcode", q -> {
            JsonObject st = b.c("stations").get(q.need("fid")), e = q.s("eid") == null ? null : b.c("employees").get(q.s("eid"));
            if (st == null) throw fail(404, "未找到该水站");
            if (q.s("eid") != null && (e == null || !str(st, "id").equals(str(e, "_st")))) throw fail(404, "未找到该员工");
            return qr("fid=" + str(st, "id") + (e != null ? "&eid=" + str(e, "id") : "&type=" + q.need("type")));
        });
        on("service/get-bind-number", q -> obj("number", String.valueOf(mine(q, "clients", null).size())));
        on("service/bind-address-by-qr", q -> {
            JsonObject c = b.c("clients").get(q.need("cid")), ad = o(q.st, "address");
            if (c == null) throw fail(404, "未找到该客户");
            if (metres(num(ad, "ca_lat"), num(ad, "ca_lng"), num(c, "lat"), num(c, "lng")) > num(o(q.st, "service"), "cs_limit")) {
                return obj("success", "0");
            }
            c.addProperty("_st", q.sid);
            return ok();
        });
    }

    /** A QR code of text as a 750-pixel square PNG, the size the app lays it out for. */
    static Png qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 750, 750);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return new Png(out.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The open-shop checklist, from what is stored. */
    JsonObject flow(Q q) {
        boolean brand = !mine(q, "brands", br -> "1".equals(str(br, "status"))).isEmpty();
        for (JsonElement id : a(q.st, "brands")) brand |= b.c("brands").containsKey(id.getAsString());
        return obj("entry", str(q.st, "entry"), "brand", brand ? "1" : "0",
                "goods", mine(q, "goods", g -> !"-4".equals(str(g, "gi_status"))).isEmpty() ? "0" : "1",
                "employee", mine(q, "employees", e -> !"100".equals(str(e, "dutyId"))).isEmpty() ? "0" : "1",
                "withdraw", mine(q, "bank", null).isEmpty() ? "0" : "1", "surety", str(q.st, "surety"));
    }

    // employees
    void employees() {
        on("employee/get-list", q -> {
            String normal = q.s("normal", "-1"), depart = q.s("depart");
            List<String> duty = Arrays.asList(q.list("duty"));
            return view(mine(q, "employees", e -> ("-1".equals(normal) || normal.equals(str(e, "status")))
                    && (depart == null || depart.equals(str(e, "depart"))) && (duty.isEmpty() || duty.contains(str(e, "dutyId")))));
        });
        on("employee/get-info", one("employees", "id"));
        on("employee/edit", q -> {
            JsonObject e = q.s("id") == null ? null : get(q, "employees", q.s("id"));
            String phone = q.s("loginName", q.s("phone"));
            if (phone != null && byPhone(phone) != null && byPhone(phone) != e) throw fail(400, "该手机号已被使用");
            if (e == null) {
                q.need("name");
                e = newEmployee(q.sid, phone != null ? phone : q.need("phone"), q.need("password"), "101");
            }
            copy(q, e, "name depart duty>dutyId idCard gender password>_pwd status idcard_photo health_photo phone loginName>phone");
            return obj("id", str(e, "id"));
        });
        act("employee/set-message", q -> copy(q, o(q.emp, "message"), "jpush wechat tel"));
        on("employee/upload-head-img", q -> {
            JsonObject e = get(q, "employees", q.s("id", q.eid));
            e.addProperty("headImgUrl", q.need("photo"));
            return obj("headImgUrl", str(e, "headImgUrl"));
        });
    }

    // brands, goods types, library
    void brandsAndCatalogue() {
        on("brand/get-brand-list", q -> {
            String status = q.s("status"), name = q.s("name"), gt = q.s("gtId");
            Predicate<JsonObject> match = br -> (name == null || str(br, "name", "").contains(name))
                    && (gt == null || Arrays.asList(str(br, "gtList", "").split(",")).contains(gt));
            if (!q.f.containsKey("fId")) {
                TreeMap<String, JsonArray> groups = new TreeMap<>();
                for (JsonObject br : all("brands", br -> str(br, "_st") == null && "1".equals(str(br, "status")) && match.test(br))) {
                    String py = str(br, "_py", str(br, "name").substring(0, 1)).toUpperCase();
                    groups.computeIfAbsent(py, k -> new JsonArray()).add(out(br));
                }
                return obj("content", json(new ArrayList<>(groups.values())));
            }
            return view(page(q, all("brands", br -> (q.sid.equals(str(br, "_st"))
                    || str(br, "_st") == null && has(a(q.st, "brands"), str(br, "id")))
                    && (status == null || status.equals(str(br, "status"))) && match.test(br)), "pageNum", "pageSize", 0));
        });
        act("brand/save-client", q -> {
            JsonArray ids = new JsonArray();
            for (int i = 0; i < q.i("rows", 0); i++) ids.add(str(get(q, "brands", q.need("bId" + i)), "id"));
            q.st.add("brands", ids);
        });
        act("brand/del-resume-brand", q -> {
            JsonObject br = get(q, "brands", q.need("id"));
            JsonArray ids = a(q.st, "brands");
            if (q.sid.equals(str(br, "_st"))) {
                b.c("brands").remove(str(br, "id"));
            } else if (!ids.remove(new JsonPrimitive(str(br, "id")))) {
                ids.add(str(br, "id"));
            }
        });
        on("brand/add-brand-info", q -> {
            q.need("name");
            return brand(q, b.put("brands", obj("_st", q.sid)));
        });
        on("brand/update-brand", q -> {
            JsonObject br = get(q, "brands", q.need("id"));
            if (!q.sid.equals(str(br, "_st"))) throw fail(403, "只能修改本店申请的品牌");
            return brand(q, br);
        });
        on("goods/get-goods-type", q -> {
            if (!q.f.containsKey("wtId") || q.i("wtId", 0) == 0) return view(all("types", null));
            Set<String> gts = new HashSet<>();
            for (JsonObject p : all("products", p -> q.s("wtId").equals(str(p, "_pid")))) gts.add(str(p, "gt_id"));
            return view(all("types", t -> gts.contains(str(t, "id"))));
        });
        on("goods-templet/get-list", q -> {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject t : all("templates", null)) {
                JsonObject brand = o(t, "brand");
                groups.computeIfAbsent(str(brand, "id"), k -> obj("id", k, "name", str(brand, "name"), "data", new JsonArray()))
                        .getAsJsonArray("data").add(obj("id", str(t, "id"), "shortname", str(t, "shortname"),
                        "name", str(t, "name"), "photoUrl", str(t, "photoUrl")));
            }
            return view(page(q, new ArrayList<>(groups.values()), "pageNum", "pageSize", 0));
        });
        on("goods-templet/get-info", one("templates", "id"));
        on("goods/get-library-product", q -> view(page(q, all("products", p -> any(q.s("gtid"), str(p, "gt_id"))
                && any(q.s("biid"), str(p, "bi_id"))), "pageNum", "pageSize", 0)));
        on("goods/get-products", q -> view(page(q, all("products", p -> q.need("pid").equals(str(p, "_pid"))
                && any(q.s("gtid"), str(p, "gt_id"))), "pageNum", "pageSize", 0)));
        on("provider/get-provide-list", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : all("providers", null)) {
                boolean sign = false;
                for (JsonElement id : a(p, "brands")) sign |= has(a(q.st, "brands"), id.getAsString());
                JsonObject v = obj("id", str(p, "id"), "name", str(p, "name"), "tel", str(p, "tel"), "sign", sign ? "1" : "0");
                if (q.s("lat") != null) {
                    v.addProperty("distance", Math.round(metres(q.d("lat", 0), q.d("lng", 0), num(p, "lat"), num(p, "lng"))));
                }
                a.add(v);
            }
            return a;
        });
        on("provider/get-provide-info", one("providers", "pid"));
    }

    JsonObject brand(Q q, JsonObject br) {
        copy(q, br, "name gtId>gtList tmSn logoUrl zonecode");
        List<String> names = new ArrayList<>();
        for (String id : str(br, "gtList", "").split(",")) {
            if (b.c("types").containsKey(id)) names.add(str(b.c("types").get(id), "gtName"));
        }
        set(br, "gtName", String.join(",", names), "status", b.autoReview ? "1" : "-1", "cause", "");
        return ok();
    }

    // station goods and warehouse
    static final String GOODS = "gtid>gt_id gtlid>gtl_id biid>bi_id name>gi_name shortname>gi_shortname model>gi_model"
            + " unit>gi_unit price>gi_price mainPhoto>photoUrl,gi_photo photo>photoUrl,gi_photo freight>_freight sdate>_sdate"
            + " edate>_edate amount>stock barcode>_barcode describe>_desc label>_label detail>_detail";

    JsonObject newGoods(Q q) {
        q.need("gtid");
        q.need("name");
        q.need("price");
        return b.put("goods", obj("gtl_id", "0", "gi_model", "", "gi_unit", "", "bi_id", "0", "limit", "0", "allow", "1",
                "own", "1", "gi_other", "", "_st", q.sid, "_t", b.now()));
    }

    /** Applies the sent goods fields, then sends the record to review (or approves it, under auto review). */
    JsonObject goodsFields(Q q, JsonObject g) {
        copy(q, g, GOODS);
        JsonArray pics = new JsonArray();
        for (int i = 1; i <= 4; i++) {
            if (q.s("photo" + i) != null) pics.add(q.s("photo" + i));
        }
        if (pics.size() > 0) g.add("_pics", pics);
        for (int i = 1; q.s("spu_key" + i) != null; i++) o(g, "_spu").addProperty(q.s("spu_key" + i), q.s("spu_value" + i, ""));
        if (str(g, "gi_shortname") == null) g.addProperty("gi_shortname", str(g, "gi_name"));
        set(g, "gi_status", b.autoReview ? "1" : "-1", "_cause", "");
        return ok();
    }

    List<JsonObject> goodsOf(Q q, String[] ids) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : ids) l.add(get(q, "goods", id));
        if (l.isEmpty()) throw fail(400, "请选择商品");
        return l;
    }

    static JsonObject goodsView(JsonObject g) {
        JsonObject v = out(g);
        v.addProperty("gi_total", (int) num(g, "stock"));
        if (!g.has("stock")) {   // no stock record yet
            v.addProperty("own", "-1");
            v.addProperty("stock", "0");
        }
        return v;
    }

    void goods() {
        on("goods/get-goods-list", q -> {
            boolean byStatus = q.f.containsKey("status");
            int status = q.i("status", 1);
            String cancel = q.s("cancel");
            return view(page(q, mine(q, "goods", g -> {
                int s = (int) num(g, "gi_status");
                return (!byStatus ? s == 1 : status != -1 ? s == status
                        : s < 0 && s != -4 && (cancel == null || cancel.equals(str(g, "gi_status"))))
                        && any(q.s("gtid"), str(g, "gt_id")) && any(q.s("biid"), str(g, "bi_id"));
            }), "pageNum", "pageSize", 0), Routes::goodsView);
        });
        on("goods/get-product-info", q -> {
            JsonObject g = get(q, "goods", q.need("gId"));
            JsonObject t = b.c("types").get(str(g, "gt_id")), fr = b.c("freight").get(str(g, "_freight"));
            JsonArray pics = new JsonArray(), spu = new JsonArray();
            for (JsonElement p : a(g, "_pics")) pics.add(obj("phUrl", p));
            for (JsonElement e : t == null ? new JsonArray() : a(t, "spu")) {
                JsonObject sp = e.getAsJsonObject().deepCopy();
                if (str(o(g, "_spu"), str(sp, "id")) != null) sp.addProperty("data", str(o(g, "_spu"), str(sp, "id")));
                spu.add(sp);
            }
            long from = time(str(g, "_sdate")), to = time(str(g, "_edate"));
            from = from < 0 ? (long) num(g, "_t") : from;
            return obj("gtId", str(g, "gt_id"), "gtName", str(t, "gtName"), "biId", str(g, "bi_id"),
                    "biName", str(b.c("brands").get(str(g, "bi_id")), "name"), "gName", str(g, "gi_name"),
                    "gsName", str(g, "gi_shortname"), "gModel", str(g, "gi_model"), "gUnit", str(g, "gi_unit"),
                    "gPrice", str(g, "gi_price"), "gPhoto", str(g, "photoUrl"), "stock", str(g, "stock"),
                    "desc", str(g, "_desc", ""), "gDescribe", str(g, "_desc", ""), "beginDate", date(from),
                    "endDate", date(to < 0 ? from + 3650 * DAY : to), "freightId", str(g, "_freight"),
                    "freightText", str(fr, "memo"), "picList", pics, "cause", str(g, "_cause", ""), "spu", spu,
                    "barcode", str(g, "_barcode"), "label", str(g, "_label"), "detail", str(g, "_detail"));
        });
        on("goods/service-add-good", q -> goodsFields(q, newGoods(q)));
        on("goods/save-service-good", q -> goodsFields(q, q.s("id") != null ? get(q, "goods", q.s("id")) : newGoods(q)));
        on("goods/service-edit-good", q -> goodsFields(q, get(q, "goods", q.need("gid"))));
        act("goods/add-goods-from-stock", q -> {
            String[] ids = q.list("gid"), amounts = q.list("amount"), prices = q.list("price");
            List<JsonObject> l = new ArrayList<>();
            for (String id : ids) l.add(get(q, "products", id));
            for (int i = 0; i < l.size(); i++) {
                JsonObject p = l.get(i), g = out(p);
                g.addProperty("gtl_id", str(p, "gi_id"));
                g.remove("gi_id");
                set(g, "gi_price", i < prices.length ? prices[i] : str(p, "gi_price"));
                set(g, "stock", i < amounts.length ? amounts[i] : "0", "gi_status", "1", "_st", q.sid, "_t", b.now());
                b.put("goods", g);
            }
        });
        edit("goods/edit-good-price", "goods", "gid", "price>gi_price");
        act("goods/goods-put-pull", q -> {
            List<JsonObject> l = goodsOf(q, q.list("gid"));
            for (JsonObject g : l) {
                if (!"0".equals(str(g, "gi_status")) && !"1".equals(str(g, "gi_status"))) {
                    throw fail(400, "商品" + str(g, "gi_name") + "未通过审核，不能上下架");
                }
            }
            for (JsonObject g : l) g.addProperty("gi_status", q.i("status", 0) == 1 ? "1" : "0");
        });
        act("goods/goods-review", q -> {
            int status = q.i("status", 0);
            if (status != 3 && status != 4) throw fail(400, "参数错误：status");
            for (JsonObject g : goodsOf(q, q.list("gid"))) {
                if (status == 3) {
                    g.addProperty("gi_status", "-4");
                } else {
                    b.c("goods").remove(str(g, "gi_id"));
                }
            }
        });
        act("goods/save-inventory", q -> {
            JsonObject g = get(q, "goods", q.need("gid"));
            // -1 leaves that value as it is (the screen sends it for the one not changed)
            if (q.i("amount", -1) >= 0) g.addProperty("stock", String.valueOf(q.i("amount", 0)));
            if (q.i("limit", -1) >= 0) copy(q, g, "limit");
        });
        on("warehouse/get-service-collect", q -> view(mine(q, "goods", g -> num(g, "stock") > 0
                && contains(q.s("name"), g, "gi_name", "gi_shortname") && any(q.s("gtid"), str(g, "gt_id"))
                && any(q.s("biid"), str(g, "bi_id"))), Routes::goodsView));
        on("warehouse/modify-service-collect", q -> {
            JsonObject g = get(q, "goods", q.need("gid"));
            int n = q.i("amount", 0);
            if (n <= 0) {
                g.remove("stock");
            } else {
                g.addProperty("stock", String.valueOf(n));
            }
            return obj("success", 1);
        });
        on("warehouse/batch-modify-collect", q -> {
            List<JsonObject> l = goodsOf(q, q.list("gid"));
            String[] amounts = q.list("amount");
            if (amounts.length != l.size()) throw fail(400, "商品与数量不对应");
            for (int i = 0; i < l.size(); i++) {
                l.get(i).addProperty("stock", String.valueOf((int) Double.parseDouble(amounts[i])));
            }
            return obj("success", l.size());
        });
        on("goods-freight/get-list", q -> obj("list", view(all("freight", f -> q.sid.equals(str(f, "_st"))
                || str(f, "_st") == null && "1".equals(str(f, "is_default"))))));
        act("goods-freight/add-freight", q -> {
            String name = q.need("name"), first = q.need("first"), next = q.s("continue", "0"), free = q.s("freeNum", "0");
            b.put("freight", obj("gf_name", name, "name", name, "gf_type", q.s("type", "1"), "type", q.s("type", "1"),
                    "typeText", "按件计费", "gf_first", first, "first", first, "gf_continue", next, "continuation", next,
                    "gf_free_num", free, "freeNum", free, "is_default", "0", "gf_first_weight", "0", "gf_continue_weight", "0",
                    "memo", name + "：首件¥" + first + "，续件¥" + next + "/件" + ("0".equals(free) ? "" : "，满" + free + "件免运费"), "_st", q.sid));
        });
    }

    // customer orders, reports
    static double due(JsonObject o) { return num(o, "totalPrice") + num(o, "freightPrice") - num(o, "discountPrice"); }

    JsonObject orderView(JsonObject o) {
        JsonObject v = out(o), e = b.c("employees").get(str(o, "eId"));
        v.add("employee", obj("eId", str(o, "eId", ""), "eName", e == null ? "未分配" : str(e, "name"),
                "tel", e == null ? "" : str(e, "phone"), "mt", ""));
        return v;
    }

    JsonObject order(Q q, String idWire) {
        JsonObject o = get(q, "orders", q.need(idWire));
        if ("1".equals(str(o, "_detached"))) throw fail(404, "订单已转出");
        return o;
    }

    List<JsonObject> completed(Q q, long from, long to) {
        return mine(q, "orders", o -> "9".equals(str(o, "osId")) && within(num(o, "_fTime"), from, to));
    }

    void orders() {
        on("order/get-client-order-list", q -> {
            String status = q.s("status"), eid = q.s("eId");
            long from = time(q.s("sDate")), to = time(q.s("eDate"));
            List<JsonObject> l = mine(q, "orders", o -> !"1".equals(str(o, "_detached")) && (status == null
                    || status.equals(str(o, "osId"))) && (eid == null || eid.equals(str(o, "eId")))
                    && within(time(str(o, "oTime")), from, to));
            if (q.s("lat") != null && q.s("lng") != null) {
                l.sort(Comparator.comparingDouble(o -> metres(q.d("lat", 0), q.d("lng", 0),
                        num(o(o, "address"), "lat"), num(o(o, "address"), "lng"))));
            } else if ("6".equals(q.s("sort"))) {
                l.sort(Comparator.comparingDouble((JsonObject o) -> -num(o, "_fTime")));
            } else {
                l.sort(Comparator.comparing((JsonObject o) -> str(o, "oTime", "")));
            }
            return view(page(q, l, "pageNum", "pageSize", 0), this::orderView);
        });
        on("order/get-order-info", q -> {
            String id = q.need("id");
            JsonObject o = b.c("orders").get(id);
            if (o == null || !q.sid.equals(str(o, "_st"))) return ingoodsDetail(get(q, "ingoods", id));
            JsonObject v = orderView(o), ad = o(v, "address"), em = o(v, "employee");
            JsonObject c = b.c("clients").get(str(o, "cId"));
            v.remove("address");
            v.remove("employee");
            for (String k : new String[]{"aName", "street", "address", "contacter", "lng", "lat"}) {
                v.add(k, ad.get(k) != null ? ad.get(k) : new JsonPrimitive(k.startsWith("l") ? "0" : ""));
            }
            return merge(v, obj("cName", str(c, "ca_contacter", ""), "fName", name(q.st), "eName", str(em, "eName"),
                    "eTel", str(em, "tel"), "eMt", str(em, "mt"), "freightprice", str(o, "freightPrice", "0"), "sTime", 0,
                    "appeal", 0, "appealTimes", "0", "fTime", str(o, "oFinish", ""), "pTime", str(o, "_pTime", ""), "rTime", ""));
        });
        act("order/change-order-status", q -> {
            JsonObject o = order(q, "oid");
            if (!"4".equals(str(o, "osId"))) throw fail(400, "订单状态已变化，不能接单");
            set(o, "osId", "5", "_pTime", date(b.now()));
            if (str(o, "eId", "").isEmpty()) o.addProperty("eId", q.eid);
        });
        act("order/order-balance", q -> {
            JsonObject o = order(q, "oid");
            if (!"5".equals(str(o, "osId"))) throw fail(400, "订单不在配送中，不能完成");
            set(o, "osId", "9", "_fTime", b.now(), "oFinish", date(b.now()));
            copy(q, o, "pkId0>_barrelId pkAmount0>_barrels lat>_lat lng>_lng");
            if (!"1".equals(str(o, "payId"))) credit(q, "13", due(o), "订单货款", "订单" + str(o, "oId") + "结算", str(o, "oId"), due(o));
        });
        act("order/order-trans", q -> {
            JsonObject o = order(q, "id");
            if (q.i("type", 0) == 1) {
                JsonObject e = get(q, "employees", q.need("neid"));
                if (!"1".equals(str(e, "status"))) throw fail(400, "该员工已离职");
                o.addProperty("eId", str(e, "id"));
            } else {
                o.addProperty("_detached", "1");
            }
            o.addProperty("_trans", "1");
            copy(q, o, "reason>_reason");
        });
        on("order/order-recall", q -> {
            JsonObject o = order(q, "oid");
            if (!"9".equals(str(o, "osId"))) throw fail(400, "只能回退已完成的订单");
            set(o, "osId", "5", "oFinish", "");
            o.remove("_fTime");
            if (!"1".equals(str(o, "payId"))) credit(q, "13", -due(o), "订单回退", q.s("reason", "订单回退"), str(o, "oId"), due(o));
            return obj("success", 1);
        });
        on("order/get-return-money", q -> {
            JsonObject o = order(q, "oid"), v = obj("return_money", num(o, "return_money"));
            for (JsonElement e : a(o, "orderList")) {
                if ("3".equals(str(e.getAsJsonObject(), "gId"))) {
                    v.add("mortgage", obj("gId", "3", "gName", str(e.getAsJsonObject(), "gName"),
                            "amount", str(e.getAsJsonObject(), "gAmount")));
                }
            }
            return v;
        });
        on("report/service-order-by-day", q -> {
            String digits = q.s("day", "").replaceAll("\\D", "");
            long day = time((digits.length() >= 8 ? digits.substring(0, 8) : date(b.now(), "yyyyMMdd")) + "000000");
            JsonArray week = new JsonArray();
            for (int i = 6; i >= 0; i--) {
                JsonObject s = sales(completed(q, day - i * DAY, day - i * DAY + DAY - 1));
                s.addProperty("weeks", date(day - i * DAY, "M.d"));
                week.add(s);
            }
            Map<String, Integer> per = new TreeMap<>();
            for (JsonObject o : completed(q, day, day + DAY - 1)) per.merge(str(o, "eId", ""), 1, Integer::sum);
            JsonArray emps = new JsonArray();
            for (Map.Entry<String, Integer> e : per.entrySet()) {
                emps.add(obj("name", str(b.c("employees").get(e.getKey()), "name", "未分配"), "counts", String.valueOf(e.getValue())));
            }
            return obj("today", sales(completed(q, day, day + DAY - 1)),
                    "yestoday", sales(completed(q, day - DAY, day - 1)), "week", week, "employee", emps);
        });
        on("order/payment-list", q -> {
            long from = time(q.s("sdate")), to = time(q.s("edate"));
            double price = 0, back = 0, paid = 0;
            JsonArray rows = new JsonArray();
            for (JsonObject o : completed(q, from, to)) {
                price += due(o);
                back += "1".equals(str(o, "payId")) ? 0 : due(o);
                rows.add(obj("order_id", str(o, "oId"), "status", "订单货款", "date", str(o, "oFinish"), "money", money(due(o))));
            }
            for (JsonObject o : mine(q, "ingoods", o -> "1".equals(str(o, "_paid")) && "1".equals(str(o, "oi_status")) && within(num(o, "_t"), from, to))) {
                paid += num(o, "oi_totalprices");
                rows.add(obj("order_id", str(o, "oi_id"), "status", IN_GOODS, "date", date((long) num(o, "_t")),
                        "money", "-" + str(o, "oi_totalprices")));
            }
            return obj("totalUnreturn", Double.valueOf(money(price - back)), "totalPrice", money(price),
                    "orderNum", completed(q, from, to).size(), "totalReturn", money(back), "totalPayment", money(paid), "list", rows);
        });
        on("order/reward-list", q -> {
            long from = time(q.s("sdate")), to = time(q.s("edate"));
            double sum = 0;
            JsonArray rows = new JsonArray();
            for (JsonObject l : mine(q, "ledger", l -> "7".equals(str(l, "_acct")) && within(num(l, "_t"), from, to))) {
                sum += num(l, "bio_sum");
                rows.add(obj("task_id", str(l, "oi_id", ""), "reward_type", str(l, "oi_id") == null ? "系统发放" : str(l, "bio_memo"),
                        "money", str(l, "bio_sum"), "date", str(l, "bio_date")));
            }
            return obj("rewardMoney", money(sum), "taskNum", rows.size(), "list", rows);
        });
    }

    static JsonObject sales(List<JsonObject> l) {
        double totals = 0, amounts = 0;
        for (JsonObject o : l) {
            totals += due(o);
            for (JsonElement e : a(o, "orderList")) amounts += num(e.getAsJsonObject(), "gAmount");
        }
        return obj("totals", money(totals), "amounts", money(amounts), "counts", String.valueOf(l.size()));
    }

    /** One day of a promotion's chart; whole numbers only. */
    static JsonObject chart(List<JsonObject> l) {
        int picks = 0, amounts = 0, off = 0;
        for (JsonObject o : l) {
            picks += num(o, "osId") >= 5 ? 1 : 0;
            off += (int) num(o, "discountPrice");
            amounts += (int) num(sales(Arrays.asList(o)), "amounts");
        }
        return obj("picks", picks, "counts", l.size(), "totals", (int) num(sales(l), "totals"), "amounts", amounts, "discount", off);
    }

    /** Sets several fields of a record at once (null values are left out). */
    static JsonObject set(JsonObject o, Object... kv) { return merge(o, obj(kv)); }

    static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue());
        return into;
    }

    // orders placed with providers
    JsonObject ingoodsDetail(JsonObject io) {
        JsonArray lines = new JsonArray();
        for (JsonElement e : a(io, "orderList")) {
            JsonObject l = e.getAsJsonObject();
            lines.add(obj("oId", str(io, "oi_id"), "gId", str(l, "gi_id"), "gAmount", str(l, "ol_amount"), "gPrice", str(l, "ol_price"),
                    "wholesale", str(l, "ol_price"), "gName", str(l, "gi_name"), "gsName", str(l, "gi_shortname"),
                    "gModel", str(l, "gi_model"), "gUnit", str(l, "gi_unit"), "gtId", str(l, "_gt")));
        }
        return obj("oId", str(io, "oi_id"), "fId", str(io, "p_id"), "cId", str(io, "fi_id"), "fName", str(io, "provider_name"),
                "oTime", date((long) num(io, "_t")), "dTime", str(io, "oi_dreceive"), "payId", str(io, "pay_id"),
                "totalPrice", str(io, "oi_totalprices"), "discountPrice", "0", "collectionPrice", str(io, "oi_collectionprice"),
                "freightprice", "0", "osId", str(io, "os_id"), "oStatus", str(io, "oi_status"), "memo", str(io, "oi_memo"),
                "tel", str(io, "provider_tel"), "eName", str(io, "driver_name"), "orderList", lines, "sTime", 0, "appeal", 0);
    }

    void ingoods() {
        on("order/save-client-new-order", q -> {
            JsonObject p = get(q, "providers", q.need("pId"));
            int rows = q.i("rows", 0), payId = q.i("payId", 1);
            if (rows <= 0) throw fail(400, "请选择商品");
            double total = 0;
            JsonArray lines = new JsonArray();
            for (int i = 0; i < rows; i++) {
                JsonObject pr = b.c("products").get(q.need("gId" + i));
                int n = q.i("gAmount" + i, 0);
                if (pr == null || !str(p, "id").equals(str(pr, "_pid"))) throw fail(404, "该供应商没有此商品");
                if (n <= 0 || n > num(pr, "stock")) throw fail(400, str(pr, "gi_name") + "库存不足");
                total += n * num(pr, "gi_price");
                lines.add(obj("gi_id", str(pr, "gi_id"), "ol_price", str(pr, "gi_price"), "ol_amount", String.valueOf(n),
                        "gi_shortname", str(pr, "gi_shortname"), "gi_name", str(pr, "gi_name"), "gi_model", str(pr, "gi_model"),
                        "gi_unit", str(pr, "gi_unit"), "_gt", str(pr, "gt_id")));
            }
            boolean balance = payId == 8 || payId == 2;
            if (balance && bal(q, "13") < total) throw fail(400, "余额不足，请选择其他支付方式");
            for (JsonElement e : lines) {
                JsonObject pr = b.c("products").get(str(e.getAsJsonObject(), "gi_id"));
                pr.addProperty("stock", String.valueOf((int) (num(pr, "stock") - num(e.getAsJsonObject(), "ol_amount"))));
            }
            long when = time(q.s("date"));
            JsonObject io = b.put("ingoods", obj("p_id", str(p, "id"), "fi_id", q.sid,
                    "oi_dreceive", date(when < 0 ? b.now() + 2 * 3600000L : when), "oi_dsend", "", "pay_id", String.valueOf(payId),
                    "oi_operation", q.eid, "oi_totalprices", money(total), "oi_discountprice", "0", "oi_freightprice", "0",
                    "oi_collectionprice", payId == 1 ? money(total) : "0", "os_id", payId == 1 || balance ? "5" : "1",
                    "driver_id", "0", "oi_memo", q.s("memo", ""), "oi_status", "1", "al_id", "0", "al_status", "0",
                    "driver_name", "", "driver_tel", "", "provider_name", str(p, "name"), "provider_tel", str(p, "tel"),
                    "orderList", lines, "_st", q.sid, "_t", b.now(), "_paid", balance ? "1" : "0"));
            for (JsonElement e : lines) e.getAsJsonObject().addProperty("oi_id", str(io, "oi_id"));
            if (balance) credit(q, "13", -total, IN_GOODS, "进货单" + str(io, "oi_id"), str(io, "oi_id"), total);
            return obj("oId", Integer.parseInt(str(io, "oi_id")));
        });
        on("order/get-service-order", q -> view(page(q, newest(mine(q, "ingoods", o -> !"0".equals(str(o, "oi_status"))),
                "oi_id"), "pageNum", "pageSize", 0)));
        on("order/get-service-order-info", one("ingoods", "orderId"));
        act("order/cancel-service-order", q -> {
            JsonObject io = get(q, "ingoods", q.need("oid"));
            int os = (int) num(io, "os_id");
            if ("0".equals(str(io, "oi_status")) || !(os == 1 || os < 6 && "0".equals(str(io, "al_id")) && num(io, "pay_id") < 20)) {
                throw fail(400, "订单已发货，不能取消");
            }
            set(io, "oi_status", "0", "os_id", "-1");
            if ("1".equals(str(io, "_paid"))) {
                credit(q, "13", num(io, "oi_totalprices"), "进货退款", "进货单" + str(io, "oi_id") + "取消",
                        str(io, "oi_id"), num(io, "oi_totalprices"));
            }
            for (JsonElement e : a(io, "orderList")) {
                JsonObject pr = b.c("products").get(str(e.getAsJsonObject(), "gi_id"));
                if (pr != null) {
                    pr.addProperty("stock", String.valueOf((int) (num(pr, "stock") + num(e.getAsJsonObject(), "ol_amount"))));
                }
            }
        });
        on("order/order-pay-online", q -> {
            String id = q.need("oId"), channel = q.s("channel", "alipay");
            JsonObject rec = b.c("ingoods").containsKey(id) ? get(q, "ingoods", id) : get(q, "surety", id);
            if ("1".equals(str(rec, "_paid"))) throw fail(400, "订单已支付");
            double amount = rec.has("oi_totalprices") ? num(rec, "oi_totalprices") : num(rec, "money");
            rec.addProperty("_payId", q.s("payId", ""));
            // The credential is made up here: partnerid is fixed and sign is a random six-digit
            // number, so no WeChat Pay or Alipay order exists behind it, unlike the app's own
            // backend, whose credential comes from the payment service; the record counts as paid
            // only after stub/pay-callback.
            JsonObject credential = "wx".equals(channel)
                    ? obj("object", "credential", "wx", obj("appid", q.s("appId", ""), "partnerid", "127001", "prepayid", "wx" + id,
                    "package", "Sign=WXPay", "noncestr", b.code(), "timestamp", String.valueOf(b.now() / 1000), "sign", b.code()))
                    : obj("object", "credential", "alipay", "out_trade_no=" + id + "&total_amount=" + money(amount));
            return new Raw(envelope(200, "操作成功", obj("id", "ch_" + id, "object", "charge", "channel", channel,
                    "order_no", id, "amount", Math.round(amount * 100), "credential", credential)));
        });
    }

    // money
    void bank() {
        on("service/get-bank-info", q -> {
            JsonArray acc = new JsonArray();
            String[][] kinds = {{"5", "佣金"}, {"7", "奖励"}, {"13", "余额"}};
            for (String[] k : kinds) {
                acc.add(obj("bt_name", k[1], "ba_total", money(bal(q, k[0])), "ba_id", k[0], "ba_type", k[0]));
            }
            return obj("account", acc, "bank", view(mine(q, "bank", null)));
        });
        act("service/save-withdraw-account", q -> {
            String type = "wechat".equals(q.need("type")) ? "31" : "30", account = q.need("account"), name = q.need("name");
            if (!mine(q, "bank", k -> type.equals(str(k, "ba_type"))).isEmpty()) throw fail(400, "已绑定该类型的提现账户");
            b.put("bank", obj("ba_type", type, "bt_name", "30".equals(type) ? "支付宝" : "微信", "baw_idcard", q.s("idcard", ""),
                    "baw_idphoto", q.s("photo1", ""), "_photo2", q.s("photo2", ""), "baw_account", account, "baw_name", name,
                    "_st", q.sid));
        });
        edit("service/modify-withdraw-account", "bank", "id",
                "account>baw_account name>baw_name idcard>baw_idcard photo1>baw_idphoto photo2>_photo2");
        act("service/del-withdraw-account", q -> {
            JsonObject k = get(q, "bank", q.need("id"));
            if (!q.need("idcard").equals(str(k, "baw_idcard")) || !q.need("password").equals(str(q.emp, "_pwd"))) {
                throw fail(400, "身份证号或登录密码错误");
            }
            b.c("bank").remove(str(k, "baw_id"));
        });
        act("service/save-withdraw-apply", q -> {
            double m = q.d("money", 0);
            String acct = q.need("baid");
            JsonObject k = get(q, "bank", q.need("bawid"));
            if (!Arrays.asList("5", "7", "13").contains(acct)) throw fail(404, "账户不存在");
            if (m <= 0) throw fail(400, "提现金额有误");
            if (m > bal(q, acct)) throw fail(400, "余额不足");
            JsonObject w = b.put("withdrawals", obj("biw_date", date(b.now()), "ci_id", q.sid, "ei_id", q.eid,
                    "baw_id", str(k, "baw_id"), "ba_id", acct, "biw_money", money(m), "biw_memo", "", "operator_id", "",
                    "biw_status", "1", "fName", name(q.st), "biw_from", "13".equals(acct) ? "余额" : "5".equals(acct) ? "佣金" : "奖励",
                    "biw_to", str(k, "bt_name") + " " + str(k, "baw_account"), "eName", str(q.emp, "name"), "_st", q.sid, "_t", b.now()));
            credit(q, acct, -m, "提现", "提现申请", str(w, "biw_id"), m);
        });
        on("service/get-withdraw-list", q -> {
            long from = time(q.s("sdate")), to = time(q.s("edate"));
            String status = q.s("status", "-1");
            return view(page(q, newest(mine(q, "withdrawals", w -> any(q.s("baid"), str(w, "ba_id"))
                    && ("-1".equals(status) || status.equals(str(w, "biw_status"))) && within(num(w, "_t"), from, to)),
                    "biw_id"), "pageNum", "pageSize", 0));
        });
        on("service/get-inout-list", q -> view(page(q, ledger(q), "pageNum", "pageSize", 0)));
        on("service/get-inout-by-day", q -> {
            Map<String, JsonObject> days = new LinkedHashMap<>();
            double in = 0, outSum = 0;
            for (JsonObject l : ledger(q)) {
                double v = num(l, "bio_sum");
                JsonObject d = days.computeIfAbsent(date((long) num(l, "_t"), "yyyy-MM-dd"),
                        k -> obj("date", k, "order_total", "0", "return_total", "0", "list", new JsonArray()));
                d.addProperty(v >= 0 ? "order_total" : "return_total", money(num(d, v >= 0 ? "order_total" : "return_total") + Math.abs(v)));
                a(d, "list").add(out(l));
                in += Math.max(v, 0);
                outSum += Math.max(-v, 0);
            }
            return obj("order_total", money(in), "return_total", money(outSum), "list", json(new ArrayList<>(days.values())));
        });
    }

    List<JsonObject> ledger(Q q) {
        long from = time(q.s("sdate")), to = time(q.s("edate"));
        return newest(mine(q, "ledger", l -> any(q.s("baid"), str(l, "_acct")) && within(num(l, "_t"), from, to)), "bio_id");
    }

    // promotions, photo library
    /** "0" not online, "1" running, "2" ended. */
    String tab(JsonObject p) {
        long now = b.now();
        return now > num(p, "_edate") ? "2" : "1".equals(str(p, "_on")) && now >= num(p, "_sdate") ? "1" : "0";
    }

    JsonObject packageLine(Q q, String gid, String amount, String price, String type, String pid) {
        JsonObject g = get(q, "goods", gid);
        return obj("plId", String.valueOf(b.nextId++), "gId", gid, "gAmount", amount, "gPrice", price,
                "gName", str(g, "gi_name"), "gsName", str(g, "gi_shortname"), "gModel", str(g, "gi_model"),
                "gUnit", str(g, "gi_unit"), "gPhoto", str(g, "photoUrl"), "tId", str(g, "gt_id"), "plType", type,
                "pcId", pid == null ? "0" : pid, "stock", q.s("stock", str(g, "stock", "0")));
    }

    void promotions() {
        R save = q -> {
            String name = q.need("name");
            long from = time(q.need("sdate")), to = time(q.need("edate"));
            if (from < 0 || to <= from) throw fail(400, "结束时间必须晚于开始时间");
            JsonObject p = q.s("id") == null ? null : get(q, "promotions", q.s("id"));
            JsonArray list = new JsonArray();
            if (q.s("gid") != null) list.add(packageLine(q, q.s("gid"), q.s("amount", "1"), q.s("money", "0"), "1", null));
            else if (q.s("gid1") != null) list.add(obj("plType", "0", "gName", name)); // a coupon's own line leads its goods
            for (int i = 1; i <= q.i("rows", 0) && q.s("gid" + i) != null; i++) { // a price-off sends rows=1 and only gid
                list.add(packageLine(q, q.need("gid" + i), q.s("amount" + i, "1"), q.s("price" + i, "0"), q.s("type" + i, "1"), q.s("pid" + i)));
            }
            if (p == null) {
                p = b.put("promotions", obj("_on", "0", "_st", q.sid, "money", "0", "conditional", "0", "validity", "",
                        "store", "0", "is_open", "0", "is_every_day", "0", "text", "", "photo", "", "photUrl", "", "discount", ""));
            }
            copy(q, p, "type money condition>conditional validity new>store is_open is_every_day text photo>photo,photUrl"
                    + " discount gid>gi_id amount limit stock");
            set(p, "name", name, "_sdate", from, "_edate", to);
            JsonObject ph = b.c("photos").get(q.s("photo", "")); // a library banner comes as its id
            if (ph != null) set(p, "photo", str(ph, "photUrl"), "photUrl", str(ph, "photUrl"));
            if (q.s("ticket_num") != null) p.add("stage_list", json(Arrays.asList(obj("amount", q.s("ticket_num")))));
            if (list.size() > 0 || !p.has("list")) p.add("list", list);
            if (q.s("gid") != null) p.addProperty("gi_name", str(get(q, "goods", q.s("gid")), "gi_name"));
            return ok();
        };
        on("promotion/save-ticket-promotion", save);
        on("promotion/save-buy-promotion", save);
        on("promotion/get-promotion-list-by-type", q -> obj("list", view(page(q, newest(mine(q, "promotions",
                p -> any(q.s("type"), str(p, "type")) && (q.s("status") == null || q.s("status").equals(tab(p)))), "id"),
                "pageNum", "pageSize", 0), p -> obj("pId", str(p, "id"), "pType", str(p, "type"), "name", str(p, "name"),
                "photo", str(p, "photUrl"), "sDate", String.valueOf((long) num(p, "_sdate") / 1000),
                "eDate", String.valueOf((long) num(p, "_edate") / 1000), "status", tab(p)))));
        on("promotion/get-promotion-info", q -> {
            JsonObject p = get(q, "promotions", q.need("id"));
            return merge(out(p), obj("sDate", (long) num(p, "_sdate") / 1000, "eDate", (long) num(p, "_edate") / 1000,
                    "share", obj("url", b.host + "share/promotion/" + str(p, "id"), "title", str(p, "name"),
                            "description", str(p, "text"), "thumb", str(p, "photUrl"))));
        });
        act("promotion/onoff", q -> {
            JsonObject p = get(q, "promotions", q.need("id"));
            boolean on = "1".equals(q.need("status"));
            if (on && "2".equals(tab(p))) throw fail(400, "活动已结束，不能开启");
            p.addProperty("_on", on ? "1" : "0");
        });
        act("promotion/del-promotion", q -> {
            JsonObject p = get(q, "promotions", q.need("id"));
            if ("1".equals(tab(p))) throw fail(400, "活动进行中，不能删除");
            b.c("promotions").remove(str(p, "id"));
        });
        act("promotion/save-promotion-photo", q -> {
            JsonObject p = get(q, "promotions", q.need("pid")), ph = b.c("photos").get(q.need("photo"));
            String url = ph != null ? str(ph, "photUrl") : q.s("photo");
            set(p, "photo", url, "photUrl", url);
        });
        on("report/service-promotion", q -> {
            JsonObject p = get(q, "promotions", q.need("pId"));
            long from = q.l("sdate", (long) num(p, "_sdate") / 1000) * 1000, to = q.l("edate", (long) num(p, "_edate") / 1000) * 1000;
            List<JsonObject> all = mine(q, "orders", o -> str(p, "id").equals(str(sub(o, "promotion"), "pId"))
                    && within(time(str(o, "oTime")), from, to));
            JsonArray days = new JsonArray();
            long last = Math.min(to, b.now());
            for (long d = time(date(Math.max(from, last - 91 * DAY), "yyyyMMdd") + "000000"); d <= last; d += DAY) {
                final long day = d;
                JsonObject s = chart(mine(q, "orders", o -> all.contains(o) && within(time(str(o, "oTime")), day, day + DAY - 1)));
                s.addProperty("date", date(d, "M.d"));
                days.add(s);
            }
            JsonObject sum = chart(all);
            JsonArray stage = a(p, "stage_list");
            int left = Math.max(0, (stage.size() > 0 ? (int) num(stage.get(0).getAsJsonObject(), "amount") : 0) - all.size());
            boolean ended = "2".equals(tab(p));
            return obj("photo", str(p, "photUrl"), "name", str(p, "name"), "sDate", from / 1000, "eDate", to / 1000, "days", days,
                    "data", obj("pick", sum.get("picks"), "total", sum.get("counts"), "ticket", obj("used", all.size(),
                            "expire", ended ? left : 0, "noused", ended ? 0 : left), "order", obj("counts", sum.get("counts"),
                            "totals", sum.get("totals"), "discount", sum.get("discount"))));
        });
        on("photo/get-types", q -> view(all("photoTypes", null)));
        on("photo/get-list", q -> obj("data", view(page(q, all("photos", ph -> any(q.s("typeId"), str(ph, "typeId"))),
                "pageNum", "pageSize", 0))));
    }

    // notices, messages, customers, complaints
    void messages() {
        on("message/get-message-list", q -> view(page(q, newest(mine(q, "notices", n -> any(q.s("type"), str(n, "ml_type"))),
                "ml_id"), "page", "pageSize", 1)));
        act("message/save-notice", q -> {
            JsonObject n = q.s("id") == null ? null : get(q, "notices", q.s("id"));
            q.need("subject");
            if (n == null) {
                n = b.put("notices", obj("ml_read", "0", "ml_class", "4", "ml_type", "51", "ml_text", "", "_st", q.sid));
            }
            copy(q, n, "subject>ml_subject body>ml_text class>ml_class type>ml_type");
            n.addProperty("ml_date", date(b.now()));
        });
        del("message/delete-message", "notices", "id");
        on("message/get-messages", q -> {
            Map<String, JsonObject> types = new LinkedHashMap<>();
            for (JsonObject m : newest(mine(q, "msgs", null), "ml_id")) {
                JsonObject t = types.computeIfAbsent(str(m, "ml_type"), k -> merge(out(m), obj("n", "0")));
                t.addProperty("n", String.valueOf((int) num(t, "n") + ("1".equals(str(m, "ml_read")) ? 0 : 1)));
            }
            return json(new ArrayList<>(types.values()));
        });
        on("message/get-type-messages", q -> view(newest(mine(q, "msgs", m -> any(q.s("type"), str(m, "ml_type"))), "ml_id")));
        act("message/deal-message", q -> {
            JsonObject m = get(q, "msgs", q.need("id"));
            if (q.i("action", 0) == 0) {
                m.addProperty("ml_read", "1");
            } else {
                b.c("msgs").remove(str(m, "ml_id"));
            }
        });
        on("sitemessage/clientlist", q -> {
            List<JsonObject> l = newest(mine(q, "sitemsgs", null), "id");
            int unread = 0, size = q.i("page_size", 10), from = (Math.max(1, q.i("page", 1)) - 1) * size;
            for (JsonObject m : l) unread += "0".equals(str(m, "read_status")) ? 1 : 0;
            return obj("unread_amount", String.valueOf(unread),
                    "list", view(from >= l.size() ? new ArrayList<JsonObject>() : l.subList(from, Math.min(l.size(), from + size))));
        });
        act("sitemessage/read", q -> get(q, "sitemsgs", q.need("id")).addProperty("read_status", "1"));
        on("sitemessage/detail", one("sitemsgs", "id"));
        on("service/get-client-list", q -> view(page(q, all("clients", c -> (q.sid.equals(str(c, "_st"))
                || !ordersOf(q, c).isEmpty()) && contains(q.s("keyword"), c, "ca_contacter", "cp_tel", "ca_address", "ca_street")),
                "pageNum", "pageSize", 0), c -> client(q, c)));
        on("service/get-client-info", q -> {
            for (JsonObject c : b.c("clients").values()) {
                if (q.need("caid").equals(str(c, "ca_id")) || q.need("caid").equals(str(c, "ci_id"))) {
                    JsonObject v = client(q, c);
                    v.add("orderList", view(ordersOf(q, c), this::orderView));
                    return v;
                }
            }
            throw fail(404, "客户不存在");
        });
        on("service/get-complain-list", q -> {
            String s = String.valueOf(q.i("status", 1));
            return view(page(q, newest(mine(q, "complaints", c -> "3".equals(s) ? !"1".equals(str(c, "status"))
                    && !"2".equals(str(c, "status")) : s.equals(str(c, "status"))), "id"), "page", "pageSize", 0));
        });
        on("service/get-complain-info", one("complaints", "id"));
    }

    List<JsonObject> ordersOf(Q q, JsonObject c) { return mine(q, "orders", o -> str(c, "ci_id").equals(str(o, "cId"))); }

    JsonObject client(Q q, JsonObject c) {
        List<JsonObject> l = ordersOf(q, c);
        l.sort(Comparator.comparing((JsonObject o) -> str(o, "oTime", "")));
        JsonObject v = out(c);
        v.addProperty("lastOrder", l.isEmpty() ? "" : str(l.get(l.size() - 1), "oTime"));
        v.addProperty("orderCycle", l.size() < 2 ? "0" : String.valueOf((time(str(l.get(l.size() - 1), "oTime"))
                - time(str(l.get(0), "oTime"))) / DAY / (l.size() - 1)));
        return v;
    }

    // barrel agreements, missions
    void voidBarrel(JsonObject br) {
        set(br, "status", "0", "cancel_date", date(b.now()));
    }

    int action(Q q, JsonObject m) {
        JsonObject s = b.c("mstate").get(q.sid + "-" + str(m, "id"));
        return s == null ? 1 : "1".equals(str(s, "claimed")) ? 4 : progress(q, s) >= num(m, "target") ? 3 : 2;
    }

    int progress(Q q, JsonObject s) { return s == null ? 0 : completed(q, (long) num(s, "_taken"), -1).size(); }

    void barrelsAndMissions() {
        on("barrel/listf", q -> {
            List<JsonObject> l = newest(mine(q, "barrels", br -> !"10".equals(str(br, "status"))
                    && contains(q.s("keyword"), br, "client_name", "client_tel", "bucket_brand")), "list_id");
            int total = 0;
            double amount = 0, money = 0;
            for (JsonObject br : l) {
                if ("1".equals(str(br, "status")) && !"1".equals(str(br, "client_agree")) && !"1".equals(str(br, "servicer_agree"))) {
                    total++;
                    amount += num(br, "bucket_amount");
                    money += num(br, "bucket_amount") * num(br, "bucket_price");
                }
            }
            return obj("list", view(l), "total", String.valueOf(total), "amount", money(amount), "money", money(money));
        });
        on("barrel/get-qr-code", q -> {
            String brand = q.need("brand"), amount = q.need("amount"), price = q.need("price");
            JsonObject br = b.put("barrels", obj("servicer_id", q.sid, "ci_tel", str(o(q.st, "address"), "cp_tel"),
                    "deliver_id", q.eid, "ci_contacter", name(q.st), "ci_shortname", name(q.st).split("-")[0], "client_id", "",
                    "client_name", "", "client_tel", "", "bucket_brand", brand, "bucket_amount", amount, "bucket_price", price,
                    "sign_date", "", "client_time", "0", "servicer_time", "0", "client_agree", "0", "servicer_agree", "0",
                    "cancel_date", "", "status", "1", "created_at", date(b.now()), "sign_code", b.code(), "_st", q.sid));
            br.addProperty("id", str(br, "list_id"));
            return obj("image", "r=barrel/qr&list_id=" + str(br, "list_id"));
        });
        open("barrel/qr", q -> {
            JsonObject br = b.c("barrels").get(q.need("list_id"));
            if (br == null) throw fail(404, "协议不存在");
            return qr("list_id=" + str(br, "list_id") + "&sign_code=" + str(br, "sign_code"));
        });
        on("barrel/detail", one("barrels", "list_id"));
        act("barrel/out", q -> {
            JsonObject br = get(q, "barrels", q.need("id"));
            if (!"1".equals(str(br, "status"))) throw fail(400, "协议已作废");
            set(br, "servicer_agree", "1", "servicer_time", String.valueOf(b.now() / 1000));
            if ("1".equals(str(br, "client_agree"))) voidBarrel(br);
        });
        act("barrel/agreeout", q -> {
            JsonObject br = get(q, "barrels", q.need("id"));
            if (!"1".equals(str(br, "client_agree")) || !"1".equals(str(br, "status"))) throw fail(400, "客户尚未申请作废");
            set(br, "servicer_agree", "1", "servicer_time", String.valueOf(b.now() / 1000));
            voidBarrel(br);
        });
        on("mission/get-client-list", q -> view(all("missions", null), m -> {
            JsonObject s = b.c("mstate").get(q.sid + "-" + str(m, "id"));
            return merge(out(m), obj("action", action(q, m), "progress", progress(q, s), "awardId", str(s, "awardId")));
        }));
        on("mission/detail", q -> {
            JsonObject m = get(q, "missions", q.need("id"));
            return merge(out(m), obj("action", action(q, m), "progress", progress(q, b.c("mstate").get(q.sid + "-" + str(m, "id")))));
        });
        act("mission/receive-task", q -> {
            JsonObject m = get(q, "missions", q.need("id"));
            if (action(q, m) != 1) throw fail(400, "任务已领取");
            b.put("mstate", obj("id", q.sid + "-" + str(m, "id"), "_mid", str(m, "id"), "_st", q.sid, "_taken", b.now(),
                    "awardId", String.valueOf(b.nextId++), "claimed", "0"));
        });
        act("mission/award", q -> {
            List<JsonObject> l = mine(q, "mstate", s -> q.need("awardId").equals(str(s, "awardId")));
            if (l.isEmpty()) throw fail(404, "奖励不存在");
            JsonObject s = l.get(0), m = b.c("missions").get(str(s, "_mid"));
            if (action(q, m) != 3) throw fail(400, action(q, m) == 4 ? "奖励已领取" : "任务尚未完成");
            credit(q, "7", num(m, "reward"), "任务奖励", str(m, "name"), str(m, "id"), num(m, "reward"));
            s.addProperty("claimed", "1");
        });
        on("mission/task-finish-list", q -> {
            String type = q.s("type", "0");
            long since = "0".equals(type) ? time(date(b.now(), "yyyyMMdd") + "000000")
                    : "3".equals(type) ? b.now() - 7 * DAY : "4".equals(type) ? b.now() - 30 * DAY : -1;
            List<JsonObject> rank = new ArrayList<>();
            for (JsonObject st : b.c("stations").values()) {
                int n = all("orders", o -> str(st, "id").equals(str(o, "_st")) && "9".equals(str(o, "osId"))
                        && within(num(o, "_fTime"), since, -1)).size();
                rank.add(obj("id", str(st, "id"), "name", name(st), "total", n));
            }
            rank.sort(Comparator.comparingDouble((JsonObject r) -> -num(r, "total")));
            JsonObject self = null;
            for (int i = 0; i < rank.size(); i++) {
                rank.get(i).addProperty("sort", i + 1);
                self = q.sid.equals(str(rank.get(i), "id")) ? rank.get(i) : self;
            }
            return obj("name", str(self, "name"), "sort", str(self, "sort"), "total", str(self, "total"),
                    "list", json(rank.subList(0, Math.min(rank.size(), q.i("sort", 50)))));
        });
        on("mission/client-reward-list", q -> new JsonObject());
    }

    // files, OCR, version, ads
    void files() {
        on("file/upload-single-file", q -> {
            if (q.upData == null) throw fail(400, "没有收到上传的文件");
            String name = UUID.randomUUID().toString().substring(0, 8) + "-" + q.upName.replaceAll("[^A-Za-z0-9._-]", "_");
            b.files.put(name, q.upData);
            return obj("tmp_name", b.host + "files/" + name);
        });
        on("thirdparty/ocr-idcard", q -> ocr(q, "name", "num"));
        on("thirdparty/ocr-business-license", q -> ocr(q, "name", "person", "reg_num", "zonecode"));
        on("file/get-system-version", q -> {
            List<JsonObject> l = all("versions", v -> any(q.s("name"), str(v, "name")));
            return l.isEmpty() ? obj("sv_version", "1.0", "sv_date", "", "sv_text", "", "sv_update", "0", "sv_url", "", "sv_vno", "0")
                    : out(l.get(l.size() - 1));
        });
        on("ad/get-alert-info", q -> new JsonArray());
        on("ad/get-list", q -> new JsonObject());
        on("ad/get-flip-ad", q -> new JsonArray());
    }

    /** Reads an upload whose bytes are JSON with the bean's keys, else what stub/config ocr says the photo shows. */
    Object ocr(Q q, String... keys) {
        byte[] data = b.files.get(q.need("url").substring(q.need("url").lastIndexOf('/') + 1));
        if (data == null) throw fail(404, "图片不存在");
        // No image recognition happens here: the upload's own bytes, or the text set through
        // stub/config ocr, must already be JSON that holds every requested key, unlike the app's
        // own backend, which reads these fields from the photo.
        for (String text : new String[]{new String(data, StandardCharsets.UTF_8), b.ocr}) {
            try {
                JsonObject o = new JsonParser().parse(text).getAsJsonObject();
                if (Arrays.stream(keys).allMatch(k -> str(o, k) != null)) return o;
            } catch (RuntimeException notJson) {
                // falls through: not recognised
            }
        }
        throw fail(422, "识别失败，请手动输入");
    }

    // what other people do (tests and runs call these)
    void stub() {
        on("stub/last-sms", q -> {
            String[] c = b.sms.get(q.need("tel"));
            if (c == null) throw fail(404, "没有发给该号码的验证码");
            return obj("tel", q.s("tel"), "code", c[0]);
        });
        on("stub/place-order", q -> {
            station(q);
            JsonObject c = q.s("cid") != null ? get(q, "clients", q.s("cid")) : b.c("clients").values().iterator().next();
            JsonObject promo = q.s("pId") == null ? null : get(q, "promotions", q.s("pId"));
            String payId = q.s("payId", "24");
            JsonArray lines = new JsonArray();
            double total = 0;
            int count = 0;
            for (String spec : q.need("goods").split(",")) {
                String[] p = spec.split(":");
                JsonObject g = get(q, "goods", p[0]);
                if (!"1".equals(str(g, "gi_status"))) throw fail(400, str(g, "gi_name") + "未上架");
                int n = p.length > 1 ? Integer.parseInt(p[1]) : 1;
                total += n * num(g, "gi_price");
                count += n;
                lines.add(obj("gId", str(g, "gi_id"), "gAmount", String.valueOf(n), "gPrice", str(g, "gi_price"),
                        "current_price", str(g, "gi_price"), "gtId", str(g, "gt_id"), "gName", str(g, "gi_name"),
                        "gsName", str(g, "gi_shortname"), "gModel", str(g, "gi_model"), "gt_path", "", "gUnit", str(g, "gi_unit"),
                        "gi_photo", str(g, "gi_photo"), "gPhoto", str(g, "photoUrl"), "wholesale", str(g, "gi_price")));
            }
            double off = q.d("discount", 0), freight = q.d("freight", 0);
            String boss = str(mine(q, "employees", e -> "100".equals(str(e, "dutyId"))).get(0), "id");
            JsonObject o = b.put("orders", obj("pId", q.s("pId", "0"), "fId", q.sid, "cId", str(c, "ci_id"),
                    "oTime", date(b.now()), "dTime", date(b.now() + q.l("minutes", 60) * 60000L), "oFinish", "", "payId", payId,
                    "caId", str(c, "ca_id"), "totalPrice", money(total), "discountPrice", money(off), "freightPrice", money(freight),
                    "collectionPrice", "1".equals(payId) ? money(total + freight - off) : "0", "osId", "4", "ooId", "0",
                    "urge", "0", "alId", "0", "eId", q.s("eId", boss), "memo", q.s("memo", ""), "tel", str(c, "cp_tel"),
                    "oStatus", "1", "totalAmount", String.valueOf(count), "operation", "", "ccName", str(c, "ca_contacter"),
                    "address", obj("caId", str(c, "ca_id"), "aName", str(c, "ca_district", ""), "street", str(c, "ca_street"),
                            "address", str(c, "ca_address"), "contacter", str(c, "ca_contacter"), "lng", num(c, "lng"),
                            "lat", num(c, "lat"), "tel", str(c, "cp_tel")),
                    "promotion", promo == null ? null : obj("pId", str(promo, "id"), "pMoney", money(off), "ptName", str(promo, "name")),
                    "orderList", lines, "return_money", "0", "_st", q.sid));
            for (JsonElement e : lines) e.getAsJsonObject().addProperty("oId", str(o, "oId"));
            if (promo != null) o.getAsJsonObject("promotion").addProperty("oId", str(o, "oId"));
            return obj("oId", str(o, "oId"));
        });
        act("stub/review", q -> {
            String kind = q.need("kind"), status = q.need("status"), cause = q.s("cause", "");
            if ("station".equals(kind)) {
                JsonObject st = get(q, "stations", q.need("id"));
                st.addProperty("status", status);
                o(st, "service").addProperty("cs_memo", cause);
                siteMessage(str(st, "id"), "店铺审核结果", "9".equals(status) ? "店铺审核通过" : "店铺审核未通过：" + cause);
            } else if ("brand".equals(kind)) {
                JsonObject br = get(q, "brands", q.need("id"));
                set(br, "status", status, "cause", cause);
            } else if ("goods".equals(kind)) {
                JsonObject g = get(q, "goods", q.need("id"));
                set(g, "gi_status", status, "_cause", cause);
            } else {
                throw fail(400, "kind 只能是 station、brand 或 goods");
            }
        });
        on("stub/config", q -> {
            if (q.s("review") != null) b.autoReview = "auto".equals(q.s("review"));
            if (q.s("ocr") != null) b.ocr = q.s("ocr");
            return obj("review", b.autoReview ? "auto" : "manual", "ocr", b.ocr);
        });
        act("stub/pay-callback", q -> {
            String id = q.need("oid");
            JsonObject rec = b.c("ingoods").containsKey(id) ? get(q, "ingoods", id) : get(q, "surety", id);
            rec.addProperty("_paid", "1");
            if (rec.has("oi_id")) {
                rec.addProperty("os_id", "1".equals(str(rec, "os_id")) ? "5" : str(rec, "os_id"));
            } else {
                b.c("stations").get(str(rec, "_st")).addProperty("surety", "1");
            }
        });
        act("stub/credit", q -> {
            station(q);
            credit(q, q.need("acct"), q.d("sum", 0), q.s("type", "平台入账"), q.s("memo", "平台入账"), q.s("oid"), q.d("sum", 0));
        });
        act("stub/ingoods-status", q -> get(q, "ingoods", q.need("oid")).addProperty("os_id", q.need("os")));
        act("stub/withdraw-result", q -> {
            JsonObject w = get(q, "withdrawals", q.need("id"));
            String status = q.need("status");
            if (!"1".equals(str(w, "biw_status"))) throw fail(400, "该提现已处理");
            w.addProperty("biw_status", status);
            if ("3".equals(status)) {
                q.f.put("fid", str(w, "_st"));
                station(q);
                credit(q, str(w, "ba_id"), num(w, "biw_money"), "提现退回", "提现失败退回", str(w, "biw_id"), num(w, "biw_money"));
            }
        });
        act("stub/site-message", q -> {
            station(q);
            copy(q, siteMessage(q.sid, q.need("title"), q.s("content", "")), "jump_type jump_value app_url");
        });
        on("stub/complaint", q -> {
            station(q);
            return obj("id", str(b.put("complaints", obj("apDate", date(b.now()), "content", q.need("content"),
                    "status", q.s("status", "1"), "oId", q.s("oId", ""), "address", q.s("address", ""),
                    "process", q.s("process", ""), "_st", q.sid)), "id"));
        });
        act("stub/client-barrel", q -> {
            JsonObject br = get(q, "barrels", q.need("list_id"));
            if ("sign".equals(q.need("action"))) {
                copy(q, br, "client_id client_name client_tel");
                br.addProperty("sign_date", date(b.now()));
            } else {
                set(br, "client_agree", "1", "client_time", String.valueOf(b.now() / 1000));
                if ("1".equals(str(br, "servicer_agree"))) voidBarrel(br);
            }
        });
        on("stub/add-version", q -> {
            String url = q.s("url");
            if (q.upData != null) {
                b.files.put(b.nextId + ".apk", q.upData);
                url = b.host + "files/" + b.nextId + ".apk";
            }
            return out(b.put("versions", obj("name", q.s("name", "pysy"), "sv_version", q.need("sv_version"),
                    "sv_vno", q.need("sv_vno"), "sv_date", date(b.now(), "yyyy-MM-dd"), "sv_text", q.s("sv_text", ""),
                    "sv_update", q.s("sv_update", "0"), "sv_url", url == null ? "" : url)));
        });
        act("stub/expire-sessions", q -> b.sessions.clear());
        on("stub/advance-clock", q -> {
            b.skew += q.l("ms", 0) + q.l("minutes", 0) * 60000L + q.l("days", 0) * DAY;
            return obj("now", date(b.now()));
        });
        on("stub/dump", q -> json(new ArrayList<>(b.c(q.need("coll")).values())));
        act("stub/reset", q -> b.reset());
    }
}
