/*
 * Stand-in for the YiXin open SDK's im.yixin.sdk.channel.YXMessageProtocol (what a YiXin broadcast
 * carries), which no registry serves. The app only passes it on.
 */
package im.yixin.sdk.channel;

public class YXMessageProtocol {
}
