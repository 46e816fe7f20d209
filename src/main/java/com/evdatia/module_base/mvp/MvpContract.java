/*
 * Declares the screen callback interfaces and the presenters that drive them. A screen calls
 * attachView, then triggers presenter methods. Each method builds an ApiService call with the
 * stored token and runs it on an IO thread via subscribe. Results arrive on the main thread, and
 * request unwraps the NetBean envelope. Because the view field is typed Object, every result
 * callback checks which interface the attached screen implements before calling it. detachView
 * drops the view and disposes all pending requests, so late responses reach nothing.
 */
package com.evdatia.module_base.mvp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.evdatia.module_base.api.ApiService;
import com.evdatia.module_base.api.BaseListBean;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.NewBannerBean;
import com.evdatia.module_base.bean.SmallWhiteBean;
import com.evdatia.module_base.bean.UserInfoDto;
import com.evdatia.module_base.bean.UsingBillDto;
import com.evdatia.module_base.bean.VideoListBean;
import com.evdatia.module_base.bean.WxTokenBean;
import com.evdatia.module_base.utils.MyToast;
import com.evdatia.module_base.utils.PreferenceUtils;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 界面接口和 presenter
 */
public interface MvpContract {

    interface LoginView {
        void loginSucceed();

        void toBindWx();

        void showValidCode(Bitmap bitmap);

        void sendSuccess();

        void toBindPhone(WxTokenBean wxTokenBean, String nickname, String headimgurl);
    }

    interface BannerView {
        void onGetBannerSucceed(List<NewBannerBean> list, String type);

        void onGetVideoSucceed(List<VideoListBean> list);

        void setSmallWhite(SmallWhiteBean data);

        void setSignUp(String data);
    }

    interface MeView {
        void logSuccess();

        void setUserInfo(UserInfoDto dto);

        void setUnReadCount(String value);

        void unBindingSuccess();

        void onGetBannerSucceed(List<NewBannerBean> list, String type);
    }

    interface GetUsingBillView {
        void setUsingBillDto(UsingBillDto data);
    }

    interface OperatingResultView {
        void operatingResult(int value);
    }

    /**
     * 分页列表: presenter 从这里取页码, 把一页交回来
     */
    interface ListView<T> {
        /**
         * Page size sent with every getVideoList request; the page number comes from the view.
         */
        int PAGE_SIZE = 10;

        int getPageNum();

        void onGetListSucceed(BaseListBean<T> page);

        void onGetListFailed();
    }

    interface Callback<T> {
        void onSucceed(T data);
    }

    class CommonPresenter {
        /**
         * 界面可能实现多个 View 接口, 回调前按需判断
         */
        protected Object view;
        /**
         * Holds every subscription made through subscribe so detachView can cancel them together;
         * clear() leaves the container usable, so the presenter can be attached again.
         */
        private final CompositeDisposable disposables = new CompositeDisposable();

        public void attachView(Object view) {
            this.view = view;
        }

        public void detachView() {
            view = null;
            disposables.clear();
        }

        /**
         * Every request goes through the default API instance; token() reads the saved token at
         * call time, so a token stored after login is used by the next request.
         */
        protected ApiService api() {
            return NetManager.defApi();
        }

        protected String token() {
            return PreferenceUtils.getToken();
        }

        /**
         * Shorthand with no failure hook: failures only show a toast.
         */
        protected <T> void request(Observable<NetBean<T>> observable, Callback<T> callback) {
            request(observable, callback, null);
        }

        /**
         * 请求结果在主线程交给界面; status 不是 success 时提示服务器的 msg
         */
        protected <T> void request(Observable<NetBean<T>> observable, Callback<T> callback, Runnable onFail) {
            // Runs after subscribe's view check, so the success callback and the server message
            // toast only happen while a view is attached. Example: status "success" passes
            // getData() on; any other status, null included, shows getMsg() and runs onFail.
            subscribe(observable, bean -> {
                if ("success".equals(bean.getStatus())) {
                    callback.onSucceed(bean.getData());
                } else {
                    MyToast.show(bean.getMsg());
                    if (onFail != null) {
                        onFail.run();
                    }
                }
            }, onFail);
        }

        /**
         * Subscribes on the IO scheduler and observes on the main thread, so callbacks may touch
         * views. Both outcomes hide the loading indicator first, even if the view is gone; the
         * callback, the network error toast and onFail run only while a view is attached. request
         * passes the same onFail here, so it runs once for either a network error or a non-success
         * status.
         */
        protected <T> void subscribe(Observable<T> observable, Callback<T> callback, Runnable onFail) {
            disposables.add(observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        hideLoading();
                        if (view != null) {
                            callback.onSucceed(result);
                        }
                    }, e -> {
                        Log.w("MvpContract", "request failed", e);
                        hideLoading();
                        if (view != null) {
                            MyToast.show("网络异常，请稍后重试");
                            if (onFail != null) {
                                onFail.run();
                            }
                        }
                    }));
        }

        /**
         * Only activities built on BasePresenterActivity have a loading indicator; other views,
         * and a null view, are skipped.
         */
        private void hideLoading() {
            if (view instanceof BasePresenterActivity) {
                ((BasePresenterActivity) view).hidePostLoading();
            }
        }

        /**
         * The result is routed by interface, BannerView first and then MeView, with type passed
         * back so a screen can tell which banner list arrived.
         */
        public void getBannerlist(String type) {
            request(api().getNewBanner(token(), type), list -> {
                if (view instanceof BannerView) {
                    ((BannerView) view).onGetBannerSucceed(list, type);
                } else if (view instanceof MeView) {
                    ((MeView) view).onGetBannerSucceed(list, type);
                }
            });
        }

        public void getSmallWhite() {
            request(api().smallWhite(token()), data -> {
                if (view instanceof BannerView) {
                    ((BannerView) view).setSmallWhite(data);
                }
            });
        }

        public void getTopVideoList() {
            request(api().getTopVideoList(token()), list -> {
                if (view instanceof BannerView) {
                    ((BannerView) view).onGetVideoSucceed(list);
                }
            });
        }

        public void getUserInfo() {
            request(api().info(token()), dto -> {
                if (view instanceof MeView) {
                    ((MeView) view).setUserInfo(dto);
                }
            });
        }

        public void getSignUp(String courseId, String classId) {
            request(api().signUp(token(), courseId, classId), data -> {
                if (view instanceof BannerView) {
                    ((BannerView) view).setSignUp(data);
                }
            });
        }

        /**
         * The cast cannot check the element type at runtime; the view is assumed to be a ListView
         * of VideoListBean.
         */
        @SuppressWarnings("unchecked")
        public void getVideoList(int status) {
            // A view that is not a ListView gets no request at all.
            if (!(view instanceof ListView)) {
                return;
            }
            ListView<VideoListBean> listView = (ListView<VideoListBean>) view;
            // Asks for page getPageNum() with 10 items; a network error or a non-success status
            // both call onGetListFailed.
            request(api().getVideoList(token(), status, listView.getPageNum(), ListView.PAGE_SIZE),
                    page -> listView.onGetListSucceed(page), listView::onGetListFailed);
        }

        /**
         * On success it tells a MeView through unBindingSuccess; other views get nothing.
         */
        public void bind(String unionId, String nickName, String headImg) {
            request(api().bind(token(), unionId, nickName, headImg), data -> {
                if (view instanceof MeView) {
                    ((MeView) view).unBindingSuccess();
                }
            });
        }
    }

    class LoginPresenter extends CommonPresenter {

        /**
         * Fetches the image code as a raw body, decodes it into a Bitmap on the IO thread inside
         * map, and closes the body in finally whether decoding succeeds or throws. It uses
         * subscribe directly because the response is not a NetBean envelope, so there is no status
         * to check; errors only toast.
         */
        public void getImageCode() {
            subscribe(api().verificationCode().map(body -> {
                try {
                    return BitmapFactory.decodeStream(body.byteStream());
                } finally {
                    body.close();
                }
            }), bitmap -> {
                if (view instanceof LoginView) {
                    ((LoginView) view).showValidCode(bitmap);
                }
            }, null);
        }

        public void sendCode(String phone, String imageCode) {
            request(api().sendCode(phone, imageCode), data -> {
                if (view instanceof LoginView) {
                    ((LoginView) view).sendSuccess();
                }
            });
        }

        /**
         * Status 1 means the account still needs binding. The phone is saved in either case, but
         * the token is stored only when status is not 1. Example: status 0 stores data.token and
         * calls loginSucceed; status 1 calls toBindWx without storing a token.
         */
        public void login(String phone, String smsCode) {
            request(api().login(phone, smsCode), data -> {
                PreferenceUtils.putCellphone(phone);
                if (data.status != 1) {
                    PreferenceUtils.putToken(data.token);
                }
                if (view instanceof LoginView) {
                    if (data.status == 1) {
                        ((LoginView) view).toBindWx();
                    } else {
                        ((LoginView) view).loginSucceed();
                    }
                }
            });
        }

        /**
         * Status 1 hands the same WeChat data on to toBindPhone so the binding screen can reuse
         * it; any other status saves the token and reports success. Because of the early return,
         * nothing is saved when the attached view is not a LoginView.
         */
        public void loginByWeChat(WxTokenBean wxTokenBean, String nickname, String headimgurl) {
            request(api().loginByWeChat(wxTokenBean.unionid, nickname, headimgurl), data -> {
                if (!(view instanceof LoginView)) {
                    return;
                }
                if (data.status == 1) {
                    ((LoginView) view).toBindPhone(wxTokenBean, nickname, headimgurl);
                } else {
                    PreferenceUtils.putToken(data.token);
                    ((LoginView) view).loginSucceed();
                }
            });
        }
    }

    class MePresenter extends CommonPresenter {

        /**
         * The view hears about logout only after the server returns a success status.
         */
        public void logout() {
            request(api().logout(token()), data -> {
                if (view instanceof MeView) {
                    ((MeView) view).logSuccess();
                }
            });
        }
    }
}
