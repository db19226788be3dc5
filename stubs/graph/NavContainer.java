// Compile-only: graph.NavContainer = the nav graph DeckScreenLambda's kind 2 hands its nav host (a made-up name, not in the
// first commit); nothing in the app builds that kind.
package graph;
public interface NavContainer { }
