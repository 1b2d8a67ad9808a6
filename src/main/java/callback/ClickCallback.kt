package callback

/** A click handler that gets the clicked item and gives a result, e.g. ClickCallback<View, Unit>. */
typealias ClickCallback<T, R> = (T) -> R
