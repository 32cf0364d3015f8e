/*
 * Adds multi-selection to the library's CommonAdapter by keeping selected positions in a
 * SparseBooleanArray. Each created holder gets click and long-click listeners that forward the
 * current row to an optional listener. Binding sets a Checkable cb_status from that selection.
 * Selection is keyed by position, not by item, so it does not follow items when the data list
 * changes.
 */
package com.belvanor.ccgszjd.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import com.belvanor.ccgszjd.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 可多选的 RecyclerView 适配器：记录选中的位置，行内的 cb_status 显示是否选中
 */
public abstract class CommonsAdapter<T> extends CommonAdapter<T> {
    /**
     * Only selected positions are stored, each as true, so size() equals the number of selected
     * rows.
     */
    private final SparseBooleanArray selectedItems = new SparseBooleanArray();
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(ViewHolder holder, ViewGroup parent, View view, Object o, int position);

        boolean onItemLongClick(ViewHolder holder, ViewGroup parent, View view, Object o, int position);
    }

    public CommonsAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Listeners are attached once per holder. The position is read at click time, so a
        // recycled holder reports the row it currently shows.
        final ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // Clicks are dropped when no listener is set or when the holder has no adapter
                // position, such as during removal.
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(holder, parent, v, mDatas.get(position), position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                // Returns true only when the listener consumes the long click; otherwise false
                // lets the view's default handling continue.
                return mOnItemClickListener != null && position != RecyclerView.NO_POSITION
                        && mOnItemClickListener.onItemLongClick(holder, parent, v, mDatas.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        View status = holder.getView(R.id.cb_status);
        // A missing view is null and fails instanceof, as does a non-Checkable one, so such rows
        // are bound without a check state.
        if (status instanceof Checkable) ((Checkable) status).setChecked(selectedItems.get(position));
    }

    /**
     * Deleting instead of storing false keeps only selected positions in the array. Toggling
     * position 3 twice adds it and then removes it, returning the count to its previous value.
     * Only that row is rebound.
     */
    public void toggleSelection(int position) {
        if (selectedItems.get(position)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /** 选中的位置，从小到大 */
    public List<Integer> getSelectedItems() {
        // A new list is built on each call, so changing it does not alter the selection.
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }
}
