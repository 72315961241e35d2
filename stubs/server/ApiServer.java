// Stand-in for the app's API server, which can't be had here: a small JDK HttpServer that answers
// every endpoint the app calls, computing each answer from its data file (stubs/server/data.json)
// and the query. Sign-in is a stand-in too: any non-empty phone gets the token "tk-" + phone.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {

    /** While set, every request fails with HTTP 500, as a server that is down would. */
    public static volatile boolean failing = false;

    private final JsonObject data;
    private final Map<String, JsonArray> favourites = new ConcurrentHashMap<>();

    private ApiServer(String dataFile, int port) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer("stubs/server/data.json", port);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("API stub server on http://127.0.0.1:" + (args.length > 0 ? args[0] : "8765") + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        int code = 200;
        String type = "application/json";
        String body;
        try {
            if (failing) {
                throw new IllegalStateException("server down");
            }
            Object answer = answer(path, query);
            if (answer instanceof String) {
                type = "text/html";
                body = (String) answer;
            } else {
                body = envelope(0, (JsonElement) answer).toString();
            }
        } catch (NoSuchElementException e) {
            code = 404;
            body = envelope(404, null).toString();
        } catch (SecurityException e) {
            body = envelope(401, null).toString();
        } catch (IllegalArgumentException e) {
            body = envelope(1, null).toString();
        } catch (RuntimeException e) {
            code = 500;
            body = envelope(500, null).toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject envelope(int status, JsonElement payload) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", status);
        envelope.add("data", payload);
        envelope.addProperty("server_time", now());
        if (payload != null && payload.isJsonArray()) {
            envelope.addProperty("page", 1);
            envelope.addProperty("total", payload.getAsJsonArray().size());
            envelope.addProperty("size", payload.getAsJsonArray().size());
        }
        return envelope;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private Object answer(String path, Map<String, String> q) {
        switch (path) {
            case "classify":
                return data.get("classify");
            case "goods":
                return goods(q);
            case "pick":
                return pick();
            case "ddq":
                return ddq();
            case "coupon_times":
                return couponTimes();
            case "search_hot":
                return searchHot();
            case "search_suggest":
                return suggest(q.getOrDefault("kw", ""));
            case "login":
                return login(q.getOrDefault("phone", ""));
            case "user":
                return user(q.get("token"));
            case "collect":
                return collect(q.get("token"));
            case "collect_delete":
                return collectDelete(q.get("token"), q.getOrDefault("ids", ""));
            case "footprint":
                phone(q.get("token"));
                return goodsByIds(data.getAsJsonArray("footprint"));
            case "version":
                return data.get("version");
            case "editor":
                return page("editor");
            case "page":
                return page(q.getOrDefault("code", ""));
            case "float_ad":
                return data.get("float_ad");
            default:
                throw new NoSuchElementException(path);
        }
    }

    private List<JsonObject> allGoods() {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            goods.add(element.getAsJsonObject());
        }
        return goods;
    }

    private JsonObject goodsById(String id) {
        for (JsonObject goods : allGoods()) {
            if (goods.get("id").getAsString().equals(id)) {
                return goods;
            }
        }
        throw new NoSuchElementException(id);
    }

    private JsonArray goods(Map<String, String> q) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject goods : allGoods()) {
            boolean keep = q.get("cid") == null || q.get("cid").isEmpty()
                    || goods.get("cid").getAsString().equals(q.get("cid"));
            keep &= q.get("max_price") == null || goods.get("price").getAsDouble() <= Double.parseDouble(q.get("max_price"));
            keep &= q.get("kw") == null || goods.get("title").getAsString().contains(q.get("kw"));
            if (keep) {
                result.add(goods);
            }
        }
        String sort = q.getOrDefault("sort", "0");
        if (sort.equals("1")) {
            result.sort(Comparator.comparingInt((JsonObject g) -> g.get("sell_num").getAsInt()).reversed());
        } else if (sort.equals("2")) {
            result.sort(Comparator.comparingDouble((JsonObject g) -> g.get("price").getAsDouble()));
        }
        JsonArray array = new JsonArray();
        result.forEach(array::add);
        return array;
    }

    private JsonObject pick() {
        List<JsonObject> goods = allGoods();
        goods.sort(Comparator.comparingDouble((JsonObject g) -> g.get("coupon_value").getAsDouble()).reversed());
        JsonArray list = new JsonArray();
        double saving = 0;
        for (JsonObject item : goods.subList(0, Math.min(12, goods.size()))) {
            list.add(item);
            saving += item.get("coupon_value").getAsDouble();
        }
        JsonObject pick = new JsonObject();
        pick.add("list", list);
        pick.addProperty("saving", Math.round(saving));
        return pick;
    }

    private JsonObject ddq() {
        long now = now();
        JsonArray rounds = new JsonArray();
        String current = null;
        for (JsonElement element : data.getAsJsonArray("ddq_rounds")) {
            JsonObject round = element.getAsJsonObject();
            long start = now / 60 * 60 + round.get("offset_minutes").getAsLong() * 60;
            JsonArray list = new JsonArray();
            for (JsonElement id : round.getAsJsonArray("goods")) {
                JsonObject goods = goodsById(id.getAsString());
                JsonObject item = new JsonObject();
                item.addProperty("id", goods.get("id").getAsString());
                item.addProperty("goods_id", goods.get("id").getAsString());
                item.addProperty("title", goods.get("title").getAsString());
                item.addProperty("price", goods.get("price").getAsString());
                item.addProperty("coupon_value", goods.get("coupon_value").getAsString());
                item.addProperty("sell_num", goods.get("sell_num").getAsString());
                item.addProperty("start_time", start);
                list.add(item);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("id", "round" + rounds.size());
            entry.addProperty("start_time", start);
            entry.add("list", list);
            rounds.add(entry);
            if (start <= now) {
                current = "" + start;
            }
        }
        JsonObject ddq = new JsonObject();
        ddq.addProperty("current_round", current);
        ddq.addProperty("is_started", current == null ? 0 : 1);
        ddq.add("list", rounds);
        return ddq;
    }

    private JsonObject couponTimes() {
        long coupons = 0;
        for (JsonObject goods : allGoods()) {
            coupons += goods.get("sell_num").getAsLong();
        }
        JsonObject saving = new JsonObject();
        saving.addProperty("coupon_num", coupons);
        saving.addProperty("time", now());
        JsonArray totalSaving = new JsonArray();
        totalSaving.add(saving);
        JsonObject times = new JsonObject();
        times.add("total_saving", totalSaving);
        return times;
    }

    private JsonArray searchHot() {
        JsonArray hot = new JsonArray();
        for (JsonElement word : data.getAsJsonArray("hot_words")) {
            JsonObject item = new JsonObject();
            item.addProperty("act", 1);
            item.addProperty("name", word.getAsString());
            item.addProperty("describe", word.getAsString());
            hot.add(item);
        }
        return hot;
    }

    private JsonArray suggest(String kw) {
        Set<String> words = new LinkedHashSet<>();
        for (JsonElement word : data.getAsJsonArray("hot_words")) {
            words.add(word.getAsString());
        }
        for (JsonObject goods : allGoods()) {
            words.add(goods.get("title").getAsString());
        }
        JsonArray result = new JsonArray();
        for (String word : words) {
            if (!kw.isEmpty() && word.contains(kw) && result.size() < 8) {
                result.add(word);
            }
        }
        return result;
    }

    private static String phone(String token) {
        if (token == null || !token.startsWith("tk-") || token.length() == 3) {
            throw new SecurityException("not signed in");
        }
        return token.substring(3);
    }

    private static String userName(String phone) {
        return "用户" + phone.substring(Math.max(0, phone.length() - 4));
    }

    private JsonObject login(String phone) {
        if (phone.trim().isEmpty()) {
            throw new IllegalArgumentException("phone");
        }
        JsonObject user = new JsonObject();
        user.addProperty("token", "tk-" + phone.trim());
        user.addProperty("user_name", userName(phone.trim()));
        return user;
    }

    private JsonArray favouritesOf(String token) {
        phone(token);
        return favourites.computeIfAbsent(token, t -> data.getAsJsonArray("favourites").deepCopy());
    }

    private JsonObject user(String token) {
        double saved = 0;
        for (JsonElement element : collect(token)) {
            JsonObject goods = element.getAsJsonObject();
            saved += goods.get("invalid").getAsInt() == 0 ? goods.get("coupon_value").getAsDouble() : 0;
        }
        JsonObject user = new JsonObject();
        user.addProperty("user_name", userName(phone(token)));
        user.addProperty("saved_money", saved);
        return user;
    }

    private JsonArray collect(String token) {
        JsonArray result = new JsonArray();
        for (JsonElement element : favouritesOf(token)) {
            JsonObject goods = goodsById(element.getAsJsonObject().get("id").getAsString()).deepCopy();
            goods.add("invalid", element.getAsJsonObject().get("invalid"));
            result.add(goods);
        }
        return result;
    }

    private JsonObject collectDelete(String token, String ids) {
        List<String> remove = Arrays.asList(ids.split(","));
        JsonArray list = favouritesOf(token);
        synchronized (list) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (remove.contains(list.get(i).getAsJsonObject().get("id").getAsString())) {
                    list.remove(i);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", list.size());
        return result;
    }

    private JsonArray goodsByIds(JsonArray ids) {
        JsonArray result = new JsonArray();
        for (JsonElement id : ids) {
            result.add(goodsById(id.getAsString()));
        }
        return result;
    }

    private String page(String code) {
        JsonElement page = data.getAsJsonObject("pages").get(code);
        if (page == null) {
            throw new NoSuchElementException(code);
        }
        return page.getAsString();
    }
}
