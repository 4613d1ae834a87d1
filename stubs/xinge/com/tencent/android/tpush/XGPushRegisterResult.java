/*
 * Stand-in for the Tencent XG push SDK's XGPushRegisterResult, which no registry serves. The app
 * only names the type.
 */
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
