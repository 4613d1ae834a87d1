/*
 * Abstract fragment that turns visibility-hint changes into onVisible or onInvisible calls and
 * records the state in isVisible, so subclasses can check it before loading data.
 */
package com.mellerex.njb.activity;



/**
 * 懒加载的fragment：只有在对用户可见时才通知子类加载数据。
 * Missing from the first commit; written from its caller ArgKnowledgeListFrag (isVisible, onVisible, onInvisible).
 */
public abstract class MyLazyFragment extends BaseFrament {
	/** 当前是否对用户可见 */
	protected boolean isVisible;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint()) {
			// isVisible is updated before the callback, so the subclass already sees the new state
			// inside onVisible.
			isVisible = true;
			onVisible();
		} else {
			isVisible = false;
			onInvisible();
		}
	}

	/** 可见时调用 */
	protected abstract void onVisible();

	/** 不可见时调用 */
	protected abstract void onInvisible();
}
