/*
 * Shows the page given in the "Url" extra in a WebView, keeping a loading dialog up until a page
 * finishes loading. Pages can call two bridge methods under "androidJs": back closes the activity,
 * and shareButton shares a link. Share types 1 and 2 go to WxShareUtils after Glide fetches the
 * image, while types 3 and 4 go straight to QqShareUtils. The back key steps back through the page
 * history before leaving, and activity results are forwarded to the Tencent SDK.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.business.college.wxapi.QqShareUtils;
import com.business.college.wxapi.WxShareUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.evdatia.module_base.dialog.PostLoadingDialog;

public class WebViewActivity extends Activity {
    private WebView web;

    /**
     * Created lazily by showPostLoading and reused on every later call.
     */
    private PostLoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(this, com.evdatia.module_base.R.color.color_2A2721))
                .statusBarDarkFont( false)
                .init();
        // The loading dialog is shown before the layout is set, so it covers the page from the
        // first frame.
        showPostLoading();
        setContentView(com.business.college.R.layout.layout_details);
        String url = getIntent().getStringExtra("Url");


        web = findViewById(com.business.college.R.id.web);


        WebSettings webSettings = web.getSettings();
        // JavaScript must stay enabled for the androidJs bridge to be callable. File access and
        // file-URL access are turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // A fixed text zoom of 100 keeps the system font scale from resizing the page's text.
        web.getSettings().setTextZoom(100);

        web.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重写此方法表明点击网页里面的链接还是在当前的WebView里跳转，不跳到浏览器那边
                view.loadUrl(url);
                return true;
            }
        });
        // Pages reach these methods as window.androidJs.back(...) and
        // window.androidJs.shareButton(...).
        web.addJavascriptInterface(new MyJavascriptInterface(this), "androidJs");

        // onPageFinished fires for every page load, so later navigations call hidePostLoading
        // again on a dialog that is already dismissed.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hidePostLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }
        });

        web.setWebChromeClient(new WebChromeClient() {
        });

        web.loadUrl(url);


    }

    /*按返回键时看是否可以退出*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first walks the WebView's history. Only when there is no history left does the
        // default handling finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) {
            web.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Hands activity results to the Tencent SDK so it can complete its share flow. All four
        // listener callbacks ignore the outcome.
        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onWarning(int i) {

            }
        });
    }

    public class MyJavascriptInterface {
        private Context context;

        public MyJavascriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void back(String resultJson) {
            finish();
        }

        @JavascriptInterface
        public void shareButton(String resultJson) {
            JSONObject jsonObject = JSONObject.parseObject(resultJson);

            int type = jsonObject.getInteger("type");
            String imgueUrl = jsonObject.getString("imgUrl");
            String link = jsonObject.getString("link");
            String title = jsonObject.getString("title");
            String content = jsonObject.getString("content");

            // Types 1 and 2 need a thumbnail bitmap, so Glide fetches imgUrl first. If the load
            // fails, the link is still shared with a null bitmap, and type is passed through
            // unchanged.
            if (type == 1 || type == 2) {
                Glide.with(WebViewActivity.this)
                        .asBitmap()
                        .load(imgueUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (type == 1 || type == 2) {
                                    WxShareUtils.shareWeb(WebViewActivity.this, "WX_APP_ID_PLACEHOLDER", link, title, content, resource, type);
                                }
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);

                                if (type == 1 || type == 2) {
                                    WxShareUtils.shareWeb(WebViewActivity.this, "WX_APP_ID_PLACEHOLDER", link, title, content, null, type);
                                }
                            }
                        });

            } else if (type == 3 || type == 4) {
                // Types 3 and 4 pass the image URL itself, so no bitmap is loaded here.
                QqShareUtils.shareWeb(WebViewActivity.this, link, title, content, imgueUrl, type);
            }
        }
    }

    public void showPostLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new PostLoadingDialog(this);
        }

        mLoadingDialog.show();
    }

    /**
     * The null check covers a call made before showPostLoading has ever created the dialog.
     */
    public void hidePostLoading() {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }
}
