// Backend stand-in (the real server is not part of this project): a small HTTP server over a JSON
// data file of riders and orders, answering the app's calls as {"code":200,"msg":"...","data":...}.
// Start: mvn compile exec:java (port 8080, stubs/backend/data.json); tests start it on a free port.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendServer {
    private static final int PAGE_SIZE = 10;
    private final Gson gson = new GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final List<Map<String, Object>> riders;
    private final List<Map<String, Object>> orders;
    private final HttpServer server;

    public BackendServer(int port, String dataFile) throws IOException {
        Map<String, List<Map<String, Object>>> data = gson.fromJson(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8),
                new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
        riders = data.get("riders");
        orders = data.get("orders");
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = new BackendServer(Integer.parseInt(args[0]), args[1]).start();
        System.out.println("backend stand-in on http://localhost:" + port);
    }

    /** Starts serving and returns the port. */
    public int start() {
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The riders and orders as they stand now. */
    public List<Map<String, Object>> riders() {
        return riders;
    }

    public List<Map<String, Object>> orders() {
        return orders;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            reply.put("data", answer(exchange.getRequestURI().getPath(), params(exchange),
                    exchange.getRequestHeaders().getFirst("uid"), exchange.getRequestHeaders().getFirst("token")));
            reply.put("code", 200);
            reply.put("msg", "成功");
        } catch (Refused e) {
            reply.put("code", e.code);
            reply.put("msg", e.getMessage());
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Parameters from the JSON body and from the query string. */
    private Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!body.isBlank()) {
            Map<String, Object> json = gson.fromJson(body, new TypeToken<Map<String, Object>>() { }.getType());
            json.forEach((key, value) -> params.put(key, String.valueOf(value)));
        }
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return params;
    }

    private Object answer(String path, Map<String, String> p, String uid, String token) {
        if (path.equals("/user/login")) {
            for (Map<String, Object> rider : riders) {
                if (rider.get("telephone").equals(p.get("telephone")) && rider.get("password").equals(p.get("password"))) {
                    rider.put("token", UUID.randomUUID().toString());
                    Map<String, Object> user = new LinkedHashMap<>();
                    for (String key : new String[]{"id", "token", "nickname", "sex", "telephone"}) {
                        user.put(key, rider.get(key));
                    }
                    return user;
                }
            }
            throw new Refused(500, "手机号或密码错误");
        }
        Map<String, Object> rider = null;
        for (Map<String, Object> r : riders) {
            if (r.get("id").equals(uid) && r.get("token") != null && r.get("token").equals(token)) {
                rider = r;
            }
        }
        if (rider == null) {
            throw new Refused(401, "token无效");
        }
        String riderId = uid;
        String state = p.get("orderState");
        switch (path) {
            case "/user/updateInfo":
                for (String key : new String[]{"nickname", "sex", "telephone"}) {
                    if (p.get(key) != null && !p.get(key).isEmpty()) {
                        rider.put(key, p.get(key));
                    }
                }
                return new ArrayList<>();
            case "/user/updatePassword":
                if (!rider.get("password").equals(p.get("oldPassword"))) {
                    throw new Refused(500, "原密码错误");
                }
                rider.put("password", p.get("newPassword"));
                return new ArrayList<>();
            case "/order/getOrders":
                return page(state, null, p.get("pageNum"));
            case "/order/getOrdersByUserId":
                return page(state, riderId, p.get("pageNum"));
            case "/order/setOrderType":
                for (Map<String, Object> order : orders) {
                    if (order.get("id").equals(p.get("orderId"))) {
                        boolean take = "6".equals(state) && "1".equals(order.get("orderState")) && order.get("riderId") == null;
                        if (!take && !riderId.equals(order.get("riderId"))) {
                            throw new Refused(500, "不能修改这个订单");
                        }
                        order.put("riderId", riderId);
                        order.put("orderState", state);
                        order.put("updatetime", System.currentTimeMillis());
                        return new ArrayList<>();
                    }
                }
                throw new Refused(500, "没有这个订单");
            case "/order/getOrderUserCount":
                Map<String, Integer> counts = new LinkedHashMap<>();
                SimpleDateFormat month = new SimpleDateFormat("yyyy-MM");
                for (Map<String, Object> order : orders) {
                    if (riderId.equals(order.get("riderId"))
                            && month.format(((Number) order.get("updatetime")).longValue()).equals(p.get("orderDate"))) {
                        counts.merge((String) order.get("orderState"), 1, Integer::sum);
                    }
                }
                List<Map<String, String>> list = new ArrayList<>();
                counts.forEach((orderState, count) -> {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("orderState", orderState);
                    row.put("countNum", String.valueOf(count));
                    list.add(row);
                });
                return list;
            default:
                throw new Refused(404, "没有这个接口");
        }
    }

    /** Page pageNum (from 1, ten a page) of the orders in that state held by riderId (null: by no rider). */
    private List<Map<String, Object>> page(String state, String riderId, String pageNum) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> order : orders) {
            if (order.get("orderState").equals(state) && (riderId == null ? order.get("riderId") == null : riderId.equals(order.get("riderId")))) {
                found.add(order);
            }
        }
        int from = Math.min((Integer.parseInt(pageNum) - 1) * PAGE_SIZE, found.size());
        return found.subList(from, Math.min(from + PAGE_SIZE, found.size()));
    }

    private static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
