/*
 * Stand-in for the YiXin open SDK's YXWebPageMessageData, which no registry serves.
 */
package im.yixin.sdk.api;

public class YXWebPageMessageData implements YXMessage.YXMessageData {

	public String webPageUrl;
}
