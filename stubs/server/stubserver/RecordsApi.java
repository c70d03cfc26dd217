// Stand-in backend (see StubServer): RecordsApi. A user's records, computed from the state:
// earnings, holdings by deal state, bought and sold credits, upcoming repayments, the ledger
// (recharges and withdrawals, orders, credit trades, repaid deals), coupons with code exchange
// behind a captcha, and cash red packets.
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

class RecordsApi {

    /** Rows a page; the app never sends a page size. */
    static final int PAGE = 10;
    /** Ledger kinds by act_type; 0 is the "all" filter. */
    static final String[] TYPES = {"全部", "充值", "提现", "投资", "购买债权", "债权转让", "回款"};

    private final StubServer server;
    private final State state;
    private final Random random = new Random();

    RecordsApi(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.on("/app/get_my_income_v2", true, req -> {
            HomeApi home = new HomeApi(server);
            double total = home.income(req.user, 0);
            Map<String, Object> c = new HashMap<String, Object>();
            c.put("total_income", HomeApi.money(total));
            c.put("yesterday_income", HomeApi.money(total - home.income(req.user, 1)));
            c.put("prev_week_income", HomeApi.money(total - home.income(req.user, 7)));
            c.put("prev_month_income", HomeApi.money(total - home.income(req.user, 30)));
            c.put("licai_zhican", HomeApi.money(state.lent(req.user) + state.frozen(req.user)));
            c.put("data", earning(req.user));
            return StubServer.ok(c);
        });
        server.on("/app/get_chiyou_shouyizhong", true, req -> holdings(req, s -> s == 4));
        server.on("/app/get_chiyou_jinxingzhong", true, req -> holdings(req, s -> s >= 1 && s <= 3));
        server.on("/app/get_chiyou_yihuikuan", true, req -> holdings(req, s -> s == 5));
        server.on("/app/get_credit_buyed", true, req -> {
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (State.CreditOrder o : state.creditOrders) {
                State.Credit c = state.credit(o.creditid);
                State.Deal d = state.deal(c.dealid);
                if (o.username.equals(req.user.username)) {
                    Map<String, Object> m = new HashMap<String, Object>();
                    m.put("creditid", String.valueOf(c.id));
                    m.put("dealid", String.valueOf(d.dealid));
                    m.put("dealtitle", d.title);
                    m.put("dealstatus", d.dealstatusid == 5 ? "8" : "7");
                    m.put("dealstatusname", d.dealstatusid == 5 ? "已还款" : "还款中");
                    m.put("amount", HomeApi.money(o.shares * c.unitprice));
                    m.put("lixi", HomeApi.money(creditIncome(o, c, d)));
                    m.put("shares", String.valueOf(o.shares));
                    m.put("refundtime", "剩余" + Math.max(0, (end(d, o.time) - State.now()) / 86400) + "天");
                    m.put("time", o.time);
                    rows.add(m);
                }
            }
            return StubServer.ok(page(req, rows, "creditlist"));
        });
        server.on("/app/get_credit_selled", true, req -> {
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (State.Credit c : state.credits) {
                if (c.seller.equals(req.user.username)) {
                    long last = 0;
                    for (State.CreditOrder o : state.creditOrders) {
                        last = o.creditid == c.id ? Math.max(last, o.time) : last;
                    }
                    int instock = state.instock(c);
                    Map<String, Object> m = new HashMap<String, Object>();
                    m.put("creditid", String.valueOf(c.id));
                    m.put("dealid", String.valueOf(c.dealid));
                    m.put("dealtitle", state.deal(c.dealid).title);
                    m.put("selledshares", String.valueOf(c.shares - instock));
                    m.put("instockshares", String.valueOf(instock));
                    m.put("status", instock > 0 ? "0" : "1");
                    m.put("statusname", instock > 0 ? "转让中" : "已转让");
                    m.put("amount", HomeApi.money(c.shares * c.unitvalue));
                    m.put("incoming", HomeApi.money((c.shares - instock) * c.unitprice));
                    m.put("enddate", last == 0 ? "" : date(last));
                    m.put("time", c.time);
                    rows.add(m);
                }
            }
            return StubServer.ok(page(req, rows, "creditlist"));
        });
        server.on("/app/get_recent_refund_v3", true, req -> refunds(req.user));
        server.on("/app/get_user_action_type", true, req -> {
            List<Map<String, String>> types = new ArrayList<Map<String, String>>();
            for (int i = 0; i < TYPES.length; i++) {
                Map<String, String> m = new HashMap<String, String>();
                m.put("id", String.valueOf(i));
                m.put("name", TYPES[i]);
                types.add(m);
            }
            return StubServer.ok(types);
        });
        server.on("/app/get_user_action_list_V2", true, req -> {
            String type = req.param("acttype").isEmpty() ? "0" : req.param("acttype");
            double sum = 0;
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> m : ledger(req.user)) {
                if ("0".equals(type) || type.equals(m.get("act_type"))) {
                    sum += (Double) m.get("value");
                    rows.add(m);
                }
            }
            Map<String, Object> c = page(req, rows, "actionlist");
            c.put("totalNum", rows.size());
            c.put("totalMoney", HomeApi.money(sum));
            return StubServer.ok(c);
        });
        server.on("/app/get_user_coupon_list", true, req -> {
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (State.Coupon c : state.coupons) {
                if (c.username.equals(req.user.username)) {
                    String status = c.used ? "2" : c.date_end < State.now() ? "-1" : "0";
                    Map<String, Object> m = new HashMap<String, Object>();
                    m.put("group_name", c.group_name);
                    m.put("coupon_value", c.coupon_value);
                    m.put("date_desc", "有效期至" + date(c.date_end));
                    m.put("group_rule", c.group_rule);
                    m.put("group_type", "1");
                    m.put("group_xmqx", "");
                    m.put("status", status);
                    m.put("status_name", "0".equals(status) ? "可使用" : "2".equals(status) ? "已使用" : "已过期");
                    m.put("date_start", date(c.date_start));
                    m.put("date_end", date(c.date_end));
                    // sort key, highest first: usable ones first, each by the nearest end
                    m.put("time", ("0".equals(status) ? 4000000000L : 0) - c.date_end);
                    rows.add(m);
                }
            }
            return StubServer.ok(page(req, rows, "list").get("list"));
        });
        server.on("/app/get_user_hongbao_list", true, req -> {
            double sum = 0;
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (State.HongBao h : state.hongbaos) {
                if (h.username.equals(req.user.username)) {
                    sum += h.money;
                    Map<String, Object> m = new HashMap<String, Object>();
                    m.put("act_name", h.act_name);
                    m.put("send_money", HomeApi.money(h.money));
                    m.put("send_status", h.status);
                    m.put("send_condition", h.condition);
                    m.put("send_time", h.time == 0 ? "" : date(h.time));
                    m.put("time", h.time);
                    rows.add(m);
                }
            }
            JsonObject reply = StubServer.ok(page(req, rows, "list").get("list"));
            reply.getAsJsonObject("data").addProperty("total_num", String.valueOf(rows.size()));
            reply.getAsJsonObject("data").addProperty("total_money", HomeApi.money(sum));
            return reply;
        });
        server.on("/app/exchange_coupon", true, req -> {
            String uuid = UUID.randomUUID().toString();
            state.couponCaptchas.put(uuid, String.valueOf(1000 + random.nextInt(9000)));
            JsonObject c = new JsonObject();
            c.addProperty("exchangeuuid", uuid);
            c.addProperty("vcodeurl", server.baseUrl() + "/app/exchange_coupon_vcode?exchangeuuid=" + uuid);
            return StubServer.ok(c);
        });
        server.on("/app/exchange_coupon_vcode", false, req -> {
            String code = state.couponCaptchas.get(req.param("exchangeuuid"));
            return code == null ? new StubServer.Page(404, "", null) : LoginApi.png(code);
        });
        server.on("/app/exchange_coupon_do", true, req -> {
            // a captcha serves one attempt
            String captcha = state.couponCaptchas.remove(req.param("exchangeuuid"));
            if (captcha == null || !captcha.equals(req.param("verifycode"))) {
                return StubServer.fail("验证码错误，请点击图片刷新");
            }
            State.CouponCode code = null;
            for (State.CouponCode k : state.couponCodes) {
                code = k.code.equalsIgnoreCase(req.param("exchangecode")) ? k : code;
            }
            if (code == null) {
                return StubServer.fail("兑换码不存在");
            }
            if (code.used_by != null) {
                return StubServer.fail("兑换码已被使用");
            }
            code.used_by = req.user.username;
            State.Coupon c = new State.Coupon();
            c.coupon_id = "X" + code.code;
            c.username = req.user.username;
            c.group_name = code.group_name;
            c.coupon_value = code.value;
            c.group_qitou = code.group_qitou;
            c.group_rule = code.group_rule;
            c.date_start = State.now();
            c.date_end = c.date_start + code.days * 86400L;
            state.coupons.add(c);
            return StubServer.ok(new JsonObject());
        });
    }

    /** When the order's money comes back: the deal's end date, else its term after the order. */
    private long end(State.Deal d, long from) {
        State.DealTerms t = state.terms(d.dealid);
        return t != null && t.end_date > 0 ? t.end_date : from + d.termDays() * 86400L;
    }

    /** A bought credit's income: interest on its face value from purchase to end, plus the discount. */
    private double creditIncome(State.CreditOrder o, State.Credit c, State.Deal d) {
        long days = Math.max(0, (end(d, o.time) - o.time) / 86400);
        return d.interest(o.shares * c.unitvalue, days) + o.shares * (c.unitvalue - c.unitprice);
    }

    /** The earning holdings: orders on deals in repayment and credits bought on them. */
    private List<Map<String, Object>> earning(State.User u) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (State.Order o : state.orders) {
            State.Deal d = state.deal(o.dealid);
            if (o.username.equals(u.username) && d != null && d.dealstatusid == 4) {
                list.add(earningItem(d, d.dealid, o.amount, d.interest(o.amount, d.termDays()), "1"));
            }
        }
        for (State.CreditOrder o : state.creditOrders) {
            State.Credit c = state.credit(o.creditid);
            State.Deal d = state.deal(c.dealid);
            if (o.username.equals(u.username) && d.dealstatusid == 4) {
                list.add(earningItem(d, c.id, o.shares * c.unitprice, creditIncome(o, c, d), "2"));
            }
        }
        return list;
    }

    private static Map<String, Object> earningItem(State.Deal d, int id, double money, double lixi, String type) {
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("title", d.title);
        m.put("id", id);
        m.put("money", HomeApi.money(money));
        m.put("lixi", HomeApi.money(lixi));
        m.put("qixian", d.qixian);
        m.put("qixiantype", d.qixian_type);
        m.put("syl", d.syl);
        m.put("ordertype", type);
        return m;
    }

    /** The user's orders on deals whose status passes, newest first, a page of them. */
    private Object holdings(StubServer.Req req, Predicate<Integer> status) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (State.Order o : state.orders) {
            State.Deal d = state.deal(o.dealid);
            if (o.username.equals(req.user.username) && d != null && status.test(d.dealstatusid)) {
                Map<String, Object> m = new HashMap<String, Object>();
                m.put("title", d.title);
                m.put("dealid", String.valueOf(d.dealid));
                m.put("money", HomeApi.money(o.amount));
                m.put("lixi", HomeApi.money(d.interest(o.amount, d.termDays())));
                m.put("qixian", end(d, o.time));
                m.put("syl", d.syl);
                m.put("time", o.time);
                rows.add(m);
            }
        }
        return StubServer.ok(page(req, rows, "deallist"));
    }

    /** The upcoming repayments by date, and the summary of the next 30 days (or the next date). */
    private Object refunds(State.User u) {
        List<State.Refund> due = new ArrayList<State.Refund>();
        for (State.Refund r : state.refunds) {
            if (r.username.equals(u.username) && r.in_days >= 0) {
                due.add(r);
            }
        }
        due.sort((a, b) -> Integer.compare(a.in_days, b.in_days));
        int near = 0;
        double nearMoney = 0;
        double firstMoney = 0;
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (State.Refund r : due) {
            State.Deal d = state.deal("1".equals(r.ordertype) ? r.dealid : state.credit(r.creditid).dealid);
            if (r.in_days <= 30) {
                near++;
                nearMoney += r.money + r.lixi;
            }
            firstMoney += r.in_days == due.get(0).in_days ? r.money + r.lixi : 0;
            Map<String, Object> m = new HashMap<String, Object>();
            m.put("title", d.title);
            m.put("categoryname", "1".equals(r.ordertype) ? d.dealcategory : "债权");
            m.put("money", HomeApi.money(r.money));
            m.put("lixi", HomeApi.money(r.lixi));
            m.put("refundtime", date(state.started + r.in_days * 86400L));
            m.put("ordertype", r.ordertype);
            m.put("dealid", String.valueOf(d.dealid));
            m.put("creditid", String.valueOf(r.creditid));
            list.add(m);
        }
        Map<String, Object> c = new HashMap<String, Object>();
        c.put("titletype", near > 0 ? "1" : due.isEmpty() ? "0" : "2");
        c.put("totalorders", String.valueOf(near));
        c.put("totalmoney", HomeApi.money(near > 0 ? nearMoney : firstMoney));
        c.put("diffdays", due.isEmpty() ? "0" : String.valueOf(due.get(0).in_days));
        c.put("refundlist", list);
        return StubServer.ok(c);
    }

    /**
     * The user's ledger, newest first: completed recharges and withdrawals, orders, credits bought
     * and sold, and the money of repaid deals back at their end.
     */
    private List<Map<String, Object>> ledger(State.User u) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (State.Action a : state.actions) {
            if (a.username.equals(u.username) && a.done) {
                rows.add(row(a.act_type, a.money, a.time));
            }
        }
        for (State.Order o : state.orders) {
            State.Deal d = state.deal(o.dealid);
            if (o.username.equals(u.username) && d != null) {
                rows.add(row(3, o.amount, o.time));
                long end = end(d, o.time);
                if (d.dealstatusid == 5 && end <= State.now()) {
                    rows.add(row(6, o.amount + d.interest(o.amount, d.termDays()), end));
                }
            }
        }
        for (State.CreditOrder o : state.creditOrders) {
            State.Credit c = state.credit(o.creditid);
            if (o.username.equals(u.username)) {
                rows.add(row(4, o.shares * c.unitprice, o.time));
            }
            if (c.seller.equals(u.username)) {
                rows.add(row(5, o.shares * c.unitprice, o.time));
            }
        }
        rows.sort((x, y) -> Long.compare((Long) y.get("create_date"), (Long) x.get("create_date")));
        return rows;
    }

    private static Map<String, Object> row(int type, double money, long time) {
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("act_type", String.valueOf(type));
        m.put("act_name", TYPES[type]);
        // money out: withdrawals, orders, credits bought
        m.put("show_type", type == 2 || type == 3 || type == 4 ? -1 : 1);
        m.put("money", HomeApi.money(money));
        m.put("value", money);
        m.put("create_date", time);
        m.put("create_month", new SimpleDateFormat("yyyy-MM").format(new Date(time * 1000)));
        return m;
    }

    /**
     * The pageindex page of rows (newest "time" first, or as given when they have none), under
     * key, with totalnum: the count of all rows. The keys "time" and "value" (for sorting and
     * summing) stay out.
     */
    private static Map<String, Object> page(StubServer.Req req, List<Map<String, Object>> rows, String key) {
        if (!rows.isEmpty() && rows.get(0).get("time") != null) {
            rows.sort((x, y) -> Long.compare((Long) y.get("time"), (Long) x.get("time")));
        }
        int index = req.param("pageindex").isEmpty() ? 1 : Integer.parseInt(req.param("pageindex"));
        int from = Math.min(rows.size(), Math.max(0, (index - 1) * PAGE));
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>(rows.subList(from, Math.min(rows.size(), from + PAGE)));
        for (Map<String, Object> m : items) {
            m.remove("time");
            m.remove("value");
        }
        Map<String, Object> c = new HashMap<String, Object>();
        c.put("totalnum", rows.size());
        c.put(key, items);
        return c;
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }
}
