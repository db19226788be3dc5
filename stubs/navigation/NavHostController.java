// Compile-only: navigation.NavHostController = androidx.navigation.NavHostController under the made-up name DeckScreenLambda's
// kind 2 (a nav host whose host is not in the first commit) types it; nothing in the app builds that kind.
package navigation;
public class NavHostController extends androidx.navigation.NavHostController {
    public NavHostController(android.content.Context context) { super(context); }
}
