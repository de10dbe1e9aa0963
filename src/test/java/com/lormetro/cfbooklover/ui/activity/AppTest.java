/*
 * Runs the app end to end under Robolectric: each start goes through SplashActivity, and the tests
 * follow the activities it starts in turn. A local HttpServer answers the app's API calls from
 * replies and logs each path it serves, so tests can count calls. Replies from background threads
 * reach the UI only when the main looper is idled: waitFor polls and idles until a condition
 * holds, and settle idles once after a fixed sleep to show that something did not happen. setUpApp
 * must run before a launch, since it points Constant.BASE_URL at the server and resets the
 * singletons.
 */
package com.lormetro.cfbooklover.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.*;
import android.provider.Settings;
import android.view.*;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.Purchase;
import com.facebook.applinks.AppLinkData;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.model.AppData;
import com.lormetro.cfbooklover.R;
import com.lormetro.cfbooklover.base.BWNApplication;
import com.lormetro.cfbooklover.constant.Constant;
import com.lormetro.cfbooklover.eventbus.*;
import com.lormetro.cfbooklover.pay.GoPay;
import com.lormetro.cfbooklover.ui.link.*;
import com.lormetro.cfbooklover.ui.push.PushBeanManager;
import com.lormetro.cfbooklover.ui.read.ReadActivity;
import com.lormetro.cfbooklover.utils.ShareUitls;
import com.mob.pushsdk.*;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;

/** The app under Robolectric against a test API whose replies map a path to "status body". */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The %d is the update status; the tests use 0, which brings no prompt, and 1, which brings
     * the Version 2 prompt.
     */
    static final String UPDATE = "{\"version_update\":{\"status\":%d,\"msg\":\"Version 2\",\"url\":\"https://a.example/a.apk\"}}";
    /**
     * A ready 200 reply whose book name, Moon Harbor, is the title the book and reader screens
     * show.
     */
    static final String BOOK = "200 {\"book\":{\"name\":\"Moon Harbor\",\"author\":\"A. Reed\"}}";
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Concurrent collections, because the handler runs on server threads while the test thread
     * reads them.
     */
    final Map<String, String> replies = new ConcurrentHashMap<>();
    final List<String> requests = new CopyOnWriteArrayList<>();
    HttpServer server;

    @Before
    public void setUpApp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build BASE_URL.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            // An unknown path gets 404 with body none; the split limit of 2 keeps spaces inside
            // the body, so "200 {...}" yields code 200 and the whole JSON.
            String[] reply = replies.getOrDefault(exchange.getRequestURI().getPath(), "404 none").split(" ", 2);
            // An empty body, as in "200 ", gives length 0, which HttpServer treats as chunked;
            // closing the exchange then ends the reply with no bytes.
            exchange.sendResponseHeaders(Integer.parseInt(reply[0]), reply[1].length());
            exchange.getResponseBody().write(reply[1].getBytes());
            exchange.close();
        });
        server.start();
        // A second call to setUpApp within a test starts a new server and moves BASE_URL to its
        // new port.
        Constant.BASE_URL = "http://localhost:" + server.getAddress().getPort();
        // the app's singletons outlive a test
        Constant.USER_IS_VIP = false;
        // Overwrites any pending link an earlier test set, so a launch does not jump to it.
        LinkJumpManager.getInstance().setLinkUrl(app, "none?a=b");
        PushBeanManager.getInstance().clear();
        // With no app data, the OpenInstall stub calls neither onInstall nor onWakeUp.
        OpenInstall.setAppData(null);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    long requested(String path) {
        // requests is never cleared, so the count covers the whole test, including calls made
        // before a second setUpApp.
        return requests.stream().filter(path::equals).count();
    }

    /** Runs what the main looper gets until the condition holds; fails after 5 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked first, so one that already holds returns without idling;
        // otherwise the main looper runs what background replies posted, then the loop sleeps 5
        // ms.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void settle(long millis) throws InterruptedException {
        // Sleep lets background work finish, then one idle runs what it posted; settle(0) only
        // idles.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, created and resumed, or null */
    static <T extends Activity> ActivityController<T> next() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each started activity is taken
        // once; null means nothing more was started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup runs create, start, post-create, resume and visible with the started intent; the
        // cast is unchecked, so the caller's T must match the class that was started.
        return intent == null ? null : Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    /** Starts SplashActivity with the intent, as the launcher, a link or a push does; returns what it opened. */
    static <T extends Activity> ActivityController<T> launch(Intent intent) throws Exception {
        intent.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Waits until SplashActivity is finishing, then builds whatever it started.
        waitFor(splash::isFinishing);
        return next();
    }

    static <T extends Activity> ActivityController<T> launch(String link) throws Exception {
        // null stands for a start from the launcher; any other string becomes VIEW data, as a
        // tapped link delivers it.
        return launch(link == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    static MainActivity launch() throws Exception {
        return AppTest.<MainActivity>launch((String) null).get();
    }

    static DialogFragment updatePrompt(MainActivity main) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UpAppDialogFragment");
    }

    static String shown(Activity activity) {
        return ((TextView) activity.findViewById(R.id.activity_text)).getText().toString();
    }

    /** The screen that the main screen opened for the link it was launched with. */
    Activity opened(String link) throws Exception {
        Activity main = launch(link).get();
        // peek leaves the intent in place, so next() below still takes the same one.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        main.finish();
        return next().get();
    }

    static String logs(String tag) {
        return ShadowLog.getLogsForTag(tag).toString();
    }

    static int adsShown() {
        // Counts shows, not loads: each show logs msg='show ...', so two shows split the log into
        // three pieces, giving 2.
        return logs("InterstitialAd").split("msg='show").length - 1;
    }

    // Main screen

    @Test
    public void launchShowsThreeTabsThatChangePagesOnlyByTheBar() throws Exception {
        replies.put("/service/update", "200 " + String.format(UPDATE, 0));
        MainActivity main = launch();
        assertTrue(main.activity_main_Bookshelf.isChecked());
        main.activity_main_mine.performClick();
        // Item 2 is the third page; it was reached by clicking the mine button.
        assertEquals(2, main.activity_main_FrameLayout.getCurrentItem());
        // The pager rejects a drag, so only the bar changes pages.
        assertFalse(main.activity_main_FrameLayout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 9, 9, 0)));
        assertNull(updatePrompt(main));
    }

    @Test
    public void eventsSelectTheStoreToggleTheBarAndToastTips() throws Exception {
        MainActivity main = launch();
        EventBus bus = EventBus.getDefault();
        // Per the asserts, 2 checks the store tab, and with -1 the second argument hides (true) or
        // shows (false) the bar.
        bus.post(new ToStore(2, false));
        assertTrue(main.activity_main_Bookstore.isChecked());
        bus.post(new ToStore(-1, true));
        assertEquals(View.GONE, main.activity_main_RadioGroup.getVisibility());
        bus.post(new ToStore(-1, false));
        assertEquals(View.VISIBLE, main.activity_main_RadioGroup.getVisibility());
        bus.post(new WelfareCodeRefresh("Code redeemed"));
        assertEquals("Code redeemed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeepsTheScreenSecondRestartRefreshesFinishCleansUp() throws Exception {
        ActivityController<MainActivity> controller = launch((String) null);
        MainActivity main = controller.get();
        // true means the key was consumed; back does not finish the main screen.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(main.isFinishing());
        View page = main.shelfMainFragment.getView();
        controller.pause().stop().restart().start().resume();
        assertSame(page, main.shelfMainFragment.getView());
        // The first restart keeps the shelf view; the second replaces it, which is the refresh the
        // test name refers to.
        controller.pause().stop().restart().start().resume();
        assertNotSame(page, main.shelfMainFragment.getView());
        main.finish();
        // Finishing clears the application's main-activity flag.
        assertFalse(BWNApplication.applicationContext.isMainActivityStartUp());
    }

    @Test
    public void nightModeRethemesPagesAndBar() throws Exception {
        ActivityController<MainActivity> controller = launch((String) null);
        RuntimeEnvironment.setQualifiers("+night");
        controller.configurationChange(app.getResources().getConfiguration());
        assertEquals(0xFF1E1E1E, ((ColorDrawable) controller.get().activity_main_RadioGroup.getBackground()).getColor());
        assertEquals(0xFF1E1E1E, ((ColorDrawable) controller.get().shelfMainFragment.getView().getBackground()).getColor());
    }

    @Test
    public void languageSwitchReentryToastsAndSkipsJumpsAndUpdate() throws Exception {
        // A stored update record with status 1 and a pending book link, so the test can show that
        // a SWITCH start acts on neither.
        ShareUitls.putString(app, "Update", String.format(UPDATE, 1));
        LinkJumpManager.getInstance().setLinkUrl(app, "cfbooklover://bookinfo?book_id=3");
        // Started directly with SWITCH=1, bypassing SplashActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("SWITCH", 1)).setup().get();
        assertEquals("Language switched", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        assertNull(updatePrompt(main));
    }

    @Test
    public void updateRecordPromptsAndItsButtonOpensTheDownload() throws Exception {
        replies.put("/service/update", "200 " + String.format(UPDATE, 1));
        // Status 1 from /service/update makes the prompt an AlertDialog carrying the record's msg.
        AlertDialog prompt = (AlertDialog) updatePrompt(launch()).getDialog();
        assertEquals("Version 2", shadowOf(prompt).getMessage());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // settle(0) idles the looper so the click's work has run before the started intent is
        // read.
        settle(0);
        assertEquals("https://a.example/a.apk", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void mineRowOpensNotificationSettings() throws Exception {
        MainActivity main = launch();
        main.activity_main_mine.performClick();
        ArrayList<View> row = new ArrayList<>();
        main.activity_main_FrameLayout.findViewsWithText(row, "Notifications", View.FIND_VIEWS_WITH_TEXT);
        row.get(0).performClick();
        ActivityController<NotifyManagerActivity> controller = next();
        NotifyManagerActivity notify = controller.get();
        assertEquals("On", notify.activitySettingsAuto.getText().toString());
        // Turning notifications off and resuming changes the label, so the screen rechecks the
        // setting on resume.
        shadowOf(notify.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        controller.pause().resume();
        assertEquals("Off: tap to allow", notify.activitySettingsAuto.getText().toString());
        notify.switchContainer.performClick();
        notify.switchContainer.performClick();
        // Two taps start the notification settings only once: this intent carries the package, and
        // the next read gives null.
        assertEquals(notify.getPackageName(), shadowOf(notify).getNextStartedActivity().getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertNull(shadowOf(notify).getNextStartedActivity());
        notify.backImg.performClick();
        assertTrue(notify.isFinishing());
    }

    // Ads and payment

    @Test
    public void interstitialAfterOneSecondThenOnTheIntervalUntilTheScreenIsLeft() throws Exception {
        // With interval 2, the first ad must come within 1.5 s and the second at least 1.8 s after
        // it, leaving margin under 2 s.
        replies.put("/user/interval", "200 2");
        ActivityController<MainActivity> controller = launch((String) null);
        long start = System.currentTimeMillis();
        waitFor(() -> adsShown() == 1);
        long first = System.currentTimeMillis();
        assertTrue(first - start < 1500);
        // The first ad clears isFirstAd, whose default is true.
        assertFalse(ShareUitls.getBoolean(app, "isFirstAd", true));
        waitFor(() -> adsShown() == 2);
        assertTrue(System.currentTimeMillis() - first >= 1800);
        controller.pause().stop().destroy();
        // 2.5 s, longer than one interval, pass after destroy with no third show, so the timer
        // stops with the screen.
        settle(2500);
        assertEquals(2, adsShown());
    }

    @Test
    public void noAdOnAnEmptyOrZeroIntervalNorForVip() throws Exception {
        // An empty body, then 0, then a VIP user: none of the three launches may show an ad.
        replies.put("/user/interval", "200 ");
        launch().finish();
        replies.put("/user/interval", "200 0");
        launch().finish();
        Constant.USER_IS_VIP = true;
        launch();
        // 1.5 s is past the first-ad delay the previous test checks.
        settle(1500);
        assertEquals(0, adsShown());
        // Only the first two launches asked for the interval; the VIP launch did not.
        assertEquals(2, requested("/user/interval"));
    }

    @Test
    public void unpaidAtStartAndAReportedOrderIsKeptUntilAccepted() throws Exception {
        MainActivity main = launch();
        // The default is also [], so this holds whether the list is empty or not yet saved.
        assertEquals("[]", ShareUitls.getString(app, "GoogleOrders", "[]"));
        replies.put("/pay/google-order", "400 refused");
        // The billing stub hands the purchase straight to the app's listener, as a completed
        // purchase arrives.
        main.billingClient.reportPurchase(new Purchase("{\"orderId\":\"GPA.1\"}", ""));
        waitFor(() -> requested("/pay/google-order") == 1);
        settle(300);
        // With the server down, the retry fails as well, and GPA.1 must stay in GoogleOrders.
        server.stop(0);
        GoPay.httpHisOrder(main);
        settle(500);
        assertTrue(ShareUitls.getString(app, "GoogleOrders", "").contains("GPA.1"));
        // A new server on a new port; replies still holds the 400 until it is replaced below.
        setUpApp();
        replies.put("/pay/google-order", "200 ok");
        GoPay.httpHisOrder(main);
        // An accepted retry empties the stored list.
        waitFor(() -> ShareUitls.getString(app, "GoogleOrders", "").equals("[]"));
    }

    // Deep links

    @Test
    public void launchLinksOpenBookAndComicScreens() throws Exception {
        replies.put("/book/info", BOOK);
        Activity book = opened("cfbooklover://bookinfo?book_id=4&code=INV9");
        waitFor(() -> shown(book).startsWith("Moon Harbor"));
        // The code parameter of the link is saved as AFCODE.
        assertEquals("INV9", ShareUitls.getString(app, "AFCODE", ""));
        assertEquals("Comic 7", shown(opened("cfbooklover://comicinfo?comic_id=7")));
        // bookinfo without book_id leaves the app on MainActivity and starts nothing more.
        assertTrue(launch("cfbooklover://bookinfo").get() instanceof MainActivity);
        assertNull(next());
    }

    @Test
    public void bookreadLinkFetchesSavesAndOpensTheReaderAtItsChapter() throws Exception {
        replies.put("/book/info", BOOK);
        replies.put("/chapter/catalog", "200 [{\"chapter_id\":11,\"chapter_title\":\"One\"},{\"chapter_id\":12,\"chapter_title\":\"Two\"}]");
        assertEquals("Moon Harbor\nTwo", shown(opened("cfbooklover://bookread?book_id=4&chapter_id=12")));
        assertEquals("Moon Harbor\nOne", shown(opened("cfbooklover://bookread?book_id=4&chapter_id=11")));
        // Two opens of book 4 made one /book/info call, so the second reused the book saved by the
        // first.
        assertEquals(1, requested("/book/info"));
        replies.put("/book/info", "500 down");
        Activity main = launch("cfbooklover://bookread?book_id=5&chapter_id=1").get();
        waitFor(() -> requested("/book/info") == 2);
        settle(300);
        // When /book/info fails for book 5, the call is made, but no reader opens and MainActivity
        // stays.
        assertNull(next());
        assertFalse(main.isFinishing());
    }

    @Test
    public void linksWhileRunningJumpAtOnceButNotOverTheReader() throws Exception {
        launch();
        // With the app running, the splash opens the comic directly instead of MainActivity.
        assertEquals("Comic 8", shown(launch("cfbooklover://comicinfo?comic_id=8").get()));
        AppLinkData.setDeferredLink("cfbooklover://comicinfo?comic_id=9");
        // A deferred Facebook link that arrives while the app runs opens its target at once.
        assertEquals("Comic 9", shown(next().get()));
        Robolectric.buildActivity(ReadActivity.class).setup();
        AppLinkData.setDeferredLink("cfbooklover://comicinfo?comic_id=10");
        // With ReadActivity built, the deferred link for comic 10 starts nothing.
        assertNull(next());
        // media_source holds comic 9's link with _facebook appended; comic 10's did not replace
        // it.
        assertEquals("cfbooklover://comicinfo?comic_id=9_facebook", ShareUitls.getString(app, "media_source", ""));
    }

    @Test
    public void linkRules() {
        // Only book_id=3 is kept from the first URL; from the second, b with an empty value and c
        // with two = signs are dropped.
        assertEquals(Map.of("book_id", "3"), LinkJumpManager.setUrlToMap("x?y?book_id=3"));
        assertEquals(Map.of("a", "1"), LinkJumpManager.setUrlToMap("x?a=1&b=&c=2=3"));
        LinkJumpManager links = LinkJumpManager.getInstance();
        links.setLinkUrl(app, "cfbooklover://bookinfo");
        // bookinfo with no book_id still gives a bean, of type 0.
        assertEquals(0, links.getLinkBean().type);
        links.setLinkUrl(app, "cfbooklover://bookread?book_id=2&chapter_id=5");
        assertEquals(5, links.getLinkBean().chapter_id);
        links.setLinkUrl(app, "cfbooklover://bookread?book_id=2");
        // bookread without chapter_id, like a non-numeric book_id below, gives no bean.
        assertNull(links.getLinkBean());
        links.setLinkUrl(app, "cfbooklover://bookinfo?book_id=x");
        assertNull(links.getLinkBean());
    }

    // Analytics, attribution and push

    @Test
    public void eventReachesBothSdksWithTheUserFields() throws Exception {
        Activity activity = launch();
        ShareUitls.putString(app, "media_source", "ads_facebook");
        Map<String, Object> params = new HashMap<>(Map.of("price", 4.99));
        EventReportUtils.EventReport(activity, "recharge_succeeded", params);
        // recharge_succeeded is logged to Facebook as fb_mobile_purchase, with the price as its
        // value.
        assertTrue(logs("AppEventsLogger").contains("fb_mobile_purchase 4.99 "));
        // (?s) lets . cross lines; the lookaheads require the event name, uid=, udid= and time=
        // anywhere, and the rest requires channel=ads_facebook.
        assertTrue(logs("FirebaseAnalytics").matches("(?s)(?=.*recharge_succeeded )(?=.*uid=)(?=.*udid=)(?=.*time=).*channel=ads_facebook.*"));
        params.put("price", 5);
        EventReportUtils.EventReport(activity, "action_recharge", params);
        // action_recharge never reaches the Facebook logger.
        assertFalse(logs("AppEventsLogger").contains("action_recharge"));
    }

    @Test
    public void bundleKeepsOnlyStringDoubleIntegerAndLong() {
        Map<String, Object> params = new HashMap<>(Map.of("s", "a", "d", 1.5, "i", 2, "l", 3L, "f", 4f));
        params.put("n", null);
        Bundle bundle = EventReportUtils.getBundle(params);
        // The Float and the null value are dropped, leaving four keys.
        assertEquals(Set.of("s", "d", "i", "l"), bundle.keySet());
    }

    @Test
    public void attributionStoresTheInviteCode() throws Exception {
        OpenInstall.setAppData(new AppData("CH7", "{\"invite_code\":\"J1\"}"));
        launch().finish();
        // A non-empty channel wins over the JSON's invite_code.
        assertEquals("CH7", ShareUitls.getString(app, "invite_code", ""));
        OpenInstall.setAppData(new AppData("", "{\"invite_code\":\"J1\"}"));
        launch().finish();
        assertEquals("J1", ShareUitls.getString(app, "invite_code", ""));
        OpenInstall.setAppData(new AppData(null, "not json"));
        launch().finish();
        // An empty channel falls back to the JSON's J1; a null channel with JSON that does not
        // parse leaves J1 as it was.
        assertEquals("J1", ShareUitls.getString(app, "invite_code", ""));
    }

    @Test
    public void pushOpensItsTargetAtLaunchAndWhileRunning() throws Exception {
        launch(new Intent().putExtra("skip_type", "3").putExtra("content", "21"));
        // skip_type 3 with content 21 opens comic 21 after the splash.
        assertEquals("Comic 21", shown(next().get()));
        HashMap<String, String> extras = new HashMap<>();
        MobPush.openNotification(app, extras);
        // A notification with no extras opens nothing.
        assertNull(next());
        extras.put("skip_type", "1");
        extras.put("content", "4");
        MobPush.openNotification(app, extras);
        // skip_type 1 opens book info for content 4 while the app runs.
        assertTrue(next().get() instanceof BookInfoActivity);
    }
}
