/*
 * Contract for one call that installs the app's WebView URL and page-action handlers.
 */
package com.privetix.xifenapp.singlePart.JsInteraction;

public interface JsInteractionManager {
    public void register();
}
