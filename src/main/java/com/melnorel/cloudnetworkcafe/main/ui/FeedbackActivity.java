/*
 * Shows a feedback form. The submit button trims the text, rejects it when it is empty, and
 * otherwise posts it under the key content along with the stored login token. A response with
 * status success shows a toast and closes the screen. Any other status shows the server's message
 * and keeps the text in place for another try.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.business.college.R;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.utils.MyToast;
import com.evdatia.module_base.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 意见反馈：提交输入的内容，成功后关闭页面。
 */
public class FeedbackActivity extends BasePresenterActivity {
    /**
     * Read on each submit tap; assigned in initViews before any tap can happen.
     */
    private EditText et_feedback;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_feedback = findViewById(R.id.et_feedback);
        findViewById(R.id.btn_feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input made only of spaces counts as empty and is not sent.
                String content = et_feedback.getText().toString().trim();
                if (content.isEmpty()) {
                    MyToast.show("请输入反馈内容");
                    return;
                }
                commit(content);
            }
        });
    }

    private void commit(String content) {
        JSONObject body = new JSONObject();
        body.put("content", content);
        // The stored token authenticates the request; the body is a one-field JSON object.
        NetManager.defApi().refund(PreferenceUtils.getToken(), body)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NetBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetBean<String> stringNetBean) {
                // Toasts and finish run only after the result is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the exact string success counts; a null status falls to the else
                        // branch.
                        if ("success".equals(stringNetBean.getStatus())) {
                            ToastUtils.showShort("提交成功");
                            finish();
                        } else {
                            ToastUtils.showShort(stringNetBean.getMsg());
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
        return R.layout.activity_feedback;
    }
}
