package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Iterator;
import java.util.Map;

/** Stand-in server: the index page, apk version, special pages and articles (HTML). */
final class IndexApi {

    private IndexApi() {
    }

    static void register(StandInServer s) {
        s.on("index", "", IndexApi::index);
        s.on("index", "apk_version", r -> {
            ObjectNode apk = r.state.apkVersion().deepCopy();
            if (apk.path("url").asText().startsWith("/")) {
                apk.put("url", r.base + apk.get("url").asText());
            }
            return r.ok(apk);
        });
        s.on("index", "special", IndexApi::special);
        s.on("mb_article", "article_list", r -> {
            StringBuilder sb = new StringBuilder("<ul>");
            for (JsonNode a : r.state.seed.get("articles")) {
                sb.append("<li><a href=\"index.php?act=mb_article&op=article_show&article_id=")
                        .append(a.get("article_id").asText()).append("\">").append(esc(a.get("title").asText())).append("</a></li>");
            }
            return html("文章", sb.append("</ul>").toString());
        });
        s.on("mb_article", "article_show", r -> {
            for (JsonNode a : r.state.seed.get("articles")) {
                if (a.get("article_id").asText().equals(r.p("article_id"))) {
                    return html(a.get("title").asText(), "<h3>" + esc(a.get("title").asText()) + "</h3><p>" + esc(a.get("content").asText()) + "</p>");
                }
            }
            return html("文章", "<p>文章不存在</p>");
        });
    }

    /** datas is an array of one-key blocks; image names become absolute URLs, goods blocks are filled from the catalogue. */
    private static Object index(StandInServer.Req r) {
        ArrayNode blocks = State.arr();
        for (JsonNode seedBlock : r.state.seed.get("index")) {
            ObjectNode block = seedBlock.deepCopy();
            Map.Entry<String, JsonNode> e = block.fields().next();
            ObjectNode body = (ObjectNode) e.getValue();
            if (e.getKey().startsWith("goods")) {
                ArrayNode items = body.putArray("item");
                for (JsonNode id : body.remove("goods_ids")) {
                    ObjectNode g = r.state.goods(id.asText());
                    items.add(State.obj("goods_id", id.asText(), "goods_name", g.get("goods_name").asText(),
                            "goods_promotion_price", GoodsApi.price(g), "goods_image", r.thumb(g.get("store_id").asText(), g.get("goods_image").asText(), 240)));
                }
            } else {
                images(r, body);
            }
            blocks.add(block);
        }
        return r.ok(blocks);
    }

    private static void images(StandInServer.Req r, JsonNode node) {
        if (node.isArray()) {
            node.forEach(n -> images(r, n));
        } else if (node.isObject()) {
            for (Iterator<Map.Entry<String, JsonNode>> it = node.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> f = it.next();
                if (f.getKey().endsWith("image")) {
                    f.setValue(State.JSON.valueToTree(r.img(f.getValue().asText())));
                } else if (f.getKey().endsWith("data") && f.getValue().asText().startsWith("/")) {
                    f.setValue(State.JSON.valueToTree(r.base + f.getValue().asText()));
                } else {
                    images(r, f.getValue());
                }
            }
        }
    }

    /** A special page: each item calls the app's window.android.mb_special_item_click(type, data). */
    private static Object special(StandInServer.Req r) {
        for (JsonNode sp : r.state.seed.get("specials")) {
            if (sp.get("special_id").asText().equals(r.p("special_id"))) {
                StringBuilder sb = new StringBuilder();
                for (JsonNode item : sp.get("item")) {
                    String data = item.get("data").asText();
                    sb.append("<a style=\"display:block\" href=\"javascript:void(0)\" onclick=\"window.android.mb_special_item_click('")
                            .append(esc(item.get("type").asText())).append("','").append(esc(data.startsWith("/") ? r.base + data : data)).append("')\">")
                            .append("<img width=\"100%\" src=\"").append(r.img(item.get("image").asText())).append("\"/>")
                            .append(esc(item.get("title").asText())).append("</a>");
                }
                return html(sp.get("title").asText(), sb.toString());
            }
        }
        return html("专题", "<p>专题不存在</p>");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }
}
