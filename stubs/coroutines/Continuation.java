// Made-up name of kotlin.coroutines.Continuation; subtype of its other names pd.Continuation and pd.c_2.
package coroutines;

public interface Continuation extends pd.Continuation {
}
