/*
 * Holds one shared BasePlayerController reference. The nested holder class builds the single
 * instance lazily on the first getInstance call.
 */
package com.obdera.briderix.base;

public class PlayerControllerHolder {

    private BasePlayerController controller = null;

    public static PlayerControllerHolder getInstance() {
        return InstanceHolder.instance;
    }

    public BasePlayerController getPlayerController() {
        return controller;
    }

    /**
     * Clearing an empty holder does nothing, and setPlayerController replaces whatever controller
     * is held.
     */
    public void clearPlayerController(){
        if(controller != null){
            controller = null;
        }
    }

    private PlayerControllerHolder() {
    }

    public void setPlayerController(BasePlayerController controller) {
        this.controller = controller;
    }

    private static final class InstanceHolder {
        private static final PlayerControllerHolder instance = new PlayerControllerHolder();
    }
}
