// Stand-in for the backend at api.example: apps/{id} from stubs/apps/{id}.json, the caller's address
// as its IP, device registrations kept and printed. From the root: java stubs/Backend.java [port]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class Backend {

    private static final List<String> devices = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 8029), 0);
        server.createContext("/apps/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Path file = Path.of("stubs", "apps", path.substring(path.lastIndexOf('/') + 1) + ".json");
            send(exchange, Files.isRegularFile(file) ? Files.readString(file) : null);
        });
        server.createContext("/ipAddress/", exchange ->
                send(exchange, "{\"ip\":\"" + exchange.getRemoteAddress().getAddress().getHostAddress() + "\"}"));
        server.createContext("/devices", exchange -> {
            String device = new String(exchange.getRequestBody().readAllBytes());
            devices.add(device);
            System.out.println("device " + devices.size() + " registered: " + device);
            send(exchange, "");
        });
        server.start();
    }

    private static void send(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes();
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
