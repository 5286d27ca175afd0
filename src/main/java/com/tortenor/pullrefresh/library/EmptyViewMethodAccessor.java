package com.tortenor.pullrefresh.library;

import android.view.View;

/**
 * 内部接口定义空视图的通用方法
 *
 */
public 	interface EmptyViewMethodAccessor {

		/**
		 * 设置空视图
		 */
		public abstract void setEmptyView(View emptyView);

		/**
		 * 内部设置空视图
		 */
		public abstract void setEmptyViewInternal(View emptyView);

	}
