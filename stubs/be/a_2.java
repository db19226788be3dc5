/** R8-merged statics (kotlin CollectionsKt/MathKt, a Compose text helper, navigation-compose LocalOwnersProvider, an icon cache) under their obfuscated names; each forwards to the real member. */
package be;

import java.util.List;

public final class a_2 {
    /** material-icons' cache of Icons.Rounded.Info (built by its caller). */
    public static androidx.compose.ui.graphics.vector.ImageVector a;

    private a_2() {
    }

    /** kotlin.collections.listOf(element) */
    public static <T> List<T> U(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    /** kotlin.collections.throwIndexOverflow() */
    public static void j0() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }

    /** kotlin.math.roundToInt(Float) */
    public static int d0(float value) {
        return kotlin.math.MathKt.roundToInt(value);
    }

    /** kotlin.collections.lastIndex of a List */
    public static int E(List<?> list) {
        return kotlin.collections.CollectionsKt.getLastIndex(list);
    }

    /** kotlin.collections.createListBuilder() */
    public static <E> nd.c_2<E> s() {
        return new nd.c_2<E>();
    }

    /** kotlin.collections.build(builder): the builder, now read-only. */
    public static <E> nd.c_2<E> m(nd.c_2<E> builder) {
        return builder.build();
    }

    /** Compose ui-text getAndroidTypefaceStyle(FontWeight, FontStyle): bold from W600 up, italic when fontStyle is Italic (1). */
    public static int y(Object fontWeight, int fontStyle) {
        androidx.compose.ui.text.font.FontWeight weight = (androidx.compose.ui.text.font.FontWeight) fontWeight;
        boolean bold = weight.compareTo(androidx.compose.ui.text.font.FontWeight.Companion.getW600()) >= 0;
        return androidx.compose.ui.text.font.AndroidFontUtils_androidKt.getAndroidTypefaceStyle(bold, fontStyle == 1);
    }

    /** navigation-compose LocalOwnersProvider(entry, saveableStateHolder, content, composer, changed). */
    @SuppressWarnings("unchecked")
    public static void d(Object entry, Object saveableStateHolder, Object content, Object composer, int changed) {
        androidx.navigation.compose.NavBackStackEntryProviderKt.LocalOwnersProvider(
                (androidx.navigation.NavBackStackEntry) entry,
                (androidx.compose.runtime.saveable.SaveableStateHolder) saveableStateHolder,
                (kotlin.jvm.functions.Function2<? super androidx.compose.runtime.Composer, ? super Integer, kotlin.Unit>) content,
                (androidx.compose.runtime.Composer) composer, changed);
    }
}
