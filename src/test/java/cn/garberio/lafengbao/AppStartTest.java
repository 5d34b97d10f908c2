/*
 * Drives MainActivity under Robolectric to check where start-up leads. One test waits for the home
 * fragment under tag "0" and checks that the personal tab starts LoginActivity when nobody is
 * logged in. The other logs in, puts an unusable token on the shared HTTP client, and waits for
 * GenApplication.sUid to fall to 0 before looking for a LoginActivity launch.
 */
package cn.garberio.lafengbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.HttpFactory;
import cn.garberio.lafengbao.ui.activity.LoginActivity;
import cn.garberio.lafengbao.ui.activity.MainActivity;
import cn.garberio.lafengbao.ui.fragment.HomeFragment;

/** The app opens on its home tab; the personal tab wants a login, and so does a bad token. */
public class AppStartTest extends JobTestSupport {

    @Test
    public void opensHomeAndSendsLoggedOutUserToLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragments are committed after setup returns, so the test polls for tag "0" instead of
        // asserting straight away.
        waitFor("home tab", () -> main.getSupportFragmentManager().findFragmentByTag("0") != null);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("0") instanceof HomeFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("0").isVisible());
        assertNotNull(main.findViewById(R.id.ll_affair));
        assertNotNull(main.findViewById(R.id.ll_order));

        main.findViewById(R.id.ll_personal).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void badTokenSendsUserToLogin() {
        logIn();
        HttpFactory.sHttpClient.setToken("lafengbao bm90IGEgdG9rZW4=");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // sUid going back to 0 is taken as the sign that the rejected token logged the user out.
        waitFor("the login screen", () -> GenApplication.sUid == 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        // Other activities may start before the login screen, so the queue of started intents is
        // drained until a LoginActivity intent appears or the queue runs out.
        while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull("LoginActivity started", next);
    }
}
