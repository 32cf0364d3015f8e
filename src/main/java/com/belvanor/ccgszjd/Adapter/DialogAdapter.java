/*
 * Supplies rows over a DialogBean list to a list or grid view, inflating the grid or list row
 * layout according to isGrid and reusing convertView when given. Each row shows the bean's name, a
 * background from its color value, and a checkbox driven by selected positions kept in a
 * SparseBooleanArray.
 */
package com.belvanor.ccgszjd.Adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvanor.ccgszjd.Bean.DialogBean;
import com.belvanor.ccgszjd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * DialogPlus 的多选列表适配器：每行显示姓名、行的底色和是否选中
 */
public class DialogAdapter extends BaseAdapter {
    private final LayoutInflater layoutInflater;
    /**
     * Fixed at construction, so every row uses the same layout.
     */
    private final boolean isGrid;
    private final List<DialogBean> list;
    private final SparseBooleanArray selectedItems = new SparseBooleanArray();

    public DialogAdapter(Context context, boolean isGrid, List<DialogBean> list) {
        layoutInflater = LayoutInflater.from(context);
        this.isGrid = isGrid;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // The view is inflated against the parent for layout params but not attached, since
            // the caller attaches the returned view.
            view = layoutInflater.inflate(isGrid ? R.layout.prouser_grid_item : R.layout.prouser_list_item, parent, false);
        }
        DialogBean bean = list.get(position);
        ((TextView) view.findViewById(R.id.text_view)).setText(bean.geteRealName());
        ((CheckBox) view.findViewById(R.id.cb_status)).setChecked(selectedItems.get(position));
        // The color value is passed as a resource id, not an ARGB number; 0 clears the background.
        view.setBackgroundResource(bean.getColor());
        return view;
    }

    public void toggleSelection(int position) {
        if (selectedItems.get(position)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        // BaseAdapter has no per-row notify, so every visible row is redrawn.
        notifyDataSetChanged();
    }

    /** 选中的位置，从小到大 */
    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }
}
