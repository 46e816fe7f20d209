/*
 * Base row holder: the adapter calls bind with the item and its position each time a row is bound
 * or rebound to new data.
 */
package com.evdatia.module_base.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表行的基类, 由 BaseRecyclerAdapter 调用 bind
 */
public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(T data, int position);

    /**
     * Receives the row's itemView, its item and the position it was bound at.
     */
    public interface OnItemClickListener<T> {
        void onItemClicked(View view, T data, int position);
    }
}
