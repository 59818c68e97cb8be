package androidx.databinding;

/**
 * The component the data binding compiler generates for the app: one getter per class holding
 * instance binding adapters. The app's layouts use none, so it declares no getter.
 */
public interface DataBindingComponent {
}
