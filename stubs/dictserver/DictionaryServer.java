/*
 * Stand-in for the app's dictionary server, which can't be had here: a small working replacement
 * on the JDK's com.sun.net.httpserver and Gson, listening where httputils.TheNote points. It
 * answers the eleven form POSTs with {"code", "msg", "data"} (2000 is success) from the
 * characters, radicals and sign-in tokens in dictionary.json beside it. Collections and feedback
 * are kept in memory; a collection belongs to the "token" header as it comes.
 * Started alone with `mvn -q compile exec:java`; the tests start it in their own JVM.
 */
package dictserver;

import com.calnovex.dictionaries.httputils.TheNote;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public class DictionaryServer implements HttpHandler {

    /**
     * The stroke ranges of RadicalsActivity's tabs, and the labels that name them in topSelect.
     */
    private static final int[][] RANGES = {{1, 4}, {5, 9}, {10, 14}, {15, 51}};
    private static final String[] RANGE_LABELS = {"0~4画", "5~9画", "10~14画", "15~51画"};

    static class Word {
        int autoId;
        String zi, pinyin, wubi, bushou;
        int bihua;
        String jianjie, xiangjie;
    }

    static class Radical {
        String bushou;
        int bihua;
    }

    static class Account {
        String token;
        int uid;
        String nickName, headimgurl;
    }

    static class Data {
        List<Account> accounts;
        List<Radical> radicals;
        List<Word> words;
    }

    private final Gson gson = new Gson();
    private final Data data;
    /**
     * Each token's collection: collectionId to autoId, in the order collected.
     */
    private final Map<String, Map<Integer, Integer>> collections = new HashMap<>();
    private int nextCollectionId = 1;
    private final List<String> advice = new ArrayList<>();
    private HttpServer http;

    private DictionaryServer() {
        data = gson.fromJson(new InputStreamReader(
                DictionaryServer.class.getResourceAsStream("dictionary.json"), StandardCharsets.UTF_8), Data.class);
    }

    public static DictionaryServer start() throws IOException {
        URI base = URI.create(TheNote.BASE_URL);
        DictionaryServer dictionary = new DictionaryServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.createContext("/", dictionary);
        server.start();
        dictionary.http = server;
        return dictionary;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Dictionary server stand-in listening at " + TheNote.BASE_URL);
    }

    /**
     * The feedback received so far.
     */
    public List<String> getAdvice() {
        return advice;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        Map<Integer, Integer> collection = collections.computeIfAbsent(token == null ? "" : token, k -> new LinkedHashMap<>());
        Object reply;
        try {
            reply = answer(exchange.getRequestURI().getPath().substring(1), params, collection);
        } catch (RuntimeException e) {
            reply = reply(4000, "参数错误", null);
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] json = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    private Object answer(String endpoint, Map<String, String> params, Map<Integer, Integer> collection) {
        switch (endpoint) {
            case "userTokenLogin":
                for (Account account : data.accounts) {
                    if (account.token.equals(params.get("token"))) {
                        return reply(2000, "登录成功", map("token", account.token, "userInfo",
                                map("uid", account.uid, "nickName", account.nickName, "headimgurl", account.headimgurl)));
                    }
                }
                return reply(4010, "登录已过期，请重新登录", null);
            case "pyList":
                return reply(2000, "成功", map("pyList", pyList()));
            case "pyTextQuery":
                return reply(2000, "成功", pyTextQuery(params.get("letter")));
            case "bsList":
                return reply(2000, "成功", map("bsList", bsList()));
            case "bsTextQuery":
                return bsTextQuery(params.get("radical"), params.get("stroke"));
            case "pyTextShow":
            case "searchText":
                Word word = endpoint.equals("pyTextShow") ? findWord(params.get("autoId"), null) : findWord(null, params.get("word"));
                if (word == null) {
                    return reply(4004, "未找到该字", null);
                }
                return reply(2000, "成功", map("wordInfo", word, "is_collect", collection.containsValue(word.autoId) ? 1 : 0));
            case "wordCollection":
                Word collected = findWord(params.get("autoId"), null);
                if (collected == null) {
                    return reply(4004, "未找到该字", null);
                }
                if (collection.values().remove(collected.autoId)) {
                    return reply(2000, "取消收藏", null);
                }
                collection.put(nextCollectionId++, collected.autoId);
                return reply(2000, "收藏成功", null);
            case "CollectionList":
                List<Object> list = new ArrayList<>();
                for (Map.Entry<Integer, Integer> entry : collection.entrySet()) {
                    Word w = findWord(String.valueOf(entry.getValue()), null);
                    list.add(map("collectionId", entry.getKey(), "autoId", w.autoId, "zi", w.zi, "pinyin", w.pinyin));
                }
                return reply(2000, "成功", list);
            case "delCollection":
                for (String id : params.get("collectionId").split(",")) {
                    collection.remove(Integer.parseInt(id.trim()));
                }
                return reply(2000, "删除成功", null);
            case "addAdvice":
                advice.add(params.get("content"));
                System.out.println("Feedback: " + params.get("content"));
                return reply(2000, "反馈成功", null);
            default:
                return null;
        }
    }

    /**
     * The toneless syllables of all readings, grouped by their first letter; letters and
     * syllables sorted.
     */
    private List<Object> pyList() {
        Map<String, TreeSet<String>> groups = new TreeMap<>();
        for (Word word : data.words) {
            for (String reading : word.pinyin.split(",")) {
                String syllable = toneless(reading);
                groups.computeIfAbsent(syllable.substring(0, 1).toUpperCase(), k -> new TreeSet<>()).add(syllable);
            }
        }
        List<Object> pyList = new ArrayList<>();
        for (Map.Entry<String, TreeSet<String>> group : groups.entrySet()) {
            pyList.add(map("pinyin_key", group.getKey(), "pinyin", new ArrayList<>(group.getValue())));
        }
        return pyList;
    }

    /**
     * A capital letter (a pinyin_key) gives each character with a reading that starts with it;
     * a syllable gives the characters with that toneless reading.
     */
    private List<Object> pyTextQuery(String letter) {
        boolean key = letter.length() == 1 && Character.isUpperCase(letter.charAt(0));
        List<Object> characters = new ArrayList<>();
        for (Word word : data.words) {
            for (String reading : word.pinyin.split(",")) {
                String syllable = toneless(reading);
                if (key ? syllable.startsWith(letter.toLowerCase()) : syllable.equals(letter)) {
                    characters.add(map("autoId", word.autoId, "zi", word.zi));
                    break;
                }
            }
        }
        return characters;
    }

    /**
     * The radicals grouped by their stroke count, ascending.
     */
    private List<Object> bsList() {
        Map<Integer, List<String>> groups = new TreeMap<>();
        for (Radical radical : data.radicals) {
            groups.computeIfAbsent(radical.bihua, k -> new ArrayList<>()).add(radical.bushou);
        }
        List<Object> bsList = new ArrayList<>();
        for (Map.Entry<Integer, List<String>> group : groups.entrySet()) {
            bsList.add(map("bihua", group.getKey() + "画", "bushou", group.getValue()));
        }
        return bsList;
    }

    /**
     * firstRes: the radical's characters whose stroke count lies in stroke ("a~b"), grouped by
     * stroke count ascending; topSelect: the labels of the ranges in which it has characters.
     */
    private Object bsTextQuery(String radical, String stroke) {
        String[] bounds = stroke.split("~");
        int from = Integer.parseInt(bounds[0]);
        int to = Integer.parseInt(bounds[1]);
        Map<Integer, List<Object>> byStrokes = new TreeMap<>();
        boolean[] inRange = new boolean[RANGES.length];
        for (Word word : data.words) {
            if (!word.bushou.equals(radical)) {
                continue;
            }
            for (int i = 0; i < RANGES.length; i++) {
                inRange[i] |= word.bihua >= RANGES[i][0] && word.bihua <= RANGES[i][1];
            }
            if (word.bihua >= from && word.bihua <= to) {
                byStrokes.computeIfAbsent(word.bihua, k -> new ArrayList<>())
                        .add(map("autoId", word.autoId, "zi", word.zi, "pinyin", word.pinyin));
            }
        }
        List<String> topSelect = new ArrayList<>();
        for (int i = 0; i < RANGES.length; i++) {
            if (inRange[i]) {
                topSelect.add(RANGE_LABELS[i]);
            }
        }
        List<Object> firstRes = new ArrayList<>();
        for (Map.Entry<Integer, List<Object>> group : byStrokes.entrySet()) {
            firstRes.add(map("bihua", group.getKey(), "textList", group.getValue()));
        }
        return reply(2000, "成功", map("topSelect", topSelect, "firstRes", firstRes));
    }

    /**
     * The character with that autoId, or else with that zi; null when there is none.
     */
    private Word findWord(String autoId, String zi) {
        for (Word word : data.words) {
            if (String.valueOf(word.autoId).equals(autoId) || word.zi.equals(zi)) {
                return word;
            }
        }
        return null;
    }

    private static String toneless(String reading) {
        return reading.replaceAll("[0-9]", "");
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
