/*
 * Replacement of the app's web API (the service behind URL.BASEURL), for the tests and the start
 * command. Not the real service: a small HTTP server on 127.0.0.1 that keeps accounts, homes, places,
 * each account's saved, liked and don't-like lists and uploaded images, wall threads and the tokens
 * it issues in memory, loaded from a JSON data file (data.json beside this file, or the file that
 * the system property "webapi.data" names), and computes every answer from that state and the
 * request. It listens on the port of the "brinotor.baseurl" setting.
 */
package webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebApiStub {

	private static WebApiStub running;
	/** the paths of the three lists and the account field that holds each */
	private static final Map<String, String> LISTS = Map.of("/api/MySwapsSaved", "saved",
			"/api/MySwapsIWant", "liked", "/api/MySwapsDontWant", "dontLiked");

	public final JsonObject data;
	/** issued bearer tokens and the account each belongs to */
	public final Map<String, JsonObject> tokens = new HashMap<>();
	/** issued refresh tokens, each good for one refresh, and the account each belongs to */
	public final Map<String, JsonObject> refreshTokens = new HashMap<>();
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
			byte[] body = exchange.getRequestBody().readAllBytes();
			synchronized (this) {
				answer = answer(exchange.getRequestMethod(), exchange.getRequestURI(),
						exchange.getRequestHeaders(), body,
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
	Answer answer(String method, URI uri, Headers headers, byte[] bytes, String base) {
		String authorization = headers.getFirst("Authorization");
		String body = new String(bytes, StandardCharsets.UTF_8);
		String path = uri.getPath();
		Map<String, String> query = form(uri.getRawQuery());
		if (method.equals("POST") && path.equals("/token")) {
			Map<String, String> form = form(body);
			String grant = String.valueOf(form.get("grant_type"));
			JsonObject account = grant.equals("refresh_token")
					? refreshTokens.remove(form.get("refresh_token"))
					: grant.equals("password") ? find("accounts", "email", form.get("username")) : null;
			if (account == null || grant.equals("password")
					&& !account.get("password").getAsString().equals(form.get("password")))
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
		// Bearer tokens stay valid for as long as this server runs, because no entry is ever
		// dropped from tokens. An OAuth 2.0 token endpoint, which /token imitates, instead has its
		// access tokens refused once the expires_in it returned has passed.
		JsonObject account = authorization == null ? null
				: tokens.get(authorization.replaceFirst("(?i)^bearer ?", ""));
		if (account == null)
			return new Answer(401, message("Authorization has been denied for this request."));
		if (method.equals("GET") && path.equals("/api/SplashScreenSummaryData"))
			return new Answer(200, summary(account).toString());
		String list = LISTS.get(path);
		if (list != null && method.equals("GET")) {
			JsonArray homes = new JsonArray();
			for (JsonElement entry : account.getAsJsonArray(list))
				homes.add(home(account, find("homes", "id", text(entry.getAsJsonObject(), "homeId")),
						base));
			return new Answer(200, page(homes, "Homes", query).toString());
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
				entry.addProperty("date", now());
				account.getAsJsonArray(list).add(entry);
			}
			JsonObject answer = new JsonObject();
			answer.addProperty("statuscode", "200");
			answer.addProperty("TotalCount", account.getAsJsonArray(list).size());
			return new Answer(200, answer.toString());
		}
		if (method.equals("POST") && path.equals("/api/MultiPartImageUploader")) {
			String type = headers.getFirst("Content-Type");
			String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
			JsonArray files = new JsonArray();
			for (String part : new String(bytes, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
				int headerEnd = part.indexOf("\r\n\r\n");
				Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(part);
				Matcher file = Pattern.compile("; filename=\"([^\"]*)\"").matcher(part);
				if (headerEnd < 0 || !name.find())
					continue;
				JsonObject answer = new JsonObject();
				answer.addProperty("Name", name.group(1));
				answer.addProperty("FileName", file.find() ? file.group(1) : null);
				// the part's content ends with the line break before the next boundary
				answer.addProperty("Size", part.length() - headerEnd - 4 - 2);
				files.add(answer);
			}
			if (!account.has("uploads"))
				account.add("uploads", new JsonArray());
			account.getAsJsonArray("uploads").addAll(files);
			JsonObject answer = new JsonObject();
			answer.addProperty("statuscode", "200");
			answer.add("Files", files);
			return new Answer(200, answer.toString());
		}
		if (method.equals("GET") && path.equals("/api/geolocation")) {
			JsonArray places = new JsonArray();
			for (JsonElement element : data.getAsJsonArray("places")) {
				JsonObject place = element.getAsJsonObject();
				if (text(place, "name").toLowerCase().contains(
						query.getOrDefault("query", "").toLowerCase())) {
					JsonObject answer = new JsonObject();
					answer.add("Id", place.get("id"));
					answer.add("PlaceName", place.get("name"));
					answer.add("Latitude", place.get("latitude"));
					answer.add("Longitude", place.get("longitude"));
					places.add(answer);
				}
			}
			return new Answer(200, places.toString());
		}
		if (method.equals("GET") && path.equals("/api/SimpleSearch")) {
			JsonObject own = find("homes", "id", text(account, "homeId"));
			JsonArray homes = new JsonArray();
			for (JsonElement element : data.getAsJsonArray("homes")) {
				JsonObject home = element.getAsJsonObject();
				if (!home.get("placeId").getAsString().equals(query.get("theirLocationId"))
						|| account.get("id").equals(home.get("ownerId")))
					continue;
				JsonObject answer = home(account, home, base);
				JsonArray rows = new JsonArray();
				int same = 0;
				for (Map.Entry<String, JsonElement> feature : home.getAsJsonObject("features").entrySet()) {
					JsonElement yours = own.getAsJsonObject("features").get(feature.getKey());
					JsonObject row = new JsonObject();
					row.addProperty("MatchText", feature.getKey());
					row.addProperty("YourCheck", yours != null && yours.getAsBoolean());
					row.add("TheirCheck", feature.getValue());
					rows.add(row);
					if (feature.getValue().equals(yours))
						same++;
				}
				answer.addProperty("MatchPercent", rows.isEmpty() ? 0 : 100 * same / rows.size());
				answer.add("MatchRows", rows);
				homes.add(answer);
			}
			return new Answer(200, page(homes, "Homes", query).toString());
		}
		if (method.equals("GET") && path.equals("/api/PeopleWhoLikeYourHome"))
			return new Answer(200, page(likers(account), "People", query).toString());
		if (method.equals("POST") && path.equals("/api/Wall")) {
			JsonObject request = JsonParser.parseString(body).getAsJsonObject();
			JsonObject thread = null;
			for (JsonElement element : data.getAsJsonArray("wall"))
				if (text(element.getAsJsonObject(), "homeId").equals(text(request, "HomeId"))
						&& text(element.getAsJsonObject(), "threadId").equals(text(request, "ThreadId")))
					thread = element.getAsJsonObject();
			if (thread == null)
				return new Answer(404, message("No thread " + text(request, "ThreadId")));
			JsonArray posts = thread.getAsJsonArray("posts");
			JsonObject post = new JsonObject();
			post.addProperty("messageId", String.valueOf(posts.size() + 1));
			post.add("userId", account.get("id"));
			post.add("message", request.get("Message"));
			post.addProperty("date", now());
			posts.add(post);
			JsonArray shown = new JsonArray();
			for (JsonElement element : posts) {
				JsonObject each = element.getAsJsonObject();
				JsonObject author = find("accounts", "id", text(each, "userId"));
				JsonObject answer = new JsonObject();
				answer.add("MessageId", each.get("messageId"));
				answer.add("UserId", each.get("userId"));
				answer.add("UserName", author == null ? null : author.get("firstName"));
				answer.add("Message", each.get("message"));
				answer.add("Date", each.get("date"));
				shown.add(answer);
			}
			JsonObject answer = new JsonObject();
			answer.addProperty("statuscode", "200");
			answer.add("ThreadId", thread.get("threadId"));
			answer.add("Posts", shown);
			return new Answer(200, answer.toString());
		}
		if (method.equals("GET") && path.equals("/api/HomeDetails")) {
			JsonObject home = find("homes", "id", query.get("homeId"));
			return home == null ? new Answer(404, message("No home " + query.get("homeId")))
					: new Answer(200, home(account, home, base).toString());
		}
		return new Answer(404, message("No HTTP resource was found that matches " + path));
	}

	/** The time of a change, as the data file writes dates. */
	private static String now() {
		return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString();
	}

	/** Issues a new bearer token and refresh token for the account. */
	public JsonObject token(JsonObject account) {
		String token = UUID.randomUUID().toString();
		tokens.put(token, account);
		String refresh = UUID.randomUUID().toString();
		refreshTokens.put(refresh, account);
		JsonObject answer = new JsonObject();
		answer.addProperty("access_token", token);
		answer.addProperty("token_type", "bearer");
		answer.addProperty("refresh_token", refresh);
		answer.add("expires_in", data.get("tokenMinutes"));
		answer.addProperty("userName", account.get("email").getAsString());
		return answer;
	}

	private JsonObject summary(JsonObject account) {
		JsonObject answer = new JsonObject();
		answer.add("UserId", account.get("id"));
		answer.add("UserFirstName", account.get("firstName"));
		answer.add("HomeId", account.get("homeId"));
		answer.addProperty("PeopleWhoLikeYourHomeCount", likers(account).size());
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

	/** One page (query "page", from 1) of the items under the given name, with the totals. */
	private JsonObject page(JsonArray items, String name, Map<String, String> query) {
		int size = data.get("pageSize").getAsInt();
		int page = Integer.parseInt(query.getOrDefault("page", "1"));
		JsonArray shown = new JsonArray();
		for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++)
			shown.add(items.get(i));
		JsonObject answer = new JsonObject();
		answer.addProperty("TotalCount", items.size());
		answer.addProperty("TotalPages", Math.max(1, (items.size() + size - 1) / size));
		answer.add(name, shown);
		return answer;
	}

	/** The accounts whose liked list holds this account's home, with when they liked it. */
	private JsonArray likers(JsonObject account) {
		JsonArray people = new JsonArray();
		for (JsonElement element : data.getAsJsonArray("accounts"))
			for (JsonElement entry : element.getAsJsonObject().getAsJsonArray("liked"))
				if (text(entry.getAsJsonObject(), "homeId").equals(text(account, "homeId"))) {
					JsonObject person = new JsonObject();
					person.add("UserId", element.getAsJsonObject().get("id"));
					person.add("UserName", element.getAsJsonObject().get("firstName"));
					person.addProperty("ProfileImageUrl", "");
					person.addProperty("IsImageExternal", false);
					person.add("LikedDate", entry.getAsJsonObject().get("date"));
					people.add(person);
				}
		return people;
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
