/*
 * Stand-in for the app's server (the host named by the setting card.api.base_url) and for the
 * maker's other hosts that the code names: the log collector and ad log host of susliks
 * (ex.susliks.log_base_url, ex.susliks.api_base_url), the HTTP monitor collector
 * (card.monitor.base_url), the hot-fix patch list (ex.wolverine.base_url), the gray update check
 * (ex.gray.base_url) and the crash report upload (crasheye.report_url). None of them can be
 * had, so this small server answers the paths that the app's code calls, on loopback on a free
 * port (okhttp's MockWebServer with a Dispatcher), in the envelope that the app's callbacks parse:
 * {"status":1,"code":0,"msg":"","server_time":...,"data":...}; a failure is status 0 with the
 * code and message the app shows. The answers are computed from data.json (beside this file) by
 * CouponAnswers, UserAnswers and HotelAnswers; what a user does is kept per user while it runs.
 * A path that the code does not call answers 404. It is a test-scope folder: nothing of it ships
 * with the app.
 */
package com.lanrito.card.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class CardServer {

    /** The settings that the start points at this server. */
    public static final String[] HOST_SETTINGS = {"card.api.base_url", "ex.susliks.log_base_url",
            "ex.susliks.api_base_url", "card.monitor.base_url", "ex.wolverine.base_url", "ex.gray.base_url"};
    /** The path that crash reports are uploaded to (the start points crasheye.report_url at it). */
    static final String CRASH_REPORTS = "crasheye/report";

    /** One request as the server sees it: its path, its params (query, form or JSON body) and who sent it. */
    public static final class Call {
        public final String path;
        public final Map<String, String> params;
        public final RecordedRequest request;
        final CardServer server;

        Call(CardServer server, String path, Map<String, String> params, RecordedRequest request) {
            this.server = server;
            this.path = path;
            this.params = params;
            this.request = request;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public long getLong(String name, long fallback) {
            try {
                return Long.parseLong(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The device the request comes from: its device_id param or did header, else the one device of a run. */
        public String device() {
            String id = get("device_id");
            if (id.isEmpty() && request.getHeader("did") != null) {
                id = request.getHeader("did");
            }
            return id.isEmpty() ? "-" : id;
        }

        /** The phone of the signed-in account, by the token the request carries; none without a token. */
        public String account() {
            String auth = request.getHeader("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : get("token");
            return server.tokens.get(token);
        }

        /** The key of this user's state: the account when signed in, else the device. */
        public String user() {
            String phone = account();
            return phone != null ? "u:" + phone : "d:" + device();
        }
    }

    /** An answer the app reads as the server's error: status 0 with this code and message. */
    public static final class Failure extends RuntimeException {
        final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Answer {
        /** The envelope's data (a JSON object, array or text), or a whole MockResponse. */
        Object answer(Call call) throws Exception;
    }

    private static CardServer running;
    /** MockWebServer logs every request at INFO; the server's own list (requests) is enough. */
    private static final Logger WEB_LOG = Logger.getLogger(MockWebServer.class.getName());

    final CardData data;
    final Map<String, Answer> routes = new HashMap<>();
    /** Login tokens handed out, by token: the account's phone. */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Per user (see Call.user) named state: favourites, follows, footprints, settings. */
    final Map<String, JSONObject> states = new ConcurrentHashMap<>();
    /** Every request, as "METHOD path?query", in order; and the statistics and logs accepted. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final List<String> reports = new CopyOnWriteArrayList<>();
    private final MockWebServer web = new MockWebServer();
    private final UserAnswers users;

    CardServer(CardData data) {
        this.data = data;
        new CouponAnswers(this).register();
        users = new UserAnswers(this);
        users.register();
        new HotelAnswers(this).register();
        new OtherAnswers(this).register();
    }

    /**
     * Starts the server (once per JVM) and points every host setting at it, as the start does
     * before the app starts.
     */
    public static synchronized CardServer start() throws IOException {
        if (running == null) {
            WEB_LOG.setLevel(Level.WARNING);
            CardServer server = new CardServer(CardData.load());
            server.web.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return server.dispatch(request);
                }
            });
            server.web.start(InetAddress.getLoopbackAddress(), 0);
            server.data.base = server.baseUrl();
            running = server;
        }
        String base = running.web.url("/").toString();
        for (String setting : HOST_SETTINGS) {
            System.setProperty(setting, base);
        }
        System.setProperty("crasheye.report_url", base + CRASH_REPORTS);
        return running;
    }

    public String baseUrl() {
        return web.url("/").toString();
    }

    public CardData data() {
        return data;
    }

    /** The SMS code last sent to the phone (printed to the log as it is sent), or null. */
    public String smsCode(String phone) {
        return users.smsCode(phone);
    }

    /** The state that this user's requests keep, by name. */
    JSONObject state(Call call) {
        return states.computeIfAbsent(call.user(), key -> new JSONObject(true));
    }

    void route(String path, Answer answer) {
        routes.put(path, answer);
    }

    MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath().substring(1);
        Map<String, String> params = new HashMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        String body = request.getBody().size() > 0 ? request.getBody().clone().readUtf8() : "";
        String type = request.getHeader("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(form(body));
        } else if (body.startsWith("{")) {
            try {
                JSON.parseObject(body).forEach((k, v) -> params.put(k, String.valueOf(v)));
            } catch (Exception ignored) {
                // a body that is not JSON (a compressed log) keeps only the query params
            }
        }
        requests.add(request.getMethod() + " " + path + (url.encodedQuery() == null ? "" : "?" + url.encodedQuery())
                + (body.isEmpty() || request.getHeader("Content-Encoding") != null ? "" : " body=" + body));
        Answer answer = routes.get(path);
        if (answer == null) {
            System.out.println("server: no such path: " + path);
            return new MockResponse().setResponseCode(404);
        }
        try {
            Object data = answer.answer(new Call(this, path, params, request));
            if (data instanceof MockResponse) {
                return (MockResponse) data;
            }
            return json(envelope(1, 0, "", data));
        } catch (Failure failure) {
            return json(envelope(0, failure.code, failure.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            return new MockResponse().setResponseCode(500);
        }
    }

    static String envelope(int status, int code, String msg, Object data) {
        JSONObject root = new JSONObject(true);
        root.put("status", status);
        root.put("code", code);
        root.put("msg", msg);
        root.put("server_time", System.currentTimeMillis() / 1000);
        root.put("data", data == null ? new JSONObject() : data);
        return root.toJSONString();
    }

    static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    static MockResponse html(String body) {
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(body);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }
}
