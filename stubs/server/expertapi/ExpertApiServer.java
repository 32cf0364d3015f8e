/*
 * Stand-in for the app's backend, http://expert-api.example/, which can't be had: a small HTTP server that
 * keeps its state in memory, loaded from data.json beside it, and computes each answer from that state and
 * the request. It runs in-process on a free local port, and start() points the JVM's HTTP proxy settings at
 * it, so the app's own url stays as it is.
 */
package expertapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the app's requests from one in-memory JSON state: handle parses the query and body into
 * one parameter map, records the path, and then either serves a file, builds an HTML list page,
 * sends an attachment, or asks answer for a JSON reply. Several actions change the state in place.
 * handle, reset, requests and data all lock the instance, so a reset never overlaps a request.
 */
public class ExpertApiServer {
    /**
     * The one instance per JVM. The first start creates it, and later calls reuse it and only
     * reload its data; nothing here stops the server.
     */
    private static ExpertApiServer running;
    /**
     * It is bound to loopback on port 0, so the OS picks a free port. A backlog of 0 asks
     * HttpServer for the system default.
     */
    private final HttpServer server;
    /**
     * Holds the parsed data.json, which Changepass, ProjectImp, CompleteProject and ReplyOrAttach
     * edit in place. Each reset replaces it with a fresh parse.
     */
    private JSONObject data;
    /**
     * Paths without the leading slash or the query string, e.g. "ExpertLogin.action".
     */
    private final List<String> requests = new ArrayList<>();

    private ExpertApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The root context matches every path, so handle sees every request.
        server.createContext("/", this::handle);
        // No executor is set, so the JDK's default runs each handler on the server's own
        // dispatcher thread.
        server.start();
    }

    /** Starts the server once, points the HTTP proxy settings at it, and loads its data afresh. */
    public static synchronized ExpertApiServer start() throws IOException {
        if (running == null) running = new ExpertApiServer();
        // The proxy properties are JVM-wide, so any client that honours them (such as
        // HttpURLConnection) sends every plain http url here. The Host header and path keep the
        // app's own values.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(running.server.getAddress().getPort()));
        // Reloading on every start lets each test begin from the file's state even though the
        // server itself is shared.
        running.reset();
        return running;
    }

    public synchronized void reset() throws IOException {
        // Reads data.json from the classpath, in this class's package.
        try (InputStream in = ExpertApiServer.class.getResourceAsStream("data.json")) {
            data = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        }
        // Clearing the list keeps requests() limited to what happened since this reset.
        requests.clear();
    }

    /** The paths asked for since the last reset, in order. */
    public synchronized List<String> requests() {
        // Returns a copy, so a caller's list does not grow as later requests arrive.
        return new ArrayList<>(requests);
    }

    /** The state, for a test that needs to look at it or set it up. */
    public synchronized JSONObject data() {
        // This is the live object, not a copy. Changes made by a test show up in the next answer,
        // and changes made by requests show up here.
        return data;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, Object> params = new HashMap<>();
            // Uses the raw query, so each field is decoded once, in form.
            form(exchange.getRequestURI().getRawQuery(), params);
            // The body is parsed after the query, so a body field replaces a query field with the
            // same name.
            body(exchange, params);
            // Drops the leading slash: "/files/app.apk" becomes "files/app.apk". With a
            // proxy-style absolute URI, getPath still gives only the path.
            String path = exchange.getRequestURI().getPath().substring(1);
            requests.add(path);
            if (path.startsWith("files/")) {
                JSONObject version = data.getJSONObject("version");
                // Only the one file named by version.file is served. If that is "app.apk", then
                // "files/app.apk" gets the file and "files/old.apk" gets a 404 with
                // {"msg":"error"}.
                if (!path.equals("files/" + version.getString("file"))) {
                    send(exchange, 404, "application/json", error());
                } else {
                    // The "file" is the version's text in UTF-8, sent as an APK.
                    send(exchange, 200, "application/vnd.android.package-archive", version.getString("text").getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            switch (path) {
                case "NewsInfomation.action":
                    html(exchange, "专家资讯", data.getJSONArray("news"), "title", "content");
                    return;
                case "NewsNoticeInfo.action":
                    html(exchange, "专家公告", data.getJSONArray("notices"), "title", "content");
                    return;
                case "TaxWorkVisitList.action":
                    // where turns a missing parameter into the text "null", so it matches no item
                    // unless the stored value reads "null".
                    html(exchange, "工作走访", where(data.getJSONArray("workVisits"), "taxAuthorityId", params.get("taxAuthorityId")), "title", "content");
                    return;
                case "TaxReplyList.action":
                    // The three filters are chained, so a reply is listed only if all three match.
                    JSONArray replies = where(data.getJSONArray("taxReplies"), "expertId", params.get("expertId"));
                    replies = where(replies, "taxAuthorityId", params.get("taxAuthorityid"));
                    html(exchange, "涉税事项", where(replies, "taxType", params.get("taxType")), "title", "reply");
                    return;
                case "DownloadProject.action":
                    JSONObject reply = byId(data.getJSONArray("replies"), params.get("id"));
                    // An empty attach marks a reply that has no file, as ReplyOrAttach stores it.
                    if (reply == null || reply.getString("attach").isEmpty()) {
                        send(exchange, 404, "application/json", error());
                    } else {
                        // Sends back the exact bytes that ReplyOrAttach stored as Base64 under
                        // "data".
                        send(exchange, 200, "application/octet-stream", Base64.getDecoder().decode(reply.getString("data")));
                    }
                    return;
                default:
                    // Every other path gets status 200, including unknown ones, which answer turns
                    // into {"msg":"error"}.
                    JSONObject answer = answer(exchange, path, params);
                    send(exchange, 200, "application/json;charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            // Runtime failures become a 500 whose body is the exception's text. Examples are a
            // cast of an Upload to String or an unparsable number. An IOException is left to
            // HttpServer.
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Returns either {"msg":"success"} plus fields, or {"msg":"error"}. Many fields hold JSON
     * serialised to a string, so the client must parse twice. The exceptions are the login's
     * "expert" and the member lists of GetTaxMember, which are embedded as is.
     */
    private JSONObject answer(HttpExchange exchange, String path, Map<String, Object> params) {
        // These are the live arrays, so additions and edits last until the next reset.
        JSONArray experts = data.getJSONArray("experts");
        JSONArray projects = data.getJSONArray("projects");
        JSONObject ok = new JSONObject();
        ok.put("msg", "success");
        switch (path) {
            case "ExpertLogin.action": {
                JSONObject expert = first(where(experts, "userName", params.get("userName")));
                if (expert == null || !expert.getString("pwd").equals(params.get("pwd"))) return errorJson();
                // Only the listed fields go out, so the password never does.
                ok.put("expert", pick(expert, "id", "realName", "remark", "phoneMob", "taxAuthorityId", "imkey"));
                return ok;
            }
            case "Changepass.action": {
                JSONObject expert = byId(experts, params.get("id"));
                String pwd = (String) params.get("pwd");
                if (expert == null || pwd == null || pwd.isEmpty()) return errorJson();
                // The new password lives only in memory, and the next login must use it.
                expert.put("pwd", pwd);
                return ok;
            }
            case "GetExpertVersion.action": {
                JSONObject version = data.getJSONObject("version");
                JSONObject update = pick(version, "version", "name", "content", "forced");
                // The url reuses the request's Host header. Through the proxy that is the app's
                // own host, so the download comes back here and reaches the files/ branch.
                update.put("url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/" + version.getString("file"));
                ok.put("expertUpdate", update.toJSONString());
                return ok;
            }
            case "GetCompanyList.action":
                ok.put("companys", data.getJSONArray("companies").toJSONString());
                return ok;
            case "GetCompanyUser.action": {
                // An unknown company is an error, but a known company with no experts gives an
                // empty "users" list.
                if (byId(data.getJSONArray("companies"), params.get("companyId")) == null) return errorJson();
                JSONArray users = new JSONArray();
                for (Object expert : where(experts, "companyId", params.get("companyId"))) {
                    users.add(pick((JSONObject) expert, "id", "realName", "phoneOffice", "sex", "imkey"));
                }
                ok.put("users", users.toJSONString());
                return ok;
            }
            case "GetExperts.action": {
                JSONArray found = new JSONArray();
                // The request's taxId is matched against each expert's taxAuthorityId. No match at
                // all is an error, not an empty list.
                for (Object expert : where(experts, "taxAuthorityId", params.get("taxId"))) {
                    found.add(pick((JSONObject) expert, "imkey", "realName"));
                }
                if (found.isEmpty()) return errorJson();
                ok.put("experts", found.toJSONString());
                return ok;
            }
            case "GetTaxMember.action":
            case "GetTaxMemberL.action": {
                JSONArray members = new JSONArray();
                // GetTaxMember lists experts whose bureau is "state", and GetTaxMemberL lists
                // those whose bureau is "local".
                for (Object expert : where(experts, "bureau", path.equals("GetTaxMember.action") ? "state" : "local")) {
                    members.add(member((JSONObject) expert));
                }
                ok.put("project", members);
                return ok;
            }
            case "ProjectImp.action": {
                String[] fields = {"proName", "deadline", "description", "companyName", "createId", "taxUserString"};
                for (String field : fields) {
                    // Each of the six fields must be a non-blank text field. A file upload under
                    // one of these names fails the instanceof test.
                    if (!(params.get(field) instanceof String) || ((String) params.get(field)).trim().isEmpty()) return errorJson();
                }
                if (byId(experts, params.get("createId")) == null) return errorJson();
                // taxUserString must be a JSON array, e.g. "[3,5]". Text that does not parse
                // throws a runtime exception and so gets a 500, and an empty array is an error.
                JSONArray members = JSON.parseArray((String) params.get("taxUserString"));
                if (members.isEmpty()) return errorJson();
                JSONObject project = new JSONObject();
                for (String field : fields) project.put(field, params.get(field));
                // The id is the count plus one, e.g. with two projects the new one gets 3.
                project.put("id", projects.size() + 1);
                // Overwrites the text copy made by the loop with a number, so that where's text
                // match and getString both still work on it.
                project.put("createId", Integer.parseInt((String) params.get("createId")));
                project.put("members", members);
                // Status "0" is new. ReplyOrAttach moves it to "1" and CompleteProject to "2".
                project.put("status", "0");
                // The creation time is in seconds, stored as text.
                project.put("createTime", String.valueOf(System.currentTimeMillis() / 1000));
                // The loop copied taxUserString, but its parsed form is already stored under
                // members.
                project.remove("taxUserString");
                projects.add(project);
                return ok;
            }
            case "GetProjectList.action": {
                Object id = params.get("id");
                if (byId(experts, id) == null) return errorJson();
                JSONArray own = new JSONArray();
                JSONArray joined = new JSONArray();
                for (Object p : projects) {
                    JSONObject project = (JSONObject) p;
                    // getString turns the stored number into text, so a createId of 3 matches the
                    // parameter "3".
                    if (project.getString("createId").equals(id)) own.add(pick(project, "id", "proName", "createTime", "status"));
                    // Members parsed from "[3,5]" are Integers, so the id is parsed to match. A
                    // creator who also lists themselves as a member appears in both lists.
                    if (project.getJSONArray("members").contains(Integer.parseInt((String) id))) joined.add(pick(project, "id", "proName", "status"));
                }
                ok.put("project", own.toJSONString());
                ok.put("joinproject", joined.toJSONString());
                return ok;
            }
            case "Projectinfo.action": {
                JSONObject project = byId(projects, params.get("proId"));
                if (project == null) return errorJson();
                ok.put("projectinfo", pick(project, "id", "proName", "deadline", "description", "companyName", "status", "createTime").toJSONString());
                JSONArray members = new JSONArray();
                // Member ids are stored as numbers, and byId matches them as text.
                for (Object id : project.getJSONArray("members")) members.add(member(byId(experts, String.valueOf(id))));
                ok.put("projectmembers", members.toJSONString());
                return ok;
            }
            case "CompleteProject.action": {
                JSONObject project = byId(projects, params.get("proId"));
                if (project == null) return errorJson();
                // Any project can be set to "2", whatever its current status.
                project.put("status", "2");
                return ok;
            }
            case "ReplyOrAttach.action": {
                JSONObject project = byId(projects, params.get("proId"));
                JSONObject expert = byId(experts, params.get("replyId"));
                Object text = params.get("reply");
                // The reply text is required even when a file is attached.
                if (project == null || expert == null || !(text instanceof String) || ((String) text).trim().isEmpty()) return errorJson();
                JSONObject reply = new JSONObject();
                JSONArray replies = data.getJSONArray("replies");
                reply.put("id", replies.size() + 1);
                reply.put("proId", project.getIntValue("id"));
                reply.put("replyId", expert.getIntValue("id"));
                reply.put("reply", text);
                // An empty attach means no file, and DownloadProject answers 404 for it.
                reply.put("attach", "");
                if (params.get("file") instanceof Upload) {
                    Upload file = (Upload) params.get("file");
                    // For project 3 and "a.pdf" the attach becomes "upload/3/a.pdf". The bytes are
                    // kept as Base64 for DownloadProject.
                    reply.put("attach", "upload/" + project.getIntValue("id") + "/" + file.name);
                    reply.put("data", Base64.getEncoder().encodeToString(file.bytes));
                }
                replies.add(reply);
                // Only the first reply by a listed member moves a new project to "1". Replies from
                // non-members, and replies on projects already at "1" or "2", leave the status
                // alone.
                if (project.getString("status").equals("0") && project.getJSONArray("members").contains(expert.getIntValue("id"))) {
                    project.put("status", "1");
                }
                return ok;
            }
            case "ProjectReply.action": {
                JSONObject project = byId(projects, params.get("proId"));
                if (project == null) return errorJson();
                JSONArray list = new JSONArray();
                // Replies are matched by the proId parameter's text against their numeric proId.
                for (Object r : where(data.getJSONArray("replies"), "proId", params.get("proId"))) {
                    JSONObject reply = pick((JSONObject) r, "id", "reply", "attach");
                    // The name shown is the realName of the expert who replied.
                    reply.put("name", byId(experts, ((JSONObject) r).getString("replyId")).getString("realName"));
                    list.add(reply);
                }
                ok.put("project", list.toJSONString());
                return ok;
            }
            default:
                return errorJson();
        }
    }

    /**
     * Reduces an expert to its numeric id and its realName, renamed eRealName.
     */
    private static JSONObject member(JSONObject expert) {
        JSONObject member = new JSONObject();
        member.put("id", expert.getIntValue("id"));
        member.put("eRealName", expert.getString("realName"));
        return member;
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        // Passing true keeps insertion order, so keys come out in the order listed. A missing key
        // maps to null, and fastjson leaves null values out when serialising by default.
        JSONObject to = new JSONObject(true);
        for (String key : keys) to.put(key, from.get(key));
        return to;
    }

    /** The items whose value under key, as text, equals the given value. */
    private static JSONArray where(JSONArray items, String key, Object value) {
        JSONArray found = new JSONArray();
        for (Object item : items) {
            if (String.valueOf(value).equals(((JSONObject) item).getString(key))) found.add(item);
        }
        return found;
    }

    private static JSONObject byId(JSONArray items, Object id) {
        return first(where(items, "id", id));
    }

    private static JSONObject first(JSONArray items) {
        // Returns the first match, or null when there is none.
        return items.isEmpty() ? null : items.getJSONObject(0);
    }

    /**
     * The body of every refused action, {"msg":"error"}.
     */
    private static JSONObject errorJson() {
        JSONObject error = new JSONObject();
        error.put("msg", "error");
        return error;
    }

    /**
     * The same error body as UTF-8 bytes, used for the 404 answers.
     */
    private static byte[] error() {
        return errorJson().toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Writes the title into both the page title and the heading, then one list entry per item with
     * its head and text fields escaped.
     */
    private static void html(HttpExchange exchange, String title, JSONArray items, String head, String text) throws IOException {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(title)).append("</title></head><body><h2>").append(escape(title)).append("</h2><ul>");
        for (Object item : items) {
            JSONObject entry = (JSONObject) item;
            page.append("<li><h3>").append(escape(entry.getString(head))).append("</h3><p>")
                    .append(escape(entry.getString(text))).append("</p></li>");
        }
        // An empty list still gets one placeholder entry.
        if (items.isEmpty()) page.append("<li>暂无内容</li>");
        send(exchange, 200, "text/html;charset=utf-8", page.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        // A missing field shows as "null". Ampersands are replaced first so that the entities
        // added afterwards are not escaped again.
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // For an empty body, HttpServer reads a length of 0 as "use chunked encoding", which then
        // ends with no chunks.
        exchange.sendResponseHeaders(code, body.length);
        // Closing the response stream completes the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Adds the fields of a url-encoded form or query. */
    private static void form(String raw, Map<String, Object> params) throws IOException {
        // A null or empty query adds nothing.
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            // A pair without "=" is skipped, e.g. "flag" in "a=1&flag".
            if (eq < 0) continue;
            // URLDecoder turns "+" into a space. When a name repeats, the later value wins.
            params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Adds the fields of a url-encoded or multipart body; a part with a file name becomes an Upload. */
    private static void body(HttpExchange exchange, Map<String, Object> params) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        // The body is read before the type check, so it is drained even when it is ignored.
        byte[] body = readAll(exchange.getRequestBody());
        if (type == null) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), params);
        } else if (type.startsWith("multipart/form-data")) {
            // For "multipart/form-data; boundary=abc" the delimiter is "--abc". Quotes around the
            // boundary are removed.
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            // ISO-8859-1 maps each byte to exactly one char and back, so file bytes survive the
            // string split unchanged.
            String all = new String(body, StandardCharsets.ISO_8859_1);
            // The preamble and the closing "--" piece contain no blank line, so the check below
            // skips them.
            for (String part : all.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String headers = part.substring(0, split);
                // The content runs from after the blank line to just before the CRLF that precedes
                // the next delimiter, which is why two chars are dropped.
                String content = part.substring(split + 4, part.length() - 2);
                String name = attribute(headers, "name");
                String filename = attribute(headers, "filename");
                if (filename == null) {
                    // Text fields are re-read as UTF-8 so that non-ASCII input comes out right.
                    params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                } else {
                    // The file name is re-read as UTF-8 in the same way, while the file bytes are
                    // kept raw.
                    params.put(name, new Upload(new String(filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                            content.getBytes(StandardCharsets.ISO_8859_1)));
                }
            }
        }
    }

    private static String attribute(String headers, String key) {
        // The leading ";" or space stops "name" from matching inside "filename". Only quoted
        // values are found.
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads until end of stream. The caller owns the stream and closes it.
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /**
     * A file part of a multipart body. ReplyOrAttach recognises it by this type and stores its
     * bytes.
     */
    private static class Upload {
        final String name;
        final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }
}
