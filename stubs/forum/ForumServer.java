/*
 * Stand-in for the forum's servers (bbs.example, www.forum.example, auth.forum.example,
 * data.forum.example, server.example, portal.example, v.example, v.guyou.example), which can't be
 * had here: one small working replacement on the JDK alone. It listens on 127.0.0.1:80 and answers
 * every host by path; the hosts file beside it sends those names here (-Djdk.net.hosts.file). The
 * forum lives in memory, loaded at start from forum-seed.txt beside this file; every answer is
 * computed from that state, and register, post, reply and feedback change it.
 * Run by hand (root, for port 80): java stubs/forum/ForumServer.java [folder of the seed]
 */
package forum;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class ForumServer {
    private static final int PAGE = 15;
    private static final String[] GROUPS = { "jdms", "bdgs", "hywy", "qtms" };
    private static final int[] FIRST_KEYS = { 1, 10, 17, 26 };
    private static ForumServer running;

    public static final class Account {
        public String name, pass, phone, device;
    }

    static final class Teacher {
        String group, id, name;
    }

    public static final class Reply {
        public String author, content;
        long time;
    }

    public static final class Post {
        public int id, mark;
        public String board, author, title, content;
        long time;
        boolean elite;
        public final List<Reply> replies = new ArrayList<>();
    }

    final Map<String, String> boards = new LinkedHashMap<>();
    public final List<Account> accounts = new ArrayList<>();
    final List<Teacher> teachers = new ArrayList<>();
    public final List<Post> posts = new ArrayList<>();
    public final Map<String, String> sessions = new HashMap<>();
    /** Feedback as it came in: contact, product, message. */
    public final List<String[]> feedback = new ArrayList<>();
    private String versionName, updateText;
    private byte[] packageFile;
    private final SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static void main(String[] args) throws Exception {
        start(Paths.get(args.length > 0 ? args[0] : "stubs/forum"));
        System.out.println("forum stand-in listening on 127.0.0.1:80");
    }

    /** Starts the stand-in once in this JVM and returns it. */
    public static synchronized ForumServer start(Path folder) throws Exception {
        if (running == null) {
            ForumServer forum = new ForumServer();
            forum.load(folder);
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            server.createContext("/", forum::handle);
            server.start();
            running = forum;
        }
        return running;
    }

    private void load(Path folder) throws Exception {
        Post last = null;
        for (String line : Files.readAllLines(folder.resolve("forum-seed.txt"), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
            case "version":
                versionName = f[1];
                updateText = f[2];
                packageFile = Files.readAllBytes(folder.resolve(f[3]));
                break;
            case "board":
                boards.put(f[1], f[2]);
                break;
            case "account":
                addAccount(f[1], f[2], f[3], f[4]);
                break;
            case "teacher":
                Teacher teacher = new Teacher();
                teacher.group = f[1];
                teacher.id = f[2];
                teacher.name = f[3];
                teachers.add(teacher);
                addAccount(f[3], f[4], "", "");
                break;
            case "post":
                last = addPost(f[1], f[2], dates.parse(f[3]).getTime(), f[6], f[7]);
                last.mark = Integer.parseInt(f[4]);
                last.elite = f[5].equals("1");
                break;
            case "reply":
                addReply(last, f[1], dates.parse(f[2]).getTime(), f[3]);
                break;
            default:
                throw new IOException("unknown seed record: " + line);
            }
        }
    }

    private Account addAccount(String name, String pass, String phone, String device) {
        Account account = new Account();
        account.name = name;
        account.pass = pass;
        account.phone = phone;
        account.device = device;
        accounts.add(account);
        return account;
    }

    private Post addPost(String board, String author, long time, String title, String content) {
        Post post = new Post();
        post.id = 1000 + posts.size() + 1;
        post.board = board;
        post.author = author;
        post.time = time;
        post.title = title;
        post.content = content;
        posts.add(post);
        return post;
    }

    private static void addReply(Post post, String author, long time, String content) {
        Reply reply = new Reply();
        reply.author = author;
        reply.time = time;
        reply.content = content;
        post.replies.add(reply);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> in = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), in);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), in);
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        if (path.endsWith(".apk")) {
            send(exchange, 200, "application/vnd.android.package-archive", packageFile);
            return;
        }
        String type = "text/html";
        String body;
        try {
            body = answer(path, query, in, exchange);
        } catch (RuntimeException e) {
            body = null;
        }
        if (path.endsWith(".xml")) {
            type = "text/xml";
        } else if (body != null && body.startsWith("{")) {
            type = "application/json";
        }
        if (body == null) {
            send(exchange, 404, "text/html", "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, type, body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + (type.startsWith("text") || type.endsWith("json") ? "; charset=UTF-8" : ""));
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** The package file that the update downloads. */
    public byte[] packageFile() {
        return packageFile;
    }

    private String answer(String path, String query, Map<String, String> in, HttpExchange exchange) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        boolean post = exchange.getRequestMethod().equals("POST");
        int page = in.containsKey("page") ? Integer.parseInt(in.get("page")) : 1;
        switch (name) {
        case "AndroidCheck.jsp":
            Account account = account(in.get("name"), in.get("pass"));
            if (account == null) {
                return "NO";
            }
            String session = UUID.randomUUID().toString().replace("-", "");
            sessions.put(session, account.name);
            return "OK" + session;
        case "mRegr":
            for (Account a : accounts) {
                if (!a.device.isEmpty() && a.device.equals(in.get("cs"))) {
                    return a.name + "," + a.pass;
                }
            }
            return "0,0";
        case "mReg":
            return post ? register(in) : page("注册", "<form method=\"post\" action=\"/mReg\">账号<input name=\"name\">"
                    + "密码<input name=\"pass\" type=\"password\"><input type=\"hidden\" name=\"mphone\" value=\""
                    + html(in.getOrDefault("mphone", "")) + "\"><input type=\"hidden\" name=\"cs\" value=\""
                    + html(in.getOrDefault("cs", "")) + "\"><input type=\"submit\" value=\"注册\"></form>");
        case "getMAccounts":
            if (!post) {
                return page("找回密码", "<form method=\"post\" action=\"/getMAccounts\">手机号<input name=\"phone\">"
                        + "<input type=\"submit\" value=\"查询\"></form>");
            }
            String phone = in.getOrDefault("phone", "");
            String names = accounts.stream().filter(a -> !phone.isEmpty() && a.phone.equals(phone))
                    .map(a -> html(a.name)).collect(Collectors.joining("、"));
            return page("找回密码", names.isEmpty() ? "该手机号没有注册账号" : "该手机号注册的账号：" + names);
        case "Tgetallzx.jsp":
            return homeList(p -> p.board.equals("zx"), page);
        case "Tgetallbk.jsp":
            return homeList(p -> p.board.equals("bk"), page);
        case "Tgetalljh.jsp":
            return homeList(p -> p.elite, page);
        case "TPosts.jsp":
            return homeList(p -> true, page);
        case "Tgetalllt.jsp":
        case "Tgetall2yuan.jsp":
        case "Tgetallsf.jsp":
        case "Tgetallwangyuan.jsp":
        case "Tgetalljiayuan.jsp":
            String board = name.substring("Tgetall".length(), name.length() - ".jsp".length());
            return boardList(p -> p.board.equals(board), page, null);
        case "Tgetallbyname.jsp":
            Teacher teacher = teachers.stream().filter(t -> t.id.equals(in.get("id"))).findFirst().get();
            return boardList(p -> p.author.equals(teacher.name), page, null);
        case "Tsearch.jsp":
        case "Tsearcht.jsp":
            String keyword = in.getOrDefault("name", "");
            Predicate<Post> match = name.equals("Tsearch.jsp") ? p -> p.author.contains(keyword) : p -> p.title.contains(keyword);
            long count = keyword.isEmpty() ? 0 : posts.stream().filter(match).count();
            return boardList(match, page, count == 0 ? "\"没有数据\"" : String.valueOf(count));
        case "AndroidShowdata.jsp":
            return showPost(post(in.get("id")));
        case "AndroidReview.jsp":
            String replier = sessions.get(session(exchange));
            if (replier == null) {
                return "login";
            }
            if (in.getOrDefault("content", "").trim().isEmpty()) {
                return "empty";
            }
            addReply(post(in.get("id")), replier, System.currentTimeMillis(), in.get("content"));
            return "ok";
        case "AndroidFatie.jsp":
            String author = sessions.get(session(exchange));
            if (author == null) {
                return "login";
            }
            if (in.getOrDefault("title", "").trim().isEmpty() || in.getOrDefault("content", "").trim().isEmpty()) {
                return "empty";
            }
            return String.valueOf(addPost("lt", author, System.currentTimeMillis(), in.get("title"), in.get("content")).id);
        case "StartTeacher.jsp":
            return startTeacher();
        case "gettime.jsp":
            StringBuilder times = new StringBuilder();
            for (String group : new String[] { "bdgs", "jdms", "qtms", "hywy" }) {
                times.append('(').append(teachers.stream().filter(t -> t.group.equals(group))
                        .map(t -> t.id + "-" + latest(t).map(p -> p.time).orElse(0L))
                        .collect(Collectors.joining("/"))).append(')');
            }
            return times.toString();
        case "version_android.xml":
            return "<?xml version=\"1.0\" encoding=\"utf-8\"?><info><versionname>" + versionName
                    + "</versionname><update>" + html(updateText) + "</update></info>";
        case "mm":
            return page("手机论坛", links(newest(p -> true).limit(PAGE).collect(Collectors.toList())));
        case "home":
            Account user = accounts.stream().filter(a -> a.name.equals(in.get("u")) && md5(a.pass).equals(in.get("p")))
                    .findFirst().orElse(null);
            if (user == null) {
                return page("微博", "login failed：用户名或密码错误");
            }
            StringBuilder own = new StringBuilder("<h4>我的帖子</h4>").append(links(newest(p -> p.author.equals(user.name))
                    .collect(Collectors.toList()))).append("<h4>我的回复</h4>");
            for (Post p : posts) {
                for (Reply r : p.replies) {
                    if (r.author.equals(user.name)) {
                        own.append("<p>").append(html(p.title)).append("：").append(html(r.content)).append("</p>");
                    }
                }
            }
            return page(html(user.name) + "的微博", own.toString());
        case "index.jsp":
            String[] size = query.substring(query.indexOf(':') + 1).split(",");
            return page("资讯门户", "<div style=\"width:" + size[0] + "px;height:" + size[1] + "px;overflow:auto\">"
                    + links(newest(p -> p.board.equals("zx")).limit(PAGE).collect(Collectors.toList())) + "</div>");
        case "app_fbak.php":
            feedback.add(new String[] { in.get("phone"), in.get("produce"), in.get("msg") });
            return "ok";
        default:
            return null;
        }
    }

    private Account account(String name, String pass) {
        return accounts.stream().filter(a -> a.name.equals(name) && a.pass.equals(pass)).findFirst().orElse(null);
    }

    private String register(Map<String, String> in) {
        String name = in.getOrDefault("name", "").trim();
        if (name.isEmpty() || in.getOrDefault("pass", "").isEmpty()) {
            return page("注册", "账号和密码不能为空");
        }
        if (accounts.stream().anyMatch(a -> a.name.equals(name))) {
            return page("注册", "账号 " + html(name) + " 已被注册");
        }
        addAccount(name, in.get("pass"), in.getOrDefault("mphone", ""), in.getOrDefault("cs", ""));
        return page("注册", "注册成功：" + html(name));
    }

    private static String session(HttpExchange exchange) {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        return cookie == null ? null : cookie.replaceAll(".*JSESSIONID=([^;]*).*", "$1");
    }

    private Post post(String id) {
        return posts.stream().filter(p -> String.valueOf(p.id).equals(id)).findFirst().get();
    }

    private java.util.stream.Stream<Post> newest(Predicate<Post> filter) {
        return posts.stream().filter(filter).sorted(Comparator.comparingLong((Post p) -> p.time)
                .thenComparingInt(p -> p.id).reversed());
    }

    private java.util.Optional<Post> latest(Teacher teacher) {
        return newest(p -> p.author.equals(teacher.name)).findFirst();
    }

    private static String state(Post post) {
        return post.mark > 0 ? String.valueOf(post.mark) : String.valueOf(post.replies.size());
    }

    /** Home lists: [title, source, id, time, state], 15 a page, newest first. */
    private String homeList(Predicate<Post> filter, int page) {
        List<String> rows = new ArrayList<>();
        newest(filter).skip((page - 1L) * PAGE).limit(PAGE).forEach(p -> rows.add(array(p.title, p.author,
                String.valueOf(p.id), dates.format(p.time), state(p))));
        return object(rows, null);
    }

    /** Board lists: [title, date, id, author, count], with an optional "0" entry. */
    private String boardList(Predicate<Post> filter, int page, String zero) {
        List<String> rows = new ArrayList<>();
        newest(filter).skip((page - 1L) * PAGE).limit(PAGE).forEach(p -> rows.add(array(p.title, dates.format(p.time),
                String.valueOf(p.id), p.author, state(p))));
        return object(rows, zero);
    }

    private String startTeacher() {
        List<String> entries = new ArrayList<>();
        for (int g = 0; g < GROUPS.length; g++) {
            int key = FIRST_KEYS[g];
            for (Teacher t : teachers) {
                if (t.group.equals(GROUPS[g])) {
                    Post p = latest(t).orElse(null);
                    entries.add("\"" + key++ + "\":" + (p == null ? array("", "", t.id, t.name, "", "")
                            : array(p.title, dates.format(p.time), t.id, t.name, String.valueOf(p.id),
                                    p.content.length() > 30 ? p.content.substring(0, 30) : p.content)));
                }
            }
        }
        return "{" + String.join(",", entries) + "}";
    }

    private String showPost(Post post) {
        StringBuilder page = new StringBuilder("<h3>").append(html(post.title)).append("</h3><p>")
                .append(html(post.author)).append(" ").append(dates.format(post.time)).append("</p><div>")
                .append(html(post.content)).append("</div><hr>");
        for (Reply r : post.replies) {
            page.append("<p>").append(html(r.author)).append(" ").append(dates.format(r.time)).append("：")
                    .append(html(r.content)).append("</p>");
        }
        return page(html(post.title), page.toString());
    }

    private String links(List<Post> list) {
        return list.stream().map(p -> "<p><a href=\"http://bbs.example/GarbeTix/AndroidShowdata.jsp?id=" + p.id + "\">"
                + html(p.title) + "</a> " + html(p.author) + " " + dates.format(p.time) + "</p>").collect(Collectors.joining());
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    private static String object(List<String> rows, String zero) {
        StringBuilder json = new StringBuilder("{");
        if (zero != null) {
            json.append("\"0\":[").append(zero).append("]");
        }
        for (int i = 0; i < rows.size(); i++) {
            json.append(json.length() > 1 ? "," : "").append('"').append(i + 1).append("\":").append(rows.get(i));
        }
        return json.append('}').toString();
    }

    private static String array(String... values) {
        StringBuilder json = new StringBuilder("[");
        for (String value : values) {
            json.append(json.length() > 1 ? "," : "").append('"')
                    .append(value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n")).append('"');
        }
        return json.append(']').toString();
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
