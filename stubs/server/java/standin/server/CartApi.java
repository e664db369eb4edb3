/*
 * Handlers keep the member's stored cart rows in m.cart; row turns each into the app's shape from
 * the catalogue, with storage and bundle resolving stock and the bundle entry. cart_list groups
 * these by store_id, adding each store's mansong rules and free-freight label once, and sums
 * goods_sum as money. cart_del takes a comma-separated cart_id list and fails only when no row
 * matched.
 */
package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in server: the member's cart. A stored row is {cart_id, goods_id, goods_num} or, for a
 * bundle of its store, {cart_id, bl_id, goods_num}; prices, stock and gifts come from the catalogue.
 */
final class CartApi {

    private CartApi() {
    }

    static void register(StandInServer s) {
        s.member("member_cart", "cart_list", (r, m) -> {
            ObjectNode cartList = State.JSON.createObjectNode();
            ObjectNode mansong = State.JSON.createObjectNode();
            ObjectNode freeFreight = State.JSON.createObjectNode();
            BigDecimal sum = BigDecimal.ZERO;
            for (ObjectNode row : m.cart) {
                ObjectNode out = row(r, row);
                String storeId = out.get("store_id").asText();
                if (!cartList.has(storeId)) {
                    cartList.putArray(storeId);
                    JsonNode store = r.state.stores.get(storeId);
                    if (store.has("mansong")) {
                        mansong.set(storeId, GoodsApi.mansongRules(r, store.get("mansong")));
                    }
                    if (store.has("free_freight")) {
                        freeFreight.put(storeId, "满" + store.get("free_freight").asText() + "包邮");
                    }
                }
                ((ArrayNode) cartList.get(storeId)).add(out);
                sum = sum.add(State.money(out.get("goods_sum")));
            }
            return r.ok(State.obj("cart_list", cartList, "mansong_rule_list", mansong, "free_freight_list", freeFreight, "sum", State.money(sum)));
        });
        s.member("member_cart", "cart_add", (r, m) -> {
            JsonNode g = r.state.goods(r.p("goods_id"));
            int quantity = r.i("quantity", 0);
            ObjectNode row = MemberApi.find(m.cart, "goods_id", r.p("goods_id"));
            // The stock check covers the merged amount: with 2 already in the cart, adding 3 to
            // goods with storage 4 gives num 5 and an out-of-stock error, and the cart stays
            // unchanged.
            int num = quantity + (row == null ? 0 : row.get("goods_num").asInt());
            String error = g == null ? "商品不存在" : quantity < 1 ? "购买数量不正确" : num > g.get("goods_storage").asInt() ? "库存不足" : null;
            if (error != null) {
                return r.err(error);
            }
            if (row == null) {
                m.cart.add(State.obj("cart_id", r.state.nextId(), "goods_id", r.p("goods_id"), "goods_num", num));
            } else {
                row.put("goods_num", num);
            }
            return r.success();
        });
        s.member("member_cart", "cart_edit_quantity", (r, m) -> {
            ObjectNode row = MemberApi.find(m.cart, "cart_id", r.p("cart_id"));
            int quantity = r.i("quantity", 0);
            if (row == null) {
                return r.err("购物车中没有该商品");
            }
            if (quantity < 1 || quantity > storage(r.state, row)) {
                return r.err("库存不足");
            }
            row.put("goods_num", quantity);
            ObjectNode out = row(r, row);
            return r.ok(State.obj("quantity", String.valueOf(quantity), "goods_price", out.get("goods_price").asText(), "total_price", out.get("goods_sum").asText()));
        });
        s.member("member_cart", "cart_del", (r, m) -> {
            List<String> ids = Arrays.asList(r.p("cart_id").split(","));
            return m.cart.removeIf(row -> ids.contains(row.get("cart_id").asText())) ? r.success() : r.err("购物车中没有该商品");
        });
    }

    static JsonNode bundle(State state, ObjectNode row) {
        for (JsonNode store : state.stores.values()) {
            for (JsonNode bl : store.path("bundles")) {
                if (bl.get("bl_id").asText().equals(row.get("bl_id").asText())) {
                    return bl;
                }
            }
        }
        return null;
    }

    /** How many of this row can be bought: the goods' stock, or the least stock in a bundle. */
    static int storage(State state, ObjectNode row) {
        if (!row.has("bl_id")) {
            return state.goods(row.get("goods_id").asText()).get("goods_storage").asInt();
        }
        int min = Integer.MAX_VALUE;
        for (JsonNode bg : bundle(state, row).get("goods")) {
            min = Math.min(min, state.goods(bg.get("goods_id").asText()).get("goods_storage").asInt());
        }
        return min;
    }

    /** A cart row as the app reads it (also the goods item of buy_step1). */
    static ObjectNode row(StandInServer.Req r, ObjectNode row) {
        int num = row.get("goods_num").asInt();
        JsonNode bl = row.has("bl_id") ? bundle(r.state, row) : null;
        JsonNode g = r.state.goods(bl != null ? bl.get("goods").get(0).get("goods_id").asText() : row.get("goods_id").asText());
        String storeId = g.get("store_id").asText();
        int storage = storage(r.state, row);
        ObjectNode out = State.obj("cart_id", row.path("cart_id").asText(), "store_id", storeId,
                "store_name", r.state.stores.get(storeId).get("store_name").asText(), "goods_id", g.get("goods_id").asText(),
                "goods_name", g.get("goods_name").asText(), "goods_price", GoodsApi.price(g), "goods_num", String.valueOf(num),
                "goods_image", g.get("goods_image").asText(), "goods_image_url", r.thumb(storeId, g.get("goods_image").asText(), 240),
                "goods_storage", String.valueOf(storage), "goods_storage_alarm", g.path("goods_storage_alarm").asText("0"),
                "goods_freight", g.path("goods_freight").asText("0.00"), "state", true, "storage_state", num <= storage,
                "ifgroupbuy", g.has("groupbuy"), "ifxianshi", g.has("xianshi"), "bl_id", "0", "have_gift", g.has("gifts") ? "1" : "0");
        if (g.has("xianshi")) {
            out.put("down_price", State.money(State.money(g.get("goods_price")).subtract(State.money(g.get("xianshi").get("price")))));
        }
        ArrayNode blGoods = out.putArray("bl_goods_list");
        if (bl != null) {
            BigDecimal price = BigDecimal.ZERO;
            BigDecimal full = BigDecimal.ZERO;
            for (JsonNode bg : bl.get("goods")) {
                JsonNode gg = r.state.goods(bg.get("goods_id").asText());
                price = price.add(State.money(bg.get("bl_goods_price")));
                full = full.add(State.money(gg.get("goods_price")));
                blGoods.add(State.obj("bl_id", bl.get("bl_id").asText(), "goods_id", gg.get("goods_id").asText(), "store_id", storeId,
                        "goods_name", gg.get("goods_name").asText(), "goods_image", gg.get("goods_image").asText(),
                        "bl_goods_price", bg.get("bl_goods_price").asText(), "goods_storage", gg.get("goods_storage").asText(),
                        "goods_storage_alarm", gg.path("goods_storage_alarm").asText("0")));
            }
            out.put("bl_id", bl.get("bl_id").asText()).put("goods_name", bl.get("bl_name").asText()).put("goods_price", State.money(price))
                    .put("down_price", State.money(full.subtract(price)));
        }
        out.put("goods_sum", State.money(State.money(out.get("goods_price")).multiply(BigDecimal.valueOf(num))));
        out.set("gift_list", bl == null ? GoodsApi.gifts(r, g) : State.arr());
        return out;
    }
}
