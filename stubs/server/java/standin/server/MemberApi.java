package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in server: a member's favourites, addresses (and the area tree), invoices and vouchers. */
final class MemberApi {

    private static final String[] ADDRESS_FIELDS = {"true_name", "city_id", "area_id", "area_info", "address", "tel_phone", "mob_phone"};

    private MemberApi() {
    }

    static void register(StandInServer s) {
        s.member("member_favorites", "favorites_list", (r, m) -> {
            List<String> ids = new ArrayList<>(m.favorites);
            Collections.reverse(ids);
            ArrayNode all = State.arr();
            for (String id : ids) {
                JsonNode g = r.state.goods(id);
                all.add(State.obj("fav_id", id, "goods_id", id, "goods_name", g.get("goods_name").asText(), "goods_price", GoodsApi.price(g),
                        "goods_image", g.get("goods_image").asText(), "store_id", g.get("store_id").asText(),
                        "goods_image_url", r.thumb(g.get("store_id").asText(), g.get("goods_image").asText(), 240)));
            }
            return r.page("favorites_list", all);
        });
        s.member("member_favorites", "favorites_add", (r, m) -> r.state.goods(r.p("goods_id")) == null ? r.err("商品不存在")
                : !m.favorites.add(r.p("goods_id")) ? r.err("您已经收藏了该商品") : r.success());
        s.member("member_favorites", "favorites_del", (r, m) -> m.favorites.remove(r.p("fav_id")) ? r.success() : r.err("收藏不存在"));

        s.member("member_address", "area_list", (r, m) -> {
            String parent = r.p("area_id").isEmpty() ? "0" : r.p("area_id");
            ArrayNode list = State.arr();
            for (JsonNode a : r.state.seed.get("areas")) {
                if (a.get("area_parent_id").asText().equals(parent)) {
                    list.add(State.obj("area_id", a.get("area_id").asText(), "area_name", a.get("area_name").asText()));
                }
            }
            return r.ok(State.obj("area_list", list));
        });
        s.member("member_address", "address_list", (r, m) -> r.ok(State.obj("address_list", m.addresses)));
        s.member("member_address", "address_info", (r, m) -> {
            ObjectNode a = find(m.addresses, "address_id", r.p("address_id"));
            return a == null ? r.err("地址不存在") : r.ok(State.obj("address_info", a));
        });
        s.member("member_address", "address_add", (r, m) -> {
            String error = addressError(r);
            if (error != null) {
                return r.err(error);
            }
            ObjectNode a = State.obj("address_id", r.state.nextId(), "member_id", m.username, "dlyp_id", "0",
                    "is_default", m.addresses.isEmpty() ? "1" : "0");
            for (String f : ADDRESS_FIELDS) {
                a.put(f, r.p(f));
            }
            m.addresses.add(a);
            return r.ok(State.obj("address_id", a.get("address_id").asText()));
        });
        s.member("member_address", "address_edit", (r, m) -> {
            ObjectNode a = find(m.addresses, "address_id", r.p("address_id"));
            String error = a == null ? "地址不存在" : addressError(r);
            if (error != null) {
                return r.err(error);
            }
            for (String f : ADDRESS_FIELDS) {
                a.put(f, r.p(f));
            }
            return r.success();
        });
        s.member("member_address", "address_del", (r, m) -> {
            ObjectNode a = find(m.addresses, "address_id", r.p("address_id"));
            if (a == null) {
                return r.err("地址不存在");
            }
            m.addresses.remove(a);
            if ("1".equals(a.get("is_default").asText()) && !m.addresses.isEmpty()) {
                m.addresses.get(0).put("is_default", "1");
            }
            return r.success();
        });
        s.member("member_address", "address_default", (r, m) -> {
            ObjectNode a = find(m.addresses, "address_id", r.p("address_id"));
            if (a == null) {
                return r.err("地址不存在");
            }
            m.addresses.forEach(each -> each.put("is_default", each == a ? "1" : "0"));
            return r.success();
        });

        s.member("member_invoice", "invoice_list", (r, m) -> r.ok(State.obj("invoice_list", m.invoices)));
        s.member("member_invoice", "invoice_content_list", (r, m) -> r.ok(State.obj("invoice_content_list", r.state.seed.get("invoice_contents"))));
        s.member("member_invoice", "invoice_add", (r, m) -> {
            boolean company = "company".equals(r.p("inv_title_select"));
            String title = company ? r.p("inv_title").trim() : "个人";
            boolean knownContent = false;
            for (JsonNode c : r.state.seed.get("invoice_contents")) {
                knownContent |= c.asText().equals(r.p("inv_content"));
            }
            String error = company && title.isEmpty() ? "请填写发票抬头" : !knownContent ? "请选择发票内容" : null;
            if (error != null) {
                return r.err(error);
            }
            String id = r.state.nextId();
            m.invoices.add(State.obj("inv_id", id, "member_id", m.username, "inv_state", "1", "inv_title", title,
                    "inv_content", r.p("inv_content"), "content", "普通发票 " + title + " " + r.p("inv_content")));
            return r.ok(State.obj("inv_id", Long.parseLong(id)));
        });
        s.member("member_invoice", "invoice_del", (r, m) -> m.invoices.remove(find(m.invoices, "inv_id", r.p("inv_id"))) ? r.success() : r.err("发票不存在"));

        s.member("member_voucher", "voucher_list", (r, m) -> {
            ArrayNode all = State.arr();
            for (ObjectNode v : m.vouchers) {
                ObjectNode out = voucher(v);
                if (r.p("voucher_state").isEmpty() || r.p("voucher_state").equals(out.get("voucher_state").asText())) {
                    all.add(out);
                }
            }
            return r.page("voucher_list", all);
        });
        s.member("member_voucher", "redeem", (r, m) -> {
            String code = r.p("redeem_code").trim();
            JsonNode template = r.state.seed.get("redeem_codes").get(code);
            String error = code.isEmpty() ? "请输入兑换码" : template == null ? "兑换码无效"
                    : r.state.usedRedeemCodes.contains(code) ? "该兑换码已被使用" : null;
            if (error != null) {
                return r.err(error);
            }
            r.state.usedRedeemCodes.add(code);
            long now = System.currentTimeMillis() / 1000;
            ObjectNode v = template.deepCopy();
            v.put("voucher_id", r.state.nextId()).put("voucher_code", code).put("voucher_state", "1")
                    .put("voucher_owner_name", m.username).put("voucher_active_date", String.valueOf(now))
                    .put("voucher_start_date", String.valueOf(now)).put("voucher_end_date", String.valueOf(now + 30 * 86400));
            m.vouchers.add(v);
            return r.success();
        });
    }

    static ObjectNode find(List<ObjectNode> list, String field, String value) {
        for (ObjectNode o : list) {
            if (o.path(field).asText().equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static String addressError(StandInServer.Req r) {
        return r.p("true_name").trim().isEmpty() ? "请填写收货人姓名" : r.p("city_id").isEmpty() ? "请选择所在地区"
                : r.p("address").trim().isEmpty() ? "请填写街道地址"
                : r.p("mob_phone").isEmpty() && r.p("tel_phone").isEmpty() ? "请填写联系电话" : null;
    }

    /** A voucher as listed: state 1 unused, 2 used, 3 expired (an unused one past its end date). */
    static ObjectNode voucher(ObjectNode v) {
        ObjectNode out = v.deepCopy();
        if ("1".equals(v.path("voucher_state").asText()) && v.path("voucher_end_date").asLong() < System.currentTimeMillis() / 1000) {
            out.put("voucher_state", "3");
        }
        out.put("desc", "满" + v.path("voucher_limit").asText() + "减" + v.path("voucher_price").asText());
        return out;
    }

    static int usableVouchers(State.Member m) {
        int n = 0;
        for (ObjectNode v : m.vouchers) {
            n += "1".equals(voucher(v).get("voucher_state").asText()) ? 1 : 0;
        }
        return n;
    }
}
