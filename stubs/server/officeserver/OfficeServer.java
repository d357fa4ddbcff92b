/*
 * Stand-in for the office server (not available here): answers POST /<Method> in the platform's
 * JSON protocol from stubs/server/oa-data.json (passwords as MD5) and prints each call.
 * Alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=officeserver.OfficeServer -Dexec.args=8080
 */
package officeserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static java.nio.charset.StandardCharsets.UTF_8;

public class OfficeServer {

    public final JsonObject data;
    private final HttpServer http;

    public OfficeServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream("stubs/server/oa-data.json"), UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::answer);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("office server at " + new OfficeServer(Integer.parseInt(args[0])).url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestURI().getPath().substring(1);
        JsonObject request = null, reply;
        try {
            request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), UTF_8)).getAsJsonObject();
            reply = call(method, request);
        } catch (JsonParseException | IllegalStateException notJson) {
            reply = reply("0", "", "请求不是JSON");
        }
        System.out.println("[server] " + method + " " + request + " -> " + reply);
        byte[] bytes = reply.toString().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    synchronized JsonObject call(String method, JsonObject request) {
        JsonObject area = new JsonObject(), user = find("Users", "UserGuid", text(request, "UserGuid"));
        if (method.equals("TB_Login")) {
            user = find("Users", "LoginId", text(request, "LoginId"));
            if (user == null || !text(user, "Password").equals(text(request, "Password"))) {
                return reply("1", "0", "用户名或密码错误");
            }
            user.addProperty("ClientId", text(request, "ClientId"));
            area.add("UserGuid", user.get("UserGuid"));
            area.add("DisplayName", user.get("DisplayName"));
        } else if (method.equals("TB_ClearClientID") || method.equals("TB_GetTuiSongMsg")) {
            if (user == null) {
                return reply("1", "0", "用户不存在");
            }
            if (method.equals("TB_ClearClientID")) {
                user.addProperty("ClientId", "");
            } else {
                List<JsonObject> found = new ArrayList<JsonObject>();
                for (JsonElement message : data.getAsJsonArray("Messages")) {
                    if (text(message.getAsJsonObject(), "Title").contains(text(request, "KeyWord"))) {
                        found.add(message.getAsJsonObject());
                    }
                }
                found.sort(Comparator.comparing((JsonObject m) -> text(m, "ReceiveTime")).reversed());
                int size = Integer.parseInt(text(request, "PageSize"));
                int from = (Integer.parseInt(text(request, "CurrentPageIndex")) - 1) * size;
                JsonArray page = new JsonArray();
                found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())).forEach(page::add);
                area.add("MessageList", page);
                area.addProperty("TotalCount", found.size());
            }
        } else if (method.equals("TB_GetGroupMembers")) {
            JsonObject group = find("Groups", "GroupId", text(request, "GroupId"));
            if (group == null || !text(group, "Type").equals(text(request, "Type"))) {
                return reply("1", "0", "群组不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonElement element : group.getAsJsonArray("Members")) {
                JsonObject member = element.getAsJsonObject().deepCopy();
                user = find("Users", "UserGuid", text(member, "userid"));
                member.addProperty("loginid", user == null ? "" : text(user, "LoginId"));
                member.addProperty("mobile", user == null ? "" : text(user, "Mobile"));
                list.add(member);
            }
            area.add("MemberList", list);
        } else if (method.equals("TB_GetAppVersion")) {
            area = data.getAsJsonObject("Version");
        } else if (method.equals("TB_AddFeedback")) {
            if (text(request, "Content").isEmpty()) {
                return reply("1", "0", "反馈内容不能为空");
            }
            data.getAsJsonArray("Feedback").add(request);
        } else {
            return reply("0", "", "未知的方法 " + method);
        }
        JsonObject reply = reply("1", "1", "成功");
        reply.add("UserArea", area);
        return reply;
    }

    private static JsonObject reply(String returnCode, String businessCode, String description) {
        JsonObject reply = new JsonObject();
        reply.add("ReturnInfo", info(returnCode, returnCode.equals("1") ? "成功" : description));
        if (returnCode.equals("1")) {
            reply.add("BusinessInfo", info(businessCode, description));
        }
        return reply;
    }

    private static JsonObject info(String code, String description) {
        JsonObject info = new JsonObject();
        info.addProperty("Code", code);
        info.addProperty("Description", description);
        return info;
    }

    private JsonObject find(String array, String key, String value) {
        for (JsonElement element : data.getAsJsonArray(array)) {
            if (text(element.getAsJsonObject(), key).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
