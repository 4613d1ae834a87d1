/*
 * Declares two callbacks, one for an OK action and one for a cancel action.
 */
package com.mellerex.njb.activity.xumu;

public interface AlertDialogInterface {	

    public void clickOK();
    public void clickCancle();

}
