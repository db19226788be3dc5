/**
 * Declaration: Firebase components' ComponentFactory under the made-up name sc.ModuleComponent
 * (Firebase is not served): process is its create(ComponentContainer).
 */
package sc;

public interface ModuleComponent {
    Object process(ComponentScope scope);
}
