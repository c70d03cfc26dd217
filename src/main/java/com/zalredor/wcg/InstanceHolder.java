package com.zalredor.wcg;

/**
 * Holds the shared AppConfig instance.
 */
class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first initialized. The JVM runs class initialization
     * once, so every thread sees the same AppConfig.
     */
    public static final AppConfig instance = new AppConfig();
}
