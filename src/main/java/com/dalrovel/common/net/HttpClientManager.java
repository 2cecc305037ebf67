/*
 * Hands out HTTP clients and takes them back for reuse. Each client has its own single-connection
 * manager and a 15-second connect and read timeout. ApiClient.execute gets a client before each
 * request and releases it in finally, so under that pattern a client serves one request at a time.
 */
package com.dalrovel.common.net;

import java.util.ArrayDeque;

import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;

/**
 * A small pool of HTTP clients: getClient takes an idle one or makes a new one, release hands it
 * back for the next caller. The clients speak plain HTTP: the platform's own copies of some
 * org.apache.http.conn.ssl classes stop the library's TLS socket factory from loading.
 */
public final class HttpClientManager {

	private static final int TIMEOUT_MS = 15000;
	private static final HttpClientManager instance = new HttpClientManager();
	private static final ArrayDeque<HttpClient> idle = new ArrayDeque<HttpClient>();

	public static HttpClientManager getInstance() {
		return instance;
	}

	public static synchronized HttpClient getClient() {
		// push and poll both work at the head of the deque, so the most recently released client
		// is reused first.
		HttpClient client = idle.poll();
		if (client == null) {
			RequestConfig config = RequestConfig.custom().setConnectTimeout(TIMEOUT_MS)
					.setSocketTimeout(TIMEOUT_MS).build();
			BasicHttpClientConnectionManager connections = new BasicHttpClientConnectionManager(
					RegistryBuilder.<ConnectionSocketFactory>create()
							.register("http", PlainConnectionSocketFactory.getSocketFactory()).build());
			client = HttpClients.custom().setConnectionManager(connections)
					.setDefaultRequestConfig(config).build();
		}
		return client;
	}

	public static synchronized void release(HttpClient client) {
		// The contains test keeps a double release from queuing one client twice; the pool has no
		// upper bound.
		if (client != null && !idle.contains(client)) {
			idle.push(client);
		}
	}
}
