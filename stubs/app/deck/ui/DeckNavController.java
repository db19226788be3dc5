// Compile-only: app.deck.ui.DeckNavController = what DeckScreenLambda's kind 2 passes its destinations' lambda (a made-up
// name, not in the first commit); nothing in the app builds that kind.
package app.deck.ui;
public interface DeckNavController { }
