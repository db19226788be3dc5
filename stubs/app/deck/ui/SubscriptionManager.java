// Compile-only: app.deck.ui.SubscriptionManager = a value DeckScreenLambda's kind 2 keys its nav host's effect on (a made-up
// name, not in the first commit); nothing in the app builds that kind.
package app.deck.ui;
public interface SubscriptionManager { }
