package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: checkout (buy_step1, change_address, buy_step2), payment and orders. A stored
 * order keeps its goods as bought (goods_id, goods_name, goods_price, goods_num, goods_image),
 * shipping_fee, discount, address, invoice and, once shipped, express_name, shipping_code and
 * deliver_info [{time, text}]; unpaid orders keep the last pay_return status as pay_return.
 * States: 0 cancelled, 10 unpaid, 20 paid, 30 shipped, 40 done.
 */
final class OrderApi {

    private OrderApi() {
    }

    static void register(StandInServer s) {
        s.member("member_buy", "buy_step1", OrderApi::buyStep1);
        s.member("member_buy", "change_address", (r, m) -> {
            String[] hash = new String(Base64.getUrlDecoder().decode(r.p("freight_hash")), StandardCharsets.UTF_8).split(";", 2);
            r.params.put("ifcart", hash[0]);
            r.params.put("cart_id", hash.length > 1 ? hash[1] : "");
            Map<String, List<ObjectNode>> stores = items(r, m);
            if (stores == null || r.p("city_id").isEmpty()) {
                return r.err("地址或商品有误");
            }
            ObjectNode content = State.JSON.createObjectNode();
            ObjectNode offpay = State.JSON.createObjectNode();
            for (Map.Entry<String, List<ObjectNode>> e : stores.entrySet()) {
                content.put(e.getKey(), State.money(freight(r.state, e.getKey(), e.getValue(), r.p("city_id"))));
                offpay.put(e.getKey(), "0");
            }
            return r.ok(State.obj("state", "success", "content", content, "allow_offpay", "0", "allow_offpay_batch", offpay,
                    "offpay_hash", State.random(16), "offpay_hash_batch", State.random(16)));
        });
        s.member("member_buy", "buy_step2", OrderApi::buyStep2);

        s.member("member_payment", "payment_list", (r, m) -> r.ok(State.obj("payment_list", new String[]{"alipay"})));
        s.member("member_payment", "pay_info", (r, m) -> {
            List<ObjectNode> unpaid = unpaid(m, r.p("pay_sn"));
            if (unpaid.isEmpty()) {
                return r.err("该订单不需要支付");
            }
            ArrayNode list = State.arr();
            unpaid.forEach(o -> list.add(listOrder(r, o)));
            return r.ok(State.obj("pay_sn", r.p("pay_sn"), "subject", "订单" + r.p("pay_sn"),
                    "api_pay_amount", total(unpaid).doubleValue(), "api_pay_state", "0", "order_list", list));
        });
        s.member("member_payment", "pay_sign", (r, m) -> {
            List<ObjectNode> unpaid = unpaid(m, r.p("pay_sn"));
            if (unpaid.isEmpty() || !"alipay".equals(r.p("payment_code"))) {
                return r.err(unpaid.isEmpty() ? "该订单不需要支付" : "不支持的支付方式");
            }
            String info = "partner=\"standin\"&out_trade_no=\"" + r.p("pay_sn") + "\"&subject=\"订单" + r.p("pay_sn")
                    + "\"&total_fee=\"" + State.money(total(unpaid)) + "\"";
            return r.ok(State.obj("pay_info", info + "&sign=\"" + State.sha256(info) + "\"&sign_type=\"RSA\""));
        });
        s.member("member_payment", "pay_return", (r, m) -> {
            List<ObjectNode> unpaid = unpaid(m, r.p("pay_sn"));
            unpaid.forEach(o -> o.put("pay_return", r.p("result_status")));
            if (!"9000".equals(r.p("result_status")) || unpaid.isEmpty()) {
                return r.err("支付未完成");
            }
            String now = String.valueOf(System.currentTimeMillis() / 1000);
            unpaid.forEach(o -> o.put("order_state", "20").put("payment_time", now).put("payment_code", "alipay"));
            return r.success();
        });

        s.member("member_order", "order_list", (r, m) -> {
            Map<String, ObjectNode> groups = new LinkedHashMap<>();
            for (int i = m.orders.size() - 1; i >= 0; i--) {
                ObjectNode o = m.orders.get(i);
                ObjectNode group = groups.get(o.get("pay_sn").asText());
                if (group == null) {
                    group = State.obj("pay_sn", o.get("pay_sn").asText(), "add_time", o.get("add_time").asText(), "pay_amount", null);
                    group.putArray("order_list");
                    groups.put(o.get("pay_sn").asText(), group);
                }
                ((ArrayNode) group.get("order_list")).add(listOrder(r, o));
                if ("10".equals(o.get("order_state").asText())) {
                    group.put("pay_amount", State.money(group.get("pay_amount")).add(amount(o)).doubleValue());
                }
            }
            ArrayNode all = State.arr();
            groups.values().forEach(all::add);
            return r.page("order_group_list", all);
        });
        s.member("member_order", "order_cancel", (r, m) -> {
            ObjectNode o = MemberApi.find(m.orders, "order_id", r.p("order_id"));
            if (o == null || !"10".equals(o.get("order_state").asText())) {
                return r.err("该订单不能取消");
            }
            o.put("order_state", "0");
            for (JsonNode item : o.get("goods")) {
                ObjectNode g = r.state.goods(item.get("goods_id").asText());
                g.put("goods_storage", g.get("goods_storage").asInt() + item.get("goods_num").asInt());
            }
            return r.success();
        });
        s.member("member_order", "order_receive", (r, m) -> {
            ObjectNode o = MemberApi.find(m.orders, "order_id", r.p("order_id"));
            if (o == null || !"30".equals(o.get("order_state").asText())) {
                return r.err("该订单不能确认收货");
            }
            o.put("order_state", "40").put("finnshed_time", String.valueOf(System.currentTimeMillis() / 1000));
            return r.success();
        });
        s.member("member_order", "show_order", (r, m) -> {
            ObjectNode o = MemberApi.find(m.orders, "order_id", r.p("order_id"));
            return o == null ? r.err("订单不存在") : r.ok(State.obj("order_info", showOrder(r, o)));
        });
        s.member("member_order", "search_deliver", (r, m) -> {
            ObjectNode o = MemberApi.find(m.orders, "order_id", r.p("order_id"));
            if (o == null || !o.has("shipping_code")) {
                return r.err("该订单还没有发货");
            }
            ArrayNode info = State.arr();
            for (JsonNode d : o.get("deliver_info")) {
                info.add(d.get("time").asText() + "&nbsp;&nbsp;" + d.get("text").asText());
            }
            return r.ok(State.obj("express_name", o.get("express_name").asText(), "shipping_code", o.get("shipping_code").asText(), "deliver_info", info));
        });
    }

    /**
     * The goods being bought, by store: cart rows ("cart_id|num,..." with ifcart=1) or goods
     * ("goods_id|num"). Null when a row is unknown or out of stock.
     */
    static Map<String, List<ObjectNode>> items(StandInServer.Req r, State.Member m) {
        Map<String, List<ObjectNode>> stores = new LinkedHashMap<>();
        boolean fromCart = "1".equals(r.p("ifcart"));
        for (String part : r.p("cart_id").split(",")) {
            String[] idNum = part.split("\\|");
            ObjectNode row = fromCart ? MemberApi.find(m.cart, "cart_id", idNum[0])
                    : r.state.goods(idNum[0]) == null ? null : State.obj("goods_id", idNum[0], "goods_num", 0);
            int num = idNum.length > 1 ? Integer.parseInt(idNum[1]) : 0;
            if (row == null || num < 1 || num > CartApi.storage(r.state, row)) {
                return null;
            }
            ObjectNode item = CartApi.row(r, row.deepCopy().put("goods_num", num));
            item.put("premiums", false);
            stores.computeIfAbsent(item.get("store_id").asText(), k -> new ArrayList<>()).add(item);
        }
        return stores;
    }

    private static BigDecimal sum(List<ObjectNode> items, String field) {
        BigDecimal sum = BigDecimal.ZERO;
        for (ObjectNode item : items) {
            sum = sum.add(State.money(item.get(field)));
        }
        return sum;
    }

    /**
     * Freight of a store's goods to a city: the sum of their freight plus the city's extra freight,
     * free from the store's free_freight total.
     */
    static BigDecimal freight(State state, String storeId, List<ObjectNode> items, String cityId) {
        JsonNode free = state.stores.get(storeId).get("free_freight");
        BigDecimal extra = BigDecimal.ZERO;
        for (JsonNode area : state.seed.get("areas")) {
            extra = area.get("area_id").asText().equals(cityId) ? State.money(area.get("freight")) : extra;
        }
        return free != null && sum(items, "goods_sum").compareTo(State.money(free)) >= 0 ? BigDecimal.ZERO : sum(items, "goods_freight").add(extra);
    }

    /** The best mansong rule the store total reaches, or null. */
    static JsonNode mansong(StandInServer.Req r, String storeId, BigDecimal total) {
        JsonNode store = r.state.stores.get(storeId);
        JsonNode best = null;
        if (store.has("mansong")) {
            for (JsonNode rule : GoodsApi.mansongRules(r, store.get("mansong"))) {
                if (total.compareTo(State.money(rule.get("price"))) >= 0 && (best == null || State.money(rule.get("price")).compareTo(State.money(best.get("price"))) > 0)) {
                    best = rule;
                }
            }
        }
        return best;
    }

    private static Object buyStep1(StandInServer.Req r, State.Member m) {
        Map<String, List<ObjectNode>> stores = items(r, m);
        if (stores == null) {
            return r.err("商品不存在或库存不足");
        }
        ObjectNode storeCartList = State.JSON.createObjectNode();
        for (Map.Entry<String, List<ObjectNode>> e : stores.entrySet()) {
            BigDecimal total = sum(e.getValue(), "goods_sum");
            if (freight(r.state, e.getKey(), e.getValue(), "").signum() == 0) {
                e.getValue().forEach(item -> item.put("goods_freight", "0.00"));
            }
            ObjectNode vouchers = State.JSON.createObjectNode();
            for (ObjectNode v : m.vouchers) {
                ObjectNode out = MemberApi.voucher(v);
                if ("1".equals(out.get("voucher_state").asText()) && e.getKey().equals(v.path("store_id").asText())
                        && total.compareTo(State.money(v.get("voucher_limit"))) >= 0) {
                    vouchers.set(v.get("voucher_t_id").asText(), out);
                }
            }
            storeCartList.set(e.getKey(), State.obj("store_name", r.state.stores.get(e.getKey()).get("store_name").asText(),
                    "store_goods_total", State.money(total), "freight", "1", "goods_list", e.getValue(),
                    "store_mansong_rule_list", mansong(r, e.getKey(), total), "store_voucher_list", vouchers));
        }
        ObjectNode address = MemberApi.find(m.addresses, "is_default", "1");
        String hash = Base64.getUrlEncoder().encodeToString((r.p("ifcart") + ";" + r.p("cart_id")).getBytes(StandardCharsets.UTF_8));
        return r.ok(State.obj("store_cart_list", storeCartList, "address_info", address != null ? address : m.addresses.isEmpty() ? null : m.addresses.get(0),
                "freight_hash", hash, "vat_hash", State.random(16), "inv_info", m.invoices.isEmpty() ? null : m.invoices.get(0),
                "ifshow_offpay", false, "available_predeposit", "0.00", "available_rc_balance", "0.00", "ifcart", r.p("ifcart")));
    }

    private static Object buyStep2(StandInServer.Req r, State.Member m) {
        Map<String, List<ObjectNode>> stores = items(r, m);
        ObjectNode address = MemberApi.find(m.addresses, "address_id", r.p("address_id"));
        ObjectNode invoice = MemberApi.find(m.invoices, "inv_id", r.p("invoice_id"));
        String error = stores == null ? "商品不存在或库存不足" : address == null ? "请选择收货地址"
                : !r.p("invoice_id").isEmpty() && invoice == null ? "发票信息有误" : "offline".equals(r.p("pay_name")) ? "不支持货到付款" : null;
        if (error != null) {
            return r.err(error);
        }
        Map<String, ObjectNode> usedVouchers = new LinkedHashMap<>();
        for (String v : r.p("voucher").isEmpty() ? new String[0] : r.p("voucher").split(",", -1)) {
            String[] f = v.split("\\|");
            if (f.length != 3) {
                return r.err("代金券信息有误");
            }
            for (ObjectNode own : m.vouchers) {
                if (f[0].equals(own.path("voucher_t_id").asText()) && f[1].equals(own.path("store_id").asText())
                        && "1".equals(MemberApi.voucher(own).get("voucher_state").asText())) {
                    usedVouchers.put(f[1], own);
                }
            }
        }
        String paySn = "8" + State.digits(17);
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        for (Map.Entry<String, List<ObjectNode>> e : stores.entrySet()) {
            BigDecimal total = sum(e.getValue(), "goods_sum");
            JsonNode rule = mansong(r, e.getKey(), total);
            ObjectNode voucher = usedVouchers.get(e.getKey());
            BigDecimal discount = (rule == null ? BigDecimal.ZERO : State.money(rule.get("discount")))
                    .add(voucher == null ? BigDecimal.ZERO : State.money(voucher.get("voucher_price")));
            String id = r.state.nextId();
            ObjectNode order = State.obj("order_id", id, "order_sn", "9" + State.digits(9) + id, "pay_sn", paySn, "add_time", now,
                    "store_id", e.getKey(), "order_state", "10", "payment_name", "在线付款", "shipping_fee", State.money(freight(r.state, e.getKey(), e.getValue(), address.path("city_id").asText())),
                    "discount", State.money(discount), "address", address.deepCopy());
            if (invoice != null) {
                order.set("invoice", State.obj("类型", "普通发票", "抬头", invoice.get("inv_title").asText(), "内容", invoice.get("inv_content").asText()));
            }
            ArrayNode goods = order.putArray("goods");
            ArrayNode zengpin = order.putArray("zengpin");
            for (ObjectNode item : e.getValue()) {
                List<JsonNode> bought = new ArrayList<>();
                item.get("bl_goods_list").forEach(bought::add);
                if (bought.isEmpty()) {
                    bought.add(item);
                }
                for (JsonNode b : bought) {
                    String price = b.has("bl_goods_price") ? b.get("bl_goods_price").asText() : item.get("goods_price").asText();
                    goods.add(State.obj("goods_id", b.get("goods_id").asText(), "goods_name", b.get("goods_name").asText(),
                            "goods_price", price, "goods_num", item.get("goods_num").asText(), "goods_image", b.get("goods_image").asText()));
                    ObjectNode g = r.state.goods(b.get("goods_id").asText());
                    g.put("goods_storage", g.get("goods_storage").asInt() - item.get("goods_num").asInt());
                    g.put("goods_salenum", g.path("goods_salenum").asInt() + item.get("goods_num").asInt());
                }
                for (JsonNode gift : item.get("gift_list")) {
                    zengpin.add(State.obj("goods_id", gift.get("gift_goodsid").asText(), "goods_name", gift.get("gift_goodsname").asText(),
                            "goods_num", gift.get("gift_amount").asText(), "goods_image", gift.get("gift_goodsimage").asText()));
                }
            }
            if (voucher != null) {
                voucher.put("voucher_state", "2").put("voucher_order_id", id);
            }
            m.orders.add(order);
        }
        if ("1".equals(r.p("ifcart"))) {
            for (String part : r.p("cart_id").split(",")) {
                m.cart.removeIf(row -> row.get("cart_id").asText().equals(part.split("\\|")[0]));
            }
        }
        return r.ok(State.obj("pay_sn", paySn));
    }

    private static List<ObjectNode> unpaid(State.Member m, String paySn) {
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode o : m.orders) {
            if (o.get("pay_sn").asText().equals(paySn) && "10".equals(o.get("order_state").asText())) {
                list.add(o);
            }
        }
        return list;
    }

    private static BigDecimal goodsAmount(JsonNode o) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonNode g : o.get("goods")) {
            sum = sum.add(State.money(g.get("goods_price")).multiply(BigDecimal.valueOf(g.get("goods_num").asInt())));
        }
        return sum;
    }

    static BigDecimal amount(JsonNode o) {
        return goodsAmount(o).add(State.money(o.get("shipping_fee"))).subtract(State.money(o.get("discount"))).max(BigDecimal.ZERO);
    }

    private static BigDecimal total(List<ObjectNode> orders) {
        BigDecimal sum = BigDecimal.ZERO;
        for (ObjectNode o : orders) {
            sum = sum.add(amount(o));
        }
        return sum;
    }

    private static String stateDesc(String state) {
        switch (state) {
            case "0": return "已取消";
            case "10": return "待付款";
            case "20": return "待发货";
            case "30": return "待收货";
            default: return "交易完成";
        }
    }

    /** The fields an order has in order_list and show_order; the if_* flags follow the state. */
    private static ObjectNode orderFields(StandInServer.Req r, ObjectNode o) {
        String state = o.get("order_state").asText();
        String storeId = o.get("store_id").asText();
        return State.obj("order_id", o.get("order_id").asText(), "order_sn", o.get("order_sn").asText(), "pay_sn", o.get("pay_sn").asText(),
                "add_time", o.get("add_time").asText(), "store_id", storeId, "store_name", r.state.stores.get(storeId).get("store_name").asText(),
                "order_state", state, "state_desc", stateDesc(state), "payment_name", o.path("payment_name").asText("在线付款"),
                "goods_amount", State.money(goodsAmount(o)), "shipping_fee", State.money(State.money(o.get("shipping_fee"))),
                "order_amount", State.money(amount(o)), "shipping_code", o.path("shipping_code").asText(),
                "if_cancel", "10".equals(state), "if_receive", "30".equals(state), "if_deliver", "30".equals(state) || "40".equals(state),
                "if_lock", false, "if_refund_cancel", false, "if_complain", false, "if_evaluation", false, "if_share", false);
    }

    private static ArrayNode goodsList(StandInServer.Req r, ObjectNode o, String field) {
        ArrayNode list = State.arr();
        String storeId = o.get("store_id").asText();
        for (JsonNode g : o.path(field)) {
            ObjectNode out = g.deepCopy();
            out.put("store_id", storeId).put("goods_type_cn", "").put("goods_image_url", r.thumb(storeId, g.get("goods_image").asText(), 240));
            list.add(out);
        }
        return list;
    }

    static ObjectNode listOrder(StandInServer.Req r, ObjectNode o) {
        ObjectNode out = orderFields(r, o);
        out.set("extend_order_goods", goodsList(r, o, "goods"));
        return out;
    }

    private static ObjectNode showOrder(StandInServer.Req r, ObjectNode o) {
        ObjectNode out = orderFields(r, o);
        out.set("goods_list", goodsList(r, o, "goods"));
        out.set("zengpin_list", goodsList(r, o, "zengpin"));
        JsonNode a = o.get("address");
        String phone = a.path("mob_phone").asText().isEmpty() ? a.path("tel_phone").asText() : a.path("mob_phone").asText();
        ObjectNode common = State.obj("reciver_name", a.get("true_name").asText(),
                "reciver_info", State.obj("address", a.get("address").asText(), "phone", phone, "area", a.get("area_info").asText(),
                        "mob_phone", a.path("mob_phone").asText(), "tel_phone", a.path("tel_phone").asText()),
                "promotion_info", State.obj("discount", State.money(State.money(o.get("discount")))));
        if (o.has("invoice")) {
            common.set("invoice_info", o.get("invoice"));
        }
        out.set("extend_order_common", common);
        return out;
    }
}
