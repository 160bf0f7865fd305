package com.belvozo.fenvidex.testing;

/**
 * System class loader for the Surefire fork (-Djava.system.class.loader=...).
 *
 * android-all is on the test classpath (the JVM needs the framework classes to load test classes
 * before Robolectric takes over), but its android.os.Build runs native code in its static
 * initializer. RxJava 1.x (PlatformDependent) initializes android.os.Build$VERSION through
 * ClassLoader.getSystemClassLoader() and only catches Exception, so it would die with
 * NoClassDefFoundError. Hiding android.os.Build* here makes that lookup a clean
 * ClassNotFoundException ("not Android"), as it is under Gradle's mockable android.jar.
 */
public final class HideAndroidBuildClassLoader extends ClassLoader {
    static {
        // Must run in this class's own static initializer to make loading lock per class name.
        registerAsParallelCapable();
    }

    public HideAndroidBuildClassLoader(ClassLoader parent) {
        // The JVM needs this one-argument constructor to install the class as the system loader.
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // Catches the class and its nested classes such as Build$VERSION.
        if (name.equals("android.os.Build") || name.startsWith("android.os.Build$")) {
            throw new ClassNotFoundException(name);
        }
        return super.loadClass(name, resolve);
    }
}
