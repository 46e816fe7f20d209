/*
 * Base activity. onCreate sets the layout, binds ButterKnife, creates and attaches the presenter,
 * registers on EventBus and then calls initViews. onDestroy undoes those steps and dismisses the
 * loading dialog. newPresenter picks the presenter class from the subclass's generic argument, and
 * BasePresenterFragment uses it as well.
 */
package com.evdatia.module_base.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evdatia.module_base.dialog.PostLoadingDialog;
import com.evdatia.module_base.eventbus.MessageEvent;
import com.evdatia.module_base.mvp.MvpContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity 基类: 布局、ButterKnife、presenter、EventBus、加载框
 */
public abstract class BasePresenterActivity<P extends MvpContract.CommonPresenter> extends AppCompatActivity {

    protected P presenter;
    protected BasePresenterActivity me;
    private Unbinder unbinder;
    private PostLoadingDialog postLoadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = this;
        // The layout is set before ButterKnife binds, so the bound views exist; the presenter is
        // attached before initViews, so initViews can already start requests.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        presenter = createPresenter();
        presenter.attachView(this);
        // EventBus refuses to register an object with no @Subscribe method; the onMessageEvent
        // below gives every subclass one.
        EventBus.getDefault().register(this);
        initViews(savedInstanceState);
    }

    /**
     * 默认创建子类泛型参数给出的 presenter, 没有泛型参数时创建 CommonPresenter
     */
    @SuppressWarnings("unchecked")
    protected P createPresenter() {
        return (P) newPresenter(getClass());
    }

    /**
     * Walks up from the concrete class to the first generic superclass whose first type argument
     * is a concrete CommonPresenter subclass. For class A extends
     * BasePresenterActivity<XPresenter>, XPresenter is created. A type variable such as P is not a
     * Class, so the walk continues upward. When nothing matches, a plain CommonPresenter is
     * created.
     */
    static Object newPresenter(Class<?> screen) {
        Class<?> type = MvpContract.CommonPresenter.class;
        for (Class<?> c = screen; c != null; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof Class && MvpContract.CommonPresenter.class.isAssignableFrom((Class<?>) arg)) {
                    type = (Class<?>) arg;
                    break;
                }
            }
        }
        try {
            // The chosen presenter needs a no-argument constructor; any failure here is rethrown
            // as a RuntimeException, which stops onCreate.
            return type.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void hideToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /**
     * The dialog is created once per activity and reused; a finishing activity never shows a new
     * one.
     */
    public void showPostLoading() {
        if (postLoadingDialog == null) {
            postLoadingDialog = new PostLoadingDialog(this);
        }
        if (!postLoadingDialog.isShowing() && !isFinishing()) {
            postLoadingDialog.show();
        }
    }

    /**
     * Safe to call when the dialog was never created or is already hidden.
     */
    public void hidePostLoading() {
        if (postLoadingDialog != null && postLoadingDialog.isShowing()) {
            postLoadingDialog.dismiss();
        }
    }

    /**
     * 子类重写即可(不必再加注解)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive its window.
        // Unregistering stops event delivery to the destroyed activity, and detachView releases
        // the view from the presenter.
        hidePostLoading();
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        unbinder.unbind();
        super.onDestroy();
    }
}
