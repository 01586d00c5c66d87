package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import org.json.custom.JSONArray;
import org.json.custom.JSONObject;

/**
 * Stand-in for the app's server, which cannot be had: a small HTTP server (the JDK's
 * com.sun.net.httpserver) on this machine that answers the requests the app sends, from its own
 * data. POST /service?NAME with the params as JSON body: "action=Ping" (the start-up ping),
 * "action=Logon" (user, password; answers the session and the view to open), "action=Accounts" (page data), "action=Transfer" (from, to,
 * amount; a form service); a name without "action=" is a queued request (PrefsCollector), recorded
 * like every request. POST /web/PAGE with a JSON body: a web page built from the request. Errors answer with
 * a status 400/401/404 and the message as text. Start it with start(0) and point the app's
 * "server" preference at address().
 */
public final class AppServer {
    private final HttpServer http;
    private final Map<String, String[]> users = new HashMap<>();
    private final Map<String, BigDecimal> balances = new LinkedHashMap<>();
    private final Map<String, String> owners = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> pages = new HashMap<>();
    /** The service requests received, in order: name and params. */
    public final List<JSONObject> requests = new ArrayList<>();
    private int transfers;

    private AppServer(int port) throws IOException {
        users.put("demo", new String[]{"demo123", "Demo User"});
        account("1000200030", "demo", "2500000");
        account("1000200049", "demo", "150000");
        account("1000300012", "other", "50000");
        pages.put("news", "Branch hours are 08:00 to 15:00 on working days.");
        pages.put("help", "Call the help line for any question about your account.");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static AppServer start(int port) throws IOException {
        return new AppServer(port);
    }

    /** The value for the app's server preference: host and port. */
    public String address() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void account(String number, String user, String balance) {
        balances.put(number, new BigDecimal(balance));
        owners.put(number, user);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            JSONObject params = new JSONObject(body.hasNext() ? body.next() : "{}");
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            if (path.startsWith("/web/")) {
                answer = page(path.substring(5), params);
            } else if (path.equals("/service") && query != null) {
                answer = service(URLDecoder.decode(query, "UTF-8"), params).toString();
            } else {
                throw new Failure(404, "Not found: " + path);
            }
        } catch (Failure f) {
            status = f.status;
            answer = f.getMessage();
        } catch (RuntimeException e) {
            status = 400;
            answer = "Bad request: " + e.getMessage();
        }
        byte[] bytes = answer.getBytes("UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JSONObject service(String name, JSONObject params) throws Failure {
        JSONObject answer = new JSONObject();
        requests.add(new JSONObject().put("name", name).put("params", params));
        if (!name.startsWith("action=")) {
            return answer.put("received", requests.size());
        }
        String action = name.substring(7);
        if (action.equals("Ping")) {
            return answer.put("time", System.currentTimeMillis()).put("sessions", sessions.size());
        }
        if (action.equals("Logon")) {
            String user = params.optString("user");
            String[] known = users.get(user);
            if (known == null || !known[0].equals(params.optString("password"))) {
                throw new Failure(401, "Wrong user ID or password");
            }
            String session = UUID.randomUUID().toString();
            sessions.put(session, user);
            return answer.put("session", session).put("name", known[1])
                    .put("viewId", "main").put("params", new JSONObject().put("timeout", "300"));
        }
        if (action.equals("Accounts")) {
            JSONArray list = new JSONArray();
            for (Map.Entry<String, BigDecimal> e : balances.entrySet()) {
                list.put(new JSONObject().put("number", e.getKey()).put("balance", e.getValue().toPlainString()));
            }
            return answer.put("accounts", list);
        }
        if (action.equals("Transfer")) {
            BigDecimal from = balance(params.optString("from"));
            BigDecimal to = balance(params.optString("to"));
            BigDecimal amount;
            try {
                amount = new BigDecimal(params.optString("amount"));
            } catch (NumberFormatException e) {
                throw new Failure(400, "Invalid amount");
            }
            if (amount.signum() <= 0 || amount.compareTo(from) > 0) {
                throw new Failure(400, "Insufficient funds");
            }
            balances.put(params.optString("from"), from.subtract(amount));
            balances.put(params.optString("to"), to.add(amount));
            return answer.put("reference", "T" + (++transfers))
                    .put("balance", balances.get(params.optString("from")).toPlainString());
        }
        throw new Failure(404, "Unknown service: " + action);
    }

    private BigDecimal balance(String account) throws Failure {
        BigDecimal balance = balances.get(account);
        if (balance == null) {
            throw new Failure(400, "Unknown account " + account);
        }
        return balance;
    }

    private String page(String name, JSONObject request) throws Failure {
        String text = pages.get(name);
        if (text == null) {
            throw new Failure(404, "No page " + name);
        }
        StringBuilder html = new StringBuilder("<html><body><h1>").append(name).append("</h1><p>").append(text).append("</p><ul>");
        for (java.util.Enumeration<String> keys = request.keys(); keys.hasMoreElements(); ) {
            String key = keys.nextElement();
            html.append("<li>").append(key).append(": ").append(request.opt(key)).append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    private static final class Failure extends Exception {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
