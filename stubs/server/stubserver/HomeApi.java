// Stand-in backend (see StubServer): the start path's calls: config, rules, version, home page.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class HomeApi {

    private static final String[] STATUS = {"预告", "即将上线", "立即投资", "已满标", "还款中", "已还清", "流标"};
    private final StubServer server;
    private final State state;

    HomeApi(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.on("/app/get_waptoapp_config", false, req -> {
            JsonObject content = new JsonObject();
            content.add("deallist", StubServer.GSON.toJsonTree(state.rules));
            return StubServer.ok(content);
        });
        server.on("/app/get_ip_port", false, req -> {
            JsonObject item = new JsonObject();
            item.addProperty("ip", "http://127.0.0.1");
            item.addProperty("port", server.baseUrl().substring(server.baseUrl().lastIndexOf(':') + 1));
            JsonArray list = new JsonArray();
            list.add(item);
            JsonObject content = new JsonObject();
            content.add("serverList", list);
            return StubServer.ok(content);
        });
        server.on("/android/get_version", false, req -> {
            State.Version v = state.version;
            JsonObject content = StubServer.GSON.toJsonTree(v).getAsJsonObject();
            String client = req.headers.get("WCGVCODE");
            if (client != null && Integer.parseInt(client) >= Integer.parseInt(v.version_code)) {
                content.addProperty("update_type", "1");
            }
            return StubServer.ok(content);
        });
        server.on("/app/get_index_deal", false, req -> {
            List<Object> deals = new ArrayList<Object>();
            for (State.Deal d : state.deals) {
                if (d.recommend) {
                    deals.add(listItem(d));
                }
            }
            List<State.Banner> pics = new ArrayList<State.Banner>();
            for (State.Banner b : state.banners) {
                State.Banner abs = new State.Banner();
                abs.title = b.title;
                abs.img_url = absolute(b.img_url);
                abs.page_url = absolute(b.page_url);
                pics.add(abs);
            }
            Map<String, Object> content = new HashMap<String, Object>();
            content.put("deallist", deals);
            content.put("picList", pics);
            content.put("signurl", state.signurl == null ? "" : absolute(state.signurl));
            return StubServer.ok(content);
        });
        server.on("/app/get_index_new", true, req -> {
            double mine = income(req.user, 0);
            int others = 0;
            int below = 0;
            for (State.User u : state.users) {
                if (u != req.user) {
                    others++;
                    if (income(u, 0) < mine) {
                        below++;
                    }
                }
            }
            JsonObject content = new JsonObject();
            content.addProperty("totalincome", money(mine));
            content.addProperty("yesterdayincome", money(mine - income(req.user, 1)));
            content.addProperty("overcomePercent", String.valueOf(others == 0 ? 100 : below * 100 / others));
            return StubServer.ok(content);
        });
    }

    /** A server-relative path ("/page/x") on this server's own address. */
    String absolute(String path) {
        return path.startsWith("/") ? server.baseUrl() + path : path;
    }

    /** The deal as DealListItemResp: progress and status text follow its orders. */
    Map<String, Object> listItem(State.Deal d) {
        int schedule = (int) Math.min(100, d.sold(state) * 100 / d.total());
        int status = d.dealstatusid == 2 && schedule >= 100 ? 3 : d.dealstatusid;
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("dealid", d.dealid);
        m.put("title", d.title);
        m.put("syl", d.syl);
        m.put("qixian", d.qixian);
        m.put("qixian_type", d.qixian_type);
        m.put("money", d.money);
        m.put("dealcategory", d.dealcategory);
        m.put("dealcategorytype", d.dealcategorytype);
        m.put("dealstatusid", status);
        m.put("dealstatus", STATUS[status]);
        m.put("schedule", schedule);
        m.put("refundmethod", d.refundmethod);
        return m;
    }

    /**
     * Interest the user's orders have earned up to daysAgo days before now: each order earns
     * amount * rate / 365 a day from its time, for at most its deal's term.
     */
    double income(State.User u, int daysAgo) {
        long until = State.now() - daysAgo * 86400L;
        double sum = 0;
        for (State.Order o : state.orders) {
            State.Deal d = state.deal(o.dealid);
            if (o.username.equals(u.username) && d != null && o.time < until) {
                long days = Math.min((until - o.time) / 86400L, d.termDays());
                sum += o.amount * Double.parseDouble(d.syl) / 100 / 365 * days;
            }
        }
        return sum;
    }

    static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }
}
