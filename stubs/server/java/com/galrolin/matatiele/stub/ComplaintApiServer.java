/*
 * A stand-in for the municipality's complaint API, the server the app talks to through
 * network/Apis.java. It answers every endpoint there at the same path and method, reading the
 * same JSON bodies, query parameters and multipart parts, and always replies HTTP 200 with the
 * envelope {"status", "message", "resultData"}; a refusal is status false with a readable message.
 * Its state lives in memory, seeded from stubs/server/seed.json (or the file named by the system
 * property matatiele.seed). Mail is not sent: PINs and new passwords are printed on standard
 * output, and tests read the last one with lastMail(email). Uploaded files are kept in memory and
 * served back at /uploads/<name>; seeded gallery images are drawn as plain-colour PNGs there.
 *
 * Run it with `java ... com.galrolin.matatiele.stub.ComplaintApiServer [port]` (default 8085) and
 * point the app at it with -Dmatatiele.server=http://127.0.0.1:8085/
 */
package com.galrolin.matatiele.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Buffer;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Answers the app's complaint API calls from in-memory state built once from the seed JSON. Each
 * endpoint is a Route in the routes map, holding an HTTP method and a handler. handle serves kept
 * uploads directly and looks up the route. It checks the request method, builds a Call from the
 * query string, a JSON body or multipart parts, and runs the handler inside synchronized(this), so
 * the shared user, incident, like and upload-counter state changes one request at a time. A
 * Refused, or any other RuntimeException from reading or handling, becomes a status-false
 * envelope. Only an unknown endpoint or missing upload gets a 404.
 */
public final class ComplaintApiServer {

    /** The seed file, relative to the working directory, unless matatiele.seed names another. */
    public static final String SEED = "stubs/server/seed.json";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Random random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();

    // Drop-down lists, served as seeded: their members already carry the reply's field names.
    private final JsonArray villages, incidentVillages, departments, serviceTypes, incidentTypes, categories;
    private final List<Album> albums = new ArrayList<>();
    private final List<News> news = new ArrayList<>();
    /** Albums, images and news by id: add_likes names only the id. */
    private final Map<String, Likeable> likeables = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Incident> incidents = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    private final Map<String, String> mails = new ConcurrentHashMap<>();
    private int uploadCount;

    public static ComplaintApiServer start(int port) {
        try {
            ComplaintApiServer server = new ComplaintApiServer(readSeed(), port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ComplaintApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        String address = "http://127.0.0.1:" + server.getPort() + "/";
        System.out.println("Complaint API stand-in listening on " + address
                + " (run the app with -Dmatatiele.server=" + address + ")");
        Thread.currentThread().join();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The PIN or password last mailed to this address, or null if none was. */
    public String lastMail(String email) {
        return mails.get(email.trim().toLowerCase(Locale.ROOT));
    }

    private static JsonObject readSeed() throws IOException {
        Path path = Paths.get(System.getProperty("matatiele.seed", SEED));
        if (!Files.exists(path)) {
            throw new IOException("No seed at " + path.toAbsolutePath()
                    + ": run from the repository root or set -Dmatatiele.seed=<file>");
        }
        try (Reader reader = Files.newBufferedReader(path, UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private ComplaintApiServer(JsonObject seed, int port) throws IOException {
        villages = seed.getAsJsonArray("villages");
        incidentVillages = seed.getAsJsonArray("villages_for_incidents");
        departments = seed.getAsJsonArray("departments");
        serviceTypes = seed.getAsJsonArray("service_types");
        incidentTypes = seed.getAsJsonArray("incident_types");
        categories = seed.getAsJsonArray("incident_type_categories");
        for (JsonElement e : seed.getAsJsonArray("albums")) {
            JsonObject o = e.getAsJsonObject();
            Album album = likeable(new Album(), o.get("album_id").getAsString(), o.get("album_title"), o);
            for (JsonElement i : o.getAsJsonArray("images")) {
                JsonObject io = i.getAsJsonObject();
                Image image = likeable(new Image(), io.get("ID").getAsString(), io.get("image_caption"), io);
                image.file = io.get("image").getAsString();
                uploads.put(image.file, new Upload(image.file, "image/png", drawPng(io.get("color").getAsString())));
                album.images.add(image);
            }
            albums.add(album);
        }
        for (JsonElement e : seed.getAsJsonArray("news")) {
            JsonObject o = e.getAsJsonObject();
            News item = likeable(new News(), o.get("event_id").getAsString(), o.get("event_name"), o);
            item.description = o.get("event_description").getAsString();
            item.date = o.get("event_date").getAsString();
            for (JsonElement c : o.getAsJsonArray("comments")) {
                JsonObject co = c.getAsJsonObject();
                item.comments.add(new Comment(co.get("comment_date").getAsString(), co.get("content").getAsString(), null));
            }
            news.add(item);
        }

        post("user_signup", this::signup);
        post("verify_user_email_with_pin", this::verifyPin);
        post("resend_link", this::resendPin);
        post("user_login", this::login);
        post("forgot_pwd", this::forgotPassword);
        post("my_profile", c -> new Reply("Your profile.", userJson(user(c))));
        post("update_profile", this::updateProfile);
        post("my_profile_logout", this::logout);
        post("device_info", this::deviceInfo);
        post("add_likes", this::addLike);
        get("get_villages", c -> list(villages, "Villages"));
        get("get_villages_for_incidents", c -> list(incidentVillages, "Villages"));
        get("get_incidents_departments", c -> list(departments, "Departments"));
        get("get_incidents_service_type", c -> list(serviceTypes, "Service types"));
        get("get_incidents_types", c -> list(incidentTypes, "Incident types"));
        get("get_incidents_types_category", this::categories);
        get("get_photo_albums", this::albums);
        get("get_gallery_images", this::galleryImages);
        get("get_news", this::newsList);
        get("get_news_detail", this::newsDetail);
        get("get_news_comments", this::newsComments);
        post("add_news_comment", this::addNewsComment);
        get("get_incidents", this::incidentList);
        post("capture_incident", this::captureIncident);
        get("get_incident_detail", this::incidentDetail);
        post("add_incident_comment", this::addIncidentComment);

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    // ---- accounts ----

    private Reply signup(Call c) {
        String email = c.in("username");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Refused("Please enter a valid e-mail address.");
        if (c.in("password").isEmpty()) throw new Refused("Please choose a password.");
        if (byLogin(email) != null) throw new Refused("An account for " + email + " already exists. Please log in.");
        if (option(villages, c.in("village")) == null) throw new Refused("Please select your village.");
        User u = new User();
        u.id = String.valueOf(users.size() + 1);
        u.email = email;
        u.displayName = email.substring(0, email.indexOf('@'));
        u.password = c.in("password");
        u.contact = c.in("contact_number");
        u.village = c.in("village");
        users.put(u.id, u);
        mailPin(u);
        return new Reply("Your account was created. A PIN was sent to " + email + ".", userJson(u));
    }

    private Reply verifyPin(Call c) {
        User u = user(c);
        if (u.verified) return new Reply(u.email + " is already verified.", null);
        String pin = c.in("pin1") + c.in("pin2") + c.in("pin3") + c.in("pin4");
        if (!pin.equals(u.pin)) throw new Refused("That PIN is not correct. Please check the PIN sent to " + u.email + ".");
        u.verified = true;
        u.pin = null;
        return new Reply("Thank you, " + u.email + " is verified.", null);
    }

    private Reply resendPin(Call c) {
        User u = user(c);
        if (u.verified) throw new Refused(u.email + " is already verified. Please log in.");
        mailPin(u);
        return new Reply("A new PIN was sent to " + u.email + ".", null);
    }

    private Reply login(Call c) {
        User u = byLogin(c.in("username"));
        if (u == null) throw new Refused("No account was found for " + c.in("username") + ".");
        if (!u.password.equals(c.in("password"))) throw new Refused("The password is not correct.");
        return new Reply(u.verified ? "Welcome, " + u.displayName + "."
                : "Please verify your e-mail with the PIN sent to " + u.email + ".", userJson(u));
    }

    private Reply forgotPassword(Call c) {
        User u = byLogin(c.in("username"));
        if (u == null) throw new Refused("No account was found for " + c.in("username") + ".");
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 8; i++) password.append("abcdefghjkmnpqrstuvwxyz23456789".charAt(random.nextInt(31)));
        u.password = password.toString();
        mail(u.email, "Your new password is " + u.password, u.password);
        return new Reply("A new password was sent to " + u.email + ".", userJson(u));
    }

    private Reply updateProfile(Call c) {
        User u = user(c);
        boolean newPassword = !c.in("user_pass").isEmpty();
        if (newPassword && !u.password.equals(c.in("old_pass"))) throw new Refused("The old password is not correct.");
        if (!c.in("village").isEmpty() && option(villages, c.in("village")) == null) throw new Refused("Please select your village.");
        if (!c.in("first_name").isEmpty()) u.firstName = c.in("first_name");
        if (!c.in("last_name").isEmpty()) u.lastName = c.in("last_name");
        if (!c.in("contact_number").isEmpty()) u.contact = c.in("contact_number");
        if (!c.in("village").isEmpty()) u.village = c.in("village");
        if (newPassword) u.password = c.in("user_pass");
        return new Reply(newPassword ? "Your profile and password were updated." : "Your profile was updated.",
                obj("userid", u.id, "first_name", u.firstName, "last_name", u.lastName,
                        "contact_number", u.contact, "village", u.village, "old_pass", null, "user_pass", null));
    }

    private Reply logout(Call c) {
        User u = user(c);
        u.firebaseToken = null;
        return new Reply("You are logged out.", userJson(u));
    }

    private Reply deviceInfo(Call c) {
        User u = user(c);
        if (c.in("firebase_token").isEmpty()) throw new Refused("No device token was given.");
        u.firebaseToken = c.in("firebase_token");
        u.device = (c.in("device_type") + " " + c.in("os_version")).trim();
        return new Reply("The device was registered.", null);
    }

    private void mailPin(User u) {
        u.pin = String.format("%04d", random.nextInt(10000));
        mail(u.email, "Your PIN to verify your e-mail is " + u.pin, u.pin);
    }

    private void mail(String email, String text, String secret) {
        System.out.println("[mail to " + email + "] " + text);
        mails.put(email.toLowerCase(Locale.ROOT), secret);
    }

    private User byLogin(String name) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(name)) return u;
        for (User u : users.values()) if (u.displayName.equalsIgnoreCase(name)) return u;
        return null;
    }

    private User user(Call c) {
        User u = users.get(c.in("userid"));
        if (u == null) throw new Refused("Unknown user '" + c.in("userid") + "'. Please log in again.");
        return u;
    }

    private static JsonObject userJson(User u) {
        return obj("id", u.id, "user_email", u.email, "display_name", u.displayName, "first_name", u.firstName,
                "last_name", u.lastName, "contact_number", u.contact, "village", u.village, "verified", u.verified);
    }

    // ---- drop-downs, albums and news ----

    private static Reply list(JsonArray options, String what) {
        return new Reply(what + ": " + options.size() + ".", options);
    }

    private Reply categories(Call c) {
        if (c.in("relation").isEmpty()) throw new Refused("Please select an incident type first.");
        JsonArray matching = new JsonArray();
        for (JsonElement e : categories) {
            if (c.in("relation").equals(e.getAsJsonObject().get("relation").getAsString())) matching.add(e);
        }
        return list(matching, "Categories");
    }

    private Reply addLike(Call c) {
        user(c);
        Likeable item = likeables.get(c.in("id"));
        if (item == null) throw new Refused("There is no album, image or news item " + c.in("id") + ".");
        item.likes++;
        return new Reply("You liked \"" + item.title + "\".", null);
    }

    private Reply albums(Call c) {
        JsonArray list = new JsonArray();
        for (Album a : albums) {
            list.add(obj("album_id", Integer.parseInt(a.id), "album_title", a.title,
                    "album_image", a.images.isEmpty() ? "" : c.url(a.images.get(0).file), "likes", String.valueOf(a.likes)));
        }
        return new Reply("Albums: " + list.size() + ".", list);
    }

    private Reply galleryImages(Call c) {
        Album album = null;
        for (Album a : albums) if (a.id.equals(c.in("albumid"))) album = a;
        if (album == null) throw new Refused("There is no album " + c.in("albumid") + ".");
        JsonArray list = new JsonArray();
        for (Image i : album.images) {
            list.add(obj("ID", i.id, "image", c.url(i.file), "image_caption", i.title, "likes", String.valueOf(i.likes)));
        }
        return new Reply("Images in " + album.title + ": " + list.size() + ".", list);
    }

    private Reply newsList(Call c) {
        JsonArray list = new JsonArray();
        for (News n : news) {
            JsonObject o = newsJson(n);
            o.addProperty("comments", String.valueOf(n.comments.size()));
            list.add(o);
        }
        return new Reply("News items: " + list.size() + ".", list);
    }

    private Reply newsDetail(Call c) {
        News n = newsItem(c);
        JsonArray one = new JsonArray();
        one.add(newsJson(n));
        return new Reply(n.title, one);
    }

    private Reply newsComments(Call c) {
        News n = newsItem(c);
        JsonArray list = new JsonArray();
        for (Comment m : n.comments) list.add(obj("comment_date", m.date, "content", m.content, "attachment", c.url(m.file)));
        return new Reply("Comments: " + list.size() + ".", list);
    }

    private Reply addNewsComment(Call c) {
        News n = newsItem(c);
        if (c.in("comment").isEmpty()) throw new Refused("Please type your comment.");
        n.comments.add(new Comment(now(), c.in("comment"), keep(c.files.get("files"))));
        return new Reply("Your comment was added.", null);
    }

    private News newsItem(Call c) {
        for (News n : news) if (n.id.equals(c.in("newsid"))) return n;
        throw new Refused("There is no news item " + c.in("newsid") + ".");
    }

    private static JsonObject newsJson(News n) {
        return obj("event_id", n.id, "event_name", n.title, "event_description", n.description,
                "event_date", n.date, "likes", String.valueOf(n.likes));
    }

    // ---- incidents ----

    private Reply incidentList(Call c) {
        User u = user(c);
        JsonArray list = new JsonArray();
        for (Incident i : incidents.values()) {
            if (i.owner == u) {
                list.add(obj("id", i.id, "incident_title", i.title, "incident_description", i.description,
                        "incident_date", i.date, "incident_status", i.status, "assignee_name", i.assignee));
            }
        }
        return new Reply("Your incidents: " + list.size() + ".", list);
    }

    private Reply captureIncident(Call c) {
        User u = user(c);
        JsonObject type = option(incidentTypes, c.in("incident_type"));
        if (type == null) throw new Refused("Please select the incident type.");
        JsonObject category = option(categories, c.in("incident_type_cat"));
        if (category == null || !category.get("relation").equals(type.get("relation"))) {
            throw new Refused("Please select a category of " + type.get("option_name").getAsString() + ".");
        }
        if (c.in("incident_description").isEmpty()) throw new Refused("Please describe the incident.");
        JsonObject department = option(departments, c.in("incident_department"));
        Incident i = new Incident();
        i.id = String.valueOf(incidents.size() + 1);
        i.owner = u;
        i.title = type.get("option_name").getAsString();
        i.description = c.in("incident_description");
        i.department = department == null ? c.in("incident_department") : department.get("option_name").getAsString();
        i.form.putAll(c.in);
        i.date = now();
        // The report opens the thread, carrying the photo sent with it.
        i.chats.add(new Chat(u, i.date, i.description, keep(c.files.get("upload_file"))));
        incidents.put(i.id, i);
        return new Reply("Thank you. Your incident #" + i.id + " was captured.", obj("id", i.id));
    }

    private Reply incidentDetail(Call c) {
        Incident i = incident(c);
        JsonArray chats = new JsonArray();
        int own = 0; // the voices are counts: the reporter's messages and the agents' ones
        for (Chat m : i.chats) {
            if (m.replier == i.owner) own++;
            chats.add(obj("replier_id", m.replier.id, "replier_name", m.replier.displayName, "replier_email", m.replier.email,
                    "replierp_date", m.date, "attachment", c.url(m.file), "chat_content", m.content));
        }
        JsonObject details = obj("id", i.id, "incident_title", i.title, "incident_description", i.description,
                "incident_date", i.date, "incident_department", i.department, "ratepayer_voice", String.valueOf(own),
                "agent_voice", String.valueOf(i.chats.size() - own));
        return new Reply("Incident #" + i.id + " is " + i.status + ".", obj("incident_details", details, "incident_chats", chats));
    }

    private Reply addIncidentComment(Call c) {
        Incident i = incident(c);
        if (c.in("comment").isEmpty()) throw new Refused("Please type your comment.");
        // The request names no user: the app's thread belongs to the one who reported the incident.
        i.chats.add(new Chat(i.owner, now(), c.in("comment"), keep(c.files.get("files"))));
        if (c.in("closed").equals("1")) i.status = "Closed";
        return new Reply("Your comment was added" + (i.status.equals("Closed") ? "; incident #" + i.id + " is closed." : "."), null);
    }

    private Incident incident(Call c) {
        Incident i = incidents.get(c.in("incidentid"));
        if (i == null) throw new Refused("There is no incident #" + c.in("incidentid") + ".");
        return i;
    }

    // ---- helpers ----

    private static JsonObject option(JsonArray options, String key) {
        for (JsonElement e : options) {
            if (e.getAsJsonObject().get("option_key").getAsString().equals(key)) return e.getAsJsonObject();
        }
        return null;
    }

    private <T extends Likeable> T likeable(T item, String id, JsonElement title, JsonObject seed) {
        if (likeables.put(id, item) != null) throw new IllegalStateException("Seed id " + id + " is used twice");
        item.id = id;
        item.title = title.getAsString();
        item.likes = seed.get("likes").getAsInt();
        return item;
    }

    /** Keeps an uploaded file under a new name and returns that name (null stays null). */
    private String keep(Upload upload) {
        if (upload == null) return null;
        String name = ++uploadCount + "-" + upload.name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, upload);
        return name;
    }

    private static String now() {
        return LocalDateTime.now().format(DATE);
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        return o;
    }

    private static byte[] drawPng(String colour) throws IOException {
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(colour));
        g.fillRect(0, 0, 320, 240);
        g.setColor(Color.decode(colour).brighter());
        g.fillOval(200, 30, 80, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- HTTP ----

    private void get(String path, Handler handler) {
        routes.put(path, new Route("GET", handler));
    }

    private void post(String path, Handler handler) {
        routes.put(path, new Route("POST", handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.startsWith("uploads/")) {
                Upload upload = uploads.get(path.substring("uploads/".length()));
                if (upload == null) {
                    send(exchange, 404, "text/plain", ("No file " + path).getBytes(UTF_8));
                } else {
                    send(exchange, 200, upload.type, upload.bytes);
                }
                return;
            }
            Route route = routes.get(path);
            JsonObject reply;
            if (route == null) {
                send(exchange, 404, "application/json", envelope(false, "There is no endpoint " + path + ".", null));
                return;
            } else if (!route.method.equals(exchange.getRequestMethod())) {
                reply = envelope(false, path + " is called with " + route.method + ".", null);
            } else {
                try {
                    Call call = read(exchange);
                    Reply r;
                    synchronized (this) {
                        r = route.handler.handle(call);
                    }
                    reply = envelope(true, r.message, r.payload);
                } catch (Refused e) {
                    reply = envelope(false, e.getMessage(), null);
                } catch (RuntimeException e) {
                    reply = envelope(false, "The request could not be read: " + e, null);
                }
            }
            System.out.println(exchange.getRequestMethod() + " /" + path + " -> " + reply.get("status") + " " + reply.get("message"));
            send(exchange, 200, "application/json", reply);
        } finally {
            exchange.close();
        }
    }

    private Call read(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        Call c = new Call("http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/");
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                c.in.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        MediaType mediaType = type == null ? null : MediaType.parse(type);
        if (mediaType != null && mediaType.type().equals("multipart")) {
            try (MultipartReader reader = new MultipartReader(new Buffer().write(body), mediaType.parameter("boundary"))) {
                for (MultipartReader.Part part = reader.nextPart(); part != null; part = reader.nextPart()) {
                    String disposition = part.headers().get("Content-Disposition");
                    String name = param(disposition, "name"), fileName = param(disposition, "filename");
                    byte[] data = part.body().readByteArray();
                    part.close();
                    if (fileName == null) {
                        c.in.put(name, new String(data, UTF_8));
                    } else {
                        String guessed = URLConnection.guessContentTypeFromName(fileName);
                        c.files.put(name, new Upload(fileName, guessed != null ? guessed : "application/octet-stream", data));
                    }
                }
            }
        } else if (body.length > 0) {
            JsonElement json = JsonParser.parseString(new String(body, UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) c.in.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        return c;
    }

    private static String param(String header, String key) {
        Matcher m = Pattern.compile("(?:^|;)\\s*" + key + "=\"([^\"]*)\"").matcher(header == null ? "" : header);
        return m.find() ? m.group(1) : null;
    }

    private static JsonObject envelope(boolean status, String message, JsonElement payload) {
        return obj("status", status, "message", message, "resultData", payload);
    }

    private static void send(HttpExchange exchange, int code, String type, JsonObject json) throws IOException {
        send(exchange, code, type, GSON.toJson(json).getBytes(UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type.startsWith("application/json") ? type + "; charset=utf-8" : type);
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    // ---- state and plumbing types ----

    private interface Handler {
        Reply handle(Call call);
    }

    private record Route(String method, Handler handler) {
    }

    private record Reply(String message, JsonElement payload) {
    }

    private record Upload(String name, String type, byte[] bytes) {
    }

    private static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    /** One request: query parameters, JSON members and multipart text parts by name; file parts by name. */
    private static final class Call {
        final String base;
        final Map<String, String> in = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();

        Call(String base) {
            this.base = base;
        }

        String in(String name) {
            String value = in.get(name);
            return value == null ? "" : value.trim();
        }

        /** The address the app loads a kept file from; "" when there is none. */
        String url(String file) {
            return file == null ? "" : base + "uploads/" + file;
        }
    }

    private static final class User {
        String id, email, displayName, password, contact, village, pin, firebaseToken, device;
        String firstName = "", lastName = "";
        boolean verified;
    }

    private abstract static class Likeable {
        String id, title;
        int likes;
    }

    private static final class Album extends Likeable {
        final List<Image> images = new ArrayList<>();
    }

    private static final class Image extends Likeable {
        String file;
    }

    private static final class News extends Likeable {
        String description, date;
        final List<Comment> comments = new ArrayList<>();
    }

    private record Comment(String date, String content, String file) {
    }

    private static final class Incident {
        String id, title, description, department, date, status = "New", assignee = "";
        User owner;
        final Map<String, String> form = new HashMap<>();
        final List<Chat> chats = new ArrayList<>();
    }

    private record Chat(User replier, String date, String content, String file) {
    }
}
