/*
 * Dagger module that supplies the Application as the Context qualified with ForApplication, scoped
 * Singleton so the component returns the same instance each time.
 */
package com.fenvidex.basicframework.app;

import android.app.Application;
import android.content.Context;

import com.fenvidex.basicframework.di.ForApplication;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    @ForApplication
    Context provideApplication() {
        return application;
    }
}
