/*
 * Lists the user's orders a page at a time. initViews requests the first page, and a scroll
 * listener asks for the next one once the last row shows and the server's total says more rows
 * exist. Each successful page advances pageNum, updates total and appends its rows to orderList,
 * which the adapter reads directly; the empty label is then shown or hidden. The loading flag
 * stops requests from overlapping.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.business.college.R;
import com.evdatia.module_base.api.BaseListBean;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.ShopHistoryBean;
import com.evdatia.module_base.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单：分页加载用户的订单记录，滑到底部时加载下一页。
 */
public class MyOrderActivity extends BasePresenterActivity {
    private static final int PAGE_SIZE = 10;
    private ListView listView;
    private TextView tv_empty;
    /**
     * Shared with the adapter by reference, so appending here and calling notifyDataSetChanged is
     * all the list needs.
     */
    private List<ShopHistoryBean> orderList = new ArrayList<>();
    private MyAdapter adapter;
    // 已加载的页数
    private int pageNum = 0;
    /**
     * Row count reported by the server. It stays 0 until the first page arrives, which keeps the
     * scroll listener from loading before then.
     */
    private int total = 0;
    /**
     * True from the start of a request until its result or error is handled on the UI thread.
     */
    private boolean loading = false;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_empty = findViewById(R.id.tv_order_empty);
        listView = findViewById(R.id.lv_order);
        adapter = new MyAdapter(this, orderList);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            // onScroll fires again and again while scrolling, so the loading flag is what stops
            // one reach of the bottom from sending several requests.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 最后一行可见且还有下一页时加载
                if (!loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && pageNum * PAGE_SIZE < total) {
                    // With PAGE_SIZE 10 and total 25: after two pages 2*10=20 is below 25, so page
                    // 3 is requested; after it, 30 is not below 25 and no more pages load.
                    getList();
                }
            }
        });
        // The first page loads at once; later pages come only from scrolling.
        getList();
    }

    private void getList() {
        loading = true;
        // Requests page pageNum + 1, so pages are numbered from 1 while pageNum counts pages
        // already loaded.
        NetManager.defApi().getShopList(PreferenceUtils.getToken(), pageNum + 1, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NetBean<BaseListBean<ShopHistoryBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetBean<BaseListBean<ShopHistoryBean>> listNetBean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before the status check. pageNum advances only on success, so a
                        // failed page is requested again on a later scroll.
                        loading = false;
                        if ("success".equals(listNetBean.getStatus())) {
                            pageNum++;
                            // total is refreshed from every page, so a change in the server's
                            // count moves the point where loading stops.
                            total = listNetBean.getData().total;
                            // A null list still counts the page as loaded.
                            if (listNetBean.getData().list != null) {
                                orderList.addAll(listNetBean.getData().list);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort(listNetBean.getMsg());
                        }
                        // Runs after failures too, so the empty label shows whenever nothing has
                        // loaded.
                        tv_empty.setVisibility(orderList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the flag is reset; the page number stays and no message is shown.
                        loading = false;
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    class MyAdapter extends BaseAdapter {
        private List<ShopHistoryBean> list;
        private Context context;

        public MyAdapter(Context context, List<ShopHistoryBean> list) {
            this.context = context;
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
            ViewHolder holder;
            // Rows are recycled: a row is inflated, and its three text views cached in a
            // ViewHolder tag, only when convertView is null.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_my_order, parent, false);
                holder.name = convertView.findViewById(R.id.tv_order_name);
                holder.time = convertView.findViewById(R.id.tv_order_time);
                holder.billNo = convertView.findViewById(R.id.tv_order_no);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ShopHistoryBean bean = list.get(position);
            holder.name.setText(bean.productName);
            holder.time.setText("下单时间：" + bean.createTime);
            holder.billNo.setText("订单号：" + bean.billNo);
            return convertView;
        }

        class ViewHolder {
            private TextView name;
            private TextView time;
            private TextView billNo;
        }
    }
}
