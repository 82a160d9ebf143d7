/*
 * Replacement of the app's web API (the service behind URL.BASEURL), for the tests and the start
 * command. Not the real service: a small HTTP server on 127.0.0.1 that keeps accounts, homes, each
 * account's saved, liked and don't-like lists and the tokens it issues in memory, loaded from a JSON data file (data.json beside this file, or the file that
 * the system property "webapi.data" names), and computes every answer from that state and the
 * request. It listens on the port of the "brinotor.baseurl" setting.
 */
package webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class WebApiStub {

	private static WebApiStub running;
	/** the paths of the three lists and the account field that holds each */
	private static final Map<String, String> LISTS = Map.of("/api/MySwapsSaved", "saved",
			"/api/MySwapsIWant", "liked", "/api/MySwapsDontWant", "dontLiked");

	public final JsonObject data;
	/** issued bearer tokens and the account each belongs to */
	public final Map<String, JsonObject> tokens = new HashMap<>();
	private HttpServer server;

	public WebApiStub(JsonObject data) {
		this.data = data;
	}

	/** Starts the stub once in this JVM, on the port of the base-URL setting. */
	public static synchronized WebApiStub start() throws IOException {
		if (running == null) {
			String file = System.getProperty("webapi.data", "stubs/webapi/webapi/data.json");
			WebApiStub stub = new WebApiStub(JsonParser.parseString(
					Files.readString(Paths.get(file))).getAsJsonObject());
			URI base = URI.create(System.getProperty("brinotor.baseurl", "http://127.0.0.1:18089/"));
			stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", base.getPort()), 0);
			stub.server.createContext("/", stub::handle);
			stub.server.start();
			running = stub;
		}
		return running;
	}

	private void handle(HttpExchange exchange) throws IOException {
		Answer answer;
		try {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			synchronized (this) {
				answer = answer(exchange.getRequestMethod(), exchange.getRequestURI(),
						exchange.getRequestHeaders().getFirst("Authorization"), body,
						"http://" + exchange.getRequestHeaders().getFirst("Host") + "/");
			}
		} catch (RuntimeException e) {
			answer = new Answer(500, message("An error has occurred: " + e));
		}
		byte[] bytes = answer.body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(answer.status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** base: this server's own address as the client called it, for image URLs */
	Answer answer(String method, URI uri, String authorization, String body, String base) {
		String path = uri.getPath();
		Map<String, String> query = form(uri.getRawQuery());
		if (method.equals("POST") && path.equals("/token")) {
			Map<String, String> form = form(body);
			JsonObject account = find("accounts", "email", form.get("username"));
			if (!"password".equals(form.get("grant_type")) || account == null
					|| !account.get("password").getAsString().equals(form.get("password")))
				return new Answer(400, "{\"error\":\"invalid_grant\",\"error_description\":"
						+ "\"The user name or password is incorrect.\"}");
			return new Answer(200, token(account).toString());
		}
		if (method.equals("POST") && path.equals("/api/AccountExternalLogin")) {
			JsonObject request = JsonParser.parseString(body).getAsJsonObject();
			JsonObject account = find("accounts", "facebookId", text(request, "id"));
			if (account == null || !"Facebook".equals(text(request, "Provider")))
				return new Answer(400, message("No account is linked to this Facebook user."));
			return new Answer(200, token(account).toString());
		}
		JsonObject account = authorization == null ? null
				: tokens.get(authorization.replaceFirst("(?i)^bearer ?", ""));
		if (account == null)
			return new Answer(401, message("Authorization has been denied for this request."));
		if (method.equals("GET") && path.equals("/api/SplashScreenSummaryData"))
			return new Answer(200, summary(account).toString());
		String list = LISTS.get(path);
		if (list != null && method.equals("GET")) {
			JsonArray entries = account.getAsJsonArray(list);
			int size = data.get("pageSize").getAsInt();
			int page = Integer.parseInt(query.getOrDefault("page", "1"));
			JsonArray homes = new JsonArray();
			for (int i = (page - 1) * size; i < Math.min(entries.size(), page * size); i++)
				homes.add(home(account, entryHome(entries.get(i)), base));
			JsonObject answer = new JsonObject();
			answer.addProperty("TotalCount", entries.size());
			answer.addProperty("TotalPages", Math.max(1, (entries.size() + size - 1) / size));
			answer.add("Homes", homes);
			return new Answer(200, answer.toString());
		}
		if (list != null && (method.equals("DELETE") || method.equals("POST"))) {
			String homeId = method.equals("DELETE") ? query.get("homeId")
					: text(JsonParser.parseString(body).getAsJsonObject(), "HomeId");
			if (find("homes", "id", homeId) == null)
				return new Answer(404, message("No home " + homeId));
			for (String other : LISTS.values())
				account.getAsJsonArray(other).asList().removeIf(entry -> homeId.equals(text(
						entry.getAsJsonObject(), "homeId")));
			if (method.equals("POST")) {
				JsonObject entry = new JsonObject();
				entry.addProperty("homeId", homeId);
				entry.addProperty("date", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
				account.getAsJsonArray(list).add(entry);
			}
			JsonObject answer = new JsonObject();
			answer.addProperty("statuscode", "200");
			answer.addProperty("TotalCount", account.getAsJsonArray(list).size());
			return new Answer(200, answer.toString());
		}
		if (method.equals("GET") && path.equals("/api/HomeDetails")) {
			JsonObject home = find("homes", "id", query.get("homeId"));
			return home == null ? new Answer(404, message("No home " + query.get("homeId")))
					: new Answer(200, home(account, home, base).toString());
		}
		return new Answer(404, message("No HTTP resource was found that matches " + path));
	}

	/** Issues a new bearer token for the account. */
	public JsonObject token(JsonObject account) {
		String token = UUID.randomUUID().toString();
		tokens.put(token, account);
		JsonObject answer = new JsonObject();
		answer.addProperty("access_token", token);
		answer.addProperty("token_type", "bearer");
		answer.add("expires_in", data.get("tokenMinutes"));
		answer.addProperty("userName", account.get("email").getAsString());
		return answer;
	}

	private JsonObject summary(JsonObject account) {
		JsonObject answer = new JsonObject();
		answer.add("UserId", account.get("id"));
		answer.add("UserFirstName", account.get("firstName"));
		answer.add("HomeId", account.get("homeId"));
		answer.addProperty("PeopleWhoLikeYourHomeCount", 0);
		answer.addProperty("SavedHomesCount", account.getAsJsonArray("saved").size());
		answer.addProperty("LikedHomesCount", account.getAsJsonArray("liked").size());
		answer.add("UnreadMessagesCount", account.get("unreadMessages"));
		answer.add("UnreadNotificationsCount", account.get("unreadNotifications"));
		answer.add("IsProfileCompleted", account.get("profileCompleted"));
		answer.add("AwaitingAuthorisation", account.get("awaitingAuthorisation"));
		answer.add("AttentionNeeded", account.get("attentionNeeded"));
		answer.add("B2BExpiryDate", account.get("b2bExpiry"));
		return answer;
	}

	private JsonObject entryHome(JsonElement entry) {
		return find("homes", "id", text(entry.getAsJsonObject(), "homeId"));
	}

	/** A home as the app reads it, with what the calling account's lists say of it. */
	private JsonObject home(JsonObject account, JsonObject home, String base) {
		JsonObject answer = new JsonObject();
		answer.add("HomeId", home.get("id"));
		answer.add("UserId", home.get("ownerId"));
		answer.add("Address", home.get("address"));
		answer.add("Rent", home.get("rent"));
		answer.add("RentPeriod", home.get("rentPeriod"));
		answer.add("NumberOfBedrooms", home.get("bedrooms"));
		JsonArray images = new JsonArray();
		for (JsonElement image : home.getAsJsonArray("images"))
			images.add(base + "images/HomeImageInstances/" + image.getAsString());
		answer.add("Images", images);
		answer.addProperty("ImageUrl", images.isEmpty() ? "" : images.get(0).getAsString());
		answer.addProperty("AlreadySaved", onList(account, "saved", text(home, "id")));
		answer.addProperty("AlreadyLiked", onList(account, "liked", text(home, "id")));
		answer.addProperty("AlreadyDontLike", onList(account, "dontLiked", text(home, "id")));
		return answer;
	}

	/** Whether the account's named list holds the home. */
	public boolean onList(JsonObject account, String list, String homeId) {
		return account.getAsJsonArray(list).asList().stream()
				.anyMatch(entry -> homeId.equals(text(entry.getAsJsonObject(), "homeId")));
	}

	/** The first element of the named array whose field has this value, or null. */
	public JsonObject find(String array, String field, String value) {
		for (JsonElement element : data.getAsJsonArray(array)) {
			JsonObject item = element.getAsJsonObject();
			if (value != null && value.equals(text(item, field)))
				return item;
		}
		return null;
	}

	private static String text(JsonObject object, String field) {
		JsonElement value = object.get(field);
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}

	private static String message(String text) {
		JsonObject answer = new JsonObject();
		answer.addProperty("Message", text);
		return answer.toString();
	}

	private static Map<String, String> form(String encoded) {
		Map<String, String> values = new HashMap<>();
		if (encoded != null && !encoded.isEmpty())
			for (String pair : encoded.split("&")) {
				int eq = pair.indexOf('=');
				values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		return values;
	}

	static class Answer {
		final int status;
		final String body;

		Answer(int status, String body) {
			this.status = status;
			this.body = body;
		}
	}
}
