/*
 * A single callback that takes any number of untyped arguments, left to implementers to interpret.
 */
package com.mellerex.njb.sharesdk.service.shareinterface;

public interface IAction {
    public void onAction(Object... args);
}
