// Stand-in backend (see StubServer): LoginApi. Login with a captcha after repeated failures,
// registration, password recovery and change, mobile binding, payment-account opening, logout and
// the push token. Passwords arrive as Base64(Base64(AES)) and are decrypted with the app's
// AESCryptor key; SMS codes are "sent" by keeping them in the state and writing them to its log.
package stubserver;

import com.google.gson.JsonObject;
import com.wangcaigu.encryption.jni.AESCryptor;
import com.zalredor.wcg.net.ApiUrls;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

class LoginApi {

    /** Failed logins of one client (loginuuid) after which a captcha is required. */
    static final int CAPTCHA_AFTER = 3;
    static final long SESSION_SECONDS = 7 * 86400L;
    /** How long a passed first step (SMS code checked) stays valid. */
    static final long STEP_SECONDS = 600;
    static final Pattern MOBILE = Pattern.compile("^1[34578][0-9]{9}$");
    static final Pattern USERNAME = Pattern.compile("^[a-zA-Z0-9][a-zA-Z0-9_]{5,15}$");
    /** Seven-segment masks of the digits 0-9, bit 0 = top segment ... bit 6 = middle. */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    private final StubServer server;
    private final State state;
    private final Random random = new Random();

    LoginApi(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.on("/app/login", false, req -> {
            String uuid = req.param("loginuuid").isEmpty() ? UUID.randomUUID().toString() : req.param("loginuuid");
            String expected = state.captchas.get(uuid);
            State.User u = state.user(req.param("username"));
            String msg = null;
            if (expected != null && !expected.equals(req.param("verifycode"))) {
                msg = "验证码错误";
            } else if (u == null || !u.password.equals(decrypt(req.param("password")))) {
                msg = "用户名或密码错误";
            }
            JsonObject content = new JsonObject();
            content.addProperty("loginuuid", uuid);
            if (msg != null) {
                int failures = state.loginFailures.getOrDefault(uuid, 0) + 1;
                state.loginFailures.put(uuid, failures);
                content.addProperty("needvcode", failures >= CAPTCHA_AFTER ? 1 : 0);
                if (failures >= CAPTCHA_AFTER) {
                    state.captchas.put(uuid, digits(4));
                    content.addProperty("vcodeurl", server.baseUrl() + "/app/login_vcode?loginuuid=" + uuid);
                }
                return fail(msg, content);
            }
            state.loginFailures.remove(uuid);
            state.captchas.remove(uuid);
            String token = state.openSession(u, SESSION_SECONDS);
            content.addProperty("token", token);
            content.addProperty("expiredtime", String.valueOf(state.expiry(token)));
            content.addProperty("username", u.username);
            content.addProperty("needvcode", 0);
            return StubServer.ok(content);
        });
        server.on("/app/login_vcode", false, req -> {
            String code = state.captchas.get(req.param("loginuuid"));
            return code == null ? new StubServer.Page(404, "", null) : png(code);
        });
        server.on("/app/login_out", false, req -> {
            state.closeSession(req.headers.get("WCGAUTH"));
            return StubServer.ok(new JsonObject());
        });
        server.on("/app/bindtoken", true, req -> {
            state.pushTokens.put(req.user.username, req.param("token"));
            return StubServer.ok(new JsonObject());
        });

        server.on("/app/reg_vcode", false, req -> {
            if (state.user(req.param("mobile")) != null) {
                return StubServer.fail("该手机号已注册");
            }
            return sms("reg", req.param("mobile"));
        });
        server.on("/app/reg_one_v3", false, req -> {
            String username = req.param("username");
            String mobile = req.param("mobile");
            String password = decrypt(req.param("password"));
            String inviteCode = req.param("yqcode");
            if (!USERNAME.matcher(username).matches()) {
                return StubServer.fail("用户名为6-16位字母、数字或下划线组成");
            } else if (state.user(username) != null) {
                return StubServer.fail("该用户名已被注册");
            } else if (state.user(mobile) != null) {
                return StubServer.fail("该手机号已注册");
            } else if (password == null || password.length() < 6) {
                return StubServer.fail("请输入6位以上的密码");
            } else if (!inviteCode.isEmpty() && inviter(inviteCode) == null) {
                return StubServer.fail("邀请码不存在");
            } else if (!useSms("reg", mobile, req.param("verifycode"))) {
                return StubServer.fail("短信验证码错误");
            }
            State.User u = new State.User();
            for (State.User other : state.users) {
                u.userId = Math.max(u.userId, other.userId + 1);
            }
            u.username = username;
            u.mobile = mobile;
            u.password = password;
            u.realname = "";
            u.hfusername = "";
            u.yqcode = "U" + u.userId;
            u.logo = "";
            state.users.add(u);
            state.log("registered " + username + " (" + mobile + ")");
            String token = state.openSession(u, SESSION_SECONDS);
            JsonObject content = new JsonObject();
            content.addProperty("token", token);
            content.addProperty("expiredtime", String.valueOf(state.expiry(token)));
            return StubServer.ok(content);
        });
        server.on("/huifu/open_account", true, req -> {
            State.User u = req.user;
            if (u.hfusername != null && !u.hfusername.isEmpty()) {
                return StubServer.fail("您已开通托管账户");
            }
            JsonObject content = new JsonObject();
            // the partner's page returns to the app's host, where KaiTongHFWebViewClient notices it
            String back = ApiUrls.baseUrl + "/huifu/open_account_return";
            content.addProperty("openurl", server.payPage("开通托管账户", back, () -> u.hfusername = "hf_" + u.username));
            return StubServer.ok(content);
        });

        server.on("/app/find_password_vcode", false, req -> {
            State.User u = state.user(req.param("mobile"));
            if (u == null || !req.param("mobile").equals(u.mobile)) {
                return StubServer.fail("该手机号未注册");
            }
            return sms("find", req.param("mobile"));
        });
        server.on("/app/find_password_one", false, req -> {
            if (!useSms("find", req.param("mobile"), req.param("verifycode"))) {
                return StubServer.fail("验证码错误");
            }
            state.verified.put("find:" + req.param("mobile"), State.now() + STEP_SECONDS);
            return StubServer.ok(new JsonObject());
        });
        server.on("/app/find_password_two", false, req -> {
            String password = decrypt(req.param("password"));
            if (!passed("find:" + req.param("mobile"))) {
                return StubServer.fail("请先验证手机号");
            } else if (password == null || password.length() < 6) {
                return StubServer.fail("请输入6位以上的密码");
            }
            state.user(req.param("mobile")).password = password;
            state.verified.remove("find:" + req.param("mobile"));
            return StubServer.ok(new JsonObject());
        });
        server.on("/app/update_password", true, req -> {
            String password = decrypt(req.param("newpassword"));
            if (!req.user.password.equals(decrypt(req.param("oldpassword")))) {
                return StubServer.fail("当前密码不正确");
            } else if (password == null || password.length() < 6) {
                return StubServer.fail("请输入6位以上的密码");
            } else if (!password.equals(decrypt(req.param("rpassword")))) {
                return StubServer.fail("两次密码输入不一致");
            }
            req.user.password = password;
            return StubServer.ok(new JsonObject());
        });

        server.on("/app/bind_mobile_one_vcode", true, req -> {
            if (!req.param("mobile").equals(req.user.mobile)) {
                return StubServer.fail("手机号码与绑定手机不一致");
            }
            return sms("bind1", req.param("mobile"));
        });
        server.on("/app/bind_mobile_one", true, req -> {
            if (!useSms("bind1", req.user.mobile, req.param("verifycode"))) {
                return StubServer.fail("验证码错误");
            }
            state.verified.put("bind:" + req.user.username, State.now() + STEP_SECONDS);
            return StubServer.ok(new JsonObject());
        });
        server.on("/app/bind_mobile_two_vcode", true, req -> {
            if (!passed("bind:" + req.user.username)) {
                return StubServer.fail("请先验证原手机号");
            } else if (state.user(req.param("mobile")) != null) {
                return StubServer.fail("该手机号已被绑定");
            }
            return sms("bind2", req.param("mobile"));
        });
        server.on("/app/bind_mobile_two", true, req -> {
            String mobile = req.param("mobile");
            if (!passed("bind:" + req.user.username)) {
                return StubServer.fail("请先验证原手机号");
            } else if (state.user(mobile) != null) {
                return StubServer.fail("该手机号已被绑定");
            } else if (!useSms("bind2", mobile, req.param("verifycode"))) {
                return StubServer.fail("验证码错误");
            }
            req.user.mobile = mobile;
            state.verified.remove("bind:" + req.user.username);
            return StubServer.ok(new JsonObject());
        });
    }

    /** The plain password from the app's Base64(Base64(AES)) form, or null if it is not one. */
    static String decrypt(String sent) {
        try {
            String inner = new String(Base64.getDecoder().decode(sent), StandardCharsets.US_ASCII);
            byte[] aes = Base64.getDecoder().decode(inner);
            return new String(AESCryptor.crypt(aes, 0, AESCryptor.DECRYPT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** "Sends" a new code to the mobile: kept under purpose:mobile and written to the log. */
    private Object sms(String purpose, String mobile) {
        if (!MOBILE.matcher(mobile).matches()) {
            return StubServer.fail("手机号码格式不正确");
        }
        String code = digits(6);
        state.smsCodes.put(purpose + ":" + mobile, code);
        state.log("SMS to " + mobile + ": " + code);
        return StubServer.ok(new JsonObject());
    }

    /** True if the code is the one sent for purpose:mobile, which is then used up. */
    private boolean useSms(String purpose, String mobile, String code) {
        boolean ok = !code.isEmpty() && code.equals(state.smsCodes.get(purpose + ":" + mobile));
        if (ok) {
            state.smsCodes.remove(purpose + ":" + mobile);
        }
        return ok;
    }

    private boolean passed(String step) {
        Long until = state.verified.get(step);
        return until != null && until > State.now();
    }

    private State.User inviter(String code) {
        for (State.User u : state.users) {
            if (code.equalsIgnoreCase(u.yqcode)) {
                return u;
            }
        }
        return null;
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private static JsonObject fail(String msg, JsonObject content) {
        JsonObject reply = StubServer.fail(msg);
        reply.getAsJsonObject("data").add("content", content);
        return reply;
    }

    /** The captcha as a small PNG: its digits drawn as seven-segment figures. */
    static byte[] png(String code) {
        BufferedImage img = new BufferedImage(20 * code.length() + 12, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(new Color(0x1F4E9C));
        for (int i = 0; i < code.length(); i++) {
            int mask = SEGMENTS[code.charAt(i) - '0'];
            int x = 8 + i * 20;
            int[][] rects = {{x, 5, 12, 3}, {x + 11, 5, 3, 15}, {x + 11, 20, 3, 15}, {x, 32, 12, 3},
                    {x - 2, 20, 3, 15}, {x - 2, 5, 3, 15}, {x, 19, 12, 3}};
            for (int s = 0; s < 7; s++) {
                if ((mask >> s & 1) != 0) {
                    g.fillRect(rects[s][0], rects[s][1], rects[s][2], rects[s][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
