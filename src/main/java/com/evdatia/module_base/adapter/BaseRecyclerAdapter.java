/*
 * Base RecyclerView adapter that owns the row list and wires row clicks. setData replaces the list
 * and addData appends to it, and each sends the matching change notification. onBindViewHolder
 * hands each item to its holder's bind and sets a click handler that calls the registered
 * listener, if there is one.
 */
package com.evdatia.module_base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类: 数据、行点击
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder<T>> {

    protected Context mContext;
    /**
     * Owned by the adapter: setData and addData copy the elements in, so the caller can reuse its
     * own list afterwards.
     */
    protected List<T> mData = new ArrayList<>();
    private BaseRecyclerViewHolder.OnItemClickListener<T> mListener;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<T> data) {
        // A null list clears the rows, and the full refresh still runs.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        // Null or empty input returns early and sends no notification.
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(data);
        // Example: with 10 rows, adding 5 reports an insert at position 10 with a count of 5, so
        // only the new rows bind.
        notifyItemRangeInserted(start, data.size());
    }

    public void setOnItemClickListener(BaseRecyclerViewHolder.OnItemClickListener<T> listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public abstract BaseRecyclerViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder<T> holder, int position) {
        T item = mData.get(position);
        holder.bind(item, position);
        // The listener is read at click time, so one set after binding still gets clicks; the
        // position passed is the one the row was bound at.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClicked(holder.itemView, item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
