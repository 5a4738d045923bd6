package com.obdera.baseplayer.listener;

/**
 * The network listener ({@link ControlListener}) under the name the fragment player uses.
 */
public interface ControlVisibilityListener extends ControlListener {
}
