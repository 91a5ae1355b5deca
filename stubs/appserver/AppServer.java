/*
 * Replacement for the app server behind Global.Base_url, which can't be had here: a small HTTP
 * server on 127.0.0.1 that reads its apps from stubs/apps.json. A POST of getMoreApplicationList
 * or getAppsByCat answers the apps of that acc_type or cat_type, cut to limit; a GET serves the
 * icon file in stubs/ that an img_link names. Runs and tests point Global.Base_url at url().
 */
package appserver;

import com.example.system1.myapplication.models.Global;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AppServer {
    private final HttpServer server;
    private final String base;

    /** Starts the server at a free port. */
    public AppServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body;
                if (exchange.getRequestMethod().equals("POST")) {
                    String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    try {
                        body = answer(new JSONObject(request)).toString().getBytes(StandardCharsets.UTF_8);
                    } catch (JSONException e) {
                        body = null;
                    }
                    exchange.getResponseHeaders().set("Content-Type", "application/json");
                } else {
                    File icon = new File("stubs", new File(exchange.getRequestURI().getPath()).getName());
                    body = icon.isFile() ? Files.readAllBytes(icon.toPath()) : null;
                    exchange.getResponseHeaders().set("Content-Type", "image/png");
                }
                if (body == null) {
                    exchange.sendResponseHeaders(400, -1);
                } else {
                    exchange.sendResponseHeaders(200, body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
                exchange.close();
            }
        });
        server.start();
    }

    /** The address to set as Global.Base_url. */
    public String url() {
        return base + "/index";
    }

    public void stop() {
        server.stop(0);
    }

    private JSONObject answer(JSONObject request) throws JSONException, IOException {
        String event = request.getString(Global.eventName);
        String key = event.equals(Global.eventgetMoreAppList) ? Global.eventAccType
                : event.equals(Global.eventgetMoreAppList_cat) ? Global.cat_type : null;
        JSONObject response = new JSONObject();
        JSONArray data = new JSONArray();
        if (key == null) {
            response.put(Global.status, "Unknown event");
        } else {
            int limit = Integer.parseInt(request.getString(Global.eventLimit));
            JSONArray apps = new JSONArray(new String(Files.readAllBytes(new File("stubs", "apps.json").toPath()),
                    StandardCharsets.UTF_8));
            for (int i = 0; i < apps.length() && data.length() < limit; i++) {
                JSONObject app = apps.getJSONObject(i);
                if (app.getString(key).equals(request.getString(key))) {
                    data.put(new JSONObject()
                            .put(Global.Tag_App_title, app.getString(Global.Tag_App_title))
                            .put(Global.Tag_App_description, app.getString(Global.Tag_App_description))
                            .put(Global.Tag_App_image, base + "/" + app.getString(Global.Tag_App_image))
                            .put(Global.Tag_App_link, app.getString(Global.Tag_App_link)));
                }
            }
            response.put(Global.status, Global.statusvalsuccess);
        }
        return response.put("data", data);
    }
}
