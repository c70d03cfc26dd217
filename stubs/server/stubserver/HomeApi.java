// Stand-in backend (see StubServer): the start path's calls: config, rules, version, home page;
// the banner and sign-in pages (/page/), the banner images (/img/) and the app's download.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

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
            content.addProperty("downloadurl", absolute(v.downloadurl));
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
        server.onPrefix("/page/", this::page);
        server.onPrefix("/img/", req -> {
            for (int i = 0; i < state.banners.size(); i++) {
                if (req.path.equals(state.banners.get(i).img_url)) {
                    return png(i);
                }
            }
            return new StubServer.Page(404, "", null);
        });
        server.onPrefix("/download/", req -> req.path.equals(state.version.downloadurl)
                ? apk(state.version) : new StubServer.Page(404, "", null));
    }

    /**
     * A banner's page or the sign-in page: greets the user named by the logintoken query
     * (Base64 of the session token), and links back into the app (appparams, see NativeRouter).
     */
    private Object page(StubServer.Req req) {
        String title = req.path.equals(state.signurl) ? "每日签到" : null;
        for (State.Banner b : state.banners) {
            if (req.path.equals(b.page_url)) {
                title = b.title;
            }
        }
        if (title == null) {
            return new StubServer.Page(404, "<html><body>页面不存在</body></html>", null);
        }
        State.User u;
        try {
            u = state.userByToken(new String(Base64.getDecoder().decode(req.param("logintoken")), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            u = null;
        }
        String self = server.baseUrl() + req.path;
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h3>").append(title).append("</h3><p id=\"user\">")
                .append(u == null ? "您还没有登录" : u.username + "，您好").append("</p>");
        html.append(link("invest", self, "viewtype=list&select_index=0", "去投资"));
        html.append(link("credit", self, "viewtype=list&select_index=1", "债权转让"));
        html.append(link("recharge", self, "viewtype=recharge", "去充值"));
        html.append(link("login", self, "viewtype=login&needlogin=1&successurl="
                + URLEncoder.encode(self, StandardCharsets.UTF_8), "登录后查看"));
        return new StubServer.Page(200, html.append("</body></html>").toString(), null);
    }

    private static String link(String id, String self, String appparams, String text) {
        String b64 = Base64.getEncoder().withoutPadding().encodeToString(appparams.getBytes(StandardCharsets.UTF_8));
        return "<p><a id=\"" + id + "\" href=\"" + self + "?appparams=" + b64 + "\">" + text + "</a></p>";
    }

    /** The i-th banner's image: a plain coloured PNG. */
    private static byte[] png(int i) {
        BufferedImage img = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(i % 2 == 0 ? new Color(0xFF842F) : new Color(0x2F8FFF));
        g.fillRect(0, 0, 320, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new StubServer.Refusal(e.getMessage());
        }
        return out.toByteArray();
    }

    /** The app's package for the version: a zip that names its version, padded to 64 KB. */
    private static byte[] apk(State.Version v) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.setLevel(0);
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write((v.version_code + " " + v.version_name).getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[64 * 1024]);
        } catch (IOException e) {
            throw new StubServer.Refusal(e.getMessage());
        }
        return out.toByteArray();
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
     * amount * rate / 360 a day from its time, for at most its deal's term.
     */
    double income(State.User u, int daysAgo) {
        long until = State.now() - daysAgo * 86400L;
        double sum = 0;
        for (State.Order o : state.orders) {
            State.Deal d = state.deal(o.dealid);
            if (o.username.equals(u.username) && d != null && o.time < until) {
                long days = Math.min((until - o.time) / 86400L, d.termDays());
                sum += d.interest(o.amount, days);
            }
        }
        return sum;
    }

    static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }
}
