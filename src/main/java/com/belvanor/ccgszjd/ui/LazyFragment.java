/*
 * Fragment base that gives the system an empty FrameLayout root right away and puts off the
 * subclass's real view building until the fragment has a view and is visible to the user.
 * Visibility is seen either in onCreateView or later through setUserVisibleHint. isInit then gates
 * the resume, pause and destroy hooks, so a subclass gets them only after onCreateViewLazy has
 * run. onDestroyView clears isInit, so a rebuilt view goes through the lazy build again.
 */
package com.belvanor.ccgszjd.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belvanor.ccgszjd.View.ToastStyle;

/**
 * 懒加载的 Fragment：对用户可见时才调用 onCreateViewLazy，之后 *Lazy 方法随 Fragment 的生命周期调用
 */
public class LazyFragment extends Fragment {
    protected Context mFragment;
    protected ToastStyle toastStyle;
    private LayoutInflater inflater;
    private FrameLayout root;
    private View contentView;
    private Bundle savedInstanceState;
    private boolean isInit = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedInstanceState = savedInstanceState;
        mFragment = getActivity();
        toastStyle = ToastStyle.createToastConfig();
        root = new FrameLayout(getActivity());
        if (getUserVisibleHint()) init();
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // root != null means onCreateView has run and the view is not yet destroyed; a hint that
        // arrives before that is handled when onCreateView checks getUserVisibleHint.
        if (isVisibleToUser && root != null && !isInit) {
            init();
            // An already resumed fragment passed onResume before init and skipped onResumeLazy
            // there, so it is called once here.
            if (isResumed()) onResumeLazy();
        }
    }

    private void init() {
        isInit = true;
        onCreateViewLazy(savedInstanceState);
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    /**
     * Valid only between onCreateView and onDestroyView, since inflater and root are set there; it
     * inflates without attaching and then adds the view to root.
     */
    public void setContentView(int layoutResID) {
        contentView = inflater.inflate(layoutResID, root, false);
        root.addView(contentView);
    }

    public View findViewById(int id) {
        // Null until setContentView has run.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) onResumeLazy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit) onPauseLazy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isInit) onDestroyViewLazy();
        // Reset after the hook so that the next view goes through init again; clearing the views
        // drops the references to the old layout.
        isInit = false;
        root = null;
        contentView = null;
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void onDestroyViewLazy() {
    }
}
