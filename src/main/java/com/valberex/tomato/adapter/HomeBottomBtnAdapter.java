/*
 * Drives the bottom tab bar. onBindViewHolder colours each name and loads the checked or unchecked
 * icon according to selectedPosition, and passes clicks to the listener. A click never changes the
 * selection by itself; the listener's owner has to call setSelectedPosition, which rebinds every
 * tab.
 */
package com.valberex.tomato.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valberex.tomato.R;
import com.valberex.tomato.bean.home.HomeBottomBtn;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom menu: each tab shows its name and its checked or unchecked icon.
 */
public class HomeBottomBtnAdapter extends RecyclerView.Adapter<HomeBottomBtnAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(@NonNull HomeBottomBtn homeBottomBtn, int position);
    }

    private final Context context;
    private ArrayList<HomeBottomBtn> data;
    /**
     * -1 matches no row, so every tab starts unchecked; any other position outside the list does
     * the same.
     */
    private int selectedPosition = -1;
    private OnItemClickListener onItemClickListener;

    public HomeBottomBtnAdapter(Context context, ArrayList<HomeBottomBtn> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(ArrayList<HomeBottomBtn> data) {
        // Swaps the list only; rows show it once setSelectedPosition or another notify call
        // rebinds them.
        this.data = data;
    }

    public List<HomeBottomBtn> getData() {
        return data;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds all rows, because the old and the new tab both change look; going from 0 to 2
        // recolours tabs 0 and 2.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_bottom_btn, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeBottomBtn btn = data.get(position);
        boolean checked = position == selectedPosition;
        holder.name.setText(btn.name);
        holder.name.setTextColor(ContextCompat.getColor(context, checked ? R.color.app_color_theme_3 : R.color.black));
        Glide.with(context).load(checked ? btn.checkedIconUrl : btn.unCheckedIconUrl).into(holder.icon);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The holder's current position is read at click time, and btn is the item from
                // this holder's latest bind, since each bind sets a new listener.
                onItemClickListener.onItemClick(btn, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty bar.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding does no view searches.
            icon = itemView.findViewById(R.id.iv_tab_icon);
            name = itemView.findViewById(R.id.tv_tab_name);
        }
    }
}
