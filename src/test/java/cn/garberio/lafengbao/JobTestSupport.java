package cn.garberio.lafengbao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.model.http.HttpFactory;
import cn.garberio.lafengbao.model.pojo.User;
import cn.garberio.lafengbao.model.service.ModelHelper;
import stubs.backend.Backend;

/**
 * What the job tests share: the stand-in backend in this JVM, a wait on the main looper, and a
 * fresh account.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class JobTestSupport {

    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 100000));

    protected static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.start(8086);
    }

    /** Frees the port for the next class, which may run in another sandbox (another graphics mode). */
    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("waited in vain for " + what, condition.getAsBoolean());
    }

    /**
     * Runs the main looper until the list has not changed for a second, so that the first page a
     * screen asks for twice as it opens (initViews and onResume) has come back both times.
     */
    protected static void settle(RecyclerView list) {
        long[] changed = {System.currentTimeMillis()};
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = System.currentTimeMillis();
            }
        };
        list.getAdapter().registerAdapterDataObserver(observer);
        waitFor("a settled list", () -> System.currentTimeMillis() - changed[0] > 1000);
        list.getAdapter().unregisterAdapterDataObserver(observer);
    }

    /**
     * Lays out the scrolling page that holds the grid as on a screen that ends 1 px below the
     * grid's top edge, and returns how many of the grid's cells are laid out.
     */
    protected static int cellsLaidOutNearScreenBottom(RecyclerView grid) {
        View page = (View) grid.getParent();
        View scroll = (View) page.getParent();
        int height = grid.getTop() + page.getPaddingBottom() + 1;
        scroll.measure(View.MeasureSpec.makeMeasureSpec(scroll.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, scroll.getWidth(), height);
        return grid.getChildCount();
    }

    /** A phone number no test has used in this run. */
    protected static String newPhone() {
        return String.format("139%08d", PHONES.incrementAndGet());
    }

    /** Registers an account on the backend and returns it. */
    protected static User register(String phone, String pwd) {
        AppService.getHttpApi().sendCode(phone, 0).toBlocking().first();
        return AppService.getHttpApi()
                .register(phone, backend.lastCode(phone), pwd, 0, "robolectric", 1)
                .toBlocking().first();
    }

    /** Registers and logs in a new account, leaving the app as LoginPresenter does. */
    protected static User logIn() {
        String phone = newPhone();
        register(phone, "123456");
        User user = AppService.getHttpApi().login(phone, "123456", 0, "robolectric").toBlocking().first();
        become(user);
        return user;
    }

    /** Makes user the logged-in account, as LoginPresenter leaves the app. */
    protected static void become(User user) {
        ModelHelper.cacheUser(user);
        String auth = "lafengbao " + Base64.encodeToString((user.getId() + ":" + user.getToken()).getBytes(),
                Base64.DEFAULT);
        HttpFactory.sHttpClient.setToken(auth);
        AppService.getPreferencesHelper().saveConfig("lafengbao ", auth);
    }
}
