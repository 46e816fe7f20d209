package com.business.college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.business.college.backend.BackendStub;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.bean.WxAuthDto;
import com.evdatia.module_base.utils.PreferenceUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Each test gets its own backend stand-in, with backend.url pointing the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendStub backend;

    @Before
    public void startBackend() throws Exception {
        // ButterKnife re-enables clicks through a looper task that a test may end before
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        backend = new BackendStub();
        System.setProperty("backend.url", backend.start());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopBackend() {
        AppLauncher.closeAll();
        backend.shutdown();
        System.clearProperty("backend.url");
    }

    /** Logs in with the app's own ApiService as the login screen does, and stores the token. */
    protected String loginAs(String phone) throws Exception {
        NetManager.defApi().verificationCode().blockingFirst().close();
        NetManager.defApi().sendCode(phone, backend.lastCaptcha()).blockingFirst();
        NetBean<WxAuthDto> login = NetManager.defApi().login(phone, backend.smsCode(phone)).blockingFirst();
        assertEquals("success", login.getStatus());
        PreferenceUtils.putToken(login.getData().token);
        return login.getData().token;
    }

    /** Lets the app run until the condition holds, for at most 5 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            AppLauncher.settle(50);
        }
    }
}
