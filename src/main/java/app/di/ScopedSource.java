/*
 * Common type of the app.di providers; it adds no members to kd.a_2.
 */
package app.di;

public interface ScopedSource extends kd.a_2 {
}
