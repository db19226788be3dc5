// Compile-only: app.deck.ui.NavHostLambda = the destinations' lambda DeckScreenLambda's kind 2 gives its nav host (a made-up
// name, not in the first commit: its body is unknown, so only the constructor that kind calls is declared); nothing in the
// app builds that kind.
package app.deck.ui;
public final class NavHostLambda {
    public NavHostLambda(DeckNavController controller, int kind, navigation.NavHostController navController) { }
}
