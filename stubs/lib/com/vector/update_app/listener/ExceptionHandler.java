// Stand-in for AppUpdate (com.vector.update_app.listener.ExceptionHandler), which no registry serves.
package com.vector.update_app.listener;

/** Told of what went wrong in the update check, download or install. */
public interface ExceptionHandler {
    void onException(Exception e);
}
