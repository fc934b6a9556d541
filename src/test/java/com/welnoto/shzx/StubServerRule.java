package com.welnoto.shzx;

import com.lornevik.http.intercepter.RequestInterceptor;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.web.WebFactory;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.rules.ExternalResource;

import shzxserver.StubServer;

/**
 * Starts the server stand-in on a free port, points the app at it, and runs RxJava's io and main
 * thread work in place so that an answer has arrived when a click returns.
 */
public class StubServerRule extends ExternalResource {

    /** The seeded person (uid 1001) and company (uid 1002), as they log in. */
    public static final String PERSON_PHONE = "+86 13800138000", PERSON_PASSWORD = "secret123";
    public static final String COMPANY_PHONE = "+86 13900139000", COMPANY_PASSWORD = "author888";

    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = new StubServer();
        System.setProperty(RequestInterceptor.SERVER_PROPERTY, "http://127.0.0.1:" + server.start(0));
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /** Logs in through the app's own login call, as LoginActivity does, and keeps the account. */
    public void login(String tel, String pwd) {
        AccountManager.instance().saveAccount(WebFactory.getInstance().login(tel, pwd).blockingFirst().getData());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(RequestInterceptor.SERVER_PROPERTY);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }
}
