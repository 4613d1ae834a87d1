/*
 * Stand-in for the YiXin open SDK's YXMessage, which no registry serves.
 */
package im.yixin.sdk.api;

public class YXMessage {

	/** What a message carries: text, an image or a web page. */
	public interface YXMessageData {
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public YXMessageData messageData;

	public YXMessage() {
	}

	public YXMessage(YXMessageData messageData) {
		this.messageData = messageData;
	}
}
