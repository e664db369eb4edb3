/*
 * Tests the member screens of the app against the server's member record: the address list with
 * add, edit, delete and default, picking an address and an invoice for an order, the invoice list
 * with add and delete, favourites with load more and row actions, and vouchers by state with code
 * redeeming. Screens are reached in one of two ways: fromMemberTab logs in, opens the member tab
 * and taps an entry, while confirmOrder logs in and goes from home through a goods detail to the
 * confirm-order screen. Assertions check both the screen and the member's server state read
 * through member(), so each action is waited on with waitFor until its effect shows. The helpers
 * text and type accept a field that is either a TextView itself or a container holding an
 * addressET child.
 */
package com.garteria.ddstore;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.garteria.ddstore.activity.AddressAddActivity;
import com.garteria.ddstore.activity.AddressEditActivity;
import com.garteria.ddstore.activity.AddressListActivity;
import com.garteria.ddstore.activity.BuyStep1Activity;
import com.garteria.ddstore.activity.GoodsDetailActivity;
import com.garteria.ddstore.activity.InvoiceListActivity;
import com.garteria.ddstore.activity.MainActivity;
import com.garteria.ddstore.activity.RedeemActivity;
import com.garteria.ddstore.activity.StoreIndexActivity;
import com.garteria.ddstore.activity.VoucherListActivity;
import com.garteria.ddstore.data.Address;
import com.garteria.ddstore.data.Invoice;
import com.garteria.ddstore.view.DDWToolbar;
import com.garteria.ddstore.widget.UltimateViewAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;
import standin.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: addresses, invoices, favorites, vouchers and redeeming a voucher code. */
public class MemberListsTest extends StandInTest {

    /**
     * Kept after fromMemberTab so the voucher test can build its activity from the intent main
     * started.
     */
    private MainActivity main;

    private State.Member member() {
        // Reads the member "test" from the server state on each call, so assertions see changes
        // the app has made.
        return server.state().member("test");
    }

    /** Logged in, the app started, the member tab opened and one of its entries tapped. */
    private Activity fromMemberTab(int id) {
        // The login result is stored under the user name before MainActivity starts, so the
        // screens open logged in.
        TDDApplication.getInstance().setDatasLogin("test", server.state().login("test", "123456"));
        main = start(MainActivity.class);
        main.findViewById(R.id.tab_member).performClick();
        // The member tab fragment appears only after the click, so the test waits for its tag
        // before finding the entry.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tab_member") != null);
        main.getSupportFragmentManager().findFragmentByTag("tab_member").getView().findViewById(id).performClick();
        // The voucher entry returns null: vouchersByStateAndRedeemingACode builds that activity
        // itself from main's next started intent.
        return id == R.id.voucher_count ? null : startNext(main);
    }

    /** Logged in, home → goods detail → buy now: the confirm-order screen once it has loaded. */
    private BuyStep1Activity confirmOrder() {
        TDDApplication.getInstance().setDatasLogin("test", server.state().login("test", "123456"));
        main = start(MainActivity.class);
        final View home = main.getSupportFragmentManager().findFragmentByTag("tab_index").getView();
        // The image must exist and be shown before it is tapped, because the home tab fills in
        // after loading.
        waitFor(() -> home.findViewById(R.id.image_fg) != null && home.findViewById(R.id.image_fg).isShown());
        tap(home.findViewById(R.id.image_fg));
        final Activity detail = startNext(main);
        // The detail content becomes visible only after the goods has loaded.
        waitFor(() -> detail.findViewById(R.id.content_parent).getVisibility() == View.VISIBLE);
        tap(detail.findViewById(R.id.btn_buy_step1));
        final BuyStep1Activity buy = (BuyStep1Activity) startNext(detail);
        // The order screen counts as loaded once true_name shows the default address's name.
        waitFor(() -> "张三".equals(text(buy, R.id.true_name)));
        return buy;
    }

    private static String text(Object root, int id) {
        // root may be an Activity or a row view; the id is looked up in whichever it is.
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        // A TextView, EditText included, is read directly; any other view is taken as a container
        // whose addressET child holds the text.
        return v instanceof EditText || v instanceof TextView ? ((TextView) v).getText().toString()
                : ((TextView) v.findViewById(R.id.addressET)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        View v = a.findViewById(id);
        ((EditText) (v instanceof EditText ? v : v.findViewById(R.id.addressET))).setText(text);
    }

    private static View rightButton(Activity a) {
        // The toolbar's right button serves as add, save or redeem, depending on the screen.
        return ((DDWToolbar) a.findViewById(R.id.toolbar)).getRightBarButtonItem();
    }

    /** The list once it shows n rows. */
    private static ListView rows(Activity a, final int n) {
        final ListView lv = (ListView) a.findViewById(android.R.id.list);
        // Both the adapter count and the laid-out children must equal n, so getChildAt indexes up
        // to n - 1 are valid.
        waitFor(() -> lv.getCount() == n && lv.getChildCount() == n);
        return lv;
    }

    private static void ok(Dialog d) {
        // Handles both the support and the platform AlertDialog classes, since different screens
        // show different ones.
        if (d instanceof AlertDialog) {
            ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Idling the main looper lets the positive button's handler and any posted work run before
        // the caller continues.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Picks as the dropdown does: the spinner reports the pick once, on its next layout. */
    private static void pick(final Spinner s, int position) {
        // Passing false selects without animation; the wait lasts until the spinner reports the
        // new position.
        s.setSelection(position, false);
        waitFor(() -> s.getSelectedItemPosition() == position);
    }

    private static <T> T extra(Activity child, String key) {
        // The child must have finished with RESULT_OK; the extra itself may be null, as the
        // no-invoice row returns.
        assertEquals(Activity.RESULT_OK, shadowOf(child).getResultCode());
        @SuppressWarnings("unchecked")
        T t = (T) shadowOf(child).getResultIntent().getSerializableExtra(key);
        return t;
    }

    private static ObjectNode address(State.Member m, String id) {
        for (ObjectNode a : m.addresses) {
            // Matches on the address_id text; path() yields an empty node rather than null when
            // the field is missing, and the method returns null once the address is gone.
            if (id.equals(a.path("address_id").asText())) {
                return a;
            }
        }
        return null;
    }

    // ---- addresses ----

    @Test
    public void addressListShowsTheUsersAddresses() {
        Activity list = fromMemberTab(R.id.address);
        assertTrue(list instanceof AddressListActivity);
        // The member starts with two addresses, the first of them the default.
        ListView lv = rows(list, 2);
        View first = lv.getChildAt(0);
        View second = lv.getChildAt(1);
        assertEquals("张三", text(first, R.id.true_name));
        assertEquals("13800000000", text(first, R.id.mob_phone));
        assertEquals("北京 北京市 朝阳区 建国路1号", text(first, R.id.area_info));
        assertTrue(((CheckBox) first.findViewById(R.id.default_address)).isChecked());
        assertEquals("李四", text(second, R.id.true_name));
        assertFalse(((CheckBox) second.findViewById(R.id.default_address)).isChecked());
        // Binding the rows sent no default change, and tapping a row outside an order picks nothing.
        assertEquals("1", address(member(), "1").get("is_default").asText());
        // Opened from the member tab the list is not in pick mode, so a row tap must not finish
        // it.
        tap(second.findViewById(R.id.root));
        assertFalse(list.isFinishing());
    }

    @Test
    public void addAnAddressWithTheAreaPicker() {
        Activity list = fromMemberTab(R.id.address);
        rows(list, 2);
        tap(rightButton(list));
        Activity add = startNext(list);
        assertTrue(add instanceof AddressAddActivity);
        type(add, R.id.true_name_et, "王五");
        type(add, R.id.address_et, "解放路3号");
        type(add, R.id.mob_phone_et, "13700000000");
        // Tapping the area field opens a dialog with three chained spinners; their first counts
        // are 3 provinces, 1 city and 2 areas.
        tap(add.findViewById(R.id.area_info));
        Dialog dialog = ShadowDialog.getLatestDialog();
        final Spinner province = (Spinner) dialog.findViewById(R.id.province);
        final Spinner city = (Spinner) dialog.findViewById(R.id.city);
        final Spinner area = (Spinner) dialog.findViewById(R.id.area);
        // The counts are awaited because the spinners fill after loading.
        waitFor(() -> province.getCount() == 3 && city.getCount() == 1 && area.getCount() == 2);
        pick(province, 1);
        // Picking province 1 reloads both lower spinners; the test waits until city has 2 items
        // and area item 1 is the expected district before picking it.
        waitFor(() -> city.getCount() == 2 && area.getCount() == 2 && "上城区".equals(area.getItemAtPosition(1).toString()));
        pick(area, 1);
        // Confirming the dialog writes province, city and area joined with spaces into the area
        // field.
        ok(dialog);
        assertEquals("浙江 杭州市 上城区", text(add, R.id.area_info));
        tap(rightButton(add));
        // The form closes only after the server has saved the address.
        waitFor(add::isFinishing);
        // The new address is appended as the third entry, index 2; its city_id 11 and area_id 13
        // are the ids of the picked city and area.
        ObjectNode saved = member().addresses.get(2);
        assertEquals("王五", saved.get("true_name").asText());
        assertEquals("11", saved.get("city_id").asText());
        assertEquals("13", saved.get("area_id").asText());
        returnResult(list, add.getIntent(), add);
        ListView lv = rows(list, 3);
        // After the result returns, the list reloads to three rows, and the new row joins the area
        // and the street.
        assertEquals("浙江 杭州市 上城区 解放路3号", text(lv.getChildAt(2), R.id.area_info));
    }

    @Test
    public void addressFormRefusedByTheServerStaysOpen() {
        Activity list = fromMemberTab(R.id.address);
        rows(list, 2);
        tap(rightButton(list));
        Activity add = startNext(list);
        type(add, R.id.true_name_et, "王五");
        type(add, R.id.address_et, "解放路3号");
        type(add, R.id.mob_phone_et, "13700000000");
        tap(rightButton(add));
        // Saving with no area chosen gives this toast and neither closes the form nor adds an
        // address.
        waitFor(() -> "请选择所在地区".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertEquals(2, member().addresses.size());
    }

    @Test
    public void editThenDeleteAnAddress() {
        Activity list = fromMemberTab(R.id.address);
        ListView lv = rows(list, 2);
        // The edit button on the second row opens the form filled from that address.
        tap(lv.getChildAt(1).findViewById(R.id.edit_address));
        Activity edit = startNext(list);
        assertTrue(edit instanceof AddressEditActivity);
        assertEquals("李四", text(edit, R.id.true_name_et));
        assertEquals("浙江 杭州市 西湖区", text(edit, R.id.area_info));
        assertEquals("文三路2号", text(edit, R.id.address_et));
        assertEquals("0571-88888888", text(edit, R.id.phone_et));
        type(edit, R.id.address_et, "文三路9号");
        tap(rightButton(edit));
        // The edit screen closes only once the server holds the new street.
        waitFor(edit::isFinishing);
        assertEquals("文三路9号", address(member(), "2").get("address").asText());
        returnResult(list, edit.getIntent(), edit);
        // The list reloads after the edit screen returns; the test waits until the second row
        // shows the new street.
        waitFor(() -> "浙江 杭州市 西湖区 文三路9号".equals(text(((ListView) list.findViewById(android.R.id.list)).getChildAt(1), R.id.area_info)));

        // Deleting the default address shows the server's list with its new default.
        tap(rows(list, 2).getChildAt(0).findViewById(R.id.delete_address));
        // One row remains after the delete.
        lv = rows(list, 1);
        assertNull(address(member(), "1"));
        assertEquals("李四", text(lv.getChildAt(0), R.id.true_name));
        // The remaining address comes back from the server as the new default, and its box is
        // checked.
        assertTrue(((CheckBox) lv.getChildAt(0).findViewById(R.id.default_address)).isChecked());
    }

    @Test
    public void deleteRefusedByTheServerKeepsTheEditScreenOpen() {
        Activity list = fromMemberTab(R.id.address);
        tap(rows(list, 2).getChildAt(1).findViewById(R.id.edit_address));
        Activity edit = startNext(list);
        member().addresses.remove(address(member(), "2")); // deleted meanwhile on another device
        tap(edit.findViewById(R.id.delete_address));
        waitFor(() -> "地址不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The server's refusal is shown as a toast, and the edit screen stays open.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void checkingAnotherRowMakesItTheOnlyDefault() {
        Activity list = fromMemberTab(R.id.address);
        // Checking the second row's box sends a default change to the server.
        tap(rows(list, 2).getChildAt(1).findViewById(R.id.default_address));
        waitFor(() -> "1".equals(address(member(), "2").get("is_default").asText()));
        // The server clears the former default when it sets the new one.
        assertEquals("0", address(member(), "1").get("is_default").asText());
        final ListView lv = (ListView) list.findViewById(android.R.id.list);
        // The list reloads from the server, so the first row loses its check.
        waitFor(() -> !((CheckBox) lv.getChildAt(0).findViewById(R.id.default_address)).isChecked());
        CheckBox second = (CheckBox) lv.getChildAt(1).findViewById(R.id.default_address);
        assertTrue(second.isChecked());
        // A checked default box is disabled, so it cannot be unchecked to leave the member with no
        // default.
        assertFalse(second.isEnabled());
    }

    @Test
    public void pickAnAddressForAnOrder() {
        BuyStep1Activity buy = confirmOrder();
        // Opened from the order screen, the address list is in pick mode.
        tap(buy.findViewById(R.id.layout_address_info));
        Activity list = startNext(buy);
        assertTrue(list instanceof AddressListActivity);
        // In pick mode a row tap finishes the list with that row's Address as the result.
        tap(rows(list, 2).getChildAt(1).findViewById(R.id.root));
        assertTrue(list.isFinishing());
        Address picked = extra(list, "Address");
        assertEquals("2", picked.addressId);
        returnResult(buy, list.getIntent(), list);
        // The order screen adopts the address only once change_address has answered for it.
        waitFor(() -> "李四".equals(text(buy, R.id.true_name)));
        assertEquals("浙江 杭州市 西湖区 文三路2号", text(buy, R.id.area_info));
    }

    // ---- invoices ----

    private InvoiceListActivity invoiceList(BuyStep1Activity buy, int n) {
        tap(buy.findViewById(R.id.activity_buy_step1_inv_info));
        final InvoiceListActivity list = (InvoiceListActivity) startNext(buy);
        final RecyclerView rv = (RecyclerView) list.findViewById(android.R.id.list);
        // The adapter has n + 1 rows: position 0 is the no-invoice row and the n stored invoices
        // follow it.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n + 1 && rv.getChildCount() == n + 1);
        return list;
    }

    private static View invoiceRow(Activity list, int position) {
        // The view holder exists only for rows that are bound, so position must be on screen.
        return ((RecyclerView) list.findViewById(android.R.id.list)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pickAddAndDeleteInvoices() {
        final BuyStep1Activity buy = confirmOrder();
        InvoiceListActivity list = invoiceList(buy, 1);
        tap(invoiceRow(list, 0));
        // The no-invoice row returns a null Invoice, and the order shows that no invoice is
        // needed.
        assertNull(extra(list, "Invoice"));
        returnResult(buy, list.getIntent(), list);
        assertEquals("不需要发票", text(buy, R.id.inv_info));

        list = invoiceList(buy, 1);
        tap(invoiceRow(list, 1));
        // Row 1 returns the member's stored invoice, whose id is "1".
        assertEquals("1", ((Invoice) extra(list, "Invoice")).invId);
        returnResult(buy, list.getIntent(), list);
        assertEquals("普通发票 个人 明细", text(buy, R.id.inv_info));

        // Declared final so the lambdas below can use it.
        final InvoiceListActivity list2 = invoiceList(buy, 1);
        tap(rightButton(list2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title field stays hidden until the company type is chosen.
        assertEquals(View.GONE, dialog.findViewById(R.id.til_inv_title).getVisibility());
        tap(dialog.findViewById(R.id.company));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.til_inv_title).getVisibility());
        ((EditText) dialog.findViewById(R.id.inv_title)).setText("嘉禾公司");
        final Spinner content = (Spinner) dialog.findViewById(R.id.inv_content);
        // The content spinner fills after loading; 4 options are waited for before picking option
        // 1.
        waitFor(() -> content.getCount() == 4);
        pick(content, 1);
        ok(dialog);
        // The new invoice is appended on the server as the second entry, and the list grows to
        // three rows, the no-invoice row included.
        waitFor(() -> member().invoices.size() == 2);
        assertEquals("嘉禾公司", member().invoices.get(1).get("inv_title").asText());
        assertEquals("办公用品", member().invoices.get(1).get("inv_content").asText());
        waitFor(() -> ((RecyclerView) list2.findViewById(android.R.id.list)).getChildCount() == 3);
        assertEquals("嘉禾公司", text(invoiceRow(list2, 2), R.id.invTitle));

        // The overflow button on row 1, the first stored invoice, asks for confirmation;
        // confirming deletes it.
        tap(invoiceRow(list2, 1).findViewById(R.id.btn_menu_moreoverflow));
        ok(ShadowDialog.getLatestDialog());
        waitFor(() -> member().invoices.size() == 1 && ((RecyclerView) list2.findViewById(android.R.id.list)).getChildCount() == 2);
        // Only the newly added invoice remains on the server.
        assertEquals("嘉禾公司", member().invoices.get(0).get("inv_title").asText());
    }

    @Test
    public void companyInvoiceWithoutTitleIsRefused() {
        final BuyStep1Activity buy = confirmOrder();
        final InvoiceListActivity list = invoiceList(buy, 1);
        tap(rightButton(list));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.company));
        waitFor(() -> ((Spinner) dialog.findViewById(R.id.inv_content)).getCount() == 4);
        ok(dialog);
        // A company invoice without a title is refused with this toast.
        waitFor(() -> "请填写发票抬头".equals(ShadowToast.getTextOfLatestToast()));
        // settle lets any pending request finish before the test checks that nothing was saved.
        settle();
        assertEquals(1, member().invoices.size());
        // The adapter still holds the no-invoice row and the one stored invoice.
        assertEquals(2, ((RecyclerView) list.findViewById(android.R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void invoiceAddedAfterTheListFailedToLoad() {
        final BuyStep1Activity buy = confirmOrder();
        StandInServer down = StandInServer.start();
        // Starting and stopping a server gives a URL where nothing answers, so the invoice list
        // fails to load.
        down.stop();
        // Each change of host is paired with setMobileService(null).
        TDDApplication.getInstance().setHost(down.url());
        TDDApplication.getInstance().setMobileService(null);
        tap(buy.findViewById(R.id.activity_buy_step1_inv_info));
        final Activity list = startNext(buy);
        // The end of the refresh marks the end of the failed load.
        waitFor(() -> !((SwipeRefreshLayout) list.findViewById(R.id.swiperefresh)).isRefreshing());
        // The working host is restored before adding, so only the first load failed.
        TDDApplication.getInstance().setHost(server.url());
        TDDApplication.getInstance().setMobileService(null);

        tap(rightButton(list));
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> ((Spinner) dialog.findViewById(R.id.inv_content)).getCount() == 4);
        ok(dialog);
        final RecyclerView rv = (RecyclerView) list.findViewById(android.R.id.list);
        // Adding still works after the failed load: the server holds 2 invoices and the adapter 3
        // rows, the no-invoice row included.
        waitFor(() -> member().invoices.size() == 2 && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
    }

    // ---- favorites ----

    private static List<String> favNames(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        // getAdapterItemCount counts only data rows, without the load-more footer, so the footer
        // is never read as a name.
        for (int i = 0; i < ((UltimateViewAdapter) rv.getAdapter()).getAdapterItemCount(); i++) {
            names.add(text(favRow(rv, i), R.id.goods_name));
        }
        return names;
    }

    private static View favRow(RecyclerView rv, int position) {
        // The row is scrolled into place and the looper idled, so its view holder is bound before
        // it is fetched.
        rv.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the cart quantity for the goods id, or 0 when the goods is not in the cart.
     */
    private int cartNum(String goodsId) {
        for (ObjectNode item : member().cart) {
            if (goodsId.equals(item.path("goods_id").asText())) {
                return item.path("goods_num").asInt();
            }
        }
        return 0;
    }

    @Test
    public void favoritesListWithLoadMoreAndRowActions() {
        // With the member's existing favourites these ten ids make 12 in all, more than the first
        // page of 10, so a second page must load.
        String[] more = {"100001", "100002", "100003", "100004", "100006", "100007", "100008", "100009", "100010", "100011"};
        for (String id : more) {
            member().favorites.add(id);
        }
        Activity list = fromMemberTab(R.id.favorite);
        final RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerveiw);
        final UltimateViewAdapter<?> adapter = (UltimateViewAdapter<?>) rv.getAdapter();
        waitFor(() -> adapter.getAdapterItemCount() == 10);
        // The list shows the last added id, 100011, first.
        assertEquals("男士纯棉衬衫", favNames(rv).get(0));
        // Scrolling to the footer, nudging by one pixel and idling two seconds triggers the load
        // of the next page.
        rv.scrollToPosition(adapter.getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        rv.smoothScrollBy(0, 1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> adapter.getAdapterItemCount() == 12);
        // The new rows replace the footer on screen without another scroll.
        waitFor(() -> rv.findViewHolderForAdapterPosition(10) != null && rv.findViewHolderForAdapterPosition(10).getItemViewType() == 0);
        List<String> names = favNames(rv);
        assertEquals("蓝牙耳机", names.get(11));
        // Once every row is loaded, the footer at position 12 reports that there are no more.
        assertEquals("没有更多收藏了", text(favRow(rv, 12), R.id.load_more_desc));

        // A row tap opens the goods detail for that row's goods_id.
        tap(favRow(rv, 0));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("100011", detail.getStringExtra("goods_id"));

        // The cart button on row 1 (goods 100010) and the menu item on row 2 (goods 100009) each
        // add one unit to the cart on the server.
        tap(favRow(rv, 1).findViewById(R.id.cart));
        waitFor(() -> cartNum("100010") == 1);
        tap(favRow(rv, 2).findViewById(R.id.btn_menu_moreoverflow));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.add_cart));
        waitFor(() -> cartNum("100009") == 1);
        tap(favRow(rv, 0).findViewById(R.id.btn_menu_moreoverflow));
        // The store menu item opens that goods' store with its store_id.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.store));
        Intent store = shadowOf(list).getNextStartedActivity();
        assertEquals(StoreIndexActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("2", store.getStringExtra("store_id"));
        tap(favRow(rv, 0).findViewById(R.id.btn_menu_moreoverflow));
        // Share wraps a text intent in a chooser; the text holds the goods name and a link path
        // with its id.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.share));
        Intent share = shadowOf(list).getNextStartedActivity();
        String shared = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("男士纯棉衬衫") && shared.contains("/w/100011.html"));

        tap(favRow(rv, 0).findViewById(R.id.btn_menu_moreoverflow));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.del_favorite));
        // Deleting removes the id on the server and the row from the adapter, which drops to 11,
        // and the next row moves to the top.
        waitFor(() -> !member().favorites.contains("100011") && adapter.getAdapterItemCount() == 11);
        assertEquals("移动电源", favNames(rv).get(0));
    }

    // ---- vouchers ----

    private static List<String> voucherTitles(Activity list) {
        ListView lv = (ListView) list.findViewById(android.R.id.list);
        List<String> titles = new ArrayList<>();
        // Reads only laid-out children, so callers first wait for the row count with rows().
        for (int i = 0; i < lv.getChildCount(); i++) {
            titles.add(text(lv.getChildAt(i), android.R.id.text1));
        }
        return titles;
    }

    private static void redeem(Activity redeem, String code, String toast) {
        type(redeem, R.id.redeem_code, code);
        tap(redeem.findViewById(R.id.button));
        // Waits for the exact toast, so a failing and a succeeding redeem can be told apart.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void vouchersByStateAndRedeemingACode() {
        fromMemberTab(R.id.voucher_count);
        // Started through a controller, to take it to the back and the front again around redeeming.
        ActivityController<VoucherListActivity> vouchers = Robolectric.buildActivity(VoucherListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        final Activity list = vouchers.get();
        // The first state tab lists one voucher.
        rows(list, 1);
        assertEquals("¥50  数码店满500减50", voucherTitles(list).get(0));
        String validity = text(((ListView) list.findViewById(android.R.id.list)).getChildAt(0), android.R.id.text2);
        assertTrue(validity, validity.matches("数码旗舰店  有效期至 (2100-01-01|2099-12-31)")); // end date 4102444800, any time zone
        // Tabs for states 2 and 3 each list one voucher of their own before the test returns to
        // state 1.
        tap(list.findViewById(R.id.voucher_state_2));
        rows(list, 1);
        assertEquals("¥20  衣橱满100减20", voucherTitles(list).get(0));
        tap(list.findViewById(R.id.voucher_state_3));
        rows(list, 1);
        assertEquals("¥10  茶香铺子满100减10", voucherTitles(list).get(0));
        tap(list.findViewById(R.id.voucher_state_1));
        rows(list, 1);

        tap(rightButton(list));
        Activity redeem = startNext(list);
        assertTrue(redeem instanceof RedeemActivity);
        // The voucher list is paused and stopped while the redeem screen is in front, as it would
        // be in use.
        vouchers.pause().stop();
        redeem(redeem, "NOPE", "兑换码无效");
        // An invalid code leaves the redeem screen open for another try.
        assertFalse(redeem.isFinishing());
        redeem(redeem, "TEA50", "兑换成功");
        assertTrue(redeem.isFinishing());
        // On coming back to the front, the list reloads and shows the redeemed voucher as a second
        // row.
        vouchers.restart().start().resume();
        rows(list, 2);
        assertTrue(voucherTitles(list).contains("¥5  茶香铺子满50减5"));

        tap(rightButton(list));
        // A code already used is refused, and the member still has 4 vouchers on the server.
        redeem(startNext(list), "TEA50", "该兑换码已被使用");
        assertEquals(4, member().vouchers.size());
    }
}
