// Stand-in for the game's server: keeps every request (path, body) and answers each with the given billtype and value.
package gameserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameServer {
	public final List<String[]> requests = new CopyOnWriteArrayList<>();
	private final HttpServer server;

	public GameServer(String address, String billtype, String value) throws IOException {
		URI uri = URI.create(address);
		server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		byte[] answer = ("{\"result\":{\"billtype\":\"" + billtype + "\",\"value\":\"" + value + "\"}}")
				.getBytes(StandardCharsets.UTF_8);
		server.createContext("/", exchange -> {
			requests.add(new String[] { exchange.getRequestURI().getPath(),
					new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) });
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}
}
