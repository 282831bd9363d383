// Stand-in for the quiz's score site behind ConnectivityChecker.getBaseUrl(), which can't be had
// here: a small HTTP server that keeps the scores it is sent, per user, and answers SaveScroll.ashx
// with a JSON array holding the saved record, or [{"Abc123successz123": "<why>"}] when User is
// missing. The app reaches it through the JVM's http.proxyHost and http.proxyPort settings.
// Start it by hand: java -cp target/classes scoresite.ScoreServer [port]
package scoresite;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ScoreServer implements Runnable {
    public final ServerSocket socket;
    /** The last record saved for each user: User, Easy, Medium and Hard. */
    public final Map<String, Map<String, String>> records = new ConcurrentHashMap<>();

    public ScoreServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public static void main(String[] args) throws IOException {
        ScoreServer server = new ScoreServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Score site listening on port " + server.socket.getLocalPort());
        server.run();
    }

    @Override
    public void run() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                answer(client);
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void answer(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String line = in.readLine();
        // The app sends its scores unencoded ("7 Crore"), so the target runs from the first space to
        // the last, where the HTTP version begins.
        String target = line.substring(line.indexOf(' ') + 1, line.lastIndexOf(' '));
        while (!in.readLine().isEmpty()) {
            // headers are not needed
        }
        String[] parts = target.split("\\?", 2);
        String status = "200 OK";
        String body;
        if (parts[0].endsWith("/SaveScroll.ashx")) {
            body = save(parts.length > 1 ? parts[1] : "");
        } else {
            status = "404 Not Found";
            body = "[]";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/json\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(bytes);
        out.flush();
    }

    /** Saves the record that the query string carries and gives the reply. */
    public String save(String query) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String user = values.get("User");
        if (user == null || user.isEmpty()) {
            return "[{\"Abc123successz123\": \"User is missing\"}]";
        }
        Map<String, String> record = new LinkedHashMap<>();
        record.put("User", user);
        for (String level : new String[]{"Easy", "Medium", "Hard"}) {
            record.put(level, values.getOrDefault(level, ""));
        }
        records.put(user, record);
        StringBuilder json = new StringBuilder("[{");
        for (Map.Entry<String, String> field : record.entrySet()) {
            json.append(json.length() > 2 ? ", " : "").append(quote(field.getKey())).append(": ").append(quote(field.getValue()));
        }
        return json.append("}]").toString();
    }

    public static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
