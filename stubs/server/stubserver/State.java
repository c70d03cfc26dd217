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

    // --- deals, invest, credit-transfer state (FinanceApi) ---

    // --- member centre, money, auto-invest state (MemberApi) ---

    // --- records: repayments, transactions, coupons, red packets (RecordsApi) ---

    // --- invite, sign-in lottery, sport state (ActivityApi) ---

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
    public final transient List<String> log = new ArrayList<String>();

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
