/*
 * Binds VideoListBean items to the item_video_list layout through VideoHolder, which looks up its
 * three views once and fills them on each bind.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.business.college.R;
import com.evdatia.module_base.adapter.BaseRecyclerAdapter;
import com.evdatia.module_base.adapter.BaseRecyclerViewHolder;
import com.evdatia.module_base.bean.VideoListBean;
import com.evdatia.module_base.utils.GlideUtils;

/**
 * 视频列表：封面、名称、播放次数
 */
public class GetVideoListAdapter extends BaseRecyclerAdapter<VideoListBean> {

    public GetVideoListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder<VideoListBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached; RecyclerView adds the view
        // itself.
        return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list, parent, false));
    }

    static class VideoHolder extends BaseRecyclerViewHolder<VideoListBean> {
        ImageView ivCover;
        TextView tvName;
        TextView tvPlayNum;

        VideoHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_video_cover);
            tvName = itemView.findViewById(R.id.tv_video_name);
            tvPlayNum = itemView.findViewById(R.id.tv_play_num);
        }

        @Override
        public void bind(VideoListBean data, int position) {
            // GlideUtils skips the load if the hosting activity is already destroyed.
            GlideUtils.loadImage(ivCover, data.videoImg);
            tvName.setText(data.videoName);
            // Example: playNum 12 shows 播放 12 次; the number is concatenated as it is.
            tvPlayNum.setText("播放 " + data.playNum + " 次");
        }
    }
}
