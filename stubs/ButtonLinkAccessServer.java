// ボタンリンクアクセス記録サーバーの代替（スタブ）：本物のサーバーは手に入らないため、
// JDK の com.sun.net.httpserver で /mapp/buttonLinkAccessUpdate.htm だけを受け付け、
// アクセス（appName, buttonName, accessDate, ClientName）を記録して標準出力に表示する。
// buttonName と accessDate があれば「success」、無ければ 400 を返す。
// 起動: java stubs/ButtonLinkAccessServer.java [ポート番号（既定は serverUrl の 18080）]
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ButtonLinkAccessServer {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		AtomicInteger count = new AtomicInteger();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/mapp/buttonLinkAccessUpdate.htm", exchange -> {
			// クエリ文字列を分解
			Map<String, String> params = new HashMap<>();
			String query = exchange.getRequestURI().getRawQuery();
			if (query != null) {
				for (String pair : query.split("&")) {
					String[] kv = pair.split("=", 2);
					params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
							kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
				}
			}
			// アクセスを記録
			System.out.println("access " + count.incrementAndGet()
					+ ": appName=" + params.get("appName")
					+ " buttonName=" + params.get("buttonName")
					+ " accessDate=" + params.get("accessDate")
					+ " ClientName=" + exchange.getRequestHeaders().getFirst("ClientName"));

			boolean ok = params.get("buttonName") != null && !params.get("buttonName").isEmpty()
					&& params.get("accessDate") != null && !params.get("accessDate").isEmpty();
			byte[] body = (ok ? "success" : "buttonName and accessDate are required").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(ok ? 200 : 400, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("listening on localhost:" + port);
	}
}
