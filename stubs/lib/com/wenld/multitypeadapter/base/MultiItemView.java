// Stand-in for LidongWen's MultiTypeAdapter (com.wenld.multitypeadapter.base.MultiItemView), which no registry serves.
package com.wenld.multitypeadapter.base;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** How items of one class look in a MultiTypeAdapter: their layout and how an item is bound to it. */
public abstract class MultiItemView<T> {

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void onBindViewHolder(@NonNull ViewHolder holder, @NonNull T item, int position);

    /** Called when a view of this kind is attached to the RecyclerView's window. */
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }
}
