package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The stand-in server's in-memory state, seeded from seed.json: catalogue, index page, areas,
 * members with their carts, favourites, addresses, invoices, vouchers and orders, issued login
 * keys, captchas and the stand-in SMS gateway. Tests read and change it through the public methods.
 */
public final class State {

    static final ObjectMapper JSON = new ObjectMapper();
    private static final SecureRandom RANDOM = new SecureRandom();

    final JsonNode seed;
    final Map<String, ObjectNode> goods = new LinkedHashMap<>();
    final Map<String, ObjectNode> stores = new LinkedHashMap<>();
    final Map<String, Member> members = new LinkedHashMap<>();
    final Map<String, String> keys = new HashMap<>();
    /** nchash -> captcha text, and session id -> last nchash shown to it. */
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, String> sessionCaptcha = new HashMap<>();
    String lastNchash;
    final Set<String> usedRedeemCodes = new HashSet<>();
    final AtomicLong ids = new AtomicLong(1000);
    private final Sms sms = new Sms();
    private ObjectNode apk;

    private State(JsonNode seed) {
        this.seed = seed;
        apk = (ObjectNode) seed.get("apk_version").deepCopy();
        for (JsonNode g : seed.get("goods")) {
            goods.put(g.get("goods_id").asText(), (ObjectNode) g);
        }
        for (JsonNode s : seed.get("stores")) {
            stores.put(s.get("store_id").asText(), (ObjectNode) s);
        }
        for (JsonNode m : seed.get("members")) {
            Member member = new Member(m.get("username").asText(), m.path("mobile").asText(), m.path("email").asText());
            member.salt = m.get("salt").asText();
            member.hash = m.get("password_sha256").asText();
            member.points = m.path("points").asInt();
            member.levelName = m.path("level_name").asText();
            member.avatar = m.path("avatar").asText();
            m.path("favorites").forEach(f -> member.favorites.add(f.asText()));
            m.path("addresses").forEach(a -> member.addresses.add((ObjectNode) a));
            m.path("invoices").forEach(i -> member.invoices.add((ObjectNode) i));
            m.path("vouchers").forEach(v -> member.vouchers.add((ObjectNode) v));
            m.path("cart").forEach(c -> member.cart.add(((ObjectNode) c).put("cart_id", nextId())));
            for (JsonNode o : m.path("orders")) {
                for (JsonNode item : o.get("goods")) {
                    ObjectNode g = goods.get(item.get("goods_id").asText());
                    ((ObjectNode) item).put("goods_name", g.get("goods_name").asText()).put("goods_image", g.get("goods_image").asText())
                            .put("goods_price", item.path("goods_price").asText(g.get("goods_price").asText()));
                }
                member.orders.add((ObjectNode) o);
            }
            members.put(member.username, member);
        }
    }

    static State load(File seedFile) throws IOException {
        return new State(JSON.readTree(seedFile));
    }

    // ---- for tests ----

    public Sms sms() {
        return sms;
    }

    /** Sets the version the apk_version call reports. */
    public void apkVersion(String versionCode, String versionName) {
        apk.put("version_code", versionCode).put("version", versionName);
    }

    public ObjectNode apkVersion() {
        return apk;
    }

    /** The text of the captcha shown for an nchash, and of the last one shown. */
    public String captcha(String nchash) {
        return captchas.get(nchash);
    }

    public String lastCaptcha() {
        return captchas.get(lastNchash);
    }

    /** An order of any member, or null. */
    public ObjectNode order(String orderId) {
        for (Member m : members.values()) {
            for (ObjectNode o : m.orders) {
                if (o.get("order_id").asText().equals(orderId)) {
                    return o;
                }
            }
        }
        return null;
    }

    /** Ships a paid order (state 30) with an express name, a tracking code and a first delivery record. */
    public void ship(String orderId, String expressName, String shippingCode) {
        ObjectNode o = order(orderId);
        o.put("order_state", "30").put("express_name", expressName).put("shipping_code", shippingCode)
                .put("shipping_time", String.valueOf(System.currentTimeMillis() / 1000));
        o.putArray("deliver_info").add(obj("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()), "text", "卖家已发货"));
    }

    public Member member(String username) {
        return members.get(username);
    }

    public Member memberByKey(String key) {
        String username = key == null ? null : keys.get(key);
        return username == null ? null : members.get(username);
    }

    /** Creates a member; null when the username is taken. */
    public Member addMember(String username, String password, String mobile, String email) {
        if (members.containsKey(username)) {
            return null;
        }
        Member m = new Member(username, mobile, email);
        m.setPassword(password);
        members.put(username, m);
        return m;
    }

    /** Logs in; returns a new key, or null for a wrong username or password. */
    public String login(String username, String password) {
        Member m = members.get(username);
        if (m == null || !m.hash.equals(sha256(m.salt + password))) {
            return null;
        }
        return issueKey(m);
    }

    public void logout(String key) {
        keys.remove(key);
    }

    String issueKey(Member m) {
        String key = random(32);
        keys.put(key, m.username);
        return key;
    }

    /** The member whose username or mobile number this is. */
    Member findMember(String name) {
        Member m = members.get(name);
        if (m == null) {
            for (Member each : members.values()) {
                if (name.equals(each.mobile)) {
                    return each;
                }
            }
        }
        return m;
    }

    ObjectNode goods(String id) {
        return goods.get(id);
    }

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    // ---- helpers ----

    static String random(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(Character.forDigit(RANDOM.nextInt(16), 16));
        }
        return sb.toString();
    }

    static String digits(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An object from key/value pairs; values are JsonNodes, Strings, numbers, booleans or null. */
    static ObjectNode obj(Object... kv) {
        ObjectNode o = JSON.createObjectNode();
        for (int i = 0; i < kv.length; i += 2) {
            o.set((String) kv[i], JSON.valueToTree(kv[i + 1]));
        }
        return o;
    }

    static ArrayNode arr() {
        return JSON.createArrayNode();
    }

    static BigDecimal money(JsonNode n) {
        String s = n == null || n.isNull() ? "" : n.asText();
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A member and everything kept for it. */
    public static final class Member {
        public final String username;
        public final String mobile;
        public final String email;
        String salt;
        String hash;
        public int points;
        public String levelName = "V0";
        public String avatar = "";
        public final Set<String> favorites = new LinkedHashSet<>();
        public final List<ObjectNode> cart = new ArrayList<>();
        public final List<ObjectNode> addresses = new ArrayList<>();
        public final List<ObjectNode> invoices = new ArrayList<>();
        public final List<ObjectNode> vouchers = new ArrayList<>();
        public final List<ObjectNode> orders = new ArrayList<>();
        public final List<String> feedback = new ArrayList<>();

        Member(String username, String mobile, String email) {
            this.username = username;
            this.mobile = mobile;
            this.email = email;
        }

        public void setPassword(String password) {
            salt = random(16);
            hash = sha256(salt + password);
        }
    }

    /** Stand-in SMS gateway: keeps every code it "sends" so tests can read it, and prints it for a person. */
    public static final class Sms {
        private final Map<String, String> codes = new HashMap<>();
        private final Set<String> verified = new HashSet<>();

        public String lastCode(String mobile) {
            return codes.get(mobile);
        }

        String send(String mobile) {
            String code = digits(6);
            codes.put(mobile, code);
            verified.remove(mobile);
            System.out.println("Stand-in SMS to " + mobile + ": " + code);
            return code;
        }

        boolean check(String mobile, String code) {
            boolean ok = code != null && code.equals(codes.get(mobile));
            if (ok) {
                verified.add(mobile);
            }
            return ok;
        }

        /** True once, after a successful check. */
        boolean consume(String mobile) {
            if (!verified.remove(mobile)) {
                return false;
            }
            codes.remove(mobile);
            return true;
        }
    }
}
