// 游戏服务器的替身：/Api/getAppUrl 返回的 url 带上请求的 login_type 和 agent_id
package gameserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public class GameServer {

    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/Api/getAppUrl", exchange -> {
            String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/game.html?" + exchange.getRequestURI().getRawQuery();
            byte[] body = ("{\"url\":\"" + url + "\"}").getBytes("utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
