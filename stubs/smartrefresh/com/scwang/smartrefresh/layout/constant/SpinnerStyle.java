/*
 * Stand-in for SmartRefreshLayout 1.0.x's SpinnerStyle, which no registry serves.
 */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
	Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
