// Stand-in backend (see StubServer): invite share data, bank rates for the calculator, the
// sign-in shake lottery, and the sport partnership (tulip): bind check, the partner's sign-in page
// (an outside sign-in service, so a plain stand-in under /tulip/), binding, running data and the
// exchange of km for coupons; the invite, rules and help pages the app opens.
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class ActivityApi {

    /** Where the partner's sign-in page sends the user back; the app intercepts this URL. */
    static final String TULIP_CALLBACK = "http://apiout.example/yjx/api/callback";
    /** The least and most km one exchange takes, and the coupon yuan a km is worth. */
    static final int MIN_KM = 5;
    static final int MAX_KM = 100;
    static final int YUAN_PER_KM = 1;

    private final StubServer server;
    private final State state;

    ActivityApi(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.on("/app/get_share_data", true, req -> {
            State.Share s = state.inviteShare;
            Map<String, String> item = new HashMap<String, String>();
            item.put("title", s.title.replace("{name}", req.user.realname));
            item.put("description", s.description);
            item.put("signurl", server.baseUrl() + s.signurl);
            Map<String, Object> content = new HashMap<String, Object>();
            content.put("shareData", List.of(item));
            return StubServer.ok(content);
        });
        server.on("/app/get_bankrate", false, req -> StubServer.ok(state.bankRates));
        server.on("/app/sign16Draw", true, this::draw);
        server.on("/app/sign16SaveAddress", true, this::saveAddress);
        server.on("/active/activeCheckShouquan", true, req -> {
            JsonObject content = new JsonObject();
            content.addProperty("isband", sportAccount(req.user) == null ? "0" : "1");
            content.addProperty("yujinxiang_url", server.baseUrl() + "/tulip/authorize");
            return StubServer.ok(content);
        });
        server.onPrefix("/tulip/", this::partnerPage);
        server.on("/active/activeBangding", true, this::bind);
        server.on("/active/activeAppGetSportData", true, req -> {
            State.SportAccount a = sportAccount(req.user);
            if (a == null) {
                throw new StubServer.Refusal("请先授权运动账号");
            }
            List<Map<String, String>> runs = new ArrayList<Map<String, String>>();
            a.runs.sort((x, y) -> x.daysAgo - y.daysAgo);
            for (State.Run r : a.runs) {
                Map<String, String> m = new HashMap<String, String>();
                m.put("riqi", today().minusDays(r.daysAgo).toString());
                m.put("shijian", r.shijian);
                m.put("activity_distance", km(r.distance));
                m.put("avg_pace", r.avg_pace);
                runs.add(m);
            }
            JsonObject content = totals(req.user, a);
            content.add("runInfo", StubServer.GSON.toJsonTree(runs));
            return StubServer.ok(content);
        });
        server.on("/active/activeExchangeCoupon", true, this::exchange);
        server.on("/app/userInvite", false, req -> {
            State.User u = userOfPage(req.param("logintoken"));
            if (u == null) {
                return page("邀请好友", "<p>请先登录</p>");
            }
            String link = server.baseUrl() + state.inviteShare.signurl + "?yaoqingma=" + u.yqcode;
            return page("邀请好友", "<p id=\"code\">我的邀请码：" + u.yqcode + "</p><p id=\"link\">" + link + "</p>");
        });
        server.on("/app/register_invite", false, req -> page("注册领红包",
                "<p id=\"inviter\">" + req.param("username") + " 邀请您注册，注册时填写邀请码 " + req.param("yaoqingma") + "</p>"));
        server.on("/app/tulip", false, req -> page("兑换规则", "<p>每月跑步里程可兑换代金券，每" + MIN_KM
                + "公里起兑，每次最多" + MAX_KM + "公里，1公里兑换" + YUAN_PER_KM + "元代金券。</p>"));
        server.on("/app/get_help", false, req -> {
            StringBuilder body = new StringBuilder();
            for (String[] qa : state.help) {
                body.append("<h4>").append(qa[0]).append("</h4><p>").append(qa[1]).append("</p>");
            }
            return page("帮助中心", body.toString());
        });
        server.on("/app/get_xieyi", false, req -> page("网站服务协议",
                "<p>注册即表示您同意本平台的服务协议：如实提供身份信息，妥善保管账户与密码，"
                        + "投资前阅读项目说明并自行承担投资风险。</p>"));
    }

    /**
     * A shake's draw: the next ticket of the prize pool, while the user has chances left today.
     * rs_type 101 no chance left, 200 no prize, 201 a prize credited at once, 202 a prize sent by
     * post (the address is asked for), 203 a prize shown in its own dialog.
     */
    private Object draw(StubServer.Req req) {
        String day = today().toString();
        int used = 0;
        for (State.Draw d : state.draws) {
            used += d.username.equals(req.user.username) && d.day.equals(day) ? 1 : 0;
        }
        JsonObject content = new JsonObject();
        if (used >= state.signDrawsPerDay) {
            content.addProperty("rs_type", "101");
            content.addProperty("draw_num", "0");
            content.addProperty("more_chance", false);
            content.addProperty("msg", "今天的抽奖机会已用完");
            return StubServer.ok(content);
        }
        State.Draw d = new State.Draw();
        d.id = String.valueOf(state.draws.size() + 1);
        d.username = req.user.username;
        d.day = day;
        d.prize = state.lotteryPool.get(state.lotteryNext++ % state.lotteryPool.size());
        state.draws.add(d);
        int left = state.signDrawsPerDay - used - 1;
        content.addProperty("rs_type", d.prize.rs_type);
        content.addProperty("draw", d.id);
        content.addProperty("draw_num", String.valueOf(left));
        content.addProperty("more_chance", left > 0);
        content.addProperty("award", !"200".equals(d.prize.rs_type));
        content.addProperty("real", "202".equals(d.prize.rs_type));
        content.addProperty("award_name", d.prize.award_name);
        content.addProperty("award_img", "");
        content.addProperty("msg", "200".equals(d.prize.rs_type) ? "没有中奖" : "恭喜中奖：" + d.prize.award_name);
        return StubServer.ok(content);
    }

    /** The postal address of a prize sent by post: rs_type 200 saved, 100 given before. */
    private Object saveAddress(StubServer.Req req) {
        State.Draw d = null;
        for (State.Draw x : state.draws) {
            if (x.id.equals(req.param("draw")) && x.username.equals(req.user.username)) {
                d = x;
            }
        }
        if (d == null || !"202".equals(d.prize.rs_type)) {
            return StubServer.fail("没有需要填写地址的奖品");
        }
        String name = req.param("username").trim();
        String mobile = req.param("mobile").trim();
        String address = req.param("address").trim();
        if (name.isEmpty() || mobile.isEmpty() || address.isEmpty()) {
            return StubServer.fail("请填写完整的收货信息");
        }
        if (!mobile.matches("1[34578]\\d{9}")) {
            return StubServer.fail("手机号码格式不正确");
        }
        JsonObject content = new JsonObject();
        if (d.address != null) {
            content.addProperty("rs_type", "100");
            content.addProperty("msg", "已经提交过收货地址");
            return StubServer.ok(content);
        }
        d.name = name;
        d.mobile = mobile;
        d.address = address;
        content.addProperty("rs_type", "200");
        content.addProperty("msg", "提交成功，" + d.prize.award_name + "将寄往" + address);
        return StubServer.ok(content);
    }

    /**
     * The partner's sign-in page: /tulip/authorize asks for the partner account, and
     * /tulip/authorize/done?account= leads to the callback URL with a one-time code for it.
     */
    private Object partnerPage(StubServer.Req req) {
        String account = req.param("account").trim();
        if (req.path.equals("/tulip/authorize/done")) {
            for (State.SportAccount a : state.sportAccounts) {
                if (a.account.equals(account)) {
                    String code = UUID.randomUUID().toString().replace("-", "");
                    state.sportCodes.put(code, a.account);
                    return new StubServer.Page(302, "", TULIP_CALLBACK + "?code=" + code);
                }
            }
        } else if (!req.path.equals("/tulip/authorize")) {
            return new StubServer.Page(404, "", null);
        }
        return page("郁金香运动授权", (account.isEmpty() ? "" : "<p id=\"error\">账号不存在</p>")
                + "<form action=\"/tulip/authorize/done\"><input name=\"account\" placeholder=\"郁金香账号\">"
                + "<input type=\"submit\" value=\"授权\"></form>");
    }

    /** Binds the partner account the code names; error_type 1: bound to another user already. */
    private Object bind(StubServer.Req req) {
        String account = state.sportCodes.remove(req.param("code"));
        State.SportAccount a = null;
        for (State.SportAccount x : state.sportAccounts) {
            a = x.account.equals(account) ? x : a;
        }
        if (a == null) {
            return bindFail("授权已失效，请重新授权", "0");
        }
        if (a.boundTo != null && !a.boundTo.equals(req.user.username)) {
            return bindFail("此账号已经被绑定过了", "1");
        }
        State.SportAccount old = sportAccount(req.user);
        if (old != null) {
            old.boundTo = null;
        }
        a.boundTo = req.user.username;
        JsonObject content = new JsonObject();
        content.addProperty("error_type", "");
        return StubServer.ok(content);
    }

    private static JsonObject bindFail(String msg, String errorType) {
        JsonObject o = StubServer.fail(msg);
        JsonObject content = new JsonObject();
        content.addProperty("error_type", errorType);
        o.getAsJsonObject("data").add("content", content);
        return o;
    }

    /**
     * Turns km of this month's running into a coupon of YUAN_PER_KM a km; isfirst 1 on the user's
     * first exchange (the app offers to share it), 2 after.
     */
    private Object exchange(StubServer.Req req) {
        State.SportAccount a = sportAccount(req.user);
        if (a == null) {
            return StubServer.fail("请先授权运动账号");
        }
        int kmAsked;
        try {
            kmAsked = Integer.parseInt(req.param("kilometre"));
        } catch (NumberFormatException e) {
            return StubServer.fail("兑换里程数不正确");
        }
        double remain = remain(req.user, a);
        if (kmAsked < MIN_KM || kmAsked > MAX_KM || kmAsked > remain) {
            return StubServer.fail("兑换里程数须在" + MIN_KM + "到" + MAX_KM + "公里之间，且不超过可兑换里程");
        }
        boolean first = true;
        for (State.SportExchange x : state.sportExchanges) {
            first &= !x.username.equals(req.user.username);
        }
        State.SportExchange x = new State.SportExchange();
        x.username = req.user.username;
        x.km = kmAsked;
        x.money = kmAsked * YUAN_PER_KM;
        x.time = State.now();
        state.sportExchanges.add(x);
        State.Coupon c = new State.Coupon();
        c.coupon_id = "sport" + state.sportExchanges.size();
        c.username = x.username;
        c.group_name = "运动代金券";
        c.coupon_value = x.money;
        c.group_qitou = String.valueOf(x.money * 100);
        c.group_rule = "投资满" + c.group_qitou + "元可用";
        c.date_start = x.time;
        c.date_end = x.time + 30 * 86400L;
        state.coupons.add(c);
        JsonObject content = totals(req.user, a);
        content.addProperty("isfirst", first ? "1" : "2");
        content.addProperty("money", String.valueOf(x.money));
        content.addProperty("message", "成功兑换" + x.money + "元代金券");
        content.addProperty("biaoti", "我用" + kmAsked + "公里跑步兑换了" + x.money + "元代金券");
        content.addProperty("title", "首次兑换成功，分享给好友吧");
        content.addProperty("discription", "跑步也能赚钱，快来一起运动吧");
        content.addProperty("url", server.baseUrl() + state.inviteShare.signurl + "?yaoqingma=" + req.user.yqcode);
        return StubServer.ok(content);
    }

    /** runTotal: km run this month; exchangedTotal: km exchanged this month; exchangeRemain. */
    private JsonObject totals(State.User u, State.SportAccount a) {
        JsonObject o = new JsonObject();
        o.addProperty("runTotal", km(monthRun(a)));
        o.addProperty("exchangedTotal", km(monthRun(a) - remain(u, a)));
        o.addProperty("exchangeRemain", km(remain(u, a)));
        return o;
    }

    private double monthRun(State.SportAccount a) {
        double sum = 0;
        for (State.Run r : a.runs) {
            LocalDate day = today().minusDays(r.daysAgo);
            sum += day.getMonth() == today().getMonth() && day.getYear() == today().getYear() ? r.distance : 0;
        }
        return sum;
    }

    private double remain(State.User u, State.SportAccount a) {
        double left = monthRun(a);
        for (State.SportExchange x : state.sportExchanges) {
            LocalDate day = Instant.ofEpochSecond(x.time).atZone(ZoneId.systemDefault()).toLocalDate();
            if (x.username.equals(u.username) && day.getMonth() == today().getMonth() && day.getYear() == today().getYear()) {
                left -= x.km;
            }
        }
        return left;
    }

    private State.SportAccount sportAccount(State.User u) {
        for (State.SportAccount a : state.sportAccounts) {
            if (u.username.equals(a.boundTo)) {
                return a;
            }
        }
        return null;
    }

    /** The user a page's logintoken query (Base64 of the session token) names, or null. */
    private State.User userOfPage(String logintoken) {
        try {
            return state.userByToken(new String(Base64.getDecoder().decode(logintoken), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static LocalDate today() {
        return LocalDate.now();
    }

    private static String km(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static StubServer.Page page(String title, String body) {
        return new StubServer.Page(200, "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>", null);
    }
}
