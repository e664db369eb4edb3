/*
 * Registers request handlers on StandInServer, each reading parameters with r.p and changing the
 * shared r.state: members, issued keys, captchas stored by nchash, the session's nchash and the
 * SMS codes. Mobile registration runs nchash, seccode makecode, check_seccode (which sends the
 * SMS), check_vcode and save_user; password recovery follows the same steps by username, ending in
 * save_pwd. save_user and save_pwd fail unless sms().consume succeeds for the mobile, and save_pwd
 * also drops every key mapped to the member, so existing logins stop working.
 */
package standin.server;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

/** Stand-in server: login, logout, registration, captcha, SMS codes, find password, member index. */
final class AccountApi {

    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private AccountApi() {
    }

    static void register(StandInServer s) {
        s.on("login", "", r -> {
            String password = r.p("password");
            State.Member m = r.state.findMember(r.p("username"));
            String key = m == null ? null : r.state.login(m.username, password);
            return key == null ? r.err("用户名或密码错误") : r.ok(State.obj("username", m.username, "key", key));
        });
        s.on("logout", "", r -> {
            r.state.logout(r.p("key"));
            return r.success();
        });
        s.on("login", "register", r -> {
            String error = r.p("username").isEmpty() ? "用户名不能为空"
                    : r.p("password").length() < 6 ? "密码至少6位"
                    : !r.p("password").equals(r.p("password_confirm")) ? "两次输入的密码不一致"
                    : !r.p("email").contains("@") ? "邮箱格式不正确"
                    : r.state.findMember(r.p("username")) != null ? "用户名已存在" : null;
            if (error != null) {
                return r.err(error);
            }
            State.Member m = r.state.addMember(r.p("username"), r.p("password"), "", r.p("email"));
            return r.ok(State.obj("username", m.username, "key", r.state.issueKey(m)));
        });
        s.on("register", "nchash", AccountApi::nchash);
        s.on("find_password", "nchash", AccountApi::nchash);
        s.on("seccode", "makecode", r -> {
            String text = captchaText();
            r.state.captchas.put(r.p("nchash"), text);
            r.state.sessionCaptcha.put(r.session(), r.p("nchash"));
            r.state.lastNchash = r.p("nchash");
            return captchaImage(text);
        });
        s.on("register", "check_seccode", r -> {
            String error = !r.p("mobile").matches("1\\d{10}") ? "手机号码格式不正确"
                    : r.state.findMember(r.p("mobile")) != null ? "该手机号已注册"
                    : !captchaOk(r, r.p("nchash")) ? "验证码错误" : null;
            if (error != null) {
                return r.err(error);
            }
            r.state.sms().send(r.p("mobile"));
            return r.success();
        });
        s.on("register", "send_again", r -> {
            if (!r.p("mobile").matches("1\\d{10}") || r.state.findMember(r.p("mobile")) != null) {
                return r.err("手机号码无效或已注册");
            }
            r.state.sms().send(r.p("mobile"));
            return r.success();
        });
        s.on("register", "check_vcode", r -> r.state.sms().check(r.p("mobile"), r.p("vcode")) ? r.success() : r.err("短信验证码错误"));
        s.on("register", "save_user", r -> {
            if (r.p("password").length() < 6) {
                return r.err("密码至少6位");
            }
            if (!r.state.sms().consume(r.p("mobile"))) {
                return r.err("请先验证手机号码");
            }
            State.Member m = r.state.addMember(r.p("mobile"), r.p("password"), r.p("mobile"), "");
            return m == null ? r.err("该手机号已注册") : r.ok(State.obj("username", m.username, "key", r.state.issueKey(m)));
        });
        s.on("find_password", "check_seccode", r -> {
            State.Member m = r.state.findMember(r.p("username"));
            // The captcha's nchash comes from the request, else from the session named by the
            // PHPSESSID cookie, else from the last nchash handed out by nchash or makecode.
            String nchash = !r.p("nchash").isEmpty() ? r.p("nchash") : r.state.sessionCaptcha.get(r.cookies.get("PHPSESSID"));
            String error = m == null ? "用户不存在" : !captchaOk(r, nchash != null ? nchash : r.state.lastNchash) ? "验证码错误" : null;
            if (error != null) {
                return r.err(error);
            }
            r.state.sms().send(m.mobile);
            return r.success();
        });
        s.on("find_password", "send_again", r -> {
            State.Member m = r.state.findMember(r.p("username"));
            if (m == null) {
                return r.err("用户不存在");
            }
            r.state.sms().send(m.mobile);
            return r.success();
        });
        s.on("find_password", "check_vcode", r -> {
            State.Member m = r.state.findMember(r.p("username"));
            return m != null && r.state.sms().check(m.mobile, r.p("vcode")) ? r.success() : r.err("短信验证码错误");
        });
        s.on("find_password", "save_pwd", r -> {
            State.Member m = r.state.findMember(r.p("username"));
            String error = m == null ? "用户不存在" : r.p("password").length() < 6 ? "密码至少6位"
                    : !r.p("password").equals(r.p("password_confirm")) ? "两次输入的密码不一致"
                    : !r.state.sms().consume(m.mobile) ? "请先验证手机号码" : null;
            if (error != null) {
                return r.err(error);
            }
            m.setPassword(r.p("password"));
            r.state.keys.values().removeIf(m.username::equals);
            return r.success();
        });
        s.member("member_index", "", (r, m) -> r.ok(State.obj("member_info", State.obj("user_name", m.username,
                "avator", r.img(m.avatar.isEmpty() ? "avatar_" + m.username : m.avatar), "point", String.valueOf(m.points),
                "member_points", String.valueOf(m.points), "voucher_count", MemberApi.usableVouchers(m),
                "message_num", "0", "level_name", m.levelName, "level", Integer.parseInt(m.levelName.replaceAll("\\D", "0")),
                "available_rc_balance", "0.00", "predepoit", "0.00"))));
        s.member("member_feedback", "feedback_add", (r, m) -> {
            if (r.p("feedback").trim().isEmpty()) {
                return r.err("请填写反馈内容");
            }
            m.feedback.add(r.p("feedback"));
            return r.success();
        });
    }

    private static Object nchash(StandInServer.Req r) {
        String nchash = State.random(8);
        r.state.sessionCaptcha.put(r.session(), nchash);
        r.state.lastNchash = nchash;
        return r.ok(State.obj("nchash", nchash));
    }

    /** Checks a captcha (case-insensitive); a captcha is good for one successful check. */
    private static boolean captchaOk(StandInServer.Req r, String nchash) {
        String text = nchash == null ? null : r.state.captchas.get(nchash);
        if (text != null && text.equalsIgnoreCase(r.p("captcha"))) {
            r.state.captchas.remove(nchash);
            return true;
        }
        return false;
    }

    private static String captchaText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(CAPTCHA_CHARS.charAt(Integer.parseInt(State.digits(2)) % CAPTCHA_CHARS.length()));
        }
        return sb.toString();
    }

    /** The captcha text drawn on a PNG, with a few noise lines. */
    private static byte[] captchaImage(String text) throws IOException {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 100, 40);
        Random random = new Random();
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(random.nextInt(0xFFFFFF)));
            g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < text.length(); i++) {
            g.setColor(new Color(random.nextInt(0x80), random.nextInt(0x80), random.nextInt(0x80)));
            g.drawString(String.valueOf(text.charAt(i)), 8 + i * 22, 30);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
