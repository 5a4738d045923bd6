/*
 * Contract for building a list-row holder from a parent view, an item view type and a subject ID.
 */
package com.obdera.accmobile.viewfactory;

import android.view.ViewGroup;

import com.obdera.accmobile.coursefree.detail.CourseColumnViewHolder;

public interface ViewHolderCreator {
	/**
	 * 根据传入的类型，创建不同的holder
	 * @param parent 父视图容器
	 */
	 CourseColumnViewHolder createViewHolder(ViewGroup parent, int viewType, String EduSubjectID);

}
