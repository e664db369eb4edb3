/*
 * Robolectric tests drive the store app's cart, confirm-order, payment and order screens against a
 * server whose member data (cart, addresses, vouchers, orders) the tests edit and read back
 * through server.state(). A test logs in through the application object, starts MainActivity or a
 * screen, taps views, and moves the main looper with waitFor, settle, idle or frames before
 * checking shown texts and server state. Helpers gather visible texts recursively, force list rows
 * to lay out, and follow each started Intent to the next activity with startNext or next.
 */
package com.garteria.ddstore;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.garteria.ddstore.activity.BuyStep1Activity;
import com.garteria.ddstore.activity.CartActivity;
import com.garteria.ddstore.activity.MainActivity;
import com.garteria.ddstore.activity.PaymentListActivity;
import com.garteria.ddstore.data.datas.DatasBuyStep1;
import com.garteria.ddstore.view.BuySetp1StoreCartItem;
import com.garteria.ddstore.view.DDWToolbar;
import com.garteria.ddstore.widget.UltimateViewAdapter;
import com.garteria.ddstore.wxapi.WXPayEntryActivity;

import org.junit.Test;
import standin.server.State;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: cart, confirming and submitting an order, paying, and orders. */
public class CartOrderTest extends StandInTest {

    /**
     * The current test's main screen; openCart, orderList and buyAllFromCart set it, and
     * startGoodsDetail starts from it, so it must be set before that helper runs.
     */
    private MainActivity main;
    /**
     * Controller of the order list screen, kept by orderList so a test can pause and resume that
     * screen; null until orderList has run.
     */
    private ActivityController<? extends Activity> ordersScreen;

    /**
     * Server record of the member "test", the same account login uses; tests edit its cart,
     * addresses, vouchers and orders lists in place.
     */
    private State.Member me() {
        return server.state().member("test");
    }

    private ObjectNode order(String id) {
        return server.state().order(id);
    }

    /**
     * Reads order_state as text, so tests compare it with strings such as "10" or "40".
     */
    private String state(String orderId) {
        return order(orderId).get("order_state").asText();
    }

    private static RecyclerView rv(Activity a) {
        return (RecyclerView) a.findViewById(android.R.id.list);
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper without moving the clock, which
        // delivers the answers the app posts back from its requests.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Lets the views lay out (a few frames). */
    private static void frames() {
        // Advancing the looper clock by 200 ms also runs layout and other steps posted with a
        // delay, which idle alone leaves waiting.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    private void login() {
        // Stores the session the server issues for test/123456 in the application, so screens that
        // load afterwards see a logged-in member.
        TDDApplication.getInstance().setDatasLogin("test", server.state().login("test", "123456"));
    }

    /** Every shown text under v, one per line. */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        // A view that is not VISIBLE is skipped with its whole subtree, so text inside GONE or
        // INVISIBLE parts never appears in the result.
        if (v.getVisibility() == View.VISIBLE) {
            // Each TextView, buttons included, adds its text plus a newline, which is why expected
            // strings join fields with \n.
            sb.append(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static void has(String all, String... parts) {
        for (String part : parts) {
            // The failure message prints the whole text, showing what was there instead of the
            // missing part.
            assertTrue(part + " in " + all, all.contains(part));
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The row the list shows at position, scrolled into view and laid out. */
    private static View row(ListView list, int position) {
        // setSelection brings position into the visible range; the measure and layout at the
        // list's current size then make the ListView create its child views at once.
        list.setSelection(position);
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // Children are indexed from the first visible row, so the position is shifted by
        // getFirstVisiblePosition; getChildAt gives null if the row is still off screen.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Each row's texts, built as the list builds them. */
    private static List<String> rowTexts(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Calling getView with no view to reuse builds every position, rows off screen
            // included, so the result does not depend on scrolling.
            out.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    private static View cartTab(MainActivity main) {
        tap(main.findViewById(R.id.tab_cart));
        // After the tap the fragment registered under "tab_cart" holds the cart; its root view,
        // not the activity's, is returned.
        return main.getSupportFragmentManager().findFragmentByTag("tab_cart").getView();
    }

    private static ListView list(View cart) {
        return (ListView) cart.findViewById(android.R.id.list);
    }

    /** Waits for the cart rows and the guesses section after them. */
    private static ListView loadedCart(View cart) {
        final ListView list = list(cart);
        // Waiting until the last row has view type 4 makes sure the guesses section, listed after
        // all cart rows, is there too, not only the first rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && list.getAdapter().getItemViewType(list.getAdapter().getCount() - 1) == 4);
        return list;
    }

    /** Logged in, the cart tab loaded; returns the tab's view. */
    private View openCart() {
        // Login must be stored before MainActivity starts, so the cart tab loads rows instead of
        // the login prompt.
        login();
        main = start(MainActivity.class);
        View cart = cartTab(main);
        loadedCart(cart);
        return cart;
    }

    /** Replaces the member's cart with rows "cartId:goodsId:num". */
    private void cart(String... rows) {
        // Clears and refills the server's cart list in place, before a screen loads it.
        List<ObjectNode> cart = me().cart;
        cart.clear();
        for (String r : rows) {
            // Each row splits on ':' into cart_id, goods_id and goods_num; "901:100008:2" gives
            // cart 901 with 2 of goods 100008. A non-numeric third field makes parseInt throw.
            String[] f = r.split(":");
            cart.add(new ObjectMapper().createObjectNode().put("cart_id", f[0]).put("goods_id", f[1]).put("goods_num", Integer.parseInt(f[2])));
        }
    }

    private int serverNum(String cartId) {
        // Scans the server cart for cartId; -1 means the row is gone.
        for (ObjectNode row : me().cart) {
            if (row.get("cart_id").asText().equals(cartId)) {
                return row.get("goods_num").asInt();
            }
        }
        return -1;
    }

    private static String sum(View cart) {
        // Reads the total from the given cart view's bottom bar, e.g. "¥38.00".
        return text(cart.findViewById(R.id.cartBottombar), R.id.sum);
    }

    // ---- jobs ----

    /** Job 1: cart tab logged out, logged in with stores, bundles, gifts, rules and guesses, and empty. */
    @Test
    public void cartTabShowsLoginThenStoreRowsThenEmpty() {
        // Logged out, the tab shows the login layout and hides the cart layout.
        main = start(MainActivity.class);
        View cart = cartTab(main);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.layout_login).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.layout_cart).getVisibility());

        login();
        // Switching to the home tab and back makes the cart tab load again, now with the stored
        // login.
        tap(main.findViewById(R.id.tab_index));
        cart = cartTab(main);
        assertEquals(View.GONE, cart.findViewById(R.id.layout_login).getVisibility());
        ListView list = loadedCart(cart);
        List<String> rows = rowTexts(list);
        // Ten rows for the seeded cart: each store's header, goods and rule rows, then the guesses
        // row at index 9; rows 3 and 4 check a bundle with its parts and a rule with a gift.
        assertEquals(10, rows.size());
        has(rows.get(0), "数码旗舰店\n满99包邮");
        has(rows.get(1), "智能手机 红色 64G", "[赠品]\n手机保护壳");
        has(rows.get(3), "耳机数据线套装\n¥30.00\n¥188.00", "蓝牙耳机\n¥179.00\n数据线\n¥9.00");
        has(rows.get(4), "满100 减10 送[赠品]");
        has(rows.get(5), "茶香铺子");
        has(rows.get(7), "满300 减30");
        // The guesses row, built through the adapter, must hold a pager with at least one page.
        View guesses = list.getAdapter().getView(9, null, list).findViewById(R.id.pager);
        assertTrue(((android.support.v4.view.ViewPager) guesses).getAdapter().getCount() > 0);

        // Goods detail's cart button opens the cart screen; emptied, it shows "去逛逛".
        me().cart.clear();
        // The server cart is emptied before the cart screen starts, so its first load finds no
        // rows.
        Activity detail = startGoodsDetail("100008");
        tap(detail.findViewById(R.id.btn_cart));
        Activity cartScreen = startNext(detail);
        View empty = cartScreen.findViewById(android.R.id.empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        has(texts(empty), "去逛逛");
        // With no rows the bottom bar is GONE, so neither total nor checkout shows.
        assertEquals(View.GONE, cartScreen.findViewById(R.id.cartBottombar).getVisibility());
    }

    @Test
    public void leavingTheCartBeforeItsAnswerDropsTheAnswer() throws Exception {
        login();
        // answering gets this latch and the latch is released only after the cart screen is
        // destroyed, so the screen's answer arrives late; settle runs the late callback, and the
        // test passes when nothing throws.
        CountDownLatch answer = new CountDownLatch(1);
        TDDApplication.getInstance().setHost(answering(200, "{\"code\":400}", answer));
        TDDApplication.getInstance().setMAPI(null);
        Robolectric.buildActivity(CartActivity.class).setup().pause().stop().destroy();
        answer.countDown();
        settle();
    }

    /** Job 2: plus and minus change the row on the server within [1, storage]; the total follows. */
    @Test
    public void quantityPlusMinusWithinStorage() {
        // Row 901 holds 2 of a ¥19 goods; row 902 holds 8, which the test treats as that goods'
        // storage.
        cart("901:100008:2", "902:100004:8");
        View cart = openCart();
        ListView list = list(cart);
        // Checking row 1 counts it in the total: 2 × 19 = ¥38.
        tap(row(list, 1).findViewById(R.id.checkbox));
        assertEquals("¥38.00", sum(cart));
        tap(row(list, 1).findViewById(R.id.plus));
        // Plus goes through the server: the test waits for goods_num 3 there and 3 × 19 = ¥57
        // below.
        waitFor(() -> serverNum("901") == 3 && sum(cart).equals("¥57.00"));
        assertEquals("3", text(row(list, 1), R.id.number));
        tap(row(list, 1).findViewById(R.id.minus));
        waitFor(() -> serverNum("901") == 2 && sum(cart).equals("¥38.00"));
        tap(row(list, 1).findViewById(R.id.minus));
        waitFor(() -> serverNum("901") == 1 && sum(cart).equals("¥19.00"));
        // At 1, minus on row 901 must do nothing, and at 8, plus on row 902 must do nothing; after
        // settle both server and rows still read 1 and 8.
        tap(row(list, 1).findViewById(R.id.minus));
        tap(row(list, 2).findViewById(R.id.plus));
        settle();
        assertEquals("1 8", serverNum("901") + " " + serverNum("902"));
        assertEquals("1 8", text(row(list, 1), R.id.number) + " " + text(row(list, 2), R.id.number));
    }

    /** Job 3: a row, a store header and "all" check rows; the total is the sum of the checked rows. */
    @Test
    public void checkingRowsStoreAndAll() {
        View cart = openCart();
        ListView list = list(cart);
        // Goods row 2 alone gives ¥38; checking the first store's header then checks all its rows,
        // ¥2125.
        tap(row(list, 2).findViewById(R.id.checkbox));
        assertEquals("¥38.00", sum(cart));
        tap(row(list, 0).findViewById(R.id.checkbox));
        assertEquals("¥2125.00", sum(cart));
        CheckBox all = (CheckBox) cart.findViewById(R.id.cartBottombar).findViewById(R.id.checkbox);
        assertFalse(all.isChecked());
        // All checks both stores, ¥2661, so the second store's rows sum to 2661 − 2125 = ¥536.
        tap(all);
        assertEquals("¥2661.00", sum(cart));
        assertTrue(((CheckBox) row(list, 5).findViewById(R.id.checkbox)).isChecked());
        // Unchecking a second-store row clears the all box and drops the ¥536 again.
        tap(row(list, 6).findViewById(R.id.checkbox));
        assertFalse(all.isChecked());
        assertEquals("¥2125.00", sum(cart));
        // The first tap on all checks every row, the second unchecks them, leaving ¥0.00.
        tap(all);
        tap(all);
        assertEquals("¥0.00", sum(cart));
    }

    /** Job 4: "编辑" switches to delete; deleting the checked rows removes them on the server and the list. */
    @Test
    public void editModeDeletesCheckedRows() {
        View cart = openCart();
        ListView list = list(cart);
        View bar = cart.findViewById(R.id.cartBottombar);
        // The toolbar's right button toggles edit mode; in edit mode the bottom bar swaps the
        // total for the delete button.
        TextView edit = (TextView) ((DDWToolbar) cart.findViewById(R.id.toolbar)).getRightBarButtonItem();
        assertEquals("编辑", edit.getText().toString());
        tap(edit);
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.btn_cart_del).getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.layout_sum).getVisibility());
        // Rows 2 and 3 are checked and deleted; the server cart falls to 2 rows and the list to 8.
        tap(row(list, 2).findViewById(R.id.checkbox));
        tap(row(list, 3).findViewById(R.id.checkbox));
        tap(bar.findViewById(R.id.btn_cart_del));
        waitFor(() -> me().cart.size() == 2 && list.getAdapter().getCount() == 8);
        String all = rowTexts(list).toString();
        assertFalse(all, all.contains("耳机数据线套装") || all.contains("数据线\n¥19.00"));
        has(all, "智能手机 红色 64G", "西湖龙井");
        // After the delete the toolbar reads 编辑 again, so edit mode has ended.
        has(texts(cart.findViewById(R.id.toolbar)), "编辑");

        // Every row deleted: only the empty view shows, and its "去逛逛" leads to the home tab.
        DDWToolbar toolbar = (DDWToolbar) cart.findViewById(R.id.toolbar);
        // Edit mode again, all checked through the bottom bar, and every row deleted.
        tap(toolbar.getRightBarButtonItem());
        tap(bar.findViewById(R.id.checkbox));
        tap(bar.findViewById(R.id.btn_cart_del));
        View empty = cart.findViewById(android.R.id.empty);
        waitFor(() -> me().cart.isEmpty() && empty.getVisibility() == View.VISIBLE);
        // With the cart empty, both the bottom bar and the toolbar's right button are GONE.
        assertEquals(View.GONE + " " + View.GONE, bar.getVisibility() + " " + toolbar.getRightBarButtonItem().getVisibility());
        tap(cart.findViewById(R.id.btn_quguangguang));
        assertTrue(((RadioButton) main.findViewById(R.id.tab_index)).isChecked());
    }

    /** Slip: a store header's id must not be taken for a cart row's id (here cart_id 8 = getCount() + 0). */
    @Test
    public void storeHeaderDoesNotCheckCartWithSameId() {
        // Two stores with one row each give 8 list rows, so cart_id 8 equals the row count;
        // tapping the first store's header must check only row 901, ¥19, and not the row whose
        // cart_id is 8.
        cart("901:100008:1", "8:100021:1");
        View cart = openCart();
        assertEquals(8, list(cart).getAdapter().getCount());
        tap(row(list(cart), 0).findViewById(R.id.checkbox));
        assertEquals("¥19.00", sum(cart));
    }

    /** The confirm-order screen the last Intent of from opened, loaded with its address (or its prompt). */
    private static BuyStep1Activity loadedBuy(Activity from) {
        // startNext starts the screen from the last Intent that from started.
        final BuyStep1Activity buy = (BuyStep1Activity) startNext(from);
        // Ready once either the address block or the no-address prompt shows, and no dialog is
        // still showing, so a dialog opened while loading is gone before the test taps.
        waitFor(() -> buy.findViewById(R.id.layout_address_info).getVisibility() == View.VISIBLE
                || buy.findViewById(R.id.layout_address_info_null).getVisibility() == View.VISIBLE);
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        frames();
        return buy;
    }

    /** Cart tab, "all" checked, 去结算: the confirm-order screen. */
    private BuyStep1Activity buyAllFromCart() {
        View cart = openCart();
        // All is checked in the bottom bar first; then 去结算 opens the confirm-order screen from
        // main.
        tap(cart.findViewById(R.id.cartBottombar).findViewById(R.id.checkbox));
        tap(cart.findViewById(R.id.cartBottombar).findViewById(R.id.btn_buy_step1));
        return loadedBuy(main);
    }

    private static String price(Activity buy, int id) {
        return text(buy.findViewById(R.id.activity_buy_step1_price), id);
    }

    /** Goods, freight, rules, vouchers and total of the price block. */
    private static String prices(Activity buy) {
        // Five lines in order, e.g. "2661.00\n+12.00\n-110.00\n-0.00\n¥2563.00".
        return String.join("\n", price(buy, R.id.store_goods_total), price(buy, R.id.goods_freight), price(buy, R.id.mansong_info),
                price(buy, R.id.store_voucher_list), price(buy, R.id.goods_total));
    }

    private static View storeRow(BuyStep1Activity buy, int position) {
        // getChildAt counts from the first visible row, so position matches only while the list
        // starts at its top.
        return ((ListView) buy.findViewById(R.id.store_cart_list)).getChildAt(position);
    }

    /** Picks entry position of a store's voucher dialog and confirms it. */
    private static void pickVoucher(View storeRow, int position) {
        tap(storeRow.findViewById(R.id.store_voucher_list));
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        // The entry is clicked with its position also passed as its id; the positive button then
        // confirms it. Picking entry 0 after entry 1 is how a test clears a store's voucher.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps the address row, picks the address at position in the address list and hands it back. */
    private static void pickAddress(BuyStep1Activity buy, int tapId, int position) {
        tap(buy.findViewById(tapId));
        // The started Intent is peeked before startNext takes it, since returnResult needs it to
        // hand the chosen address back to buy.
        Intent started = shadowOf(buy).peekNextStartedActivity();
        Activity addresses = startNext(buy);
        ListView list = (ListView) addresses.findViewById(android.R.id.list);
        // Both of the member's addresses must be listed before an entry is tapped.
        waitFor(() -> list.getAdapter().getCount() == 2);
        tap(list.getAdapter().getView(position, null, list).findViewById(R.id.root));
        returnResult(buy, started, addresses);
    }

    /** Job 5: confirm order from the cart: address, invoice, pay type, stores, freight, rules, vouchers, total. */
    @Test
    public void confirmOrderFromCart() {
        BuyStep1Activity buy = buyAllFromCart();
        assertEquals("张三", text(buy, R.id.true_name));
        assertEquals("北京 北京市 朝阳区 建国路1号", text(buy, R.id.area_info));
        assertEquals("普通发票 个人 明细", text(buy, R.id.inv_info));
        assertTrue(((RadioButton) buy.findViewById(R.id.radio_pay_online)).isChecked());
        assertEquals(View.GONE, buy.findViewById(R.id.radio_pay_off).getVisibility());
        has(texts(storeRow(buy, 0)), "数码旗舰店", "智能手机 红色 64G", "手机保护壳", "耳机数据线套装", "满1000 减80", "邮费:¥0.00");
        has(texts(storeRow(buy, 1)), "茶香铺子", "西湖龙井 250g", "邮费:¥12.00");
        // 2661 goods + 12 freight (second store only) − 110 rules − 0 vouchers = 2563.
        assertEquals("2661.00\n+12.00\n-110.00\n-0.00\n¥2563.00", prices(buy));

        pickVoucher(storeRow(buy, 0), 1);
        // Entry 1 of the first store's vouchers takes 50 off: 2563 − 50 = 2513.
        assertEquals("2661.00\n+12.00\n-110.00\n-50.00\n¥2513.00", prices(buy));

        // Another address: freight to Hangzhou is 5.00 more for the store that charges freight.
        pickAddress(buy, R.id.layout_address_info, 1);
        waitFor(() -> "李四".equals(text(buy, R.id.true_name)));
        // Freight rises from 12 to 17, so the total goes 2513 + 5 = 2518.
        assertEquals("2661.00\n+17.00\n-110.00\n-50.00\n¥2518.00", prices(buy));
    }

    /** Slip: the confirm-order screen lays out every store and every goods row. */
    @Test
    public void confirmOrderShowsEveryStoreAndGoodsRow() {
        BuyStep1Activity buy = buyAllFromCart();
        // Child counts check views actually laid out, not adapter counts: 2 store cards, and 3
        // goods rows in the first card.
        assertEquals(2, ((ListView) buy.findViewById(R.id.store_cart_list)).getChildCount());
        assertEquals(3, ((ListView) storeRow(buy, 0).findViewById(R.id.goods_list)).getChildCount());
    }

    /** Jobs 5 and 6: buy now from goods detail; without an address submitting is refused; with one, buy_step2 makes the order. */
    @Test
    public void buyNowNeedsAddressThenCreatesOrder() {
        List<ObjectNode> addresses = me().addresses;
        // A copy of the member's addresses is kept and the list emptied, so the screen opens with
        // no address; the copy goes back before one is picked.
        List<ObjectNode> kept = new ArrayList<>(addresses);
        addresses.clear();
        login();
        main = start(MainActivity.class);
        Activity detail = startGoodsDetail("100021");
        // Plus on the detail screen raises the quantity to 2 before buying now, shown as "x2".
        tap(detail.findViewById(R.id.plus));
        tap(detail.findViewById(R.id.btn_buy_step1));
        BuyStep1Activity buy = loadedBuy(detail);
        assertEquals(1, ((ListView) buy.findViewById(R.id.store_cart_list)).getAdapter().getCount());
        has(texts(storeRow(buy, 0)), "茶香铺子", "西湖龙井 250g", "x2");
        assertEquals("¥518.00", price(buy, R.id.goods_total));
        assertEquals(View.VISIBLE, buy.findViewById(R.id.layout_address_info_null).getVisibility());
        // Submitting with no address shows a toast and creates no order: the seed's 2 orders stay.
        tap(buy.findViewById(R.id.btn_buy_step2));
        settle();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertEquals(2, me().orders.size());

        addresses.addAll(kept);
        pickAddress(buy, R.id.layout_address_info_null, 0);
        waitFor(() -> "张三".equals(text(buy, R.id.true_name)));
        View submit = buy.findViewById(R.id.btn_buy_step2);
        for (int i = 0; i < 2; i++) { // tapped twice before the answer: one order
            // Each tap is a raw down and up touch followed by idle, with no waiting for the server
            // between taps; only one new order may result.
            long t = android.os.SystemClock.uptimeMillis();
            submit.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
            submit.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
            idle();
        }
        // Success finishes the screen; the new order is unpaid (state 10), for store 3 with 12.00
        // freight, and buying now left the 4 cart rows alone.
        waitFor(() -> buy.isFinishing());
        settle();
        assertEquals(3, me().orders.size());
        assertEquals("提交订单成功", ShadowToast.getTextOfLatestToast());
        ObjectNode order = me().orders.get(2);
        assertEquals("10 3 12.00", order.get("order_state").asText() + " " + order.get("store_id").asText() + " " + order.get("shipping_fee").asText());
        assertEquals(4, me().cart.size());
        // The finished screen opened the order list, which in turn starts payment with the new
        // order's pay_sn.
        Activity orders = startNext(buy);
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(PaymentListActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.get("pay_sn").asText(), pay.getStringExtra("pay_sn"));
    }

    /** Slip: a voucher cleared in one store and picked in another is sent without a leading comma. */
    @Test
    public void clearedVoucherThenAnotherStoreVoucherSubmits() {
        // The voucher is edited before the confirm screen loads, so the screen reads the changed
        // end date.
        me().vouchers.get(2).put("voucher_end_date", "4102444800");
        BuyStep1Activity buy = buyAllFromCart();
        // First store: entry 1, then entry 0 to clear it; second store: entry 1. Total ¥2553.
        pickVoucher(storeRow(buy, 0), 1);
        pickVoucher(storeRow(buy, 0), 0);
        pickVoucher(storeRow(buy, 1), 1);
        assertEquals("¥2553.00", price(buy, R.id.goods_total));
        tap(buy.findViewById(R.id.btn_buy_step2));
        waitFor(() -> buy.isFinishing());
        // After the seed's two orders, indices 2 and 3 are the new ones; the second carries
        // discount 40.00, and buying every row left the cart empty.
        assertEquals("40.00", me().orders.get(3).get("discount").asText());
        assertTrue(me().cart.isEmpty());
    }

    /** Slip: with a premium row first, the store card still shows every ordinary goods row. */
    @Test
    public void premiumRowDoesNotHideGoods() throws Exception {
        main = start(MainActivity.class);
        // Shared JSON fields for each goods entry; the list has a premium row first, then two
        // ordinary rows.
        String goods = "\"state\":true,\"storage_state\":true,\"bl_id\":\"0\",\"goods_num\":\"1\",\"goods_price\":\"9.00\"";
        DatasBuyStep1.StoreCart storeCart = new ObjectMapper().readValue("{\"store_name\":\"店\",\"store_goods_total\":\"18.00\",\"goods_list\":["
                + "{\"goods_name\":\"赠品行\",\"premiums\":true," + goods + "},{\"goods_name\":\"甲\"," + goods + "},{\"goods_name\":\"乙\"," + goods + "}]}",
                DatasBuyStep1.StoreCart.class);
        // The store card is built and bound on its own, without the confirm screen.
        BuySetp1StoreCartItem item = new BuySetp1StoreCartItem(main);
        item.bind("1", storeCart);
        String rows = rowTexts((ListView) item.findViewById(R.id.goods_list)).toString();
        has(rows, "甲", "乙");
        // The premium row is left out while both ordinary rows show.
        assertFalse(rows, rows.contains("赠品行"));
    }

    /** Adds an order of the seed's shipped order 501 (store 1, 便携音箱 399 - 10) in a state; returns its id. */
    private String addOrder(String id, String state) {
        // deepCopy keeps seed order 501 unchanged while the copy is edited.
        ObjectNode o = order("501").deepCopy();
        // Id 601 gives order_sn 90000601 and pay_sn 8100601; the copy gets the given state and a
        // fixed add_time, and loses its express fields so it has no delivery data.
        o.put("order_id", id).put("order_sn", "90000" + id).put("pay_sn", "8100" + id).put("order_state", state)
                .put("add_time", "1717300000").remove(Arrays.asList("express_name", "shipping_code", "deliver_info"));
        me().orders.add(o);
        return id;
    }

    private static View group(RecyclerView rv, int position) {
        // scrollToPosition then idle lets the RecyclerView bind that position; if it is still
        // unbound, findViewHolderForAdapterPosition gives null and this helper throws.
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Member tab → 我的订单: the loaded order list. */
    private Activity orderList() {
        login();
        main = start(MainActivity.class);
        tap(main.findViewById(R.id.tab_member));
        // Opens the order list from the member tab's fragment; next returns the started screen's
        // controller, kept in ordersScreen.
        tap(main.getSupportFragmentManager().findFragmentByTag("tab_member").getView().findViewById(R.id.order));
        ordersScreen = next(main);
        final Activity orders = ordersScreen.get();
        final RecyclerView rv = rv(orders);
        // Loaded once the adapter reports at least one order.
        waitFor(() -> rv.getAdapter() != null && ((UltimateViewAdapter) rv.getAdapter()).getAdapterItemCount() > 0);
        frames();
        return orders;
    }

    /** The order list's first group's pay button: the payment screen, loaded. */
    private Activity paymentScreen() {
        Activity orders = orderList();
        // The first group's pay button starts payment; that screen is loaded once its amount
        // starts with ¥.
        tap(group(rv(orders), 0).findViewById(R.id.btn_pay));
        final Activity payment = startNext(orders);
        waitFor(() -> text(payment, R.id.api_pay_amount).startsWith("¥"));
        return payment;
    }

    /** Hands the Intent from started (REORDER_TO_FRONT) to the running payment screen, as Android does. */
    private static void deliver(Activity from, Activity payment) throws Exception {
        // Takes the Intent that from started and checks it targets the payment screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PaymentListActivity.class.getName(), intent.getComponent().getClassName());
        // onNewIntent is protected, so reflection calls it on the running payment screen instead
        // of starting a new one; idle then runs what it posts.
        Method onNewIntent = Activity.class.getDeclaredMethod("onNewIntent", Intent.class);
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(payment, intent);
        idle();
    }

    private Activity payWithAlipay(Activity payment) throws Exception {
        // The first payment method must read 支付宝 alone; pay starts the Alipay screen, whose own
        // started Intent goes back through deliver.
        assertEquals("支付宝", texts(((ListView) payment.findViewById(android.R.id.list)).getChildAt(0)).trim());
        tap(payment.findViewById(R.id.btn_pay));
        waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        final Activity alipay = startNext(payment);
        waitFor(() -> shadowOf(alipay).peekNextStartedActivity() != null);
        deliver(alipay, payment);
        return alipay;
    }

    /** Job 7: Alipay stand-in unpaid: failure, the screen stays, pay_return told, order unpaid; set paid (test only): paid. */
    @Test
    public void payWithAlipay() throws Exception {
        // Order 601 is unpaid; its subject uses pay_sn 8100601 and the amount is 399 − 10 = ¥389.
        addOrder("601", "10");
        Activity payment = paymentScreen();
        assertEquals("订单8100601", text(payment, R.id.subject));
        assertEquals("¥389.00", text(payment, R.id.api_pay_amount));
        payWithAlipay(payment);
        assertEquals("订单支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(payment.isFinishing());
        // The failure reaches the server as pay_return 6001, and the order stays in state 10.
        waitFor(() -> "6001".equals(order("601").path("pay_return").asText()));
        assertEquals("10", state("601"));

        // The static flag makes PayTask report paid; finally resets it so later tests get an
        // unpaid result even if this one fails.
        PayTask.sTestPaid = true;
        try {
            payWithAlipay(payment);
        } finally {
            PayTask.sTestPaid = false;
        }
        assertEquals("订单支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(payment.isFinishing());
        // Paid, the payment screen finishes and the order moves to state 20.
        waitFor(() -> "20".equals(state("601")));
    }

    /** Job 8: the WeChat result (the stand-in's unpaid answer) reaches the payment screen as a failure. */
    @Test
    public void wechatResultReportsFailure() throws Exception {
        addOrder("601", "10");
        Activity payment = paymentScreen();
        // The WeChat result screen finishes itself right after setup; its started Intent then goes
        // to the payment screen.
        Activity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        assertTrue(wx.isFinishing());
        deliver(wx, payment);
        assertEquals("订单支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(payment.isFinishing());
        settle();
        assertEquals("10", state("601"));
    }

    /** Job 9: orders list groups, more pages, thumbnails; an unpaid group's pay button opens payment. */
    @Test
    public void orderListGroupsPagesAndPay() {
        // 11 unpaid orders plus the seed's 2 make 13; the first page shows 10, and scrolling past
        // the end loads the other 3.
        for (int i = 0; i < 11; i++) {
            addOrder(String.valueOf(601 + i), "10");
        }
        Activity orders = orderList();
        RecyclerView rv = rv(orders);
        assertEquals(10, ((UltimateViewAdapter) rv.getAdapter()).getAdapterItemCount());
        View g = group(rv, 0);
        // The expected time is add_time × 1000 formatted in the default zone and locale, so it
        // matches wherever the test runs.
        has(texts(g), new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(1717300000000L)),
                "¥389.00", "数码旗舰店", "待付款", "共1件");
        ViewGroup strip = (ViewGroup) g.findViewById(R.id.extend_order_goods);
        assertEquals(2, strip.getChildCount());
        // The thumbnail strip must hold 2 children, both laid out with non-zero width.
        assertTrue(strip.getChildAt(0).getWidth() > 0 && strip.getChildAt(1).getWidth() > 0);

        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
        // A 1 px scroll at the end fires the scroll handling that asks for the next page; 2 s of
        // looper time lets the request and scroll finish.
        rv.smoothScrollBy(0, 1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        waitFor(() -> ((UltimateViewAdapter) rv.getAdapter()).getAdapterItemCount() == 13);
        View shipped = group(rv, 12);
        // Position 12 is a seed order that has shipped: its pay bar is GONE and if_receive shows.
        assertEquals(View.GONE, shipped.findViewById(R.id.layout_pay).getVisibility());
        assertEquals(View.VISIBLE, shipped.findViewById(R.id.if_receive).getVisibility());

        tap(group(rv, 0).findViewById(R.id.btn_pay));
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(PaymentListActivity.class.getName(), pay.getComponent().getClassName());
        // The first group is the last order added, 611, so its pay_sn is 8100611.
        assertEquals("8100611", pay.getStringExtra("pay_sn"));
    }

    private static String rvTexts(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        // Goes through group for each position, so every item is scrolled to and bound before its
        // visible texts are appended.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            sb.append(texts(group(rv, i)));
        }
        return sb.toString();
    }

    private static Activity detail(Activity orders, int group) {
        // Tapping a group's goods strip opens the order detail; it is loaded once it has more than
        // 3 items.
        tap(group(rv(orders), group).findViewById(R.id.extend_order_goods));
        final Activity detail = startNext(orders);
        final RecyclerView rv = rv(detail);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 3);
        return detail;
    }

    /** Job 10: order detail sections; cancel after its dialog; confirm receipt from the detail and the list. */
    @Test
    public void orderDetailCancelAndReceive() {
        addOrder("601", "10");
        // A gift entry on order 601 must show in the detail next to its goods.
        order("601").withArray("zengpin").add(new ObjectMapper().createObjectNode()
                .put("goods_id", "100006").put("goods_name", "手机保护壳").put("goods_num", "1").put("goods_image", "1_case.jpg"));
        addOrder("602", "20");
        // Order 602 is paid and then shipped on the server with a carrier and tracking number, so
        // it can be received from the list.
        server.state().ship("602", "圆通速递", "YT602");
        Activity orders = orderList();
        final Activity detail = detail(orders, 1);
        final RecyclerView rv = rv(detail);
        has(rvTexts(rv), "90000601", "数码旗舰店", "待付款", "便携音箱", "手机保护壳", "张三", "13800000000", "收货地址：北京 北京市 朝阳区 建国路1号\n",
                "类型：普通发票", "¥389.00");
        // cthumb swaps the size suffix of an image name and places it under a folder:
        // "1_case_600.jpg" with "240" and "1" ends in "/1/1_case_240.jpg".
        assertTrue(com.garteria.ddstore.util.GoodsUtil.cthumb("1_case_600.jpg", "240", "1").endsWith("/1/1_case_240.jpg"));
        tap(detail.findViewById(R.id.if_cancel));
        // Cancel asks first; the dialog's positive button confirms, then the server state becomes
        // 0 and the detail shows 已取消.
        tap(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "0".equals(state("601")) && rvTexts(rv).contains("已取消"));

        // Group 3 is seed order 501; receipt from its detail sets state 40 and the detail reloads
        // to 交易完成.
        Activity shipped = detail(orders, 3);
        tap(shipped.findViewById(R.id.if_receive));
        waitFor(() -> "40".equals(state("501")));
        waitFor(() -> rvTexts(rv(shipped)).contains("交易完成"));

        // Group 0 is order 602; receipt straight from the list sets 40 too and updates that
        // group's state text.
        View row = group(rv(orders), 0);
        tap(row.findViewById(R.id.if_receive));
        waitFor(() -> "40".equals(state("602")));
        waitFor(() -> "交易完成".equals(text(group(rv(orders), 0), R.id.state_desc)));
    }

    /** Orders and an order's detail shown again while loading, and a detail left while its receipt is confirmed. */
    @Test
    public void ordersBackWhileLoadingAndDetailLeftWhileConfirmingReceipt() throws Exception {
        Activity orders = orderList();
        // Two pause/resume rounds, the second before the first reload answers, must show neither
        // the error view nor the load-failure toast.
        ordersScreen.pause().resume();
        ordersScreen.pause().resume(); // before the first reload answers
        settle();
        assertEquals(View.GONE, orders.findViewById(R.id.error_view).getVisibility());
        assertFalse("订单列表加载失败".equals(ShadowToast.getTextOfLatestToast()));

        tap(group(rv(orders), 1).findViewById(R.id.extend_order_goods));
        ActivityController<? extends Activity> detail = next(orders);
        // The same double round on the detail; once it loads, no dialog may be left showing.
        detail.pause().resume();
        detail.pause().resume(); // before the detail answers
        waitFor(() -> rv(detail.get()).getAdapter().getItemCount() > 3);
        settle();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing());
        }
        // performClick runs no looper, so the shown-dialog count is taken right after the click,
        // before any answer.
        detail.get().findViewById(R.id.if_receive).performClick();
        int shown = ShadowDialog.getShownDialogs().size();
        // Sleeps in 10 ms steps, at most 1000 times (about 10 s), until the server records state
        // 40; the app's callback stays queued since the looper is not run.
        for (int i = 0; i < 1000 && !"40".equals(state("501")); i++) {
            Thread.sleep(10); // the server confirms; its answer waits on the main looper
        }
        // The detail is destroyed before its queued answer runs; settle then runs it, and no new
        // dialog may appear.
        detail.pause().stop().destroy();
        assertEquals("40", state("501"));
        settle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /** Job 11: 查看物流 shows the carrier, the tracking number and each delivery record. */
    @Test
    public void deliveryShowsRecords() {
        // A record with empty text is added to order 501's deliver_info; it must still show its
        // time line.
        order("501").withArray("deliver_info").add(new ObjectMapper().createObjectNode()
                .put("time", "2024-06-03 18:00:00").put("text", ""));
        Activity orders = orderList();
        tap(group(rv(orders), 1).findViewById(R.id.if_deliver));
        final Activity deliver = startNext(orders);
        final RecyclerView rv = rv(deliver);
        // Loaded at 6 items; the texts must include the carrier, the tracking number and each
        // record, the added one ending in an empty text line.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 6);
        has(rvTexts(rv), "顺丰速运", "SF1000000501", "2024-06-02 10:00:00\n卖家已发货", "2024-06-03 09:15:00\n派送中，快递员 王五 13700000000",
                "2024-06-03 18:00:00\n");
    }

    private Activity startGoodsDetail(String goodsId) {
        // Starts goods detail from main, so main must be set first; the screen is loaded once
        // content_parent shows.
        com.garteria.ddstore.activity.GoodsDetailActivity.action(main, goodsId);
        final Activity detail = startNext(main);
        waitFor(() -> detail.findViewById(R.id.content_parent).getVisibility() == View.VISIBLE);
        return detail;
    }
}
