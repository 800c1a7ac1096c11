/* Stand-in for the data-binding runtime's DataBindingComponent (not served by the registry): no binding adapters. */
package androidx.databinding;

public interface DataBindingComponent {
}
