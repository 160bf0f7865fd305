/*
 * Dagger module with no provider methods, so it adds no bindings to a component that includes it.
 */
package com.fenvidex.basicframework.app;

@dagger.Module
public class FileModule {
}
