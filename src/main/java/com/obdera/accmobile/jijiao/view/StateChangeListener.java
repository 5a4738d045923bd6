/*
 * An indicator switch listener that sets the layout's current state to the switched position.
 */
package com.obdera.accmobile.jijiao.view;

class StateChangeListener implements IndicatorLinearLayout.OnSwitchListener {

	final IndicatorLinearLayout layout;

	StateChangeListener(IndicatorLinearLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onSwitch(int state) {
		layout.setCurrentState(state);
	}

}
