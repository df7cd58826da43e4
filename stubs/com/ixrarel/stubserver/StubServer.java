// Stand-in for the app's backend server (and the ECG / urine-strip SDK clouds): see the class comment.
package com.ixrarel.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's backend server (RetrofitManager.getBaseUrl() + "cat/", the file upload URL)
 * and for the clouds of the ECG and urine-strip SDKs, on 127.0.0.1. Point the app at it with the Java
 * system property {@value #SETTING} (start() sets it).
 *
 * It keeps what the app sends in memory, grouped by the kind of thing the path names, and acts by the
 * verb words of the path: save/add/insert/create/upload store (and assign ids), update/edit/modify
 * change, delete/del/remove remove, get/list/page/select/search/find/query/detail/info/show read.
 * Paths naming sms send a code, login paths check it and hand out a token, logout drops the token.
 * Anything else gets the error envelope. Nothing is answered that was not sent to it.
 */
public final class StubServer {

    /** The setting that points the app at a server: a base URL ending in "/". */
    public static final String SETTING = "ixrarel.server";

    private static final Set<String> CREATE = words("save add insert create creat upload submit apply appoint attend"
            + " send bind band banding booking reserve claim register");
    private static final Set<String> UPDATE = words("update edit modify set reset confirm opr end read receive pass");
    private static final Set<String> DELETE = words("delete del remove cancel unbind unband quit");
    private static final Set<String> READ = words("get list page select search find query detail details info show"
            + " check is exist index view history home content whether states statistics near scan records record"
            + " alert period configs config all");
    private static final Set<String> LIST_WORDS = words("list page select search find query");
    /** Words that name no kind of thing: "getPageAPP", "uploadInfo", "getMemberByID". */
    private static final Set<String> GENERIC = words("list page app info infos detail details data all new one v id ids api to");
    private static final Set<String> CUT = words("by for with from of");
    /** Request fields that describe the caller or the paging, not the thing sent. */
    private static final Set<String> META = words("token langType userType client longitude latitude systemPlatform"
            + " systemMachine systemVersion systemVersionNum macAddress clientChannel clientVersion language timestamp"
            + " pageSize pageIndex pageNum page perpage sign atime appkey");
    /** Request fields that name the caller: a stored record that lacks them is not his but anyone's. */
    private static final Set<String> OWNER = words("loginId userId");
    private static final Set<String> CODE_FIELDS = words("checkCode code smsCode vericode verifyCode");
    private static final Set<String> PHONE_FIELDS = words("loginName phone mobile username tel");

    private static StubServer running;

    /** What the path's words cannot tell: path -> its shape, from shapes.txt beside this class. */
    private static final Map<String, Map<String, String>> SHAPES = shapes();

    private final HttpServer http;
    private final String base;
    private final Map<String, List<Map<String, Object>>> kinds = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** "pages/&lt;id&gt;" -> the record a reply=page save answered with that page's address. */
    private final Map<String, Map<String, Object>> pages = new HashMap<>();
    private final Map<String, String> sentCodes = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Random random = new Random();
    private long nextId = 1;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * Starts the server (once per process; a second call returns the running one's port), sets
     * {@value #SETTING} to its base URL and returns the port. Port 0 takes any free port.
     */
    public static synchronized int start(int port) throws IOException {
        if (running == null) {
            running = new StubServer(port);
        }
        System.setProperty(SETTING, baseUrl());
        return running.http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** "http://127.0.0.1:PORT/" of the running server. */
    public static synchronized String baseUrl() {
        return running.base;
    }

    /** The code last "sent" by an sms path to this login name (e.g. "+86-13800000000"), or null. */
    public static synchronized String sentCode(String loginName) {
        synchronized (running) {
            return running.sentCodes.get(loginName);
        }
    }

    /** Forgets everything stored, the codes and the tokens. */
    public static synchronized void reset() {
        synchronized (running) {
            running.kinds.clear();
            running.files.clear();
            running.pages.clear();
            running.sentCodes.clear();
            running.tokens.clear();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/ (-D" + SETTING + "=" + baseUrl() + ")");
    }

    // ---------------------------------------------------------------- request handling

    /** One request as the server reads it: its path, its fields and its file parts. */
    private static final class Call {
        String path;
        final Map<String, Object> query = new LinkedHashMap<>();
        final Map<String, Object> body = new LinkedHashMap<>();
        final Map<String, byte[]> fileParts = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();
        boolean app;
        /** The field the path reads by ("by" in shapes.txt): a record must hold it and agree. */
        String by;
        /** The path's shape (shapes.txt): its "join" names what each record answered carries. */
        Map<String, String> shape = Collections.emptyMap();

        Object get(String key) {
            return body.containsKey(key) ? body.get(key) : query.get(key);
        }

        String text(String key) {
            Object value = get(key);
            return value == null ? null : key(value);
        }

        /** The first field of the set that has a value. */
        String first(Set<String> keys) {
            for (String key : keys) {
                String value = text(key);
                if (value != null && !value.isEmpty()) {
                    return value;
                }
            }
            return null;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object reply;
        String contentType = "application/json; charset=utf-8";
        byte[] raw = null;
        int status = 200;
        try {
            Call call = read(exchange);
            if (call.path.startsWith("files/") && files.containsKey(call.path)) {
                raw = files.get(call.path);
                contentType = "application/octet-stream";
                reply = null;
            } else if (call.path.startsWith("files/")) {
                // a file address that names no stored file is not there: 404, no body a downloader could take as the file
                status = 404;
                raw = new byte[0];
                reply = null;
            } else if (call.path.startsWith("pages/") && pages.containsKey(call.path)) {
                synchronized (this) {
                    raw = page(pages.get(call.path)).getBytes(StandardCharsets.UTF_8);
                }
                contentType = "text/html; charset=utf-8";
                reply = null;
            } else {
                synchronized (this) {
                    reply = answer(call, exchange.getRequestHeaders().getFirst("token"));
                }
            }
        } catch (RuntimeException e) {
            reply = failure(true, "400", "请求无法解析: " + e.getMessage());
        }
        byte[] out = raw != null ? raw : Json.write(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private static Call read(HttpExchange exchange) throws IOException {
        Call call = new Call();
        String path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/");
        call.path = decode(path.startsWith("/") ? path.substring(1) : path);
        call.app = call.path.startsWith("cat/") || call.path.startsWith("file/");
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, call.query);
        }
        if (exchange.getRequestHeaders().getFirst("X-Obrofen-Auth") != null) {
            // the ECG SDK sends its cloud token as this header
            call.query.put("X-Obrofen-Auth", exchange.getRequestHeaders().getFirst("X-Obrofen-Auth"));
        }
        byte[] bytes = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            parseMultipart(bytes, type, call);
        } else if (type.contains("json") || text.startsWith("{") || text.startsWith("[")) {
            if (!text.isEmpty()) {
                Object json = Json.parse(text);
                if (json instanceof Map) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) json).entrySet()) {
                        call.body.put(String.valueOf(e.getKey()), e.getValue());
                    }
                } else {
                    call.body.put("list", json);
                }
            }
        } else if (!text.isEmpty()) {
            parseForm(text, call.body);
        }
        return call;
    }

    private Object answer(Call call, String headerToken) {
        String path = call.path.startsWith("cat/") ? call.path.substring(4) : call.path;
        String[] segments = path.split("/");
        String last = segments[segments.length - 1];
        String lower = path.toLowerCase(Locale.ROOT);

        String token = call.text("token");
        if (token == null || token.isEmpty()) {
            token = headerToken;
        }
        if (call.app && token != null && !token.isEmpty() && !tokens.containsKey(token)) {
            return failure(true, "501", "登录已失效，请重新登录");
        }
        Long userId = token == null ? null : tokens.get(token);
        Map<String, String> shape = SHAPES.containsKey(path) ? SHAPES.get(path) : Collections.<String, String>emptyMap();
        List<String> words = splitWords(last);
        for (String segment : segments) {
            if ((splitWords(segment).contains("pay") || shape.containsKey("pay")) && !free(call, shape)) {
                // nothing is ever paid: a payment ("pay/...", "goodsPay/...", "physicalExamOrderPayByWX", or pay=1
                // where the words don't say it) is refused, whatever its last word, and the app shows it as a
                // failed payment
                return failure(call.app, "400", "支付失败：支付未开通");
            }
        }
        call.by = shape.get("by");
        call.shape = shape;
        for (String rename : shape.containsKey("as") ? shape.get("as").split(",") : new String[0]) {
            // "as=id:memberId": the request's id names the member
            String[] names = rename.split(":");
            for (Map<String, Object> fields : Arrays.asList(call.body, call.query)) {
                if (fields.containsKey(names[0])) {
                    fields.put(names[1], fields.remove(names[0]));
                }
            }
        }
        String asked = null;
        for (String part : shape.containsKey("asked") ? shape.get("asked").split(",") : new String[0]) {
            // "asked=hospitalId:hospital,...": the condition asked for, the one the request leaves out (looked for
            // before any= drops the 0s)
            if (call.get(part.split(":")[0]) == null) {
                asked = part;
            }
        }
        for (String none : shape.containsKey("any") ? shape.get("any").split(",") : new String[0]) {
            // "any=hospitalId:0": a hospitalId of 0 asks for any hospital, not for hospital 0
            String[] nameValue = none.split(":");
            if (nameValue[1].equals(call.text(nameValue[0]))) {
                call.body.remove(nameValue[0]);
                call.query.remove(nameValue[0]);
            }
        }

        if (lower.contains("sms") || lower.contains("vericode") || lower.endsWith("opencode")) {
            return reply(call, shape, sendCode(call, userId));
        }
        if (last.toLowerCase(Locale.ROOT).startsWith("login")) {
            return login(call);
        }
        if (last.equalsIgnoreCase("logout")) {
            return reply(call, shape, logout(call, token, userId));
        }

        int verbAt = -1;
        for (int i = 0; i < words.size() && verbAt < 0; i++) {
            String w = words.get(i);
            if (isVerb(w)) {
                verbAt = i;
            }
        }
        if (verbAt < 0 && words.size() == 1) {
            // run-on names such as "addrecord" or "yunaddrecord"
            String word = words.get(0);
            int best = -1;
            String verb = null;
            for (Set<String> set : Arrays.asList(CREATE, UPDATE, DELETE)) {
                for (String v : set) {
                    int at = word.indexOf(v);
                    if (at >= 0 && (best < 0 || at < best || (at == best && v.length() > verb.length()))) {
                        best = at;
                        verb = v;
                    }
                }
            }
            if (verb != null) {
                words = new ArrayList<>(Arrays.asList(verb, word.substring(best + verb.length())));
                verbAt = 0;
            }
        }
        for (int at = segments.length - 2; verbAt < 0 && at > 0; at--) {
            // "healthMap/label/cancel/condition", "store/1.0/members/{mid}/ecgs/get/{aid}": the verb is in a folder
            List<String> folder = splitWords(segments[at]);
            if (folder.size() == 1 && isVerb(folder.get(0))) {
                words = new ArrayList<>(folder);
                for (int i = at + 1; i < segments.length; i++) {
                    words.addAll(splitWords(segments[i]));
                }
                segments = Arrays.copyOf(segments, at + 1);
                segments[at] = segments[at - 1];
                verbAt = 0;
            }
        }
        if (verbAt < 0 && !shape.containsKey("verb")) {
            return failure(call.app, "400", "未知接口: " + path);
        }
        String verb = verbAt < 0 ? "" : words.get(verbAt);
        StringBuilder nounBuilder = new StringBuilder();
        for (int i = verbAt + 1; i < words.size(); i++) {
            String w = words.get(i);
            if (CUT.contains(w)) {
                break;
            }
            if (!GENERIC.contains(w) && !CREATE.contains(w) && !READ.contains(w)) {
                nounBuilder.append(w);
            }
        }
        String segment = segments.length > 1 ? segments[segments.length - 2].toLowerCase(Locale.ROOT).replace("-", "") : "";
        if (nounBuilder.length() == 0) {
            // "userAttentionList": the thing comes before the verb, less the folder's own name
            for (int i = 0; i < verbAt; i++) {
                if (!GENERIC.contains(words.get(i))) {
                    nounBuilder.append(words.get(i));
                }
            }
            if (nounBuilder.indexOf(segment) == 0) {
                nounBuilder.delete(0, segment.length());
            }
        }
        String noun = nounBuilder.toString().equals("location") ? "address" : nounBuilder.toString();
        String kind = noun.isEmpty() || noun.equals(segment) ? segment : segment + "/" + noun;
        String idName = noun.isEmpty() ? segment : noun;
        if (shape.containsKey("kind")) {
            kind = shape.get("kind");
            idName = kind.substring(kind.indexOf('/') + 1);
        }
        if (shape.containsKey("verb")) {
            verb = shape.get("verb");
        }

        if (CREATE.contains(verb)) {
            if (shape.containsKey("once") && !matching(call, kind).isEmpty()) {
                // "once=attend": the same save again is a repeat, not stored again; the answer says so
                Map<String, Object> repeat = new LinkedHashMap<>();
                repeat.put(shape.get("once"), true);
                return success(call.app, repeat, null);
            }
            if (shape.containsKey("known") && !known(call, shape.get("known"))) {
                return failure(call.app, "400", "邀请码无效");
            }
            prepare(call, shape);
            if (shape.containsKey("each") && call.get(shape.get("each").split(">")[0]) instanceof List) {
                return reply(call, shape, each(call, kind, noun, shape.get("each")));
            }
            if (shape.containsKey("detect")) {
                // the measured values as the result page reads them (detectData), of the device the path's
                // measurements are taken with ("detect=33:remark>detectionTime": device 33, remark read as
                // detectionTime; device 0: the body tells which, not known here); the judgements are the server's
                String[] spec = shape.get("detect").split(":");
                Object sent = call.get("jsonData");
                Object first = sent instanceof List && !((List<?>) sent).isEmpty() ? ((List<?>) sent).get(0) : null;
                Map<String, Object> values = new LinkedHashMap<>(first instanceof Map ? (Map<String, Object>) first : fields(call));
                for (int i = 1; i < spec.length; i++) {
                    String[] fromTo = spec[i].split(">");
                    if (values.get(fromTo[0]) != null) {
                        values.put(fromTo[1], values.get(fromTo[0]));
                    }
                }
                call.body.put("detectData", Json.write(values));
                if (call.get("source") != null) {
                    // the reading's source (2 a meter's) as text, as the beans read it ("2", not 2.0)
                    call.body.put("source", key(call.get("source")));
                }
                if (!spec[0].equals("0")) {
                    call.body.put("deviceId", Long.valueOf(spec[0]));
                }
            }
            if (shape.containsKey("order")) {
                return reply(call, shape, order(call, kind, noun));
            }
            if (shape.containsKey("orderinfo")) {
                return reply(call, shape, orderInfo(call, kind, noun, shape.get("orderinfo")));
            }
            if (shape.containsKey("debit")) {
                // "debit=useraccount@accountId:enableBalance-applyAmount": the sum sent comes off the named record
                String[] spec = shape.get("debit").split("[:-]");
                String[] kindRef = spec[0].split("@");
                Map<String, Object> account = named(kindRef[0], kindRef[1], fields(call));
                double amount = Double.parseDouble(key(call.get(spec[2])));
                double balance = account == null || account.get(spec[1]) == null ? 0 : Double.parseDouble(key(account.get(spec[1])));
                if (account == null || amount <= 0 || amount > balance) {
                    return failure(call.app, "400", "余额不足");
                }
                account.put(spec[1], Math.round((balance - amount) * 100) / 100.0);
            }
            if (shape.containsKey("sum")) {
                call.body.putAll(sums(call, shape.get("sum")));
            }
            if (shape.containsKey("number")) {
                return reply(call, shape, numbered(call, kind, create(call, kind, noun), shape.get("number").split(":")));
            }
            if (shape.containsKey("monitor")) {
                return reply(call, shape, monitored(call, create(call, kind, noun), shape.get("monitor").split(":")));
            }
            return reply(call, shape, create(call, kind, noun));
        }
        if (UPDATE.contains(verb)) {
            prepare(call, shape);
            if (shape.containsKey("trade")) {
                return reply(call, shape, traded(call, shape.get("trade").split("@")));
            }
            if (shape.containsKey("every")) {
                // "every=memberId,hospitalId": each record agreeing with those of these fields that are sent
                // (a member's data authorisations, or his one of a hospital)
                List<Object> changed = new ArrayList<>();
                for (Map<String, Object> one : kind(kind)) {
                    boolean agrees = true;
                    for (String name : shape.get("every").split(",")) {
                        agrees &= call.get(name) == null || key(call.get(name)).equals(key(one.get(name)));
                    }
                    if (agrees) {
                        one.putAll(fields(call));
                        changed.add(one);
                    }
                }
                return success(call.app, changed, null);
            }
            Map<String, Object> item = find(call, kind, idName, userId);
            if (item == null && idOf(call, idName) == null && call.by != null) {
                // "by=userId": the record holding the caller's field (the user's own account), whatever else
                // it holds (the fields the update sets or init= gives are not what it is found by)
                for (Map<String, Object> one : kind(kind)) {
                    item = one.get(call.by) != null && key(one.get(call.by)).equals(call.text(call.by)) ? one : item;
                }
            }
            if (item == null) {
                return failure(call.app, "400", "记录不存在");
            }
            item.putAll(fields(call));
            List<Map<String, Object>> answered = shape.containsKey("fill") ? filled(item, shape.get("fill").split(":")) : new ArrayList<>();
            for (Map<String, Object> one : answered) {
                // an item the update answers is of the update's time too ("date=recordTime": a life-disc input's date)
                for (String name : shape.containsKey("date") ? shape.get("date").split(",") : new String[0]) {
                    one.put(name, item.get(name));
                }
            }
            if (shape.containsKey("log")) {
                // "log=indication/memberindex:indexId": each item the update answered (fill=) that holds the field is
                // also kept as a record of that kind, with the request's own fields (a member's history of his entries)
                String[] kindField = shape.get("log").split(":");
                for (Map<String, Object> one : answered) {
                    if (one.get(kindField[1]) != null) {
                        Call entry = new Call();
                        entry.app = call.app;
                        entry.body.putAll(fields(call));
                        entry.body.values().removeIf(value -> value instanceof Map || value instanceof List);
                        entry.body.putAll(one);
                        entry.body.remove("id");
                        create(entry, kindField[0], "");
                    }
                }
            }
            item.put("lastUpdateTime", System.currentTimeMillis());
            kept(kind, item);
            return reply(call, shape, success(call.app, item, null));
        }
        if (DELETE.contains(verb)) {
            return reply(call, shape, delete(call, kind, idName));
        }
        if (shape.containsKey("under")) {
            return under(call, shape);
        }
        if (shape.containsKey("devices")) {
            return devices(call, kind, shape.get("devices"));
        }
        if (shape.containsKey("members")) {
            return members(call, kind, shape.get("members"), userId);
        }
        if (shape.containsKey("sum")) {
            // "sum=prepayPrice:...": the price the stored records give what is asked for, as text
            return success(call.app, sums(call, shape.get("sum")).values().iterator().next(), null);
        }
        if (shape.containsKey("states")) {
            return states(call, kind, shape.get("states").split(":"));
        }
        if (shape.containsKey("answers")) {
            return answers(call, kind, shape.get("answers"));
        }
        if (shape.containsKey("tally")) {
            return tally(call, kind, shape.get("tally").split(":"));
        }
        if (asked != null) {
            // the stored records of its kind that the path's records agreeing with the request name by that field
            return success(call.app, named(call, kind, asked.split(":")[1], asked.split(":")[0]), null);
        }
        if (shape.containsKey("lists")) {
            return lists(call, kind, shape.get("lists"));
        }
        if ("exists".equals(shape.get("reply"))) {
            return success(call.app, !matching(call, kind).isEmpty(), null);
        }
        boolean list = "list".equals(shape.get("read")) || !"one".equals(shape.get("read")) && (words.contains("list") || words.contains("page") || LIST_WORDS.contains(verb)
                || call.get("pageIndex") != null || call.get("pageNum") != null || call.get("pageSize") != null);
        if (list) {
            // "from=1:status": pages count from 1, unless the request sends status (a caller counting from 0)
            String[] from = shape.containsKey("from") ? shape.get("from").split(":") : new String[] {"0"};
            return list(call, kind, "1".equals(from[0]) && (from.length < 2 || call.get(from[1]) == null));
        }
        if (shape.containsKey("via") && idOf(call, idName) != null) {
            // "via=ecgclient/ecgorder@remoteEcgProductId": an id naming an order reads the product the order was made for
            String[] via = shape.get("via").split("@");
            Map<String, Object> named = byId(via[0], idOf(call, idName));
            if (named != null && named.get(via[1]) != null) {
                call.query.remove("id");
                call.body.put("id", named.get(via[1]));
            }
        }
        Map<String, Object> item = find(call, kind, idName, userId);
        if (item == null && idOf(call, idName) == null) {
            List<Map<String, Object>> matching = matching(call, kind);
            item = matching.isEmpty() ? null : matching.get(0);
        }
        if (item != null && shape.containsKey("group")) {
            // "group=data:fourhigh/monitoring@monitoringTime": the record with a page of the other kind's records
            // that agree with the request, in lists of those taken at the same monitoringTime
            String[] group = shape.get("group").split("[:@]");
            Map<Object, List<Map<String, Object>>> groups = new LinkedHashMap<>();
            for (Map<String, Object> one : matching(call, group[1])) {
                Object at = key(one.get(group[2]));
                if (!groups.containsKey(at)) {
                    groups.put(at, new ArrayList<Map<String, Object>>());
                }
                groups.get(at).add(one);
            }
            item = new LinkedHashMap<>(item);
            item.put(group[0], page(call, new ArrayList<>(groups.values()), false));
        }
        if (shape.containsKey("with")) {
            // "with=isFocus:user/attention@doctorId": 1 when the user's follows name this record, else 0
            String[] with = shape.get("with").split("[:@]");
            item = item == null && with.length < 3 ? new LinkedHashMap<String, Object>() : item;
            item = item == null ? null : flagged(call, item);
        }
        if (item == null && shape.containsKey("none")) {
            // "none=ok": nothing stored succeeds with no object; "none={}" with an empty one, for a caller that reads
            // its fields (no popup, no days, no lottery); "{}:singleInsert,...": holding those sections, empty
            String[] none = shape.get("none").split(":");
            Map<String, Object> empty = new LinkedHashMap<>();
            for (String section : none.length > 1 ? none[1].split(",") : new String[0]) {
                empty.put(section, new LinkedHashMap<String, Object>());
            }
            return success(call.app, "ok".equals(none[0]) ? null : empty, null);
        }
        if (item != null && shape.containsKey("over")) {
            // "over=target/record": the newest record of that kind agreeing with the request laid over the one read
            // (a goal with the member's latest values)
            // ("over=indication/memberindex@indexId": of those, one whose field is the record's: an indicator's entries
            // of its index; laid over as the line's alias= names them, so they replace what the record held)
            String[] kindField = shape.get("over").split("@");
            List<Map<String, Object>> newest = matching(call, kindField[0]);
            if (kindField.length > 1) {
                String own = key(item.get(kindField[1]));
                newest.removeIf(one -> !own.equals(key(one.get(kindField[1]))));
            }
            if (!newest.isEmpty()) {
                item = new LinkedHashMap<>(item);
                item.putAll(aliased(call, newest.get(0)));
            }
        }
        item = joined(call, item);
        if (shape.containsKey("same")) {
            // "same=isOk:hospitalId:kind@ref": whether the record read and the one the request names agree on the field
            String[] spec = shape.get("same").split(":");
            String[] kindRef = spec[2].split("@");
            Map<String, Object> other = named(kindRef[0], kindRef[1], fields(call));
            item = item == null ? new LinkedHashMap<String, Object>() : new LinkedHashMap<>(item);
            item.put(spec[0], other != null && item.get(spec[1]) != null && key(item.get(spec[1])).equals(key(other.get(spec[1]))));
            if (spec.length > 3 && other != null) {
                // "hospital>name>hospitalName": the name of the stored hospital the named record is of
                String[] kindFieldAs = spec[3].split(">");
                Map<String, Object> of = named(kindFieldAs[0], spec[1], other);
                item.put(kindFieldAs[2], of == null ? null : of.get(kindFieldAs[1]));
            }
        }
        if (item != null && shape.containsKey("flows")) {
            item = flows(call, item, shape.get("flows").split(":"));
        }
        if (item != null && shape.containsKey("issue")) {
            // "issue=synswingAccessToken": the record with a token handed out for it, as a login's (kept on
            // the stored record: the ECG cloud's api/v2/users/info knows its holder by it)
            item.put(shape.get("issue"), UUID.randomUUID().toString().replace("-", ""));
        }
        if (item != null && shape.containsKey("pick")) {
            item = picked(call, item);
        }
        if (item != null && shape.containsKey("field")) {
            // "field=url": the one field the caller reads (a page's address)
            return item.get(shape.get("field")) == null ? failure(call.app, "400", "暂无数据") : success(call.app, item.get(shape.get("field")), null);
        }
        return item == null ? failure(call.app, "400", "暂无数据") : success(call.app, item, null);
    }

    /**
     * "fill=inputs.value:detail.indexAnswerMap@indexId,detail.detectMap@deviceId.detectMap@code": each item of the
     * record's list (a theme's inputs) takes as its field (value) the first answer the record now holds for it, read
     * along a path whose "name@field" steps take the map's entry the item's field names (the values saved with it).
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> filled(Map<String, Object> record, String[] spec) {
        List<Map<String, Object>> answered = new ArrayList<>();
        String[] listField = spec[0].split("\\.");
        for (Object one : record.get(listField[0]) instanceof List ? (List<?>) record.get(listField[0]) : new ArrayList<>()) {
            Map<String, Object> item = (Map<String, Object>) one;
            for (String path : spec[1].split(",")) {
                Object at = record;
                for (String step : path.split("\\.")) {
                    String[] nameKey = step.split("@");
                    at = at instanceof Map ? ((Map<?, ?>) at).get(nameKey[0]) : null;
                    at = nameKey.length < 2 ? at : at instanceof Map ? ((Map<?, ?>) at).get(key(item.get(nameKey[1]))) : null;
                }
                if (at != null && !(at instanceof Map)) {
                    item.put(listField[1], at);
                    answered.add(item);
                    break;
                }
            }
        }
        return answered;
    }

    /** "free=money": a payment path's save of amount 0 is no payment (readings sent to a free doctor). */
    private static boolean free(Call call, Map<String, String> shape) {
        Object amount = shape.containsKey("free") ? call.get(shape.get("free")) : null;
        return amount != null && key(amount).matches("0|0\\.0+");
    }

    /**
     * "trade=orderStatus@orderId" (a refund, refund/orderTradeRefund): the stored orders of any kind (records holding
     * orderStatus) whose id, or orderId (a business order naming its trade), is the id sent take the request's fields.
     */
    private Object traded(Call call, String[] heldRef) {
        Map<String, Object> sent = fields(call);
        String id = key(sent.remove("id"));
        Map<String, Object> first = null;
        for (List<Map<String, Object>> stored : kinds.values()) {
            for (Map<String, Object> order : stored) {
                if (order.containsKey(heldRef[0]) && (id.equals(key(order.get("id"))) || id.equals(key(order.get(heldRef[1]))))) {
                    order.putAll(sent);
                    order.put("lastUpdateTime", System.currentTimeMillis());
                    first = first == null ? order : first;
                }
            }
        }
        return first == null ? failure(call.app, "400", "记录不存在") : success(call.app, first, null);
    }

    private Object sendCode(Call call, Long userId) {
        String loginName = call.first(PHONE_FIELDS);
        if (loginName == null && userId != null) {
            Map<String, Object> user = byId("user", String.valueOf(userId));
            loginName = user == null ? null : key(user.get("loginName"));
        }
        if (loginName == null) {
            return failure(call.app, "400", "请输入手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        sentCodes.put(loginName, code);
        // the "text message": whoever runs the server reads it here, tests through sentCode
        System.out.println("sms to " + loginName + ": " + code);
        return success(call.app, null, null);
    }

    private Object login(Call call) {
        String loginName = call.first(PHONE_FIELDS);
        if (loginName == null) {
            return failure(call.app, "400", "请输入手机号");
        }
        Map<String, Object> user = null;
        for (Map<String, Object> u : kind("user")) {
            if (loginName.equals(key(u.get("loginName")))) {
                user = u;
            }
        }
        String code = call.first(CODE_FIELDS);
        if (code != null) {
            if (!code.equals(sentCodes.get(loginName))) {
                return failure(call.app, "400", "验证码错误");
            }
            sentCodes.remove(loginName);
            if (user == null) {
                // sign-up by phone number and code
                user = new LinkedHashMap<>();
                user.put("id", nextId++);
                user.put("loginName", loginName);
                user.put("phone", loginName.replaceFirst("^\\+\\d+-", ""));
                user.put("createTime", System.currentTimeMillis());
                kind("user").add(user);
                // the user's own member record ("本人"): the user replies carry it as memberDto
                Map<String, Object> member = new LinkedHashMap<>();
                member.put("id", nextId++);
                member.put("phone", user.get("phone"));
                member.put("loginId", user.get("id"));
                member.put("userId", user.get("id"));
                member.put("ownerId", user.get("id"));
                member.put("inviteCode", String.format(Locale.ROOT, "%08d", (Long) member.get("id")));
                member.put("createTime", user.get("createTime"));
                kept("member", member);
                kind("member").add(member);
                user.put("memberDto", member);
                kept("user", user);
            }
        } else {
            String password = call.text("password");
            if (user == null) {
                return failure(call.app, "400", "用户不存在");
            }
            if (password == null || !password.equals(key(user.get("password")))) {
                return failure(call.app, "400", "密码错误");
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, ((Number) user.get("id")).longValue());
        user.put("token", token);
        // the IM sign-in: the user's RongCloud id, and a token naming it (the IM stand-in reads the id before '@')
        user.put("ryAppId", "u_" + user.get("id"));
        user.put("ryToken", user.get("ryAppId") + "@" + token);
        return success(call.app, user, null);
    }

    /** Ends the session; with a code it closes the account (the code must be the one sent). */
    private Object logout(Call call, String token, Long userId) {
        String code = call.first(CODE_FIELDS);
        if (code != null) {
            Map<String, Object> user = userId == null ? null : byId("user", String.valueOf(userId));
            if (user == null || !code.equals(sentCodes.get(key(user.get("loginName"))))) {
                return failure(call.app, "400", "验证码错误");
            }
            kind("user").remove(user);
            tokens.values().removeAll(Collections.singleton(userId));
        }
        if (token != null) {
            tokens.remove(token);
        }
        return success(call.app, null, null);
    }

    private Object create(Call call, String kind, String noun) {
        Map<String, Object> fields = fields(call);
        Object id = fields.get("id");
        Map<String, Object> item = id == null ? null : byId(kind, key(id));
        if (item != null) {
            item.putAll(fields);
            item.put("lastUpdateTime", System.currentTimeMillis());
            kept(kind, item);
            return success(call.app, item, null);
        }
        item = fields;
        long newId = nextId++;
        item.put("id", newId);
        for (String self : call.shape.containsKey("self") ? call.shape.get("self").split("/") : new String[0]) {
            // "self=orderId/heartRateProductRecordId": the new record is its own order, its id also under those names
            item.putIfAbsent(self, newId);
        }
        if (!call.app && !noun.isEmpty()) {
            item.put(noun + "_id", newId);
        }
        if (!item.containsKey("createTime")) {
            item.put("createTime", System.currentTimeMillis());
        }
        List<Object> urls = new ArrayList<>();
        for (Map.Entry<String, byte[]> part : call.fileParts.entrySet()) {
            String name = "files/" + newId + "/" + urls.size();
            files.put(name, part.getValue());
            urls.add(base + name);
            item.put(part.getKey(), base + name);
            item.put(part.getKey() + "Name", call.fileNames.get(part.getKey()));
        }
        kept(kind, item);
        kind(kind).add(item);
        // the upload URL (file/...) answers the files' addresses, none when none were sent
        return success(call.app, urls.isEmpty() && !String.valueOf(call.path).startsWith("file/") ? joined(call, item) : urls, null);
    }

    /**
     * What a server keeps beside what was sent, for users and members: the id number in clear
     * (idCardClear, from idCard); a certified user's name, id number, sex and birth on his own member
     * (memberDto); a user's height and weight as numbers and his member's invite code; a member's body
     * picture of the health map (portraitImgType) from its sex and age.
     */
    @SuppressWarnings("unchecked")
    private void kept(String kind, Map<String, Object> item) {
        if (!kind.equals("user") && !kind.equals("member")) {
            return;
        }
        String idCard = item.get("idCard") == null ? "" : key(item.get("idCard"));
        String birth = null;
        if (idCard.matches("\\d{17}[\\dXx]|\\d{15}")) {
            item.put("idCardClear", idCard);
            // the birth date and sex an id number holds: digits 7-14 (15-digit cards: 7-12 after "19"); odd = man
            String digits = idCard.length() == 18 ? idCard.substring(6, 14) : "19" + idCard.substring(6, 12);
            birth = digits.substring(0, 4) + "-" + digits.substring(4, 6) + "-" + digits.substring(6, 8);
            int sex = (idCard.charAt(idCard.length() == 18 ? 16 : 14) - '0') % 2;
            if (kind.equals("user") || item.get("sex") == null) {
                item.put("sex", sex);
            }
            if (kind.equals("user")) {
                item.put("age", birth);
            } else if (item.get("age") == null || key(item.get("age")).isEmpty()) {
                item.put("age", String.valueOf(years(birth)));
            }
        }
        if (kind.equals("user")) {
            // the app's user bean unboxes them (UserInfoBean.getHeight): numbers, 0 when none was given
            for (String measure : new String[] {"height", "weight"}) {
                String value = item.get(measure) == null ? "" : key(item.get(measure));
                item.put(measure, value.matches("\\d+(\\.\\d+)?") ? (Object) Double.valueOf(value) : 0);
            }
        }
        if (kind.equals("user") && item.get("memberDto") instanceof Map) {
            Map<String, Object> member = (Map<String, Object>) item.get("memberDto");
            // the invite link (HomeUserWebActivity's share) reads the user's code: his own member's
            item.put("inviteCode", member.get("inviteCode"));
            for (String[] names : new String[][] {{"nickName", "name"}, {"phone", "phone"}, {"idCard", "idCard"},
                    {"idCardClear", "idCardClear"}, {"sex", "sex"}, {"headImageUrl", "headImageUrl"}}) {
                if (item.get(names[0]) != null && !key(item.get(names[0])).isEmpty()) {
                    member.put(names[1], item.get(names[0]));
                }
            }
            if (birth != null) {
                member.put("age", String.valueOf(years(birth)));
            }
            kept("member", member);
        }
        if (kind.equals("member")) {
            // four age bands a sex: under 18, 18-44, 45-59, 60 and over; 1-4 a man's, 5-8 a woman's (sex 0)
            int years = ageOf(item) == null ? 30 : ageOf(item);
            int band = years < 18 ? 1 : years < 45 ? 2 : years < 60 ? 3 : 4;
            item.put("portraitImgType", ("0".equals(key(item.get("sex"))) ? 4 : 0) + band);
        }
    }

    /** A member's age in years, from its age (years, or a birth date), or null. */
    private static Integer ageOf(Map<String, Object> member) {
        String age = member.get("age") == null ? "" : key(member.get("age"));
        return age.matches("\\d+") ? Integer.valueOf(age) : age.matches("\\d{4}-\\d{2}-\\d{2}.*") ? Integer.valueOf(years(age)) : null;
    }

    /** Whole years from a birth date "yyyy-MM-dd" to today. */
    private static int years(String birth) {
        java.time.LocalDate born = java.time.LocalDate.parse(birth.substring(0, 10));
        return java.time.Period.between(born, java.time.LocalDate.now()).getYears();
    }

    /** "each=jsonData": each item of the list is stored as its own record, with the request's other fields. */
    @SuppressWarnings("unchecked")
    private Object each(Call call, String kind, String noun, String field) {
        String[] listOne = field.split(">");
        List<?> items = (List<?>) (call.body.containsKey(listOne[0]) ? call.body.remove(listOne[0]) : call.query.remove(listOne[0]));
        if (listOne.length > 1) {
            // "each=themeIds>themeId": a list of ids is the whole set the request's other fields hold (a
            // member's themes): what they held before goes
            kind(kind).removeAll(matching(call, kind));
        }
        List<Object> done = new ArrayList<>();
        for (Object item : items) {
            Call one = new Call();
            one.app = call.app;
            one.body.putAll(fields(call));
            if (listOne.length > 1) {
                one.body.put(listOne[1], item);
            } else {
                one.body.putAll((Map<String, Object>) item);
            }
            Map<?, ?> reply = (Map<?, ?>) create(one, kind, noun);
            done.add(reply.get(call.app ? "object" : "data"));
        }
        return success(call.app, done.size() == 1 ? done.get(0) : done, null);
    }

    /**
     * "order=jsonData": a new order (status 0, unpaid) whose items are the goods details the jsonData
     * lines name (goodsDetailId in a stored goods' detailList, or a stored goods item by goodsItemId),
     * with their price and the number asked; its price is their sum and its number is formed from its id.
     */
    @SuppressWarnings("unchecked")
    private Object order(Call call, String kind, String noun) {
        Object sent = call.get("jsonData");
        List<?> lines = sent instanceof String ? (List<?>) Json.parse((String) sent) : sent instanceof List ? (List<?>) sent : new ArrayList<>();
        List<Object> items = new ArrayList<>();
        double price = 0;
        for (Object o : lines) {
            Map<String, Object> line = new LinkedHashMap<>((Map<String, Object>) o);
            Map<String, Object> goods = null;
            Map<String, Object> detail = null;
            for (Map<String, Object> g : kind("goods")) {
                for (Object d : g.get("detailList") instanceof List ? (List<?>) g.get("detailList") : new ArrayList<>()) {
                    if (d instanceof Map && line.get("goodsDetailId") != null && key(line.get("goodsDetailId")).equals(key(((Map<?, ?>) d).get("id")))) {
                        goods = g;
                        detail = (Map<String, Object>) d;
                    }
                }
            }
            if (line.get("goodsItemId") != null) {
                goods = detail = byId("goods/goodsitem", key(line.get("goodsItemId")));
            }
            if (detail != null) {
                Map<String, Object> ofGoods = new LinkedHashMap<>(goods);
                ofGoods.remove("detailList");
                Map<String, Object> item = new LinkedHashMap<>(detail);
                item.put("goods", ofGoods);
                line.put("goodsDetail", item);
                Map<String, Object> shown = new LinkedHashMap<>();
                Object image = detail.get("detailImageUrl") != null ? detail.get("detailImageUrl") : goods.get("imageUrl");
                shown.put("name", goods.get("name"));
                shown.put("imageUrl", image == null ? null : String.valueOf(image).split(",")[0]);
                line.put("goodsItem", shown);
                line.put("prePrice", detail.get("price"));
                price += Double.parseDouble(key(detail.get("price"))) * intOf(line.get("num"), 1);
            }
            items.add(line);
        }
        call.body.put("orderItemList", items);
        call.body.put("price", price);
        call.body.put("orderStatus", 0);
        Map<?, ?> done = (Map<?, ?>) create(call, kind, noun);
        Map<String, Object> order = (Map<String, Object>) done.get(call.app ? "object" : "data");
        order.put("number", String.format(Locale.ROOT, "%012d", ((Number) order.get("id")).longValue()));
        return done;
    }

    /**
     * "orderinfo=jsonData": the order is stored and carries orderInfo, the order string Alipay's SDK is
     * handed (its number, the sum of the lines' money, what was bought), unsigned: nothing is ever paid.
     */
    @SuppressWarnings("unchecked")
    private Object orderInfo(Call call, String kind, String noun, String field) {
        Object sent = call.get(field);
        List<?> lines = sent instanceof String ? (List<?>) Json.parse((String) sent) : sent instanceof List ? (List<?>) sent : new ArrayList<>();
        double money = 0;
        StringBuilder subject = new StringBuilder();
        for (Object o : lines) {
            Map<?, ?> line = o instanceof Map ? (Map<?, ?>) o : new HashMap<>();
            money += line.get("money") == null ? 0 : Double.parseDouble(key(line.get("money")));
            if (line.get("orderInfo") != null) {
                subject.append(subject.length() == 0 ? "" : ",").append(key(line.get("orderInfo")));
            }
        }
        Map<?, ?> done = (Map<?, ?>) create(call, kind, noun);
        Map<String, Object> order = (Map<String, Object>) done.get(call.app ? "object" : "data");
        Map<String, Object> biz = new LinkedHashMap<>();
        biz.put("out_trade_no", key(order.get("id")));
        biz.put("total_amount", String.format(Locale.ROOT, "%.2f", money));
        biz.put("subject", subject.length() == 0 ? key(order.get("id")) : subject.toString());
        try {
            order.put("orderInfo", "method=alipay.trade.app.pay&biz_content=" + URLEncoder.encode(Json.write(biz), "UTF-8"));
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        return done;
    }

    private Object delete(Call call, String kind, String idName) {
        List<String> ids = new ArrayList<>();
        for (String name : Arrays.asList("id", "ids", idName + "Id", idName + "Ids")) {
            for (Map.Entry<String, Object> field : fields(call).entrySet()) {
                if (field.getKey().equalsIgnoreCase(name) && field.getValue() != null) {
                    Object value = field.getValue();
                    if (value instanceof List) {
                        for (Object o : (List<?>) value) {
                            ids.add(key(o));
                        }
                    } else {
                        ids.addAll(Arrays.asList(key(value).split("\\s*,\\s*")));
                    }
                }
            }
        }
        List<Map<String, Object>> named = new ArrayList<>();
        if (ids.isEmpty()) {
            // "cancelAttention" by doctorId: the records that agree with every id field sent
            for (Map<String, Object> item : matching(call, kind)) {
                for (Map.Entry<String, Object> field : fields(call).entrySet()) {
                    if (field.getKey().endsWith("Id") && field.getValue() != null && !key(field.getValue()).isEmpty()
                            && key(field.getValue()).equals(key(item.get(field.getKey())))) {
                        named.add(item);
                        break;
                    }
                }
            }
        }
        int removed = 0;
        for (Iterator<Map<String, Object>> it = kind(kind).iterator(); it.hasNext(); ) {
            Map<String, Object> item = it.next();
            if (ids.contains(key(item.get("id"))) || named.contains(item)) {
                it.remove();
                removed++;
            }
        }
        return removed == 0 ? failure(call.app, "400", "记录不存在") : success(call.app, null, null);
    }

    /** "with=isFocus:user/attention@doctorId": the record with 1 when the request's records of the kind name it, else 0. */
    private Map<String, Object> flagged(Call call, Map<String, Object> item) {
        String[] with = call.shape.get("with").split("[:@]");
        Map<String, Object> copy = new LinkedHashMap<>(item);
        int yes = 0;
        for (Map<String, Object> other : matching(call, with[1])) {
            if (with.length < 3 || key(item.get("id")).equals(key(other.get(with[2])))) {
                yes = 1;
            }
        }
        copy.put(with[0], yes);
        return copy;
    }

    private Object list(Call call, String kind, boolean fromOne) {
        List<Map<String, Object>> all = matching(call, kind);
        List<Map<String, Object>> page = page(call, all, fromOne);
        List<Object> answered = new ArrayList<>();
        for (Map<String, Object> item : page) {
            // "field=icon": the list of that field of each record
            Object one = call.shape.containsKey("field") ? item.get(call.shape.get("field")) : joined(call, item);
            if (one != null && call.shape.containsKey("pick")) {
                // a list read with "pick=": each record's fields picked; one lacking the first is left out
                one = picked(call, (Map<String, Object>) one);
                one = ((Map<?, ?>) one).values().iterator().next() == null ? null : one;
            }
            if (one != null && call.shape.containsKey("with") && !call.shape.containsKey("field")) {
                // a list read with "with=": each record flagged (the themes a member chose: isSelect)
                one = flagged(call, (Map<String, Object>) one);
            }
            if (one != null) {
                answered.add(one);
            }
        }
        return success(call.app, answered, all.size());
    }

    /**
     * "pick=user-id>userId,name>nickName": only these fields, renamed; the record's, or else the request's
     * ("scale.scaleInfo.scaleName>name": a field of the records the record holds).
     */
    private Map<String, Object> picked(Call call, Map<String, Object> item) {
        Map<String, Object> picked = new LinkedHashMap<>();
        for (String pair : call.shape.get("pick").split(",")) {
            String[] fromTo = pair.split(">");
            Object value = item;
            for (String name : fromTo[0].split("\\.")) {
                value = value instanceof Map ? ((Map<?, ?>) value).get(name) : null;
            }
            picked.put(fromTo[1], value != null || item.containsKey(fromTo[0]) ? value : call.get(fromTo[0]));
        }
        return picked;
    }

    /**
     * Before a save: "init=status:1" gives the new record the fields it starts with (unless sent);
     * "take=member@memberId:name>memberName:sex" copies fields of the stored record the request names
     * (by id, or "kind@sentField=field" by that field) into it, under the names its readers use; "items=" keeps
     * a list sent as a JSON string as a list; "readings=" keeps the stored readings a request names.
     */
    @SuppressWarnings("unchecked")
    private void prepare(Call call, Map<String, String> shape) {
        Map<String, Object> sent = call.body.isEmpty() && call.fileParts.isEmpty() ? call.query : call.body;
        for (String pair : shape.containsKey("init") ? shape.get("init").split(",") : new String[0]) {
            String[] nameValue = pair.split(":", 2);
            if (sent.get(nameValue[0]) == null) {
                sent.put(nameValue[0], nameValue[1].matches("-?\\d+") ? (Object) Long.valueOf(nameValue[1])
                        : nameValue[1].matches("true|false") ? (Object) Boolean.valueOf(nameValue[1]) : nameValue[1]);
            }
        }
        // "items=intelligentResult>data:name>cname,value>result": the list sent as one JSON string is kept as a
        // list under the name its readers use, each item's fields under theirs
        String[] itemsSpec = shape.containsKey("items") ? shape.get("items").split(":", 2) : null;
        String[] sentKept = itemsSpec == null ? null : itemsSpec[0].split(">");
        if (sentKept != null && sent.get(sentKept[0]) instanceof String) {
            List<Object> items = new ArrayList<>();
            for (Object one : (List<?>) Json.parse((String) sent.get(sentKept[0]))) {
                Map<String, Object> item = new LinkedHashMap<>((Map<String, Object>) one);
                for (String pair : itemsSpec.length > 1 ? itemsSpec[1].split(",") : new String[0]) {
                    String[] fromTo = pair.split(">");
                    item.put(fromTo[1], item.get(fromTo[0]));
                }
                items.add(item);
            }
            sent.put(sentKept[1], items);
        }
        if (shape.containsKey("readings") && sent.get(shape.get("readings").split(":")[0]) instanceof List) {
            // "readings=jsonData:detect/devicename": readings sent by device ({deviceId, values: their ids}) are kept
            // as detectDatas (each device's stored readings) and their stored devices' names as checkName
            String[] spec = shape.get("readings").split(":");
            Map<String, Object> byDevice = new LinkedHashMap<>();
            List<String> names = new ArrayList<>();
            for (Object one : (List<?>) sent.get(spec[0])) {
                Map<String, Object> line = one instanceof Map ? (Map<String, Object>) one : new HashMap<String, Object>();
                List<Object> taken = new ArrayList<>();
                for (Object id : line.get("values") instanceof List ? (List<?>) line.get("values") : new ArrayList<>()) {
                    for (List<Map<String, Object>> stored : kinds.values()) {
                        for (Map<String, Object> record : stored) {
                            // a reading is a record carrying detectData, or an item of a device group's valueList
                            // (the back office's records, as detect/getPageAPP lists them)
                            List<Object> readings = new ArrayList<Object>(record.get("valueList") instanceof List ? (List<?>) record.get("valueList") : new ArrayList<>());
                            readings.add(record);
                            for (Object reading : readings) {
                                if (reading instanceof Map && ((Map<?, ?>) reading).get("detectData") != null && key(id).equals(key(((Map<?, ?>) reading).get("id")))) {
                                    taken.add(reading);
                                }
                            }
                        }
                    }
                }
                byDevice.put(key(line.get("deviceId")), taken);
                Map<String, Object> device = named(spec[1], "deviceId=deviceId", line);
                if (device != null && device.get("deviceName") != null) {
                    names.add(key(device.get("deviceName")));
                }
            }
            sent.put("detectDatas", byDevice);
            if (sent.get("checkName") == null) {
                sent.put("checkName", String.join(",", names));
            }
        }
        // "split=examImage1>urls": pictures sent as one text joined by commas are also kept as their list
        if (shape.containsKey("split") && sent.get(shape.get("split").split(">")[0]) instanceof String) sent.put(shape.get("split").split(">")[1], Arrays.asList(((String) sent.get(shape.get("split").split(">")[0])).split(",")));
        for (String spec : shape.containsKey("take") ? shape.get("take").split(",") : new String[0]) {
            String[] parts = spec.split(":");
            String[] kindRef = parts[0].split("@");
            Map<String, Object> named = named(kindRef[0], kindRef[1], sent);
            for (int i = 1; named != null && i < parts.length; i++) {
                String[] fromTo = parts[i].split(">");
                String to = fromTo[fromTo.length - 1];
                // "healthcheck.type": a field of the record the found item carries
                String[] path = fromTo[0].split("\\.");
                Object value = path.length > 1 && named.get(path[0]) instanceof Map ? ((Map<?, ?>) named.get(path[0])).get(path[1]) : named.get(fromTo[0]);
                if (value != null && sent.get(to) == null) {
                    sent.put(to, value);
                }
            }
        }
        for (String spec : shape.containsKey("many") ? shape.get("many").split(",") : new String[0]) {
            // "many=memberServiceInfoList:digitalhealthservice@digitalHealthServiceIds": the stored records a list of
            // ids sent names, kept as a list under that name (an order's services)
            String[] nameRef = spec.split(":");
            String[] kindRef = nameRef[1].split("@");
            List<Object> named = new ArrayList<>();
            for (Object id : sent.get(kindRef[1]) instanceof List ? (List<?>) sent.get(kindRef[1]) : new ArrayList<>()) {
                Map<String, Object> one = byId(kindRef[0], key(id));
                if (one != null) {
                    named.add(new LinkedHashMap<>(one));
                }
            }
            sent.put(nameRef[0], named);
        }
        String[] linesSpec = shape.containsKey("lines") ? shape.get("lines").split(":") : null;
        if (linesSpec != null && sent.get(linesSpec[0].split(">")[0]) instanceof List) {
            // "lines=chronicDiseasePackageOrderDrugDtos>companyDrugDto:amount/remain=monthlyAmount*month": each item of
            // the list (taken) is kept in a line of its own under the second name, the line's fields the item's
            // field times the request's (a package's drug, with its monthly amount for the months ordered, none taken)
            String[] listItem = linesSpec[0].split(">");
            String[] namesTerm = linesSpec.length > 1 ? linesSpec[1].split("=") : new String[0];
            String[] fieldTimes = namesTerm.length > 1 ? namesTerm[1].split("\\*") : new String[0];
            List<Object> lines = new ArrayList<>();
            for (Object item : (List<?>) sent.get(listItem[0])) {
                Map<String, Object> line = new LinkedHashMap<>();
                line.put(listItem[1], item instanceof Map ? new LinkedHashMap<>((Map<String, Object>) item) : item);
                for (String name : namesTerm.length > 1 && item instanceof Map ? namesTerm[0].split("/") : new String[0]) {
                    line.put(name, (long) intOf(((Map<?, ?>) item).get(fieldTimes[0]), 0) * (fieldTimes.length > 1 ? intOf(sent.get(fieldTimes[1]), 1) : 1));
                }
                lines.add(line);
            }
            sent.put(listItem[0], lines);
        }
        if (shape.containsKey("total") && sent.get(shape.get("total").split(":")[0]) == null) {
            // "total=money:registerPrice+servicePrice": the sum of the fields (taken above; one missing counts 0)
            String[] toParts = shape.get("total").split(":");
            double sum = 0;
            for (String part : toParts[1].split("(?=[+-])")) {
                // "onlinePrice-offlinePrice": a term after "-" is taken off
                String name = part.replaceFirst("^[+-]", "");
                double value = sent.get(name) == null ? 0 : Double.parseDouble(key(sent.get(name)));
                sum += part.startsWith("-") ? -value : value;
            }
            sent.put(toParts[0], sum);
        }
        Object flat = shape.containsKey("flat") ? sent.get(shape.get("flat")) : null;
        if (flat instanceof List && !((List<?>) flat).isEmpty() && ((List<?>) flat).get(0) instanceof Map) {
            // "flat=jsonData": the first reading's values are also the record's own, as the report's rows read them
            for (Map.Entry<String, Object> field : ((Map<String, Object>) ((List<?>) flat).get(0)).entrySet()) {
                if (!field.getKey().equals("id") && sent.get(field.getKey()) == null) {
                    sent.put(field.getKey(), field.getValue());
                }
            }
        }
        if (shape.containsKey("due") && sent.get(shape.get("due").split(":")[0]) == null) {
            // "due=expireTime:1800": a new record is due that many seconds after its save (an unpaid order's time to pay)
            // "due=expireDate:termOfValidity*86400": that many seconds for each unit the save's field holds (days valid)
            String[] nameSeconds = shape.get("due").split(":");
            String[] times = nameSeconds[1].split("\\*");
            Object units = times.length > 1 ? sent.get(times[0]) : "1";
            if (units != null) {
                sent.put(nameSeconds[0], System.currentTimeMillis() + (long) (Double.parseDouble(key(units)) * Long.parseLong(times[times.length - 1]) * 1000));
            }
        }
        for (String name : shape.containsKey("date") ? shape.get("date").split(",") : new String[0]) {
            // "date=expectedDateOfChildbirth,monitorTime": a day sent as text is kept as its time (ms), as the
            // readers read it; a field not sent is the time of the save
            Object day = sent.get(name);
            if (day == null) {
                sent.put(name, System.currentTimeMillis());
            } else if (key(day).matches("\\d{4}-\\d{2}-\\d{2}")) {
                sent.put(name, java.time.LocalDate.parse(key(day)).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
            }
        }
        // "pairs=indexAnswers:indexes>values:name>referenceName": answers sent as a map (an item's id -> its value)
        // are kept as a list: the items of the record's list (taken) that were answered, each with its value and
        // the save's other fields, and its fields also under the names given; ";memberStateId:states>...": an id sent
        // alone answers the one item it names (a state chosen)
        for (String spec : shape.containsKey("pairs") ? shape.get("pairs").split(";") : new String[0]) {
            String[] pairs = spec.split(":", 3);
            Object sentAnswers = sent.get(pairs[0]);
            if (sentAnswers == null) {
                continue;
            }
            Map<?, ?> answers = sentAnswers instanceof Map ? (Map<?, ?>) sentAnswers : Collections.singletonMap(key(sentAnswers), sentAnswers);
            String[] listTo = pairs[1].split(">");
            List<Object> answered = new ArrayList<>();
            for (Object one : sent.get(listTo[0]) instanceof List ? (List<?>) sent.get(listTo[0]) : new ArrayList<>()) {
                Object value = one instanceof Map ? answers.get(key(((Map<?, ?>) one).get("id"))) : null;
                if (value != null) {
                    Map<String, Object> item = new LinkedHashMap<>(sent);
                    item.keySet().removeAll(META);
                    item.keySet().removeAll(Arrays.asList(pairs[0], listTo[0]));
                    item.putAll((Map<String, Object>) one);
                    item.put("value", value);
                    for (String pair : pairs.length > 2 ? pairs[2].split(",") : new String[0]) {
                        String[] fromTo = pair.split(">");
                        item.put(fromTo[1], item.get(fromTo[0]));
                    }
                    answered.add(item);
                }
            }
            sent.put(listTo[1], answered);
        }
    }

    /**
     * A record as answered: "join=goodsDetail:goods>detailList@goodsDetailId,memberDto:member@memberId" adds
     * the stored record each of its fields names (a copy; the stored record is left as it is).
     */
    private Map<String, Object> joined(Call call, Map<String, Object> item) {
        if (item != null && call.shape.containsKey("left")) {
            // "left=countdown:expireTime": the seconds from now to the record's time, 0 once past (the time left to pay)
            String[] nameTime = call.shape.get("left").split(":");
            long at = item.get(nameTime[1]) == null ? 0 : Long.parseLong(key(item.get(nameTime[1])));
            item = new LinkedHashMap<>(item);
            item.put(nameTime[0], Math.max(0, (at - System.currentTimeMillis()) / 1000));
        }
        for (String spec : item != null && call.shape.containsKey("count") ? call.shape.get("count").split(",") : new String[0]) {
            // "count=usedNum:heartratedatarecord/rate@orderId": how many stored records of the kind name it by that field
            String[] nameKindRef = spec.split("[:@]");
            int count = 0;
            for (Map<String, Object> other : kind(nameKindRef[1])) {
                count += key(item.get("id")).equals(key(other.get(nameKindRef[2]))) ? 1 : 0;
            }
            item = new LinkedHashMap<>(item);
            item.put(nameKindRef[0], count);
        }
        if (item == null || !call.shape.containsKey("join")) {
            return aliased(call, item);
        }
        Map<String, Object> copy = new LinkedHashMap<>(item);
        for (String spec : call.shape.get("join").split(",")) {
            String[] nameRef = spec.split(":", 2);
            String[] kindRef = nameRef[1].split("@");
            Map<String, Object> named = named(kindRef[0], kindRef[1], item);
            if (named != null) {
                copy.put(nameRef[0], named);
            }
        }
        return aliased(call, copy);
    }

    /**
     * "alias=companyHospitalDto.name>hospitalName": a record answered (or the record, or each record of the
     * list, under the field before the dot) also carries a field under the name its reader uses, when it
     * lacks that name (a copy; the stored record is left as it is).
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> aliased(Call call, Map<String, Object> item) {
        if (item == null || !call.shape.containsKey("alias")) {
            return item;
        }
        Map<String, Object> copy = new LinkedHashMap<>(item);
        for (String spec : call.shape.get("alias").split(",")) {
            String[] at = spec.split("\\.", 2);
            String[] fromTo = at[at.length - 1].split(">");
            Object inner = at.length > 1 ? copy.get(at[0]) : copy;
            List<Object> renamed = new ArrayList<>();
            for (Object one : inner instanceof List ? (List<?>) inner : Collections.singletonList(inner)) {
                Map<String, Object> record = one instanceof Map ? new LinkedHashMap<>((Map<String, Object>) one) : null;
                if (record != null && record.get(fromTo[1]) == null && record.get(fromTo[0]) != null) {
                    record.put(fromTo[1], record.get(fromTo[0]));
                }
                renamed.add(record == null ? one : record);
            }
            if (at.length == 1) {
                copy = (Map<String, Object>) renamed.get(0);
            } else if (inner != null) {
                copy.put(at[0], inner instanceof List ? renamed : renamed.get(0));
            }
        }
        return copy;
    }

    /**
     * The stored record that "ref" names from the fields: "memberId" names a record of the kind by its id,
     * "heartRateProductRecordId=productId" one whose productId agrees. A kind "goods>detailList" looks in
     * the goods' detailList, and the item found carries its goods (less that list) as "goods".
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> named(String kind, String ref, Map<String, Object> fields) {
        String[] names = ref.split("=");
        Object value = fields.get(names[0]);
        String field = names.length > 1 ? names[1] : "id";
        String[] nested = kind.split(">");
        for (Map<String, Object> item : value == null || key(value).isEmpty() ? new ArrayList<Map<String, Object>>() : kind(nested[0])) {
            if (nested.length == 1 && key(value).equals(key(item.get(field)))) {
                return item;
            }
            for (Object inner : nested.length > 1 && item.get(nested[1]) instanceof List ? (List<?>) item.get(nested[1]) : new ArrayList<>()) {
                if (inner instanceof Map && key(value).equals(key(((Map<?, ?>) inner).get(field)))) {
                    Map<String, Object> parent = new LinkedHashMap<>(item);
                    parent.remove(nested[1]);
                    Map<String, Object> found = new LinkedHashMap<>((Map<String, Object>) inner);
                    found.put(nested[0].substring(nested[0].lastIndexOf('/') + 1), parent);
                    return found;
                }
            }
        }
        return null;
    }

    /** The requested page of the items. */
    private static <T> List<T> page(Call call, List<T> all, boolean fromOne) {
        int size = intOf(call.get("pageSize"), all.size());
        int from;
        if (call.get("pageIndex") != null) {
            from = (intOf(call.get("pageIndex"), 0) - (fromOne ? 1 : 0)) * size;
        } else if (call.get("pageNum") != null || call.get("page") != null) {
            from = (intOf(call.get("pageNum") != null ? call.get("pageNum") : call.get("page"), 1) - 1) * size;
        } else {
            from = 0;
        }
        from = Math.max(0, Math.min(from, all.size()));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(size, 0))));
    }

    /**
     * An object of several lists ("lists" in shapes.txt): "doctorList:doctor" lists the stored doctors that
     * hold the request's search text; "doctorList:doctor@doctorId" lists the doctors that the path's own
     * records (e.g. the user's follows) name by doctorId.
     */
    private Object lists(Call call, String kind, String spec) {
        Map<String, Object> reply = new LinkedHashMap<>();
        String text = null;
        for (Map.Entry<String, Object> field : call.body.entrySet()) {
            String name = field.getKey().toLowerCase(Locale.ROOT);
            if ((name.contains("search") || name.contains("keyword")) && field.getValue() instanceof String) {
                text = (String) field.getValue();
            }
        }
        int total = 0;
        for (String part : spec.split(",")) {
            String[] nameKind = part.split(":");
            String[] kindRef = nameKind[1].split("@");
            List<Map<String, Object>> all = kindRef.length > 1 ? named(call, kind, kindRef[0], kindRef[1]) : new ArrayList<>();
            if (kindRef.length == 1) {
                for (Map<String, Object> item : kind(kindRef[0])) {
                    if (text == null || text.isEmpty() || Json.write(item).contains(text)) {
                        all.add(0, item);
                    }
                }
            }
            total = Math.max(total, all.size());
            reply.put(nameKind[0], page(call, all, false));
        }
        return success(call.app, reply, total);
    }

    /** The stored records of the other kind that the path's records agreeing with the request name by the field, each once. */
    private List<Map<String, Object>> named(Call call, String kind, String other, String field) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> own : matching(call, kind)) {
            Map<String, Object> named = own.get(field) == null ? null : byId(other, key(own.get(field)));
            if (named != null && !all.contains(named)) {
                all.add(named);
            }
        }
        return all;
    }

    /**
     * The member's measurements ("devices=deviceIds:detect/devicename:detectionindexreference/fieldcnname"): the
     * records the measurement saves keep (detect=) of the devices the request lists (any when none), newest
     * first, in groups by device {deviceId, deviceName (of the stored device of that deviceId), valueList}, after
     * the groups stored as such (of those devices too); a page of groups. Each record carries codeNameMap, the
     * names the stored code table gives the keys of its detectData; its judgements and units (newResultMap,
     * unitResult) are a real server's, answered empty.
     */
    @SuppressWarnings("unchecked")
    private Object devices(Call call, String kind, String spec) {
        String[] parts = spec.split(":");
        Set<String> asked = new HashSet<>();
        for (Object id : call.get(parts[0]) instanceof List ? (List<?>) call.get(parts[0]) : new ArrayList<>()) {
            asked.add(key(id));
        }
        java.util.function.Predicate<Map<?, ?>> ofAsked = item -> asked.isEmpty() || asked.contains(key(item.get("deviceId")));
        java.util.function.Predicate<Map<?, ?>> inDays = days(call);
        Map<String, Object> names = new LinkedHashMap<>();
        for (Map<String, Object> table : kind(parts[2])) {
            names.putAll(table);
        }
        List<Map<String, Object>> taken = new ArrayList<>();
        for (String measured : new ArrayList<>(kinds.keySet())) {
            for (Map<String, Object> item : matching(call, measured)) {
                if (item.get("detectData") instanceof String && item.get("deviceId") != null
                        && ofAsked.test(item) && inDays.test(item)) {
                    taken.add(item);
                }
            }
        }
        taken.sort((a, b) -> key(b.get("createTime")).compareTo(key(a.get("createTime"))));
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map<String, Object> stored : matching(call, kind)) {
            if (!ofAsked.test(stored)) {
                continue;
            }
            // a stored group with its readings of the days asked ("range="); none of them, it is not listed
            List<Object> within = new ArrayList<>();
            for (Object one : stored.get("valueList") instanceof List ? (List<?>) stored.get("valueList") : new ArrayList<>()) {
                if (inDays.test((Map<?, ?>) one)) {
                    within.add(one);
                }
            }
            if (!(stored.get("valueList") instanceof List) || ((List<?>) stored.get("valueList")).isEmpty()) {
                groups.add(stored);
            } else if (!within.isEmpty()) {
                Map<String, Object> group = new LinkedHashMap<>(stored);
                group.put("valueList", within);
                groups.add(group);
            }
        }
        Map<String, Map<String, Object>> byDevice = new LinkedHashMap<>();
        for (Map<String, Object> item : taken) {
            Map<String, Object> group = byDevice.get(key(item.get("deviceId")));
            if (group == null) {
                group = new LinkedHashMap<>();
                group.put("deviceId", item.get("deviceId"));
                Map<String, Object> device = named(parts[1], "deviceId=deviceId", item);
                if (device != null) {
                    group.put("deviceName", device.get("deviceName"));
                }
                group.put("valueList", new ArrayList<Object>());
                byDevice.put(key(item.get("deviceId")), group);
                groups.add(group);
            }
            Map<String, Object> value = new LinkedHashMap<>(item);
            Map<String, Object> codeNames = new LinkedHashMap<>();
            for (String code : ((Map<String, Object>) Json.parse((String) item.get("detectData"))).keySet()) {
                if (!code.equals("id") && names.get(code) instanceof String) {
                    codeNames.put(code, names.get(code));
                }
            }
            value.put("codeNameMap", codeNames);
            value.put("newResultMap", new LinkedHashMap<String, Object>());
            value.put("unitResult", "{}");
            ((List<Object>) group.get("valueList")).add(value);
        }
        return success(call.app, page(call, groups, false), groups.size());
    }

    /**
     * "range=startTime:endTime:createTime": whether a record's time (createTime) falls within the days sent
     * (yyyy-MM-dd, the first to the end of the last); a bound not sent as a day bounds nothing, no range none.
     */
    private static java.util.function.Predicate<Map<?, ?>> days(Call call) {
        String[] range = call.shape.containsKey("range") ? call.shape.get("range").split(":") : null;
        if (range == null) {
            return item -> true;
        }
        String from = String.valueOf(call.text(range[0]));
        String to = String.valueOf(call.text(range[1]));
        java.time.ZoneId zone = java.time.ZoneId.systemDefault();
        long first = from.matches("\\d{4}-\\d{2}-\\d{2}.*") ? java.time.LocalDate.parse(from.substring(0, 10)).atStartOfDay(zone).toInstant().toEpochMilli() : Long.MIN_VALUE;
        long end = to.matches("\\d{4}-\\d{2}-\\d{2}.*") ? java.time.LocalDate.parse(to.substring(0, 10)).plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli() : Long.MAX_VALUE;
        return item -> {
            long at = item.get(range[2]) == null ? 0 : Long.parseLong(key(item.get(range[2])));
            return at >= first && at < end;
        };
    }

    /**
     * One object ("under=detail" in shapes.txt): the request's fields, and under the name given the records
     * ("one=dolTheme:doltheme", {} when none is stored) and lists ("lists=scales:indication/scale,...", a dotted
     * name going into such a record: "dolTheme.memberIndications:...") of the kinds named, each what agrees with
     * the request; totalNum counts the listed records.
     */
    @SuppressWarnings("unchecked")
    private Object under(Call call, Map<String, String> shape) {
        Map<String, Object> reply = new LinkedHashMap<>(fields(call));
        Map<String, Object> inner = new LinkedHashMap<>();
        for (String part : shape.containsKey("one") ? shape.get("one").split(",") : new String[0]) {
            String[] nameKind = part.split(":");
            List<Map<String, Object>> all = matching(call, nameKind[1]);
            inner.put(nameKind[0], all.isEmpty() ? new LinkedHashMap<String, Object>() : new LinkedHashMap<>(all.get(0)));
        }
        int total = 0;
        for (String part : shape.get("lists").split(",")) {
            String[] nameKind = part.split(":");
            String[] path = nameKind[0].split("\\.");
            List<Map<String, Object>> all = matching(call, nameKind[1]);
            if (path[path.length - 1].endsWith("?")) {
                // "memberIndexes?:kind": left out when none agree (a reader that takes any list present over the others)
                path[path.length - 1] = path[path.length - 1].replace("?", "");
                if (all.isEmpty()) {
                    continue;
                }
            }
            (path.length > 1 ? (Map<String, Object>) inner.get(path[0]) : inner).put(path[path.length - 1], all);
            total += all.size();
        }
        reply.put("totalNum", total);
        for (String part : shape.containsKey("count") ? shape.get("count").split(",") : new String[0]) {
            // "count=indicationTotal:memberIndications": how many records a list holds
            String[] nameList = part.split(":");
            inner.put(nameList[0], inner.get(nameList[1]) instanceof List ? ((List<?>) inner.get(nameList[1])).size() : 0);
        }
        if (".".equals(shape.get("under"))) {
            // "under=.": the records and lists stand beside the request's fields (MemberMapCdpBean)
            reply.putAll(inner);
        } else {
            reply.put(shape.get("under"), inner);
        }
        if (shape.containsKey("disc")) {
            reply.putAll(disc(call, shape.get("disc").split(":")));
        }
        if (shape.containsKey("sum")) {
            // "sum=userAmountTotal:useraccount@userId=userId.enableBalance": totals the stored records give (我的钱包)
            reply.putAll(sums(call, shape.get("sum")));
        }
        // "alias=loginId>createrId": a request field also under the name the reader uses (a health home's creator)
        return success(call.app, aliased(call, reply), null);
    }

    /**
     * The signed-in user's members ("members=memberDiseases" in shapes.txt), his own first: each its id, name,
     * sex, age, picture and record (memberDto), with the path's kind's records that name it by memberId under
     * the name given (each as the path's join= makes it). No one signed in, no members.
     */
    private Object members(Call call, String kind, String name, Long userId) {
        String[] nameKind = name.split(":", 2);
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> member : kind("member")) {
            if (userId == null || !String.valueOf(userId).equals(key(member.get("loginId")))) {
                continue;
            }
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("memberId", member.get("id"));
            // the name is text, empty when none is stored (the AI service pages read it as such); no picture is
            // none (the health-map header then shows the member's initials)
            one.put("memberName", member.get("name") == null ? "" : member.get("name"));
            one.put("sex", member.get("sex"));
            // the age in years as text, as members hold it (数据授权 shows it as given)
            one.put("age", Objects.toString(ageOf(member), null));
            one.put("headImgUrl", member.get("headImageUrl") == null || key(member.get("headImageUrl")).isEmpty() ? null : member.get("headImageUrl"));
            one.put("memberDto", member);
            List<Map<String, Object>> owned = new ArrayList<>();
            for (Map<String, Object> item : kind(kind)) {
                if (key(member.get("id")).equals(key(item.get("memberId")))) {
                    // "themeDtoList:cdp/companytheme@themeId": the stored record the member's record names
                    Map<String, Object> named = nameKind.length > 1 ? named(nameKind[1].split("@")[0], nameKind[1].split("@")[1], item) : item;
                    if (named != null) {
                        owned.add(joined(call, named));
                    }
                }
            }
            if (owned.isEmpty() && call.shape.containsKey("held")) {
                // "held=1": only the members holding such records (数据授权: those a hospital knows)
                continue;
            }
            one.put(nameKind[0], owned);
            all.add(aliased(call, one));
        }
        return success(call.app, all, all.size());
    }

    /**
     * "sum=totalPrice/prepayPrice:cdp/package@chronicDiseasePackageId.price*month+...;packagePrice:...": for
     * each ";" part, the names given (split by "/") all get the sum of its "+" terms, each a field of the
     * stored record the request names (as take=), times the request's field after "*" (1 when not sent);
     * a record not stored adds 0. Prices are text with two decimals.
     */
    private Map<String, Object> sums(Call call, String spec) {
        Map<String, Object> sent = fields(call);
        Map<String, Object> sums = new LinkedHashMap<>();
        for (String part : spec.split(";")) {
            String[] namesTerms = part.split(":", 2);
            double sum = 0;
            for (String term : namesTerms[1].isEmpty() ? new String[0] : namesTerms[1].split("\\+")) {
                String[] fieldTimes = term.substring(term.lastIndexOf('.') + 1).split("\\*");
                String[] kindRef = term.substring(0, term.lastIndexOf('.')).split("@");
                Map<String, Object> named = named(kindRef[0], kindRef[1], sent);
                String value = named == null || named.get(fieldTimes[0]) == null ? "" : key(named.get(fieldTimes[0]));
                if (value.matches("-?\\d+(\\.\\d+)?")) {
                    sum += Double.parseDouble(value) * (fieldTimes.length > 1 ? intOf(call.get(fieldTimes[1]), 1) : 1);
                }
            }
            for (String name : namesTerms[0].split("/")) {
                sums.put(name, String.format(Locale.ROOT, "%.2f", sum));
            }
        }
        return sums;
    }

    /** "number=orderNumber:orderTime": the saved record's number, formed from its id, and its time (millis) as text. */
    @SuppressWarnings("unchecked")
    private Object numbered(Call call, String kind, Object done, String[] names) {
        Object saved = ((Map<?, ?>) done).get(call.app ? "object" : "data");
        if (saved instanceof Map) {
            for (Map<String, Object> record : Arrays.asList((Map<String, Object>) saved, byId(kind, key(((Map<?, ?>) saved).get("id"))))) {
                record.put(names[0], String.format(Locale.ROOT, "%012d", ((Number) record.get("id")).longValue()));
                if (names.length > 1) {
                    record.put(names[1], key(record.get("createTime")));
                }
            }
        }
        return done;
    }

    /**
     * "known=member@inviteCode=inviteCode": whether the save names a stored record so (the field sent, or held
     * by the items of a list sent as jsonData); a save that names none is refused (a family invite binds only
     * by a code that a member holds).
     */
    @SuppressWarnings("unchecked")
    private boolean known(Call call, String spec) {
        String[] kindRef = spec.split("@");
        List<Map<String, Object>> sent = new ArrayList<>(Collections.singletonList(fields(call)));
        for (Object value : fields(call).values()) {
            for (Object item : value instanceof List ? (List<?>) value : new ArrayList<>()) {
                if (item instanceof Map) {
                    sent.add((Map<String, Object>) item);
                }
            }
        }
        boolean named = false;
        for (Map<String, Object> one : sent) {
            if (one.get(kindRef[1].split("=")[0]) != null) {
                if (named(kindRef[0], kindRef[1], one) == null) {
                    return false;
                }
                named = true;
            }
        }
        return named;
    }

    /**
     * "flows=useraccount/flow:useraccount/withdrawal" (the wallet, WalletAccountBean): the account with
     * userAccountFlows, a page (newest first) of the flows stored for the caller (earnings) and of the
     * withdrawals made from the account (by its accountId), each as a flow of type 3 taking its applyAmount
     * off, waiting for review (审核中) unless a status is stored; userWithdrawalMoney is their sum.
     */
    private Map<String, Object> flows(Call call, Map<String, Object> account, String[] kinds) {
        List<Map<String, Object>> flows = new ArrayList<>(matching(call, kinds[0]));
        double withdrawn = 0;
        for (Map<String, Object> withdrawal : kind(kinds[1])) {
            if (account.get("accountId") == null || !key(account.get("accountId")).equals(key(withdrawal.get("accountId")))) {
                continue;
            }
            double amount = Double.parseDouble(key(withdrawal.get("applyAmount")));
            withdrawn += amount;
            Map<String, Object> flow = new LinkedHashMap<>();
            flow.put("id", withdrawal.get("id"));
            flow.put("userId", account.get("userId"));
            flow.put("type", "3");
            flow.put("remark", "提现");
            flow.put("amount", -amount);
            flow.put("withdrawalStatusString", withdrawal.get("withdrawalStatusString") == null ? "审核中" : withdrawal.get("withdrawalStatusString"));
            flow.put("createTime", withdrawal.get("createTime"));
            flows.add(flow);
        }
        flows.sort((a, b) -> Long.compare(((Number) b.get("createTime")).longValue(), ((Number) a.get("createTime")).longValue()));
        Map<String, Object> answered = new LinkedHashMap<>(account);
        answered.put("userAccountFlows", page(call, flows, false));
        answered.put("userWithdrawalMoney", String.format(Locale.ROOT, "%.2f", withdrawn));
        return answered;
    }

    /**
     * "monitor=1:fourhigh/monitoring:fourhigh/fourhighorder:detectionindexreference/fieldcnname": a reading sent
     * for a four-high service (serviceType 1) is also kept as the member's monitoring records, one for each value
     * the code table names (monitoringName, monitoringData, monitoringTime: the reading's time, detectionTime: its
     * meal time, 99 when it names none), naming the reading (detectId, its type) and the member's newest valid
     * four-high order (orderId); monitoringStatus is a real server's judgement, answered empty (no verdict).
     */
    private Object monitored(Call call, Object done, String[] spec) {
        Object saved = ((Map<?, ?>) done).get(call.app ? "object" : "data");
        if (!(saved instanceof Map) || !spec[0].equals(call.text("serviceType"))) {
            return done;
        }
        Map<?, ?> reading = (Map<?, ?>) saved;
        Map<String, Object> names = new LinkedHashMap<>();
        for (Map<String, Object> table : kind(spec[3])) {
            names.putAll(table);
        }
        // the member's newest valid order of the kind (可使用: status 0, not expired), the one measured from
        Map<String, Object> order = null;
        for (Map<String, Object> one : kind(spec[2])) {
            boolean valid = (one.get("status") == null || key(one.get("status")).equals("0"))
                    && (!key(one.get("expireDate")).matches("\\d+(\\.\\d+)?") || Double.parseDouble(key(one.get("expireDate"))) > System.currentTimeMillis());
            order = valid && key(one.get("memberId")).equals(call.text("memberId")) ? one : order;
        }
        // its meal time (detectionTime, or remark as the sugar saves send it); none named, a random one (99, 随机)
        Object meal = reading.get("detectionTime") != null ? reading.get("detectionTime") : reading.get("remark");
        // ":type=1>bloodSugar": the one value the save's type names is the reading taken (a sugar save also sends bloodKetone)
        String taken = null;
        for (String pair : spec.length > 4 ? spec[4].split("=", 2)[1].split(",") : new String[0]) {
            taken = pair.split(">")[0].equals(call.text(spec[4].split("=")[0])) ? pair.split(">")[1] : taken;
        }
        for (Map.Entry<String, Object> field : fields(call).entrySet()) {
            if (!(names.get(field.getKey()) instanceof String) || field.getValue() == null || taken != null && !taken.equals(field.getKey())) {
                continue;
            }
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("id", nextId++);
            record.put("detectId", reading.get("id"));
            record.put("memberId", reading.get("memberId"));
            if (order != null) {
                record.put("orderId", order.get("orderId") != null ? order.get("orderId") : order.get("id"));
            }
            record.put("type", reading.get("type"));
            record.put("monitoringTime", reading.get("time") != null ? reading.get("time") : reading.get("createTime"));
            record.put("detectionTime", meal != null && key(meal).matches("\\d+") ? Long.valueOf(key(meal)) : 99L);
            record.put("monitoringName", names.get(field.getKey()));
            record.put("monitoringData", key(field.getValue()));
            record.put("monitoringStatus", "");
            record.put("createTime", System.currentTimeMillis());
            kind(spec[1]).add(record);
        }
        return done;
    }

    /**
     * A member's counts of a disease's targets ("states=stateId:targetId:target/record:scale:indication/scale@scaleId",
     * HealthMapStatisticBean): states, the member's targets (the kind's records naming the member) counted by
     * stateId; normalTargetNum those in state 3 (normal, as the status pages read it), abnormalTargetNum those in
     * state 1 (异常); lackTargetNum the back
     * office's targets (no memberId) of the disease that none of his records or entries names by targetId; scaleTotalNum the
     * disease's scales, unTestScaleNum those without a result of his naming them. A list read ("read=list",
     * 去管理's tabs) answers those back-office targets instead, each in the state it is counted under.
     */
    private Object states(Call call, String kind, String[] spec) {
        Map<String, Object> reply = new LinkedHashMap<>(fields(call));
        List<Map<String, Object>> own = new ArrayList<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        Set<String> named = new HashSet<>();
        for (Map<String, Object> item : kind(kind)) {
            if (key(item.get("memberId")).equals(call.text("memberId")) && item.get(spec[0]) != null) {
                own.add(item);
                counts.merge(key(item.get(spec[0])), 1, Integer::sum);
                named.add(key(item.get(spec[1])));
            }
        }
        // his own entries of a target (录入, 更新评测: records of the kind spec[2] naming him) name it too; the last
        // kept of each is his newest
        Map<String, Map<String, Object>> entered = new HashMap<>();
        for (Map<String, Object> entry : kind(spec[2])) {
            if (key(entry.get("memberId")).equals(call.text("memberId"))) {
                named.add(key(entry.get(spec[1])));
                entered.put(key(entry.get(spec[1])), entry);
            }
        }
        List<Object> states = new ArrayList<>();
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            Map<String, Object> state = new LinkedHashMap<>();
            state.put(spec[0], Long.valueOf(count.getKey()));
            state.put("num", count.getValue());
            states.add(state);
        }
        int lack = 0;
        boolean list = "list".equals(call.shape.get("read"));
        List<Object> targets = new ArrayList<>();
        for (Map<String, Object> item : kind(kind)) {
            boolean ofDisease = item.get("healthMapDiseaseId") == null || key(item.get("healthMapDiseaseId")).equals(call.text("healthMapDiseaseId"));
            if (item.get("memberId") != null || !ofDisease) {
                continue;
            }
            lack += named.contains(key(item.get("id"))) ? 0 : 1;
            if (list) {
                // each of these targets in the state it is counted under, his record of it laid over it, or 2 (缺管理)
                // when he has neither a record nor an entry of it (an entry alone judges no state); his newest
                // entry's values and state over that
                Map<String, Object> target = new LinkedHashMap<>(item);
                target.put(spec[1], item.get("id"));
                Map<String, Object> newest = entered.get(key(item.get("id")));
                target.put(spec[0], newest == null ? 2L : null);
                for (Map<String, Object> mine : own) {
                    if (key(item.get("id")).equals(key(mine.get(spec[1])))) {
                        target.putAll(mine);
                    }
                }
                for (String name : newest == null ? new String[0] : new String[] {"values", "stateStatus"}) {
                    if (newest.get(name) != null) {
                        target.put(name, newest.get(name));
                    }
                }
                targets.add(target);
            }
        }
        if (list) {
            return success(call.app, targets, null);
        }
        String[] results = spec[4].split("@");
        Set<String> tested = new HashSet<>();
        for (Map<String, Object> result : matching(call, results[0])) {
            tested.add(key(result.get(results[1])));
        }
        int scales = 0;
        int untested = 0;
        for (Map<String, Object> scale : matching(call, spec[3])) {
            scales++;
            untested += tested.contains(key(scale.get("id"))) ? 0 : 1;
        }
        reply.put("states", states);
        reply.put("totalNum", own.size());
        reply.put("normalTargetNum", counts.getOrDefault("3", 0));
        // those in state 1 (异常, the status pages' error tab)
        reply.put("abnormalTargetNum", counts.getOrDefault("1", 0));
        reply.put("lackTargetNum", lack);
        reply.put("scaleTotalNum", scales);
        reply.put("unTestScaleNum", untested);
        return success(call.app, reply, null);
    }

    /** The answers the member's life disc stored ("healthmap/disclifeopen": openDol's details), oldest first. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> details(Call call, String kind) {
        List<Map<String, Object>> details = new ArrayList<>();
        for (Map<String, Object> open : kind(kind)) {
            if (key(open.get("memberId")).equals(call.text("memberId")) && open.get("details") instanceof List) {
                for (Object detail : (List<?>) open.get("details")) {
                    if (detail instanceof Map) {
                        details.add((Map<String, Object>) detail);
                    }
                }
            }
        }
        return details;
    }

    /** The time the member's latest life disc was stored (the kind's records naming him), 0 when none. */
    private long latest(Call call, String kind) {
        long latest = 0;
        for (Map<String, Object> open : kind(kind)) {
            latest = key(open.get("memberId")).equals(call.text("memberId")) ? Math.max(latest, ((Number) open.get("createTime")).longValue()) : latest;
        }
        return latest;
    }

    /**
     * "disc=healthmap/disclifeopen:healthmap/disclife:healthmap/bodyrisk" (the life-disc result, LifeDiscIndicationHomeBean):
     * what the member's life-disc steps stored (details, each naming a theme by id: the first with his index answers,
     * the others with a scale's answers, scaleAnswerMap) against the stored themes: deviceNumTotal the themes (the
     * 生命圆盘 cards), scaleTotal those holding a scale (the 医学量表自测 cards), unTestDeviceNum and unTestScaleNum those
     * his answers name none of, latestOprTime the time of his latest answers; rank his body risk as stored (a judgement).
     */
    private Map<String, Object> disc(Call call, String[] spec) {
        Set<String> answered = new HashSet<>();
        Set<String> scaled = new HashSet<>();
        for (Map<String, Object> detail : details(call, spec[0])) {
            answered.add(key(detail.get("id")));
            if (detail.get("scaleAnswerMap") instanceof Map && !((Map<?, ?>) detail.get("scaleAnswerMap")).isEmpty()) {
                scaled.add(key(detail.get("id")));
            }
        }
        int themes = 0;
        int untested = 0;
        int scales = 0;
        int unscaled = 0;
        for (Map<String, Object> theme : kind(spec[1])) {
            themes++;
            untested += answered.contains(key(theme.get("id"))) ? 0 : 1;
            if (theme.get("scale") instanceof Map && ((Map<?, ?>) theme.get("scale")).get("scaleId") != null) {
                scales++;
                unscaled += scaled.contains(key(theme.get("id"))) ? 0 : 1;
            }
        }
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("deviceNumTotal", themes);
        counts.put("unTestDeviceNum", untested);
        counts.put("scaleTotal", scales);
        counts.put("unTestScaleNum", unscaled);
        counts.put("latestOprTime", latest(call, spec[0]));
        List<Map<String, Object>> risk = spec.length > 2 ? matching(call, spec[2]) : new ArrayList<Map<String, Object>>();
        if (!risk.isEmpty() && risk.get(0).get("rank") != null) {
            counts.put("rank", risk.get(0).get("rank"));
        }
        return counts;
    }

    /**
     * "answers=healthmap/disclifeopen" (a 医学量表自测 card, DiseaseScaleInfoBean): the scale a stored theme holds
     * (scale.scaleId the request's scaleId) as diseaseScale, each option isSelected as the member's latest answers
     * of it stored by the life disc (scaleAnswerMap: subject id -> option id) pick it, canStart 1; no theme holds
     * the scale: 暂无数据.
     */
    @SuppressWarnings("unchecked")
    private Object answers(Call call, String kind, String answersKind) {
        Map<String, Object> scale = null;
        String theme = null;
        for (Map<String, Object> one : kind(kind)) {
            Map<?, ?> held = one.get("scale") instanceof Map ? (Map<?, ?>) one.get("scale") : new HashMap<>();
            if (held.get("scaleInfo") instanceof Map && key(held.get("scaleId")).equals(call.text("scaleId"))) {
                scale = (Map<String, Object>) Json.parse(Json.write(held.get("scaleInfo")));
                theme = key(one.get("id"));
            }
        }
        if (scale == null) {
            return failure(call.app, "400", "暂无数据");
        }
        String[] answerKinds = answersKind.split(":");
        Map<Object, Object> picked = new HashMap<>();
        for (Map<String, Object> detail : details(call, answerKinds[0])) {
            picked = theme.equals(key(detail.get("id"))) && detail.get("scaleAnswerMap") instanceof Map ? new HashMap<Object, Object>((Map<?, ?>) detail.get("scaleAnswerMap")) : picked;
        }
        // ":healthmap/scaletest": the answers the member submitted for the scale since his latest life disc, each subject's latest
        long since = latest(call, answerKinds[0]);
        List<Map<String, Object>> tests = answerKinds.length > 1 ? matching(call, answerKinds[1]) : new ArrayList<Map<String, Object>>();
        Collections.reverse(tests);
        for (Map<String, Object> test : tests) {
            if (((Number) test.get("createTime")).longValue() >= since && test.get("scaleAnswerMap") instanceof Map) {
                picked.putAll((Map<?, ?>) test.get("scaleAnswerMap"));
            }
        }
        for (Object subject : scale.get("subjects") instanceof List ? (List<?>) scale.get("subjects") : new ArrayList<>()) {
            Object chosen = picked.get(key(((Map<?, ?>) subject).get("id")));
            for (Object option : ((Map<?, ?>) subject).get("options") instanceof List ? (List<?>) ((Map<?, ?>) subject).get("options") : new ArrayList<>()) {
                ((Map<String, Object>) option).put("isSelected", chosen != null && key(chosen).equals(key(((Map<?, ?>) option).get("id"))));
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("canStart", 1);
        reply.put("diseaseScale", scale);
        return success(call.app, reply, null);
    }

    /**
     * "tally=serviceType:num:jsonData" (HomeOrderNumBean): the records agreeing with the request counted by the
     * field's value (as text), a record without it by the values its lines (jsonData) hold; none, an empty list.
     */
    private Object tally(Call call, String kind, String[] spec) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> item : matching(call, kind)) {
            Set<String> values = new HashSet<>();
            Object lines = item.get(spec[0]) != null ? Collections.singletonList(item) : spec.length > 2 ? item.get(spec[2]) : null;
            for (Object line : lines instanceof List ? (List<?>) lines : new ArrayList<>()) {
                if (line instanceof Map && ((Map<?, ?>) line).get(spec[0]) != null) {
                    values.add(key(((Map<?, ?>) line).get(spec[0])));
                }
            }
            for (String value : values) {
                counts.merge(value, 1, Integer::sum);
            }
        }
        List<Object> tallied = new ArrayList<>();
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put(spec[0], count.getKey());
            one.put(spec[1], count.getValue());
            tallied.add(one);
        }
        return success(call.app, tallied, tallied.size());
    }

    /** A create/update/delete reply in the shape the path's caller parses: the record, its id as text, or true. */
    @SuppressWarnings("unchecked")
    private Object reply(Call call, Map<String, String> shape, Object done) {
        Map<?, ?> envelope = (Map<?, ?>) done;
        if (!Boolean.TRUE.equals(envelope.get("success")) && !Integer.valueOf(0).equals(envelope.get("code"))) {
            return done;
        }
        Object payload = envelope.get(call.app ? "object" : "data");
        if ("text".equals(shape.get("reply"))) {
            return success(call.app, payload instanceof Map ? key(((Map<?, ?>) payload).get("id")) : payload, null);
        }
        if ("true".equals(shape.get("reply"))) {
            return success(call.app, true, null);
        }
        if ("empty".equals(shape.get("reply"))) {
            // "reply=empty": the text a server would judge (advice after a questionnaire), none judged here
            return success(call.app, "", null);
        }
        if ("page".equals(shape.get("reply")) && payload instanceof Map) {
            return success(call.app, base + pageOf((Map<String, Object>) payload), null);
        }
        return done;
    }

    /** The page (its path) that shows a saved record. */
    private String pageOf(Map<String, Object> record) {
        String path = "pages/" + key(record.get("id"));
        pages.put(path, record);
        return path;
    }

    /** A plain page of the record's fields, as stored now. */
    private static String page(Map<String, Object> record) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><table>");
        for (Map.Entry<String, Object> field : record.entrySet()) {
            html.append("<tr><th>").append(escape(field.getKey())).append("</th><td>")
                    .append(escape(Json.write(field.getValue()))).append("</td></tr>");
        }
        return html.append("</table></body></html>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Stored items of the kind, newest first, that agree with the request. A field that no item of the kind
     * holds filters nothing; one that some hold is a filter, which an item lacking it does not pass (as a
     * database column that is null), except the fields naming the caller (OWNER): a record without them is
     * the back office's, anyone's.
     */
    private List<Map<String, Object>> matching(Call call, String kind) {
        Map<String, Object> fields = fields(call);
        List<Map<String, Object>> result = new ArrayList<>();
        Set<String> held = new HashSet<>();
        for (Map<String, Object> item : kind(kind)) {
            held.addAll(item.keySet());
        }
        String[] like = call.shape.containsKey("like") ? call.shape.get("like").split(":") : null;
        for (Map<String, Object> item : kind(kind)) {
            boolean match = true;
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                String name = field.getKey();
                String lower = name.toLowerCase(Locale.ROOT);
                if (lower.contains("time") || lower.contains("date") || field.getValue() == null
                        || field.getValue() instanceof Map || field.getValue() instanceof List
                        || key(field.getValue()).isEmpty()) {
                    continue;
                }
                if (like != null && name.equals(like[0])) {
                    // "like=searchCondition:nickName": a search box's text is looked for in that field
                    match &= item.get(like[1]) != null && key(item.get(like[1])).contains(key(field.getValue()));
                    continue;
                }
                if (!item.containsKey(name)) {
                    match &= !name.equals(call.by) && !(held.contains(name) && !OWNER.contains(name));
                    continue;
                }
                if (!key(field.getValue()).equals(key(item.get(name)))) {
                    match = false;
                }
            }
            for (String in : call.shape.containsKey("in") ? call.shape.get("in").split(",") : new String[0]) {
                // "in=listStatus:status": the item's status is one of the statuses sent
                String[] names = in.split(":");
                if (call.get(names[0]) instanceof List && held.contains(names[1])) {
                    boolean one = false;
                    for (Object value : (List<?>) call.get(names[0])) {
                        one |= key(value).equals(key(item.get(names[1])));
                    }
                    match &= one;
                }
            }
            if (match) {
                result.add(0, item);
            }
        }
        return result;
    }

    /** The item named by "id" or "&lt;kind&gt;Id"; for users without an id, the caller's own record. */
    private Map<String, Object> find(Call call, String kind, String idName, Long userId) {
        String id = idOf(call, idName);
        if (id == null && kind.equals("user")) {
            String loginName = call.first(PHONE_FIELDS);
            for (Map<String, Object> u : kind("user")) {
                if (loginName != null && loginName.equals(key(u.get("loginName")))) {
                    return u;
                }
            }
            id = userId == null ? null : String.valueOf(userId);
        }
        return id == null ? null : byId(kind, id);
    }

    private static String idOf(Call call, String idName) {
        for (String name : Arrays.asList("id", idName + "id")) {
            for (Map.Entry<String, Object> field : fields(call).entrySet()) {
                if (field.getKey().equalsIgnoreCase(name) && field.getValue() != null && !key(field.getValue()).isEmpty()) {
                    return key(field.getValue());
                }
            }
        }
        return null;
    }

    private Map<String, Object> byId(String kind, String id) {
        for (Map<String, Object> item : kind(kind)) {
            if (id.equals(key(item.get("id")))) {
                return item;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> kind(String kind) {
        if (kind.contains(">")) {
            // "orderinfo>giftDtoList": the items of the lists the kind's records hold under that name (an order's gifts)
            String[] nested = kind.split(">");
            List<Map<String, Object>> inner = new ArrayList<>();
            for (Map<String, Object> record : kind(nested[0])) {
                for (Object one : record.get(nested[1]) instanceof List ? (List<?>) record.get(nested[1]) : new ArrayList<>()) {
                    if (one instanceof Map) {
                        inner.add((Map<String, Object>) one);
                    }
                }
            }
            return inner;
        }
        List<Map<String, Object>> items = kinds.get(kind);
        if (items == null) {
            items = new ArrayList<>();
            kinds.put(kind, items);
        }
        return items;
    }

    /** What the caller sent about the thing: the body (or, without one, the query) less META. */
    private static Map<String, Object> fields(Call call) {
        Map<String, Object> fields = new LinkedHashMap<>(call.body.isEmpty() && call.fileParts.isEmpty() ? call.query : call.body);
        fields.keySet().removeAll(META);
        return fields;
    }

    // ---------------------------------------------------------------- envelopes

    /**
     * The app's envelope (HttpResponse, BaseHttpBean, BaseEntity, BaseListEntity, ApiHttp):
     * success, statusCode/status/code "200", message, object, totalNum; the SDK clouds' one: code 0,
     * msg, data.
     */
    private static Map<String, Object> success(boolean app, Object payload, Integer total) {
        Map<String, Object> reply = new LinkedHashMap<>();
        if (app) {
            reply.put("success", true);
            reply.put("statusCode", "200");
            reply.put("status", "200");
            reply.put("code", "200");
            reply.put("message", "成功");
            reply.put("msg", "成功");
            reply.put("object", payload);
            if (total != null) {
                reply.put("totalNum", String.valueOf(total));
            }
            reply.put("returnTime", String.valueOf(System.currentTimeMillis()));
        } else {
            reply.put("code", 0);
            reply.put("msg", "ok");
            reply.put("data", payload);
            if (total != null) {
                reply.put("total", total);
            }
        }
        return reply;
    }

    private static Map<String, Object> failure(boolean app, String code, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        if (app) {
            reply.put("success", false);
            reply.put("statusCode", code);
            reply.put("status", code);
            reply.put("code", code);
            reply.put("message", message);
            reply.put("msg", message);
            reply.put("object", null);
        } else {
            reply.put("code", Integer.parseInt(code));
            reply.put("msg", message);
            reply.put("data", null);
        }
        return reply;
    }

    // ---------------------------------------------------------------- helpers

    /** shapes.txt: "path key=value ..." lines (kind, verb, read=one|list, reply=text|true, lists=..., from=1). */
    private static Map<String, Map<String, String>> shapes() {
        Map<String, Map<String, String>> shapes = new HashMap<>();
        try (InputStream in = StubServer.class.getResourceAsStream("shapes.txt")) {
            for (String line : new String(readAll(in), StandardCharsets.UTF_8).split("\n")) {
                String[] parts = line.replaceAll("#.*", "").trim().split("\\s+");
                if (parts.length < 2) {
                    continue;
                }
                Map<String, String> shape = new HashMap<>();
                for (int i = 1; i < parts.length; i++) {
                    int eq = parts[i].indexOf('=');
                    shape.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
                }
                shapes.put(parts[0], shape);
            }
        } catch (IOException e) {
            throw new IllegalStateException("shapes.txt: " + e.getMessage(), e);
        }
        return shapes;
    }

    private static boolean isVerb(String word) {
        return CREATE.contains(word) || UPDATE.contains(word) || DELETE.contains(word) || READ.contains(word);
    }

    private static Set<String> words(String list) {
        return new HashSet<>(Arrays.asList(list.split(" ")));
    }

    /** "getGoodsOrderList" -> [get, goods, order, list]; "login3_V2" -> [login, v]. */
    private static List<String> splitWords(String name) {
        String spaced = name.replaceAll("([a-z])([A-Z])", "$1 $2").replaceAll("([A-Z]+)([A-Z][a-z])", "$1 $2");
        List<String> words = new ArrayList<>();
        for (String w : spaced.split("[^A-Za-z]+")) {
            if (!w.isEmpty()) {
                words.add(w.toLowerCase(Locale.ROOT));
            }
        }
        return words;
    }

    /** A value as text for comparing: 5, 5.0 and "5" are all "5". */
    private static String key(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }

    private static int intOf(Object value, int fallback) {
        try {
            return value == null ? fallback : (int) Double.parseDouble(key(value));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void parseForm(String form, Map<String, Object> into) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static void parseMultipart(byte[] bytes, String type, Call call) {
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 keeps one char per byte, so positions in the text are positions in the bytes
        String all = new String(bytes, StandardCharsets.ISO_8859_1);
        int start = all.indexOf(boundary);
        while (start >= 0) {
            int headersAt = start + boundary.length();
            if (all.startsWith("--", headersAt)) {
                break;
            }
            int blank = all.indexOf("\r\n\r\n", headersAt);
            int next = all.indexOf("\r\n" + boundary, blank);
            if (blank < 0 || next < 0) {
                break;
            }
            String headers = all.substring(headersAt, blank);
            byte[] content = Arrays.copyOfRange(bytes, blank + 4, next);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    call.fileParts.put(name, content);
                    call.fileNames.put(name, fileName.isEmpty() ? "file" : fileName);
                } else {
                    call.body.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next + 2;
        }
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
