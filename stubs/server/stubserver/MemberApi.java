// Stand-in backend (see StubServer): MemberApi: the member centre's account figures, recharge,
// withdrawal, fund movements and the auto-invest plan. Money moves on the payment partner's
// stand-in page (StubServer.payPage), which returns to the app's host.
package stubserver;

import com.zalredor.wcg.net.ApiUrls;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MemberApi {

    /** The card the quick-pay service binds on a first recharge, and its single-payment limit. */
    static final String QUICK_PAY_BANK = "招商银行";
    static final int SINGLE_LIMIT = 50000;

    private final StubServer server;
    private final State state;
    /** Outcome (the return page's title) of each payment page by its ticket: the error title until completed. */
    private final Map<String, String> outcomes = new HashMap<String, String>();

    MemberApi(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.on("/app/get_account_info", true, req -> StubServer.ok(account(req.user)));
        server.on("/app/get_user_qp_info", true, req -> {
            State.User u = req.user;
            boolean bound = u.bankname != null && !u.bankname.isEmpty();
            Map<String, Object> c = new HashMap<String, Object>();
            c.put("acct_balance", HomeApi.money(state.cash(u)));
            c.put("isbindqp", bound ? "1" : "0");
            if (bound) {
                c.put("bankname", u.bankname);
                c.put("bankimg", "/img/bank.png");
                c.put("single", SINGLE_LIMIT / 10000 + "万元");
                c.put("singlecarddays", "20万元");
                c.put("singledays", "50万元");
            }
            return StubServer.ok(c);
        });
        server.on("/huifu/account_recharge", true, req -> move(req, 1));
        server.on("/huifu/account_withdraw", true, req -> move(req, 2));
        server.on("/app/get_user_action_account", true, req -> StubServer.ok(movements(req.user)));
        server.on("/huifu/account_auto_tender_plan", true, req -> {
            State.Plan p = req.user.plan;
            if (p == null) {
                return StubServer.fail("您还没有开启自动投标");
            }
            Map<String, Object> c = new HashMap<String, Object>();
            c.put("tender_plan_type", p.tender_plan_type);
            c.put("avl_bal", HomeApi.money(state.cash(req.user)));
            c.put("money", String.valueOf(p.money));
            c.put("min_syl", p.min_syl);
            c.put("max_syl", p.max_syl);
            c.put("min_qixian", p.min_qixian);
            c.put("max_qixian", p.max_qixian);
            c.put("xieyi_url", server.baseUrl() + "/huifu/account_auto_tender_xieyi/clienttype-android");
            return StubServer.ok(c);
        });
        server.on("/huifu/account_auto_tender_plan_create", true, req -> createPlan(req));
        server.on("/huifu/account_auto_tender_plan_close", true, req -> {
            State.User u = req.user;
            if (u.plan == null) {
                return StubServer.fail("您还没有开启自动投标");
            }
            return urlAnswer(pay("关闭自动投标", "autoinvest_closed", "autoinvest_error", () -> {
                u.plan = null;
                return true;
            }), null);
        });
        // Pages: the return page on the app's host, the auto-invest terms, the money fund, the
        // quick-pay notice.
        server.on("/huifu/pay_return", false, req -> {
            String title = outcomes.getOrDefault(req.param("ticket"), "error");
            return page(title, title + " <a href=\"http://invest/\">去投资</a> <a href=\"http://home/\">返回首页</a>"
                    + " <a href=\"http://mobile/\">联系客服</a>");
        });
        server.onPrefix("/huifu/account_auto_tender_xieyi", req -> page("自动投标服务协议",
                "开启自动投标即授权平台按您设定的金额、利率和期限范围，以您账户的可用余额自动投资符合条件的项目；"
                        + "您可随时修改或关闭。"));
        server.on("/huifu/slb", false, req -> {
            State.User u;
            try {
                u = state.userByToken(new String(Base64.getDecoder().decode(req.param("HTTP_WCGAUTH"))));
            } catch (IllegalArgumentException e) {
                u = null;
            }
            if (u == null) {
                return page("生利宝", StubServer.NOT_LOGGED_IN);
            }
            return page("生利宝", u.username + " 生利宝余额 0.00 元，可转入金额 " + HomeApi.money(state.cash(u)) + " 元");
        });
        server.on("/template/default/help/express_info.html", false, req -> page("快捷支付说明",
                "首次充值时绑定的银行卡即为快捷支付卡，之后充值和提现均使用该卡。"));
    }

    /** AccountInfoResp's content, from the user's cash, orders and plan. */
    Map<String, Object> account(State.User u) {
        double avl = state.cash(u);
        double freeze = state.frozen(u);
        double lent = state.lent(u);
        String income = HomeApi.money(new HomeApi(server).income(u, 0));
        Map<String, Object> c = new HashMap<String, Object>();
        c.put("username", u.username);
        c.put("realname", u.realname);
        c.put("idno", "");
        c.put("mobile", u.mobile);
        c.put("logo", u.logo);
        c.put("yqcode", u.yqcode);
        c.put("hfusername", u.hfusername);
        c.put("acct_avl_money", HomeApi.money(avl));
        c.put("acct_freeze_money", HomeApi.money(freeze));
        c.put("acct_licai_benjin", HomeApi.money(lent));
        c.put("acct_licai_lixi", income);
        c.put("acct_slb_money", "0.00");
        c.put("slb_url", server.baseUrl() + "/huifu/slb?clienttype=ANDROID");
        c.put("acct_balance", HomeApi.money(avl + freeze));
        c.put("acct_total_money", HomeApi.money(avl + freeze + lent));
        c.put("acct_total_income", income);
        c.put("quick_pay", u.bankname != null && !u.bankname.isEmpty() ? 1 : 0);
        int coupon = 0;
        for (State.Coupon k : state.coupons) {
            if (k.username.equals(u.username) && !k.used && k.date_end > State.now()) {
                coupon = 1;
            }
        }
        c.put("has_coupon", coupon);
        // The app shows 1 as "off" (AutoInvestAccountCallback, MemberCenterAdapter).
        c.put("auto_tender_plan", u.plan == null ? 1 : 0);
        return c;
    }

    /** A recharge (type 1) or withdrawal (2) of transamt: the payment page's URL. */
    private Object move(StubServer.Req req, int type) {
        State.User u = req.user;
        if (u.hfusername == null || u.hfusername.isEmpty()) {
            return urlAnswer(openAccountUrl(u), "1");
        }
        BigDecimal amt;
        try {
            amt = new BigDecimal(req.param("transamt"));
        } catch (NumberFormatException e) {
            amt = BigDecimal.ZERO;
        }
        double amount = amt.doubleValue();
        String what = type == 1 ? "充值" : "提现";
        if (amt.signum() <= 0 || amt.stripTrailingZeros().scale() > 2) {
            return StubServer.fail("请输入正确的" + what + "金额");
        }
        if (type == 2 && amount > state.cash(u)) {
            return StubServer.fail("提现金额不能大于可用余额");
        }
        State.Action a = new State.Action();
        a.id = state.actions.size() + 1;
        a.username = u.username;
        a.act_type = type;
        a.money = amount;
        state.actions.add(a);
        String ok = type == 1 ? "cz_success" : "提现成功";
        String error = type == 1 ? "cz_error" : "提现失败";
        return urlAnswer(pay(what + " " + HomeApi.money(amount) + " 元", ok, error, () -> {
            // The card refuses a recharge above its single limit; a withdrawal fails when the
            // cash has gone meanwhile (e.g. invested).
            if (type == 1 ? amount > SINGLE_LIMIT : amount > state.cash(u)) {
                return false;
            }
            if (type == 1 && (u.bankname == null || u.bankname.isEmpty())) {
                u.bankname = QUICK_PAY_BANK;
            }
            a.time = State.now();
            a.done = true;
            return true;
        }), "0");
    }

    private Object createPlan(StubServer.Req req) {
        State.User u = req.user;
        State.Plan p = new State.Plan();
        double cash = state.cash(u);
        try {
            p.tender_plan_type = Integer.parseInt(req.param("tender_plan_type"));
            p.min_syl = req.param("min_syl");
            p.max_syl = req.param("max_syl");
            p.min_qixian = Integer.parseInt(req.param("min_qixian"));
            p.max_qixian = Integer.parseInt(req.param("max_qixian"));
            if (p.tender_plan_type == 2) {
                p.money = Integer.parseInt(req.param("money"));
            }
            float min = Float.parseFloat(p.min_syl);
            float max = Float.parseFloat(p.max_syl);
            if (min < 0 || max < min || max > 100) {
                return StubServer.fail("利率范围设置有误,请重新设置");
            }
        } catch (NumberFormatException e) {
            return StubServer.fail("请完整填写信息");
        }
        if (u.hfusername == null || u.hfusername.isEmpty()) {
            return StubServer.fail("请先开通汇付账户");
        } else if (p.tender_plan_type != 1 && p.tender_plan_type != 2) {
            return StubServer.fail("投标方式有误");
        } else if (cash < 1000) {
            return StubServer.fail("账户可用余额小于1000元");
        } else if (p.tender_plan_type == 2 && (p.money <= 0 || p.money % 1000 != 0)) {
            return StubServer.fail("单笔金额须为1000元的整数倍");
        } else if (p.money > cash) {
            return StubServer.fail("您的可用余额不足，请重新输入");
        } else if (p.max_qixian <= 0 || p.max_qixian < p.min_qixian) {
            return StubServer.fail("期限范围设置有误，请重新设置");
        }
        return urlAnswer(pay("开启自动投标", "autoinvest_open", "autoinvest_error", () -> {
            u.plan = p;
            return true;
        }), null);
    }

    interface Completion {
        /** Runs when the payment page is completed; false when the operation fails there. */
        boolean complete();
    }

    /** A payment page whose completion runs done and leads to the return page. */
    private String pay(String title, String ok, String error, Completion done) {
        String ticket = String.valueOf(outcomes.size() + 1);
        outcomes.put(ticket, error);
        String back = ApiUrls.baseUrl + "/huifu/pay_return?ticket=" + ticket;
        return server.payPage(title, back, () -> outcomes.put(ticket, done.complete() ? ok : error));
    }

    /** The open-account page, for users without a payment account (as /huifu/open_account). */
    private String openAccountUrl(State.User u) {
        return server.payPage("开通托管账户", ApiUrls.baseUrl + "/huifu/open_account_return",
                () -> u.hfusername = "hf_" + u.username);
    }

    private static Object urlAnswer(String url, String urltype) {
        Map<String, Object> c = new HashMap<String, Object>();
        c.put("url", url);
        if (urltype != null) {
            c.put("urltype", urltype);
        }
        return StubServer.ok(c);
    }

    /** Fund movements, newest first: completed recharges and withdrawals, and investments. */
    private List<Map<String, Object>> movements(State.User u) {
        List<Object[]> rows = new ArrayList<Object[]>();
        for (State.Action a : state.actions) {
            if (a.username.equals(u.username) && a.done) {
                rows.add(new Object[]{a.time, a.act_type, a.name(), a.money});
            }
        }
        for (State.Order o : state.orders) {
            if (o.username.equals(u.username)) {
                State.Deal d = state.deal(o.dealid);
                rows.add(new Object[]{o.time, 3, "投资 " + (d == null ? o.dealid : d.title), o.amount});
            }
        }
        rows.sort((x, y) -> Long.compare((Long) y[0], (Long) x[0]));
        SimpleDateFormat month = new SimpleDateFormat("yyyy-MM");
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Object[] r : rows) {
            Map<String, Object> m = new HashMap<String, Object>();
            m.put("create_date", r[0]);
            m.put("create_month", month.format(new Date((Long) r[0] * 1000)));
            m.put("act_type", r[1]);
            m.put("show_type", (Integer) r[1] == 1 ? 1 : -1);
            m.put("act_name", r[2]);
            m.put("money", HomeApi.money((Double) r[3]));
            list.add(m);
        }
        return list;
    }

    private static StubServer.Page page(String title, String text) {
        return new StubServer.Page(200, "<html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><p>" + text + "</p></body></html>", null);
    }
}
