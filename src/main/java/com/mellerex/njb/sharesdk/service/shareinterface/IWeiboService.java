/*
 * Authorization contract: query the state, start or revoke it through an AuthorizeListener, and
 * pass activity results to authorizeCallback.
 */
package com.mellerex.njb.sharesdk.service.shareinterface;

import android.content.Intent;

public interface IWeiboService {

    public boolean isAuthorize();

    public void deAuthorize(AuthorizeListener listener);

    public void authorize(AuthorizeListener authorizeListener);

    public void authorizeCallback(int requestCode, int resultCode, Intent data);


}
