/** Declaration: kotlin.reflect.KAnnotatedElement under the name the first commit's reflect interfaces use. */
package reflect;

public interface Annotated extends kotlin.reflect.KAnnotatedElement {
}
