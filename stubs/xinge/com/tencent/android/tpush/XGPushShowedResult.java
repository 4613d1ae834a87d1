/*
 * Stand-in for the Tencent XG push SDK's XGPushShowedResult (a notification was shown), which no
 * registry serves. The app only names the type.
 */
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
