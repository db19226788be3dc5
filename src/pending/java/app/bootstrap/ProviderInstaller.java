/*
 * Registers a theme callback, wrapping a new theme loader, under the default bundle key in the
 * shared theme registry when the class is initialized.
 */
package app.bootstrap;

import app.util2.ThemeKey;

import bundle.BundleUtils;

import theme.loading.ThemeCallback;
import theme.loading.ThemeLoader;

import theme.registry.ThemeRegistry;
import theme.registry.VariantTheme;

public abstract class ProviderInstaller {
    public static volatile VariantTheme provider;

    static {
        // Static initializer: it runs once, when the class is first initialized, so the
        // registration is not repeated on later uses of the class.
        ThemeRegistry registry = ThemeRegistry.INSTANCE;
        ThemeKey key = BundleUtils.defaultKey();
        ThemeLoader loader = new ThemeLoader(3);
        registry.entries.register(key, new ThemeCallback(3, loader));
    }
}
