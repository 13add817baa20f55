/*
 * Checks HttpToolkit.get against a local JDK HTTP server: a body is returned as text, a bodiless
 * reply as its status line, and a stopped server as null.
 */
package com.aries.util.http;

import static org.junit.Assert.*;

import java.net.InetSocketAddress;

import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class HttpToolkitTest {
	@Test
	public void getBodyStatusLineOrNull() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws java.io.IOException {
				boolean page = ex.getRequestURI().getPath().equals("/page");
				// Length 0 streams a body of any size; -1 sends none, giving the 204 its empty
				// reply.
				ex.sendResponseHeaders(page ? 200 : 204, page ? 0 : -1);
				if(page) ex.getResponseBody().write("hello".getBytes());
				ex.close();
			}
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort();
		HttpToolkit http = new HttpToolkit();
		assertEquals("hello", http.get(url + "/page"));
		assertEquals("HTTP/1.1 204 No Content", http.get(url + "/empty"));
		server.stop(0);
		assertNull(http.get(url + "/page"));
	}
}
