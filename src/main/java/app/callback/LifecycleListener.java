/*
 * Joins the setup and content-ready callbacks into one listener type.
 */
package app.callback;

public interface LifecycleListener extends SetupListener, ContentListener {
}
