/*
 * Hooks on the screen side that a request uses for its loading state, toasts, errors and failure
 * messages, and to bind its stream to the view's lifecycle.
 */
package loading;

import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * A screen that shows loading, toasts and errors for a request.
 */
public interface LoadingCallback {

    void showLoading();

    void hideLoading();

    void showToast(String msg);

    void showError(String err);

    /**
     * The message of a failed request; shown as a toast unless the screen says otherwise.
     */
    default void showMessage(String msg) {
        showToast(msg);
    }

    <T> LifecycleTransformer<T> bindUntilDestroyView();
}
