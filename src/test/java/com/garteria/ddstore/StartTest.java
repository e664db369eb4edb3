package com.garteria.ddstore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.garteria.ddstore.activity.GoodsDetailActivity;
import com.garteria.ddstore.activity.GoodsListActivity;
import com.garteria.ddstore.activity.MainActivity;
import com.garteria.ddstore.activity.SpecialActivity;
import com.garteria.ddstore.activity.UrlActivity;
import com.garteria.ddstore.view.DDWToolbar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

import standin.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The program's start: home page, tabs and the update check (issue 2). */
public class StartTest extends StandInTest {

    /**
     * The home page's container of blocks; once the server's answer is shown it holds six
     * children.
     */
    private static ViewGroup homeContent(MainActivity activity) {
        return (ViewGroup) activity.findViewById(R.id.content);
    }

    /**
     * Unlike the base class's tap(View), returns the Intent the click started, or null if none;
     * getNextStartedActivity consumes it, so each call sees only starts made since the previous
     * one.
     */
    private static Intent tap(Activity activity, View view) {
        view.performClick();
        // ButterKnife lets the next click through only after the main looper has run.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeShowsTheServersBlocksAndEachTapOpensWhatItsTypeNames() {
        MainActivity activity = start(MainActivity.class);
        ViewGroup content = homeContent(activity);
        // Blocks arrive asynchronously, so this wait must come before the class checks; the kinds
        // below are expected in the order the answer lays them out.
        waitFor(() -> content.getChildCount() == 6);
        String[] kinds = {"IndexBlockAdvList", "IndexBlockHome1", "IndexBlockHome2", "IndexBlockHome3",
                "IndexBlockHome4", "IndexBlockGoods"};
        for (int i = 0; i < kinds.length; i++) {
            assertEquals(kinds[i], content.getChildAt(i).getClass().getSimpleName());
        }
        Intent goods = tap(activity, content.getChildAt(1).findViewById(R.id.image_fg));
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("100001", goods.getStringExtra("goods_id"));
        // Both rectangles belong to child 2, IndexBlockHome2: one opens a keyword search, the
        // other a special page, each chosen by the type in the server's data.
        Intent keyword = tap(activity, content.getChildAt(2).findViewById(R.id.rectangle1_image_fg));
        assertEquals(GoodsListActivity.class.getName(), keyword.getComponent().getClassName());
        assertEquals("耳机", keyword.getStringExtra("keyword"));
        Intent special = tap(activity, content.getChildAt(2).findViewById(R.id.rectangle2_image_fg));
        assertEquals(SpecialActivity.class.getName(), special.getComponent().getClassName());
        assertEquals("1", special.getStringExtra("special_id"));
        ViewGroup home3Items = (ViewGroup) content.getChildAt(3).findViewById(R.id.item_list);
        Intent url = tap(activity, home3Items.getChildAt(3));
        assertEquals(UrlActivity.class.getName(), url.getComponent().getClassName());
        assertTrue(url.getStringExtra("url").startsWith(server.url() + "/"));
    }

    @Test
    public void aSecondStartShowsTheCachedHomeBeforeTheNetworkAnswers() throws Exception {
        MainActivity first = start(MainActivity.class);
        waitFor(() -> homeContent(first).getChildCount() == 6);
        // With the server stopped, the second start can show six blocks only from what the first
        // start stored; settle then checks that the failed request leaves them in place.
        server.stop();
        MainActivity second = start(MainActivity.class);
        waitFor(() -> homeContent(second).getChildCount() == 6);
        settle();
        assertEquals(6, homeContent(second).getChildCount());

        // An answer with an error code stops the spinner too.
        TDDApplication.getInstance().setHost(answering(200, "{\"code\":400}", new CountDownLatch(0)));
        TDDApplication.getInstance().setMobileService(null);
        // The answering server replies at once (latch already at zero) with HTTP 200 but code 400;
        // the spinner must stop and the cached six blocks stay.
        MainActivity third = start(MainActivity.class);
        View home = third.getSupportFragmentManager().findFragmentByTag("tab_index").getView();
        waitFor(() -> !((SwipeRefreshLayout) home.findViewById(R.id.swiperefresh)).isRefreshing());
        assertEquals(6, homeContent(third).getChildCount());
    }

    @Test
    public void leavingTheHomeBeforeItsAnswerDropsTheAnswer() throws Exception {
        // The latch holds the answer until the activity has been paused, stopped and destroyed;
        // after countDown, settle runs the looper so a late delivery into the dead screen would
        // surface within this test.
        CountDownLatch answer = new CountDownLatch(1);
        TDDApplication.getInstance().setHost(answering(200, "{\"code\":400}", answer));
        TDDApplication.getInstance().setMobileService(null);
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        answer.countDown();
        settle();
    }

    /**
     * Clicking the tab's view shows the fragment with this tag; settle runs the transaction and
     * lets its load start. Returns null if no fragment has that tag.
     */
    private static Fragment tab(MainActivity activity, int tabId, String tag) {
        activity.findViewById(tabId).performClick();
        settle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String toolbarTitle(Fragment fragment) {
        DDWToolbar toolbar = (DDWToolbar) fragment.getView().findViewById(R.id.toolbar);
        return ((TextView) toolbar.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void tabsSwitchWithTheirOwnToolbarsAndTheShownTabLoads() {
        MainActivity activity = start(MainActivity.class);
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("tab_index");
        // Each switch hides the tab shown before it, and every tab has its own toolbar title.
        Fragment classes = tab(activity, R.id.tab_goods_class, "tab_goods_class");
        assertTrue(home.isHidden());
        assertEquals("商品分类", toolbarTitle(classes));
        ListView classList = (ListView) classes.getView().findViewById(R.id.goods_class_1_list);
        waitFor(() -> classList.getAdapter() != null && classList.getAdapter().getCount() > 0);
        Fragment cart = tab(activity, R.id.tab_cart, "tab_cart");
        assertTrue(classes.isHidden());
        assertEquals("购物车", toolbarTitle(cart));
        // With no login stored the cart shows its login layout.
        assertEquals(View.VISIBLE, cart.getView().findViewById(R.id.layout_login).getVisibility());
        Fragment member = tab(activity, R.id.tab_member, "tab_member");
        assertEquals("我的账户", toolbarTitle(member));
        assertTrue(cart.isHidden());
    }

    @Test
    public void theEmptyCartsGoShoppingButtonReturnsToHome() {
        TDDApplication.getInstance().setDatasLogin("13900000000", server.state().login("13900000000", "123456"));
        // The controller is kept so the CLEAR_TOP intent later can be handed to this same
        // MainActivity.
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = launcher.get();
        Fragment cart = tab(activity, R.id.tab_cart, "tab_cart");
        View goShopping = cart.getView().findViewById(R.id.btn_quguangguang);
        waitFor(() -> goShopping.isShown());
        goShopping.performClick();
        settle();
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("tab_index").isHidden());
        assertTrue(cart.isHidden());

        // The cart screen, over goods detail opened from the categories tab, goes home too.
        Fragment classes = tab(activity, R.id.tab_goods_class, "tab_goods_class");
        AbsListView cells = (AbsListView) classes.getView().findViewById(R.id.goods_class_2_list);
        // The second-level category list holds three cells here; the click on position 2 opens a
        // goods list.
        waitFor(() -> cells.getCount() == 3);
        cells.performItemClick(cells.getAdapter().getView(2, null, cells), 2, 0);
        Activity list = startNext(activity);
        RecyclerView goods = (RecyclerView) list.findViewById(R.id.recyclerveiw);
        waitFor(() -> goods.findViewHolderForAdapterPosition(0) != null);
        tap(goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root));
        Activity detail = startNext(list);
        tap(detail.findViewById(R.id.btn_cart));
        Activity cartScreen = startNext(detail);
        View goShoppingThere = cartScreen.findViewById(R.id.btn_quguangguang);
        waitFor(() -> goShoppingThere.isShown());
        Intent back = tap(cartScreen, goShoppingThere);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Masking keeps the check true whatever other flags travel with CLEAR_TOP.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // newIntent delivers the intent to the kept launcher, as a top-cleared MainActivity would
        // receive it; it must then show the home tab again.
        launcher.newIntent(back);
        settle();
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("tab_index").isHidden());
        assertTrue(classes.isHidden());
    }

    @Test
    public void aNewerServerVersionShowsTheUpdateDialog() {
        // The server reports version code 2, name 1.1; the dialog's message quotes the name.
        server.state().apkVersion("2", "1.1");
        start(MainActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        assertEquals("有新的版本：1.1", message.getText().toString());
    }

    @Test
    public void noUpdateDialogWhenTheServerVersionIsNotNewer() {
        MainActivity activity = start(MainActivity.class);
        // Waiting for the home and then settling gives the version check time to answer before
        // asserting no dialog appeared.
        waitFor(() -> homeContent(activity).getChildCount() == 6);
        settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theStartCommandLeavesAPictureOfTheHomePage() throws Exception {
        // Deleting the old picture first means the read succeeds only on a file this run wrote.
        File picture = new File("target/start-screen.png");
        picture.delete();
        new StartApp().start();
        BufferedImage image = ImageIO.read(picture);
        // The home toolbar is drawn in the app's primary red.
        int rgb = image.getRGB(image.getWidth() / 2, 4);
        assertTrue((rgb >> 16 & 0xff) > 200 && (rgb >> 8 & 0xff) < 100);
    }
}
