// Stand-in for the SIM-card billing API (http://sms.example:8000/api/smsApi): a small HTTP server on 127.0.0.1:8000 that answers every card unpaid.
package example.sms;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The app asks the billing API for a card's state with GET /api/smsApi?iccid=..&method=smsStatusSecueye.
 * No card is paid here: every card is answered {"code":400,"msg":..} (in arrears), an unknown method
 * {"code":404,"msg":..}.
 * <p>
 * The name sms.example reaches this machine through the hosts file stubs/resources/standin/hosts,
 * named by the JVM setting jdk.net.hosts.file. The SDK's init (IoTSmart.init) starts the server; it
 * stays up until the process ends.
 */
public final class SmsApiStandIn {
    public static final int PORT = 8000;

    private static HttpContext context;

    private SmsApiStandIn() {
    }

    /** Starts the server unless it runs; a port already taken is taken as the same stand-in already serving. */
    public static synchronized void start() {
        if (context != null) {
            return;
        }
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            context = http.createContext("/api/smsApi", SmsApiStandIn::answer);
            http.start();
        } catch (BindException e) {
            System.err.println("SmsApiStandIn: port " + PORT + " already in use; its server answers");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The API's path on the running server (null before start). */
    public static synchronized HttpContext context() {
        return context;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        JSONObject reply = new JSONObject();
        if (query == null || !("&" + query + "&").contains("&method=smsStatusSecueye&")) {
            reply.put("code", 404);
            reply.put("msg", "未知的方法");
        } else {
            reply.put("code", 400);
            reply.put("msg", "该卡已欠费");
        }
        byte[] body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
