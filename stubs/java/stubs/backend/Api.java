/*
 * Stand-in for the app's backend: one handler per HttpApi method, over data kept in memory.
 * Backend.java serves it over HTTP.
 *
 * Recommendation rule: an inquiry is recommended to a user whose role is 2 (an approved logistics
 * company) when the company's province equals the inquiry's loading province (toProvince) or its
 * destination province (goodProvince), and the user did not publish it. The same rule, the other
 * way round, gives the companies for an inquiry (getRecCompanys, getFilterCities), and searchRec
 * gives the companies whose province is the route's start or end province.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import stubs.backend.Backend.Fail;
import stubs.backend.Backend.Req;
import stubs.backend.Records.AddressRec;
import stubs.backend.Records.Banner;
import stubs.backend.Records.Comment;
import stubs.backend.Records.CompanyRec;
import stubs.backend.Records.Inquiry;
import stubs.backend.Records.Msg;
import stubs.backend.Records.NameRec;
import stubs.backend.Records.Order;
import stubs.backend.Records.UserRec;

final class Api {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Backend backend;
    private final Random random = new Random();
    private int nextId = 1;

    private final Map<Integer, UserRec> users = new LinkedHashMap<>();
    /** token -> uid; a user may be logged in on several devices. */
    private final Map<String, Integer> tokens = new HashMap<>();
    /** phone + "#" + type -> SMS code. */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<Integer, Inquiry> inquiries = new LinkedHashMap<>();
    private final Map<Integer, Comment> comments = new LinkedHashMap<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, Msg> messages = new LinkedHashMap<>();
    private final Map<Integer, NameRec> names = new LinkedHashMap<>();
    private final Map<Integer, AddressRec> addresses = new LinkedHashMap<>();
    /** uid -> the user's company record. */
    private final Map<Integer, CompanyRec> companies = new LinkedHashMap<>();
    /** uid + ":" + inquiry id, for recommendations a company has read. */
    private final Set<String> readRecs = new HashSet<>();

    private final List<Banner> banners;
    private final JsonArray categories;
    private final JsonArray words;

    Api(Backend backend) {
        this.backend = backend;
        banners = Backend.GSON.fromJson(text("banners.json"), new TypeToken<List<Banner>>() {
        }.getType());
        categories = Backend.GSON.fromJson(text("categories.json"), JsonArray.class);
        words = Backend.GSON.fromJson(text("comment_words.json"), JsonArray.class);
        // The banner pictures go into the bucket, with a small page for each banner's link.
        for (Banner banner : banners) {
            backend.putObject("/" + Backend.BUCKET + "/" + banner.img, bytes(banner.img), "image/png");
            backend.putObject("/" + Backend.BUCKET + "/" + page(banner),
                    ("<html><head><meta charset=\"utf-8\"></head><body><h1>" + banner.title + "</h1></body></html>")
                            .getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        }
    }

    synchronized Object call(String name, Req r) {
        switch (name) {
            // Accounts
            case "sendCode": return sendCode(r);
            case "register": return register(r);
            case "login": return login(r);
            case "logout": return logout(r);
            case "findPwd": return findPwd(r);
            case "changePwd": return changePwd(r);
            case "bindPush": return bindPush(r);
            case "updateProfile": return updateProfile(r);
            case "fetchUpgradeInfo": return fetchUpgradeInfo(r);
            case "fetchUserInfo": return companyInfo(user(r.i("id")));
            case "fetchPersonalInfo": return personalInfo(user(r.i("id")));
            case "fetchOss": return fetchOss(r);
            // Inquiries
            case "queryPan": return queryPan(r);
            case "updatePan": return updatePan(r);
            case "getQueryDetail": return inquiryJson(inquiry(r.i("id")));
            case "getInquirys": return getInquirys(r);
            case "getMyInquirys": return getMyInquirys(r);
            case "deleteQuery": return deleteQuery(r);
            case "fetchQueryBanner": return fetchQueryBanner(r);
            // Replies and orders
            case "getCommentWords": return words;
            case "addComment": return addComment(r);
            case "getQueryMsgs": return getQueryMsgs(r);
            case "deleteComment": return deleteComment(r);
            case "readComment": return readComment(r);
            case "placeOrder": return placeOrder(r);
            case "getSendOrder": return getOrders(r, true);
            case "getAcceptOrder": return getOrders(r, false);
            case "getOrderDetail": return getOrderDetail(r);
            case "deleteOrder": return deleteOrder(r);
            // Saved goods names and loading addresses
            case "getNames": return getNames(r);
            case "addName": return addName(r);
            case "deleteName": return deleteName(r);
            case "getAddress": return getAddress(r);
            case "addAddress": return addAddress(r);
            case "deleteAddress": return deleteAddress(r);
            // Messages
            case "getMessageList": return getMessageList(r);
            case "getUnreadNum": return getUnreadNum(r);
            case "changeMessageState": return changeMessageState(r);
            case "deleteMsg": return deleteMsg(r);
            // Recommendations and route search
            case "getRecUnRead": return getRecUnRead(r);
            case "readRec": return readRec(r);
            case "getRecInquirys": return getRecInquirys(r);
            case "getRecCompanys": return getRecCompanys(r);
            case "getFilterCities": return getFilterCities(r);
            case "searchRec": return searchRec(r);
            case "getSearchCondition": return getSearchCondition(r);
            // Company certification
            case "getQCategory": return categories;
            case "upgrade": return upgrade(r);
            case "getUpgradeStatus": return getUpgradeStatus(r);
            case "getInfo": return getInfo(r);
            case "updateInfo": return updateInfo(r);
            default:
                throw new Fail(404, 404, "接口不存在");
        }
    }

    // ---------------------------------------------------------------------------------------
    // Accounts

    private Object sendCode(Req r) {
        String phone = r.s("phone");
        int type = r.i("type");
        if (phone == null || phone.isEmpty()) {
            throw new Fail(1000, "请输入手机号");
        }
        if (type == 0 && byPhone(phone) != null) {
            throw new Fail(1001, "该手机号已注册");
        }
        if (type == 1 && byPhone(phone) == null) {
            throw new Fail(1003, "该手机号尚未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "#" + type, code);
        lastCodes.put(phone, code);
        // It stands in for the SMS gateway: the code goes to the log.
        Backend.log("SMS to " + phone + " (" + (type == 0 ? "注册" : "找回密码") + "): 验证码 " + code);
        return null;
    }

    synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** Checks and uses up the code sent to the phone for the purpose (0 register, 1 reset). */
    private void useCode(String phone, int type, String code) {
        String sent = codes.get(phone + "#" + type);
        if (sent == null || !sent.equals(code)) {
            throw new Fail(1002, "验证码错误");
        }
        codes.remove(phone + "#" + type);
    }

    private Object register(Req r) {
        String phone = r.s("phone");
        if (phone == null || phone.isEmpty()) {
            throw new Fail(1000, "请输入手机号");
        }
        if (byPhone(phone) != null) {
            throw new Fail(1001, "该手机号已注册");
        }
        useCode(phone, 0, r.s("code"));
        UserRec u = new UserRec();
        u.id = nextId++;
        u.phone = phone;
        u.pwd = r.s("pwd");
        u.nickname = phone;
        // The role asked for is not taken: only an approved application makes a user role 2.
        u.role = 1;
        u.created = System.currentTimeMillis();
        users.put(u.id, u);
        return loggedIn(u);
    }

    private Object login(Req r) {
        UserRec u = byPhone(r.s("phone"));
        if (u == null) {
            throw new Fail(1003, "该手机号尚未注册");
        }
        if (!u.pwd.equals(r.s("pwd"))) {
            throw new Fail(1004, "密码错误");
        }
        return loggedIn(u);
    }

    /** The User with a new token. */
    private JsonObject loggedIn(UserRec u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        JsonObject o = Backend.GSON.toJsonTree(u).getAsJsonObject();
        o.addProperty("token", token);
        return o;
    }

    synchronized boolean tokenMatches(int uid, String token) {
        Integer owner = tokens.get(token);
        return owner != null && owner == uid;
    }

    private Object logout(Req r) {
        int uid = r.user("uid");
        // Every token of the user ends.
        tokens.values().removeAll(Collections.singleton(uid));
        return null;
    }

    private Object findPwd(Req r) {
        UserRec u = byPhone(r.s("phone"));
        if (u == null) {
            throw new Fail(1003, "该手机号尚未注册");
        }
        useCode(u.phone, 1, r.s("code"));
        u.pwd = r.s("pwd");
        return null;
    }

    private Object changePwd(Req r) {
        UserRec u = user(r.user("uid"));
        if (!u.pwd.equals(r.s("oldPwd"))) {
            throw new Fail(1005, "原密码错误");
        }
        u.pwd = r.s("newPwd");
        return null;
    }

    private Object bindPush(Req r) {
        user(r.user("uid")).deviceToken = r.s("deviceToken");
        return null;
    }

    private Object updateProfile(Req r) {
        UserRec u = user(r.user("uid"));
        u.nickname = r.s("nickname");
        u.intro = r.s("intro");
        u.gender = r.i("gender");
        u.avatar = r.s("avatar");
        u.job = r.s("job");
        u.cover = r.s("cover");
        return null;
    }

    private Object fetchUpgradeInfo(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("role", user(r.user("uid")).role);
        return o;
    }

    /** The public page of a person (UserInfo): role, nickname, avatar and phone. */
    private JsonObject personalInfo(UserRec u) {
        JsonObject o = new JsonObject();
        o.addProperty("role", u.role);
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatar", u.avatar);
        o.addProperty("phone", u.phone);
        return o;
    }

    /** The public page of a user (CompanyInfo); the company fields only for a logistics company. */
    private JsonObject companyInfo(UserRec u) {
        JsonObject o = new JsonObject();
        o.addProperty("name", u.nickname);
        o.addProperty("phone", u.phone);
        o.addProperty("avatar", u.avatar);
        o.addProperty("updated", u.created);
        CompanyRec c = companies.get(u.id);
        if (u.role == 2 && c != null) {
            o.addProperty("year", (int) ((System.currentTimeMillis() - c.approved) / (365 * DAY)) + 1);
            o.addProperty("companyName", c.companyName);
            o.addProperty("name", c.name);
            o.addProperty("province", c.province);
            o.addProperty("city", c.city);
            o.addProperty("area", c.area);
            o.addProperty("address", c.address);
            o.addProperty("contact", c.contact);
            o.addProperty("cover", c.cover);
            o.addProperty("updated", c.updated);
        }
        return o;
    }

    private Object fetchOss(Req r) {
        r.user();
        JsonObject o = new JsonObject();
        o.addProperty("endpoint", backend.base());
        o.addProperty("accessid", "stub-access-id");
        o.addProperty("accesskey", "stub-access-key");
        o.addProperty("token", "stub-security-token");
        o.addProperty("bucketName", Backend.BUCKET);
        return o;
    }

    // ---------------------------------------------------------------------------------------
    // Inquiries

    private Object queryPan(Req r) {
        Inquiry q = new Inquiry();
        q.creater = r.user("uid");
        fill(q, r);
        q.id = nextId++;
        q.created = System.currentTimeMillis();
        inquiries.put(q.id, q);
        return null;
    }

    private Object updatePan(Req r) {
        Inquiry q = inquiry(r.i("id"));
        if (q.creater != r.user("uid")) {
            throw new Fail(403, 403, "无权修改此询盘");
        }
        fill(q, r);
        return null;
    }

    /** Stores the fields queryPan and updatePan send (all but id and uid). */
    private static void fill(Inquiry q, Req r) {
        q.goodUse = r.s("goodUse");
        q.goodNum = r.i("goodNum");
        q.goodUnit = r.s("goodUnit");
        q.toProvince = r.s("toProvince");
        q.toCity = r.s("toCity");
        q.toArea = r.s("toArea");
        q.detailAddress = r.s("detailAddress");
        q.categoryId = r.i("categoryId");
        q.categoryName = r.s("categoryName");
        q.goodProvince = r.s("goodProvince");
        q.goodCity = r.s("goodCity");
        q.goodArea = r.s("goodArea");
        q.goodAddress = r.s("goodAddress");
        q.toAddress = r.s("toAddress");
        q.arriveType = r.i("arriveType");
        q.freight = r.s("freight");
        q.payType = r.i("payType");
        q.totalNum = r.i("totalNum");
        q.goodCover = r.s("goodCover");
        q.title = r.s("title");
        q.goodTime = r.l("goodTime");
        q.goodPassTime = r.i("goodPassTime");
        q.showPhone = r.i("showPhone");
        q.phone = r.s("phone");
    }

    /**
     * An inquiry as MyQuery: what was stored, with the creator's role and name, the creator's phone
     * when the stored one is blank, leaveNum (its replies) and askerNum (replies its owner has not
     * read).
     */
    private JsonObject inquiryJson(Inquiry q) {
        JsonObject o = Backend.GSON.toJsonTree(q).getAsJsonObject();
        UserRec creator = users.get(q.creater);
        o.addProperty("role", creator.role);
        o.addProperty("name", displayName(creator));
        if (q.phone == null || q.phone.trim().isEmpty()) {
            o.addProperty("phone", creator.phone);
        }
        int leave = 0;
        int unread = 0;
        for (Comment c : comments.values()) {
            if (c.inquiryId == q.id) {
                leave++;
                if (!c.read) {
                    unread++;
                }
            }
        }
        o.addProperty("leaveNum", leave);
        o.addProperty("askerNum", unread);
        return o;
    }

    private JsonArray inquiryList(List<Inquiry> list, int start, int size) {
        JsonArray a = new JsonArray();
        for (Inquiry q : page(list, start, size)) {
            a.add(inquiryJson(q));
        }
        return a;
    }

    private Object getInquirys(Req r) {
        return inquiryList(newest(inquiries.values()), r.i("start"), r.i("size"));
    }

    /** type 0 (all the app sends) lists every inquiry of the user. */
    private Object getMyInquirys(Req r) {
        int uid = r.user("uid");
        List<Inquiry> mine = new ArrayList<>();
        for (Inquiry q : newest(inquiries.values())) {
            if (q.creater == uid) {
                mine.add(q);
            }
        }
        return inquiryList(mine, r.i("start"), r.i("size"));
    }

    private Object deleteQuery(Req r) {
        Inquiry q = inquiry(r.i("id"));
        if (q.creater != r.user()) {
            throw new Fail(403, 403, "无权删除此询盘");
        }
        inquiries.remove(q.id);
        for (Comment c : new ArrayList<>(comments.values())) {
            if (c.inquiryId == q.id) {
                comments.remove(c.id);
            }
        }
        return null;
    }

    /** Banners of the type (10 inquiry list, 11 recommendations); the district is not used. */
    private Object fetchQueryBanner(Req r) {
        JsonArray a = new JsonArray();
        for (Banner banner : banners) {
            if (banner.type == r.i("type")) {
                JsonObject o = new JsonObject();
                o.addProperty("img", backend.base() + "/" + Backend.BUCKET + "/" + banner.img);
                o.addProperty("url", backend.base() + "/" + Backend.BUCKET + "/" + page(banner));
                a.add(o);
            }
        }
        return a;
    }

    // ---------------------------------------------------------------------------------------
    // Replies and orders

    private Object addComment(Req r) {
        UserRec u = user(r.user("uid"));
        Inquiry q = inquiry(r.i("inquiryId"));
        Comment c = new Comment();
        c.id = nextId++;
        c.uid = u.id;
        c.inquiryId = q.id;
        c.content = r.s("content");
        c.created = System.currentTimeMillis();
        comments.put(c.id, c);
        message(q.creater, "新的留言", displayName(u) + "回复了您的询盘（" + q.goodUse + "）：" + c.content);
        return null;
    }

    /** The owner's inquiry, or 403. */
    private Inquiry ownInquiry(Req r) {
        Inquiry q = inquiry(r.i("inquiryId"));
        if (q.creater != r.user()) {
            throw new Fail(403, 403, "无权查看此询盘的留言");
        }
        return q;
    }

    /** Replies (QueryMsg), newest first; uid is the replier. */
    private Object getQueryMsgs(Req r) {
        Inquiry q = ownInquiry(r);
        List<Comment> list = new ArrayList<>();
        for (Comment c : newest(comments.values())) {
            if (c.inquiryId == q.id) {
                list.add(c);
            }
        }
        JsonArray a = new JsonArray();
        for (Comment c : page(list, r.i("start"), r.i("size"))) {
            JsonObject o = Backend.GSON.toJsonTree(c).getAsJsonObject();
            UserRec u = users.get(c.uid);
            o.addProperty("name", displayName(u));
            o.addProperty("avatar", u.avatar);
            a.add(o);
        }
        return a;
    }

    /** Deletes the replies of the replier uid on the owner's inquiry. */
    private Object deleteComment(Req r) {
        Inquiry q = ownInquiry(r);
        int replier = r.i("uid");
        for (Comment c : new ArrayList<>(comments.values())) {
            if (c.inquiryId == q.id && c.uid == replier) {
                comments.remove(c.id);
            }
        }
        return null;
    }

    private Object readComment(Req r) {
        Inquiry q = ownInquiry(r);
        for (Comment c : comments.values()) {
            if (c.inquiryId == q.id) {
                c.read = true;
            }
        }
        return null;
    }

    /** The inquiry's owner (uid) orders from one who replied to it (sellerId); one order an inquiry. */
    private Object placeOrder(Req r) {
        int buyer = r.user("uid");
        Inquiry q = inquiry(r.i("inquiryId"));
        if (q.creater != buyer) {
            throw new Fail(403, 403, "只能为自己的询盘下单");
        }
        if (q.status == 1) {
            throw new Fail(2001, "您已经下过订单了");
        }
        int seller = r.i("sellerId");
        boolean replied = false;
        for (Comment c : comments.values()) {
            replied |= c.inquiryId == q.id && c.uid == seller;
        }
        if (!replied) {
            throw new Fail(2002, "该用户没有回复此询盘");
        }
        q.status = 1;
        Order o = new Order();
        o.id = nextId++;
        o.orderCreated = System.currentTimeMillis();
        o.orderNum = new SimpleDateFormat("yyyyMMdd").format(new Date(o.orderCreated)) + String.format("%06d", o.id);
        o.inquiryId = q.id;
        o.buyer = buyer;
        o.seller = seller;
        o.inquiry = Backend.GSON.fromJson(Backend.GSON.toJson(q), Inquiry.class);
        orders.put(o.id, o);
        message(seller, "新的订单", displayName(users.get(buyer)) + "向您下了订单（" + q.goodUse + "），编号" + o.orderNum);
        return null;
    }

    /**
     * Orders as PreOrder rows, newest first: sent (the user is the buyer) or accepted (the
     * seller). name and avatar are the buyer's, companyName the seller's, as in OrderDetail.
     */
    private Object getOrders(Req r, boolean sent) {
        int uid = r.user("uid");
        List<Order> list = new ArrayList<>();
        for (Order o : newest(orders.values())) {
            if (sent ? o.buyer == uid && !o.buyerDeleted : o.seller == uid && !o.sellerDeleted) {
                list.add(o);
            }
        }
        JsonArray a = new JsonArray();
        for (Order o : page(list, r.i("start"), r.i("size"))) {
            JsonObject j = orderJson(o);
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "name", "avatar", "companyName", "goodUse", "goodNum", "goodUnit",
                    "goodProvince", "goodCity", "toProvince", "toCity", "orderNum", "orderCreated"}) {
                if (j.has(key)) {
                    row.add(key, j.get(key));
                }
            }
            a.add(row);
        }
        return a;
    }

    /** An order as OrderDetail: the inquiry as ordered, the buyer's name/avatar, the seller's company. */
    private JsonObject orderJson(Order o) {
        JsonObject j = Backend.GSON.toJsonTree(o.inquiry).getAsJsonObject();
        j.add("deatilAddress", j.remove("detailAddress"));
        UserRec buyer = users.get(o.buyer);
        UserRec seller = users.get(o.seller);
        j.addProperty("name", displayName(buyer));
        j.addProperty("avatar", buyer.avatar);
        j.addProperty("companyName", displayName(seller));
        j.addProperty("orderNum", o.orderNum);
        j.addProperty("orderCreated", o.orderCreated);
        j.addProperty("id", o.id);
        return j;
    }

    private Order order(Req r) {
        Order o = orders.get(r.i("id"));
        if (o == null) {
            throw new Fail(404, 404, "订单不存在");
        }
        return o;
    }

    private Object getOrderDetail(Req r) {
        int uid = r.user("uid");
        Order o = order(r);
        if (o.buyer != uid && o.seller != uid) {
            throw new Fail(403, 403, "无权查看此订单");
        }
        return orderJson(o);
    }

    /** Takes the order off the list of the one who deletes it (buyer or seller). */
    private Object deleteOrder(Req r) {
        int uid = r.user();
        Order o = order(r);
        if (o.buyer == uid) {
            o.buyerDeleted = true;
        } else if (o.seller == uid) {
            o.sellerDeleted = true;
        } else {
            throw new Fail(403, 403, "无权删除此订单");
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Saved goods names and loading addresses (newest first)

    private Object getNames(Req r) {
        int uid = r.user("uid");
        List<NameRec> list = new ArrayList<>();
        for (NameRec n : newest(names.values())) {
            if (n.uid == uid) {
                list.add(n);
            }
        }
        return page(list, r.i("start"), r.i("size"));
    }

    private Object addName(Req r) {
        NameRec n = new NameRec();
        n.uid = r.user("uid");
        n.id = nextId++;
        n.name = r.s("name");
        names.put(n.id, n);
        return null;
    }

    private Object deleteName(Req r) {
        NameRec n = names.get(r.i("id"));
        if (n == null || n.uid != r.user()) {
            throw new Fail(404, 404, "名称不存在");
        }
        names.remove(n.id);
        return null;
    }

    private Object getAddress(Req r) {
        int uid = r.user("uid");
        List<AddressRec> list = new ArrayList<>();
        for (AddressRec a : newest(addresses.values())) {
            if (a.uid == uid && a.type == r.i("type")) {
                list.add(a);
            }
        }
        return page(list, r.i("start"), r.i("size"));
    }

    private Object addAddress(Req r) {
        AddressRec a = new AddressRec();
        a.uid = r.user("uid");
        a.id = nextId++;
        a.province = r.s("province");
        a.city = r.s("city");
        a.area = r.s("area");
        a.address = r.s("address");
        a.type = r.i("type");
        addresses.put(a.id, a);
        return null;
    }

    private Object deleteAddress(Req r) {
        AddressRec a = addresses.get(r.i("id"));
        if (a == null || a.uid != r.user()) {
            throw new Fail(404, 404, "地址不存在");
        }
        addresses.remove(a.id);
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Messages

    private void message(int uid, String title, String content) {
        Msg m = new Msg();
        m.id = nextId++;
        m.uid = uid;
        m.title = title;
        m.content = content;
        m.created = System.currentTimeMillis();
        messages.put(m.id, m);
    }

    private List<Msg> messagesOf(int uid) {
        List<Msg> list = new ArrayList<>();
        for (Msg m : newest(messages.values())) {
            if (m.uid == uid) {
                list.add(m);
            }
        }
        return list;
    }

    private Object getMessageList(Req r) {
        return page(messagesOf(r.user("uid")), r.i("start"), r.i("size"));
    }

    private Object getUnreadNum(Req r) {
        int unread = 0;
        for (Msg m : messagesOf(r.user("uid"))) {
            if (!m.read) {
                unread++;
            }
        }
        return count(unread);
    }

    private Object changeMessageState(Req r) {
        for (Msg m : messagesOf(r.user("uid"))) {
            m.read = true;
        }
        return null;
    }

    private Object deleteMsg(Req r) {
        int uid = r.user("uid");
        Msg m = messages.get(r.i("id"));
        if (m == null || m.uid != uid) {
            throw new Fail(404, 404, "消息不存在");
        }
        messages.remove(m.id);
        return null;
    }

    private static JsonObject count(int n) {
        JsonObject o = new JsonObject();
        o.addProperty("unreadCount", n);
        return o;
    }

    // ---------------------------------------------------------------------------------------
    // Recommendations and route search

    /** The approved company of a role-2 user, or null. */
    private CompanyRec companyOf(UserRec u) {
        CompanyRec c = companies.get(u.id);
        return u.role == 2 && c != null ? c : null;
    }

    /** The inquiries recommended to the user, newest first (the rule is at the top of this file). */
    private List<Inquiry> recommended(int uid) {
        List<Inquiry> list = new ArrayList<>();
        CompanyRec c = companyOf(user(uid));
        if (c == null || c.province == null) {
            return list;
        }
        for (Inquiry q : newest(inquiries.values())) {
            if (q.creater != uid && (c.province.equals(q.toProvince) || c.province.equals(q.goodProvince))) {
                list.add(q);
            }
        }
        return list;
    }

    private Object getRecUnRead(Req r) {
        // The home screen asks this for a logged-out visitor too (uid 0), who has no recommendations.
        if (r.i("uid") == 0) {
            return count(0);
        }
        int uid = r.user("uid");
        int unread = 0;
        for (Inquiry q : recommended(uid)) {
            if (!readRecs.contains(uid + ":" + q.id)) {
                unread++;
            }
        }
        return count(unread);
    }

    /** Marks the recommended inquiry id read for the logged-in user. */
    private Object readRec(Req r) {
        readRecs.add(r.user() + ":" + inquiry(r.i("id")).id);
        return null;
    }

    private Object getRecInquirys(Req r) {
        return inquiryList(recommended(r.user("uid")), r.i("start"), r.i("size"));
    }

    /** Approved companies whose province is one of the two, newest first, other than the one left out. */
    private List<UserRec> companiesIn(String p1, String p2, int leftOut) {
        List<UserRec> list = new ArrayList<>();
        for (UserRec u : newest(users.values())) {
            CompanyRec c = companyOf(u);
            if (u.id != leftOut && c != null && c.province != null
                    && (c.province.equals(p1) || c.province.equals(p2))) {
                list.add(u);
            }
        }
        return list;
    }

    /** CompanyInfo rows of the companies in the city ("-1", "全部" or none: all), paged. */
    private JsonArray companyList(List<UserRec> list, String city, int start, int size) {
        List<UserRec> kept = new ArrayList<>();
        for (UserRec u : list) {
            if (city == null || city.isEmpty() || city.equals("-1") || city.equals("全部")
                    || city.equals(companies.get(u.id).city)) {
                kept.add(u);
            }
        }
        JsonArray a = new JsonArray();
        for (UserRec u : page(kept, start, size)) {
            a.add(companyInfo(u));
        }
        return a;
    }

    /** SearchCondition: a route title and the cities of the companies (for the city filter). */
    private JsonObject condition(String title, List<UserRec> list) {
        Set<String> cities = new LinkedHashSet<>();
        for (UserRec u : list) {
            String city = companies.get(u.id).city;
            if (city != null && !city.isEmpty()) {
                cities.add(city);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.add("areas", Backend.GSON.toJsonTree(new ArrayList<>(cities)));
        return o;
    }

    private static String route(String sP, String sC, String sA, String eP, String eC, String eA) {
        return join(sP, sC, sA) + " → " + join(eP, eC, eA);
    }

    private static String join(String... parts) {
        StringBuilder b = new StringBuilder();
        for (String p : parts) {
            if (p != null) {
                b.append(p);
            }
        }
        return b.toString();
    }

    private Object getRecCompanys(Req r) {
        Inquiry q = inquiry(r.i("id"));
        return companyList(companiesIn(q.toProvince, q.goodProvince, q.creater), r.s("area"),
                r.i("start"), r.i("size"));
    }

    private Object getFilterCities(Req r) {
        Inquiry q = inquiry(r.i("id"));
        return condition(route(q.toProvince, q.toCity, q.toArea, q.goodProvince, q.goodCity, q.goodArea),
                companiesIn(q.toProvince, q.goodProvince, q.creater));
    }

    private Object searchRec(Req r) {
        return companyList(companiesIn(r.s("startProvince"), r.s("endProvince"), 0), r.s("condition"),
                r.i("start"), r.i("size"));
    }

    private Object getSearchCondition(Req r) {
        return condition(route(r.s("startProvince"), r.s("startCity"), r.s("startArea"), r.s("endProvince"),
                r.s("endCity"), r.s("endArea")), companiesIn(r.s("startProvince"), r.s("endProvince"), 0));
    }

    // ---------------------------------------------------------------------------------------
    // Company certification

    /** A new application (or one after a refusal), in review until approve or refuse. */
    private Object upgrade(Req r) {
        int uid = r.user("uid");
        CompanyRec old = companies.get(uid);
        if (old != null && old.status == 0) {
            throw new Fail(8007, "您的认证正在审核");
        }
        if (user(uid).role == 2) {
            throw new Fail(8008, "您已经是物流企业");
        }
        CompanyRec c = new CompanyRec();
        c.id = old == null ? nextId++ : old.id;
        c.uid = uid;
        fill(c, r);
        companies.put(uid, c);
        Backend.log("application from uid " + uid + " (" + c.companyName + "): approve " + uid
                + " | refuse " + uid + " <reason>");
        return null;
    }

    /** Stores the fields upgrade and updateInfo send (all but uid and id); back in review. */
    private static void fill(CompanyRec c, Req r) {
        c.idCardA = r.s("idCardA");
        c.idCardB = r.s("idCardB");
        c.idCardHand = r.s("idCardHand");
        c.idCard = r.s("idCard");
        c.name = r.s("name");
        c.categoryId = r.i("categoryId");
        c.categoryName = r.s("categoryName");
        c.product = r.s("product");
        c.companyName = r.s("companyName");
        c.province = r.s("province");
        c.city = r.s("city");
        c.area = r.s("area");
        c.address = r.s("address");
        c.cover = r.s("cover");
        c.license = r.s("license");
        c.roadTransportLicense = r.s("roadTransportLicense");
        c.type = r.i("type");
        c.contact = r.s("contact");
        c.status = 0;
        c.reason = "";
        c.updated = System.currentTimeMillis();
    }

    private CompanyRec application(int uid) {
        CompanyRec c = companies.get(uid);
        if (c == null) {
            throw new Fail(8006, "您还没有提交认证");
        }
        return c;
    }

    private Object getUpgradeStatus(Req r) {
        CompanyRec c = application(r.user("uid"));
        JsonObject o = new JsonObject();
        o.addProperty("status", c.status);
        o.addProperty("reason", c.reason);
        return o;
    }

    private Object getInfo(Req r) {
        return application(r.user("uid"));
    }

    /** Changes the company record (id must be the user's); it goes back in review. */
    private Object updateInfo(Req r) {
        CompanyRec c = application(r.user("uid"));
        if (c.id != r.i("id")) {
            throw new Fail(403, 403, "无权修改此企业信息");
        }
        fill(c, r);
        Backend.log("company record of uid " + c.uid + " changed: approve " + c.uid + " | refuse " + c.uid
                + " <reason>");
        return null;
    }

    synchronized void approve(int uid) {
        CompanyRec c = companies.get(uid);
        if (c == null) {
            throw new IllegalArgumentException("uid " + uid + " has no application");
        }
        c.status = 1;
        c.reason = "";
        if (c.approved == 0) {
            c.approved = System.currentTimeMillis();
        }
        user(uid).role = 2;
        message(uid, "认证审核通过", "您的物流企业认证（" + c.companyName + "）已通过审核");
        Backend.log("approved uid " + uid);
    }

    synchronized void refuse(int uid, String reason) {
        CompanyRec c = companies.get(uid);
        if (c == null) {
            throw new IllegalArgumentException("uid " + uid + " has no application");
        }
        c.status = 2;
        c.reason = reason;
        message(uid, "认证审核未通过", "您的物流企业认证未通过审核，原因：" + reason);
        Backend.log("refused uid " + uid + ": " + reason);
    }

    /** The applications in review, for the console. */
    synchronized String applications() {
        StringBuilder b = new StringBuilder();
        for (CompanyRec c : companies.values()) {
            if (c.status == 0) {
                b.append("uid ").append(c.uid).append(": ").append(c.companyName).append(" (")
                        .append(join(c.province, c.city, c.area)).append(")\n");
            }
        }
        return b.length() == 0 ? "no application in review" : b.toString().trim();
    }

    // ---------------------------------------------------------------------------------------
    // Helpers

    private UserRec byPhone(String phone) {
        for (UserRec u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private UserRec user(int id) {
        UserRec u = users.get(id);
        if (u == null) {
            throw new Fail(404, 404, "用户不存在");
        }
        return u;
    }

    private Inquiry inquiry(int id) {
        Inquiry q = inquiries.get(id);
        if (q == null) {
            throw new Fail(404, 404, "询盘不存在");
        }
        return q;
    }

    /** A company's name once approved, else the nickname. */
    private String displayName(UserRec u) {
        CompanyRec c = companyOf(u);
        if (c != null && c.companyName != null && !c.companyName.isEmpty()) {
            return c.companyName;
        }
        return u.nickname;
    }

    private static <T> List<T> newest(Collection<T> values) {
        List<T> list = new ArrayList<>(values);
        Collections.reverse(list);
        return list;
    }

    private static <T> List<T> page(List<T> list, int start, int size) {
        int from = Math.max(0, Math.min(start, list.size()));
        int to = (int) Math.min((long) from + Math.max(0, size), list.size());
        return new ArrayList<>(list.subList(from, to));
    }

    private static String page(Banner banner) {
        return banner.img.replaceAll("\\.png$", ".html");
    }

    private static byte[] bytes(String name) {
        InputStream in = Api.class.getResourceAsStream("/stubs/backend/" + name);
        if (in == null) {
            throw new IllegalStateException("missing resource stubs/backend/" + name);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(String name) {
        return new String(bytes(name), StandardCharsets.UTF_8);
    }
}
