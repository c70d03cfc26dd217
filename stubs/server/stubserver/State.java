// Stand-in backend's state (see StubServer): users, sessions, deals, orders and the app's config,
// held in memory and seeded from stubs/server/seed.json.
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class State {

    public static class User {
        public int userId;
        public String username;
        public String mobile;
        public String password;
        public String realname;
        public String hfusername;
        public String yqcode;
        public String logo;
        // money (MemberApi): the quick-pay bank card the first recharge binds ("" or null: none),
        // and the auto-invest plan (null: off)
        public String bankname;
        public Plan plan;
    }

    public static class Deal {
        public int dealid;
        public String title;
        public String syl;
        public String qixian;
        public String qixian_type;
        public String money;
        public String dealcategory;
        public int dealcategorytype;
        public int dealstatusid;
        public String refundmethod;
        public boolean recommend;

        /** Amount invested so far, from the orders on this deal. */
        double sold(State s) {
            double sum = 0;
            for (Order o : s.orders) {
                if (o.dealid == dealid) {
                    sum += o.amount;
                }
            }
            return sum;
        }

        /** The amount to raise in yuan: money is given in units of 10,000 (万), as the app shows it. */
        double total() {
            return Double.parseDouble(money) * 10000;
        }

        /** Term in days: "天" terms count days, others months of 30 days. */
        int termDays() {
            int n = Integer.parseInt(qixian);
            return "天".equals(qixian_type) ? n : n * 30;
        }

        /** Simple interest on amount over days at this deal's rate, on a 360-day year as the app counts it. */
        double interest(double amount, long days) {
            return amount * Double.parseDouble(syl) / 100 / 360 * days;
        }
    }

    public static class Order {
        public String username;
        public int dealid;
        public double amount;
        /** Unix seconds. */
        public long time;
    }

    public static class Banner {
        public String title;
        public String img_url;
        public String page_url;
    }

    public static class Rule {
        public String viewtype;
        public String viewname;
        public String params;
        public String paramstype;
    }

    public static class Version {
        public String version_code;
        public String version_name;
        public String update_type;
        public String downloadurl;
        public String update_content;
    }

    // --- login, register, password, mobile state (LoginApi) ---

    /** SMS codes sent and not yet used, by purpose and mobile, e.g. "reg:13800000009". */
    public final transient Map<String, String> smsCodes = new HashMap<String, String>();
    /** Failed logins, and the captcha text expected once there are enough, by loginuuid. */
    public final transient Map<String, Integer> loginFailures = new HashMap<String, Integer>();
    public final transient Map<String, String> captchas = new HashMap<String, String>();
    /** Passed first steps ("find:" mobile, "bind:" username), until the Unix second given. */
    final transient Map<String, Long> verified = new HashMap<String, Long>();
    /** Push device tokens bound by bindtoken, by username. */
    public final transient Map<String, String> pushTokens = new HashMap<String, String>();

    // --- deals, invest, credit-transfer state (FinanceApi) ---

    /** A deal's sale terms beside State.Deal. Amounts in yuan, times in Unix seconds. */
    public static class DealTerms {
        public int dealid;
        public String start_money;
        /** Step above start_money; "0.00" means the deal sells start_money only. */
        public String dizeng_money;
        /** Per-user cap, 0 for none. */
        public int max_money;
        /** Sale start; before it the buy button counts down. */
        public long open_time;
        /** End of the new-user window (only users with no orders may buy), 0 for none. */
        public long new_user_until;
        public long end_date;
        /** 1 equal instalments, 2 principal and interest at the end, 3 interest monthly. */
        public String refund_method_type;
    }

    /** A coupon (代金券) of a user; an invest order of at least group_qitou uses it. */
    public static class Coupon {
        public String coupon_id;
        public String username;
        public String group_name;
        public int coupon_value;
        public String group_qitou;
        public String group_rule;
        public long date_start;
        public long date_end;
        public boolean used;
    }

    /** A credit transfer: the seller sells shares (of unitvalue each) of a deal at unitprice. */
    public static class Credit {
        public int id;
        public String seller;
        public int dealid;
        public int shares;
        public double unitvalue;
        public double unitprice;
        public long time;
    }

    /** Shares of a credit transfer bought by a user. */
    public static class CreditOrder {
        public int creditid;
        public String username;
        public int shares;
        public long time;
    }

    /** The red-packet share offered after an invest order of at least min_amount. */
    public static class ShareEvent {
        public boolean on;
        public double min_amount;
        public int coupon_num;
        public String title;
        public String url;
    }

    public List<DealTerms> dealTerms = new ArrayList<DealTerms>();
    public List<Coupon> coupons = new ArrayList<Coupon>();
    public List<Credit> credits = new ArrayList<Credit>();
    public List<CreditOrder> creditOrders = new ArrayList<CreditOrder>();
    public ShareEvent shareEvent;
    /** Paid invest orders by order number (the number the result page shows). */
    public Map<String, Order> orderNumbers = new HashMap<String, Order>();
    /** Paid credit purchases by order number. */
    public Map<String, CreditOrder> creditOrderNumbers = new HashMap<String, CreditOrder>();

    public DealTerms terms(int dealid) {
        for (DealTerms t : dealTerms) {
            if (t.dealid == dealid) {
                return t;
            }
        }
        return null;
    }

    /** Money from credit transfers: shares sold (to the seller) less shares bought (by the buyer). */
    public double creditCash(User u) {
        double sum = 0;
        for (CreditOrder o : creditOrders) {
            Credit c = credit(o.creditid);
            if (o.username.equals(u.username)) {
                sum -= o.shares * c.unitprice;
            }
            if (c.seller.equals(u.username)) {
                sum += o.shares * c.unitprice;
            }
        }
        return sum;
    }

    public Credit credit(int id) {
        for (Credit c : credits) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    /** Shares of the credit still for sale. */
    public int instock(Credit c) {
        int sold = 0;
        for (CreditOrder o : creditOrders) {
            if (o.creditid == c.id) {
                sold += o.shares;
            }
        }
        return c.shares - sold;
    }

    // --- member centre, money, auto-invest state (MemberApi) ---

    /** A cash movement through the payment partner's page; it counts once the page is completed. */
    public static class Action {
        public int id;
        public String username;
        /** 1 recharge (income), 2 withdrawal (expense). */
        public int act_type;
        public double money;
        /** Unix seconds. */
        public long time;
        public boolean done;

        public String name() {
            return act_type == 1 ? "充值" : "提现";
        }
    }

    /** An auto-invest plan: type 1 bids the whole balance, type 2 money yuan a bid. */
    public static class Plan {
        public int tender_plan_type;
        public int money;
        public String min_syl;
        public String max_syl;
        public int min_qixian;
        public int max_qixian;
    }

    public List<Action> actions = new ArrayList<Action>();

    /** Money in orders on deals still raising or full (status up to 3), not yet lent. */
    public double frozen(User u) {
        double sum = 0;
        for (Order o : orders) {
            Deal d = deal(o.dealid);
            if (o.username.equals(u.username) && d != null && d.dealstatusid <= 3) {
                sum += o.amount;
            }
        }
        return sum;
    }

    /** Principal lent in deals in repayment (status 4). */
    public double lent(User u) {
        double sum = 0;
        for (Order o : orders) {
            Deal d = deal(o.dealid);
            if (o.username.equals(u.username) && d != null && d.dealstatusid == 4) {
                sum += o.amount;
            }
        }
        return sum;
    }

    /**
     * Available cash: completed recharges less completed withdrawals and every order, plus what
     * came back: principal and interest of repaid deals (status 5), principal of failed ones (6);
     * credit transfers bought or sold (creditCash). In whole cents.
     */
    public double cash(User u) {
        double sum = creditCash(u);
        for (Action a : actions) {
            if (a.username.equals(u.username) && a.done) {
                sum += a.act_type == 1 ? a.money : -a.money;
            }
        }
        for (Order o : orders) {
            Deal d = deal(o.dealid);
            if (o.username.equals(u.username)) {
                sum -= o.amount;
                if (d != null && d.dealstatusid == 5) {
                    sum += o.amount + d.interest(o.amount, d.termDays());
                } else if (d != null && d.dealstatusid == 6) {
                    sum += o.amount;
                }
            }
        }
        return Math.round(sum * 100) / 100.0;
    }

    // --- records: repayments, transactions, coupons, red packets (RecordsApi) ---

    /** A repayment due to a user: on a deal order (ordertype "1") or a bought credit ("2"). */
    public static class Refund {
        public String username;
        public String ordertype;
        public int dealid;
        public int creditid;
        public double money;
        public double lixi;
        /** Days after the server's start when it falls due, so that seeded plans stay ahead. */
        public int in_days;
    }

    /** An exchange code, good for one coupon valid for days from its exchange. */
    public static class CouponCode {
        public String code;
        public int value;
        public String group_name;
        public String group_rule;
        public String group_qitou;
        public int days;
        public String used_by;
    }

    /** A cash red packet; status "未发放" until it is sent ("已发放"). */
    public static class HongBao {
        public String username;
        public String act_name;
        public double money;
        public String status;
        public String condition;
        /** Unix seconds, when sent. */
        public long time;
    }

    public List<Refund> refunds = new ArrayList<Refund>();
    public List<CouponCode> couponCodes = new ArrayList<CouponCode>();
    public List<HongBao> hongbaos = new ArrayList<HongBao>();
    /** Coupon-exchange captchas by exchangeuuid. */
    public final transient Map<String, String> couponCaptchas = new HashMap<String, String>();
    final transient long started = now();

    // --- invite, sign-in lottery, sport state (ActivityApi) ---

    /** What the invite button shares; signurl is the invitees' landing page ({name}: inviter). */
    public static class Share {
        public String title;
        public String description;
        public String signurl;
    }

    /** A bank's deposit rate (% a year) for terms from period days up. */
    public static class BankRate {
        public int period;
        public double rate;
    }

    /** A ticket of the sign-in lottery's pool (rs_type: see ActivityApi.draw). */
    public static class Prize {
        public String rs_type;
        public String award_name;
    }

    /** A user's draw on a day (yyyy-MM-dd), and the postal address of a prize sent by post. */
    public static class Draw {
        public String id;
        public String username;
        public String day;
        public Prize prize;
        public String name;
        public String mobile;
        public String address;
    }

    /** A sport partner's (tulip) account, its runs and the user it is bound to (null: none). */
    public static class SportAccount {
        public String account;
        public String boundTo;
        public List<Run> runs = new ArrayList<Run>();
    }

    /** A run, daysAgo days before today; distance in km. */
    public static class Run {
        public int daysAgo;
        public String shijian;
        public double distance;
        public String avg_pace;
    }

    /** km of running a user turned into a coupon of money yuan. */
    public static class SportExchange {
        public String username;
        public int km;
        public int money;
        public long time;
    }

    public Share inviteShare;
    public List<BankRate> bankRates = new ArrayList<BankRate>();
    public int signDrawsPerDay;
    /** Tickets drawn in turn, from lotteryNext on. */
    public List<Prize> lotteryPool = new ArrayList<Prize>();
    public int lotteryNext;
    public List<Draw> draws = new ArrayList<Draw>();
    public List<SportAccount> sportAccounts = new ArrayList<SportAccount>();
    /** One-time codes of the partner's sign-in page, to the partner account. */
    final transient Map<String, String> sportCodes = new HashMap<String, String>();
    public List<SportExchange> sportExchanges = new ArrayList<SportExchange>();
    /** The help centre's questions and answers. */
    public List<String[]> help = new ArrayList<String[]>();

    static class Session {
        String username;
        long expires;
    }

    public List<User> users = new ArrayList<User>();
    public List<Deal> deals = new ArrayList<Deal>();
    public List<Order> orders = new ArrayList<Order>();
    public List<Banner> banners = new ArrayList<Banner>();
    public List<Rule> rules = new ArrayList<Rule>();
    public Version version;
    public String signurl;
    final transient Map<String, Session> sessions = new HashMap<String, Session>();
    public final transient List<String> log = Collections.synchronizedList(new ArrayList<String>());

    public static State seed() throws IOException {
        Path file = Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json"));
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, State.class);
        }
    }

    public synchronized void log(String line) {
        log.add(line);
        System.out.println("[stub] " + line);
    }

    public User user(String name) {
        for (User u : users) {
            if (u.username.equals(name) || name.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    public Deal deal(int id) {
        for (Deal d : deals) {
            if (d.dealid == id) {
                return d;
            }
        }
        return null;
    }

    /** Opens a session for the user; the token is valid for the given seconds. */
    public synchronized String openSession(User u, long seconds) {
        Session s = new Session();
        s.username = u.username;
        s.expires = now() + seconds;
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, s);
        return token;
    }

    public synchronized long expiry(String token) {
        return sessions.get(token).expires;
    }

    public synchronized User userByToken(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null || s.expires <= now()) {
            return null;
        }
        return user(s.username);
    }

    public synchronized void closeSession(String token) {
        sessions.remove(token);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
