package com.dalvivex.rec.ui.di;

/**
 * Provides {@link UiInjector} instances to a given UI component.
 */
public interface ComponentProvider {

    /**
     * Returns the injector that UI classes use to get their dependencies.
     */
    UiInjector component();
}
