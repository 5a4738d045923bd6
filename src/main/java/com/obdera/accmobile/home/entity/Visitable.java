/*
 * Contract for objects that return an int type code when given an e_2 argument by the caller.
 */
package com.obdera.accmobile.home.entity;

import com.obdera.accmobile.l.j.e_2;

public interface Visitable {
	public int type(e_2 typeFactory);
}
