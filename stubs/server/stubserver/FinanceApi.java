// Stand-in backend (see StubServer): FinanceApi, the deals and credit transfers: lists, details,
// the investor's figures and coupons, the invest and credit-buy orders on the payment partner's
// stand-in page (StubServer.payPage, which returns to the app's host), the result pages, the
// red-packet share after investing, and the deal and credit contract pages.
package stubserver;

import com.zalredor.wcg.net.ApiUrls;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

class FinanceApi {

    /** Rows per page of the deal and credit lists. */
    static final int PAGE = 5;
    private final StubServer server;
    private final State state;
    private final HomeApi home;
    private int seq;

    FinanceApi(StubServer server) {
        this.server = server;
        this.state = server.state;
        this.home = new HomeApi(server);
    }

    void register() {
        server.on("/app/get_deallist", false, this::dealList);
        server.on("/app/get_deal_detail", false, this::dealDetail);
        server.on("/app/get_is_newuser", true, req -> {
            Map<String, Object> c = new HashMap<String, Object>();
            c.put("is_new_user", isNew(req.user) ? 1 : 0);
            return StubServer.ok(c);
        });
        server.on("/app/get_deal_and_user_info", true, this::dealUserInfo);
        server.on("/app/get_avl_coupon", true, req -> StubServer.ok(coupons(req.user)));
        server.on("/huifu/create_deal_order", true, this::createDealOrder);
        server.on("/huifu/deal_order_return", false, req -> {
            String no = req.param("dealnumber");
            State.Order o = state.orderNumbers.get(no);
            return page(o != null ? "tb_success" : "tb_error", (o != null ? "投资成功，投资金额" + HomeApi.money(o.amount)
                    + "元" : "投资未成功，请稍后再试") + "<div id=\"divDealNumber\">" + no + "</div>");
        });
        server.on("/app/activeShareDealOrder", true, this::shareDealOrder);
        server.on("/app/get_creditlist", false, this::creditList);
        server.on("/app/get_credit_detail", false, this::creditDetail);
        server.on("/app/get_credit_order", false, this::creditOrders);
        server.on("/app/get_credit_and_user_info", true, this::creditUserInfo);
        server.on("/huifu/create_credit_order", true, this::createCreditOrder);
        server.on("/huifu/credit_order_return", false, req -> {
            State.CreditOrder o = state.creditOrderNumbers.get(req.param("orderno"));
            return page(o != null ? "zq_success" : "zq_error", o != null ? "债权购买成功，购买" + o.shares + "份"
                    : "债权购买未成功，请稍后再试");
        });
        server.on("/huifu/get_hetong_template_android", false, this::dealContract);
        server.on("/app/get_deal_intro", false, this::dealIntro);
        server.on("/huifu/get_credit_hetong_template", false, this::creditContract);
    }

    // ---- deals

    private Object dealList(StubServer.Req req) {
        List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
        for (State.Deal d : state.deals) {
            all.add(home.listItem(d));
        }
        // Open deals first, then upcoming ones, then the rest; newest first within each.
        all.sort(Comparator.comparingInt((Map<String, Object> m) -> rank((Integer) m.get("dealstatusid")))
                .thenComparingInt(m -> -(Integer) m.get("dealid")));
        Map<String, Object> c = new HashMap<String, Object>();
        c.put("totalnum", all.size());
        c.put("dealordernum", state.orders.size());
        c.put("deallist", page(all, req));
        return StubServer.ok(c);
    }

    private static int rank(int status) {
        return status == 2 ? 0 : status == 1 ? 1 : 2;
    }

    private static <T> List<T> page(List<T> all, StubServer.Req req) {
        int from = Math.max(0, (Math.max(1, id(req.param("pageindex"))) - 1) * PAGE);
        return new ArrayList<T>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size())));
    }

    private Object dealDetail(StubServer.Req req) {
        State.Deal d = state.deal(id(req.param("dealid")));
        State.DealTerms t = d == null ? null : state.terms(d.dealid);
        if (t == null) {
            return StubServer.fail("项目不存在");
        }
        Map<String, Object> item = home.listItem(d);
        long now = State.now();
        boolean newUserWindow = t.new_user_until > now;
        Map<String, Object> c = new HashMap<String, Object>();
        c.put("deal_id", String.valueOf(d.dealid));
        c.put("title", d.title);
        c.put("syl", d.syl);
        c.put("syl_origin", d.syl);
        c.put("syl_butie", "0");
        c.put("qixian", d.qixian);
        c.put("qixian_type", d.qixian_type);
        c.put("money", HomeApi.money(d.total()));
        c.put("formate_money", d.money + "万");
        c.put("max_money", t.max_money);
        c.put("start_money", t.start_money);
        c.put("dizeng_money", t.dizeng_money);
        c.put("balance", HomeApi.money(d.total() - d.sold(state)));
        c.put("lixi_start", date(t.end_date - d.termDays() * 86400L));
        c.put("end_date", t.end_date);
        c.put("start_date", date(t.open_time));
        c.put("refund_method", d.refundmethod);
        c.put("refund_method_type", t.refund_method_type);
        c.put("dealcategory", d.dealcategory);
        c.put("dealstatusid", String.valueOf(item.get("dealstatusid")));
        c.put("schedule", item.get("schedule"));
        c.put("countdown", (int) Math.max(0, t.open_time - now));
        c.put("kuanxianqi", "0");
        c.put("kuanxianqi_type", "天");
        c.put("new_user_deal", newUserWindow ? 1 : 0);
        c.put("is_new_user", req.user != null && isNew(req.user) ? 1 : 0);
        c.put("new_user_deal_leave_time", newUserWindow ? (int) (t.new_user_until - now) : 0);
        c.put("new_user_deal_period_time", String.valueOf(newUserWindow ? (t.new_user_until - t.open_time) / 86400 : 0));
        return StubServer.ok(c);
    }

    /** A new user has no invest orders. */
    private boolean isNew(State.User u) {
        for (State.Order o : state.orders) {
            if (o.username.equals(u.username)) {
                return false;
            }
        }
        return true;
    }

    /** Available cash (MemberApi's ledger, credit transfers included). */
    private double balance(State.User u) {
        return state.cash(u);
    }

    /** What the user has invested in the deal so far. */
    private double invested(State.User u, State.Deal d) {
        double sum = 0;
        for (State.Order o : state.orders) {
            if (o.dealid == d.dealid && o.username.equals(u.username)) {
                sum += o.amount;
            }
        }
        return sum;
    }

    private Object dealUserInfo(StubServer.Req req) {
        State.Deal d = state.deal(id(req.param("dealid")));
        State.DealTerms t = d == null ? null : state.terms(d.dealid);
        if (t == null) {
            return StubServer.fail("项目不存在");
        }
        Map<String, Object> c = new HashMap<String, Object>();
        c.put("coupon_num", coupons(req.user).size());
        c.put("dizeng_money", t.dizeng_money);
        c.put("user_avlbal", HomeApi.money(balance(req.user)));
        c.put("quick_pay", req.user.bankname == null || req.user.bankname.isEmpty() ? 0 : 1);
        c.put("start_money", t.start_money);
        c.put("order_money", String.valueOf((long) invested(req.user, d)));
        c.put("max_money", String.valueOf(t.max_money));
        c.put("deal_balance", HomeApi.money(d.total() - d.sold(state)));
        return StubServer.ok(c);
    }

    /** The user's unused coupons that are valid now. */
    private List<Map<String, Object>> coupons(State.User u) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        long now = State.now();
        for (State.Coupon k : state.coupons) {
            if (k.username.equals(u.username) && !k.used && k.date_start <= now && now <= k.date_end) {
                Map<String, Object> m = new HashMap<String, Object>();
                m.put("coupon_id", k.coupon_id);
                m.put("coupon_value", k.coupon_value);
                m.put("group_name", k.group_name);
                m.put("group_qitou", k.group_qitou);
                m.put("group_rule", k.group_rule);
                m.put("date_desc", date(k.date_start) + "至" + date(k.date_end));
                m.put("date_start", k.date_start);
                m.put("date_end", k.date_end);
                list.add(m);
            }
        }
        return list;
    }

    private State.Coupon coupon(State.User u, String id) {
        long now = State.now();
        for (State.Coupon k : state.coupons) {
            if (k.coupon_id.equals(id) && k.username.equals(u.username) && !k.used
                    && k.date_start <= now && now <= k.date_end) {
                return k;
            }
        }
        return null;
    }

    /** Why the user may not invest amount in the deal (with the coupon id, "-1" for none), or null. */
    private String investError(State.User u, State.Deal d, State.DealTerms t, double amount, String couponId) {
        long now = State.now();
        double remain = d.total() - d.sold(state);
        double start = Double.parseDouble(t.start_money);
        double step = Double.parseDouble(t.dizeng_money);
        if (!(amount > 0)) {
            return "请输入有效投标金额";
        }
        if (d.dealstatusid != 2 || remain <= 0) {
            return "该项目当前不可投资";
        }
        if (t.open_time > now) {
            return "项目尚未开标";
        }
        if (t.new_user_until > now && !isNew(u)) {
            return "老用户可在新手专享时间结束后参与竞标";
        }
        if (amount > remain) {
            return "投标金额不能超过项目余额";
        }
        if (amount > balance(u)) {
            return "账户余额不足,请先充值";
        }
        if (start > remain) {
            if (amount != remain) {
                return "投标金额不能小于项目余额";
            }
        } else if (amount < start) {
            return "投标金额不能小于项目起投金额";
        } else if (step == 0 && amount != start) {
            return "本项目为定额投资，投资金额为" + t.start_money + "元";
        } else if (step > 0 && Math.round((amount - start) * 100) % Math.round(step * 100) != 0) {
            return "投标金额须为起投金额加" + t.dizeng_money + "元的整数倍";
        }
        if (t.max_money > 0 && invested(u, d) + amount > t.max_money) {
            return "超过本项目每人投资上限" + t.max_money + "元";
        }
        if (!"-1".equals(couponId) && !couponId.isEmpty()) {
            State.Coupon k = coupon(u, couponId);
            if (k == null) {
                return "代金券不可用";
            }
            if (amount < Double.parseDouble(k.group_qitou)) {
                return "投资金额未满足代金券使用条件";
            }
        }
        return null;
    }

    private Object createDealOrder(StubServer.Req req) {
        State.User u = req.user;
        State.Deal d = state.deal(id(req.param("dealid")));
        State.DealTerms t = d == null ? null : state.terms(d.dealid);
        if (t == null) {
            return StubServer.fail("项目不存在");
        }
        double amount = amount(req.param("tzmoney"));
        String couponId = req.param("couponid");
        String error = investError(u, d, t, amount, couponId);
        if (error != null) {
            return StubServer.fail(error);
        }
        String no = "T" + State.now() + (++seq);
        String back = ApiUrls.baseUrl + "/huifu/deal_order_return?dealnumber=" + no;
        String url = server.payPage("投标支付 " + d.title + " " + HomeApi.money(amount) + "元", back, () -> {
            // Checked again: the deal or the balance may have changed before the page was completed.
            if (investError(u, d, t, amount, couponId) == null) {
                State.Order o = new State.Order();
                o.username = u.username;
                o.dealid = d.dealid;
                o.amount = amount;
                o.time = State.now();
                state.orders.add(o);
                State.Coupon k = coupon(u, couponId);
                if (k != null) {
                    k.used = true;
                }
                state.orderNumbers.put(no, o);
            }
        });
        Map<String, Object> c = new HashMap<String, Object>();
        c.put("url", URLEncoder.encode(url, StandardCharsets.UTF_8));
        return StubServer.ok(c);
    }

    private Object shareDealOrder(StubServer.Req req) {
        String no = req.param("dealnumber");
        State.Order o = state.orderNumbers.get(no);
        if (o == null || !o.username.equals(req.user.username)) {
            return StubServer.fail("订单不存在");
        }
        State.ShareEvent e = state.shareEvent;
        boolean on = e != null && e.on && o.amount >= e.min_amount;
        Map<String, Object> c = new HashMap<String, Object>();
        c.put("active_enable", on ? "1" : "0");
        c.put("coupon_num", String.valueOf(on ? e.coupon_num : 0));
        c.put("share_title", e == null ? "" : e.title);
        c.put("share_description", "我刚投资了" + state.deal(o.dealid).title + "，分享给好友一起领红包");
        c.put("share_url", e == null ? "" : home.absolute(e.url) + "?dealnumber=" + no);
        return StubServer.ok(c);
    }

    // ---- credit transfers

    private Object creditList(StubServer.Req req) {
        List<State.Credit> all = new ArrayList<State.Credit>(state.credits);
        // Those still for sale first, newest first within each.
        all.sort(Comparator.comparingInt((State.Credit c) -> state.instock(c) > 0 ? 0 : 1)
                .thenComparingLong(c -> -c.time));
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (State.Credit c : page(all, req)) {
            State.Deal d = state.deal(c.dealid);
            int left = state.instock(c);
            Map<String, Object> m = new HashMap<String, Object>();
            m.put("id", c.id);
            m.put("title", d.title);
            m.put("dealcategory", d.dealcategory);
            m.put("dealcategoryid", String.valueOf(d.dealcategorytype));
            m.put("titlesub", d.title + " 转让");
            m.put("qixian", String.valueOf(daysLeft(d)));
            m.put("syl", d.syl);
            m.put("price", HomeApi.money(c.shares * c.unitprice));
            m.put("schedule", (c.shares - left) * 100 / c.shares);
            m.put("transfershares", c.shares);
            m.put("instockshares", String.valueOf(left));
            m.put("status", left > 0 ? "转让中" : "已转让");
            m.put("statusid", left > 0 ? 0 : 1);
            list.add(m);
        }
        Map<String, Object> c = new HashMap<String, Object>();
        c.put("totalnum", all.size());
        c.put("creditlist", list);
        return StubServer.ok(c);
    }

    /** Days until the deal's end, 0 once it has ended. */
    private long daysLeft(State.Deal d) {
        return Math.max(0, (state.terms(d.dealid).end_date - State.now() + 86399) / 86400);
    }

    private Object creditDetail(StubServer.Req req) {
        State.Credit c = state.credit(id(req.param("creditid")));
        if (c == null) {
            return StubServer.fail("债权不存在");
        }
        State.Deal d = state.deal(c.dealid);
        int left = state.instock(c);
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("id", c.id);
        m.put("deal_id", String.valueOf(d.dealid));
        m.put("title", d.title);
        m.put("qixian", String.valueOf(daysLeft(d)));
        m.put("syl", d.syl);
        m.put("price", HomeApi.money(c.shares * c.unitprice));
        m.put("schedule", (c.shares - left) * 100 / c.shares);
        m.put("transfershares", c.shares);
        m.put("instockshares", left);
        m.put("dealenddate", date(state.terms(d.dealid).end_date));
        m.put("discountrate", HomeApi.money((1 - c.unitprice / c.unitvalue) * 100));
        return StubServer.ok(m);
    }

    private Object creditOrders(StubServer.Req req) {
        State.Credit c = state.credit(id(req.param("creditid")));
        if (c == null) {
            return StubServer.fail("债权不存在");
        }
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (State.CreditOrder o : state.creditOrders) {
            if (o.creditid == c.id) {
                Map<String, Object> m = new HashMap<String, Object>();
                m.put("username", o.username.substring(0, 2) + "***");
                m.put("createdat", date("yyyy-MM-dd HH:mm", o.time));
                m.put("amount", HomeApi.money(o.shares * c.unitprice));
                m.put("time", o.time);
                list.add(m);
            }
        }
        list.sort(Comparator.comparingLong(m -> -(Long) m.get("time")));
        Map<String, Object> content = new HashMap<String, Object>();
        content.put("orderlist", list);
        return StubServer.ok(content);
    }

    /** Interest a share earns until the deal ends, plus its discount. */
    private double unitInterest(State.Credit c) {
        State.Deal d = state.deal(c.dealid);
        return d.interest(c.unitvalue, daysLeft(d)) + c.unitvalue - c.unitprice;
    }

    private Object creditUserInfo(StubServer.Req req) {
        State.Credit c = state.credit(id(req.param("creditid")));
        if (c == null) {
            return StubServer.fail("债权不存在");
        }
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("useravlbal", HomeApi.money(balance(req.user)));
        m.put("quickpay", req.user.bankname == null || req.user.bankname.isEmpty() ? 0 : 1);
        m.put("instockshares", state.instock(c));
        m.put("unitprice", c.unitprice);
        m.put("unitinterestamt", Math.round(unitInterest(c) * 100) / 100.0);
        m.put("status", c.seller.equals(req.user.username) ? 3 : 2);
        return StubServer.ok(m);
    }

    /** Why the user may not buy the shares, or null. */
    private String creditError(State.User u, State.Credit c, int shares) {
        if (shares <= 0) {
            return "请输入购买份数";
        }
        if (c.seller.equals(u.username)) {
            return "不能购买自己转让的债权";
        }
        if (shares > state.instock(c)) {
            return "购买份数不能大于" + state.instock(c);
        }
        if (shares * c.unitprice > balance(u)) {
            return "账户余额不足,请先充值";
        }
        return null;
    }

    private Object createCreditOrder(StubServer.Req req) {
        State.User u = req.user;
        State.Credit c = state.credit(id(req.param("creditid")));
        if (c == null) {
            return StubServer.fail("债权不存在");
        }
        int shares = id(req.param("buyshares"));
        String error = creditError(u, c, shares);
        if (error != null) {
            return StubServer.fail(error);
        }
        String no = "Z" + State.now() + (++seq);
        String back = ApiUrls.baseUrl + "/huifu/credit_order_return?orderno=" + no;
        String url = server.payPage("债权购买 " + shares + "份 " + HomeApi.money(shares * c.unitprice) + "元", back, () -> {
            if (creditError(u, c, shares) == null) {
                State.CreditOrder o = new State.CreditOrder();
                o.creditid = c.id;
                o.username = u.username;
                o.shares = shares;
                o.time = State.now();
                state.creditOrders.add(o);
                state.creditOrderNumbers.put(no, o);
            }
        });
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("url", URLEncoder.encode(url, StandardCharsets.UTF_8));
        return StubServer.ok(m);
    }

    // ---- pages

    /** The user named by the page's HTTP_WCGAUTH query (Base64 of the session token), or null. */
    private State.User pageUser(StubServer.Req req) {
        try {
            return state.userByToken(new String(Base64.getDecoder().decode(req.param("HTTP_WCGAUTH")), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private Object dealContract(StubServer.Req req) {
        State.Deal d = state.deal(id(req.param("dealid")));
        if (d == null) {
            return page("协议模版", "项目不存在");
        }
        State.User u = pageUser(req);
        return page("协议模版", "<h3>借款协议（" + d.title + "）</h3><p>出借人：" + (u == null ? "________" : u.realname)
                + "</p><p>借款金额：" + HomeApi.money(d.total()) + "元，年化收益率" + d.syl + "%，期限" + d.qixian
                + d.qixian_type + "，还款方式：" + d.refundmethod + "。</p>");
    }

    private Object dealIntro(StubServer.Req req) {
        State.Deal d = state.deal(id(req.param("dealid")));
        if (d == null) {
            return page("项目介绍", "项目不存在");
        }
        Map<String, Object> item = home.listItem(d);
        return page("项目介绍", "<h3>" + d.title + "</h3><p>产品类型：" + d.dealcategory + "</p><p>借款金额：" + d.money
                + "万元，已投" + item.get("schedule") + "%</p><p>年化收益率：" + d.syl + "%，期限" + d.qixian + d.qixian_type
                + "</p><p>还款方式：" + d.refundmethod + "</p><p>状态：" + item.get("dealstatus") + "</p>");
    }

    private Object creditContract(StubServer.Req req) {
        State.Credit c = state.credit(id(req.param("creditid")));
        String title = "1".equals(req.param("ctype")) ? "借贷协议" : "2".equals(req.param("ctype")) ? "出借方声明" : "债权转让协议";
        if (c == null) {
            return page(title, "债权不存在");
        }
        State.User u = pageUser(req);
        State.Deal d = state.deal(c.dealid);
        return page(title, "<h3>" + title + "（" + d.title + "）</h3><p>转让人：" + c.seller.substring(0, 2) + "***</p><p>受让人："
                + (u == null ? "________" : u.realname) + "</p><p>转让份数：" + c.shares + "份，每份" + HomeApi.money(c.unitprice)
                + "元，债权到期日" + date(state.terms(d.dealid).end_date) + "。</p>");
    }

    /**
     * A page on the app's host; its links lead back into the app (http://mbcenter/, http://invest/,
     * http://home/, see DealIntroduceWebViewClient).
     */
    private static StubServer.Page page(String title, String body) {
        return new StubServer.Page(200, "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "<p><a href=\"http://mbcenter/\">会员中心</a> <a href=\"http://invest/\">继续投资</a> "
                + "<a href=\"http://home/\">返回首页</a></p></body></html>", null);
    }

    // ---- values

    /** A whole number from the request, or -1. */
    private static int id(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static double amount(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String date(long seconds) {
        return date("yyyy-MM-dd", seconds);
    }

    /** The time in China time. */
    static String date(String pattern, long seconds) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(new Date(seconds * 1000));
    }
}
