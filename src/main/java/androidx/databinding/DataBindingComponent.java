package androidx.databinding;

/** Generated per app by the data-binding compiler (holds @BindingAdapter instances); this app has none. */
public interface DataBindingComponent {
}
