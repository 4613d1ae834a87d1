/*
 * Keeps one inflated root view for the fragment's whole lifetime. The first onCreateView inflates
 * it and binds views to it. Later calls detach that root from its old parent and return it again,
 * so binding happens once per instance. initData runs on every onViewCreated, including each
 * re-creation of the view.
 */
package com.fenlenix.agriculturaltechnologycloud.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Missing from the first commit; written from its callers: the module's base fragment. The view
 * is inflated from getLayoutId() and handed to initWidget(root) (which binds the views); initData()
 * runs once the view is created.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach and never cleared here.
     */
    protected Context mContext;
    /**
     * Survives onDestroyView and is reused when the view is created again.
     */
    protected View mRoot;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and binds. A later call reuses the root, which must leave
        // its old parent before it can be returned.
        if (mRoot == null) {
            mRoot = inflater.inflate(getLayoutId(), container, false);
            initWidget(mRoot);
        } else if (mRoot.getParent() != null) {
            ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        }
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    protected abstract int getLayoutId();

    protected void initWidget(View root) {
        ButterKnife.bind(this, root);
    }

    protected void initData() {
    }
}
