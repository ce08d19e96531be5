// Stand-in for LidongWen's MultiTypeAdapter (com.github.LidongWen:MultiTypeAdapter), which no registry serves.
package com.wenld.multitypeadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** One adapter for mixed items: each item is shown by the item view registered for its class. */
public class MultiTypeAdapter extends RecyclerView.Adapter<ViewHolder> {
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<MultiItemView<?>> itemViews = new ArrayList<>();
    private List<?> items = Collections.emptyList();

    /** A class registered again is shown by the newer item view. */
    public <T> MultiTypeAdapter register(Class<? extends T> clazz, MultiItemView<T> itemView) {
        int index = classes.indexOf(clazz);
        if (index >= 0) {
            itemViews.set(index, itemView);
        } else {
            classes.add(clazz);
            itemViews.add(itemView);
        }
        return this;
    }

    public MultiTypeAdapter setItems(List<?> items) {
        this.items = items;
        return this;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The view type is the index of the registration for the item's class (or a superclass of it). */
    @Override
    public int getItemViewType(int position) {
        Class<?> itemClass = items.get(position).getClass();
        int index = classes.indexOf(itemClass);
        for (int i = 0; index < 0 && i < classes.size(); i++) {
            if (classes.get(i).isAssignableFrom(itemClass)) {
                index = i;
            }
        }
        if (index < 0) {
            throw new IllegalStateException("No item view registered for " + itemClass.getName());
        }
        return index;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemViews.get(viewType).getLayoutId(), parent, false);
        return new ViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ((MultiItemView<Object>) itemViews.get(holder.getItemViewType())).onBindViewHolder(holder, items.get(position), position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        itemViews.get(holder.getItemViewType()).onViewAttachedToWindow(holder);
    }
}
