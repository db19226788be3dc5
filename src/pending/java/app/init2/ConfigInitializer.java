package app.init2;

import bundles.BundleUtils;

import keys.ThemeKey;

import theming.ThemeBuilder;
import theming.ThemeFactory;

import themes.ThemeRegistry;
import themes.VariantTheme;

public abstract class ConfigInitializer {
    /**
     * Volatile, so a value written on one thread is seen by readers on other threads.
     */
    public static volatile VariantTheme variantTheme;

    static {
        // Registers a theme factory under a fresh key in the shared registry.
        ThemeRegistry registry = ThemeRegistry.instance;
        ThemeKey key = BundleUtils.createKey();
        ThemeBuilder builder = new ThemeBuilder(5);
        registry.entries.register(key, new ThemeFactory(3, builder));
    }
}
