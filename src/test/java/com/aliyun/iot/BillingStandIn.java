// Test-side stand-in for the SIM-card billing API (http://sms.example:8000/api/smsApi): a small HTTP server on 127.0.0.1:8000 that answers from the cards in standin/sim-cards.json.
package com.aliyun.iot;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The app asks the billing API for a card's state with GET /api/smsApi?iccid=..&method=smsStatusSecueye.
 * A card in arrears (unpaid) or unknown to it is answered {"code":400,"msg":..}: it answers unpaid
 * unless the test data marks the card paid ("arrears": false), then {"code":200,"values":{"status":..}};
 * an unknown method {"code":404,"msg":..}.
 * <p>
 * The name sms.example reaches this machine through the hosts file src/test/resources/standin/hosts,
 * named by the JVM setting jdk.net.hosts.file. The server is started once per test JVM and stays up
 * until the JVM ends.
 */
public final class BillingStandIn {
    public static final int PORT = 8000;

    private static HttpServer server;

    private BillingStandIn() {
    }

    /** Starts the server unless it runs; a port already taken is taken as the same stand-in already serving. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        final Map<String, JSONObject> cards = readCards();
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            http.createContext("/api/smsApi", exchange -> answer(exchange, cards));
            http.start();
            server = http;
        } catch (BindException e) {
            System.err.println("BillingStandIn: port " + PORT + " already in use; its server answers");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, JSONObject> readCards() {
        try (InputStream in = BillingStandIn.class.getClassLoader().getResourceAsStream("standin/sim-cards.json")) {
            JSONArray list = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("cards");
            Map<String, JSONObject> cards = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                cards.put(list.getJSONObject(i).getString("iccid"), list.getJSONObject(i));
            }
            return cards;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(HttpExchange exchange, Map<String, JSONObject> cards) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        JSONObject reply = new JSONObject();
        JSONObject card = cards.get(query.get("iccid"));
        if (!"smsStatusSecueye".equals(query.get("method"))) {
            reply.put("code", 404);
            reply.put("msg", "未知的方法");
        } else if (card == null || card.getBooleanValue("arrears")) {
            reply.put("code", 400);
            reply.put("msg", "该卡已欠费");
        } else {
            JSONObject values = new JSONObject();
            values.put("iccid", card.getString("iccid"));
            values.put("status", card.getString("status"));
            reply.put("code", 200);
            reply.put("values", values);
        }
        byte[] body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
