/*
 * Changes only how each test method's class loader is configured; everything else stays with the
 * parent Robolectric runner.
 */
package com.en45.android;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner for tests that use StubServer: the stand-in server's classes (com.en45.stub)
 * stay outside the sandbox class loader, so there is one server in the JVM.
 */
public class StubServerRunner extends RobolectricTestRunner {
    public StubServerRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Starts from the parent's configuration so its own exclusions still hold, then adds
        // com.en45.stub, whose classes and static state are then shared across sandboxes.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.en45.stub").build();
    }
}
