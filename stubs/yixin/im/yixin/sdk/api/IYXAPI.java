/*
 * Stand-in for the YiXin open SDK's IYXAPI (im.yixin.sdk.api), which no registry serves.
 */
package im.yixin.sdk.api;

public interface IYXAPI {

	boolean registerApp();

	boolean isYXAppInstalled();

	boolean sendRequest(SendMessageToYX.Req req);
}
