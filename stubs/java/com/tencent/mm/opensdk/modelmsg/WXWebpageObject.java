// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.modelmsg.WXWebpageObject): a shared
// web page, by its URL.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
