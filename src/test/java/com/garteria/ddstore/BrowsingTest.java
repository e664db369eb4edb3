/*
 * Robolectric UI tests for the store app's browsing screens, run against the test server reached
 * through server: the category tab, keyword search and its history, sorted and paged goods lists,
 * goods detail, store fronts, special pages, articles and QR scanning. Each test starts an
 * activity, taps views, follows the started intent into the next screen with startNext, and polls
 * with waitFor until answers from the server have reached the views. Favorites and cart counts are
 * checked in the server's member state, not only on screen. Tests log in either by writing the
 * session straight into the application (loginAs) or by going through the login screen and handing
 * its result back (loginThroughUi).
 */
package com.garteria.ddstore;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.garteria.ddstore.activity.BarcodeActivity;
import com.garteria.ddstore.activity.BuyStep1Activity;
import com.garteria.ddstore.activity.CartActivity;
import com.garteria.ddstore.activity.GoodsDetailActivity;
import com.garteria.ddstore.activity.LoginActivity;
import com.garteria.ddstore.activity.MainActivity;
import com.garteria.ddstore.activity.StoreGoodsListActivity;
import com.garteria.ddstore.activity.StoreIndexActivity;
import com.garteria.ddstore.activity.StoreSearchActivity;
import com.garteria.ddstore.cordova.JavascriptInterfaceAndroid;
import com.garteria.ddstore.view.DDWToolbar;
import com.garteria.ddstore.widget.UltimateViewAdapter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 3: categories, search, goods list and detail, store, special pages, articles, barcode. */
public class BrowsingTest extends StandInTest {

    /**
     * Runs every task already queued on the main looper, so posted UI work such as adapter updates
     * and click handlers has happened before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The row view is inflated fresh from the adapter, because performItemClick needs a view and
     * the list may not have laid that row out; the click goes to the list's item-click listener,
     * and idle then lets the work it posts run.
     */
    private static void tapItem(AbsListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        idle();
    }

    /**
     * Reads a text from a newly built row view, not from the row on screen, so it works for
     * positions that are scrolled out of sight.
     */
    private static String item(AbsListView list, int position, int id) {
        return text(list.getAdapter().getView(position, null, list), id);
    }

    private static MainActivity startTab(int tabId) {
        MainActivity main = start(MainActivity.class);
        tap(main.findViewById(tabId));
        return main;
    }

    /**
     * Throws a NullPointerException if no fragment with this tag is attached, so the tab must
     * already have been shown.
     */
    private static View tab(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The first shown TextView under root with exactly this text, or null. */
    private static View withText(View root, String text) {
        // Depth-first search that checks root before its children. isShown needs root and all its
        // ancestors to be visible, so hidden copies of the same text are skipped.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        // The instanceof test is part of the loop condition, so a leaf view ends the loop without
        // any cast.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = withText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /**
     * Throws if id is missing under root or is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String title(Activity a) {
        return text(a.findViewById(R.id.toolbar), R.id.title);
    }

    private static DDWToolbar toolbar(View root) {
        return (DDWToolbar) root.findViewById(R.id.toolbar);
    }

    /**
     * Searches the whole decor view, so a toolbar inside a fragment's layout is found as well.
     */
    private static DDWToolbar toolbar(Activity a) {
        return toolbar(a.getWindow().getDecorView());
    }

    /**
     * Zero when no adapter is bound yet, so waitFor conditions can call this before the first
     * answer arrives.
     */
    private static int rows(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : ((UltimateViewAdapter) rv.getAdapter()).getAdapterItemCount();
    }

    private static View row(RecyclerView rv, int position) {
        // The row has to be scrolled in and laid out first; findViewHolderForAdapterPosition
        // returns null for unbound positions, which would throw here.
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowName(RecyclerView rv, int position) {
        return text(row(rv, position), R.id.goods_name);
    }

    /** Scrolls to the last row and lets the scroll come to rest, as a fling to the end does. */
    private static void scrollToEnd(RecyclerView rv) {
        // Jumps to the last adapter position using getItemCount, then the one-pixel smooth scroll
        // starts a real scroll that settles to idle; idleFor moves the clock on two seconds so
        // that scroll can finish.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
        rv.smoothScrollBy(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static RecyclerView loaded(Activity list, int id) {
        final RecyclerView rv = (RecyclerView) list.findViewById(id);
        // Waits for at least one row, which means the first page has been bound.
        waitFor(() -> rows(rv) > 0);
        return rv;
    }

    private static Intent nextIntent(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a later call sees
        // the activity started after it; it throws if nothing was started.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    private static int bgRes(View v) {
        // The resource the background drawable was created from, used to tell the default favorite
        // icon from the checked one.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private static String goodsName(Activity detail) {
        return text(detail.findViewById(R.id.goods_info_0), R.id.goods_name);
    }

    private static Activity waitDetail(final Activity detail) {
        // content_parent becomes visible once the detail data has been shown, so callers can read
        // the goods name after this.
        waitFor(() -> detail.findViewById(R.id.content_parent).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Home tab, first block (home1, type goods 100001) → goods detail. */
    private static Activity openDetailFromHome() {
        MainActivity main = start(MainActivity.class);
        final View home = tab(main, "tab_index");
        // The block title appears only after the home data has loaded; tapping image_fg earlier
        // could hit an empty block.
        waitFor(() -> withText(home, "本周推荐") != null);
        tap(home.findViewById(R.id.image_fg));
        return waitDetail(startNext(main));
    }

    /** Categories tab, "all" cell of the first class (手机数码). */
    private static Activity goodsListOfFirstClass() {
        MainActivity main = startTab(R.id.tab_goods_class);
        final AbsListView l2 = (AbsListView) tab(main, "tab_goods_class").findViewById(R.id.goods_class_2_list);
        // Three sub-class cells, where position 2 is the trailing "all" cell of the class shown by
        // default.
        waitFor(() -> l2.getCount() == 3);
        tapItem(l2, 2);
        return startNext(main);
    }

    private void loginAs() {
        // Logs the member in on the server and stores the returned session in the application
        // directly, with no login screen.
        TDDApplication.getInstance().setDatasLogin("test", server.state().login("test", "123456"));
    }

    /** Logs in on the login screen the caller started and hands its result back. */
    private static void loginThroughUi(Activity caller) {
        // peek leaves the intent queued, so startNext can still launch the login screen from it
        // below.
        waitFor(() -> shadowOf(caller).peekNextStartedActivity() != null);
        Intent started = shadowOf(caller).peekNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        Activity login = startNext(caller);
        ((EditText) login.findViewById(R.id.username)).setText("test");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        tap(login.findViewById(R.id.btn_login));
        // The login screen finishes itself on success; only then is its result delivered to the
        // caller with the intent that started it, so the caller can carry on with the action it
        // had started.
        waitFor(login::isFinishing);
        returnResult(caller, started, login);
        idle();
    }

    private int cartNum(String goodsId) {
        // Returns the quantity of the first cart line for this goods id, or 0 when the member's
        // cart has no such line.
        for (ObjectNode item : server.state().member("test").cart) {
            if (goodsId.equals(item.path("goods_id").asText())) {
                return item.path("goods_num").asInt();
            }
        }
        return 0;
    }

    // Job 1
    @Test
    public void categoriesShowClassesSubClassesAndOpenGoodsList() {
        MainActivity main = startTab(R.id.tab_goods_class);
        View root = tab(main, "tab_goods_class");
        final AbsListView l1 = (AbsListView) root.findViewById(R.id.goods_class_1_list);
        final AbsListView l2 = (AbsListView) root.findViewById(R.id.goods_class_2_list);
        // Both lists fill from one load: the classes and the sub-classes of the first class.
        waitFor(() -> l1.getCount() == 3 && l2.getCount() == 3);
        assertEquals("手机数码", item(l1, 0, R.id.name));
        assertEquals("手机配件", item(l2, 1, R.id.name));
        // The first row is tapped again before the second row's sub-classes arrive.
        l1.performItemClick(l1.getAdapter().getView(1, null, l1), 1, 0);
        // The second tap comes before the first tap's answer has been processed.
        tapItem(l1, 0);
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) root.findViewById(R.id.swiperefresh);
        waitFor(() -> !swipe.isRefreshing());
        // The sub-classes of the first row must still be shown, so a late answer for row 1 does
        // not replace them.
        assertEquals("手机配件", item(l2, 1, R.id.name));

        tapItem(l1, 1);
        // Waits for the second class's own sub-classes to replace the first class's.
        waitFor(() -> l2.getCount() == 3 && "男装".equals(item(l2, 0, R.id.name)));
        tapItem(l2, 1);
        Activity list = startNext(main);
        assertEquals("女装", title(list));
        // The sub-class list holds two goods, while the "all" cell below lists four.
        assertEquals(2, rows(loaded(list, R.id.recyclerveiw)));

        tapItem(l2, 2); // the trailing "all" cell
        list = startNext(main);
        assertEquals("服装鞋帽", title(list));
        assertEquals(4, rows(loaded(list, R.id.recyclerveiw)));
    }

    @Test
    public void categoriesFailureShowsErrorViewAndTapRetries() throws Exception {
        TDDApplication app = TDDApplication.getInstance();
        // A server that is started and stopped again leaves a URL where nothing listens, so the
        // first load fails with a connection error.
        StandInServer down = StandInServer.start();
        down.stop();
        app.setHost(down.url());
        app.setMAPI(null);
        final View root = tab(startTab(R.id.tab_goods_class), "tab_goods_class");
        waitFor(() -> root.findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.content).getVisibility());
        // A second failure, now from a host that answers 500, must keep the error view up after
        // the retry tap.
        app.setHost(answering(500, "", new CountDownLatch(0)));
        app.setMAPI(null);
        tap(root.findViewById(R.id.error_view));
        waitFor(() -> root.findViewById(R.id.error_view).getVisibility() == View.VISIBLE);

        // With the working server back, the retry tap loads the three classes and swaps the error
        // view for the content.
        app.setHost(server.url());
        app.setMAPI(null);
        tap(root.findViewById(R.id.error_view));
        final AbsListView l1 = (AbsListView) root.findViewById(R.id.goods_class_1_list);
        waitFor(() -> l1.getCount() == 3);
        assertEquals(View.VISIBLE, root.findViewById(R.id.content).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.error_view).getVisibility());
    }

    // Job 2
    @Test
    public void searchFromBothToolbarsWithHistory() {
        MainActivity main = startTab(R.id.tab_goods_class);
        tap(toolbar(tab(main, "tab_goods_class")).getRightBarButtonItem());
        Activity search = startNext(main);
        EditText keyword = (EditText) search.findViewById(R.id.keyword);
        keyword.setText("智能手机");
        // Stands for the keyboard's search key; the search screen finishes itself and starts the
        // goods list for the keyword.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
        Activity list = startNext(search);
        assertEquals("智能手机", title(list));
        assertEquals(4, rows(loaded(list, R.id.recyclerveiw)));

        // The home search box opens the same screen, with the keyword in its history.
        tap(main.findViewById(R.id.tab_index));
        // The home search box opens the same search screen, which now lists the earlier keyword as
        // its only history entry.
        tap(tab(main, "tab_index").findViewById(R.id.search_box));
        search = startNext(main);
        AbsListView history = (AbsListView) search.findViewById(android.R.id.list);
        assertEquals(1, history.getCount());
        assertEquals("智能手机", item(history, 0, R.id.keyword));
        tapItem(history, 0);
        assertEquals("智能手机", title(startNext(search)));
    }

    // Job 3
    @Test
    public void goodsListShowsSortsPagesOpensAndFavorites() {
        // Logged in first, so the favorite tap below goes straight to the server without a login
        // screen.
        loginAs();
        Activity list = goodsListOfFirstClass();
        assertEquals("手机数码", title(list));
        final RecyclerView rv = loaded(list, R.id.recyclerveiw);
        // A page holds ten goods; the class has eleven, so the eleventh comes with the second
        // page.
        assertEquals(10, rows(rv));
        View first = row(rv, 0);
        assertEquals("车载支架", text(first, R.id.goods_name));
        assertEquals("¥35.00", text(first, R.id.goods_price));
        assertEquals("已有25人购买", text(first, R.id.goods_salenum));

        tap(list.findViewById(R.id.key_1)); // sales, descending
        waitFor(() -> rows(rv) == 10 && "数据线".equals(rowName(rv, 0)));
        tap(list.findViewById(R.id.key_3)); // price, first tap ascending
        waitFor(() -> rows(rv) == 10 && "手机保护壳".equals(rowName(rv, 1)));

        // Reaching the end loads the second page, which appends one row: 10 + 1 = 11.
        scrollToEnd(rv);
        waitFor(() -> rows(rv) == 11);
        assertEquals("智能手机 黑色 128G", rowName(rv, 10));
        scrollToEnd(rv);
        settle();
        assertEquals(11, rows(rv)); // hasmore was false

        // Row 1 is the goods with id 100006 in the ascending price order set above.
        tap(row(rv, 1).findViewById(R.id.favorite));
        waitFor(() -> server.state().member("test").favorites.contains("100006"));
        // The icon turns to the checked drawable only after the server has stored the favorite.
        waitFor(() -> bgRes(row(rv, 1).findViewById(R.id.favorite)) == R.mipmap.ddw_favorite_check);
        tap(row(rv, 1).findViewById(R.id.root));
        assertEquals("100006", nextIntent(list, GoodsDetailActivity.class).getStringExtra("goods_id"));
    }

    @Test
    public void goodsListEmptyResultShowsEmptyView() {
        MainActivity main = start(MainActivity.class);
        tap(tab(main, "tab_index").findViewById(R.id.search_box));
        Activity search = startNext(main);
        ((EditText) search.findViewById(R.id.keyword)).setText("没有这种商品");
        tap(toolbar(search).getRightBarButtonItem());
        final Activity list = startNext(search);
        // No goods match this keyword, so the empty view shows and the error view stays hidden.
        waitFor(() -> list.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.error_view).getVisibility());
    }

    @Test
    public void goodsListSortTappedTwiceQuicklyShowsTheLastSort() {
        Activity list = goodsListOfFirstClass();
        final RecyclerView rv = loaded(list, R.id.recyclerveiw);
        // Both clicks go out without idle in between, so two sort requests are in flight at once.
        list.findViewById(R.id.key_1).performClick();
        list.findViewById(R.id.key_3).performClick(); // before the sales answer arrives
        waitFor(() -> rows(rv) == 10);
        settle();
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.error_view).getVisibility());
        // Row 1 holds the same goods as in the ascending price sort of the earlier test, so the
        // later sort wins whatever order the answers come in.
        assertEquals("手机保护壳", rowName(rv, 1));
    }

    @Test
    public void storeOpenedAgainForAnotherStoreAndItsListSortTappedTwiceQuickly() {
        MainActivity main = start(MainActivity.class);
        StoreIndexActivity.actionStore(main, "1");
        // The controller is kept so a new intent can be delivered to this same store screen below.
        final ActivityController<? extends Activity> store = next(main);
        waitFor(() -> "数码旗舰店".equals(text(store.get().findViewById(R.id.store_index_header), R.id.store_name)));
        // Delivering another store id to the running instance must reload its header for that
        // store.
        store.newIntent(new Intent(main, StoreIndexActivity.class).putExtra("store_id", "2"));
        waitFor(() -> "衣橱小店".equals(text(store.get().findViewById(R.id.store_index_header), R.id.store_name)));
        tap(toolbar(store.get()).getRightBarButtonItem());
        // The in-store search opens with the id of the store now shown, not the one the screen was
        // started with.
        assertEquals("2", nextIntent(store.get(), StoreSearchActivity.class).getStringExtra("StoreId"));

        StoreGoodsListActivity.action(main, "1");
        Activity list = startNext(main);
        final RecyclerView rv = loaded(list, R.id.recyclerveiw);
        list.findViewById(R.id.key_1).performClick();
        list.findViewById(R.id.key_3).performClick(); // before the sales answer arrives
        settle();
        assertTrue(rows(rv) > 0);
        // The quick double sort on a store list must leave rows on screen and show no load-failure
        // toast.
        assertFalse("加载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    // Job 4
    @Test
    public void goodsDetailShowsAllPartsSpecsQuantityAttrsBodyGallery() {
        final Activity detail = openDetailFromHome();
        View page = detail.getWindow().getDecorView();
        assertEquals("智能手机 红色 64G", goodsName(detail));
        View xianshi = detail.findViewById(R.id.promotion_type_xianshi);
        assertEquals(View.VISIBLE, xianshi.getVisibility());
        assertEquals("限时折扣", text(xianshi, R.id.title));
        assertTrue(text(xianshi, R.id.promotion_price).contains("1899.00"));
        assertTrue(text(xianshi, R.id.goods_market_price).contains("2299.00"));
        assertNotNull(withText(page, "手机保护壳")); // gift
        // Two entries in the mansong area of this goods.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.mansong_info)).getChildCount());
        assertEquals("数码体验馆", text(detail.findViewById(R.id.hall_info), R.id.hall_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.store_info).getVisibility());
        assertEquals("蓝牙耳机", text(detail.findViewById(R.id.goods_commend_view), R.id.goods_name));
        ViewPager images = (ViewPager) detail.findViewById(R.id.goodsdetailimageindicator).findViewById(R.id.pager);
        assertEquals(3, images.getAdapter().getCount());

        // Tapping the first gallery image opens the full-screen gallery.
        tap(images.getChildAt(0)); // gallery full screen; a tap closes it
        View all = detail.findViewById(R.id.goodsImageAllView);
        assertEquals(View.VISIBLE, all.getVisibility());
        View photo = ((ViewPager) all.findViewById(R.id.pager)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart count as a tap on the photo, which closes
        // the full-screen gallery.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        assertEquals(View.GONE, all.getVisibility());

        // The attributes open on their own screen; row 1 holds the name and the joined values of
        // one attribute.
        tap(detail.findViewById(R.id.goods_attr));
        AbsListView attrs = (AbsListView) startNext(detail).findViewById(android.R.id.list);
        assertEquals("网络", item(attrs, 1, R.id.name));
        assertEquals("4G; 5G", item(attrs, 1, R.id.value));
        tap(detail.findViewById(R.id.mobile_body));
        // The body screen renders HTML with loadDataWithBaseURL, so its data is checked once it
        // has been set.
        final ShadowWebView body = shadowOf((WebView) startNext(detail).findViewById(R.id.webView));
        waitFor(() -> body.getLastLoadDataWithBaseURL() != null);
        assertTrue(body.getLastLoadDataWithBaseURL().data.contains("智能手机 红色 64G"));

        // Picking another spec value loads the detail of a different goods, whose name and commend
        // list replace the old ones.
        tap(withText(page, "黑色"));
        waitFor(() -> "智能手机 黑色 64G".equals(goodsName(detail)));
        assertEquals("智能手机 红色 64G", text(detail.findViewById(R.id.goods_commend_view), R.id.goods_name)); // its own commend
        tap(withText(page, "128G"));
        waitFor(() -> "智能手机 黑色 128G".equals(goodsName(detail)));
        View picker = detail.findViewById(R.id.mumber_picker_view);
        // Ten taps on plus would bring the quantity from 1 to 11, but it stops at the goods'
        // storage, 8.
        for (int i = 0; i < 10; i++) {
            tap(picker.findViewById(R.id.plus));
        }
        assertEquals("8", text(picker, R.id.number)); // its storage
    }

    // Job 5
    @Test
    public void goodsDetailActionsWhenLoggedIn() {
        loginAs();
        Activity detail = openDetailFromHome();
        final View fav = detail.findViewById(R.id.btn_favorites);
        assertEquals(R.mipmap.ddw_favorite_default, bgRes(fav));
        tap(fav);
        waitFor(() -> server.state().member("test").favorites.contains("100001") && bgRes(fav) == R.mipmap.ddw_favorite_check);
        tap(fav);
        waitFor(() -> !server.state().member("test").favorites.contains("100001") && bgRes(fav) == R.mipmap.ddw_favorite_default);

        // Raises the quantity to 2; adding to the cart then gives 1 + 2 = 3 for this goods.
        tap(detail.findViewById(R.id.plus));
        tap(detail.findViewById(R.id.btn_cart_add));
        waitFor(() -> cartNum("100001") == 3); // the seed cart holds one already
        tap(detail.findViewById(R.id.btn_buy_step1));
        // The buy screen gets the goods id and quantity joined by a bar, here 100001 and 2.
        assertEquals("100001|2", nextIntent(detail, BuyStep1Activity.class).getStringExtra("cart_id"));
        tap(detail.findViewById(R.id.btn_cart));
        nextIntent(detail, CartActivity.class);
        tap(detail.findViewById(R.id.btn_store));
        assertEquals("1", nextIntent(detail, StoreIndexActivity.class).getStringExtra("store_id"));

        tap(toolbar(detail).getRightBarButtonItem());
        // Sharing opens a chooser that wraps the send intent; its text holds the goods name and
        // the goods page link.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("智能手机 红色 64G") && shared.contains("/w/100001.html"));
    }

    @Test
    public void goodsDetailActionsWhenLoggedOutLoginFirstThenGoOn() {
        final Activity detail = openDetailFromHome();
        // Logged out, the favorite tap opens the login screen first; after login the favorite is
        // stored without a second tap.
        tap(detail.findViewById(R.id.btn_favorites));
        loginThroughUi(detail);
        waitFor(() -> server.state().member("test").favorites.contains("100001")
                && bgRes(detail.findViewById(R.id.btn_favorites)) == R.mipmap.ddw_favorite_check);

        // Clears the session, so the next action needs a login again.
        TDDApplication.getInstance().setDatasLogin(null, null); // as the member tab's logout does
        tap(detail.findViewById(R.id.btn_cart_add));
        loginThroughUi(detail);
        // The seed cart holds one, and the add after login adds the quantity 1: 1 + 1 = 2.
        waitFor(() -> cartNum("100001") == 2);

        TDDApplication.getInstance().setDatasLogin(null, null);
        tap(detail.findViewById(R.id.btn_buy_step1));
        loginThroughUi(detail);
        // After login the buy action goes on with quantity 1.
        assertEquals("100001|1", nextIntent(detail, BuyStep1Activity.class).getStringExtra("cart_id"));
    }

    // Job 6
    @Test
    public void storeFrontHeaderGoodsSortMoreAndInStoreSearch() {
        Activity detail = openDetailFromHome();
        tap(detail.findViewById(R.id.btn_store));
        Activity store = startNext(detail);
        final View header = store.findViewById(R.id.store_index_header);
        waitFor(() -> "数码旗舰店".equals(text(header, R.id.store_name)));
        // The header counts the store's eleven goods, of which the first page shows ten.
        assertEquals("共11件商品", text(header, R.id.goods_count));
        final RecyclerView rv = loaded(store, R.id.srore_recycler);
        assertEquals(10, rows(rv));
        tap(store.findViewById(R.id.key_1));
        waitFor(() -> rows(rv) == 10 && "数据线".equals(rowName(rv, 0)));
        scrollToEnd(rv);
        waitFor(() -> rows(rv) == 11);

        // The store's keyword field opens the in-store search screen rather than taking text
        // itself.
        tap(store.findViewById(R.id.keyword));
        Activity search = startNext(store);
        ((EditText) search.findViewById(R.id.keyword)).setText("数据");
        tap(toolbar(search).getRightBarButtonItem());
        RecyclerView found = loaded(startNext(search), R.id.recyclerveiw);
        // Only one goods of the store matches the keyword.
        assertEquals(1, rows(found));
        assertEquals("数据线", rowName(found, 0));

        tap(store.findViewById(R.id.keyword));
        // Opening the in-store search again lists the keyword just used as its first history
        // entry.
        assertEquals("数据", item((AbsListView) startNext(store).findViewById(android.R.id.list), 0, R.id.keyword));
    }

    // Job 7
    @Test
    public void specialPageBridgeRoutesAndUrlBlockOpensPage() {
        MainActivity main = start(MainActivity.class);
        final View home = tab(main, "tab_index");
        waitFor(() -> withText(home, "数码专区") != null);
        // The second home block opens a special page whose HTML carries one bridge call per item.
        tap(home.findViewById(R.id.rectangle2_image_fg)); // home2 block: type special, data 1
        Activity special = startNext(main);
        final ShadowWebView web = shadowOf((WebView) special.findViewById(R.id.webView));
        waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        String html = web.getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("android.mb_special_item_click('goods','100021')"));
        assertTrue(html.contains("android.mb_special_item_click('keyword','茶')"));

        // What the page's script calls on a tap.
        JavascriptInterfaceAndroid js = (JavascriptInterfaceAndroid) web.getJavascriptInterface(JavascriptInterfaceAndroid.NAME);
        js.mb_special_item_click("goods", "100021");
        // A goods item opens the detail of that goods id.
        assertEquals("西湖龙井 250g", goodsName(waitDetail(startNext(special))));
        js.mb_special_item_click("keyword", "茶");
        // A keyword item opens a goods list titled with the keyword.
        assertEquals("茶", title(startNext(special)));
        String guide = server.url() + "/mapi/v2/index.php?act=mb_article&op=article_list";
        // Inside the HTML attribute the URL's & is written as &amp;.
        assertTrue(html.contains("android.mb_special_item_click('url','" + guide.replace("&", "&amp;") + "')"));
        // A url item opens a web screen that loads the URL itself, not HTML data.
        js.mb_special_item_click("url", guide);
        assertEquals(guide, shadowOf((WebView) startNext(special).findViewById(R.id.webView)).getLastLoadedUrl());

        // The fourth child of the third home block is a url item for an article.
        tap(((ViewGroup) home.findViewById(R.id.item_list)).getChildAt(3)); // home3 item: type url
        assertEquals(server.url() + "/mapi/v2/index.php?act=mb_article&op=article_show&article_id=1",
                shadowOf((WebView) startNext(main).findViewById(R.id.webView)).getLastLoadedUrl());
    }

    // Job 8
    @Test
    public void articleListLinkOpensArticle() {
        MainActivity main = startTab(R.id.tab_member);
        tap(tab(main, "tab_member").findViewById(R.id.btn_article_list));
        Activity articles = startNext(main);
        WebView view = (WebView) articles.findViewById(R.id.webView);
        final ShadowWebView web = shadowOf(view);
        waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        ShadowWebView.LoadDataWithBaseURL page = web.getLastLoadDataWithBaseURL();
        // The &amp; entities are turned back to & before matching, so the captured href ends
        // exactly with article_id=2.
        Matcher m = Pattern.compile("href=\"([^\"]*article_id=2)\"").matcher(page.data.replace("&amp;", "&"));
        assertTrue(m.find());
        // The app's WebViewClient must take this link over, returning true and starting its own
        // article screen instead of letting the web view follow it.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, page.baseUrl + "/" + m.group(1)));
        final ShadowWebView article = shadowOf((WebView) startNext(articles).findViewById(R.id.webView));
        waitFor(() -> article.getLastLoadDataWithBaseURL() != null);
        assertTrue(article.getLastLoadDataWithBaseURL().data.contains("配送说明"));
    }

    // Job 9
    private static BarcodeResult scan(String text) throws Exception {
        // Encodes the text into a 200 by 200 QR matrix and decodes it again, giving a real decoded
        // result to feed the scanner screen.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int i = 0; i < pixels.length; i++) {
            // Pixels are in row-major order: index i is column i % 200 and row i / 200, so i = 401
            // is column 1 of row 2. Set modules become opaque black, others opaque white.
            pixels[i] = m.get(i % 200, i / 200) ? 0xFF000000 : 0xFFFFFFFF;
        }
        // PURE_BARCODE tells the reader that the image holds only the generated code, with no
        // camera noise or perspective.
        return new BarcodeResult(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(200, 200, pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)), null);
    }

    @Test
    public void barcodeFromBothToolbarsOpensScannedGoods() throws Exception {
        // Camera permission is granted first, so the scanner screen can open.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = start(MainActivity.class);
        tap(tab(main, "tab_index").findViewById(R.id.qr_code));
        BarcodeActivity scanner = (BarcodeActivity) startNext(main);

        // Neither a URL outside the goods link form nor a goods link without an id may open
        // anything; the scanner stays open.
        scanner.barcodeResult(scan("https://example.org/not-a-goods"));
        scanner.barcodeResult(scan(server.url() + "/w/.html")); // a goods link without an id
        idle();
        assertNull(shadowOf(scanner).getNextStartedActivity());
        assertFalse(scanner.isFinishing());

        // A goods link with an id opens that goods' detail and closes the scanner.
        scanner.barcodeResult(scan(server.url() + "/w/100013.html"));
        Activity detail = waitDetail(startNext(scanner));
        assertTrue(scanner.isFinishing());
        assertEquals("碎花连衣裙", goodsName(detail));

        tap(main.findViewById(R.id.tab_goods_class));
        // The left toolbar button of the category tab opens the same scanner.
        tap(toolbar(tab(main, "tab_goods_class")).getLeftBarButtonItem());
        nextIntent(main, BarcodeActivity.class);
    }
}
