/*
 * Stand-in for the YiXin open SDK's SendMessageToYX request, which no registry serves.
 */
package im.yixin.sdk.api;

public class SendMessageToYX {

	public static class Req {
		/** 0: a friend (session), 1: the friends' circle (timeline). */
		public int scene;
		public String transaction;
		public YXMessage message;
	}
}
