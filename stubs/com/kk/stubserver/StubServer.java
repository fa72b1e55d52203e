package com.kk.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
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
 * uregister and ufgtpsd accept), sessions, profiles, weights, diet records, topics with comments
 * and likes, bookings and joined online courses, and answers later calls from them. What it can
 * only list comes from stubs/server-data.json (system property kk.stub.data overrides the path).
 * Paths it doesn't know get an empty success answer; res/NAME serves a small picture, files/ID an
 * uploaded file and page/NAME a blank web page. With -Dkk.stub.log=true it prints each request.
 */
public class StubServer {
    private static final String COOKIE = "KKSID";
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private static final Pattern AUTH = Pattern.compile("user=\"([^\"]*)\",\\s*response=\"([^\"]*)\"");
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    private final HttpServer http;
    private final ExecutorService executor;
    private final JSONObject data;
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, JSONObject> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> challenges = new LinkedHashSet<>();
    private final List<JSONObject> topics = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new SecureRandom();
    private int serial = 1000;

    private static class Challenge extends RuntimeException {
    }

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        data = JSON.parseObject(readData().replace("{base}", baseUrl()));
        for (Object o : data.getJSONArray("classes")) {
            long day = 24 * 3600 * 1000L * ((JSONObject) o).getLongValue("in_days");
            JSONObject c = (JSONObject) o;
            c.put("reserve_date", format("yyyy-MM-dd", System.currentTimeMillis() + day));
            c.put("reserve_time", c.getString("start") + "-" + c.getString("end"));
        }
        for (Object o : data.getJSONArray("users")) {
            JSONObject seed = (JSONObject) o;
            JSONObject user = newUser(seed.getString("tele"), seed.getString("psd"));
            user.getJSONObject("profile").putAll(seed.getJSONObject("profile"));
            if (seed.containsKey("private_course")) {
                user.put("private_course", seed.get("private_course"));
            }
            for (String key : new String[]{"subjects", "courses", "weights", "reports"}) {
                user.getJSONArray(key).addAll(list(seed, key));
            }
            for (Object classesId : list(seed, "bookings")) {
                book(user, String.valueOf(classesId), "S1");
            }
        }
        for (Object o : data.getJSONArray("topics")) {
            JSONObject topic = (JSONObject) o;
            topic.put("likes", new JSONArray());
            topic.put("comments", new JSONArray());
            topics.add(topic);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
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
                synchronized (this) {
                    answer = answer(req);
                }
                send(ex, 200, "application/json;charset=UTF-8",
                        JSON.toJSONString(answer == null ? new JSONObject() : answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Challenge c) {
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
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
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
                if (!md5(req.get("expsd", "")).equals(user.getString("psd"))) {
                    return submit(false, "原密码错误");
                }
                user.put("psd", md5(req.get("newpsd", "")));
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
                return req.num("version", 0) < res.getIntValue("version") ? res : o("version", 0);
            }
            case "adresource":
                return o("code", 0, "msg", "", "res", data.get("splash"));
            case "appcheck21":
                return data.get("update");
            case "appindexv7":
            case "appindexv10":
                return index(optMe(req));
            case "notices/lastestpopup": {
                long last = req.num("lastId", 0);
                JSONObject latest = null;
                for (Object o : data.getJSONArray("notices")) {
                    JSONObject notice = (JSONObject) o;
                    if (notice.getIntValue("popup") == 1 && notice.getLongValue("id") > last) {
                        latest = notice;
                    }
                }
                JSONObject user = sessions.get(String.valueOf(req.cookie(COOKIE)));
                JSONObject report = null;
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
                return submit(topic != null && uuid.equals(topic.getString("user_uuid")) && topics.remove(topic), null);
            }
            case "topiclikev2":
                return like(req, me(req));
            case "topiccomplaintv2":
                me(req);
                return submit(true, "举报成功");
            case "usertopicremindsv2": {
                JSONArray reminds = me(req).getJSONArray("reminds");
                return o("reminds", reminds, "timestamp", reminds.isEmpty() ? 0 : reminds.getJSONObject(0).get("create_time"));
            }
            case "articlelist":
                return o("all_articles", data.get("articles"), "hot_articles", data.get("articles"));
            case "articledetail":
                return o("article", find(data.getJSONArray("articles"), "id", req.get("article_id")));
            // weights
            case "userweightinfo":
                return weightInfo(me(req));
            case "queryuserdailycoachweights":
                return o("description", "体重变化", "weights", me(req).get("weights"));
            // diet
            case "foodml/common":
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
                boolean own = user != null && scheme != null && scheme.getString("id").equals(user.getString("scheme"));
                return o("meal_scheme", scheme, "is_user_scheme", own ? 1 : 0, "is_set_scheme", own ? 1 : 0, "dayno", own ? 1 : 0);
            }
            case "meal/mealday": {
                JSONObject scheme = find(data.getJSONArray("meal_schemes"), "id", req.get("id"));
                return o("dayno", req.get("dayno", "1"), "meal_day_detail", scheme == null ? new JSONArray() : scheme.get("days"));
            }
            case "usrmeal/setscheme": {
                JSONObject user = me(req);
                user.put("scheme", req.get("id"));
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
                return o("course", courses(optMe(req), null));
            case "standardrecommendcoursesv2":
                return o("recommend_courses", courses(optMe(req), null), "catalogs", new JSONArray());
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
                return submit(me(req).getJSONArray("courses").remove(req.get("course_code")), null);
            case "gymlist":
                return o("gyms", data.get("gyms"), "city_list", cities(), "gym_text", "");
            case "usersubjectlistv2": {
                JSONArray subjects = new JSONArray();
                for (Object id : me(req).getJSONArray("subjects")) {
                    subjects.add(find(data.getJSONArray("subjects"), "user_subject_uuid", String.valueOf(id)));
                }
                return o("subjects", subjects);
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
                        "need_pay", false, "need_pay_new", false, "text", c.get("name"));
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
                return bookingHistory(me(req));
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
                            if (p.getString("gym_id").equals(req.get("gym_id")) && p.getString("date").equals(date) && p.getString("start_time").equals(start)) {
                                booked = p;
                            }
                        }
                    }
                    if (booked == null) {
                        times.add(personalClass(gym, date, (String) start, null));
                    } else if (user.getJSONArray("personal").contains(booked)) {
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
            case "privatepollqueryv2": {
                JSONObject poll = me(req).getJSONObject("poll");
                if (poll == null) {
                    return o("code", 1, "msg", "还没有填写定制问卷");
                }
                JSONObject base = poll.containsKey("m1") ? poll.getJSONObject("m1") : poll.getJSONObject("f1");
                float metres = base.getIntValue("height") / 100f;
                float bmi = base.getFloatValue("weight") / (metres * metres);
                JSONObject custom = data.getJSONObject("offline").getJSONObject("custom_course");
                return o("poll_result", o("bmi", o("key", "BMI", "value", f1(bmi)), "bmiType", o("key", "体型", "value", bmi < 18.5 ? "偏瘦" : bmi < 24 ? "正常" : "偏胖"),
                        "standardWeight", o("key", "标准体重", "value", f1(22 * metres * metres) + "kg"), "target_text", "减脂塑形"),
                        "private_subject", custom, "button_text", "开始训练", "button_course_uuid", custom.get("course_code"),
                        "button_course_circle_id", "C1", "private_courses", new JSONArray());
            }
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
            case "coachcommentsubmit": {
                JSONObject report = find(me(req).getJSONArray("reports"), "classes_id", req.get("classes_id"));
                if (report == null || report.containsKey("comment")) {
                    return submit(false, report == null ? "没有这节课的报告" : "已经评价过了");
                }
                report.put("comment", o("text", req.get("comment", ""), "mark", req.json("mark"), "tags", req.get("tags")));
                return submit(true, "评价成功");
            }
            case "coachdetail":
                return find(data.getJSONObject("offline").getJSONArray("coaches"), "coach_id", req.get("coachID"));
            default:
                return o("code", 0, "msg", "", "submit", true);
        }
    }

    // ---- account ----

    private JSONObject newUser(String tele, String password) {
        serial++;
        JSONObject profile = o("uid", tele, "uuid", "U" + serial, "tele", tele, "user_code", "KK" + serial, "sex", "0",
                "points", 0, "target_type", 0, "country", "中国", "user_update_profile", false, "has_kk_report", false,
                "is_coachstar_opoup", false, "is_topic_history_open", true, "kk_report_read", false,
                "userSportData", o("minute", 0, "calorie", 0));
        JSONObject user = o("tele", tele, "psd", md5(password), "profile", profile);
        for (String key : new String[]{"weights", "bookings", "courses", "subjects", "qwords", "reminds", "personal", "reports"}) {
            user.put(key, new JSONArray());
        }
        user.put("meals", new JSONObject());
        users.put(tele, user);
        return user;
    }

    private Object login(StubRequest req) {
        if (req.header("Authorization") == null) {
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
        boolean flag = key.startsWith("is_") || key.equals("user_update_profile");
        profile.put(key, flag ? "1".equals(value) || "true".equals(value) : value);
    }

    private String store(byte[] file) {
        if (file == null) {
            return null;
        }
        String id = String.valueOf(++serial);
        files.put(id, file);
        return baseUrl() + "files/" + id;
    }

    // ---- home ----

    private JSONObject index(JSONObject user) {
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

    private static JSONObject topicOut(JSONObject topic, JSONObject viewer) {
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
                started = topic.getString("id").equals(req.get("topicID"));
            } else if ((gym == null || gym.equals(topic.getString("gym_id"))) && (owner == null || owner.equals(topic.getString("user_uuid")))
                    && (!essence || topic.getIntValue("is_essence") == 1) && out.size() < req.num("length", 12)) {
                out.add(topicOut(topic, viewer));
            }
        }
        JSONObject ownerUser = owner == null ? null : userByUuid(owner);
        boolean open = ownerUser == null || ownerUser == viewer || profile(ownerUser).getBooleanValue("is_topic_history_open");
        return o("topics", open ? out : new JSONArray(), "is_topic_history_open", open, "topic_share_title", "快快健身圈子",
                "topic_share_text", "来快快健身圈子看看大家的运动打卡", "topic_share_url", baseUrl() + "page/circle");
    }

    private Object fileUpload(StubRequest req) {
        JSONArray pics = new JSONArray();
        JSONObject video = null;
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
                "likes", new JSONArray(), "comments", new JSONArray());
        topics.add(0, topic);
        if (topic.getIntValue("tag") != 6) {
            return o("submit", true, "reason", "发布成功", "points", 0, "topic_uuid", topic.get("topic_uuid"));
        }
        JSONArray weights = user.getJSONArray("weights");
        float before = weights.isEmpty() ? 0 : weights.getJSONObject(weights.size() - 1).getFloatValue("weight");
        float weight = addWeight(user, req.get("text", "0"));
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
        float weight = Float.parseFloat(value);
        String today = format("yyyy-MM-dd", System.currentTimeMillis());
        JSONArray weights = user.getJSONArray("weights");
        weights.remove(find(weights, "date", today));
        weights.add(o("date", today, "weight", String.valueOf(weight)));
        JSONObject profile = profile(user);
        profile.put("weight", weight);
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
        float toLose = target > 0 ? Math.max(0, last - target) : 0;
        int progress = start > target && target > 0 ? Math.round(100 * Math.min(1, Math.max(0, (start - last) / (start - target)))) : 0;
        return o("last_weight", f1(last), "last_weight_text", "最近体重(公斤)", "target_weight", f1(target),
                "to_lost_weight", f1(toLose), "to_lost_weight_text", "距目标(公斤)", "progress", String.valueOf(progress),
                "ranking", o("title", "减重排行", "rankingArray", new JSONArray()), "people", o("title", "一起减重", "peopleArray", new JSONArray()));
    }

    // ---- diet ----

    private Object foodSearch(StubRequest req, JSONObject user) {
        String q = req.get("q", "");
        JSONArray found = new JSONArray();
        for (Object o : data.getJSONArray("foods")) {
            if (req.num("p", 1) == 1 && ((JSONObject) o).getString("name").contains(q)) {
                found.add(o);
            }
        }
        if (user != null && !q.isEmpty()) {
            JSONArray words = user.getJSONArray("qwords");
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
                "symbolComment", food.get("symbol_text"), "nutrientElements", food.get("nutrientElements"), "description", food.get("description")));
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
        return o("meal_scheme_list", list, "topScheme", data.getJSONArray("meal_schemes").get(0), "is_user_scheme", own ? 1 : 0,
                "dayno", own ? 1 : 0, "is_set_user_info", info ? 1 : 0, "user_kCal_msg", info ? "建议每日摄入1500千卡" : "完善身体数据后为你计算每日热量");
    }

    private static final String[] MEALS = {"早餐", "午餐", "晚餐", "加餐"};

    /** Meal number no of today: {meal_type, foods}. */
    private Object addMeal(StubRequest req, JSONObject user) {
        JSONObject meal = req.jsonObject("meal");
        if (meal == null) {
            return submit(false, "没有可提交的食物");
        }
        JSONArray day = day(user, format("yyyy-MM-dd", System.currentTimeMillis()));
        float kcal = 0;
        for (Object food : list(meal, "foods")) {
            kcal += ((JSONObject) food).getFloatValue("kCal");
        }
        int type = meal.getIntValue("meal_type");
        JSONObject record = o("id", String.valueOf(++serial), "meal_type", type, "meal_type_name", MEALS[Math.max(0, Math.min(3, type - 1))],
                "foods", list(meal, "foods"), "log", 1, "total_kcal", kcal);
        int no = (int) req.num("no", day.size());
        if (no >= 0 && no < day.size()) {
            day.set(no, record);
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
        String date = req.get("day", format("yyyy-MM-dd", System.currentTimeMillis()));
        JSONArray meals = day(user, date);
        int kcal = 0;
        for (Object meal : meals) {
            kcal += ((JSONObject) meal).getFloatValue("total_kcal");
        }
        JSONObject scheme = find(data.getJSONArray("meal_schemes"), "id", user.getString("scheme"));
        return o("day", date, "dayno", scheme == null ? 0 : 1, "meal_scheme", scheme, "meal_types", MEALS, "user_meals", meals,
                "islog", meals.isEmpty() ? 0 : 1, "jour_uuid", "J" + uuid(user) + date, "real_Kcal", kcal, "standard_kcal", 1500, "past_days", 0,
                "meal_pred", o("pred_text", kcal > 1500 ? "今天吃多了" : "继续保持", "pred_remark", "建议每日摄入1500千卡"));
    }

    /** For each day of the month: 0 nothing, 1 some meals, 2 all three main meals recorded. */
    private Object dietCalendar(StubRequest req, JSONObject user) {
        String month = req.get("month", format("yyyy-MM", System.currentTimeMillis()));
        JSONArray days = new JSONArray();
        for (int d = 1; d <= 31; d++) {
            JSONArray meals = user.getJSONObject("meals").getJSONArray(month + (d < 10 ? "-0" : "-") + d);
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
            if (only == null || joined) {
                out.add(course);
            }
        }
        return out;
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
    private static JSONObject personalClass(JSONObject gym, String date, String start, JSONObject booked) {
        String end = String.format(Locale.ROOT, "%02d", Integer.parseInt(start.substring(0, 2)) + 1) + start.substring(2);
        return o("classes_id", booked == null ? 0 : booked.getIntValue("classes_id"), "user_classes_id", booked == null ? 0 : booked.getIntValue("user_classes_id"),
                "user_subject_uuid", booked == null ? null : booked.get("user_subject_uuid"), "title", "一对一私教课", "gym_name", gym.get("name"),
                "gym_location", gym.get("location"), "classes_date", date, "classes_month", date.substring(5, 7) + "月", "classes_day", date.substring(8),
                "classes_start_time", start + "-" + end, "start_time", start, "enroll_number", booked == null ? "已约%0% 人" : "已约%1% 人",
                "full", booked != null, "status", booked == null ? 0 : 1, "cancel", booked != null);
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
        JSONArray gyms = data.getJSONArray("gyms");
        String gym = req.get("gym_id", gyms.getJSONObject(0).getString("id"));
        JSONArray classes = new JSONArray();
        for (Object o : data.getJSONArray("classes")) {
            JSONObject c = (JSONObject) o;
            if (gym.equals(c.getString("gym_id")) && find(user.getJSONArray("bookings"), "classes_id", c.getString("classes_id")) == null) {
                classes.add(o("classes_id", c.getLongValue("classes_id"), "reserve_date", c.get("reserve_date"), "reserve_time", c.get("reserve_time")));
            }
        }
        return o("gyms", gyms, "recommend_gym_id", Long.parseLong(gym), "classes", classes, "city", req.get("city", "北京"),
                "city_list", cities(), "available", true);
    }

    private Object timeTable(StubRequest req, JSONObject user) {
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
            days.add(o("date", e.getKey().replace("-", ""), "status", 0, "classes", e.getValue()));
        }
        return o("view_title", "我的课表", "classes", days);
    }

    private Object bookingHistory(JSONObject user) {
        JSONArray classes = new JSONArray();
        for (Object booking : user.getJSONArray("bookings")) {
            classes.add(bookingOut((JSONObject) booking));
        }
        return o("classes", classes, "leave_times", "0");
    }

    // ---- helpers ----

    private static JSONObject o(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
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
