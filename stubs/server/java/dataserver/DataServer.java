// Stand-in for the payback data server (not reachable here): a small HTTP server on this machine.
// It serves the files under stubs/server/files at <base>/files/<path>, and answers the inverter
// family's data_call.php (RAC: /payback/api/..., CAC: /payback2/api/...) from its own data files in
// stubs/server/files/inverter/api (InverterApi). Start it from tests with
// DataServer.start(0) (a free port; sets the system property "data.server.url" that the app and the
// Firestore stand-in read), or beside the app with the README's command.
package dataserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class DataServer {
    public static final String URL_PROPERTY = "data.server.url";

    private final HttpServer server;
    private final File root;

    private DataServer(int port, File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/files/", this::serveFile);
        InverterApi.register(server, root);
        server.start();
    }

    /** Starts the server on the port (0: a free one) and points the app at it. */
    public static DataServer start(int port) throws IOException {
        DataServer s = new DataServer(port, new File(System.getProperty("data.server.root", "stubs/server/files")));
        System.setProperty(URL_PROPERTY, s.url());
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serveFile(HttpExchange ex) throws IOException {
        File f = new File(root, ex.getRequestURI().getPath().substring("/files/".length()));
        if (!f.getCanonicalPath().startsWith(root.getCanonicalPath()) || !f.isFile()) {
            send(ex, 404, "not found".getBytes("UTF-8"));
            return;
        }
        send(ex, 200, Files.readAllBytes(f.toPath()));
    }

    static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        DataServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("data server stand-in at " + s.url());
        Thread.currentThread().join();
    }
}
