package com.garteria.ddstore;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.garteria.ddstore.activity.ArticleShowActivity;
import com.garteria.ddstore.activity.BarcodeActivity;
import com.garteria.ddstore.activity.BuyStep1Activity;
import com.garteria.ddstore.activity.CartActivity;
import com.garteria.ddstore.activity.GoodsAttrActivity;
import com.garteria.ddstore.activity.GoodsDetailActivity;
import com.garteria.ddstore.activity.GoodsListActivity;
import com.garteria.ddstore.activity.LoginActivity;
import com.garteria.ddstore.activity.MainActivity;
import com.garteria.ddstore.activity.MobileBodyActivity;
import com.garteria.ddstore.activity.SearchActivity;
import com.garteria.ddstore.activity.SpecialActivity;
import com.garteria.ddstore.activity.StoreGoodsListActivity;
import com.garteria.ddstore.activity.StoreIndexActivity;
import com.garteria.ddstore.activity.StoreSearchActivity;
import com.garteria.ddstore.activity.UrlActivity;
import com.garteria.ddstore.cordova.JavascriptInterfaceAndroid;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 3: browsing goods (categories, search, lists, detail, store, special pages, articles, barcode). */
public class BrowsingTest extends StandInTest {

    // ---- helpers ----

    private static MainActivity startTab(int tabId) {
        MainActivity main = start(MainActivity.class);
        main.findViewById(tabId).performClick();
        settleLooper();
        return main;
    }

    private static void settleLooper() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View tabView(MainActivity main, String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f.getView();
    }

    /** The first shown view under root whose text is exactly text, or null. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static View withText(Activity a, String text) {
        return withText(a.getWindow().getDecorView(), text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String title(Activity a) {
        return text(a.findViewById(R.id.toolbar), R.id.title);
    }

    /** Taps row position of a list or grid as a user would. */
    private static void tapItem(AbsListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        settleLooper();
    }

    private static void tap(View v) {
        assertNotNull(v);
        v.performClick();
        settleLooper();
    }

    private static int rows(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : ((com.garteria.ddstore.widget.UltimateViewAdapter) rv.getAdapter()).getAdapterItemCount();
    }

    /** Names of the goods rows the list shows, in order (all bound rows). */
    private static List<String> rowNames(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows(rv); i++) {
            rv.scrollToPosition(i);
            settleLooper();
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            names.add(text(h.itemView, R.id.goods_name));
        }
        rv.scrollToPosition(0);
        settleLooper();
        return names;
    }

    /** Scrolls to the last row and lets the scroll come to rest, as a fling to the end does. */
    private static void scrollToEnd(RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        settleLooper();
        rv.smoothScrollBy(0, 1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        settleLooper();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent nextIntent(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", i);
        return i;
    }

    private static String nextClass(Activity from) {
        return shadowOf(from).peekNextStartedActivity().getComponent().getClassName();
    }

    private static int bgRes(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private static GoodsListActivity goodsListFromCategoryAll(int classPosition) {
        MainActivity main = startTab(R.id.tab_goods_class);
        View root = tabView(main, "tab_goods_class");
        final AbsListView l1 = (AbsListView) root.findViewById(R.id.goods_class_1_list);
        final AbsListView l2 = (AbsListView) root.findViewById(R.id.goods_class_2_list);
        waitFor(() -> l1.getCount() == 3 && l2.getCount() > 0);
        if (classPosition != 0) {
            tapItem(l1, classPosition);
            waitFor(() -> l2.getCount() > 0);
        }
        tapItem(l2, l2.getCount() - 1);
        return (GoodsListActivity) startNext(main);
    }

    private static RecyclerView loaded(final Activity list, int id) {
        final RecyclerView rv = (RecyclerView) list.findViewById(id);
        waitFor(() -> rows(rv) > 0);
        return rv;
    }

    private GoodsDetailActivity openDetailFromHome() {
        MainActivity main = start(MainActivity.class);
        final View home = tabView(main, "tab_index");
        waitFor(() -> withText(home, "本周推荐") != null);
        tap(home.findViewById(R.id.image_fg));
        final GoodsDetailActivity detail = (GoodsDetailActivity) startNext(main);
        waitFor(() -> detail.findViewById(R.id.content_parent).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static GoodsDetailActivity waitDetail(Activity a) {
        final GoodsDetailActivity detail = (GoodsDetailActivity) a;
        waitFor(() -> detail.findViewById(R.id.content_parent).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Logs in on the login screen the detail started and hands its result back. */
    private static void loginThroughUi(Activity caller) {
        Intent started = shadowOf(caller).peekNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        final Activity login = startNext(caller);
        ((EditText) login.findViewById(R.id.username)).setText("test");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        tap(login.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);
        returnResult(caller, started, login);
        settleLooper();
    }

    // ---- job 1: categories ----

    @Test
    public void categoriesShowClassesSubClassesAndOpenGoodsList() {
        MainActivity main = startTab(R.id.tab_goods_class);
        View root = tabView(main, "tab_goods_class");
        final AbsListView l1 = (AbsListView) root.findViewById(R.id.goods_class_1_list);
        final AbsListView l2 = (AbsListView) root.findViewById(R.id.goods_class_2_list);
        waitFor(() -> l1.getCount() == 3 && l2.getCount() == 3);
        assertEquals("手机数码", text(l1.getAdapter().getView(0, null, l1), R.id.name));
        assertEquals("手机配件", text(l2.getAdapter().getView(1, null, l2), R.id.name));

        tapItem(l1, 1);
        waitFor(() -> l2.getCount() == 3 && "男装".equals(text(l2.getAdapter().getView(0, null, l2), R.id.name)));
        tapItem(l2, 1);
        GoodsListActivity list = (GoodsListActivity) startNext(main);
        assertEquals("女装", title(list));
        RecyclerView rv = loaded(list, R.id.recyclerveiw);
        assertEquals(2, rows(rv));

        tapItem(l2, 2); // the trailing "all" cell
        list = (GoodsListActivity) startNext(main);
        assertEquals("服装鞋帽", title(list));
        assertEquals(4, rows(loaded(list, R.id.recyclerveiw)));
    }

    @Test
    public void categoriesFailureShowsErrorViewAndTapRetries() {
        TDDApplication app = TDDApplication.getInstance();
        app.setHost("http://127.0.0.1:1");
        app.setMAPI(null);
        MainActivity main = startTab(R.id.tab_goods_class);
        final View root = tabView(main, "tab_goods_class");
        waitFor(() -> root.findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.content).getVisibility());

        app.setHost(server.url());
        app.setMAPI(null);
        tap(root.findViewById(R.id.error_view));
        final AbsListView l1 = (AbsListView) root.findViewById(R.id.goods_class_1_list);
        waitFor(() -> l1.getCount() == 3);
        assertEquals(View.VISIBLE, root.findViewById(R.id.content).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.error_view).getVisibility());
    }

    // ---- job 2: search ----

    @Test
    public void searchFromBothToolbarsWithHistory() {
        MainActivity main = startTab(R.id.tab_goods_class);
        View root = tabView(main, "tab_goods_class");
        tap(((com.garteria.ddstore.view.DDWToolbar) root.findViewById(R.id.toolbar)).getRightBarButtonItem());
        Activity search = startNext(main);
        assertTrue(search instanceof SearchActivity);
        EditText keyword = (EditText) search.findViewById(R.id.keyword);
        keyword.setText("茶");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
        GoodsListActivity list = (GoodsListActivity) startNext(search);
        assertEquals("茶", title(list));
        assertEquals(2, rows(loaded(list, R.id.recyclerveiw)));

        // The home tab's search box opens the same screen, with the keyword in its history.
        main.findViewById(R.id.tab_index).performClick();
        settleLooper();
        tap(tabView(main, "tab_index").findViewById(R.id.search_box));
        search = startNext(main);
        AbsListView history = (AbsListView) search.findViewById(android.R.id.list);
        assertEquals(1, history.getCount());
        assertEquals("茶", text(history.getAdapter().getView(0, null, history), R.id.keyword));
        tapItem(history, 0);
        list = (GoodsListActivity) startNext(search);
        assertEquals("茶", title(list));
    }

    // ---- job 3: goods list ----

    @Test
    public void goodsListShowsSortsPagesOpensAndFavorites() {
        TDDApplication.getInstance().setDatasLogin("test", server.state().login("test", "123456"));
        final GoodsListActivity list = goodsListFromCategoryAll(0);
        assertEquals("手机数码", title(list));
        final RecyclerView rv = loaded(list, R.id.recyclerveiw);
        assertEquals(10, rows(rv));
        View first = row(rv, 0);
        assertEquals("车载支架", text(first, R.id.goods_name));
        assertEquals("¥35.00", text(first, R.id.goods_price));
        assertEquals("已有25人购买", text(first, R.id.goods_salenum));

        // By sales (key 1, descending): the cable sells most.
        tap(list.findViewById(R.id.key_1));
        waitFor(() -> rows(rv) == 10 && "数据线".equals(text(row(rv, 0), R.id.goods_name)));
        // By price (key 3): first tap ascending.
        tap(list.findViewById(R.id.key_3));
        waitFor(() -> rows(rv) == 10 && "手机保护壳".equals(text(row(rv, 0), R.id.goods_name)));

        // The end of the list loads page 2 (the last goods), then no more.
        scrollToEnd(rv);
        waitFor(() -> rows(rv) == 11);
        assertEquals("智能手机 红色 128G", text(row(rv, 10), R.id.goods_name));
        scrollToEnd(rv);
        settle();
        assertEquals(11, rows(rv));

        // The heart adds to favorites; a row opens its detail.
        View earphone = row(rv, 0);
        assertEquals("手机保护壳", text(earphone, R.id.goods_name));
        tap(earphone.findViewById(R.id.favorite));
        waitFor(() -> server.state().member("test").favorites.contains("100006"));
        waitFor(() -> bgRes(row(rv, 0).findViewById(R.id.favorite)) == R.mipmap.ddw_favorite_check);
        tap(row(rv, 0).findViewById(R.id.root));
        Intent detail = nextIntent(list);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("100006", detail.getStringExtra("goods_id"));
    }

    @Test
    public void goodsListEmptyResultShowsEmptyView() {
        MainActivity main = start(MainActivity.class);
        tap(tabView(main, "tab_index").findViewById(R.id.search_box));
        Activity search = startNext(main);
        ((EditText) search.findViewById(R.id.keyword)).setText("没有这种商品");
        tap(((com.garteria.ddstore.view.DDWToolbar) search.findViewById(R.id.toolbar)).getRightBarButtonItem());
        final GoodsListActivity list = (GoodsListActivity) startNext(search);
        waitFor(() -> list.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.error_view).getVisibility());
    }

    // ---- job 4: goods detail ----

    @Test
    public void goodsDetailShowsEverythingSpecsQuantityAttrsBodyGallery() {
        final GoodsDetailActivity detail = openDetailFromHome();
        assertEquals("智能手机 红色 64G", text(detail.findViewById(R.id.goods_info_0), R.id.goods_name));
        View xianshi = detail.findViewById(R.id.promotion_type_xianshi);
        assertEquals(View.VISIBLE, xianshi.getVisibility());
        assertEquals("限时折扣", text(xianshi, R.id.title));
        assertTrue(text(xianshi, R.id.promotion_price).contains("1899.00"));
        assertTrue(text(xianshi, R.id.goods_market_price).contains("2299.00"));
        assertNotNull(withText(detail, "手机保护壳"));             // gift
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.mansong_info)).getChildCount());
        assertEquals("数码体验馆", text(detail.findViewById(R.id.hall_info), R.id.hall_name));
        assertEquals("蓝牙耳机", text(detail.findViewById(R.id.goods_commend_view), R.id.goods_name));
        ViewPager images = (ViewPager) detail.findViewById(R.id.goodsdetailimageindicator).findViewById(R.id.pager);
        assertEquals(3, images.getAdapter().getCount());

        // Gallery: an image opens it full screen, a tap closes it.
        tap(images.getChildAt(0));
        final View all = detail.findViewById(R.id.goodsImageAllView);
        assertEquals(View.VISIBLE, all.getVisibility());
        View photo = ((ViewPager) all.findViewById(R.id.pager)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        settleLooper();
        assertEquals(View.GONE, all.getVisibility());

        // Attributes and description screens.
        tap(detail.findViewById(R.id.goods_attr));
        Activity attrs = startNext(detail);
        assertTrue(attrs instanceof GoodsAttrActivity);
        AbsListView attrList = (AbsListView) attrs.findViewById(android.R.id.list);
        View attr2 = attrList.getAdapter().getView(1, null, attrList);
        assertEquals("网络", text(attr2, R.id.name));
        assertEquals("4G; 5G", text(attr2, R.id.value));
        tap(detail.findViewById(R.id.mobile_body));
        final Activity body = startNext(detail);
        assertTrue(body instanceof MobileBodyActivity);
        final ShadowWebView bodyWeb = shadowOf((WebView) body.findViewById(R.id.webView));
        waitFor(() -> bodyWeb.getLastLoadDataWithBaseURL() != null);
        assertTrue(bodyWeb.getLastLoadDataWithBaseURL().data.contains("智能手机 红色 64G"));

        // Another spec value loads that goods; quantity stops at its storage.
        tap(withText(detail, "黑色"));
        waitFor(() -> "智能手机 黑色 64G".equals(text(detail.findViewById(R.id.goods_info_0), R.id.goods_name)));
        tap(withText(detail, "128G"));
        waitFor(() -> "智能手机 黑色 128G".equals(text(detail.findViewById(R.id.goods_info_0), R.id.goods_name)));
        View picker = detail.findViewById(R.id.mumber_picker_view);
        for (int i = 0; i < 10; i++) {
            tap(picker.findViewById(R.id.plus));
        }
        assertEquals("8", text(picker, R.id.number));
    }

    // ---- job 5: actions from goods detail ----

    @Test
    public void goodsDetailActionsWhenLoggedIn() {
        TDDApplication.getInstance().setDatasLogin("test", server.state().login("test", "123456"));
        final GoodsDetailActivity detail = openDetailFromHome();
        final View fav = detail.findViewById(R.id.btn_favorites);
        assertEquals(R.mipmap.ddw_favorite_default, bgRes(fav));
        tap(fav);
        waitFor(() -> server.state().member("test").favorites.contains("100001"));
        waitFor(() -> bgRes(fav) == R.mipmap.ddw_favorite_check);
        tap(fav);
        waitFor(() -> !server.state().member("test").favorites.contains("100001"));
        waitFor(() -> bgRes(fav) == R.mipmap.ddw_favorite_default);

        tap(detail.findViewById(R.id.plus));
        tap(detail.findViewById(R.id.btn_cart_add));
        waitFor(() -> cartNum("100001") == 3); // the seed cart holds one already

        tap(detail.findViewById(R.id.btn_buy_step1));
        Intent buy = nextIntent(detail);
        assertEquals(BuyStep1Activity.class.getName(), buy.getComponent().getClassName());
        assertEquals("100001|2", buy.getStringExtra("cart_id"));

        tap(detail.findViewById(R.id.btn_cart));
        assertEquals(CartActivity.class.getName(), nextClass(detail));
        nextIntent(detail);
        tap(detail.findViewById(R.id.btn_store));
        Intent store = nextIntent(detail);
        assertEquals(StoreIndexActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("1", store.getStringExtra("store_id"));

        tap(((com.garteria.ddstore.view.DDWToolbar) detail.findViewById(R.id.toolbar)).getRightBarButtonItem());
        Intent chooser = nextIntent(detail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("智能手机 红色 64G") && shared.contains("/w/100001.html"));
    }

    private int cartNum(String goodsId) {
        for (com.fasterxml.jackson.databind.node.ObjectNode item : server.state().member("test").cart) {
            if (goodsId.equals(item.path("goods_id").asText())) {
                return item.path("goods_num").asInt();
            }
        }
        return 0;
    }

    @Test
    public void goodsDetailActionsWhenLoggedOutLoginFirstThenGoOn() {
        final GoodsDetailActivity detail = openDetailFromHome();
        tap(detail.findViewById(R.id.btn_favorites));
        waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        loginThroughUi(detail);
        waitFor(() -> server.state().member("test").favorites.contains("100001"));
        waitFor(() -> bgRes(detail.findViewById(R.id.btn_favorites)) == R.mipmap.ddw_favorite_check);

        TDDApplication.getInstance().setDatasLogin(null, null);
        tap(detail.findViewById(R.id.btn_cart_add));
        waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        loginThroughUi(detail);
        waitFor(() -> cartNum("100001") == 2);

        TDDApplication.getInstance().setDatasLogin(null, null);
        tap(detail.findViewById(R.id.btn_buy_step1));
        loginThroughUi(detail);
        Intent buy = nextIntent(detail);
        assertEquals(BuyStep1Activity.class.getName(), buy.getComponent().getClassName());
        assertEquals("100001|1", buy.getStringExtra("cart_id"));
    }

    // ---- job 6: store ----

    @Test
    public void storeFrontHeaderGoodsSortMoreAndInStoreSearch() {
        GoodsDetailActivity detail = openDetailFromHome();
        tap(detail.findViewById(R.id.btn_store));
        final StoreIndexActivity store = (StoreIndexActivity) startNext(detail);
        final View header = store.findViewById(R.id.store_index_header);
        waitFor(() -> "数码旗舰店".equals(text(header, R.id.store_name)));
        assertEquals("共11件商品", text(header, R.id.goods_count));
        final RecyclerView rv = loaded(store, R.id.srore_recycler);
        assertEquals(10, rows(rv));
        tap(store.findViewById(R.id.key_1));
        waitFor(() -> rows(rv) == 10 && "数据线".equals(text(row(rv, 0), R.id.goods_name)));
        scrollToEnd(rv);
        waitFor(() -> rows(rv) == 11);

        tap(store.findViewById(R.id.keyword));
        Activity search = startNext(store);
        assertTrue(search instanceof StoreSearchActivity);
        ((EditText) search.findViewById(R.id.keyword)).setText("数据");
        tap(((com.garteria.ddstore.view.DDWToolbar) search.findViewById(R.id.toolbar)).getRightBarButtonItem());
        final StoreGoodsListActivity found = (StoreGoodsListActivity) startNext(search);
        final RecyclerView frv = loaded(found, R.id.recyclerveiw);
        assertEquals(1, rows(frv));
        assertEquals("数据线", text(row(frv, 0), R.id.goods_name));

        tap(store.findViewById(R.id.keyword));
        search = startNext(store);
        AbsListView history = (AbsListView) search.findViewById(android.R.id.list);
        assertEquals("数据", text(history.getAdapter().getView(0, null, history), R.id.keyword));
    }

    // ---- job 7: special page and URL ----

    @Test
    public void specialPageBridgeRoutesAndUrlBlockOpensPage() throws Exception {
        MainActivity main = start(MainActivity.class);
        final View home = tabView(main, "tab_index");
        waitFor(() -> withText(home, "数码专区") != null);
        tap(home.findViewById(R.id.rectangle2_image_fg)); // home2: type special, data 1
        Activity special = startNext(main);
        assertTrue(special instanceof SpecialActivity);
        WebView web = (WebView) special.findViewById(R.id.webView);
        final ShadowWebView sweb = shadowOf(web);
        waitFor(() -> sweb.getLastLoadDataWithBaseURL() != null);
        String html = sweb.getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("android.mb_special_item_click('goods','100021')"));
        assertTrue(html.contains("android.mb_special_item_click('keyword','茶')"));

        Object bridge = sweb.getJavascriptInterface(JavascriptInterfaceAndroid.NAME);
        JavascriptInterfaceAndroid js = (JavascriptInterfaceAndroid) bridge;
        js.mb_special_item_click("goods", "100021");
        GoodsDetailActivity goods = waitDetail(startNext(special));
        assertEquals("西湖龙井 250g", text(goods.findViewById(R.id.goods_info_0), R.id.goods_name));
        js.mb_special_item_click("keyword", "茶");
        assertEquals("茶", title(startNext(special)));
        js.mb_special_item_click("url", "https://www.shop.example/");
        Activity url = startNext(special);
        assertTrue(url instanceof UrlActivity);
        assertEquals("https://www.shop.example/", shadowOf((WebView) url.findViewById(R.id.webView)).getLastLoadedUrl());

        // A url block on the home page opens the page it names.
        View home3Url = ((ViewGroup) home.findViewById(R.id.item_list)).getChildAt(3);
        tap(home3Url);
        url = startNext(main);
        assertEquals(server.url() + "/mapi/v2/index.php?act=mb_article&op=article_show&article_id=1",
                shadowOf((WebView) url.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    // ---- job 8: articles ----

    @Test
    public void articleListLinkOpensArticle() {
        MainActivity main = startTab(R.id.tab_member);
        tap(tabView(main, "tab_member").findViewById(R.id.btn_article_list));
        Activity articles = startNext(main);
        WebView web = (WebView) articles.findViewById(R.id.webView);
        final ShadowWebView sweb = shadowOf(web);
        waitFor(() -> sweb.getLastLoadDataWithBaseURL() != null);
        ShadowWebView.LoadDataWithBaseURL page = sweb.getLastLoadDataWithBaseURL();
        Matcher m = Pattern.compile("href=\"([^\"]*article_id=2)\"").matcher(page.data.replace("&amp;", "&"));
        assertTrue(m.find());
        WebViewClient client = sweb.getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, page.baseUrl + "/" + m.group(1)));
        Activity article = startNext(articles);
        assertTrue(article instanceof ArticleShowActivity);
        final ShadowWebView aweb = shadowOf((WebView) article.findViewById(R.id.webView));
        waitFor(() -> aweb.getLastLoadDataWithBaseURL() != null);
        assertTrue(aweb.getLastLoadDataWithBaseURL().data.contains("配送说明"));
    }

    // ---- job 9: barcode ----

    private static BarcodeResult scan(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                pixels[y * 200 + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Result r = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(200, 200, pixels))));
        return new BarcodeResult(r, null);
    }

    @Test
    public void barcodeFromBothToolbarsOpensScannedGoods() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = start(MainActivity.class);
        tap(tabView(main, "tab_index").findViewById(R.id.qr_code));
        BarcodeActivity scanner = (BarcodeActivity) startNext(main);

        scanner.barcodeResult(scan("https://example.org/not-a-goods"));
        settleLooper();
        assertNull(shadowOf(scanner).getNextStartedActivity());
        assertFalse(scanner.isFinishing());

        scanner.barcodeResult(scan(TDDApplication.getInstance().getHost() + "/w/100013.html"));
        GoodsDetailActivity detail = waitDetail(startNext(scanner));
        assertTrue(scanner.isFinishing());
        assertEquals("碎花连衣裙", text(detail.findViewById(R.id.goods_info_0), R.id.goods_name));

        main.findViewById(R.id.tab_goods_class).performClick();
        settleLooper();
        tap(((com.garteria.ddstore.view.DDWToolbar) tabView(main, "tab_goods_class").findViewById(R.id.toolbar)).getLeftBarButtonItem());
        assertEquals(BarcodeActivity.class.getName(), nextClass(main));
    }
}
