// Made-up name of kotlin.coroutines.Continuation; subtype of its other name pd.c_2.
package pd;

public interface Continuation extends c_2 {
}
