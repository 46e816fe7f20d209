/*
 * Plays the video at the URL in the videoUrl extra with standard playback controls, and in
 * parallel asks the server for that video's details, using the id extra, to show its name and play
 * count. Playback and the details request do not depend on each other. The video starts even if
 * the request fails, and the request is sent even when no URL was given.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.blankj.utilcode.util.ToastUtils;
import com.business.college.R;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.VideoDetailBean;
import com.evdatia.module_base.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 视频播放：播放 extra "videoUrl"，并按 extra "id"（String）显示视频名称和播放次数。
 */
public class PlayMediaDetailActivity extends BasePresenterActivity {
    private VideoView videoView;
    private TextView tv_name;
    private TextView tv_play_num;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoView = findViewById(R.id.vv_media);
        tv_name = findViewById(R.id.tv_video_name);
        tv_play_num = findViewById(R.id.tv_play_num);
        String videoUrl = getIntent().getStringExtra("videoUrl");
        // A null or empty URL skips playback entirely and leaves the VideoView blank.
        if (!TextUtils.isEmpty(videoUrl)) {
            // The MediaController supplies play, pause and seek controls anchored to the
            // VideoView.
            videoView.setMediaController(new MediaController(this));
            videoView.setVideoURI(Uri.parse(videoUrl));
            // start is called right after the URI is set; VideoView begins playing once the source
            // is prepared.
            videoView.start();
        }
        // The id extra is sent as it is; a missing extra sends null.
        NetManager.defApi().getVideoInfo(PreferenceUtils.getToken(), getIntent().getStringExtra("id"))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NetBean<VideoDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetBean<VideoDetailBean> videoDetailBeanNetBean) {
                // Views are updated only after the result is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("success".equals(videoDetailBeanNetBean.getStatus())) {
                            tv_name.setText(videoDetailBeanNetBean.getData().videoName);
                            // For example, a playNum of 12 shows as 播放 12 次.
                            tv_play_num.setText("播放 " + videoDetailBeanNetBean.getData().playNum + " 次");
                        } else {
                            ToastUtils.showShort(videoDetailBeanNetBean.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_media_detail;
    }
}
