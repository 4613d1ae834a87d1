/*
 * Stand-in for the YiXin open SDK's YXTextMessageData, which no registry serves.
 */
package im.yixin.sdk.api;

public class YXTextMessageData implements YXMessage.YXMessageData {

	public String text;
}
