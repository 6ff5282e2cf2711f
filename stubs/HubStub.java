// In-memory stand-in for the servers in tests: a LoopBack-style REST hub (models, file containers) plus the trips service.

package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes, all under /api/: PATCH or PUT /{Model} stores the JSON body (an id is assigned when
 * missing; a record with the same id is replaced) and answers it; GET /{Model}?filter=json answers
 * the records equal to every key of the filter's "where" (12 equals 12.0); POST
 * /Containers/{c}/upload takes multipart/form-data; GET /Containers/{c}/download/{name} serves the
 * bytes; GET /trips/{serial} answers the trips put for that serial, [] if none. Anything else is 404.
 */
public class HubStub {
  private final HttpServer server;
  private final Map<String, List<JsonObject>> models = new HashMap<>();
  private final Map<String, byte[]> files = new HashMap<>();
  private final Map<String, JsonArray> trips = new HashMap<>();

  public HubStub() {
    this(0);
  }

  public HubStub(int port) {
    try {
      server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    server.createContext("/api/", this::handle);
    server.start();
  }

  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
  }

  public synchronized void putTrips(String serialNumber, String tripsJsonArray) {
    trips.put(serialNumber, JsonParser.parseString(tripsJsonArray).getAsJsonArray());
  }

  public void stop() {
    server.stop(0);
  }

  private synchronized void handle(HttpExchange ex) throws IOException {
    try {
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      byte[] chunk = new byte[8192];
      for (int n; (n = ex.getRequestBody().read(chunk)) > 0; ) buf.write(chunk, 0, n);
      byte[] body = buf.toByteArray();
      String method = ex.getRequestMethod();
      String[] p = ex.getRequestURI().getPath().substring("/api/".length()).split("/", 4);
      boolean model = p.length == 1 && !p[0].isEmpty();
      if (model && (method.equals("PATCH") || method.equals("PUT"))) {
        send(ex, 200, "application/json", upsert(p[0], JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject()));
      } else if (model && method.equals("GET")) {
        send(ex, 200, "application/json", find(p[0], query(ex, "filter")));
      } else if (p.length == 3 && p[0].equals("Containers") && p[2].equals("upload") && method.equals("POST")) {
        send(ex, 200, "application/json", upload(p[1], ex.getRequestHeaders().getFirst("Content-Type"), body));
      } else if (p.length == 4 && p[0].equals("Containers") && p[2].equals("download") && method.equals("GET") && files.containsKey(p[1] + "/" + p[3])) {
        String type = URLConnection.guessContentTypeFromName(p[3]);
        send(ex, 200, type == null ? "application/octet-stream" : type, files.get(p[1] + "/" + p[3]));
      } else if (p.length == 2 && p[0].equals("trips") && method.equals("GET")) {
        send(ex, 200, "application/json", trips.getOrDefault(p[1], new JsonArray()));
      } else {
        send(ex, 404, "application/json", error(404, "Not found: " + method + " " + ex.getRequestURI()));
      }
    } catch (RuntimeException e) {
      send(ex, 400, "application/json", error(400, String.valueOf(e)));
    } finally {
      ex.close();
    }
  }

  private JsonObject upsert(String model, JsonObject record) {
    List<JsonObject> records = models.computeIfAbsent(model, k -> new ArrayList<>());
    JsonElement id = record.get("id");
    if (id == null || id.isJsonNull()) {
      long next = 1;
      for (JsonObject r : records) next = Math.max(next, r.get("id").getAsLong() + 1);
      record.addProperty("id", next);
    }
    // A PATCH to an id that exists swaps in the whole new body here, so properties left out of the
    // body are dropped. LoopBack's patchOrCreate instead updates only the properties sent and
    // keeps the rest.
    records.removeIf(r -> same(r.get("id"), record.get("id")));
    records.add(record);
    return record;
  }

  private JsonArray find(String model, String filter) {
    // Only the filter's where is read here, so limit, skip, order and fields are ignored, unlike
    // LoopBack, which applies them.
    JsonElement where = filter == null ? null : JsonParser.parseString(filter).getAsJsonObject().get("where");
    JsonArray out = new JsonArray();
    for (JsonObject r : models.getOrDefault(model, new ArrayList<>())) {
      boolean match = true;
      // Each where value is matched as a literal here, so an operator object such as {"gt": 5}
      // matches nothing, unlike LoopBack, which reads it as a comparison.
      if (where != null && !where.isJsonNull()) for (Map.Entry<String, JsonElement> e : where.getAsJsonObject().entrySet()) match &= same(r.get(e.getKey()), e.getValue());
      if (match) out.add(r);
    }
    return out;
  }

  private JsonObject upload(String container, String contentType, byte[] body) {
    Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
    if (!b.find()) throw new IllegalArgumentException("multipart/form-data boundary missing");
    // ISO-8859-1 maps each byte to one char and back, so the body can be searched as text.
    String all = "\r\n" + new String(body, StandardCharsets.ISO_8859_1), delim = "\r\n--" + b.group(1);
    JsonObject stored = new JsonObject(), fields = new JsonObject();
    for (int at = all.indexOf(delim); at >= 0 && !all.startsWith("--", at + delim.length()); ) {
      int start = at + delim.length() + 2, next = all.indexOf(delim, start), split = all.indexOf("\r\n\r\n", start);
      if (next < 0 || split < 0 || split > next) throw new IllegalArgumentException("malformed multipart body");
      String headers = new String(all.substring(start, split).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
      byte[] content = all.substring(split + 4, next).getBytes(StandardCharsets.ISO_8859_1);
      String name = group(headers, "[;\\s]name=\"([^\"]*)\"");
      String fileName = group(headers, "filename=\"([^\"]*)\"");
      if (fileName == null) {
        JsonArray values = new JsonArray();
        values.add(new String(content, StandardCharsets.UTF_8));
        fields.add(name, values);
      } else {
        fileName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
        files.put(container + "/" + fileName, content);
        JsonObject file = new JsonObject();
        file.addProperty("container", container);
        file.addProperty("name", fileName);
        file.addProperty("type", group(headers, "(?i)content-type:\\s*([^\\r\\n]+)"));
        file.addProperty("size", content.length);
        if (!stored.has(name)) stored.add(name, new JsonArray());
        stored.getAsJsonArray(name).add(file);
      }
      at = next;
    }
    JsonObject result = new JsonObject(), answer = new JsonObject();
    result.add("files", stored);
    result.add("fields", fields);
    answer.add("result", result);
    return answer;
  }

  private static boolean same(JsonElement a, JsonElement b) {
    if (a != null && b != null && a.isJsonPrimitive() && b.isJsonPrimitive() && a.getAsJsonPrimitive().isNumber() && b.getAsJsonPrimitive().isNumber()) {
      return a.getAsBigDecimal().compareTo(b.getAsBigDecimal()) == 0;
    }
    return a != null && a.equals(b);
  }

  private static String query(HttpExchange ex, String key) throws IOException {
    String raw = ex.getRequestURI().getRawQuery();
    for (String pair : raw == null ? new String[0] : raw.split("&")) {
      String[] kv = pair.split("=", 2);
      if (URLDecoder.decode(kv[0], "UTF-8").equals(key)) return kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
    }
    return null;
  }

  private static JsonObject error(int status, String message) {
    JsonObject e = new JsonObject(), answer = new JsonObject();
    e.addProperty("statusCode", status);
    e.addProperty("message", message);
    answer.add("error", e);
    return answer;
  }

  private static void send(HttpExchange ex, int status, String type, Object body) throws IOException {
    byte[] bytes = body instanceof byte[] ? (byte[]) body : new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", type.startsWith("application/json") ? type + "; charset=utf-8" : type);
    ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
    ex.getResponseBody().write(bytes);
  }

  private static String group(String text, String regex) {
    Matcher m = Pattern.compile(regex).matcher(text);
    return m.find() ? m.group(1) : null;
  }

  /** Args: [port (0 or none for a free one)] [trips JSON file {"SERIAL":[...trips...]}]. */
  public static void main(String[] args) throws IOException {
    HubStub hub = new HubStub(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    if (args.length > 1) {
      JsonObject all = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8)).getAsJsonObject();
      for (Map.Entry<String, JsonElement> e : all.entrySet()) hub.putTrips(e.getKey(), e.getValue().toString());
    }
    System.out.println(hub.url());
  }
}
