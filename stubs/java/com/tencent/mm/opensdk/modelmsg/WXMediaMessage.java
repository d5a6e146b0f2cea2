// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.modelmsg.WXMediaMessage): what a share
// shows in WeChat: the media object, a title, a description and a thumbnail.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    /** The shared content (a web page here). */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
