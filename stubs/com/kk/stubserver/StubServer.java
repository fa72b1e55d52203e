/*
 * Every request passes through handle. Paths under res/, page/ and files/ are answered directly.
 * Anything else becomes a StubRequest and is answered by the switch in answer while the server's
 * lock is held, so the in-memory maps and the parsed data tree only change under that lock. A call
 * that needs the user throws Challenge (from me or login), which handle turns into a 401 with a
 * fresh nonce kept in challenges; checkDigest then accepts one answer per nonce. Every id handed
 * to users, topics, comments, orders, files and bookings comes from the single counter serial.
 */
package com.kk.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.ToDoubleFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's own server, the "kas" API that com.kk.user.core.api.UserApi calls (its
 * real hosts can't be had). A plain HTTP server on loopback (the JDK's com.sun.net.httpserver); the
 * app reaches it through the system property kk.api.url set to {@link #baseUrl()}.
 * <p>
 * Sign-in is HTTP digest as com.kk.network.DigestAuthenticator answers it: a call that needs the
 * user and carries no session cookie gets 401 with a WWW-Authenticate challenge, and the app
 * retries with Authorization: user="phone",response="Base64(MD5(challenge + phone +
 * Base64(MD5(password))))" and then gets the session cookie KKSID, which com.kk.network.CookieStore
 * sends from then on. ulogin always asks for the challenge; a wrong password or unknown phone gets
 * {"login":false} (the app shows 登录失败). ulogout ends the session.
 * <p>
 * It keeps in memory what the app sends: registered users (smscode issues a 4-digit code that
 * uregister, ufgtpsd and the phone binding accept), sessions, feedback, profiles, weights, diet
 * records, topics with comments and likes, bookings and joined online courses, orders with the
 * coupons and coins they spend, and exchanged gifts, and answers later calls from them. An order
 * is paid only when a test calls {@link #setPaid}, as no pay stand-in pays. What it can only list
 * comes from stubs/server-data.json (system property kk.stub.data overrides the path).
 * Paths it doesn't know get an empty success answer; res/NAME serves a small picture, files/ID an
 * uploaded file and page/NAME a blank web page. With -Dkk.stub.log=true it prints each request.
 */
public class StubServer {
    private static final String COOKIE = "KKSID";
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private static final Pattern AUTH = Pattern.compile("user=\"([^\"]*)\",\\s*response=\"([^\"]*)\"");
    /**
     * A phone is 1 followed by exactly ten digits, as smscode and uregister check it.
     */
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    private final HttpServer http;
    private final ExecutorService executor;
    private JSONObject data;
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, JSONObject> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /**
     * Nonces in the order they were issued. handle keeps only the newest 100, and checkDigest
     * removes a nonce once it is answered, so each challenge signs in at most once.
     */
    private final Set<String> challenges = new LinkedHashSet<>();
    private final List<JSONObject> topics = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JSONObject> orders = new HashMap<>();
    private final Random random = new SecureRandom();
    /**
     * reset sets this to 1000 before seeding, so the first seeded user gets 1001 (uuid U1001,
     * user_code 1001) and the next generated id is 1002.
     */
    private int serial = 1000;

    private static class Challenge extends RuntimeException {
    }

    private StubServer() throws IOException {
        // Port 0 lets the system pick a free port. reset needs the port already bound, because
        // baseUrl reads it to fill {base} in the data.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        reset();
        // Daemon threads, so a server that is never stopped does not keep the JVM running.
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /**
     * Forgets what the app sent and starts again from the data file, as a server set up anew: the
     * tests' host calls it for each new application, so that no test sees what another left.
     */
    public synchronized void reset() {
        try {
            // Every {base} in the data file becomes this server's URL, so seeded links lead back
            // to res/ and page/ here.
            data = JSON.parseObject(readData().replace("{base}", baseUrl()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Map<?, ?> map : Arrays.asList(users, sessions, smsCodes, files, orders)) {
            map.clear();
        }
        challenges.clear();
        topics.clear();
        serial = 1000;
        for (Object o : data.getJSONArray("classes")) {
            // in_days makes each class date relative: 2 gives today plus two days, so seeded
            // classes stay ahead whatever day the tests run.
            long day = 24 * 3600 * 1000L * ((JSONObject) o).getLongValue("in_days");
            JSONObject c = (JSONObject) o;
            c.put("reserve_date", format("yyyy-MM-dd", System.currentTimeMillis() + day));
            c.put("reserve_time", c.getString("start") + "-" + c.getString("end"));
        }
        // Both lists become registered accounts. newUser stores their passwords as MD5 hex, so
        // they sign in as any registered account does.
        JSONArray seeds = new JSONArray();
        seeds.addAll(data.getJSONArray("users"));
        seeds.addAll(list(data, "settings_users"));
        for (Object o : seeds) {
            JSONObject seed = (JSONObject) o;
            JSONObject user = newUser(seed.getString("tele"), seed.getString("psd"));
            user.getJSONObject("profile").putAll(seed.getJSONObject("profile"));
            if (seed.containsKey("private_course")) {
                user.put("private_course", seed.get("private_course"));
            }
            for (String key : new String[]{"subjects", "courses", "weights", "reports"}) {
                user.getJSONArray(key).addAll(list(seed, key));
            }
            for (Object p : list(seed, "personal")) {
                JSONObject booking = (JSONObject) p;
                booking.put("date", format("yyyy-MM-dd", System.currentTimeMillis() + 24 * 3600 * 1000L * booking.getLongValue("in_days")));
                user.getJSONArray("personal").add(booking);
            }
            for (Object classesId : list(seed, "bookings")) {
                // Seeded bookings go through book, so each is checked against capacity and what is
                // already booked, and they are held on the card S1.
                book(user, String.valueOf(classesId), "S1");
            }
        }
        for (Object o : list(data, "topic_reminds")) {
            // Each remind's "to" must be the phone of a seeded user, which the loop above has just
            // registered.
            users.get(((JSONObject) o).getString("to")).getJSONArray("reminds").add(o);
        }
        for (Object o : data.getJSONArray("topics")) {
            JSONObject topic = (JSONObject) o;
            // Likes and comments start empty even if the data file gives some, since they are
            // built only from what the app sends.
            topic.put("likes", new JSONArray());
            topic.put("comments", new JSONArray());
            topics.add(topic);
        }
    }

    /** Starts the server on a free loopback port. */
    public static StubServer start() {
        try {
            return new StubServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/kas/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code sent to this phone, as its owner would read it; null if none. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private static String readData() throws IOException {
        File file = new File(System.getProperty("kk.stub.data", "stubs/server-data.json"));
        if (file.exists()) {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        InputStream in = StubServer.class.getResourceAsStream("/server-data.json");
        if (in == null) {
            throw new FileNotFoundException(file.getAbsolutePath());
        }
        return new String(StubRequest.readAll(in), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        // /kas/ulogin becomes ulogin; any other path loses only its leading slash, so /res/a.png
        // reaches the picture too.
        path = path.startsWith("/kas/") ? path.substring(5) : path.substring(1);
        if (Boolean.getBoolean("kk.stub.log")) {
            System.out.println("[StubServer] " + ex.getRequestMethod() + " " + ex.getRequestURI());
        }
        try {
            if (path.startsWith("res/")) {
                ex.getResponseHeaders().set("ETag", "\"" + md5(PNG) + "\"");
                send(ex, 200, "image/png", PNG);
            } else if (path.startsWith("page/")) {
                send(ex, 200, "text/html;charset=UTF-8", "<html><body></body></html>".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("files/")) {
                byte[] file;
                synchronized (this) {
                    file = files.get(path.substring(6));
                }
                send(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
            } else {
                StubRequest req = new StubRequest(ex, path);
                Object answer;
                // The StubRequest is parsed outside the lock, since reading the body may block;
                // only the answer runs under it.
                synchronized (this) {
                    answer = answer(req);
                }
                // A null answer is sent as {}. DisableCircularReferenceDetect writes an object
                // that appears twice in one answer in full both times, instead of writing the
                // second as a $ref reference.
                send(ex, 200, "application/json;charset=UTF-8",
                        JSON.toJSONString(answer == null ? new JSONObject() : answer, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Challenge c) {
            // A new random nonce for each 401. The app's answer must be built on this exact header
            // text, since checkDigest hashes the whole string.
            String challenge = "Digest realm=\"kas\", nonce=\"" + Long.toHexString(random.nextLong()) + "\"";
            synchronized (this) {
                challenges.add(challenge);
                if (challenges.size() > 100) {
                    challenges.remove(challenges.iterator().next());
                }
            }
            ex.getResponseHeaders().set("WWW-Authenticate", challenge);
            send(ex, 401, "text/plain", new byte[0]);
        } catch (RuntimeException e) {
            e.printStackTrace();
            // Any other failure, such as a ClassCastException from a value of the wrong type in
            // the data, becomes 500 with the exception text as the body.
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // Length -1 tells HttpExchange there is no body; 0 would announce a chunked body.
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(StubRequest req) {
        switch (req.path) {
            // account
            case "ulogin":
                return login(req);
            case "ulogout":
                // A missing cookie becomes the key "null", which no hex token equals, so logging
                // out without a session still answers success.
                sessions.remove(String.valueOf(req.cookie(COOKIE)));
                return submit(true, null);
            case "smscode":
                return smsCode(req);
            case "uregister":
                return register(req);
            case "ufgtpsd":
                return forgetPassword(req);
            case "uchangepsd": {
                JSONObject user = me(req);
                // psd holds the MD5 hex that newUser stored, so expsd matches only when sent in
                // that form; newpsd is kept exactly as sent.
                if (!req.get("expsd", "").equals(user.getString("psd"))) {
                    return submit(false, "原密码错误");
                }
                user.put("psd", req.get("newpsd", ""));
                return submit(true, null);
            }
            case "uprofile":
                return profile(me(req));
            case "updateprofiles": {
                JSONObject profile = profile(me(req));
                for (Object o : JSON.parseArray(req.get("profiles", "[]"))) {
                    setProfile(profile, ((JSONObject) o).getString("key"), ((JSONObject) o).getString("value"));
                }
                return submit(true, null);
            }
            case "updateprofile":
                setProfile(profile(me(req)), req.get("key"), req.get("value"));
                return submit(true, null);
            case "updateweighttarget": {
                JSONObject user = me(req);
                for (String key : new String[]{"birthday", "height", "weight", "pulse", "target_weight"}) {
                    // Only the fields present are changed. A weight that is sent is also added to
                    // the weight history for today.
                    if (req.get(key) != null) {
                        setProfile(profile(user), key, req.get(key));
                    }
                }
                if (req.get("weight") != null) {
                    addWeight(user, req.get("weight"));
                }
                return submit(true, null);
            }
            case "uavatar": {
                JSONObject profile = profile(me(req));
                String url = store(req.files.get("avatar"));
                profile.put("headimgurl", url);
                profile.put("avatarthumb", url);
                return o("submit", url != null, "headimgurl", url, "headimgurl_thumb", url);
            }
            case "hastelebind": {
                String tele = profile(me(req)).getString("tele");
                return o("has_tele_bind", tele != null, "tele", tele);
            }
            case "upchannelid":
                me(req).put("channelid", req.get("channelid"));
                return submit(true, null);
            // start and home
            case "appresource": {
                JSONObject res = data.getJSONObject("appresource");
                // The resource block goes out only when the app's version is older; otherwise the
                // answer is {version: 0}.
                return req.num("version", 0) < res.getIntValue("version") ? res : o("version", 0);
            }
            case "adresource":
                return o("code", 0, "msg", "", "res", data.get("splash"));
            case "appcheck21": {
                JSONObject update = data.getJSONObject("update");
                // The update block goes out only for an older build; otherwise build is -1.
                return req.num("build", 0) < update.getIntValue("build") ? update : o("build", -1);
            }
            case "appindexv7":
            case "appindexv10":
                return index(optMe(req));
            case "notices/lastestpopup": {
                long last = req.num("lastId", 0);
                JSONObject latest = null;
                for (Object o : data.getJSONArray("notices")) {
                    JSONObject notice = (JSONObject) o;
                    // The kept notice is the last popup in list order whose id is above lastId:
                    // with lastId 3 and popup ids 5 then 4 listed, it is 4.
                    if (notice.getIntValue("popup") == 1 && notice.getLongValue("id") > last) {
                        latest = notice;
                    }
                }
                JSONObject user = sessions.get(String.valueOf(req.cookie(COOKIE)));
                JSONObject report = null;
                // Keeps the last report that has no comment. It is shown only when there is no
                // popup notice, and without a session there is none.
                for (Object o : user == null ? new JSONArray() : user.getJSONArray("reports")) {
                    report = ((JSONObject) o).containsKey("comment") ? report : (JSONObject) o;
                }
                return o("notice", latest, "report", latest == null ? report : null);
            }
            case "notices/list":
                return o("notices", data.get("notices"));
            case "notices/one":
                return o("notice", find(data.getJSONArray("notices"), "id", req.get("id")));
            case "userindexremindsv2": {
                JSONObject user = me(req);
                return o("topics_reminds_size", after(user.getJSONArray("reminds"), "create_time", req.num("timestamp", 0)).size(),
                        "message_size", after(data.getJSONArray("messages"), "id", req.num("message_id", 0)).size());
            }
            case "userinboxv2":
                me(req);
                return o("messages", data.get("messages"));
            // discovery
            case "discoveryindexv4": {
                JSONObject user = optMe(req);
                JSONArray gyms = new JSONArray();
                for (Object o : data.getJSONArray("gyms")) {
                    JSONObject gym = (JSONObject) o;
                    // Only gyms where the user has a class booking are listed; without a session
                    // the list is empty.
                    if (user != null && bookedGyms(user).contains(gym.getString("id"))) {
                        gyms.add(o("gym_id", gym.getString("id"), "gym_name", gym.get("name"),
                                "coach_name", gym.get("coach_name"), "coach_avatar", gym.get("coach_avatar")));
                    }
                }
                return o("title_pics", data.getJSONObject("discovery").get("title_pics"), "gyms", gyms);
            }
            case "topiclistv4":
            case "essencetopiclist":
            case "topicuserindexv3":
                return topicList(req, optMe(req));
            case "topicdetailv2": {
                JSONObject topic = topic(req.get("topic_uuid"));
                return o("topic", topic == null ? null : topicOut(topic, optMe(req)));
            }
            case "topicindexprofile": {
                JSONObject owner = userByUuid(req.get("userUUID"));
                JSONObject profile = owner == null ? new JSONObject() : profile(owner);
                return o("points", profile.get("points"), "avatarthumb", profile.get("avatarthumb"), "name", profile.get("name"),
                        "sex", profile.get("sex"), "province", profile.get("province"), "city", profile.get("city"));
            }
            case "fileupload":
                return fileUpload(req);
            case "topicpublishv3":
                return publish(req, me(req));
            case "topiccommentv2":
                return comment(req, me(req));
            case "topiccommentdeletev2":
                return deleteComment(req, me(req));
            case "topicdeletev2": {
                String uuid = uuid(me(req));
                JSONObject topic = topic(req.get("topicUUID"));
                // Only the topic's author can delete it. Removing it from topics also drops its
                // likes and comments.
                return submit(topic != null && uuid.equals(topic.getString("user_uuid")) && topics.remove(topic), null);
            }
            case "topiclikev2":
                return like(req, me(req));
            case "topiccomplaintv2":
                me(req);
                return submit(true, "举报成功");
            case "usertopicremindsv2": { // the reminds since the last one the app saw
                long seen = req.num("timestamp", 0), latest = seen;
                JSONArray reminds = new JSONArray();
                for (Object o : me(req).getJSONArray("reminds")) {
                    if (((JSONObject) o).getLongValue("create_time") > seen) {
                        reminds.add(o);
                        latest = Math.max(latest, ((JSONObject) o).getLongValue("create_time"));
                    }
                }
                // The newest create_time seen goes back to the app as the next timestamp to send.
                return o("reminds", reminds, "timestamp", latest);
            }
            case "articlelist": {
                JSONArray all = new JSONArray(), hot = new JSONArray();
                for (Object o : data.getJSONArray("articles")) {
                    // A clone, so the counts added here never reach the data tree; the comments
                    // and likes lists are still shared with it.
                    JSONObject article = (JSONObject) ((JSONObject) o).clone();
                    if (article.getString("article_type").equals(req.get("article_type", "1"))) {
                        article.put("comment_count", list(article, "comments").size());
                        article.put("like_count", list(article, "likes").size());
                        all.add(article);
                        if (article.getBooleanValue("hot")) {
                            hot.add(article);
                        }
                    }
                }
                // Paged after article_id (see page), 12 at a time by default; hot_articles is not
                // paged.
                return o("all_articles", page(all, "id", req.get("article_id"), req.num("length", 12)), "hot_articles", hot);
            }
            case "articledetail":
                return o("article", find(data.getJSONArray("articles"), "id", req.get("article_id")));
            // weights
            case "userweightinfo":
                return weightInfo(me(req));
            case "queryuserdailycoachweights":
                return o("description", "体重变化", "weights", me(req).get("weights"));
            // diet
            case "foodml/common":
                // Only page 1 has foods; later pages are empty.
                return o("foods", req.num("p", 1) > 1 ? new JSONArray() : data.get("foods"));
            case "foodml/search":
                return foodSearch(req, optMe(req));
            case "foodml/info":
                return foodInfo(req.get("id"));
            case "foodml/qword":
                return o("qword", me(req).get("qwords"));
            case "foodml/delqw":
                me(req).getJSONArray("qwords").clear();
                return o("ok", true);
            case "meal/scheme":
                return dietPlans(optMe(req));
            case "meal/onescheme": {
                JSONObject user = optMe(req);
                JSONObject scheme = find(data.getJSONArray("meal_schemes"), "id", req.get("id"));
                // is_user_scheme and is_set_scheme are both 1 only for the plan the signed-in user
                // chose.
                boolean own = user != null && scheme != null && scheme.getString("id").equals(user.getString("scheme"));
                return o("meal_scheme", scheme, "is_user_scheme", own ? 1 : 0, "is_set_scheme", own ? 1 : 0, "dayno", own ? dayNo(user, today()) : 0);
            }
            case "meal/mealday": {
                JSONObject scheme = find(data.getJSONArray("meal_schemes"), "id", req.get("id"));
                return o("dayno", req.get("dayno", "1"), "meal_day_detail", menu(scheme, (int) req.num("dayno", 1)));
            }
            case "usrmeal/setscheme": {
                JSONObject user = me(req);
                user.put("scheme", req.get("id"));
                user.put("scheme_day", today());
                return o("submit", true, "scheme_id", req.get("id"));
            }
            case "usrmeal/addjour":
                return addMeal(req, me(req));
            case "usrmeal/jour":
                return myDiet(req, me(req));
            case "usrmeal/cal":
                return dietCalendar(req, me(req));
            // store
            case "courseindexv1":
                return data.get("coursebuy");
            case "subjectadv2":
                return data.get("courseadv");
            case "waresalefoodindex":
                return data.get("foodwares");
            case "waresalesportindex":
                return data.get("sportwares");
            case "giftindex":
                return data.get("gifts");
            case "giftdetail": {
                JSONObject gifts = data.getJSONObject("gifts");
                JSONObject gift = find(gifts.getJSONArray("normal_gifts"), "id", req.get("gift_id"));
                return gift != null ? gift : find(gifts.getJSONArray("precious_gifts"), "id", req.get("gift_id"));
            }
            case "duibaautologin":
                me(req);
                return o("url", data.get("duiba"));
            // courses and bookings
            case "onlinecourselistv2":
                return o("course", library(req, courses(optMe(req), null)));
            case "standardrecommendcoursesv2":
                return o("recommend_courses", library(req, courses(optMe(req), null)), "catalogs", catalogs());
            case "standardusercourses": {
                JSONObject user = me(req);
                return o("courses", courses(user, user.getJSONArray("courses")));
            }
            case "orderonlinecourse": {
                JSONArray joined = me(req).getJSONArray("courses");
                if (!joined.contains(req.get("course_code"))) {
                    joined.add(req.get("course_code"));
                }
                return submit(true, null);
            }
            case "orderonlinecoursedismiss":
                // submit is true only when the code was in the user's list.
                return submit(me(req).getJSONArray("courses").remove(req.get("course_code")), null);
            case "gymlist":
                return o("gyms", data.get("gyms"), "city_list", cities(), "gym_text", "");
            case "usersubjectlistv2": {
                JSONArray subjects = new JSONArray();
                for (Object id : me(req).getJSONArray("subjects")) {
                    subjects.add(find(data.getJSONArray("subjects"), "user_subject_uuid", String.valueOf(id)));
                }
                return o("subjects", subjects, "ele_agreement_info", data.getJSONObject("me").get("ele_agreement_info"));
            }
            case "openclasscitylist": {
                JSONArray datas = new JSONArray();
                for (Object city : cities()) {
                    datas.add(o("city", city, "gyms", gyms(String.valueOf(city))));
                }
                return o("city_list", cities(), "datas", datas);
            }
            case "gymListNew":
                return o("cityList", cities(), "gymList", gyms(req.get("city", "北京")), "dateVoList", week());
            case "classesList":
                return o("dateVoList", week(), "classVoMap", classesByDate(req.get("gym_id"), optMe(req)));
            case "queryclassesquota": {
                me(req);
                JSONObject c = find(data.getJSONArray("classes"), "classes_id", req.get("classes_id"));
                return c == null ? o("need_pay", false) : o("gym_name", find(data.getJSONArray("gyms"), "id", c.getString("gym_id")).get("name"),
                        "classes_time", c.getString("reserve_date") + " " + c.getString("reserve_time"), "reserv_tip", "请提前10分钟到店签到",
                        "need_pay", false, "need_pay_new", c.getIntValue("price_cent") > 0, "show_msg_new", "本节课需另付¥" + f2(c.getIntValue("price_cent")),
                        "text", c.get("name"));
            }
            case "queryreservedclassesv2":
                return bookable(req, me(req));
            case "reserveclasses":
                return book(me(req), req.get("classes_id"), req.get("user_subject_uuid"));
            case "reservecancleclasses": {
                JSONArray bookings = me(req).getJSONArray("bookings");
                JSONObject booking = find(bookings, "user_classes_id", req.get("user_classes_id"));
                return submit(booking != null && bookings.remove(booking), null);
            }
            case "userclassesschedulev4":
                return timeTable(req, me(req));
            case "userofflinesubjectclasseslistv4":
                return bookingHistory(me(req), req.get("user_subject_uuid"));
            // me: account, orders, codes, courses and reports
            case "usercoinsqueryv3": {
                JSONObject user = me(req);
                JSONObject me = data.getJSONObject("me");
                return o("account", new Object[]{
                        o("tab", "K币", "title", "我的K币", "count", String.valueOf(profile(user).getIntValue("points")),
                                "description_title", "K币说明", "description_text", me.getJSONObject("account_rules").get("coins")),
                        o("tab", "奖励金", "title", "奖励金(元)", "count", f2(balance(user)),
                                "description_title", "奖励金说明", "description_text", me.getJSONObject("account_rules").get("reward"))},
                        "order", new Object[]{me.get("account_order")});
            }
            case "rewardindex": {
                JSONObject user = me(req);
                JSONObject invite = (JSONObject) data.getJSONObject("me").getJSONObject("invite").clone();
                invite.put("reward_money", balance(user));
                invite.put("reward", f2(balance(user)));
                invite.put("reward_points", "已获得奖励金" + f2(balance(user)) + "元");
                return invite;
            }
            case "rewardquery": {
                JSONObject user = me(req);
                JSONArray page = new JSONArray();
                // Records are returned from the one after reward_id, or from the first without it,
                // at most length (15 by default).
                boolean started = req.get("reward_id") == null;
                for (Object o : mine(user, "rewards")) {
                    JSONObject r = (JSONObject) o;
                    if (started && page.size() < req.num("length", 15)) {
                        page.add(r);
                    }
                    started = started || r.getString("id").equals(req.get("reward_id"));
                }
                return o("reward", page, "reward_money", balance(user));
            }
            case "rewardbanklist":
                me(req);
                return o("banks", data.getJSONObject("me").get("banks"));
            case "extrareward":
                return withdraw(req, me(req));
            case "getmycouponlist": {
                JSONObject user = me(req);
                JSONArray coupons = new JSONArray();
                coupons.addAll(mine(user, "coupons"));
                coupons.addAll(store().getJSONArray("coupons"));
                // Store-wide coupons are shown to every user until one of the user's paid orders
                // spends them; setPaid adds spent coupons to used_coupons.
                coupons.removeIf(c -> list(user, "used_coupons").contains(((JSONObject) c).getString("user_coupon_uuid")));
                return o("mycouponlist", coupons);
            }
            case "orderlistv5":
                // The user's orders list holds only paid orders, which setPaid puts first.
                return o("orders", page(mine(me(req), "orders"), "order_id", req.get("order_id"), req.num("length", 15)));
            case "privatecardtradelist":
                me(req);
                return o("code", 0, "msg", "", "res", page(data.getJSONObject("me").getJSONArray("card_trades"), "order_id", req.get("trade_log_id"), req.num("length", 10)));
            case "usersubjectcodelist": {
                JSONObject user = me(req);
                JSONArray codes = new JSONArray();
                for (Object o : data.getJSONObject("me").getJSONArray("codes")) {
                    JSONObject c = (JSONObject) o;
                    if (user.getString("tele").equals(c.getString("owner"))) {
                        codes.add(o("code_id", c.get("code_id"), "subject_code", c.get("subject_code"), "hasused", c.get("used_by") != null,
                                "has_expired", false, "is_open", false, "expire_time", c.getJSONObject("subject").get("expire_date"),
                                "details", new Object[]{o("title", "课程：", "text", c.getJSONObject("subject").get("name")),
                                        o("title", "次数：", "text", c.getJSONObject("subject").getString("classes_times") + "次")}));
                    }
                }
                return o("subject_codes", codes, "subjects", new JSONArray(), "message_hint", data.getJSONObject("me").get("code_hint"));
            }
            case "checksubjectcodev2": {
                me(req);
                JSONObject c = find(data.getJSONObject("me").getJSONArray("codes"), "subject_code", req.get("subject_code"));
                if (c == null || c.get("used_by") != null) {
                    return o("submit", false, "info1", c == null ? "兑换码不存在" : "兑换码已使用");
                }
                return o("submit", true, "info1", c.getJSONObject("subject").get("name"), "info2", c.getJSONObject("subject").getString("classes_times") + "次",
                        "info3", "有效期至" + c.getJSONObject("subject").get("expire_date"));
            }
            case "consumesubjectcodev3":
                return useCode(req, me(req));
            case "usersubjectcodehistoryv2": {
                JSONObject user = me(req);
                JSONArray used = new JSONArray();
                for (Object o : data.getJSONObject("me").getJSONArray("codes")) {
                    JSONObject c = (JSONObject) o;
                    if (user.getString("tele").equals(c.getString("used_by"))) {
                        JSONObject subject = c.getJSONObject("subject");
                        used.add(0, o("subject_code_id", c.get("code_id"), "name", subject.get("name"), "classes_times", subject.getString("classes_times") + "次",
                                "consume_time", c.get("consume_time"), "expire_date", subject.get("expire_date"), "avatar", baseUrl() + "res/c1.png",
                                "subject_code", o("id", c.get("code_id"), "subject_code", c.get("subject_code"), "consume_timestamp", c.get("consume_timestamp"), "hasUsed", true, "consume_user_uuid", uuid(user),
                                        "userSubejct", o("uuid", subject.get("user_subject_uuid"), "subject_code", c.get("subject_code"), "all_times",
                                                subject.getIntValue("classes_times"), "start_date", subject.get("start_date"), "end_date", subject.get("expire_date"),
                                                "insurance_name", subject.get("insurance_name")))));
                    }
                }
                return o("subjects", page(used, "subject_code_id", req.get("subject_code_id"), req.num("length", 15)));
            }
            case "userclassdetailv4": {
                JSONObject booking = find(me(req).getJSONArray("bookings"), "user_classes_id", req.get("user_classes_id"));
                if (booking == null) {
                    return null;
                }
                JSONObject b = bookingOut(booking);
                JSONObject c = find(data.getJSONArray("classes"), "classes_id", b.getString("classes_id"));
                // The seeded enrolled number plus every user's booking of this class, this user's
                // own included.
                int enrolled = c.getIntValue("enrolled");
                for (JSONObject u : users.values()) {
                    enrolled += find(u.getJSONArray("bookings"), "classes_id", c.getString("classes_id")) == null ? 0 : 1;
                }
                return o("classes_id", b.get("classes_id"), "user_subject_uuid", b.get("user_subject_uuid"), "name", b.get("name"), "is_over", false,
                        "subject_date", c.get("reserve_date"), "subject_time", c.get("reserve_time"), "people", "已预约" + enrolled + "/" + c.get("capacity") + "人",
                        "gym", find(data.getJSONArray("gyms"), "id", c.getString("gym_id")), "subject_show_avatar", baseUrl() + "res/c1.png", "train_pic", baseUrl() + "res/train.png");
            }
            case "classsign": {
                JSONObject user = me(req);
                for (Object o : user.getJSONArray("bookings")) {
                    JSONObject c = find(data.getJSONArray("classes"), "classes_id", ((JSONObject) o).getString("classes_id"));
                    // The first unsigned booking at that gym is signed, whatever the class's date;
                    // each booking can earn the 10 points once.
                    if (c.getString("gym_id").equals(req.get("gym_id")) && !((JSONObject) o).getBooleanValue("signed")) {
                        ((JSONObject) o).put("signed", true);
                        profile(user).put("points", profile(user).getIntValue("points") + 10);
                        return o("submit", true, "reason", "签到成功，获得10K币", "points", 10);
                    }
                }
                return submit(false, "没有可签到的课程");
            }
            case "queryadjustreservedclassesv2": {
                JSONObject user = me(req);
                JSONObject booking = find(user.getJSONArray("bookings"), "user_classes_id", req.get("user_classes_id"));
                JSONObject answer = (JSONObject) bookable(req, user);
                if (booking != null) {
                    JSONObject old = bookingOut(booking);
                    answer.put("old_classes", o("gym_name", old.get("address"), "classes_time", old.get("time")));
                }
                return answer;
            }
            case "usertrainreportlistv2": {
                JSONObject user = me(req);
                return o("reports", page(mine(user, "reports"), "user_report_id", req.get("user_report_id"), req.num("length", 10)));
            }
            case "usertrainreportdetailh5": {
                JSONObject user = me(req);
                JSONObject report = find(mine(user, "reports"), "classes_id", req.get("classes_id"));
                JSONObject own = find(user.getJSONArray("reports"), "classes_id", req.get("classes_id"));
                if (report == null && own != null) {
                    // When the data file has no report for the class but the user's own reports
                    // do, the id becomes c plus the classes_id, e.g. c12.
                    report = o("user_report_id", "c" + own.get("classes_id"), "subject_name", own.get("subject_name"), "report_score", own.get("score"));
                }
                return report == null ? null : o("app_h5", baseUrl() + "page/train" + report.get("user_report_id"), "share_h5", baseUrl() + "page/train"
                        + report.get("user_report_id"), "share_title", report.get("subject_name") + "训练报告", "share_text", "得分" + report.get("report_score"));
            }
            case "ustat2/index":
                return o("userSportData", sportData(me(req), (int) req.num("type", 0), req.get("startDate")));
            case "ustat2/trains": {
                JSONArray list = new JSONArray();
                for (JSONObject t : trains(me(req), (int) req.num("type", 0), req.get("startDate"))) {
                    list.add(o("sportType", t.get("sportType"), "courseName", t.get("courseName"), "createTimeStr", t.get("date"),
                            "durationStr", t.get("minutes") + "分钟", "calorie", t.getString("kcal"), "summaryUuid", t.get("summaryUuid"), "classesId", t.get("classesId")));
                }
                return o("sportList", req.num("p", 1) > 1 ? new JSONArray() : list, "run_report_url", baseUrl() + "page/run");
            }
            case "ustat2/createReport": {
                JSONObject user = me(req);
                boolean some = !trains(user, (int) req.num("type", 0), req.get("startDate")).isEmpty();
                String url = baseUrl() + "page/report" + req.get("type", "0") + "_" + req.get("startDate");
                return o("submit", some, "reason", some ? null : "这段时间还没有训练记录", "reportUrl", some ? url : null, "report_title", "训练报告",
                        "share_url", url, "share_title", "我的训练报告", "share_text", "来看看我的训练成绩");
            }
            case "queryphysicalreportlist":
                me(req);
                return o("reports", page(data.getJSONObject("me").getJSONArray("physical_reports"), "id", req.get("id"), req.num("length", 10)));
            case "lastphysicalreport": {
                me(req);
                JSONArray reports = data.getJSONObject("me").getJSONArray("physical_reports");
                return o("has_report", !reports.isEmpty(), "report_hint", reports.isEmpty() ? "还没有体测报告" : reports.getJSONObject(0).get("title"));
            }
            case "eleagreement": {
                JSONObject subject = find(data.getJSONArray("subjects"), "user_subject_uuid", req.get("user_subject_uuid"));
                if (subject == null || !me(req).getJSONArray("subjects").contains(subject.getString("user_subject_uuid"))) {
                    return o("code", 1, "msg", "课程不存在");
                }
                subject.put("ele_agreement_flag", 1);
                return o("code", 0, "msg", "", "res", data.getJSONObject("me").get("ele_agreement"));
            }
            case "usersubjectinsurancesubmitv2": {
                JSONObject subject = find(data.getJSONArray("subjects"), "user_subject_uuid", req.get("user_subject_uuid"));
                if (subject == null || !me(req).getJSONArray("subjects").contains(subject.getString("user_subject_uuid"))) {
                    return submit(false, "课程不存在");
                }
                for (String key : new String[]{"insurance_name", "insurance_tele", "insurance_id"}) {
                    subject.put(key, req.get(key));
                }
                return submit(true, "提交成功");
            }
            // the sport band, its runs and the scanned codes
            case "uploadwatchdata": {
                JSONArray records = records(me(req), "watch_records");
                // Records are appended as sent; watchDays sums them by date when they are read.
                for (Object o : JSON.parseArray(req.get("data", "[]"))) {
                    records.add(o);
                }
                return submit(true, null);
            }
            case "watchtodaydata": {
                JSONObject today = watchDays(me(req)).get(today());
                // Without records today, the answer is zeros in the same shape.
                return today == null ? o("steps", 0, "distance", 0, "calorie", 0) : today;
            }
            case "watchindex": {
                JSONObject user = me(req);
                JSONObject today = watchDays(user).get(today());
                JSONArray hearts = records(user, "watch_hearts");
                JSONObject heart = hearts.isEmpty() ? o("heart_rate", 0) : hearts.getJSONObject(hearts.size() - 1);
                return o("steps", today == null ? 0 : today.get("steps"), "steps_unit", "步", "kcal", today == null ? 0 : today.get("calorie"),
                        "kcal_unit", "kCal", "distance", today == null ? "0" : today.getString("distance"), "distance_unit", "M",
                        "heart_rate", heart.get("heart_rate"), "heart_rate_unit", "BPM", "heart_rate_time", heart.get("date"));
            }
            case "watchdatahistory": {
                List<JSONObject> days = new ArrayList<>(watchDays(me(req)).descendingMap().values());
                // data_id is an offset into the days, newest first. With 12 days, data_id 10 and
                // length 10 return the two oldest, numbered 11 and 12.
                int from = (int) req.num("data_id", 0), to = Math.min(days.size(), from + (int) req.num("length", 10));
                JSONArray datas = new JSONArray();
                // The summary covers all days, not just the page.
                long steps = 0, kcal = 0;
                for (int i = 0; i < days.size(); i++) {
                    steps += days.get(i).getLongValue("steps");
                    kcal += days.get(i).getLongValue("calorie");
                    if (i >= from && i < to) {
                        datas.add(o("data_id", i + 1, "date", days.get(i).get("date"), "steps", days.get(i).getString("steps"),
                                "distance", days.get(i).getString("distance"), "calorie", days.get(i).getString("calorie")));
                    }
                }
                return o("summary", o("average_step_title", "日均步数", "average_step", String.valueOf(days.isEmpty() ? 0 : steps / days.size()),
                        "all_kcal_title", "总消耗(kCal)", "all_kcal", String.valueOf(kcal)), "datas", datas);
            }
            case "uploadwatchheartrate": {
                JSONArray hearts = records(me(req), "watch_hearts");
                // heart_rate_id counts up from 1. A heart_rate that is not an integer makes
                // parseInt throw, and the call answers 500.
                hearts.add(o("heart_rate_id", hearts.size() + 1, "heart_rate", Integer.parseInt(req.get("heart_rate", "0")),
                        "date", format("yyyy-MM-dd HH:mm", System.currentTimeMillis())));
                return submit(true, null);
            }
            case "watchheartratelist":
                // Newest first, keeping ids below the cursor: with ids 1 to 5, heart_rate_id 4 and
                // length 2 give 3, then 2.
                return o("hearts", page(records(me(req), "watch_hearts"), "heart_rate_id", req.num("heart_rate_id", 0), (int) req.num("length", 10)));
            case "watchcheck": {
                JSONObject latest = data.getJSONObject("watch_firmware");
                return o("m4", req.num("watch_m4_build", 0) < latest.getIntValue("m4_build") ? latest.get("m4") : null,
                        "nordic", req.num("watch_nordic_build", 0) < latest.getIntValue("nordic_build") ? latest.get("nordic") : null);
            }
            case "uploadrunreport": {
                JSONArray runs = records(me(req), "runs");
                String uuid = "R" + (++serial);
                String map = store(req.files.get("map"));
                JSONObject run = o("id", runs.size() + 1, "uuid", uuid, "report_url", baseUrl() + "page/run/" + uuid, "map", map,
                        "report_json", req.get("report_json"), "pulse_rate_json", req.get("pulse_rate_json"),
                        "calorie", req.get("calorie"), "duration", req.get("duration"), "location", req.get("location"));
                runs.add(run);
                return o("submit", true, "report_url", run.get("report_url"), "run_uuid", uuid);
            }
            case "runrecordlist":
                return o("runs", page(records(me(req), "runs"), "id", req.num("heart_rate_id", 0), (int) req.num("length", 10)));
            case "weightsign": {
                JSONObject user = me(req);
                JSONObject code = find(data.getJSONArray("sign_codes"), "code", req.get("code"));
                // Only codes listed in sign_codes count, and nothing marks a code as used, so one
                // code can be scanned again and again.
                if (code == null) {
                    return o("submit", false, "reason", "无效的二维码");
                }
                JSONObject profile = profile(user);
                profile.put("points", profile.getIntValue("points") + code.getIntValue("points"));
                return o("submit", true, "reason", code.get("reason"), "points", code.get("points"), "points_hint", code.get("points_hint"),
                        "qrcode_action", code.get("action"));
            }
            // store, paying and the diet
            case "coursedetailinfo":
                return find(store().getJSONArray("course_details"), "subject_show_id", req.get("subject_show_id"));
            case "subjectqueryv9":
                return subjectQuery(req);
            case "privategymlist": {
                JSONObject cards = store().getJSONObject("private_cards");
                // An unknown or missing city falls back to the first city that has a gym.
                String city = cities().contains(req.get("city")) ? req.get("city") : cities().getString(0);
                return o("code", 0, "res", o("viewTitle", cards.get("viewTitle"), "loopPics", cards.get("loopPics"), "pics", cards.get("pics"),
                        "gyms", gyms(city), "curCity", city, "citys", cities()));
            }
            case "privateshowpricelist":
                return o("code", 0, "res", o("showList", store().getJSONObject("private_cards").get("showList"),
                        "otherList", store().getJSONObject("private_cards").get("otherList")));
            case "subjectcodeinfo":
                return store().get("course_code");
            case "subjectinvitecheck": {
                JSONObject inviter = inviter(req.get("user_code"), me(req));
                return inviter == null ? o("name", "") : o("name", inviter.get("name"), "avatar", inviter.get("avatarthumb"),
                        "price_off_cent", store().getIntValue("invite_off_cent"), "price_off", f2(store().getIntValue("invite_off_cent")));
            }
            case "subjectorderdetail": {
                JSONObject user = me(req);
                int points = profile(user).getIntValue("points");
                return o("coins", points * store().getIntValue("coin_cents"), "coins_text", "可用" + points + "K币，抵扣%0%元",
                        "price_discount", store().get("price_discount"));
            }
            case "getusablecouponcount":
                return o("usable_coupon_count", coupons(me(req), req.get("price_code"), req.num("order_subject_number", 1)).size());
            case "getcouponlist":
                return o("couponlist", coupons(me(req), req.get("price_code"), req.num("order_subject_number", 1)));
            case "ordersubjectv5":
                return order(req, me(req));
            case "paycheckv2": {
                JSONObject order = orders.get(req.get("order_uuid", ""));
                // status stays 0 until setPaid makes it 1; points then shows the profile's points
                // after the coins were spent.
                return order == null ? o("status", 0) : o("order_uuid", order.get("order_uuid"), "status", order.get("status"), "subject_name",
                        order.get("name"), "ware_name", order.get("name"), "pay_fee", order.get("pay_fee"), "deal_price", order.getIntValue("pay_fee") / 100f,
                        "tele", order.get("tele"), "points", order.getIntValue("status") == 1 ? order.getString("points") : null);
            }
            case "orderquey": {
                JSONObject order = orders.get(req.get("order_uuid", ""));
                boolean paid = order != null && order.getIntValue("status") == 1;
                return !paid ? o("code", 0, "msg", "订单未支付") : o("code", 1, "product_name", order.get("name"), "class_times", order.get("class_times"),
                        "pay_fee", order.get("pay_fee"), "success_msg", "购买成功", "success_sub_msg", "快去预约上课吧", "points", order.getString("points"),
                        "service_phone", "400-000-0000", "pics", new JSONArray());
            }
            case "giftexchange":
                return exchangeGift(req, me(req));
            case "gifthistoryv2": {
                long cursor = req.num("gift_log_id", 0);
                JSONArray out = new JSONArray();
                for (Object log : list(me(req), "gift_logs")) {
                    // Logs are newest first with falling ids, so a cursor keeps only those below
                    // it.
                    if ((cursor == 0 || ((JSONObject) log).getLongValue("gift_log_id") < cursor) && out.size() < req.num("length", 10)) {
                        out.add(log);
                    }
                }
                return o("gifts", out);
            }
            // profile, settings and account
            case "usertelebind":
            case "usertelechange":
                return bindTele(req, me(req));
            case "suggestionsubmit":
                me(req).getJSONArray("feedbacks").add(o("content", req.get("content"), "tele", req.get("tele")));
                return submit(true, null);
            // discovery: articles' comments and likes, stickers, the weight-loss game
            case "articledetailcommentlist": {
                JSONObject article = article(req.get("article_id"));
                JSONObject viewer = optMe(req);
                JSONArray comments = new JSONArray();
                boolean started = req.get("comment_uuid") == null;
                for (Object c : article == null ? new JSONArray() : article.getJSONArray("comments")) {
                    // Comments are taken from the one after comment_uuid; the matching comment
                    // itself is skipped.
                    if (!started) {
                        started = req.get("comment_uuid").equals(((JSONObject) c).getString("topic_comment_uuid"));
                    } else if (comments.size() < req.num("length", 12)) {
                        comments.add(c);
                    }
                }
                return article == null ? o("code", 1, "msg", "内容不存在") : o("like_count", article.getJSONArray("likes").size(),
                        "is_liked", viewer != null && find(article.getJSONArray("likes"), "user_uuid", uuid(viewer)) != null ? 1 : 0,
                        "article_user_uuid", article.get("user_uuid"), "comment_count", article.getJSONArray("comments").size(),
                        "comment_count_str", "条评论", "likes", article.get("likes"), "comments", comments);
            }
            case "articledetaillike": {
                JSONObject user = me(req);
                JSONObject article = article(req.get("article_id"));
                if (article == null) {
                    return submit(false, "内容不存在");
                }
                JSONArray likes = article.getJSONArray("likes");
                // Any earlier like by this user is removed first, so like=1 twice still leaves one
                // like and like=0 removes it; remove(null) changes nothing.
                likes.remove(find(likes, "user_uuid", uuid(user)));
                if (req.num("like", 0) == 1) {
                    likes.add(o("user_uuid", uuid(user), "user_name", profile(user).get("name"), "avatarthumb", profile(user).get("avatarthumb")));
                }
                return submit(true, null);
            }
            case "articledetailcomment": {
                JSONObject user = me(req);
                JSONObject article = article(req.get("article_id"));
                if (article == null || req.get("comment", "").isEmpty()) {
                    return submit(false, "评论失败");
                }
                long now = System.currentTimeMillis();
                String id = String.valueOf(++serial);
                JSONObject replied = userByUuid(String.valueOf(req.get("commented_user_uuid")));
                article.getJSONArray("comments").add(o("topic_comment_id", Long.parseLong(id), "topic_comment_uuid", "C" + id, "user_uuid", uuid(user),
                        "user_name", profile(user).get("name"), "avatarthumb", profile(user).get("avatarthumb"), "circle_user_type",
                        profile(user).get("circle_user_type"), "comment", req.get("comment"), "create_time", String.valueOf(now),
                        "screen_time", format("MM月dd日 HH:mm", now), "commented_user_uuid", req.get("commented_user_uuid"),
                        "commented_user_name", replied == null ? null : profile(replied).get("name")));
                return o("submit", true, "topic_comment_uuid", "C" + id);
            }
            case "articledetailcommentdelete": {
                JSONObject user = me(req);
                JSONObject article = article(req.get("article_id"));
                JSONObject comment = article == null ? null : find(article.getJSONArray("comments"), "topic_comment_uuid", req.get("comment_uuid"));
                return submit(comment != null && uuid(user).equals(comment.getString("user_uuid")) && article.getJSONArray("comments").remove(comment), null);
            }
            case "articledetailcommentcomplaint": {
                me(req);
                JSONObject article = article(req.get("article_id"));
                boolean found = article != null && find(article.getJSONArray("comments"), "topic_comment_uuid", req.get("comment_uuid")) != null;
                return submit(found, found ? "举报成功" : "评论不存在");
            }
            case "stickerlist":
                return o("stickers", data.get("stickers"));
            case "loseweightres":
                return o("code", 0, "msg", "", "res", data.get("weight_loss_game"));
            case "loseweightapply": {
                JSONObject user = me(req);
                JSONObject game = user.getJSONObject("game");
                // A GET reads the entry: status 2 means not entered, 1 entered. A POST enters: 4
                // without any course card, 0 newly entered, 1 already entered.
                if (req.exchange.getRequestMethod().equals("GET")) {
                    return o("code", 0, "msg", "", "res", game == null ? o("status", 2) : o("status", 1, "termId", game.get("termId"),
                            "beforePic", game.get("beforePic"), "afterPic", game.get("afterPic")));
                }
                if (game == null && user.getJSONArray("subjects").isEmpty()) {
                    return o("code", 0, "msg", "", "res", o("status", 4));
                }
                if (game == null) {
                    user.put("game", game = o("termId", "W1"));
                    return o("code", 0, "msg", "", "res", o("status", 0, "termId", "W1"));
                }
                return o("code", 0, "msg", "", "res", o("status", 1, "termId", game.get("termId"), "beforePic", game.get("beforePic"), "afterPic", game.get("afterPic")));
            }
            case "loseweightfileupload": {
                JSONObject game = me(req).getJSONObject("game");
                if (game == null) {
                    return o("code", 1, "msg", "请先报名");
                }
                String url = null;
                for (String key : new String[]{"beforePic", "afterPic"}) {
                    if (req.files.containsKey(key)) {
                        // Each picture present is stored and kept in the entry. The answer carries
                        // the last one stored, which is afterPic when both come.
                        game.put(key, url = store(req.files.get(key)));
                    }
                }
                return url == null ? o("code", 1, "msg", "没有图片") : o("code", 0, "msg", "", "res", o("headimgurl", url, "headimgurl_thumb", url));
            }
            // online courses and the course player
            case "onlinecoursecondition":
                return data.getJSONObject("online").get("filters");
            case "standardcatalogcourselist": {
                JSONArray out = new JSONArray();
                for (Object o : courses(optMe(req), null)) {
                    if (req.get("sport_catalog_id", "").equals(((JSONObject) o).getString("catalog_id"))) {
                        out.add(o);
                    }
                }
                return o("courses", out);
            }
            case "onlinecoursedetail":
                return courseDetail(optMe(req), find(data.getJSONArray("online_courses"), "course_code", req.get("course_code")));
            case "privatecoursedetail":
                return courseDetail(optMe(req), privateCourse(req.get("course_uuid")));
            case "coursedetailv3":
                return courseItem(find(data.getJSONArray("online_courses"), "course_code", req.get("course_code")));
            case "privatecoursecachedetail":
                return courseItem(privateCourse(req.get("course_uuid")));
            case "uploadclassessummary": {
                JSONObject user = me(req);
                // course_done counts finished practices per course_code; courseDetail shows that
                // count plus one as the next time.
                JSONObject done = user.containsKey("course_done") ? user.getJSONObject("course_done") : new JSONObject();
                user.put("course_done", done);
                done.put(req.get("course_code", ""), done.getIntValue(req.get("course_code", "")) + 1);
                // The app's summary is kept, but summary's ids and share texts and the course_code
                // and times overwrite the same keys.
                JSONObject summary = JSON.parseObject(req.get("summary_json", "{}"));
                String id = "SU" + (++serial);
                summary.putAll(summary(id, (int) req.num("sport_type", 0), req.get("course_name")));
                summary.putAll(o("course_code", req.get("course_code"), "times", req.get("classes_times")));
                user.put("summaries", list(user, "summaries"));
                user.getJSONArray("summaries").add(summary);
                mine(user, "trains").add(0, o("date", today(), "sportType", summary.get("sport_type"),
                        "courseName", req.get("course_name"), "minutes", summary.getIntValue("amountTime") / 60, "kcal", summary.getIntValue("amountKcal"), "summaryUuid", id));
                return o("summary_uuid", id, "summary_text", summary.get("summary_text"), "share_title", summary.get("share_title"),
                        "share_text", summary.get("share_text"), "share_url", summary.get("share_url"));
            }
            case "coursesummarydetail": {
                JSONObject summary = find(list(me(req), "summaries"), "summary_uuid", req.get("summary_uuid"));
                JSONObject train = find(mine(me(req), "trains"), "summaryUuid", req.get("summary_uuid"));
                if (summary == null && train != null) { // a seeded practice: its summary from the record
                    summary = summary(train.getString("summaryUuid"), train.getIntValue("sportType"), train.getString("courseName"));
                    summary.putAll(o("title1", train.get("courseName"), "amountTime", train.getIntValue("minutes") * 60, "amountKcal", train.get("kcal"),
                            "over_time", train.get("date"), "action_duration_times", new JSONArray()));
                }
                return summary == null ? o("code", 1, "msg", "没有这次训练") : summary;
            }
            case "uploadsportcalorie": {
                JSONObject profile = profile(me(req));
                JSONObject sport = profile.getJSONObject("userSportData");
                sport.put("calorie", sport.getIntValue("calorie") + (int) req.num("calorie", 0));
                // duration is in seconds and is divided down to whole minutes: 150 adds 2. Every
                // upload also adds 100 points.
                sport.put("minute", sport.getIntValue("minute") + (int) req.num("duration", 0) / 60);
                profile.put("points", profile.getLongValue("points") + 100);
                return o("submit", true, "points", 100, "reason", 100 + "K币，送给这么努力的你！");
            }
            case "privatepollqueryv2": {
                JSONObject profile = profile(me(req));
                JSONObject program = data.getJSONObject("online").getJSONObject("program");
                JSONObject course = privateCourse("PC1");
                // height arrives in cm and becomes metres, and age is fixed at 30. Worked: male,
                // 170 cm, 65 kg gives BMI 22.5 (the second band), standard weight 63.6 and basic
                // 650 + 1062.5 - 150 + 5 = 1567.5, shown as 1568. The suggested intake is 1567.5 ×
                // 1.2 - 300 = 1581.
                float height = profile.getFloatValue("height") / 100, weight = profile.getFloatValue("weight");
                float bmi = height > 0 ? weight / height / height : 0;
                float basic = 10 * weight + 625 * height - 5 * 30 + ("1".equals(profile.getString("sex")) ? 5 : -161);
                JSONObject poll = (JSONObject) program.getJSONObject("poll").clone();
                poll.putAll(o("target_text", program.get("target_text"), "bmi", o("key", "BMI", "value", f1(bmi)),
                        "bmiType", o("key", "体型", "value", bmi < 18.5 ? "偏瘦" : bmi < 24 ? "正常" : bmi < 28 ? "超重" : "肥胖"),
                        "standardWeight", o("key", "标准体重", "value", f1(22 * height * height) + "公斤"),
                        "basicCalorie", o("key", "基础代谢", "value", Math.round(basic) + "千卡"),
                        "foodCalorie", o("key", "建议摄入", "value", Math.round(basic * 1.2f - 300) + "千卡")));
                return o("private_subject", course, "private_courses", program.get("private_courses"), "button_text", program.get("button_text"),
                        "button_course_uuid", course.get("course_code"), "button_course_circle_id", course.get("course_circle_id"), "poll_result", poll);
            }
            case "classescommentformv3": {
                JSONObject form = (JSONObject) data.getJSONObject("online").getJSONObject("comment_form").clone();
                JSONObject given = find(list(me(req), "class_comments"), "classes_id", req.get("classes_id"));
                if (given != null) {
                    JSONArray questions = new JSONArray();
                    for (Object q : form.getJSONArray("comment")) {
                        JSONObject mark = find(list(given, "mark"), "question_id", ((JSONObject) q).getString("question_id"));
                        questions.add(o("question_id", ((JSONObject) q).get("question_id"), "question", ((JSONObject) q).get("question"),
                                "default_mark", mark == null ? 0 : mark.getIntValue("mark")));
                    }
                    form.putAll(o("comment", questions, "default_comment", given.get("comment")));
                }
                return form;
            }
            case "coachcommentsubmit": {
                JSONObject user = me(req);
                JSONObject report = find(user.getJSONArray("reports"), "classes_id", req.get("classes_id"));
                // A class can be rated once, judged by the user's own report. Without a report the
                // rating is still stored in class_comments, replacing any earlier one for that
                // class.
                if (report != null && report.containsKey("comment")) {
                    return submit(false, "已经评价过了");
                }
                if (report != null) {
                    report.put("comment", o("text", req.get("comment", ""), "mark", req.json("mark"), "tags", req.get("tags")));
                }
                JSONArray comments = list(user, "class_comments");
                comments.remove(find(comments, "classes_id", req.get("classes_id")));
                comments.add(o("classes_id", req.get("classes_id"), "coach_id", req.get("coach_id"), "comment", req.get("comment"),
                        "mark", req.json("mark"), "tags", req.json("tags")));
                user.put("class_comments", comments);
                return submit(true, "评价成功");
            }
            // home and offline courses
            case "classessubjectquery": {
                JSONObject user = me(req);
                JSONObject booking = find(user.getJSONArray("bookings"), "classes_id", req.get("classes_id"));
                if (booking == null) {
                    return o("ok", false);
                }
                JSONObject b = bookingOut(booking);
                return o("ok", true, "classesName", b.get("name"), "gymName", b.get("address"), "timeStr", b.get("time"),
                        "servicePhone", data.getJSONObject("offline").get("service_phone"), "adjustTimes", 2 - user.getIntValue("adjusted"),
                        "success_msg", req.num("query_type", 1) == 2 ? "调课成功" : "预约成功", "subjectShowId", b.get("subject_show_id"),
                        "pics", new JSONArray(list(data.getJSONObject("offline"), "pics")));
            }
            case "reservedadjustclasses": {
                JSONObject user = me(req);
                JSONArray bookings = user.getJSONArray("bookings");
                JSONObject old = find(bookings, "user_classes_id", req.get("old_user_classes_id"));
                if (old == null) {
                    return o("submit", false, "reason", "没有这节课的预约");
                }
                if (user.getIntValue("adjusted") >= 2) {
                    return o("submit", false, "reason", "调课次数已用完");
                }
                // The old booking is dropped first so that book does not see it. If booking the
                // new class fails, the old booking is put back at the end of the list.
                bookings.remove(old);
                JSONObject booked = (JSONObject) book(user, req.get("classes_id"), req.get("user_subject_uuid"));
                if (booked.getBooleanValue("submit")) {
                    user.put("adjusted", user.getIntValue("adjusted") + 1);
                    booked.put("reason", "调课成功");
                } else {
                    bookings.add(old);
                }
                return booked;
            }
            case "gymlistforindex": {
                JSONArray datas = new JSONArray();
                int count = 0;
                for (Object city : cities()) {
                    if (req.get("city", "").isEmpty() || req.get("city").equals(city)) {
                        datas.add(o("city", city, "gyms", gyms(String.valueOf(city))));
                        count += gyms(String.valueOf(city)).size();
                    }
                }
                return o("datas", datas, "city_list", cities(), "back_pic_info", o("back_pic", data.getJSONObject("offline").get("back_pic"),
                        "city_count_str", datas.size() + "座城市", "gym_count_str", count + "家门店"));
            }
            case "gymdetailv3": {
                JSONObject gym = find(data.getJSONArray("gyms"), "id", req.get("gym_id"));
                if (gym == null) {
                    return o("code", 1, "msg", "门店不存在");
                }
                JSONArray coaches = new JSONArray();
                for (Object coach : data.getJSONObject("offline").getJSONArray("coaches")) {
                    if (gym.getString("id").equals(((JSONObject) coach).getString("gym_id"))) {
                        coaches.add(coach);
                    }
                }
                return o("view_title", gym.get("name"), "gym_name", gym.get("name"), "gym_location_title", "门店地址", "gym_location", gym.get("location"),
                        "gym_location_desc_title", "到达方式", "gym_location_desc", gym.get("arrival"), "gym_obj", gym,
                        "gym_pics", new JSONArray(Collections.singletonList(gym.get("picture"))), "coachs", coaches);
            }
            case "experiencelist":
                return o("code", 0, "msg", "", "res", data.getJSONObject("offline").get("experiences"));
            case "subjectshowdetailnew": {
                JSONObject experience = find(data.getJSONObject("offline").getJSONArray("experiences"), "subject_show_id", req.get("subject_show_id"));
                return experience == null ? o("code", 1, "msg", "课程不存在") : o("code", 0, "msg", "", "res", experience);
            }
            case "querypersonalreservedclasses": {
                me(req);
                String city = cities().contains(req.get("city")) ? req.get("city") : cities().getString(0);
                JSONArray dates = new JSONArray();
                for (Object day : week()) {
                    JSONObject d = (JSONObject) day;
                    dates.add(o("reserve_date", d.getString("date_title2") + " " + d.getString("week_str"), "reserve_date_str", d.get("date_str")));
                }
                return o("city", city, "city_list", cities(), "gyms", gyms(city), "dates", dates,
                        "introduction", data.getJSONObject("offline").get("private_introduction"));
            }
            case "querypersonalclassesdatedetail": {
                JSONObject user = me(req);
                JSONObject gym = find(data.getJSONArray("gyms"), "id", req.get("gym_id"));
                String date = req.get("reserve_date_str", "");
                JSONArray classes = new JSONArray();
                JSONArray times = new JSONArray();
                for (Object start : data.getJSONObject("offline").getJSONArray("private_start_times")) {
                    JSONObject booked = null;
                    for (JSONObject u : users.values()) {
                        for (Object b : u.getJSONArray("personal")) {
                            JSONObject p = (JSONObject) b;
                            // Of several bookings at this gym, date and start, the user's own
                            // wins, so users always see their own class.
                            if (p.getString("gym_id").equals(req.get("gym_id")) && p.getString("date").equals(date) && p.getString("start_time").equals(start)
                                    && (booked == null || user.getJSONArray("personal").contains(p))) {
                                booked = p;
                            }
                        }
                    }
                    if (booked == null) {
                        times.add(personalClass(gym, date, (String) start, null));
                    } else if (user.getJSONArray("personal").contains(booked) || "1".equals(booked.getString("is_carpool"))) {
                        classes.add(personalClass(gym, date, (String) start, booked));
                    }
                }
                return o("classes", classes, "available_start_times", times, "text", "今天还无人预约私教课哦\n赶快预约吧",
                        "button_hint", times.isEmpty() ? o("submit", false, "title", "已约满", "reason", "当天的私教课时间已约满") : null);
            }
            case "reservepersonalnewclass":
            case "adjustnewpersonalclass": {
                JSONObject user = me(req);
                JSONArray personal = user.getJSONArray("personal");
                JSONObject old = find(personal, "user_classes_id", req.get("old_user_classes_id"));
                if (req.path.startsWith("adjust") && old == null) {
                    return o("submit", false, "title", "调课失败", "reason", "没有这节私教课的预约");
                }
                // Any booking at this gym, date and start blocks the request, the user's own
                // included, so an adjustment must move to another slot.
                for (JSONObject u : users.values()) {
                    for (Object b : u.getJSONArray("personal")) {
                        JSONObject p = (JSONObject) b;
                        if (p.getString("gym_id").equals(req.get("gym_id")) && p.getString("date").equals(req.get("reserve_date_str"))
                                && p.getString("start_time").equals(req.get("start_time"))) {
                            return o("submit", false, "title", "预约失败", "reason", "该时间已被预约，请选择其他时间");
                        }
                    }
                }
                personal.remove(old);
                String id = String.valueOf(++serial);
                // classes_id equals user_classes_id here, so reservepersonalclass joins a shared
                // class by this id, and members groups both bookings under it.
                personal.add(o("user_classes_id", id, "classes_id", id, "gym_id", req.get("gym_id"), "date", req.get("reserve_date_str"),
                        "start_time", req.get("start_time"), "is_carpool", req.get("is_carpool"), "user_subject_uuid", req.get("user_subject_uuid", "S1")));
                return o("submit", true, "title", old == null ? "预约成功" : "调课成功",
                        "reason", "已为你预约%" + req.get("reserve_date_str") + " " + req.get("start_time") + "%的私教课");
            }
            case "userpersonalclasseslist": {
                JSONArray subjects = new JSONArray();
                for (Object b : me(req).getJSONArray("personal")) {
                    JSONObject p = (JSONObject) b;
                    subjects.add(personalClass(find(data.getJSONArray("gyms"), "id", p.getString("gym_id")), p.getString("date"), p.getString("start_time"), p));
                }
                return o("subjects", subjects);
            }
            case "privatepollsubmit": {
                JSONObject user = me(req);
                JSONObject poll = JSON.parseObject(req.get("poll_json", "{}"));
                JSONObject base = poll.containsKey("m1") ? poll.getJSONObject("m1") : poll.getJSONObject("f1");
                if (base == null || base.getIntValue("height") <= 0 || base.getFloatValue("weight") <= 0) {
                    return submit(false, "请填写身高和体重");
                }
                user.put("poll", poll);
                user.remove("private_course");
                return submit(true, null);
            }
            case "privatesubjectcancel":
                me(req).put("private_course", data.getJSONObject("online").get("no_plan"));
                return submit(true, null);
            case "privatecoursefeedback": {
                JSONObject user = me(req);
                if (!req.get("weight", "").matches("\\d+(\\.\\d+)?") || addWeight(user, req.get("weight")) <= 0) {
                    return submit(false, "请填写体重");
                }
                user.remove("private_course");
                return submit(true, null);
            }
            case "classescommentformwithreport": {
                JSONObject report = find(me(req).getJSONArray("reports"), "classes_id", req.get("classes_id"));
                if (report == null) {
                    return o("code", 1, "msg", "没有这节课的报告");
                }
                JSONObject form = data.getJSONObject("offline").getJSONObject("comment_form");
                return o("classes_id", report.get("classes_id"), "coach_id", report.get("coach_id"), "report", report,
                        "has_comment", report.containsKey("comment"), "hints", form.get("hints"), "comment", form.get("questions"), "tags", form.get("tags"));
            }
            case "coachdetail":
                return find(data.getJSONObject("offline").getJSONArray("coaches"), "coach_id", req.get("coachID"));
            // offline courses: the smart course screen, paid classes, shared private classes and a paid order's gym
            case "gymsubjectshowlist": {
                JSONObject cityGyms = new JSONObject(true);
                JSONObject chosen = null;
                double lat = Double.parseDouble(req.get("lat", "0")), lon = Double.parseDouble(req.get("lot", "0"));
                for (Object o : data.getJSONArray("gyms")) {
                    JSONObject gym = (JSONObject) ((JSONObject) o).clone();
                    gym.put("subject_show_list", courseTypes(gym.getString("id")));
                    ((JSONArray) cityGyms.computeIfAbsent(gym.getString("city"), k -> new JSONArray())).add(gym);
                    // The first gym is chosen unless gym_id names another. With only lat and lot,
                    // the gym nearest by plain difference in degrees replaces it.
                    if (chosen == null || gym.getString("id").equals(req.get("gym_id")) || req.get("gym_id") == null && req.get("lat") != null
                            && Math.hypot(lat - gym.getDoubleValue("lat"), lon - gym.getDoubleValue("lon")) < Math.hypot(lat - chosen.getDoubleValue("lat"), lon - chosen.getDoubleValue("lon"))) {
                        chosen = gym;
                    }
                }
                return o("code", 0, "msg", "", "res", o("topSubjectShowList", data.getJSONObject("smart_courses").get("top"), "defaultGym", chosen, "cityGymMap", cityGyms));
            }
            case "subjectshowlistnew":
                return o("code", 0, "msg", "", "res", courseTypes(req.get("gym_id", "")));
            case "courseclasseslist": {
                JSONObject user = me(req), smart = data.getJSONObject("smart_courses");
                JSONObject byDate = classesByDate(req.get("gym_id"), user);
                for (Object day : byDate.values()) {
                    ((JSONArray) day).removeIf(c -> !"0".equals(req.get("subject_show_id", "0")) && !req.get("subject_show_id").equals(((JSONObject) c).getString("subject_show_id")));
                    for (Object o : (JSONArray) day) {
                        JSONObject c = (JSONObject) o;
                        JSONArray cards = new JSONArray();
                        for (Object id : user.getJSONArray("subjects")) {
                            JSONObject s = find(data.getJSONArray("subjects"), "user_subject_uuid", String.valueOf(id));
                            if (Arrays.asList(s.getString("subject_show_ids").split(",")).contains(c.getString("subject_show_id"))) {
                                cards.add(o("id", s.get("user_subject_id"), "uuid", s.get("user_subject_uuid"), "title", s.get("name"), "subject_show_id", s.get("subject_show_id"),
                                        "buy_time_str", "购买日期：" + s.get("buy_date"), "times_con_str", "共%" + s.get("classes_times") + "%次课",
                                        "ele_agreement_flag", s.get("ele_agreement_flag"), "ele_list_tip", s.get("ele_list_tip")));
                            }
                        }
                        // status 1 is booked, 3 full, 2 no card of this kind (buy) and 0 bookable;
                        // the same number picks the button title.
                        int status = c.getIntValue("status") == 1 ? 1 : c.getIntValue("enroll_num") >= c.getIntValue("capcity_num") ? 3 : cards.isEmpty() ? 2 : 0;
                        c.putAll(o("status", status, "button_title", new String[]{"预约", "已预约", "购买", "已约满"}[status], "user_subject_list", cards,
                                "classes_description", "已约" + c.get("enroll_num") + "/" + c.get("capcity_num") + "人", "pic", smart.get("class_pic"), "course_bg_pic", smart.get("default_bg_pic")));
                    }
                }
                return o("code", 0, "msg", "", "res", o("dateVoList", week(), "classVoMap", byDate, "defaultBgPic", smart.get("default_bg_pic"),
                        "eleAgreementInfo", data.getJSONObject("me").get("ele_agreement_info")));
            }
            case "sevenstarreserveclasses":
            case "sevenstaradjustclasses": {
                JSONObject user = me(req);
                JSONObject c = find(data.getJSONArray("classes"), "classes_id", req.get("classes_id"));
                boolean adjust = req.path.startsWith("sevenstaradjust");
                // These paid bookings apply only to classes with a price. The order waits for
                // setPaid, which drops the old booking and books the class.
                String fail = c == null || c.getIntValue("price_cent") == 0 ? "该课程无需支付" : find(user.getJSONArray("bookings"), "classes_id", req.get("classes_id")) != null ? "已预约该课程"
                        : enrolled(c) >= c.getIntValue("capacity") ? "课程已约满" : adjust && find(user.getJSONArray("bookings"), "user_classes_id", req.get("old_user_classes_id")) == null
                        ? "没有这节课的预约" : null;
                if (fail != null) {
                    return o("submit", false, "reason", fail);
                }
                String uuid = "O" + (++serial);
                orders.put(uuid, o("order_uuid", uuid, "status", 0, "user", user, "name", c.get("name"), "pay_fee", c.get("price_cent"), "classes_id", c.get("classes_id"),
                        "user_subject_uuid", req.get("user_subject_uuid"), "old_user_classes_id", adjust ? req.get("old_user_classes_id") : null));
                // No payment service is contacted: prepay_id is made from the order id, and
                // api_key is fixed.
                return o("submit", true, "order_uuid", uuid, "prepay_id", "wx" + uuid, "api_key", "stub");
            }
            case "sevenstarorderquery": {
                JSONObject order = orders.get(req.get("order_uuid", ""));
                boolean paid = order != null && order.getIntValue("status") == 1;
                return o("payed", paid, "alert", false, "reason", !paid ? "订单未支付" : order.get("old_user_classes_id") != null ? "调课成功" : "预约成功");
            }
            case "reservepersonalclass":
            case "adjustpersonalclass": {
                JSONArray personal = me(req).getJSONArray("personal");
                JSONObject old = find(personal, "user_classes_id", req.get("old_user_classes_id"));
                JSONArray members = members(o("classes_id", req.get("classes_id", "")));
                boolean adjust = req.path.startsWith("adjust");
                // A shared private class can be joined only while exactly one person holds it and
                // that booking takes a partner.
                String fail = members.isEmpty() ? "课程不存在" : adjust && old == null ? "没有这节私教课的预约" : find(personal, "classes_id", req.get("classes_id")) != null
                        ? "已预约该课程" : members.size() >= 2 || !"1".equals(members.getJSONObject(0).getString("is_carpool")) ? "该课程已约满" : null;
                if (fail != null) {
                    return o("submit", false, "title", adjust ? "调课失败" : "预约失败", "reason", fail);
                }
                personal.remove(old);
                JSONObject joined = (JSONObject) members.getJSONObject(0).clone();
                joined.putAll(o("user_classes_id", String.valueOf(++serial), "user_subject_uuid", req.get("user_subject_uuid", "S1")));
                personal.add(joined);
                return o("submit", true, "title", adjust ? "调课成功" : "预约成功", "reason", "已为你预约%" + joined.get("date") + " " + joined.get("start_time") + "%的私教课");
            }
            case "updateordergym": {
                JSONObject order = orders.get(req.get("order_uuid", ""));
                // The order must be this user's (the same object) and already paid.
                if (order == null || order.getJSONObject("user") != me(req) || order.getIntValue("status") != 1) {
                    return submit(false, "订单不存在");
                }
                if (find(data.getJSONArray("gyms"), "id", req.get("gym_id")) == null) {
                    return submit(false, "请选择上课的门店");
                }
                order.put("gym_id", req.get("gym_id"));
                return submit(true, null);
            }
            default:
                return o("code", 0, "msg", "", "submit", true);
        }
    }

    // ---- account ----

    private JSONObject newUser(String tele, String password) {
        serial++;
        JSONObject profile = o("uid", tele, "uuid", "U" + serial, "tele", tele, "user_code", String.valueOf(serial), "sex", "0",
                "points", 0, "target_type", 0, "country", "中国", "user_update_profile", false, "has_kk_report", false,
                "is_coachstar_opoup", false, "is_topic_history_open", true, "kk_report_read", false,
                "userSportData", o("minute", 0, "calorie", 0), "type", 3, "video_voice", "0",
                "alarm_setting", data.getJSONObject("alarm_setting").toJSONString());
        JSONObject user = o("tele", tele, "psd", md5(password), "profile", profile);
        for (String key : new String[]{"weights", "bookings", "courses", "subjects", "qwords", "reminds", "feedbacks", "personal", "reports"}) {
            user.put(key, new JSONArray());
        }
        user.put("meals", new JSONObject());
        users.put(tele, user);
        return user;
    }

    private Object login(StubRequest req) {
        if (req.header("Authorization") == null) {
            // ulogin without Authorization always gets the 401, even with a session cookie.
            throw new Challenge();
        }
        JSONObject user = checkDigest(req.header("Authorization"));
        if (user == null) {
            return o("login", false);
        }
        openSession(req, user);
        return o("login", true, "uid", user.getString("tele"), "uuid", uuid(user), "profile", profile(user));
    }

    private Object smsCode(StubRequest req) {
        String tele = req.get("tele", "");
        if (!PHONE.matcher(tele).matches()) {
            return submit(false, "手机号不合法");
        }
        // Four digits, 1000 to 9999. No SMS goes out: the code is printed and kept for
        // smsCode(phone) until uregister, ufgtpsd or a phone binding accepts it.
        String code = String.valueOf(1000 + random.nextInt(9000));
        smsCodes.put(tele, code);
        System.out.println("[StubServer] SMS code for " + tele + ": " + code);
        return submit(true, null);
    }

    private Object register(StubRequest req) {
        String tele = req.get("uid", "");
        if (!PHONE.matcher(tele).matches()) {
            return submit(false, "手机号不合法");
        }
        if (users.containsKey(tele)) {
            return submit(false, "该手机号已注册");
        }
        // A code works once, since it is removed on success, and a new smscode call replaces the
        // old one.
        if (req.get("code") == null || !req.get("code").equals(smsCodes.get(tele))) {
            return submit(false, "验证码错误");
        }
        if (req.get("psd", "").isEmpty()) {
            return submit(false, "密码不能为空");
        }
        smsCodes.remove(tele);
        newUser(tele, req.get("psd"));
        return submit(true, null);
    }

    private Object forgetPassword(StubRequest req) {
        JSONObject user = users.get(req.get("tele", ""));
        if (user == null) {
            return submit(false, "该手机号未注册");
        }
        if (req.get("code") == null || !req.get("code").equals(smsCodes.get(req.get("tele")))) {
            return submit(false, "验证码错误");
        }
        smsCodes.remove(req.get("tele"));
        user.put("psd", md5(req.get("newpsd", "")));
        return submit(true, null);
    }

    /** Binds or changes the account's phone: the SMS code sent to the new number and the password (set if none yet). */
    private Object bindTele(StubRequest req, JSONObject user) {
        String tele = req.get("tele", "");
        if (users.containsKey(tele)) {
            return submit(false, "该手机号已注册");
        }
        if (req.get("smscode") == null || !req.get("smscode").equals(smsCodes.get(tele))) {
            return submit(false, "验证码错误");
        }
        String psd = md5(req.get("psd", ""));
        // The password is checked only if a phone is already bound; a first binding sets it.
        if (profile(user).getString("tele") != null && !psd.equals(user.getString("psd"))) {
            return submit(false, "密码错误");
        }
        smsCodes.remove(tele);
        // The account moves to the new phone's key, so its old phone no longer signs in.
        users.values().remove(user);
        users.put(tele, user);
        user.put("tele", tele);
        user.put("psd", psd);
        profile(user).put("tele", tele);
        profile(user).put("uid", tele);
        return submit(true, null);
    }

    /** The user of the session cookie, or of a digest answer (which opens a session); else 401. */
    private JSONObject me(StubRequest req) {
        JSONObject user = optMe(req);
        if (user == null) {
            throw new Challenge();
        }
        return user;
    }

    private JSONObject optMe(StubRequest req) {
        JSONObject user = sessions.get(String.valueOf(req.cookie(COOKIE)));
        // A digest answer is accepted on any call, not just ulogin, and opens a session there too.
        if (user == null && req.header("Authorization") != null) {
            user = checkDigest(req.header("Authorization"));
            if (user != null) {
                openSession(req, user);
            }
        }
        return user;
    }

    private JSONObject checkDigest(String authorization) {
        Matcher m = AUTH.matcher(authorization);
        JSONObject user = m.find() ? users.get(m.group(1)) : null;
        if (user == null) {
            return null;
        }
        // psd is already MD5 hex, so the expected answer is Base64(MD5(nonce text + phone +
        // Base64(psd))). Every kept nonce is tried, and the one that matches is removed.
        String password = base64(user.getString("psd"));
        for (Iterator<String> it = challenges.iterator(); it.hasNext(); ) {
            if (base64(md5(it.next() + m.group(1) + password)).equals(m.group(2))) {
                it.remove();
                return user;
            }
        }
        return null;
    }

    private void openSession(StubRequest req, JSONObject user) {
        // 128 random bits as hex. Path=/ makes the cookie go with every path.
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, user);
        req.exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + token + "; Path=/");
    }

    private static JSONObject profile(JSONObject user) {
        return user.getJSONObject("profile");
    }

    private static String uuid(JSONObject user) {
        return profile(user).getString("uuid");
    }

    private JSONObject userByUuid(String uuid) {
        for (JSONObject user : users.values()) {
            if (uuid(user).equals(uuid)) {
                return user;
            }
        }
        return null;
    }

    /** Profile values arrive as strings; flags as "1"/"0". */
    private static void setProfile(JSONObject profile, String key, String value) {
        if (key == null) {
            return;
        }
        // Keys starting with is_, and user_update_profile, become booleans: "1" or "true" is true,
        // anything else false.
        boolean flag = key.startsWith("is_") || key.equals("user_update_profile");
        profile.put(key, flag ? "1".equals(value) || "true".equals(value) : value);
    }

    private String store(byte[] file) {
        if (file == null) {
            return null;
        }
        // Each file gets a new id, and the returned URL serves it back under files/.
        String id = String.valueOf(++serial);
        files.put(id, file);
        return baseUrl() + "files/" + id;
    }

    // ---- home ----

    private JSONObject index(JSONObject user) {
        // A shallow clone: the nested objects edited per user (offline_class, meal) are cloned
        // again first, so the data tree stays as loaded.
        JSONObject index = (JSONObject) data.getJSONObject("index").clone();
        if (user != null) {
            index.put("userSportData", profile(user).get("userSportData"));
            JSONArray bookings = user.getJSONArray("bookings");
            if (!bookings.isEmpty()) {
                JSONObject next = bookingOut(bookings.getJSONObject(0));
                JSONObject offline = (JSONObject) index.getJSONObject("offline_class").clone();
                offline.put("classes_text", "已预约：" + next.getString("time") + " " + next.getString("address"));
                offline.put("classes_time", next.get("time"));
                offline.put("gym_name", next.get("address"));
                offline.put("classes_id", next.get("classes_id"));
                offline.put("user_classes_id", next.get("user_classes_id"));
                offline.put("classes_status", 1);
                index.put("offline_class", offline);
            }
            if (user.containsKey("private_course")) {
                index.put("private_course", user.get("private_course"));
            }
            JSONObject meal = (JSONObject) index.getJSONObject("meal").clone();
            meal.put("is_set_scheme", user.get("scheme") == null ? 0 : 1);
            index.put("meal", meal);
        }
        return index;
    }

    // ---- topics ----

    private JSONObject topic(String uuid) {
        return find(topics, "topic_uuid", uuid);
    }

    private JSONObject article(String id) {
        JSONObject article = find(data.getJSONArray("articles"), "id", id);
        // Seeded articles get empty comments and likes lists on first use; these stay in the data
        // tree until reset.
        for (String key : article == null ? new String[0] : new String[]{"comments", "likes"}) {
            if (article.getJSONArray(key) == null) {
                article.put(key, new JSONArray());
            }
        }
        return article;
    }

    private static JSONObject topicOut(JSONObject topic, JSONObject viewer) {
        // A clone carrying the counts and is_liked, so those derived values are never stored in
        // topics.
        JSONObject out = (JSONObject) topic.clone();
        out.put("is_liked", viewer != null && find(topic.getJSONArray("likes"), "user_uuid", uuid(viewer)) != null ? 1 : 0);
        out.put("like_count", topic.getJSONArray("likes").size());
        out.put("comment_count", topic.getJSONArray("comments").size());
        return out;
    }

    /** Newest first, after the topic topicID, filtered by gym_id or userUUID, at most length. */
    private JSONObject topicList(StubRequest req, JSONObject viewer) {
        String gym = req.get("gym_id");
        String owner = req.get("userUUID");
        boolean essence = req.path.equals("essencetopiclist");
        JSONArray out = new JSONArray();
        boolean started = req.get("topicID") == null;
        for (JSONObject topic : topics) {
            if (!started) {
                // Paging starts after the topic whose id is topicID. gym_id, userUUID and the
                // essence flag filter, at most length (12 by default).
                started = topic.getString("id").equals(req.get("topicID"));
            } else if ((gym == null || gym.equals(topic.getString("gym_id"))) && (owner == null || owner.equals(topic.getString("user_uuid")))
                    && (!essence || topic.getIntValue("is_essence") == 1) && out.size() < req.num("length", 12)) {
                out.add(topicOut(topic, viewer));
            }
        }
        JSONObject ownerUser = owner == null ? null : userByUuid(owner);
        // Another user's topics are hidden when their profile has is_topic_history_open false.
        // Unknown owners, and viewers asking for their own topics, always see them.
        boolean open = ownerUser == null || ownerUser == viewer || profile(ownerUser).getBooleanValue("is_topic_history_open");
        return o("topics", open ? out : new JSONArray(), "is_topic_history_open", open, "topic_share_title", "快快健身圈子",
                "topic_share_text", "来快快健身圈子看看大家的运动打卡", "topic_share_url", baseUrl() + "page/circle");
    }

    private Object fileUpload(StubRequest req) {
        JSONArray pics = new JSONArray();
        JSONObject video = null;
        // The TreeMap orders parts by name, so pic0 comes before pic1, and pic10 sorts before
        // pic2.
        for (Map.Entry<String, byte[]> e : new TreeMap<>(req.files).entrySet()) {
            String url = store(e.getValue());
            if (e.getKey().startsWith("pic")) {
                pics.add(o("original_pic", url, "bmiddle_pic", url, "thumbnail_pic", url));
            } else if (e.getKey().startsWith("video")) {
                video = video == null ? new JSONObject() : video;
                video.put(e.getKey(), url);
            }
        }
        return o("pics", pics.isEmpty() ? null : pics, "video", video);
    }

    /** A topic; tag 6 is a weight check-in whose text is the weight. */
    private Object publish(StubRequest req, JSONObject user) {
        JSONObject profile = profile(user);
        long now = System.currentTimeMillis();
        String id = String.valueOf(++serial);
        JSONObject topic = o("topic_uuid", "T" + id, "id", id, "circle_id", req.get("circleID", "0"), "user_uuid", uuid(user),
                "user_name", profile.get("name"), "avatar", profile.get("avatarthumb"), "circle_user_type", profile.get("circle_user_type"),
                "text", req.get("text"), "create_time", now, "screen_time", format("MM月dd日 HH:mm", now),
                "media_type", req.num("media_type", 0), "tag", req.num("tag", 0), "tag_food", req.num("tag_food", 0),
                "calorie", req.num("calorie", 0), "picture_object", req.json("pics"), "video_object", req.jsonObject("video"),
                "audio_object", req.files.containsKey("audio") ? o("audio", store(req.files.get("audio")), "audio_length", req.get("audio_length")) : null,
                "likes", new JSONArray(), "comments", new JSONArray());
        topics.add(0, topic);
        // Tags other than 6 answer at once with no points.
        if (topic.getIntValue("tag") != 6) {
            return o("submit", true, "reason", "发布成功", "points", 0, "topic_uuid", topic.get("topic_uuid"));
        }
        JSONArray weights = user.getJSONArray("weights");
        float before = weights.isEmpty() ? 0 : weights.getJSONObject(weights.size() - 1).getFloatValue("weight");
        float weight = addWeight(user, req.get("text", "0"));
        // Compared with the last weight before this one: 70 then 69.5 gives lighter by 0.5. With
        // no earlier weight, the answer is a plain recorded message.
        String hint = before == 0 ? "记录成功" : before > weight ? "比上次轻了" + f1(before - weight) + "公斤"
                : "比上次重了" + f1(weight - before) + "公斤";
        return o("submit", true, "points", 0, "topic_uuid", topic.get("topic_uuid"),
                "weight", o("hint", hint, "share_title", "我的体重记录", "share_text", hint, "share_url", baseUrl() + "page/weight"));
    }

    private Object comment(StubRequest req, JSONObject user) {
        JSONObject topic = topic(req.get("topicUUID"));
        if (topic == null || req.get("comment", "").isEmpty()) {
            return submit(false, "评论失败");
        }
        JSONObject profile = profile(user);
        long now = System.currentTimeMillis();
        String id = String.valueOf(++serial);
        JSONObject replied = userByUuid(String.valueOf(req.get("commented_user_uuid")));
        JSONObject comment = o("topic_comment_id", Long.parseLong(id), "topic_comment_uuid", "C" + id, "topic_uuid", topic.get("topic_uuid"),
                "user_uuid", uuid(user), "user_name", profile.get("name"), "avatarthumb", profile.get("avatarthumb"),
                "circle_user_type", profile.get("circle_user_type"), "comment", req.get("comment"), "create_time", String.valueOf(now),
                "screen_time", format("MM月dd日 HH:mm", now), "commented_user_uuid", req.get("commented_user_uuid"),
                "commented_user_name", replied == null ? null : profile(replied).get("name"));
        topic.getJSONArray("comments").add(comment);
        remind(topic, user, "topic_comment", req.get("comment"), "C" + id);
        return o("submit", true, "topic_comment_uuid", "C" + id);
    }

    private Object deleteComment(StubRequest req, JSONObject user) {
        JSONObject topic = topic(req.get("topicUUID"));
        JSONObject comment = topic == null ? null : find(topic.getJSONArray("comments"), "topic_comment_uuid", req.get("topic_comment_uuid"));
        // Either the comment's author or the topic's author may delete it.
        boolean own = comment != null && (uuid(user).equals(comment.getString("user_uuid")) || uuid(user).equals(topic.getString("user_uuid")));
        return submit(own && topic.getJSONArray("comments").remove(comment), null);
    }

    private Object like(StubRequest req, JSONObject user) {
        JSONObject topic = topic(req.get("topicUUID"));
        if (topic == null) {
            return submit(false, null);
        }
        JSONArray likes = topic.getJSONArray("likes");
        JSONObject mine = find(likes, "user_uuid", uuid(user));
        // like=1 adds a like only once and reminds the owner; like=0 removes it; other values
        // change nothing.
        if (req.num("like", 0) == 1 && mine == null) {
            likes.add(o("topic_uuid", topic.get("topic_uuid"), "user_uuid", uuid(user), "user_name", profile(user).get("name"),
                    "avatarthumb", profile(user).get("avatarthumb")));
            remind(topic, user, "topic_like", null, null);
        } else if (req.num("like", 0) == 0) {
            likes.remove(mine);
        }
        return submit(true, null);
    }

    /** Tells the topic's owner (if someone else) of a comment or like. */
    private void remind(JSONObject topic, JSONObject from, String type, String comment, String commentUuid) {
        JSONObject owner = userByUuid(topic.getString("user_uuid"));
        if (owner == null || owner == from) {
            return;
        }
        long now = System.currentTimeMillis();
        owner.getJSONArray("reminds").add(0, o("type", type, "create_time", now, "time", format("MM月dd日 HH:mm", now),
                "user_uuid", uuid(from), "name", profile(from).get("name"), "avatar", profile(from).get("avatarthumb"),
                "circle_user_type", profile(from).get("circle_user_type"), "comment", comment, "topic_comment_uuid", commentUuid,
                "topic_uuid", topic.get("topic_uuid"), "text", topic.get("text"), "media_type", topic.get("media_type"),
                "picture_object", topic.get("picture_object")));
    }

    // ---- weights ----

    private float addWeight(JSONObject user, String value) {
        // A value that is not a number makes parseFloat throw, and the call answers 500.
        float weight = Float.parseFloat(value);
        String today = today();
        JSONArray weights = user.getJSONArray("weights");
        // One weight a day: a second entry on the same day replaces the first.
        weights.remove(find(weights, "date", today));
        weights.add(o("date", today, "weight", String.valueOf(weight)));
        JSONObject profile = profile(user);
        profile.put("weight", weight);
        // The first weight ever recorded becomes phase_init_weight, the start of the progress
        // figure.
        if (profile.getFloatValue("phase_init_weight") == 0) {
            profile.put("phase_init_weight", weight);
        }
        return weight;
    }

    private Object weightInfo(JSONObject user) {
        JSONObject profile = profile(user);
        JSONArray weights = user.getJSONArray("weights");
        float last = weights.isEmpty() ? profile.getFloatValue("weight") : weights.getJSONObject(weights.size() - 1).getFloatValue("weight");
        float target = profile.getFloatValue("target_weight");
        float start = profile.getFloatValue("phase_init_weight");
        // Worked: start 80, target 70 and last 76 give 6 to lose and progress (80 - 76) / 10 =
        // 0.4. With no target, both are 0.
        float toLose = target > 0 ? Math.max(0, last - target) : 0;
        float progress = start > target && target > 0 ? Math.min(1, Math.max(0, (start - last) / (start - target))) : 0;
        return o("last_weight", f1(last), "last_weight_text", "最近体重(公斤)", "target_weight", f1(target),
                "to_lost_weight", f1(toLose), "to_lost_weight_text", "距目标(公斤)", "progress", String.valueOf(progress),
                "ranking", o("title", "减重排行", "rankingArray", weightLosers(user, true)), "people", o("title", "一起减重", "peopleArray", weightLosers(user, false)));
    }

    /** The users who record their weight, most lost first: as ranked (all, with the place) or as people (the others). */
    private JSONArray weightLosers(JSONObject me, boolean ranked) {
        List<JSONObject> losers = new ArrayList<>();
        for (JSONObject user : users.values()) {
            if (!user.getJSONArray("weights").isEmpty() && (ranked || user != me)) {
                losers.add(user);
            }
        }
        ToDoubleFunction<JSONObject> lost = user -> {
            JSONArray weights = user.getJSONArray("weights");
            // Lost weight is the first entry minus the last, so a gain is negative and sorts last.
            return weights.getJSONObject(0).getDoubleValue("weight") - weights.getJSONObject(weights.size() - 1).getDoubleValue("weight");
        };
        losers.sort(Comparator.comparingDouble(lost).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject user : losers) {
            out.add(o("name", profile(user).get("name"), "avtar", profile(user).get("avatarthumb"),
                    "text", (ranked ? "第" + (out.size() + 1) + "名 " : "") + "已减重%" + f1((float) lost.applyAsDouble(user)) + "%公斤"));
        }
        return out;
    }

    // ---- diet ----

    private Object foodSearch(StubRequest req, JSONObject user) {
        String q = req.get("q", "");
        JSONArray found = new JSONArray();
        for (Object o : data.getJSONArray("foods")) {
            // Search matches by substring on page 1 only, so an empty q matches every food.
            if (req.num("p", 1) == 1 && ((JSONObject) o).getString("name").contains(q)) {
                found.add(o);
            }
        }
        if (user != null && !q.isEmpty()) {
            JSONArray words = user.getJSONArray("qwords");
            // The query moves to the front of the user's recent searches without being listed
            // twice.
            words.remove(q);
            words.add(0, q);
        }
        return o("foods", found);
    }

    private Object foodInfo(String id) {
        JSONObject food = find(data.getJSONArray("foods"), "id", id);
        if (food == null) {
            return o("food", null);
        }
        return o("food", o("name", food.get("name"), "pictureUrl", food.get("pic_url"), "kcal", food.getString("kcal"),
                "unit", food.get("unit"), "tags", food.get("tags"), "foodSymbol", food.get("symbol"), "symbolText", food.get("symbol_text"),
                "symbolComment", food.get("symbol_comment"), "nutrientElements", food.get("nutrientElements"), "description", food.get("description")));
    }

    private Object dietPlans(JSONObject user) {
        JSONArray list = new JSONArray();
        for (Object o : data.getJSONArray("meal_schemes")) {
            JSONObject s = (JSONObject) o;
            list.add(o("id", s.getString("id"), "name", s.get("name"), "list_pic_url", s.get("coverPicUrl"), "keywords", s.get("keywords"),
                    "kcal_range", s.get("kcal_range"), "user_count", s.get("userCount"), "total_day", s.get("totalDay")));
        }
        boolean own = user != null && user.get("scheme") != null;
        boolean info = user != null && profile(user).getIntValue("height") > 0 && profile(user).getFloatValue("weight") > 0;
        return o("meal_scheme_list", list, "topScheme", own ? find(data.getJSONArray("meal_schemes"), "id", user.getString("scheme")) : data.getJSONArray("meal_schemes").get(0), "is_user_scheme", own ? 1 : 0,
                "dayno", own ? dayNo(user, today()) : 0, "is_set_user_info", info ? 1 : 0, "user_kCal_msg", info ? "建议每日摄入1500千卡" : "完善身体数据后为你计算每日热量");
    }

    private static final String[] MEALS = {"早餐", "午餐", "加餐", "晚餐"};

    /** Meal number no of today: {meal_type, foods}. */
    private Object addMeal(StubRequest req, JSONObject user) {
        JSONObject meal = req.jsonObject("meal");
        if (meal == null) {
            return submit(false, "没有可提交的食物");
        }
        JSONArray day = day(user, today());
        float kcal = 0;
        for (Object food : list(meal, "foods")) {
            kcal += ((JSONObject) food).getFloatValue("kCal");
        }
        int type = meal.getIntValue("meal_type");
        // meal_type is clamped to 1..4 for the name: 0 gives the first meal, 7 the fourth.
        JSONObject record = o("id", String.valueOf(++serial), "meal_type", type, "meal_type_name", MEALS[Math.max(0, Math.min(3, type - 1))],
                "foods", list(meal, "foods"), "log", 1, "total_kcal", kcal);
        // One record per meal type a day: a new record of the same type replaces the old one in
        // place.
        JSONObject same = find(day, "meal_type", String.valueOf(type));
        if (same != null) {
            day.set(day.indexOf(same), record);
        } else {
            day.add(record);
        }
        return o("submit", true, "reason", "记录成功");
    }

    private JSONArray day(JSONObject user, String date) {
        JSONObject meals = user.getJSONObject("meals");
        if (!meals.containsKey(date)) {
            meals.put(date, new JSONArray());
        }
        return meals.getJSONArray(date);
    }

    private Object myDiet(StubRequest req, JSONObject user) {
        String date = req.get("day", today());
        JSONArray meals = day(user, date);
        int kcal = 0;
        for (Object meal : meals) {
            // Only recorded meals count, and the int += float truncates after each addition.
            kcal += ((JSONObject) meal).getFloatValue("total_kcal");
        }
        JSONObject scheme = find(data.getJSONArray("meal_schemes"), "id", user.getString("scheme"));
        int dayNo = dayNo(user, date);
        JSONArray shown = new JSONArray();
        for (Object o : menu(scheme, dayNo)) {
            JSONObject planned = (JSONObject) o;
            JSONObject recorded = find(meals, "meal_type", planned.getString("meal_type"));
            float planKcal = 0;
            for (Object food : list(planned, "foods")) {
                planKcal += ((JSONObject) food).getFloatValue("kCal");
            }
            // A planned meal without a record is shown with log 0 and a copy of its foods made
            // through JSON text, so the plan in the data is not shared.
            shown.add(recorded != null ? recorded : o("meal_type", planned.get("meal_type"), "meal_type_name", MEALS[planned.getIntValue("meal_type") - 1],
                    "foods", JSON.parseArray(JSON.toJSONString(planned.get("foods"))), "log", 0, "total_kcal", planKcal));
        }
        for (Object meal : meals) {
            if (!shown.contains(meal)) {
                shown.add(meal);
            }
        }
        return o("day", date, "dayno", dayNo, "meal_scheme", scheme, "meal_types", MEALS, "user_meals", shown,
                "islog", meals.isEmpty() ? 0 : 1, "jour_uuid", meals.isEmpty() ? null : "J" + uuid(user) + date, "real_Kcal", kcal, "standard_kcal", 1500, "past_days", 0,
                "meal_pred", o("pred_text", kcal > 1500 ? "今天吃多了" : "继续保持", "pred_remark", "建议每日摄入1500千卡"));
    }

    private static String today() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }

    /** The day of the user's plan that the date is (1 the day it was chosen), 0 before it or without one, the plan's last past its end. */
    private int dayNo(JSONObject user, String date) {
        JSONObject scheme = find(data.getJSONArray("meal_schemes"), "id", user.getString("scheme"));
        if (scheme == null || date.compareTo(user.getString("scheme_day")) < 0) {
            return 0;
        }
        long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(user.getString("scheme_day")), java.time.LocalDate.parse(date));
        // Worked: a 7-day plan chosen 3 days ago is on day 4; one chosen 10 days ago stays on day
        // 7.
        return (int) Math.min(scheme.getIntValue("totalDay"), days + 1);
    }

    /** The meals of day dayNo of the plan: its day menus in turn; none on day 0. */
    private static JSONArray menu(JSONObject scheme, int dayNo) {
        JSONArray days = scheme == null ? new JSONArray() : scheme.getJSONArray("days");
        // Menus repeat: with 3 menus, day 5 takes the second ((5 - 1) % 3 = 1).
        return dayNo < 1 || days.isEmpty() ? new JSONArray() : days.getJSONArray((dayNo - 1) % days.size());
    }

    /** For each day of the month: 0 nothing, 1 some meals, 2 all three main meals recorded. */
    private Object dietCalendar(StubRequest req, JSONObject user) {
        String month = req.get("month", format("yyyy-MM", System.currentTimeMillis()));
        JSONArray days = new JSONArray();
        // Always 31 entries; days a month lacks read as 0.
        for (int d = 1; d <= 31; d++) {
            JSONArray meals = user.getJSONObject("meals").getJSONArray(month + (d < 10 ? "-0" : "-") + d);
            // A 2 needs three or more meal records that day, of any types.
            days.add(meals == null || meals.isEmpty() ? 0 : meals.size() >= 3 ? 2 : 1);
        }
        return o("month", month, "meal_cal", days);
    }

    // ---- courses and bookings ----

    private JSONArray courses(JSONObject user, JSONArray only) {
        JSONArray out = new JSONArray();
        for (Object o : data.getJSONArray("online_courses")) {
            JSONObject course = (JSONObject) ((JSONObject) o).clone();
            boolean joined = user != null && user.getJSONArray("courses").contains(course.getString("course_code"));
            course.put("has_join", joined);
            // the people as the course's detail counts them: the seeded number and who joined
            course.put("enroll_number", course.getIntValue("enroll_number") + joiners(course.getString("course_code")).size());
            if (only == null || joined) {
                out.add(course);
            }
        }
        return out;
    }

    /** The users who joined the online course. */
    private List<JSONObject> joiners(String code) {
        List<JSONObject> joined = new ArrayList<>();
        for (JSONObject u : users.values()) {
            if (u.getJSONArray("courses").contains(code)) {
                joined.add(u);
            }
        }
        return joined;
    }

    private JSONArray cities() {
        JSONArray cities = new JSONArray();
        for (Object gym : data.getJSONArray("gyms")) {
            if (!cities.contains(((JSONObject) gym).getString("city"))) {
                cities.add(((JSONObject) gym).getString("city"));
            }
        }
        return cities;
    }

    private JSONArray gyms(String city) {
        JSONArray gyms = new JSONArray();
        for (Object gym : data.getJSONArray("gyms")) {
            if (city.equals(((JSONObject) gym).getString("city"))) {
                gyms.add(gym);
            }
        }
        return gyms;
    }

    /** The seven days from today, as the booking screens list them. */
    private static JSONArray week() {
        JSONArray days = new JSONArray();
        for (int i = 0; i < 7; i++) {
            long time = System.currentTimeMillis() + i * 24 * 3600 * 1000L;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 and indexes the seven characters.
            String week = "周" + "日一二三四五六".charAt(calendar.get(Calendar.DAY_OF_WEEK) - 1);
            days.add(o("date_str", format("yyyy-MM-dd", time), "date_title1", i == 0 ? "今天" : week,
                    "date_title2", format("MM-dd", time), "week_str", week));
        }
        return days;
    }

    private JSONObject classesByDate(String gym, JSONObject user) {
        JSONObject byDate = new JSONObject(true);
        for (Object o : data.getJSONArray("classes")) {
            JSONObject c = (JSONObject) o;
            if (gym != null && !gym.equals(c.getString("gym_id"))) {
                continue;
            }
            int enrolled = enrolled(c);
            boolean mine = user != null && find(user.getJSONArray("bookings"), "classes_id", c.getString("classes_id")) != null;
            String date = c.getString("reserve_date");
            if (!byDate.containsKey(date)) {
                byDate.put(date, new JSONArray());
            }
            byDate.getJSONArray(date).add(o("class_id", c.getIntValue("classes_id"), "name", c.get("name"), "start_time_str", c.get("start"),
                    "end_time_str", c.get("end"), "capcity_num", c.get("capacity"), "enroll_num", enrolled, "status", mine ? 1 : 0,
                    "button_title", mine ? "已预约" : "预约", "subject_show_id", c.getIntValue("subject_show_id"),
                    "classes_description", "已约%" + enrolled + "%/" + c.get("capacity") + "人", "description", c.get("coach")));
        }
        return byDate;
    }

    private int enrolled(JSONObject c) {
        int enrolled = c.getIntValue("enrolled");
        for (JSONObject u : users.values()) {
            enrolled += find(u.getJSONArray("bookings"), "classes_id", c.getString("classes_id")) == null ? 0 : 1;
        }
        return enrolled;
    }

    /** A private class at the gym on the date (yyyy-MM-dd) from start (HH:mm), for an hour; booked or open. */
    private JSONObject personalClass(JSONObject gym, String date, String start, JSONObject booked) {
        // The end is one hour later, counted on the hour digits only: 09:30 ends at 10:30, and
        // 23:00 gives 24:00.
        String end = String.format(Locale.ROOT, "%02d", Integer.parseInt(start.substring(0, 2)) + 1) + start.substring(2);
        int members = members(booked).size();
        return o("classes_id", booked == null ? 0 : booked.getIntValue("classes_id"), "user_classes_id", booked == null ? 0 : booked.getIntValue("user_classes_id"),
                "user_subject_uuid", booked == null ? null : booked.get("user_subject_uuid"), "title", "一对一私教课", "gym_name", gym.get("name"),
                "gym_location", gym.get("location"), "classes_date", date, "classes_month", date.substring(5, 7) + "月", "classes_day", date.substring(8),
                "classes_start_time", start + "-" + end, "start_time", start, "enroll_number", "已约%" + members + "% 人",
                "full", members >= 2, "status", booked == null ? 0 : 1, "cancel", booked != null);
    }

    /** The kinds of class (id and name) the gym holds. */
    private JSONArray courseTypes(String gymId) {
        JSONArray types = new JSONArray();
        for (Object o : data.getJSONArray("classes")) {
            JSONObject type = o("id", ((JSONObject) o).getIntValue("subject_show_id"), "name", ((JSONObject) o).get("name"));
            if (gymId.equals(((JSONObject) o).getString("gym_id")) && !types.contains(type)) {
                types.add(type);
            }
        }
        return types;
    }

    /** The users' bookings of the private class the booking is of (one shared class takes two). */
    private JSONArray members(JSONObject booking) {
        JSONArray members = new JSONArray();
        for (JSONObject u : users.values()) {
            for (Object p : u.getJSONArray("personal")) {
                if (booking != null && booking.getString("classes_id").equals(((JSONObject) p).getString("classes_id"))) {
                    members.add(p);
                }
            }
        }
        return members;
    }

    private Set<String> bookedGyms(JSONObject user) {
        Set<String> gyms = new LinkedHashSet<>();
        for (Object booking : user.getJSONArray("bookings")) {
            JSONObject classes = find(data.getJSONArray("classes"), "classes_id", ((JSONObject) booking).getString("classes_id"));
            gyms.add(classes.getString("gym_id"));
        }
        return gyms;
    }

    private Object book(JSONObject user, String classesId, String subject) {
        JSONObject classes = find(data.getJSONArray("classes"), "classes_id", classesId);
        if (classes == null) {
            return o("submit", false, "reason", "课程不存在");
        }
        JSONArray bookings = user.getJSONArray("bookings");
        if (find(bookings, "classes_id", classesId) != null) {
            return o("submit", false, "reason", "已预约该课程");
        }
        if (enrolled(classes) >= classes.getIntValue("capacity")) {
            return o("submit", false, "reason", "课程已约满");
        }
        bookings.add(o("user_classes_id", String.valueOf(++serial), "classes_id", classesId, "user_subject_uuid", subject));
        return o("submit", true, "reason", "预约成功");
    }

    /** A booking with its class: time, place, state. */
    private JSONObject bookingOut(JSONObject booking) {
        JSONObject classes = find(data.getJSONArray("classes"), "classes_id", booking.getString("classes_id"));
        JSONObject gym = find(data.getJSONArray("gyms"), "id", classes.getString("gym_id"));
        return o("classes_id", classes.get("classes_id"), "user_classes_id", booking.get("user_classes_id"), "user_subject_uuid",
                booking.get("user_subject_uuid"), "subject_show_id", classes.get("subject_show_id"), "name", classes.get("name"),
                "date", classes.get("reserve_date"), "time", classes.getString("reserve_date") + " " + classes.getString("reserve_time"),
                "address", gym.get("name"), "is_personal", classes.getBooleanValue("is_personal"), "status", 1, "status_text", "已预约", "cancel", "1", "is_in", true);
    }

    private Object bookable(StubRequest req, JSONObject user) {
        JSONArray cities = cities();
        String city = cities.contains(req.get("city")) ? req.get("city") : cities.getString(0); // an unserved city gets the first served one
        JSONArray gyms = gyms(city);
        String gym = req.get("gym_id", gyms.getJSONObject(0).getString("id"));
        JSONArray classes = new JSONArray();
        for (Object o : data.getJSONArray("classes")) {
            JSONObject c = (JSONObject) o;
            if (gym.equals(c.getString("gym_id")) && find(user.getJSONArray("bookings"), "classes_id", c.getString("classes_id")) == null) {
                classes.add(o("classes_id", c.getLongValue("classes_id"), "reserve_date", c.get("reserve_date"), "reserve_time", c.get("reserve_time")));
            }
        }
        return o("gyms", gyms, "recommend_gym_id", Long.parseLong(gym), "classes", classes, "city", city,
                "city_list", cities, "available", true);
    }

    private Object timeTable(StubRequest req, JSONObject user) {
        // Month 3 of year Y becomes Y-03. Without year, every booking is listed.
        String month = req.get("year", "") + "-" + (req.get("month", "").length() == 1 ? "0" : "") + req.get("month", "");
        Map<String, JSONArray> byDate = new TreeMap<>();
        for (Object o : user.getJSONArray("bookings")) {
            JSONObject b = bookingOut((JSONObject) o);
            if (req.get("year") == null || b.getString("date").startsWith(month)) {
                if (!byDate.containsKey(b.getString("date"))) {
                    byDate.put(b.getString("date"), new JSONArray());
                }
                byDate.get(b.getString("date")).add(o("classes_id", b.get("classes_id"), "classes_time", b.get("time"),
                        "subject_show_id", b.get("subject_show_id"), "subject_show_name", b.get("name"), "cancel", "1", "adjust", "调课",
                        "status", 0, "is_personal", b.get("is_personal"), "user_classes_id", b.get("user_classes_id"), "user_subject_uuid", b.get("user_subject_uuid")));
            }
        }
        for (Object o : user.getJSONArray("personal")) {
            JSONObject p = (JSONObject) o;
            if (req.get("year") == null || p.getString("date").startsWith(month)) {
                byDate.computeIfAbsent(p.getString("date"), k -> new JSONArray()).add(o("classes_id", p.get("classes_id"),
                        "classes_time", p.getString("date") + " " + p.get("start_time"), "subject_show_name", "一对一私教课", "cancel", "1", "adjust", "调课",
                        "status", 0, "is_personal", true, "user_classes_id", p.get("user_classes_id"), "user_subject_uuid", p.get("user_subject_uuid")));
            }
        }
        JSONArray days = new JSONArray();
        for (Map.Entry<String, JSONArray> e : byDate.entrySet()) {
            // Dates are sent without dashes, in date order from the TreeMap.
            days.add(o("date", e.getKey().replace("-", ""), "status", 0, "classes", e.getValue()));
        }
        return o("view_title", "我的课表", "classes", days);
    }

    /** The card's bookings and the classes it has left. */
    private Object bookingHistory(JSONObject user, String subjectUuid) {
        JSONArray classes = new JSONArray();
        for (Object booking : user.getJSONArray("bookings")) {
            if (subjectUuid == null || subjectUuid.equals(((JSONObject) booking).getString("user_subject_uuid"))) {
                classes.add(bookingOut((JSONObject) booking));
            }
        }
        JSONObject subject = find(data.getJSONArray("subjects"), "user_subject_uuid", subjectUuid);
        // Classes left are the card's classes_times less the bookings made on it; with no card it
        // is 0.
        return o("classes", classes, "leave_times", String.valueOf(subject == null ? 0 : subject.getIntValue("classes_times") - classes.size()));
    }

    // ---- me: account, codes, reports ----

    /** This user's records of a kind in the data file's "me" (seeded by phone), kept with the user. */
    private JSONArray mine(JSONObject user, String key) {
        if (!user.containsKey("me_" + key)) {
            JSONArray seed = data.getJSONObject("me").getJSONObject(key).getJSONArray(user.getString("tele"));
            // The seed is copied through JSON text, so changes to the user's list never reach the
            // data file's seed.
            JSONArray list = seed == null ? new JSONArray() : JSON.parseArray(seed.toJSONString());
            for (Object o : list) {
                JSONObject r = (JSONObject) o;
                if (r.containsKey("days_ago")) {
                    // days_ago becomes a date counted back from today: 3 gives three days ago.
                    r.put("date", format("yyyy-MM-dd", System.currentTimeMillis() - r.getIntValue("days_ago") * 24 * 3600 * 1000L));
                }
                if (key.equals("rewards")) {
                    reward(r, r.getDoubleValue("money"));
                }
            }
            user.put("me_" + key, list);
        }
        return user.getJSONArray("me_" + key);
    }

    private void reward(JSONObject r, double money) {
        r.put("id", ++serial);
        r.put("money", money);
        r.put("reward", (r.getIntValue("reward_type") == 2 ? "-" : "+") + f2(money));
    }

    private double balance(JSONObject user) {
        double sum = 0;
        for (Object o : mine(user, "rewards")) {
            sum += (((JSONObject) o).getIntValue("reward_type") == 2 ? -1 : 1) * ((JSONObject) o).getDoubleValue("money");
        }
        // Withdrawals (reward_type 2) subtract, and the sum is rounded to cents.
        return Math.round(sum * 100) / 100.0;
    }

    private Object withdraw(StubRequest req, JSONObject user) {
        for (String key : new String[]{"bank", "children_bank", "bank_no", "name", "tele"}) {
            if (req.get(key, "").isEmpty()) {
                return submit(false, "请填写完整的提现信息");
            }
        }
        double money;
        try {
            money = Double.parseDouble(req.get("money", ""));
        } catch (NumberFormatException e) {
            money = 0;
        }
        // The amount must be above 0 and within the balance; text that is not a number counts as
        // 0.
        if (money <= 0 || money > balance(user)) {
            return submit(false, "提现金额超过可提现的奖励金");
        }
        JSONObject r = o("date", today(), "description", "提现到" + req.get("bank"),
                "user", req.get("name") + " 尾号" + req.get("bank_no").substring(Math.max(0, req.get("bank_no").length() - 4)),
                "reward_type", 2, "reward_status", 0, "status_hint", "状态：%审核中");
        reward(r, money);
        mine(user, "rewards").add(0, r);
        return submit(true, "提现申请已提交");
    }

    private Object useCode(StubRequest req, JSONObject user) {
        JSONObject c = find(data.getJSONObject("me").getJSONArray("codes"), "subject_code", req.get("subject_code"));
        if (c == null || c.get("used_by") != null) {
            return submit(false, c == null ? "兑换码不存在" : "兑换码已使用");
        }
        JSONObject subject = c.getJSONObject("subject");
        // The code's own subject object becomes the user's card, and used_by then refuses the code
        // a second time.
        subject.put("user_subject_uuid", "S" + (++serial));
        for (String key : new String[]{"insurance_name", "insurance_tele", "insurance_id"}) {
            subject.put(key, req.get(key));
        }
        data.getJSONArray("subjects").add(subject);
        user.getJSONArray("subjects").add(subject.getString("user_subject_uuid"));
        c.put("used_by", user.getString("tele"));
        c.put("consume_timestamp", System.currentTimeMillis());
        c.put("consume_time", format("yyyy-MM-dd HH:mm", c.getLongValue("consume_timestamp")));
        return submit(true, "兑换成功");
    }

    /** At most length records after the one whose key is after (all from the first if null). */
    private static JSONArray page(JSONArray list, String key, String after, long length) {
        JSONArray out = new JSONArray();
        // after "0" means from the start, and the matching record itself is skipped. Worked: ids 1
        // to 5, after 2 and length 2 give 3 and 4.
        boolean started = after == null || after.equals("0");
        for (Object o : list) {
            if (started && out.size() < length) {
                out.add(o);
            }
            started = started || after.equals(((JSONObject) o).getString(key));
        }
        return out;
    }

    /** A practice's summary as the share screen reads it: its id, sport type, name and share texts. */
    private JSONObject summary(String id, int sportType, String courseName) {
        String name = courseName == null ? "训练" : courseName;
        return o("summary_uuid", id, "sport_type", sportType, "course_name", courseName, "summary_text", "完成" + name,
                "share_title", "我完成了" + name, "share_text", "和我一起练吧", "share_url", baseUrl() + "page/summary");
    }

    /** The trains of a period: type 0 all, 1 the day, 2 the week and 3 the month from startDate. */
    private List<JSONObject> trains(JSONObject user, int type, String startDate) {
        String end = null;
        if (type > 0 && startDate != null) {
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(startDate));
            } catch (java.text.ParseException e) {
                return new ArrayList<>();
            }
            // The end is exclusive: type 2 keeps the seven days from startDate.
            calendar.add(type == 1 ? Calendar.DAY_OF_MONTH : type == 2 ? Calendar.WEEK_OF_YEAR : Calendar.MONTH, 1);
            end = format("yyyy-MM-dd", calendar.getTimeInMillis());
        }
        List<JSONObject> out = new ArrayList<>();
        for (Object o : mine(user, "trains")) {
            String date = ((JSONObject) o).getString("date");
            if (end == null || (date.compareTo(startDate) >= 0 && date.compareTo(end) < 0)) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    private JSONObject sportData(JSONObject user, int type, String startDate) {
        List<JSONObject> trains = trains(user, type, startDate);
        int minutes = 0;
        int kcal = 0;
        Set<String> days = new LinkedHashSet<>();
        for (JSONObject t : trains) {
            minutes += t.getIntValue("minutes");
            kcal += t.getIntValue("kcal");
            days.add(t.getString("date"));
        }
        String[] periods = {"累计", "今日", "本周", "本月"};
        return o("sportTitle", periods[Math.max(0, Math.min(3, type))] + "训练", "totalTime", minutes, "totalMinutesStr", minutes + "分钟",
                "totalCount", trains.size(), "totalCountStr", "完成" + trains.size() + "次", "totalDay", days.size(), "totalDayStr", "运动" + days.size() + "天",
                "calorie", kcal, "calorieStr", "消耗%" + kcal + "%千卡", "hasReport", false, "createReport", type > 0 && !trains.isEmpty(),
                "report_title", type > 0 && !trains.isEmpty() ? "生成" + periods[type] + "报告" : null, "report_startDate", startDate);
    }

    private static String f2(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    // ---- the sport band ----

    /** The user's records of a kind the stand-in keeps, an empty list to start with. */
    private static JSONArray records(JSONObject user, String key) {
        if (user.getJSONArray(key) == null) {
            user.put(key, new JSONArray());
        }
        return user.getJSONArray(key);
    }

    /** The uploaded step records summed by day (yyyy-MM-dd), each as {date, steps, distance, calorie}. */
    private static TreeMap<String, JSONObject> watchDays(JSONObject user) {
        TreeMap<String, JSONObject> days = new TreeMap<>();
        for (Object o : records(user, "watch_records")) {
            JSONObject record = (JSONObject) o;
            String date = record.getString("date");
            // Only the first ten characters (the day) count; records with no usable date are
            // dropped.
            date = date == null || date.length() < 10 ? "" : date.substring(0, 10);
            JSONObject day = days.computeIfAbsent(date, d -> o("date", d, "steps", 0, "distance", 0, "calorie", 0));
            day.put("steps", day.getIntValue("steps") + record.getIntValue("steps"));
            day.put("distance", day.getIntValue("distance") + record.getIntValue("distance"));
            day.put("calorie", day.getIntValue("calorie") + record.getIntValue("kcal"));
        }
        days.remove("");
        return days;
    }

    /** Newest first, the page after the item whose key is the cursor (0: the first page). */
    private static JSONArray page(JSONArray list, String key, long cursor, int length) {
        JSONArray out = new JSONArray();
        for (int i = list.size() - 1; i >= 0 && out.size() < length; i--) {
            if (cursor == 0 || list.getJSONObject(i).getLongValue(key) < cursor) {
                out.add(list.get(i));
            }
        }
        return out;
    }

    // ---- store and paying ----

    private JSONObject store() {
        return data.getJSONObject("store_pay");
    }

    private static String f2(int cents) {
        return String.format(Locale.ROOT, "%.2f", cents / 100f);
    }

    /** The course's prices, the offered cities (the asked one if offered, else the first) and their gyms. */
    private Object subjectQuery(StubRequest req) {
        JSONObject subject = find(store().getJSONArray("subjects"), "subject_show_id", req.get("subject_show_id"));
        if (subject == null) {
            return o("view_title", "购买课程");
        }
        JSONArray cities = cities();
        String city = cities.contains(req.get("city")) ? req.get("city") : cities.getString(0);
        JSONArray gyms = new JSONArray();
        for (Object o : gyms(city)) {
            JSONObject gym = (JSONObject) ((JSONObject) o).clone();
            gym.put("distance_show", gym.getString("location"));
            gyms.add(gym);
        }
        JSONObject out = (JSONObject) subject.clone();
        out.put("city", city);
        out.put("city_list", cities);
        out.put("gyms", gyms);
        return out;
    }

    private JSONObject price(String code) {
        JSONObject[] offer = offer(code);
        return offer == null ? null : offer[1];
    }

    /** The store's course (or its top-up card) that offers the price code, and that price: {subject, price}; null if none does. */
    private JSONObject[] offer(String code) {
        JSONArray subjects = (JSONArray) store().getJSONArray("subjects").clone();
        subjects.add(store().get("private_cards"));
        for (Object subject : subjects) {
            for (String key : new String[]{"prices", "other_prices", "showList", "otherList"}) {
                JSONObject price = find(list((JSONObject) subject, key), "price_code", code);
                if (price != null) {
                    return new JSONObject[]{(JSONObject) subject, price};
                }
            }
        }
        return null;
    }

    /** The profile of the inviter (a coach in the records or another user) by the code the app shows as an id; null for an unknown code or oneself. */
    private JSONObject inviter(String code, JSONObject user) {
        for (JSONObject other : users.values()) {
            // Only users with a name can invite; otherwise the store's inviters list is searched.
            if (other != user && code != null && code.equals(profile(other).getString("user_code")) && profile(other).get("name") != null) {
                return profile(other);
            }
        }
        return find(store().getJSONArray("inviters"), "user_code", code);
    }

    /** The user's unused coupons that an order of number at this price reaches. */
    private JSONArray coupons(JSONObject user, String priceCode, long number) {
        JSONObject price = price(priceCode);
        // The order total in cents. course_code's price is in yuan, so it is multiplied by 100.
        long total = price == null ? store().getJSONObject("course_code").getIntValue("price") * 100L * number : price.getLongValue("price_cent") * number;
        JSONArray out = new JSONArray();
        for (Object o : store().getJSONArray("coupons")) {
            JSONObject coupon = (JSONObject) o;
            if (!list(user, "used_coupons").contains(coupon.getString("user_coupon_uuid")) && total >= coupon.getLongValue("usable_price")
                    && list(coupon, "price_codes").contains(priceCode)) {
                out.add(coupon);
            }
        }
        return out;
    }

    /** An order: the price less the inviter's, the coupon's and the coins' part; paid at once when nothing is left to pay. */
    private Object order(StubRequest req, JSONObject user) {
        JSONObject price = price(req.get("price_code"));
        JSONObject code = store().getJSONObject("course_code");
        if (price == null && !"code".equals(req.get("price_code"))) {
            return o("submit", false, "reason", "课程不存在");
        }
        long number = req.num("order_subject_number", 1);
        // The fee is in cents: 2 of a 9900-cent price give 19800.
        int fee = (int) (number * (price != null ? price.getIntValue("price_cent") : code.getIntValue("price") * 100));
        if (!req.get("user_code", "").isEmpty()) {
            if (inviter(req.get("user_code"), user) == null) {
                return o("submit", false, "reason", "邀请人ID有误，请重新输入");
            }
            // The inviter discount is taken once for each unit ordered.
            fee -= number * store().getIntValue("invite_off_cent");
        }
        JSONObject coupon = null;
        if (req.get("user_coupon_uuid") != null) {
            coupon = find(coupons(user, req.get("price_code"), number), "user_coupon_uuid", req.get("user_coupon_uuid"));
            if (coupon == null) {
                return o("submit", false, "reason", "优惠券不可用");
            }
            fee -= coupon.getIntValue("price");
        }
        int coins = "1".equals(req.get("coins_pay")) ? (int) req.num("coins_pay_count", 0) : 0;
        // Coins are cents, and the points needed are rounded up: with coin_cents 10, 25 cents of
        // coins need 3 points. coin_cents must be above 0.
        int points = (coins + store().getIntValue("coin_cents") - 1) / store().getIntValue("coin_cents");
        if (points > profile(user).getIntValue("points")) {
            return o("submit", false, "reason", "K币不足");
        }
        fee = Math.max(0, fee - coins);
        String uuid = "O" + (++serial);
        orders.put(uuid, o("order_uuid", uuid, "status", 0, "user", user, "name", price != null ? price.get("subject_show_name") : code.get("name"),
                "class_times", price != null ? price.getString("classes_times").replaceAll("\\D", "") : number, "pay_fee", fee, "tele", req.get("tele"),
                "coupon", coupon == null ? null : coupon.get("user_coupon_uuid"), "coins", points, "subject_code_order", price == null, "price_code", req.get("price_code")));
        // A zero fee is paid at once. The answer's flag names the coupon if one was used, and
        // coins otherwise.
        if (fee == 0) {
            setPaid(uuid);
            return o("submit", true, "order_uuid", uuid, coupon != null ? "coupon_pay" : "coins_pay", true);
        }
        return o("submit", true, "order_uuid", uuid, "prepay_id", "wx" + uuid, "api_key", "stub",
                "paras", "out_trade_no=" + uuid + "&total_fee=" + fee);
    }

    /**
     * What the payment service tells the server once a person has paid an order: the coupon and
     * the coins are spent, and a course-code order issues its codes to the buyer. No pay stand-in
     * pays, so only a test calls this.
     */
    public synchronized void setPaid(String orderUuid) {
        JSONObject order = orders.get(orderUuid);
        // Unknown or already paid orders change nothing, so a second call has no effect.
        if (order == null || order.getIntValue("status") == 1) {
            return;
        }
        JSONObject user = order.getJSONObject("user");
        JSONObject profile = profile(user);
        // Points are taken only now, on payment.
        profile.put("points", profile.getIntValue("points") - order.getIntValue("coins"));
        if (order.get("coupon") != null) {
            records(user, "used_coupons").add(order.get("coupon"));
        }
        order.put("status", 1);
        order.put("points", profile.getString("points"));
        String now = format("yyyy-MM-dd HH:mm", System.currentTimeMillis()), fee = "¥" + f2(order.getIntValue("pay_fee"));
        mine(user, "orders").add(0, o("order_id", ++serial, "order_uuid", orderUuid, "order_no", "KK" + orderUuid, "name", order.get("name"), "payfee1", fee,
                "payfee2", fee, "pay_time", now, "buy_time", now.substring(0, 10), "all_times", order.get("class_times") + "次", "payment_no", "P" + orderUuid,
                "tele", order.get("tele"), "service_tele", "400-000-0000"));
        if (order.get("classes_id") != null) {
            // For a paid class booking, an adjustment first drops the old booking and then the
            // class is booked; a failure in book is not reported.
            user.getJSONArray("bookings").remove(find(user.getJSONArray("bookings"), "user_classes_id", order.getString("old_user_classes_id")));
            book(user, order.getString("classes_id"), order.getString("user_subject_uuid"));
        }
        JSONObject[] offer = order.get("price_code") == null ? null : offer(order.getString("price_code"));
        if (offer != null && offer[0] != store().get("private_cards")) { // a bought course is the user's; a top-up is no course
            JSONObject subject = offer[0], price = offer[1];
            Calendar expiry = Calendar.getInstance();
            // The digits in expire_date give months, so a text such as 12 months adds 12.
            expiry.add(Calendar.MONTH, Integer.parseInt(price.getString("expire_date").replaceAll("\\D", "")));
            String id = "S" + (++serial);
            data.getJSONArray("subjects").add(o("user_subject_uuid", id, "user_subject_id", serial, "subject_show_id", subject.get("subject_show_id"),
                    "subject_show_ids", subject.get("subject_show_id"), "name", price.get("subject_show_name"), "classes_times", price.get("classes_times"),
                    "buy_date", today(), "start_date", today(), "expire_date", format("yyyy-MM-dd", expiry.getTimeInMillis()), "is_in", true, "ele_agreement_flag", 1));
            user.getJSONArray("subjects").add(id);
        }
        // A course-code order issues one code for each unit bought, since class_times holds the
        // number for such orders.
        for (int i = 0; order.getBooleanValue("subject_code_order") && i < order.getIntValue("class_times"); i++) {
            JSONObject subject = (JSONObject) store().getJSONObject("course_code").getJSONObject("subject").clone();
            // The template's dates are shifted by the days between its buy_date and today, which
            // keeps the gaps between them.
            long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(subject.getString("buy_date")), java.time.LocalDate.parse(today()));
            for (String key : new String[] {"buy_date", "start_date", "expire_date"}) { // a code's subject is dated from its purchase
                subject.put(key, java.time.LocalDate.parse(subject.getString(key)).plusDays(days).toString());
            }
            // The code is KK, then the serial in base 36, then four random digits.
            data.getJSONObject("me").getJSONArray("codes").add(o("code_id", ++serial, "subject_code", "KK" + Integer.toString(serial, 36).toUpperCase() + (1000 + random.nextInt(9000)),
                    "owner", user.getString("tele"), "subject", subject));
        }
    }


    private Object exchangeGift(StubRequest req, JSONObject user) {
        JSONObject gifts = data.getJSONObject("gifts");
        JSONObject gift = find(gifts.getJSONArray("normal_gifts"), "id", req.get("gift_id"));
        gift = gift != null ? gift : find(gifts.getJSONArray("precious_gifts"), "id", req.get("gift_id"));
        if (gift == null) {
            return o("submit", false, "hint", "礼品不存在");
        }
        JSONObject profile = profile(user);
        if (profile.getIntValue("points") < gift.getIntValue("point")) {
            return o("submit", false, "hint", "K币不足");
        }
        profile.put("points", profile.getIntValue("points") - gift.getIntValue("point"));
        records(user, "gift_logs").add(0, o("gift_log_id", ++serial, "exchange_time", format("yyyy年MM月dd日", System.currentTimeMillis()),
                "gift_name", gift.get("name"), "gift_pic", JSON.toJSONString(gift.get("pics")), "mail_name", req.get("real_name"),
                "mail_tele", req.get("mail_tele"), "address", req.get("mail_province", "") + req.get("mail_city", "") + req.get("address", ""),
                "points", gift.get("point")));
        return o("submit", true, "ismail", true);
    }

    // ---- online courses ----

    /** The library's courses (no promotional films), filtered by apparatus, body part and gender, and sorted. */
    private static JSONArray library(StubRequest req, JSONArray courses) {
        JSONArray out = new JSONArray();
        for (Object o : courses) {
            JSONObject c = (JSONObject) o;
            // A filter that is left out defaults to the course's own value and so matches. Courses
            // with gender 0 suit every gender.
            if (c.get("video_url") == null && req.get("apparatus", c.getString("apparatus")).equals(c.getString("apparatus"))
                    && req.get("target_body", c.getString("target_bodys")).equals(c.getString("target_bodys"))
                    && (c.getIntValue("gender") == 0 || req.get("gender", c.getString("gender")).equals(c.getString("gender")))) {
                out.add(c);
            }
        }
        String order = req.get("orders", "");
        // hot sorts by enroll_number falling and difficulty by difficulty_number rising. Any other
        // order keeps the data's order, since List.sort is stable.
        out.sort((a, b) -> order.equals("hot") ? ((JSONObject) b).getIntValue("enroll_number") - ((JSONObject) a).getIntValue("enroll_number")
                : order.equals("difficulty") ? ((JSONObject) a).getIntValue("difficulty_number") - ((JSONObject) b).getIntValue("difficulty_number") : 0);
        return out;
    }

    private JSONArray catalogs() {
        JSONArray out = new JSONArray();
        for (Object o : data.getJSONObject("online").getJSONArray("catalogs")) {
            JSONObject catalog = (JSONObject) ((JSONObject) o).clone();
            int count = 0;
            for (Object c : data.getJSONArray("online_courses")) {
                count += catalog.getString("id").equals(((JSONObject) c).getString("catalog_id")) ? 1 : 0;
            }
            catalog.put("course_count", count + "节课程");
            out.add(catalog);
        }
        return out;
    }

    private JSONObject privateCourse(String uuid) {
        JSONObject course = data.getJSONObject("online").getJSONObject("private_course");
        return course.getString("course_code").equals(uuid) ? course : null;
    }

    /** A course's header, its button and the times the user will now train it; a standard course must be joined first. */
    private Object courseDetail(JSONObject user, JSONObject course) {
        if (course == null) {
            return o("code", 1, "msg", "课程不存在");
        }
        String code = course.getString("course_code");
        boolean custom = privateCourse(code) != null;
        // The private course counts as joined for everyone.
        boolean joined = custom || user != null && user.getJSONArray("courses").contains(code);
        JSONObject done = user == null ? null : user.getJSONObject("course_done");
        JSONArray people = new JSONArray();
        for (JSONObject u : joiners(code)) {
            people.add(o("uuid", uuid(u), "name", profile(u).get("name"), "headimg_url", profile(u).get("headimgurl")));
        }
        JSONObject header = (JSONObject) course.clone();
        header.put("courseCode", code);
        return o(custom ? "private_subject" : "course", header, "status", joined ? 1 : 0, "button_text", joined ? "开始训练" : "加入训练",
                "times", String.valueOf((done == null ? 0 : done.getIntValue(code)) + 1), "course_users", people,
                "course_user_num", course.getIntValue("enroll_number") + people.size());
    }

    /** What the player plays: the course with its programs, units, actions and sections (courseJSONv3). */
    private Object courseItem(JSONObject course) {
        if (course == null) {
            return o("code", 1, "msg", "课程不存在");
        }
        return o("name", course.get("name"), "courseCode", course.get("course_code"), "calorie", course.get("calorie"),
                "course_circle_id", course.get("course_circle_id"), "target_bodys", course.get("target_bodys"), "pic", course.get("app_pic_url"),
                "difficulty_level", String.valueOf(course.getIntValue("difficulty_number")), "courseJSONv3", course.containsKey("course_json") ? course.get("course_json") : data.getJSONObject("online").get("course_json"));
    }

    // ---- helpers ----

    private static JSONObject o(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Pairs with a null value are left out, so submit(true, null) gives just
            // {"submit":true}.
            if (keysAndValues[i + 1] != null) {
                o.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return o;
    }

    private static JSONObject submit(boolean ok, String reason) {
        return o("submit", ok, "reason", reason);
    }

    private static JSONArray list(JSONObject o, String key) {
        JSONArray list = o.getJSONArray(key);
        return list == null ? new JSONArray() : list;
    }

    private static JSONObject find(List<?> list, String key, String value) {
        for (Object o : list) {
            // getString turns numbers into text, so a numeric id 5 matches "5"; a null value
            // matches nothing.
            if (value != null && value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONArray after(JSONArray list, String key, long value) {
        JSONArray out = new JSONArray();
        for (Object o : list) {
            if (((JSONObject) o).getLongValue(key) > value) {
                out.add(o);
            }
        }
        return out;
    }

    private static String f1(float value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
