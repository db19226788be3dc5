// Compile-only: navhost.CollectionUtils.hostDestination = the nav host DeckScreenLambda's kind 2 draws (a made-up name, not in
// the first commit; the app's own nav host is app/ui/MainUi.kt's NavHost); nothing in the app builds that kind, so it refuses.
package navhost;
public final class CollectionUtils {
    private CollectionUtils() {}
    public static void hostDestination(navigation.NavHostController navController, graph.NavContainer graph, Object content,
            androidx.compose.runtime.Composer composer, int changed) {
        throw new UnsupportedOperationException("DeckScreenLambda's nav host is not in the first commit");
    }
}
