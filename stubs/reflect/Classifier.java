/** Declaration: kotlin.reflect.KClassifier under the name the first commit's reflect interfaces use. */
package reflect;

public interface Classifier extends kotlin.reflect.KClassifier {
}
