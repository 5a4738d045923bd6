/*
 * Luban compression filter that lets through only paths TextUtils reports non-empty, skipping null
 * or empty ones.
 */
package com.obdera.accmobile.mystudy;

import android.text.TextUtils;

import top.zibin.luban.CompressionPredicate;

class NonEmptyPathFilter implements CompressionPredicate {
	final CourseItemViewHolder uploadHolder;

	NonEmptyPathFilter(CourseItemViewHolder holder) {
		uploadHolder = holder;
	}

	@Override
	public boolean apply(String path) {
		return !TextUtils.isEmpty(path);
	}
}
