/*
 * Builds each test's sandbox class loader and hooks cleanup into each test's end. A runner is
 * built once per test class, and it starts the backend at that point. Each test's cleanup runs
 * inside the same sandbox as the test itself, before Robolectric's own teardown.
 */
package com.zaldara;

import com.zaldara.backend.Backend;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with Apache httpclient's classes taken from httpclient itself: android-all holds a few
 * org.apache.http classes of its own that would shadow them and break DefaultHttpClient. The backend
 * stand-in is started here and loaded once, outside the sandbox, so that every test class shares one server
 * and its state. After each test the app is settled (App.end) before Robolectric tears it down, so that no
 * work of one test reaches the next.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        Backend.start();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Packages left out of acquisition come from the parent loader without instrumentation, so
        // their classes and static state are the same for every test.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.")
                .doNotAcquirePackage("com.zaldara.backend.").build();
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            // App is loaded through the test's sandbox loader: the App this runner sees is a
            // different class outside the sandbox, and its statics are not the test's.
            Class.forName(App.class.getName(), true, bootstrappedMethod.getDeclaringClass().getClassLoader())
                    .getMethod("end").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            // Robolectric's own teardown runs even when end fails.
            super.afterTest(method, bootstrappedMethod);
        }
    }
}
