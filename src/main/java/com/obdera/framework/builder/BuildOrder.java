/*
 * Holds an ordered list of steps, each a BuildResponse whose code names its source, and walks them
 * with an index. hasNext and next advance the index, and rewind sets it back to 0. BaseBuilder
 * reads code 0 as network, 1 as database and any other code as cache.
 */
package com.obdera.framework.builder;

import java.util.ArrayList;
import java.util.List;

public class BuildOrder<S> {
	private List<BuildResponse<S>> results;
	private int index = 0;

	public BuildOrder() {
		results = new ArrayList<BuildResponse<S>>();
	}

	/**
	 * A null array, or any type outside 0 to 2, discards the whole list and uses the default order
	 * 0 then 1. For example, (2, 5) adds 2, reaches 5, clears the list and ends as [0, 1].
	 */
	public BuildOrder(int... types) {
		this();
		boolean hasError = true;
		if (types != null) {
			hasError = false;
			for (int i = 0; i < types.length; i++) {
				if (types[i] < 0 || types[i] > 2) {
					hasError = true;
					break;
				}
				results.add(new BuildResponse<S>(types[i]));
			}
		}
		if (hasError) {
			results.clear();
			this.results.add(new BuildResponse<S>(0));
			this.results.add(new BuildResponse<S>(1));
		}
	}

	public void addTypes(int... types) {
		for (int i = 0; i < types.length; i++) {
			this.addType(types[i]);
		}
	}

	/**
	 * The index is not reset here; BaseBuilder.start rewinds the order before each run.
	 */
	public void setTypes(int... types) {
		if (results != null) {
			results.clear();
		}
		this.addTypes(types);
	}

	public boolean hasNext() {
		if (results != null && results.size() > 0) {
			if (index < results.size()) {
				return true;
			}
		}
		return false;
	}

	public BuildResponse<S> next() {
		if (results != null && results.size() > 0) {
			if (index < results.size()) {
				BuildResponse<S> response = results.get(index);
				index++;
				return response;
			}
		}
		return new BuildResponse<S>(0);
	}

	public void rewind() {
		index = 0;
	}

	public void addType(int type) {
		BuildResponse<S> order = null;
		switch (type) {
		case 0:
			order = new BuildResponse<S>(0);
			break;
		case 1:
			order = new BuildResponse<S>(1);
			break;
		case 2:
			order = new BuildResponse<S>(2);
			break;
		default:
			break;
		}
		if (results != null && !results.contains(order)) {
			this.results.add(order);
		}
	}
}
