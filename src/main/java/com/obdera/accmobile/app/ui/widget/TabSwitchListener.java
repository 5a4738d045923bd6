/*
 * Switch listener that passes the new tab index to IndicatorLinearLayout.setCurrentState.
 */
package com.obdera.accmobile.app.ui.widget;

 class TabSwitchListener implements IndicatorLinearLayout.OnSwitchListener {
	final IndicatorLinearLayout layout;
	
	TabSwitchListener(IndicatorLinearLayout list) {
		layout = list;
	}
	
	public void onSwitch(int index) {
		layout.setCurrentState(index);
	}
}
