/*
 * Stand-in for the company's web service (GET .../Service.asmx/<Name>, the two SOAP posts
 * .../Service.asmx?op=InsertTicket[ind]), the SMS gateway (nimbusit.biz /api/SmsApi/SendSingleApi) and the FTP
 * store of notice attachments. None of them can be reached from here, so runs and tests map every host name the
 * app names to 127.0.0.1 (stubs/server/hosts, -Djdk.net.hosts.file) and this answers on 127.0.0.1:80, :443 (TLS)
 * and :21 (FTP), whatever the host name.
 *
 * Replies: stubs/server/data/<Name>.json is the reply body of .../<Name> (the last path segment). In every JSON
 * array of objects in it, a row is kept only if, for each query parameter whose key matches (ignoring case) a field
 * of the row, the two values are equal (trimmed; or equal as numbers, so 57.0 matches 57). Rows without such a
 * field stay. No data file: {"Cargo":[]}, noted on stderr. Computed: HelloJSON?eid=<mobile> (the employee of
 * data/employees.json with that mobileno, empty body when none), Random?eid= (a new OTP: {"val":"..."}),
 * UpdateSerialNo?Mobno=&SerialNo= (stores the serial against the mobile; reply from its data file),
 * CheckSerial?SerialNo= (the employee with that serial, else {"serialno":"123"}). SOAP posts get a SOAP envelope.
 *
 * API for tests (JUnit rule: com.evvaro.india.StubServerRule):
 *   StubServer.start()         starts it once per JVM (idempotent; state is kept in System.getProperties(), so
 *                              every Robolectric sandbox class loader sees the same server and log)
 *   StubServer.requests()      every request so far, oldest first: "GET host /path?k=v&k=v" with the query
 *                              decoded, plus " BODY <body>" when there is one (line breaks written as \n)
 *   StubServer.last(name)      the last of them to endpoint <name> (last path segment, or the SOAP op), or null
 *   StubServer.query(name)     the decoded query parameters of that request, or null
 *   StubServer.clearLog()      forget the requests; StubServer.reset() also forgets stored serials and OTPs
 * The log is also written to target/stub-requests.log.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    /** Folder holding hosts, data/ and ftp/; relative paths resolve from the project root. */
    public static final String DIR = System.getProperty("stubs.server.dir", "stubs/server");
    public static final String KEYSTORE = System.getProperty("javax.net.ssl.trustStore", "target/stub-server.p12");
    static final String PASSWORD = "changeit";
    private static final String LOG_KEY = "stubs.server.log", STATE_KEY = "stubs.server.state";
    private static final Random random = new Random();

    private StubServer() {
    }

    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(LOG_KEY) != null) {
                return;
            }
            try {
                makeKeystore();
                for (long waited = 0; !listen(); waited += 1000) {
                    if (waited == 0) {
                        System.err.println("[stub-server] ports 80/443/21 are taken by another run; waiting for them. To run"
                                + " beside it, give this run its own network: unshare -n sh -c 'ip link set lo up && mvn -o ...'");
                    } else if (waited > 30 * 60 * 1000) {
                        throw new IllegalStateException("ports 80/443/21 stayed taken for 30 minutes");
                    }
                    Thread.sleep(500 + random.nextInt(1000));
                }
            } catch (Exception e) {
                throw new IllegalStateException("stub server did not start", e);
            }
            new File("target").mkdirs();
            new File("target/stub-requests.log").delete();
            System.getProperties().put(STATE_KEY, new ConcurrentHashMap<String, String>());
            System.getProperties().put(LOG_KEY, Collections.synchronizedList(new ArrayList<String[]>()));
        }
    }

    /** Starts all three servers, or none of them (false) when a port is taken. */
    private static boolean listen() throws Exception {
        List<HttpServer> started = new ArrayList<>();
        try {
            started.add(serve(HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50)));
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            started.add(serve(https));
            StubFtp.start(new File(DIR, "ftp"));
            return true;
        } catch (Exception e) {
            for (HttpServer server : started) {
                server.stop(0);
            }
            for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                if (cause instanceof BindException) {
                    return false;
                }
            }
            throw e;
        }
    }

    private static HttpServer serve(HttpServer server) {
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    public static List<String> requests() {
        List<String> lines = new ArrayList<>();
        for (String[] entry : entries()) {
            lines.add(line(entry));
        }
        return lines;
    }

    public static String last(String name) {
        String[] entry = lastEntry(name);
        return entry == null ? null : line(entry);
    }

    public static Map<String, String> query(String name) {
        String[] entry = lastEntry(name);
        return entry == null ? null : parseQuery(entry[3]);
    }

    public static void clearLog() {
        log().clear();
    }

    public static void reset() {
        clearLog();
        state().clear();
    }

    @SuppressWarnings("unchecked")
    private static List<String[]> log() {
        start();
        return (List<String[]>) System.getProperties().get(LOG_KEY);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> state() {
        start();
        return (Map<String, String>) System.getProperties().get(STATE_KEY);
    }

    private static List<String[]> entries() {
        List<String[]> log = log();
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private static String[] lastEntry(String name) {
        List<String[]> entries = entries();
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (name.equals(name(entries.get(i)))) {
                return entries.get(i);
            }
        }
        return null;
    }

    /** Endpoint name of a logged request: the SOAP op for a post with ?op=, else the last path segment. */
    private static String name(String[] entry) {
        String op = parseQuery(entry[3]).get("op");
        return op != null && "POST".equals(entry[0]) ? op : entry[2].substring(entry[2].lastIndexOf('/') + 1);
    }

    private static String line(String[] entry) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> p : parseQuery(entry[3]).entrySet()) {
            query.append(query.length() == 0 ? "?" : "&").append(p.getKey()).append('=').append(p.getValue());
        }
        String line = entry[0] + " " + entry[1] + " " + entry[2] + query + (entry[4].isEmpty() ? "" : " BODY " + entry[4]);
        return line.replace("\r", "").replace("\n", "\\n");
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return query;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            String path = exchange.getRequestURI().getRawPath();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String[] entry = {exchange.getRequestMethod(), host, decode(path), rawQuery == null ? "" : rawQuery, body};
            List<String[]> log = log();
            synchronized (log) {
                log.add(entry);
                try (Writer out = new FileWriter("target/stub-requests.log", true)) {
                    out.write(line(entry) + "\n");
                }
            }
            Map<String, String> query = parseQuery(entry[3]);
            String name = name(entry);
            String type = "application/json; charset=utf-8";
            String reply;
            if ("POST".equals(entry[0]) && query.containsKey("op")) {
                type = "text/xml; charset=utf-8";
                reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope "
                        + "xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><" + name
                        + "Response xmlns=\"http://amex.com/\"><" + name + "Result>1</" + name + "Result></" + name
                        + "Response></soap:Body></soap:Envelope>";
            } else {
                reply = login(name, query);
                if (reply == null) {
                    reply = fromData(name, query);
                }
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /** The computed login endpoints; null for any other name. */
    private static String login(String name, Map<String, String> query) throws IOException {
        Map<String, String> state = state();
        switch (name) {
            case "HelloJSON":
                JsonObject byMobile = employee("mobileno", query.get("eid"));
                return byMobile == null ? "" : byMobile.toString();
            case "Random":
                String otp = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                state.put("otp:" + query.get("eid"), otp);
                JsonObject reply = new JsonObject();
                reply.addProperty("val", otp);
                return reply.toString();
            case "UpdateSerialNo":
                state.put("serial:" + query.get("Mobno"), String.valueOf(query.get("SerialNo")));
                return null;
            case "CheckSerial":
                JsonObject bySerial = employee("serialno", query.get("SerialNo"));
                return bySerial == null ? "{\"serialno\":\"123\"}" : bySerial.toString();
            default:
                return null;
        }
    }

    /** The employee of data/employees.json whose field has that value, with the serial stored for its mobile. */
    private static JsonObject employee(String field, String value) throws IOException {
        String json = new String(Files.readAllBytes(new File(DIR, "data/employees.json").toPath()), StandardCharsets.UTF_8);
        for (JsonElement row : new JsonParser().parse(json).getAsJsonArray()) {
            JsonObject employee = row.getAsJsonObject();
            String serial = state().get("serial:" + employee.get("mobileno").getAsString());
            if (serial != null) {
                employee.addProperty("serialno", serial);
            }
            if (value != null && value.trim().equals(employee.get(field).getAsString())) {
                return employee;
            }
        }
        return null;
    }

    private static String fromData(String name, Map<String, String> query) throws IOException {
        File file = new File(DIR, "data/" + name + ".json");
        if (name.isEmpty() || !file.isFile()) {
            System.err.println("[stub-server] no data file for '" + name + "', answered {\"Cargo\":[]}");
            return "{\"Cargo\":[]}";
        }
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return filter(new JsonParser().parse(json), query).toString();
    }

    private static JsonElement filter(JsonElement element, Map<String, String> query) {
        if (element.isJsonArray()) {
            JsonArray kept = new JsonArray();
            for (JsonElement row : element.getAsJsonArray()) {
                // an empty slot (the trailing comma of a data file's last row) is dropped
                if (!row.isJsonNull() && (!row.isJsonObject() || matches(row.getAsJsonObject(), query))) {
                    kept.add(filter(row, query));
                }
            }
            return kept;
        }
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> member : element.getAsJsonObject().entrySet()) {
                copy.add(member.getKey(), filter(member.getValue(), query));
            }
            return copy;
        }
        return element;
    }

    private static boolean matches(JsonObject row, Map<String, String> query) {
        for (Map.Entry<String, String> param : query.entrySet()) {
            for (Map.Entry<String, JsonElement> field : row.entrySet()) {
                JsonElement value = field.getValue();
                if (field.getKey().equalsIgnoreCase(param.getKey()) && (value.isJsonPrimitive() || value.isJsonNull())
                        && !same(value instanceof JsonNull ? "" : ((JsonPrimitive) value).getAsString(), param.getValue())) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean same(String a, String b) {
        a = a.trim();
        b = b.trim();
        try {
            return a.equals(b) || new java.math.BigDecimal(a).compareTo(new java.math.BigDecimal(b)) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Makes the TLS key (and the test JVM's trust store, javax.net.ssl.trustStore) with keytool, for every host name
     * of the hosts file, when it is missing or older than that file.
     */
    static void makeKeystore() throws Exception {
        File keystore = new File(KEYSTORE);
        File hosts = new File(DIR, "hosts");
        if (keystore.isFile() && keystore.lastModified() >= hosts.lastModified()) {
            return;
        }
        StringBuilder san = new StringBuilder("ip:127.0.0.1");
        for (String line : Files.readAllLines(hosts.toPath())) {
            String[] words = line.replaceFirst("#.*", "").trim().split("\\s+");
            for (int i = 1; i < words.length; i++) {
                san.append(",dns:").append(words[i]);
            }
        }
        keystore.delete();
        keystore.getAbsoluteFile().getParentFile().mkdirs();
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-keystore", keystore.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD,
                "-keypass", PASSWORD, "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=stub-server", "-ext", "SAN=" + san).redirectErrorStream(true).start();
        String output = new String(readAll(keytool.getInputStream()), StandardCharsets.UTF_8);
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }
}
