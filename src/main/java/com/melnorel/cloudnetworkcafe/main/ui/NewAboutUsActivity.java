/*
 * Fetches the about-us content once when the screen is built and fills in a title, an image loaded
 * from a URL and a body text. A response whose status is not success shows the server's message
 * and leaves the views empty. The back button just closes the screen.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.business.college.R;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.AboutUsBean;
import com.evdatia.module_base.utils.GlideUtils;
import com.evdatia.module_base.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 关于我们：标题、图片和内容。
 */
public class NewAboutUsActivity extends BasePresenterActivity {
    /**
     * Filled only after a successful response.
     */
    private TextView tv_title;
    private ImageView iv_about;
    private TextView tv_content;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title = findViewById(R.id.tv_about_title);
        iv_about = findViewById(R.id.iv_about);
        tv_content = findViewById(R.id.tv_about_content);
        // The request starts right after the three views are found, so they are set by the time
        // the result arrives.
        NetManager.defApi().getAboutUsInfo(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NetBean<AboutUsBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetBean<AboutUsBean> aboutUsBeanNetBean) {
                // The result is posted to the UI thread before any view is touched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("success".equals(aboutUsBeanNetBean.getStatus())) {
                            AboutUsBean bean = aboutUsBeanNetBean.getData();
                            tv_title.setText(bean.title);
                            // The image is loaded from bean.imgUrl into iv_about through the
                            // shared Glide helper.
                            GlideUtils.loadImage(iv_about, bean.imgUrl);
                            tv_content.setText(bean.content);
                        } else {
                            // Status is compared as the exact string success, which also covers a
                            // null status.
                            ToastUtils.showShort(aboutUsBeanNetBean.getMsg());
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
        return R.layout.activity_new_about_us;
    }
}
