/*
 * Base fragment that follows the same pattern as BasePresenterActivity, but tied to the fragment's
 * view. onViewCreated binds ButterKnife, attaches the presenter, registers on EventBus, then calls
 * initViews and loadData; onDestroyView undoes that. Both setUserVisibleHint and onHiddenChanged
 * are routed into the single isVisibleToUser hook.
 */
package com.evdatia.module_base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evdatia.module_base.eventbus.MessageEvent;
import com.evdatia.module_base.mvp.MvpContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类: 布局、ButterKnife、presenter、EventBus、可见性回调
 */
public abstract class BasePresenterFragment<P extends MvpContract.CommonPresenter> extends Fragment {

    protected P presenter;
    /**
     * True only between initViews finishing and onDestroyView, so callbacks can check whether the
     * views exist yet.
     */
    protected boolean isViewInitialized;
    private Unbinder unbinder;

    protected abstract int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void loadData();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(inflater, container, savedInstanceState), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The presenter is created only once per fragment instance and is reattached each time the
        // view is rebuilt.
        if (presenter == null) {
            presenter = createPresenter();
        }
        presenter.attachView(this);
        // EventBus throws if the same subscriber registers twice, so the check guards repeated
        // onViewCreated calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews(savedInstanceState);
        isViewInitialized = true;
        // loadData runs after initViews and after the flag is set, so it can rely on the bound
        // views.
        loadData();
    }

    /**
     * 默认创建子类泛型参数给出的 presenter, 没有泛型参数时创建 CommonPresenter
     */
    @SuppressWarnings("unchecked")
    protected P createPresenter() {
        return (P) BasePresenterActivity.newPresenter(getClass());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both visibility paths end here: a true hint means visible, and hidden true is passed on
        // as not visible.
        isVisibleToUser(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisibleToUser(!hidden);
    }

    /**
     * 对用户可见/不可见时回调
     */
    protected void isVisibleToUser(boolean isVisibleToUser) {
    }

    /**
     * 子类重写即可(不必再加注解)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    @Override
    public void onDestroyView() {
        // The flag drops first, so code running during teardown sees the views as gone. The
        // presenter itself is kept and reattached in the next onViewCreated.
        isViewInitialized = false;
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        unbinder.unbind();
        super.onDestroyView();
    }
}
