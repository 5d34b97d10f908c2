/*
 * Checks under Robolectric that the manifest's application is GenApplication and that a user
 * cached through ModelHelper comes back with its fields and updates GenApplication.sUid.
 */
package cn.garberio.lafengbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.pojo.User;
import cn.garberio.lafengbao.model.service.ModelHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void applicationComesFromTheManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GenApplication);
        // No user has been cached yet, so sUid starts at 0.
        assertEquals(0, GenApplication.sUid);
    }

    @Test
    public void cachedUserComesBackFromTheDatabase() {
        User user = new User();
        user.setId(42);
        user.setNickname("拉丰");
        user.setPhone("13800138000");
        ModelHelper.cacheUser(user);
        // Caching the same user twice must still fetch back that one user's data.
        ModelHelper.cacheUser(user);

        User cached = ModelHelper.fetchUser();
        assertEquals(42, cached.getId());
        assertEquals("拉丰", cached.getNickname());
        assertEquals("13800138000", cached.getPhone());
        assertEquals(42, GenApplication.sUid);
    }
}
