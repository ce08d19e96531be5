// Stand-in for OkGo 3.x (com.lzy.okgo.model.Progress), which no registry serves.
package com.lzy.okgo.model;

/** How far a download has come. */
public class Progress {
    /** Downloaded share, 0 to 1 (stays 0 when the server gives no length). */
    public float fraction;
    /** Bytes in all, -1 when the server gives no length. */
    public long totalSize;
    public long currentSize;
}
