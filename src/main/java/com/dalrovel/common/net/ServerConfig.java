/*
 * Holds the server's base address, which ApiClient puts in front of every request path.
 */
package com.dalrovel.common.net;

/**
 * Where the game server is. The address comes from the system property "game.server.url"
 * (for example http://127.0.0.1:8080), so no host is fixed in the code.
 */
public final class ServerConfig {

	public static String baseUrl = System.getProperty("game.server.url");
}
