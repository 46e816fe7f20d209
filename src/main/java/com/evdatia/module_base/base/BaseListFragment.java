/*
 * Paged-list fragment. initViews binds rv_list and tv_footer, installs the adapter, resets the
 * paging state and requests page 1. Scrolling to the bottom requests the next page. The presenter
 * answers through onGetListSucceed or onGetListFailed, which clear the loading flag so another
 * request can start. The footer appears once every page is loaded.
 */
package com.evdatia.module_base.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdatia.module_base.R;
import com.evdatia.module_base.adapter.BaseRecyclerAdapter;
import com.evdatia.module_base.api.BaseListBean;
import com.evdatia.module_base.mvp.MvpContract;

/**
 * 分页列表: 布局中需有 rv_list 和 tv_footer. 第一页在 initViews 里加载,
 * 滑到底且还有下一页(page * PAGE_SIZE < total)时再调 getList()
 */
public abstract class BaseListFragment<P extends MvpContract.CommonPresenter, T> extends BasePresenterFragment<P>
        implements MvpContract.ListView<T> {

    protected RecyclerView recyclerView;
    private TextView footer;
    private RecyclerView.Adapter adapter;
    // 已加载的页数
    private int page;
    private int total;
    /**
     * True from getList until a success or failure callback arrives, so scrolling cannot start a
     * second request for the same page.
     */
    private boolean loading;

    protected abstract RecyclerView.Adapter getPageAdapter();

    protected abstract void initRecyclerView(RecyclerView recyclerView);

    protected boolean alwaysShowFooter() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        recyclerView = requireView().findViewById(R.id.rv_list);
        footer = requireView().findViewById(R.id.tv_footer);
        footer.setVisibility(alwaysShowFooter() ? View.VISIBLE : View.GONE);
        adapter = getPageAdapter();
        initRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // page > 0 waits for the first page to arrive, and canScrollVertically(1) being
                // false means the list is at its bottom. Example, if PAGE_SIZE is 10 and total is
                // 25: after page 2 (20 < 25) more loads; after page 3 (30 ≥ 25) none does.
                if (!loading && page > 0 && page * PAGE_SIZE < total && !rv.canScrollVertically(1)) {
                    getList();
                }
            }
        });
        // The state resets each time the view is built, so a recreated view starts again from page
        // 1.
        page = 0;
        total = 0;
        loading = false;
        getList();
    }

    /**
     * 加载下一页(getPageNum()), 子类先调 super.getList() 再请求 presenter
     */
    protected void getList() {
        // Subclasses must call this before asking the presenter; otherwise loading stays false and
        // scrolling can fire duplicate requests.
        loading = true;
    }

    @Override
    public int getPageNum() {
        // Returns the 1-based number of the page to request: 1 before anything has loaded, then
        // one past the last loaded page.
        return page + 1;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onGetListSucceed(BaseListBean<T> bean) {
        loading = false;
        // page only advances on success, so after a failure the next request asks for the same
        // page again.
        page++;
        total = bean.total;
        // With an adapter that is not a BaseRecyclerAdapter, this method feeds it no data; only
        // the paging counters and the footer change.
        if (adapter instanceof BaseRecyclerAdapter) {
            if (page == 1) {
                ((BaseRecyclerAdapter<T>) adapter).setData(bean.list);
            } else {
                ((BaseRecyclerAdapter<T>) adapter).addData(bean.list);
            }
        }
        // The footer marks the end only when rows exist: total 0 with no rows leaves it hidden,
        // while 25 rows with total 25 and PAGE_SIZE 10 (30 ≥ 25) shows it.
        boolean end = page * PAGE_SIZE >= total && adapter.getItemCount() > 0;
        footer.setVisibility(alwaysShowFooter() || end ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetListFailed() {
        // Only the loading flag clears, so the next scroll to the bottom retries the same page.
        loading = false;
    }
}
