/*
 * Lists videos for one status value in a vertical list and opens a player screen when an item is
 * tapped. The status travels in the fragment arguments, initViews copies it into mStatus, and
 * getList sends it to the presenter's getVideoList after the base class's own step.
 * initRecyclerView wires clicks on the adapter that getPageAdapter stored.
 */
package com.melnorel.cloudnetworkcafe.main.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.business.college.R;
import com.melnorel.cloudnetworkcafe.adapter.GetVideoListAdapter;
import com.melnorel.cloudnetworkcafe.main.ui.PlayMediaDetailActivity;
import com.evdatia.module_base.adapter.BaseRecyclerViewHolder;
import com.evdatia.module_base.base.BaseListFragment;
import com.evdatia.module_base.bean.VideoListBean;
import com.evdatia.module_base.mvp.MvpContract;

public class Tab3Fragment extends BaseListFragment<MvpContract.CommonPresenter, VideoListBean> {
    public Tab3Fragment() {
    }

    /**
     * The status is kept in the arguments, which a recreated fragment gets back, and sent with
     * every list request.
     */
    public Tab3Fragment(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        setArguments(args);
    }
    /**
     * Set by getPageAdapter; a later call to that method replaces it with a new adapter.
     */
    private GetVideoListAdapter videoListAdapter;
    private int mStatus;

    @Override
    protected int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void loadData() {

    }
    @Override
    protected void getList() {
        super.getList();
        // Every request carries mStatus, so each instance asks only for its own status.
        presenter.getVideoList(mStatus);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Read before super.initViews so that a getList run during the base setup already sends
        // the stored status instead of the default 0.
        mStatus = getArguments().getInt("status");
        super.initViews(savedInstanceState);
    }

    @Override
    protected RecyclerView.Adapter getPageAdapter() {
        videoListAdapter = new GetVideoListAdapter(getActivity());
        return videoListAdapter;
    }

    @Override
    protected MvpContract.CommonPresenter createPresenter() {
        return new MvpContract.CommonPresenter();
    }

    @Override
    protected void initRecyclerView(RecyclerView mRecyclerView) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Relies on videoListAdapter having already been set by getPageAdapter.
        videoListAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<VideoListBean>() {
            @Override
            public void onItemClicked(View view, VideoListBean da, int position) {
                Intent intent=new Intent(getActivity(),PlayMediaDetailActivity.class);
                intent.putExtra("videoUrl",da.videoUrl);
                // The id is sent as a String by appending an empty string, next to the video URL
                // under the key videoUrl.
                intent.putExtra("id",da.id+"");
                startActivity(intent);
            }
        });
    }

    @Override
    protected boolean alwaysShowFooter() {
        return false;
    }
}
