// Stand-in for the trading server that the app's WsManager talks to, which can't be had: a small working
// server on loopback speaking the app's socket protocol. Start it from the project root with
// `java com.teltarix.stubserver.TradingServer [port] [seed]` (port 8787, seed stubs/seed.json by default;
// a relative seed path is read from the working directory); the app connects to ws://127.0.0.1:8787/ws.
// Where the app's code is silent, this server chooses: accounts log in by loginname; a second login of one
// account on the same terminal type closes the older connection; fixed-price (3) and market (4) orders
// fill at once as deals (finishlist, status 6), follow-price limit orders (1) wait as pending (pendlist,
// status 1); failures answer errcode 1 (bad request or state) or 2 (unknown command).
package com.teltarix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.java_websocket.WebSocket;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.zip.GZIPOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Trading server on 127.0.0.1, path /ws. Logs in from the handshake query, answers each request with
 * a gzip-compressed binary frame computed from the seed state, and pushes quotes and changes.
 */
public class TradingServer extends WebSocketServer {
    public static final int DEFAULT_PORT = 8787;
    public static final String DEFAULT_SEED = "stubs/seed.json";
    private static final String[] LOGIN_FIELDS = {"authkey", "companyid", "accesskey", "loginname", "roleid", "rights", "nickname", "deptid", "userid"};
    private static final String[] USER_FIELDS = {"nickname", "roleid", "loginname", "mobile", "email", "fax", "qq", "wechat", "companyaddr", "avatitle"};
    private static final List<String> EDITABLE = Arrays.asList("nickname", "mobile", "email", "fax", "qq", "wechat", "companyaddr");
    /** goods fields an order takes from its quote */
    private static final String[] QUOTE_FIELDS = {"instrument", "brandname", "categname", "salestitle", "whname", "quotetime", "invoicetype",
            "paymenttype", "deliverytype", "sellingunit", "sellingvolume", "discounttype", "discountvalue"};
    private static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");

    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final QuoteBoard board;
    private final JsonArray quotes;          // PurchaseEntity
    private final JsonArray orders = new JsonArray();  // PurchaseOrderEntity.Item with userid
    private final JsonArray searches;        // LookOrderEntity.Item with userid
    private int nextSerial = 1;
    private final CountDownLatch started = new CountDownLatch(1);
    private Exception startError;
    private ScheduledExecutorService timer;

    /** One logged-in connection. */
    private static class Session {
        final JsonObject account;
        final String terminal;
        final Set<String> codes = new HashSet<>();
        int sn;

        Session(JsonObject account, String terminal) {
            this.account = account;
            this.terminal = terminal;
        }

        int userid() {
            return account.get("userid").getAsInt();
        }
    }

    public TradingServer(int port) throws IOException {
        this(port, DEFAULT_SEED);
    }

    public TradingServer(int port, String seedFile) throws IOException {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(Paths.get(seedFile), UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            accounts.put(e.getAsJsonObject().get("loginname").getAsString(), e.getAsJsonObject());
        }
        board = new QuoteBoard(seed.getAsJsonArray("products"), seed.getAsJsonArray("months"));
        quotes = seed.getAsJsonArray("quotes");
        searches = seed.getAsJsonArray("searchorders");
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            orders.add(withQuote(e.getAsJsonObject(), quote(e.getAsJsonObject().get("quoteid").getAsInt())));
        }
        for (JsonArray list : Arrays.asList(quotes, orders, searches)) {
            for (JsonElement e : list) {
                nextSerial = Math.max(nextSerial, e.getAsJsonObject().get("serialid").getAsInt() + 1);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new TradingServer(port, args.length > 1 ? args[1] : DEFAULT_SEED).startAndWait();
        System.out.println("trading stand-in on ws://127.0.0.1:" + port + "/ws");
    }

    /** The codes an account's connections are subscribed to, as quote pushes go out. */
    public Set<String> subscriptions(String loginname) {
        synchronized (board) {
            Set<String> codes = new HashSet<>();
            for (WebSocket conn : getConnections()) {
                Session s = conn.getAttachment();
                if (s != null && s.account == accounts.get(loginname)) codes.addAll(s.codes);
            }
            return codes;
        }
    }

    /** Starts listening and returns once the port is bound. */
    public void startAndWait() throws InterruptedException {
        start();
        started.await(10, TimeUnit.SECONDS);
        if (startError != null) throw new IllegalStateException("cannot start", startError);
    }

    @Override
    public void onStart() {
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "quote-timer");
            t.setDaemon(true);
            return t;
        });
        timer.scheduleAtFixedRate(this::tick, 1500, 1500, TimeUnit.MILLISECONDS);
        started.countDown();
    }

    @Override
    public void stop(int timeout, String closeMessage) throws InterruptedException {
        if (timer != null) timer.shutdownNow();
        super.stop(timeout, closeMessage);
    }

    // Callbacks come from several worker threads and the quote timer: all state is used under the board's lock.
    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        synchronized (board) {
            login(conn, handshake);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        synchronized (board) {
            answer(conn, text);
        }
    }

    /** Checks the handshake query's account, then answers with the login reply or closes. */
    private void login(WebSocket conn, ClientHandshake handshake) {
        URI uri = URI.create(handshake.getResourceDescriptor());
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
            }
        }
        if (!"/ws".equals(uri.getPath()) || !"login".equals(query.get("type"))) {
            conn.close(CloseFrame.REFUSE, "不支持的请求");
            return;
        }
        JsonObject account = accounts.get(query.get("accesskey"));
        if (account == null) {
            refuse(conn, 1207, "用户名不存在");
            return;
        }
        if (!account.get("password").getAsString().equals(query.get("password"))) {
            refuse(conn, 1208, "密码错误");
            return;
        }
        Session session = new Session(account, String.valueOf(query.get("terminaltype")));
        // 同一账号在同类终端上只保留最新的连接
        for (WebSocket other : getConnections()) {
            Session s = other.getAttachment();
            if (s != null && s.account == account && s.terminal.equals(session.terminal)) {
                other.setAttachment(null);
                other.close(CloseFrame.GOING_AWAY, "该用户在其它终端上线，您被迫下线！");
            }
        }
        conn.setAttachment(session);
        account.addProperty("authkey", UUID.randomUUID().toString().replace("-", ""));
        send(conn, "login", "login", "login", one(pick(account, LOGIN_FIELDS)));
    }

    /**
     * Closes with one of the app's own codes (1207, 1208). Java-WebSocket's close() refuses codes
     * between 1016 and 2999, so the close frame is sent as it is; the client answers with the same code.
     */
    private static void refuse(WebSocket conn, int code, String reason) {
        CloseFrame frame = new CloseFrame() {
            @Override
            public void isValid() {
            }
        };
        frame.setCode(code);
        frame.setReason(reason);
        conn.sendFrame(frame);
    }

    /** Closes the account's connections with code (e.g. 1002, 1008), as a dropped network would. */
    public void drop(String loginname, int code) {
        synchronized (board) {
            for (WebSocket conn : getConnections()) {
                Session s = conn.getAttachment();
                if (s != null && s.account == accounts.get(loginname)) conn.close(code, "连接中断");
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        conn.setAttachment(null);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            startError = ex;
            started.countDown();
        }
    }

    /** Answers one request with its reply, or with errcode 1 when the request cannot be read. */
    private void answer(WebSocket conn, String text) {
        Session session = conn.getAttachment();
        if (session == null) return;
        String handle = "";
        String cmd = null;
        JsonArray reply;
        try {
            JsonObject request = JsonParser.parseString(text).getAsJsonObject();
            JsonObject head = request.getAsJsonObject("head");
            handle = str(head, "recvhandle");
            cmd = str(head, "cmd");
            JsonArray body = request.getAsJsonArray("body");
            reply = handle(session, cmd, body != null && body.size() > 0 ? body.get(0).getAsJsonObject() : new JsonObject());
        } catch (RuntimeException e) {
            // JSON 格式不对、缺少字段或类型不符
            reply = fail(1, "请求参数错误");
        }
        send(conn, cmd == null ? "error" : cmd, handle == null ? "" : handle, cmd, reply);
    }

    /** Runs one command for the session and returns the reply body. */
    private JsonArray handle(Session s, String cmd, JsonObject b) {
        JsonObject account = s.account;
        switch (cmd) {
            case "gettradingpairs": {
                if (!b.has("site") || !b.get("site").toString().toLowerCase().contains("\"ctp\"")) return fail(1, "不支持的市场");
                JsonObject pairs = new JsonObject();
                pairs.addProperty("site", "ctp");
                pairs.add("symbols", board.symbols);
                return one(pairs);
            }
            case "subscribe":
            case "unsubscribe": {
                for (JsonElement e : b.getAsJsonArray("code")) {
                    String code = e.getAsString();
                    if (cmd.equals("unsubscribe")) {
                        s.codes.remove(code);
                    } else if (board.quotes.containsKey(code) && s.codes.add(code)) {
                        // 新订阅的合约先推一次当前行情
                        pushTo(s, "quote", one(board.quotes.get(code)));
                    }
                }
                return one(ok(cmd.equals("subscribe") ? "订阅成功" : "取消订阅成功"));
            }
            case "QueryQutoe":
                return account.getAsJsonArray("watchlist").deepCopy();
            case "choosemarket": {
                String type = str(b, "type");
                String code = str(b, "code");
                JsonArray watchlist = account.getAsJsonArray("watchlist");
                if ("add".equals(type)) {
                    if (!board.quotes.containsKey(code)) return fail(1, "合约不存在");
                    if (watchlist.contains(new JsonPrimitive(code))) return fail(1, "该合约已在自选中");
                    watchlist.add(code);
                } else if ("delete".equals(type)) {
                    if (!watchlist.remove(new JsonPrimitive(code))) return fail(1, "该合约不在自选中");
                } else {
                    return fail(1, "操作类型错误");
                }
                JsonObject change = new JsonObject();
                change.addProperty("code", code);
                change.addProperty("type", type);
                push("push4market", o -> o.account == account && o != s, o -> one(change));
                JsonObject r = ok(type.equals("add") ? "添加自选成功" : "删除自选成功");
                r.addProperty("code", code);
                return one(r);
            }
            case "spotpriceinfo":
                return one(quoteList(account));
            case "blockpriceorder": {
                JsonObject q = quote(b.get("serialid").getAsInt());
                if (q == null) return fail(1, "报价不存在");
                JsonArray blocked = account.getAsJsonArray("blocked");
                if (!blocked.contains(q.get("serialid"))) blocked.add(q.get("serialid"));
                push("spotpriceinfo", x -> x.account == account && x != s, x -> one(quoteList(account)));
                return one(ok("屏蔽成功"));
            }
            case "spotpriceorder":
                return order(s, b);
            case "sendspotorder":
                return one(lists(orders, s.userid()));
            case "cancelspothedgeorder":
            case "cancelpriceorder":
                // 采购订单按类型撤单：成交记录（type 1）走 cancelspothedgeorder，委托（type 2）走 cancelpriceorder
                return cancel(s, orders, "sendspotorder", "orderstatus", b,
                        o -> (o.get("type").getAsInt() == 1) == cmd.equals("cancelspothedgeorder"), 4, 6, 1, 2);
            case "getsearchgoodsrecord":
                return one(lists(searches, s.userid()));
            case "cancelsearchhedgeorder":
                return cancel(s, searches, "getsearchgoodsrecord", "status", b, o -> true, 2, 6);
            case "cancelsearchorder":
                return cancel(s, searches, "getsearchgoodsrecord", "status", b, o -> true, 2, 1);
            case "updatespotuserifno": {
                String op = str(b, "op");
                if ("query".equals(op)) return one(pick(account, USER_FIELDS));
                if (!"update".equals(op)) return fail(1, "操作类型错误");
                String name = str(b, "name");
                String value = str(b, "value");
                if (!EDITABLE.contains(name)) return fail(1, "该信息不可修改");
                if (value == null || value.trim().isEmpty()) return fail(1, "修改内容不能为空");
                account.addProperty(name, value);
                return one(ok("修改成功"));
            }
            default:
                return fail(2, "未知命令：" + cmd);
        }
    }

    /**
     * spotpriceorder: checks the quote, amount and price, records the order and takes its amount off
     * the quote; fixed-price and market orders fill at once, follow-price limit orders wait.
     */
    private JsonArray order(Session s, JsonObject b) {
        JsonObject q = quote(b.get("quoteid").getAsInt());
        if (q == null) return fail(1, "报价不存在");
        if (q.get("quotestatus").getAsInt() != 1) return fail(1, "该报价当前不可下单");
        int ordertype = b.get("ordertype").getAsInt();
        boolean fixed = q.get("discounttype").getAsInt() == 3;
        if (fixed ? ordertype != 3 : ordertype != 1 && ordertype != 4) return fail(1, "委托类型错误");
        // 一口价的价格取报价本身
        double price = fixed ? q.getAsJsonArray("discountvalue").get(0).getAsJsonObject().get("discountvalue").getAsDouble()
                : b.get("orderprice").getAsDouble();
        if (price <= 0) return fail(1, "委托价格错误");
        double amount = b.get("orderamount").getAsDouble();
        int remain = q.get("remainamount").getAsInt();
        if (amount != Math.floor(amount) || amount < q.get("sellingvolume").getAsInt() || amount <= 0 || amount > remain) {
            return fail(1, "采购数量错误");
        }
        String title = str(b, "purchasetitle");
        if (title == null || !s.account.getAsJsonArray("avatitle").contains(new JsonPrimitive(title))) return fail(1, "请选择抬头");

        boolean deal = ordertype != 1;
        int autohedge = b.get("autohedge").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("serialid", nextSerial);
        o.addProperty("ordernumber", String.format("CG%06d", nextSerial++));
        o.addProperty("userid", s.userid());
        o.addProperty("type", deal ? 1 : 2);
        o.addProperty("orderstatus", deal ? 6 : 1);
        o.addProperty("quoteid", q.get("serialid").getAsInt());
        o.addProperty("ordertype", ordertype);
        o.addProperty("orderprice", price);
        o.addProperty("orderamount", amount);
        o.addProperty("bizamount", deal ? amount : 0);
        o.addProperty("bizavgprice", deal ? price : 0);
        o.addProperty("remainamount", deal ? 0 : amount);
        o.addProperty("purchasetitle", title);
        o.addProperty("purwhid", q.get("whid").getAsInt());
        o.addProperty("autohedge", autohedge);
        o.addProperty("sautohedge", q.get("autohedge").getAsInt());
        o.addProperty("phedgestatus", autohedge == 1 ? 0 : -1);
        if (autohedge == 1) {
            // 买现货的套保：卖出开仓同一合约
            o.add("hedgeinstrument", q.get("instrument"));
            o.addProperty("side", 2);
            o.addProperty("direction", 1);
        }
        o.addProperty("purchasedatetime", LocalDateTime.now().format(DATETIME));
        orders.add(withQuote(o, q));

        q.addProperty("remainamount", remain - (int) amount);
        if (remain == amount) q.addProperty("quotestatus", 3);
        push("spotpriceinfo", x -> true, x -> one(quoteList(x.account)));
        push("sendspotorder", x -> x.account == s.account && x != s, x -> one(lists(orders, x.userid())));
        return one(ok(deal ? "下单成功，已成交" : "下单成功，已委托"));
    }

    /**
     * Moves one of the user's orders from a cancellable status to the cancelled one, when the command
     * fits the order.
     */
    private JsonArray cancel(Session s, JsonArray list, String topic, String field, JsonObject b,
                             Predicate<JsonObject> commandFits, int cancelled, Integer... from) {
        int serialid = b.get("serialid").getAsInt();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("serialid").getAsInt() != serialid || o.get("userid").getAsInt() != s.userid()) continue;
            if (!commandFits.test(o)) return fail(1, "撤单类型错误");
            if (!Arrays.asList(from).contains(o.get(field).getAsInt())) return fail(1, "该订单当前状态不可撤单");
            o.addProperty(field, cancelled);
            push(topic, x -> x.account == s.account && x != s, x -> one(lists(list, x.userid())));
            return one(ok("撤单成功"));
        }
        return fail(1, "订单不存在");
    }

    /** PurchaseBaseEntity: the quotes this account hasn't blocked, at the current ask price. */
    private JsonObject quoteList(JsonObject account) {
        JsonArray list = new JsonArray();
        for (JsonElement e : quotes) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            if (account.getAsJsonArray("blocked").contains(q.get("serialid"))) continue;
            JsonElement ask = board.ask(q.get("instrument").getAsString());
            if (ask != null) q.add("askprice", ask);
            list.add(q);
        }
        JsonObject r = new JsonObject();
        r.add("quotelist", list);
        return r;
    }

    /** A user's orders as {finishlist, pendlist, alllist} by their type (1 finished, 2 pending). */
    private JsonObject lists(JsonArray list, int userid) {
        JsonArray finish = new JsonArray();
        JsonArray pend = new JsonArray();
        JsonArray all = new JsonArray();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (o.get("userid").getAsInt() != userid) continue;
            boolean pending = o.get("type").getAsInt() == 2;
            JsonElement ask = board.ask(o.get("instrument").getAsString());
            if (pending && ask != null) o.add("askprice", ask);
            (pending ? pend : finish).add(o);
            all.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("finishlist", finish);
        r.add("pendlist", pend);
        r.add("alllist", all);
        return r;
    }

    private JsonObject quote(int serialid) {
        for (JsonElement e : quotes) {
            if (e.getAsJsonObject().get("serialid").getAsInt() == serialid) return e.getAsJsonObject();
        }
        return null;
    }

    /** Fills an order's goods fields from its quote; the order's own fields win. */
    private static JsonObject withQuote(JsonObject order, JsonObject quote) {
        for (String f : QUOTE_FIELDS) {
            if (!order.has(f) && quote.has(f)) order.add(f, quote.get(f).deepCopy());
        }
        return order;
    }

    /** Moves the prices and pushes each connection the quotes it subscribed. */
    private void tick() {
        synchronized (board) {
            board.tick();
            for (WebSocket conn : getConnections()) {
                Session s = conn.getAttachment();
                if (s == null) continue;
                for (String code : s.codes) pushTo(s, "quote", one(board.quotes.get(code)));
            }
        }
    }

    private void push(String type, Predicate<Session> to, Function<Session, JsonArray> body) {
        for (WebSocket conn : getConnections()) {
            Session s = conn.getAttachment();
            if (s != null && to.test(s)) send(conn, "push", "", type, body.apply(s));
        }
    }

    private void pushTo(Session session, String type, JsonArray body) {
        push(type, s -> s == session, s -> body);
    }

    /** Sends {head, body, SN} as gzip-compressed UTF-8 JSON in a binary frame. */
    private static void send(WebSocket conn, String cmd, String handle, String type, JsonArray body) {
        Session s = conn.getAttachment();
        JsonObject head = new JsonObject();
        head.addProperty("cmd", cmd);
        head.addProperty("recvhandle", handle);
        head.addProperty("type", type);
        JsonObject message = new JsonObject();
        message.add("head", head);
        message.add("body", body);
        message.addProperty("SN", s == null ? 0 : ++s.sn);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(message.toString().getBytes(UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try {
            conn.send(out.toByteArray());
        } catch (WebsocketNotConnectedException e) {
            // 连接已断开，丢弃
        }
    }

    private static JsonObject ok(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("errcode", 0);
        r.addProperty("message", message);
        return r;
    }

    private static JsonArray fail(int errcode, String errmsg) {
        JsonObject r = new JsonObject();
        r.addProperty("errcode", errcode);
        r.addProperty("errmsg", errmsg);
        return one(r);
    }

    private static JsonArray one(JsonElement element) {
        JsonArray list = new JsonArray();
        list.add(element);
        return list;
    }

    private static JsonObject pick(JsonObject source, String... fields) {
        JsonObject r = new JsonObject();
        for (String f : fields) {
            if (source.has(f)) r.add(f, source.get(f).deepCopy());
        }
        return r;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
